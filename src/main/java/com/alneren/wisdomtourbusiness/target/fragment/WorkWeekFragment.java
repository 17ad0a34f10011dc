/*
 * Builds the same screen as WorkDailyFragment: inflates the shared workdaily_frg layout and
 * attaches a WorkReportAdapter over a two-entry string list to the pull-to-refresh list.
 */
package com.alneren.wisdomtourbusiness.target.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragment;
import com.alneren.wisdomtourbusiness.target.adapter.WorkReportAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *	工作周报
 *
 */
public class WorkWeekFragment extends BaseFragment {

	private PullToRefreshListView pull_refresh_list;
	private List<String> strList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.workdaily_frg, container, false);
		pull_refresh_list = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// A fresh list on every onCreateView keeps earlier entries from being carried into a
		// recreated view.
		strList = new ArrayList<String>();
		strList.add("a");
		strList.add("a");
		WorkReportAdapter adapter = new WorkReportAdapter(getActivity(),strList);
		// The adapter is set on the inner ListView from getRefreshableView, not on the
		// pull-to-refresh wrapper itself.
		pull_refresh_list.getRefreshableView().setAdapter(adapter);
		return rootView;
	}
	
}
