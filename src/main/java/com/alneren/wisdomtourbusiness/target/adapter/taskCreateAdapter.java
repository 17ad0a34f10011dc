package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;

import java.util.List;

/**
 * The key results of a task being created, one TargetCreateAdapter row each, without the arrow.
 */
public class taskCreateAdapter extends TargetCreateAdapter {

	public taskCreateAdapter(Context context, List<String> items) {
		super(context, items, false);
	}
}
