/*
 * Builds a fixed two-level guide: each of the ten titles in generalsTypes becomes a group with a
 * single child whose text is read from a string resource. The groups go into an animated
 * expandable list whose group-click handler keeps at most one group open.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.AnimateExpendListAdapter;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class UseGuideFragment extends Fragment {
	
	/**
	 * Row i holds the child texts of group i; each row has exactly one string.
	 */
	private String[][] generals;// 二级列表数据数组
	
	//分组标题
	private final String[] generalsTypes = { "如何开卡", "卡的注销",
			"卡信息的变更", "卡的挂失和补办", "密码重置", "校园卡充值","人工充值",
			"消费及查询","图书借阅与管理","其他注意事项" };
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.use_guide, container, false);
		initUseGuideUI(rootView);
		return rootView;
	}

	private void initUseGuideUI(View rootView) {
		// The rows must stay in the same order as generalsTypes, because the loop below uses one
		// index i for both arrays.
		generals = new String[][]{
				{getActivity().getResources().getString(R.string.opencard)},
				{getActivity().getResources().getString(R.string.cardzhuxiao)},
				{getActivity().getResources().getString(R.string.cardinfoupdate)},
				{getActivity().getResources().getString(R.string.carguashi)},
				{getActivity().getResources().getString(R.string.passwordreset)},
				{getActivity().getResources().getString(R.string.cardrecharge)},
				{getActivity().getResources().getString(R.string.peorecharge)},
				{getActivity().getResources().getString(R.string.customandserach)},
				{getActivity().getResources().getString(R.string.booklend)},
				{getActivity().getResources().getString(R.string.otherinfo)},
				
		};
		List<GroupItem> items = new ArrayList<GroupItem>();

		// Iterates over generalsTypes, so generals needs at least as many rows as there are
		// titles, or generals[i] throws.
		for (int i = 0; i < generalsTypes.length; i++) {

			GroupItem item = new GroupItem();

			item.title = generalsTypes[i];

			// Reads only element 0 of each row, matching the single string each row holds.
			for (int j = 0; j < 1; j++) {
				ChildItem child = new ChildItem();
				child.title = generals[i][j];
				item.items.add(child);
			}

			items.add(item);
		}
		
		final AnimatedExpandableListView expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.list);
		final AnimateExpendListAdapter adapter = new AnimateExpendListAdapter(getActivity(),7);// 设置适配器，用于填充数据
		adapter.setData(items);
		expandableListView.setAdapter(adapter);

		// 二级列表各Item相应click事件监听类

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 当编号为groupPosition的组没有展开时
				if (!expandableListView.isGroupExpanded(groupPosition)) {
					// 得到组的数量
					int len = adapter.getGroupCount();
					// 使之前展开的组自动关闭
					for (int i = 0; i < len; i++) {
						if (i != groupPosition) {
							expandableListView.collapseGroup(i);
						}
					}
					// 展开编号为groupPosition的组
					expandableListView.expandGroupWithAnimation(groupPosition);
				} else {
					expandableListView.collapseGroupWithAnimation(groupPosition);// 关闭编号为groupPosition的组
				}
				// Returning true consumes the click, so the list's own expand or collapse does not
				// also run on top of the animated one.
				return true;
			}
		});

	}
	

}
