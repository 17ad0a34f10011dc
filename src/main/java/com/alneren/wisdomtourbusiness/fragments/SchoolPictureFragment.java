/*
 * Shows a vertical slideshow of images whose addresses come from a string-array resource, with a
 * "current/total" counter and a direction arrow. initViews adds one ImageView per array entry to
 * the sliding view. A page listener then updates the counter and the arrow as the user slides.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.views.VerticalSlidingView;

public class SchoolPictureFragment extends BaseFragment {
	private VerticalSlidingView mSlideView;
	private int type = 0;

	/**
	 * type is the id of that string-array resource. The arguments keep it for a fragment that the
	 * system re-creates.
	 */
	public SchoolPictureFragment(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	public SchoolPictureFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The array id is read back from the arguments, so the same id is used whether the
		// constructor built the fragment or the system re-created it.
		type = getArguments().getInt("type");
		View rootview = View.inflate(getActivity(), R.layout.schoolpictures,
				null);
		initViews(rootview);
		return rootview;
	}

	private void initViews(View rootview) {
		mSlideView = (VerticalSlidingView) rootview
				.findViewById(R.id.mojitutourial_sliding_view);
		final TextView groupup_tv = (TextView) rootview
				.findViewById(R.id.groupup_tv);

		final ImageView imgview = (ImageView) rootview.findViewById(R.id.img);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The counter starts at "1/n" for n entries; with an empty array it reads "1/0" and no
		// pages are added.
		final String[] img = getActivity().getResources().getStringArray(type);
		groupup_tv.setText("1" + "/" + img.length);
		for (int i = 0; i < img.length; i++) {
		    ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Each array entry is loaded by Utility.showImage into its own page, and pages keep
            // the array's order.
            Utility.showImage(getActivity(), imageView, img[i], null, false, true, R.drawable.loadingproit, R.drawable.noimg);
            mSlideView.addView(imageView, lp);
		}
		mSlideView.setOnPageScrollListener(new VerticalSlidingView.OnPageScrollListener() {
			@Override
			public void onPageChanged(int position) {
				// position is 0-based: with 5 images the last page is position 4, which shows the
				// up arrow and "5/5", while every other page shows the down arrow.
				if (position == img.length - 1) {
					imgview.setImageResource(R.drawable.up_unselected_arrow);
				} else {
					imgview.setImageResource(R.drawable.down_arrow);
				}
				groupup_tv.setText((position + 1) + "/" + img.length);
			}
		});
	}
}
