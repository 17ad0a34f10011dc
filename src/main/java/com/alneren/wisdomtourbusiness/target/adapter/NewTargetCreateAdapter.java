package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;

import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;

import java.util.AbstractList;
import java.util.List;

/**
 * TargetCreateAdapter over quotas: each row shows a quota's name. The names are read from the
 * given list as it is now, so changes to it show after notifyDataSetChanged.
 */
public class NewTargetCreateAdapter extends TargetCreateAdapter {

	public NewTargetCreateAdapter(Context context, final List<QuotaEntity> quotas, boolean isNeedRightIcon) {
		super(context, new AbstractList<String>() {
			@Override
			public String get(int location) {
				return quotas.get(location).getName();
			}

			@Override
			public int size() {
				return quotas.size();
			}
		}, isNeedRightIcon);
	}
}
