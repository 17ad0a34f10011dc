/*
 * A fixed palette of twelve ARGB colours picked by index; an index of 12 or more is out of range.
 */
package com.alneren.wisdomtourbusiness.unitls;

/**
 * 图表的颜色, 第i个商品(折线/饼块)用COLORS[i]
 */
public class ChartUtils {
	public static final int[] COLORS = new int[] { 0xFF33B5E5, 0xFFFF8800,
			0xFF99CC00, 0xFFAA66CC, 0xFFFF4444, 0xFF0099CC, 0xFFFFBB33,
			0xFF669900, 0xFF9933CC, 0xFFCC0000, 0xFF00DDAA, 0xFF795548 };
}
