package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
	 * The page each shared image view was last put on; a page that needs it while it is still shown
	 * elsewhere gets a copy.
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
		if (image.getParent() == container) {
			image = copyOf(image, container.getContext());
		} else {
			if (image.getParent() != null) {
				((ViewGroup) image.getParent()).removeView(image);
			}
			pageOfImage[index] = position;
		}
		container.addView(image);
		return image;
	}

	private static ImageView copyOf(final ImageView image, Context context) {
		ImageView copy = new ImageView(context);
		copy.setScaleType(image.getScaleType());
		Drawable drawable = image.getDrawable();
		copy.setImageDrawable(drawable == null || drawable.getConstantState() == null
				? drawable : drawable.getConstantState().newDrawable());
		Drawable background = image.getBackground();
		copy.setBackgroundDrawable(background == null || background.getConstantState() == null
				? background : background.getConstantState().newDrawable());
		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				image.performClick();
			}
		});
		return copy;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A shared view is only taken off the page it was last put on; copies always go.
		int index = position % images.length;
		if (object != images[index] || pageOfImage[index] == position) {
			container.removeView((View) object);
		}
	}
}
