/*
 * Builds the list from the current tabs, trimmed, followed by every ALL_TABS entry that is not
 * already present, and ticks the first current.length rows. The OK button collects the ticked rows
 * in list order and refuses an empty choice. Both buttons close the dialog, but only OK with at
 * least one tab ticked sets a result.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser of the news tabs: KEY_MESSAGE brings the tabs shown now, listed first and ticked, and
 * the other columns the news screen knows follow. 确定 returns the ticked ones, in list order, as
 * KEY_MESSAGE with RESULT_OK.
 */
public class SelectTabActivityDialog extends Activity implements View.OnClickListener {
	private static final String[] ALL_TABS = { "校园新闻", "教学时空", "公告通知", "学生园地", "教育视野", "系部动态",
			"领导关怀", "学校介绍", "新生专栏", "旅商学习", "旅商生活", "职业动态", "招聘信息", "教务信息", "信息公开", "幸福日记",
			"工作安排", "产教融合", "一句话新闻", "媒体报道", "学工信息" };
	private ListView tabList;
	private List<String> tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_tab_dialog);
		// The extra must be present, because the array is iterated without a null check.
		String[] current = getIntent().getStringArrayExtra("KEY_MESSAGE");
		tabs = new ArrayList<String>();
		for (String tab : current) {
			tabs.add(tab.trim());
		}
		for (String tab : ALL_TABS) {
			// Compares the trimmed current names with the fixed list, so no tab appears twice; for
			// example, current {" 公告通知"} lists 公告通知 first, followed by the other 20 entries.
			if (!tabs.contains(tab)) {
				tabs.add(tab);
			}
		}
		tabList = (ListView) findViewById(R.id.tab_list);
		tabList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		tabList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, tabs));
		// Rows 0 to current.length-1 are the current tabs, because they were added first.
		for (int i = 0; i < current.length; i++) {
			tabList.setItemChecked(i, true);
		}
		findViewById(R.id.ok_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_btn) {
			List<String> selected = new ArrayList<String>();
			for (int i = 0; i < tabs.size(); i++) {
				if (tabList.isItemChecked(i)) {
					selected.add(tabs.get(i));
				}
			}
			if (selected.isEmpty()) {
				Toast.makeText(this, "请至少选择一个栏目", Toast.LENGTH_SHORT).show();
				// Returning here keeps the dialog open so the user can tick a tab.
				return;
			}
			setResult(RESULT_OK, new Intent().putExtra("KEY_MESSAGE", selected.toArray(new String[selected.size()])));
		}
		// Reached by cancel and by OK with a choice; cancel sets no result, so the caller receives
		// RESULT_CANCELED.
		finish();
	}
}
