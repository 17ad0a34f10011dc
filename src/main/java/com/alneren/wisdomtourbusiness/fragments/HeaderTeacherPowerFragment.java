/*
 * Shows a paged, pull-to-refresh list of messages filtered by typename, ordered by Hm_Createtime
 * newest first, and opens a detail screen for a tapped row. Every request sends typename together
 * with pageNum. Each reply sets total from its page info, is appended to the shared list, and the
 * whole list is then re-sorted. Reaching the last row advances pageNum while it is below total.
 * Pull-to-refresh and a detail screen returning RESULT_OK both clear the list and restart at page
 * 1.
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
import com.alneren.wisdomtourbusiness.domains.HeadTeacherPowerParser;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeaderTeacherPowerFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	private List<HeadTeacherPowerParser.HeadTeacherPowerItemParser> list;
	private int pageNum = 1;
	/**
	 * Page count taken from the first Page entry of a reply. It stays 0 until such a reply
	 * arrives, so scroll loading waits for the first answer.
	 */
	private int total;
	private TextView tip_tv;

	public HeaderTeacherPowerFragment(String typename) {
		super();
		// Stores the filter in the inherited typename field, which every page request sends. The
		// arguments keep it for a fragment that the system re-creates.
		this.typename = typename;
		Bundle args = new Bundle();
		args.putString("typename", typename);
		setArguments(args);
	}

	/**
	 * The system calls this constructor when it re-creates the fragment; typename is then read
	 * back from the arguments in onCreateView.
	 */
	public HeaderTeacherPowerFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Precondition: arguments holding typename must be set, as the one-argument constructor
		// does, before the view is created.
		typename = getArguments().getString("typename");
		View view = inflater.inflate(R.layout.common_listview, container, false);
		initHeaderTeacherUI(view);
		return view;
	}

	private void initHeaderTeacherUI(View view) {
		tip_tv = (TextView) view.findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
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
				// Empties the list in place and notifies at once, so old rows vanish before page 1
				// is fetched.
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		mAdapter = new CommonAdapter(getActivity(), 59);
		list = new ArrayList<>();

		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

				// Example: with total 3, the last-row event loads page 2, then page 3. At pageNum
				// 3 the bottom toast shows instead.
				if (pageNum < total) {
					pageNum++;
					getData();
				} else {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
				}			}
		});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position 0 is the pull-to-refresh header
				HeadTeacherPowerParser.HeadTeacherPowerItemParser bean = (HeadTeacherPowerParser.HeadTeacherPowerItemParser) mAdapter.getItem(position - 1);
				String[] msg = {bean.getHm_Title(),bean.getHm_Content(),bean.getHm_Contactway(),bean.getHm_Result()};
				// Request code 59 is what onActivityResult checks to reload the list when the
				// detail screen reports RESULT_OK.
				startActivityForResult(new Intent(getActivity(), CommonSecondActivity.class)
								.putExtra("KEY_FROM", 59)
								.putExtra("KEY_ID",bean.getHm_Id())
								.putExtra("KEY_MESSAGE", msg)
						, 59);
			}
		});

		getData();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 59) {
			if (resultCode == getActivity().RESULT_OK) {
				pageNum = 1;
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取校长信箱列表
	 */
	protected void getData() {
		ServerUtil.getHeadTeacherBoxEmails(getActivity(), typename, pageNum, 10,new DataCallback<HeadTeacherPowerParser>() {
			@Override
			public void processData(int paramInt, HeadTeacherPowerParser paramObject, String errString) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					if(paramObject.getPage()!=null&&paramObject.getPage().size()>0) {
						ProductsListParser.Page page = paramObject.getPage().get(0);
						// Only the first Page entry is read. A reply without page info leaves
						// total as it was.
						total = page.getPageCount();
					}
					list.addAll(paramObject.getList());

					// The whole list is re-sorted after each append, so rows from a later page are
					// merged by time rather than left at the end. A single row needs no sort.
					if(list!=null&&list.size()>1) {
						Collections.sort(list, new Comparator<HeadTeacherPowerParser.HeadTeacherPowerItemParser>() {
							@Override
							public int compare(HeadTeacherPowerParser.HeadTeacherPowerItemParser manager, HeadTeacherPowerParser.HeadTeacherPowerItemParser manager2) {
								// 按照 时间降序
								return manager2.getHm_Createtime().compareTo(manager.getHm_Createtime());
							}
						});
					}
				}else {
					// A failed next page is asked for again on the next scroll.
					if (pageNum > 1) {
						// Example: page 3 fails, pageNum drops back to 2, and the next last-row
						// event asks for page 3 again. Page 1 is never decremented.
						pageNum--;
					}
					// The reply may come after the user has left the screen.
					if (getActivity() != null) {
						if(Utility.isNotNull(errString)) {
							showToastShort(errString);
						} else {
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				}

				// The tip shows whenever no rows are held after a reply, including a failed first
				// page.
				if (list.size() == 0) {
					tip_tv.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);

				}
				// Ends the pull header and redraws the list in both outcomes.
				if(mPullRefreshListView!=null&&mAdapter!=null) {
					mPullRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}
			}

		});
	}
}
