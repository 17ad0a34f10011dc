/*
 * Hosts a two-page work report screen: a ViewPager holds a daily and a weekly report fragment, and
 * two text labels above it act as tabs. Tapping a label moves the pager, and the pager's
 * page-change listener then recolors the labels and their indicator views through update. initView
 * must run before initData, because initData attaches the adapter and the listener to the pager
 * that initView looks up.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.KeyResultDialogAdapter;
import com.alneren.wisdomtourbusiness.target.fragment.WorkDailyFragment;
import com.alneren.wisdomtourbusiness.target.fragment.WorkWeekFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务：工作汇报
 * 
 * @ClassName TargetWorkReportActivity
 */
public class TargetWorkReportActivity extends BaseFragmentActivity {
	private TextView tv_workdaily;
	private TextView tv_workweek;
	private View view_workdaily;
	private View view_workweek;
	private ViewPager viewpage;
	/**
	 * Page order is fixed by the order of insertion in initData: index 0 is WorkDailyFragment and
	 * index 1 is WorkWeekFragment, and onClick and update both hard-code these indices.
	 */
	private List<Fragment> fragmentList;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_workdaily:
			// Only the page changes here; the colors follow when the pager reports the new page to
			// onPageSelected.
			viewpage.setCurrentItem(0);
			break;
		case R.id.tv_workweek:
			viewpage.setCurrentItem(1);
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.target_workreport_main);
		F.addActivity(this);
		tv_workdaily = (TextView) findViewById(R.id.tv_workdaily);
		tv_workweek = (TextView) findViewById(R.id.tv_workweek);
		view_workdaily = (View) findViewById(R.id.view_workdaily);
		view_workweek = (View) findViewById(R.id.view_workweek);
		viewpage = (ViewPager) findViewById(R.id.viewpage);
		tv_workdaily.setOnClickListener(this);
		tv_workweek.setOnClickListener(this);
		showTitle(getResources().getString(R.string.target_worktitle), null);
		showBackBtn();
	}

	@Override
	protected void initData() {
		// 数据
		fragmentList =new ArrayList<Fragment>();
		Fragment f1 = new WorkDailyFragment();
		Fragment f2 = new WorkWeekFragment();
		fragmentList.add(f1);
		fragmentList.add(f2);
		
		FragmentManager fm =getSupportFragmentManager();
		KeyResultDialogAdapter mfpa = new KeyResultDialogAdapter(fm, fragmentList);
		viewpage.setAdapter(mfpa);
		// The listener is attached after this call, so update does not run for the starting page
		// and the first colors are those of the layout.
		viewpage.setCurrentItem(0);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				update(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}

	/**
	 * Position 0 gives the daily label and indicator the ff682f color and the weekly pair f999999;
	 * position 1 swaps them; any other position leaves the colors as they are.
	 */
	private void update(int position) {
		if (position ==0){
			view_workdaily.setBackgroundColor(getResources().getColor(R.color.ff682f));
			tv_workdaily.setTextColor(getResources().getColor(R.color.ff682f));
			tv_workweek.setTextColor(getResources().getColor(R.color.f999999));
			view_workweek.setBackgroundColor(getResources().getColor(R.color.f999999));
		}else if(position==1){
			view_workdaily.setBackgroundColor(getResources().getColor(R.color.f999999));
			tv_workdaily.setTextColor(getResources().getColor(R.color.f999999));
			tv_workweek.setTextColor(getResources().getColor(R.color.ff682f));
			view_workweek.setBackgroundColor(getResources().getColor(R.color.ff682f));
		}
	}
}
