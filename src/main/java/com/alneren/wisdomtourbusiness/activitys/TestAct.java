/*
 * A ViewPager subclass with only a Context constructor.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class TestAct extends ViewPager{

	public TestAct(Context context) {
		super(context);
	}
}
