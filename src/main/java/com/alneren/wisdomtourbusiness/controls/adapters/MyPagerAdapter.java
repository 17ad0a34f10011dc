package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Banner pager that loops over its images: with more than one image it has so many pages that
 * it never runs out, and page n shows image n % count.
 */
public class MyPagerAdapter extends PagerAdapter {
	private ImageView[] images;
	/**
	 * The page each image was last put on; with few images one view serves several pages in turn.
	 */
	private int[] pageOfImage;

	public MyPagerAdapter(Context context, ImageView[] images) {
		this.images = images;
		this.pageOfImage = new int[images.length];
	}

	@Override
	public int getCount() {
		return images.length > 1 ? Integer.MAX_VALUE : images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int index = position % images.length;
		ImageView image = images[index];
		if (image.getParent() != null) {
			((ViewGroup) image.getParent()).removeView(image);
		}
		container.addView(image);
		pageOfImage[index] = position;
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A view that has since moved to another page stays there.
		if (pageOfImage[position % images.length] == position) {
			container.removeView((View) object);
		}
	}
}
