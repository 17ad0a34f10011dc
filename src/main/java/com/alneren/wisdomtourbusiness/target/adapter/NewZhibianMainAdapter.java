package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;

import com.alneren.wisdomtourbusiness.target.entity.QuotaMainEntity;

import java.util.AbstractList;
import java.util.List;

/**
 * The quota categories: TargetCreateAdapter rows with each category's name and an arrow to its
 * quotas.
 */
public class NewZhibianMainAdapter extends TargetCreateAdapter {

	public NewZhibianMainAdapter(Context context, final List<QuotaMainEntity> list) {
		super(context, new AbstractList<String>() {
			@Override
			public String get(int location) {
				return list.get(location).getName();
			}

			@Override
			public int size() {
				return list.size();
			}
		}, true);
	}
}
