/*
 * Lists records read from a local database through AssociateDBManager in pages of 10. It supports
 * pull-to-refresh, loading on scroll, tapping to open a record, long-pressing to delete one, and a
 * button that starts another screen. Setup, pull-to-refresh and scroll loading query the database
 * directly on the UI thread. GetDataTask reloads page 0 in the background whenever the fragment
 * resumes or the record screen returns RESULT_OK. All paths share list and pageNum: a reload
 * empties list and sets pageNum to 0, and each scroll load appends the next page. Deleting calls
 * delete twice on a worker thread, then drops the row from list on the UI thread.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.KQBean;

import java.util.List;

public class KaoqingListFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private List<KQBean> list;
	/**
	 * Zero-based page index passed to the database query, reset to 0 by every reload.
	 */
	private int pageNum = 0;
	/**
	 * addbtn is made visible in every branch below, so only tip_tv depends on whether list is
	 * empty.
	 */
	private TextView tip_tv,addbtn;
	private int total;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commonlistview_withoutline, container, false);
		initKaoqingList(view);
		return view;
	}

	@Override
	public void onResume() {
		// Reloads page 0 on every resume, so database changes made by screens started from here
		// appear on return. On first display it follows the read done during view setup.
		new GetDataTask().execute();
		super.onResume();
	}

	private void initKaoqingList(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		tip_tv = (TextView) view.findViewById(R.id.tip_tv);
		addbtn = (TextView) view.findViewById(R.id.addbtn);
		tip_tv.setText("亲，你还没有考勤记录,快去添加吧！\n/(ㄒoㄒ)/~~");

		addbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// KEY_FROM 32 is started without a result; whatever it writes to the database is
				// picked up by the onResume reload.
				startActivity(new Intent(getActivity(),CommonSecondActivity.class)
						.putExtra("KEY_FROM", 32));
			}
		});
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);

				// Unlike the background GetDataTask, pull-to-refresh reads page 0 synchronously on
				// the UI thread.
				list.removeAll(list);
				pageNum = 0;
				List<KQBean> templist = getData(pageNum,10);
				list.addAll(templist);
				if (list.size() == 0) {
					tip_tv.setVisibility(View.VISIBLE);
					addbtn.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);
					addbtn.setVisibility(View.VISIBLE);
				}
				Utility.dismissProgressDialog();
				mAdapter.notifyDataSetChanged();
				// The refresh header is completed 500 ms later, through a Handler bound to the UI
				// thread's looper.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();

					}
				},500);
			}
		});
		mAdapter = new CommonAdapter(getActivity(), 44);
		// The list object returned by the query becomes the adapter's content, and every later
		// change is made on it in place.
		list = getData(pageNum,10);

		mAdapter.setContent(list);

		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

				// Example: after page 0, pageNum becomes 1 and the next 10 rows are appended. A
				// page with fewer than 10 rows means none remain, and the toast shows.
				pageNum++;
				List<KQBean> templist = getData(pageNum,10);
				list.addAll(templist);
				if(templist.size()<10){
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();

				}
				mAdapter.notifyDataSetChanged();
			}
		});


		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);

		if (list.size() == 0) {
			tip_tv.setVisibility(View.VISIBLE);
			addbtn.setVisibility(View.VISIBLE);
		} else {
			tip_tv.setVisibility(View.GONE);
			addbtn.setVisibility(View.VISIBLE);
		}

		actualListView.setAdapter(mAdapter);

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 skips the pull-to-refresh header row. Request code 33 lets
				// onActivityResult reload when the record screen returns RESULT_OK.
				startActivityForResult(new Intent(getActivity(), CommonThirdActivity.class)
						.putExtra("KEY_FROM", 33)
						.putExtra("KEY_MESSAGE",list.get(position-1).getT_id()),33);

			}
		});

		// A single dialog instance serves every long press in this list.
		final CustomDialog customDialog = new CustomDialog(getActivity());
		mPullRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				customDialog.showNormalDialog("您是否要删除这条点名记录","确定","取消",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();

						// Created on the UI thread, so the runnable posted from the worker thread
						// updates views there.
						final Handler handler = new Handler();
						Utility.showProgressDialog(getActivity(),"正在删除...");
						new Thread(new Runnable() {

							@Override
							public void run() {
								// remove the record from both attendance tables
								AssociateDBManager.getIntance(getActivity()).delete(new String[]{list.get(position-1).getT_id()}, 8);
								AssociateDBManager.getIntance(getActivity()).delete(new String[]{list.get(position-1).getT_id()}, 7);
								handler.post(new Runnable() {
									@Override
									public void run() {
										Utility.dismissProgressDialog();
										// The row is dropped from list directly instead of
										// re-querying, using the same position - 1 offset as the
										// delete.
										list.remove(position-1);
										mAdapter.notifyDataSetChanged();
										if (list.size() == 0) {
											tip_tv.setVisibility(View.VISIBLE);
											addbtn.setVisibility(View.VISIBLE);
										} else {
											tip_tv.setVisibility(View.GONE);
											addbtn.setVisibility(View.VISIBLE);
										}
									}
								});


							}
						}).start();

					}
				},new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
				// Returning false reports the long press as not consumed.
				return false;
			}
		});


	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 33) {
			if (resultCode == getActivity().RESULT_OK) {
				new GetDataTask().execute();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Reads one page of pageSize rows with the query arguments 7, null, null and casts the result.
	 * The pageNum parameter shadows the field of the same name.
	 */
	private List<KQBean> getData(int pageNum, int pageSize) {
		List<KQBean> list = (List<KQBean>) AssociateDBManager.getIntance(getActivity()).query(pageNum, pageSize, 7, null, null);
		return list;
	}


	/**
	 * Reads page 0 from the database off the UI thread, then resets paging and refills the list
	 * in onPostExecute, where the adapter is notified.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs on the UI
		 * thread after the background step finishes.
		 */
		private List<KQBean> templist;

		@Override
		protected void onPreExecute() {
			Utility.showProgressDialog(getActivity(),"刷新中...");
			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			templist = getData(0,10);
			// The empty array only satisfies the AsyncTask signature; onPostExecute works from
			// templist instead.
			return new String[]{};
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Same reset as a pull-to-refresh: empty list, page 0, then the freshly read rows.
			list.removeAll(list);
			pageNum = 0;
			list.addAll(templist);
			if (list.size() == 0) {
				tip_tv.setVisibility(View.VISIBLE);
				addbtn.setVisibility(View.VISIBLE);
			} else {
				tip_tv.setVisibility(View.GONE);
				addbtn.setVisibility(View.VISIBLE);
			}
			Utility.dismissProgressDialog();

			mAdapter.notifyDataSetChanged();

			if(mPullRefreshListView!=null) {
				mPullRefreshListView.onRefreshComplete();
			}

			super.onPostExecute(result);
		}
	}

}
