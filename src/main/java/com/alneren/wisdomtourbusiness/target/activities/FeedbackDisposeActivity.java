/*
 * Shows a paged, pull-to-refresh list of mission change records fetched through
 * ServerUtil.getMissionChangeList. currentPage picks the page to request, and missionChangeList,
 * shared with the adapter, collects the rows: page 1 replaces the list while later pages append to
 * it. A pull, onResume and a tap on the error text each restart at page 1, and reaching the last
 * item requests the next page only when the previous response held at least 10 rows. Failures hide
 * the list and show tv_error, which also serves as the retry button.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.FeedbackDisposeItemAdapter;
import com.alneren.wisdomtourbusiness.target.bean.MissionChangeBean;
import com.alneren.wisdomtourbusiness.target.entity.MissionChangeEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈处理
 */
public class FeedbackDisposeActivity extends BaseFragmentActivity {
	
	private PullToRefreshListView pull_refresh_list;
	private FeedbackDisposeItemAdapter adapter;
	private TextView tv_error;
	private int currentPage = 1;
	/**
	 * The same list instance is handed to the adapter and is only mutated in place, so
	 * notifyDataSetChanged picks up the changes.
	 */
	private List<MissionChangeEntity> missionChangeList = new ArrayList<MissionChangeEntity>();
	/*
	 * 服务器上一次返回的条目数
	 */
	private int currentpageSize = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_error:
			// Retry also clears the list immediately, so stale rows disappear before the response
			// arrives.
			currentPage = 1;
			missionChangeList.clear();
			getData();			
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedbackdispose);
		F.addActivity(this);
		showTitle(getResources().getString(R.string.my_other_feedbackdispose), null);
		showBackBtn();
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_error = (TextView) findViewById(R.id.tv_error);
		missionChangeList.clear();
		adapter = new FeedbackDisposeItemAdapter(this, missionChangeList);
		pull_refresh_list.getRefreshableView().setAdapter(adapter);
		currentPage = 1;
		tv_error.setOnClickListener(this);
		
		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				currentPage = 1;
				getData();
			}
		});
		pull_refresh_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				/*
				 * 这里判断下服务器之前返回的条目数，如果小于每页条目数
				 * 那么，说明已经到最后一页了，就不该继续调用后台。
				 */
				if (currentpageSize < 10) {
					Toast.makeText(FeedbackDisposeActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					// Example: a last response of 10 rows means more may exist, so page 2 is
					// requested; 7 rows means the end was reached and only the toast appears.
					currentPage++;				
					getData();
				}
			}
		});
	}

	@Override
	protected void initData() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads from page 1; this is also the first load, since
		// initData does nothing.
		currentPage = 1;
		getData();
	}
	
	/**
	 * 获取任务履历
	 */
	private void getData() {
		Utility.showProgressDialog(this, "请稍后...");
		ServerUtil.getMissionChangeList(this, currentPage, new DataCallback<MissionChangeBean>() {

			@Override
			public void processData(int statusCode, MissionChangeBean paramObject, String json) {
				Utility.dismissProgressDialog();
				// A null body or null data shows the generic error toast, while a body with
				// success false shows the server's own message; both hide the list.
				if(paramObject != null && paramObject.getData() != null){
					if(paramObject.isSuccess()){
						// Clearing happens here, after the response, so a pull refresh keeps the
						// old rows visible until new ones arrive.
						if(currentPage == 1){
							missionChangeList.clear();
						}
						tv_error.setVisibility(View.GONE);
						pull_refresh_list.setVisibility(View.VISIBLE);
						missionChangeList.addAll(paramObject.getData().getRows());
						adapter.notifyDataSetChanged();
						pull_refresh_list.onRefreshComplete();
						// Recorded for the next last-item check; for example, 3 rows here means
						// later scrolls to the bottom only show the end toast.
						currentpageSize = paramObject.getData().getRows().size();
					} else {
						Toast.makeText(FeedbackDisposeActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
						tv_error.setVisibility(View.VISIBLE);
						pull_refresh_list.setVisibility(View.GONE);
					}
				} else {
					TargetUtil.showErrorToast(FeedbackDisposeActivity.this);	
					tv_error.setVisibility(View.VISIBLE);
					pull_refresh_list.setVisibility(View.GONE);					
				}
			}
		});
	}
}
