/*
 * Shows a pull-to-refresh list of messages fetched from the server for the logged-in user's euid,
 * and opens a detail screen for a tapped row. initHeaderTeacherUI wires the list view, adapter and
 * listeners, then sends the first request. Pull-to-refresh and refrash both empty the shared list
 * and set pageNum back to 1 before calling getData. The getData callback appends the reply to
 * list, shows tip_tv when the list is empty, ends the refresh header and notifies the adapter.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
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
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.HearderTeacherMsgParser;

import java.util.ArrayList;
import java.util.List;

public class HeaderTeacherFragmentList extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	/**
	 * Rows behind the adapter, handed to it once with setContent. After that the field is never
	 * reassigned; it is only emptied and refilled in place.
	 */
	private List<HearderTeacherMsgParser.HearderTeacherMsgItemParser> list;
	/**
	 * Compared with total when the last row shows. getData in this class sends only the euid, not
	 * pageNum or a page size.
	 */
	private int pageNum = 1;
	private TextView tip_tv;
	private int total;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_listview, container, false);
		initHeaderTeacherUI(view);
		return view;
	}

	private void initHeaderTeacherUI(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		tip_tv = (TextView) view.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~您还没有给校长写过信，快去写吧！");
		mPullRefreshListView.setDividerDrawable(null);

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);
				pageNum = 1;
				// removeAll with the list itself as the argument empties it in place. The notify
				// right after clears the rows on screen while the request is pending.
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();

			}
		});
		mAdapter = new CommonAdapter(getActivity(), 56);
		list = new ArrayList<>();

		mAdapter.setContent(list);

		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

				// More loading happens only while pageNum is below total; otherwise the
				// bottom-reached toast shows.
				if (pageNum < total) {

					pageNum++;
					getData();
				} else {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();

				}
			}
		});


		ListView actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setDividerHeight(0);
		actualListView.setDivider(null);
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position 0 is the pull-to-refresh header
				HearderTeacherMsgParser.HearderTeacherMsgItemParser bean = (HearderTeacherMsgParser.HearderTeacherMsgItemParser) mAdapter.getItem(position - 1);
				// Title, content, contact way and result travel as one string array in that order,
				// along with KEY_FROM 61 and the row's id as KEY_ID.
				String[] msg = {bean.getHm_Title(),bean.getHm_Content(),bean.getHm_Contactway(),bean.getHm_Result()};
				startActivity(new Intent(getActivity(), CommonSecondActivity.class)
						.putExtra("KEY_FROM", 61)
						.putExtra("KEY_ID",bean.getHm_Id())
						.putExtra("KEY_MESSAGE",msg));
			}
		});

		// The first request is sent only after list, adapter and listeners exist, because the
		// callback writes to all of them.
		getData();
		
	}


	/**
	 * 获取校长信箱列表
	 */
	protected void getData() {
		// With no login bean, no request is sent; the refresh header is completed and the adapter
		// is told about any rows already cleared.
		if (Utility.getLoginParserBean(getActivity()) == null) {
			showToastShort("请重新登录！");
			mPullRefreshListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		} else {
			// The login bean is fetched again here to read its euid. The callback handles either a
			// parsed reply, or null together with an error string.
			ServerUtil.getHeadTeacherEmails(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(),new DataCallback<HearderTeacherMsgParser>() {
				@Override
				public void processData(int paramInt, HearderTeacherMsgParser paramObject, String errString) {
					Utility.dismissProgressDialog();
					if (paramObject != null) {
						// Rows are appended, not replaced, so callers that want a fresh list empty
						// it before calling getData.
						list.addAll(paramObject.getMsg());

					}else {
						// The server's error text is preferred; without one, the generic
						// net_not_connect string is shown.
						if(Utility.isNotNull(errString)) {
							showToastShort(errString);
						} else {
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}

					if (list.size() == 0) {
						tip_tv.setVisibility(View.VISIBLE);
					} else {
						tip_tv.setVisibility(View.GONE);

					}
					// This runs in every outcome, so the pull header always leaves its loading
					// state.
					mPullRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}

			});
		}
	}

	/**
	 * Reloads from the start like a pull-to-refresh, but sets no new last-updated label and does
	 * not notify the adapter until the reply arrives.
	 */
	public void refrash() {
		pageNum = 1;
		list.removeAll(list);
		getData();
	}
}
