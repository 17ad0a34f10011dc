/*
 * Scales a bitmap to at least 1 by 1 pixels and never returns the input object.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class ImageTools {

	/**
	 * 把图片缩放到给定的宽高, 返回新的图片, 原图可随后回收
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
		// Copies when scaling returned the same object, so the caller can recycle the original.
		if (newbmp == bitmap) {
			newbmp = bitmap.copy(bitmap.getConfig(), true);
		}
		return newbmp;
	}
}
