/*
 * Shows a paged, pull-to-refresh list of targets fetched from the server, filtered by subordinate,
 * type, status, priority and a search keyword. initView builds the shared state, which is
 * mTargetList wrapping rowsList plus the adapter over it, and registers an update receiver;
 * initData then wires the refresh and load-more listeners and loads page 1. A filter change, a
 * search, a refresh or an OK result from the create screen resets defaultPage to 1 and calls
 * getData with the current field texts. getData's callback adds the returned rows to rowsList,
 * which the adapter shows through mTargetList, and the receiver swaps in an updated target by id
 * until onDestroy unregisters it.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alneren.wisdomtourbusiness.target.Constants;
import com.alneren.wisdomtourbusiness.target.adapter.NewTargetAdapter;
import com.alneren.wisdomtourbusiness.target.bean.TargetListBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetListEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标列表页
 *
 */
public class TargetListActivity extends BaseFragmentActivity {

	// 区域
	private PullToRefreshListView recycleView;
	private LinearLayout ll_target_xiashu, ll_target_leixing, ll_target_status, ll_target_youxianji, ll_addtarget;
	/**
	 * The filter EditTexts also hold the current filter values: their text is read on every
	 * getData call, so the name chosen in a dialog is what gets sent as type, status and level.
	 */
	private EditText tv_target_xiashu, tv_target_leixing, tv_target_status, tv_target_youxianji, et_target_search;
	private NewTargetAdapter adapter;
	private TextView tv_error;
	private TextView tv_search;
	// 代码
	private boolean isSonList = false;
	/**
	 * Read from the "needEnterDetail" extra, default true, and handed to the adapter.
	 */
	private boolean needEnterDetail = false;
	/**
	 * Picks the list kind sent to the server and the title; replaced in initView by the
	 * "queryType" extra, default TARGET_ALL.
	 */
	private int queryType = Constants.TARGET_ALL;
	/**
	 * The adapter reads this wrapper, whose rows are the same rowsList instance, so changing
	 * rowsList and calling notifyDataSetChanged updates the screen. Its total holds the row count
	 * of the last page received.
	 */
	private TargetListEntity mTargetList;
	private List<TargetEntity> rowsList;
	/**
	 * 1-based page sent with each request; reset to 1 for every new query and raised only by
	 * load-more.
	 */
	private int defaultPage = 1;
	/**
	 * Stays empty unless isSonList is set, in which case it holds the user's department code.
	 */
	private String deptCode = "";
	/**
	 * Id of the subordinate picked from F.peopleList; empty until one is chosen.
	 */
	private String deptPeople = "";
	/**
	 * When true, the next successful response clears rowsList before adding rows, so a
	 * pull-to-refresh replaces the list instead of appending to it.
	 */
	private boolean isRefresh = false;
	private TargetListUpdateBroad broad;
	
	/**
	 * Request code for the create screen.
	 */
	public final static int TARGET_CREATE = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry from the error view: initData re-attaches the listeners and reloads page 1, and
		// the list is shown again before the answer arrives.
		case R.id.tv_error:
			initData();
			tv_error.setVisibility(View.GONE);
			recycleView.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_search:
			defaultPage = 1; // 每次搜索前的页数值都要重置
			// Rows are cleared here because isRefresh may be false, in which case the response
			// would otherwise be appended to the old results.
			rowsList.clear();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
					tv_target_status.getText().toString(), tv_target_youxianji.getText().toString(), defaultPage, queryType);
			break;
		case R.id.ll_target_xiashu:// 下属
			// which indexes F.peopleList, the same list the dialog shows; the name fills the field
			// for display while the id goes into deptPeople, sent as deptuser.
			TargetDialogUtil.showPeopleDialog(this, F.peopleList, new TargetDialogUtil.ClickCallback() {
				@Override
				public void onClick(int which, DialogInterface dialog) {
					tv_target_xiashu.setText(F.peopleList.get(which).getName());
					rowsList.clear();
					defaultPage = 1;
					deptPeople = F.peopleList.get(which).getId();
					getData(deptCode, deptPeople, et_target_search.getText().toString(),
							tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
							tv_target_youxianji.getText().toString(), defaultPage, queryType);
				}
			});
			break;
		case R.id.ll_target_leixing:// 类型
			// Only the chosen name is kept; it is read back from the field text as the type sent
			// to the server.
			TargetDialogUtil.showDictionaryDialog(this, F.targetTypeList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							tv_target_leixing.setText(F.targetTypeList.get(which).getName());
							rowsList.clear();
							defaultPage = 1;
							getData(deptCode, deptPeople, et_target_search.getText().toString(),
									tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
									tv_target_youxianji.getText().toString(), defaultPage, queryType);
						}
					});
			break;
		case R.id.ll_target_status:// 状态
			TargetDialogUtil.showDictionaryDialog(this, F.statusList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							tv_target_status.setText(F.statusList.get(which).getName());
							rowsList.clear();
							defaultPage = 1;
							getData(deptCode, deptPeople, et_target_search.getText().toString(),
									tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
									tv_target_youxianji.getText().toString(), defaultPage, queryType);
						}
					});
			break;
		case R.id.ll_target_youxianji:// 优先级
			TargetDialogUtil.showDictionaryDialog(this, F.levelList, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							tv_target_youxianji.setText(F.levelList.get(which).getName());
							rowsList.clear();
							defaultPage = 1;
							getData(deptCode, deptPeople, et_target_search.getText().toString(),
									tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
									tv_target_youxianji.getText().toString(), defaultPage, queryType);
						}
					});
			break;
		case R.id.ll_addtarget:// 新建
			// Opened for a result so that onActivityResult can reload page 1 once a target has
			// been created.
			Intent intent = new Intent(this, TargetCreatedActivity.class);
			startActivityForResult(intent, TARGET_CREATE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Any OK result, whatever the request code, reloads from page 1 with the current filters.
		if (arg1 == RESULT_OK) {
			defaultPage = 1;
			if(rowsList != null){
				rowsList.clear();
			}
			getData(deptCode, deptPeople, et_target_search.getText().toString(),
					tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
					tv_target_youxianji.getText().toString(), defaultPage, queryType);
		}
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_targetlist);
		F.addActivity(this);
		// Initialises the target dictionaries in F that the type, status and priority dialogs read
		// from.
		TargetUtil.initDictionary(this);
		// The receiver lives from here until onDestroy and only reacts to the target-update
		// action.
		broad = new TargetListUpdateBroad();
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.alneren.wisdomtourbusiness.targetupdate");
		registerReceiver(broad, intent);
		// mTargetList and rowsList must exist before getData, the receiver or the adapter use
		// them.
		mTargetList = new TargetListEntity();
		rowsList = new ArrayList<TargetEntity>();
		isSonList = getIntent().getBooleanExtra("isSonList", false);
		tv_error = (TextView) findViewById(R.id.tv_error);
		recycleView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ll_target_xiashu = (LinearLayout) findViewById(R.id.ll_target_xiashu);
		ll_target_leixing = (LinearLayout) findViewById(R.id.ll_target_leixing);
		ll_target_status = (LinearLayout) findViewById(R.id.ll_target_status);
		ll_target_youxianji = (LinearLayout) findViewById(R.id.ll_target_youxianji);
		ll_addtarget = (LinearLayout) findViewById(R.id.ll_addtarget);
		tv_target_xiashu = (EditText) findViewById(R.id.tv_target_xiashu);
		tv_target_leixing = (EditText) findViewById(R.id.tv_target_leixing);
		tv_target_status = (EditText) findViewById(R.id.tv_target_status);
		tv_target_youxianji = (EditText) findViewById(R.id.tv_target_youxianji);
		tv_search = (TextView) findViewById(R.id.tv_search);
		et_target_search = (EditText) findViewById(R.id.et_target_search);
		// For the subordinate view, the subordinate picker is shown and requests are scoped to the
		// user's department.
		if (isSonList) {
			ll_target_xiashu.setVisibility(View.VISIBLE);
			deptCode = F.userRole.getDeptcode();
		} else {
			ll_target_xiashu.setVisibility(View.GONE);
		}
		showBackBtn();
		showBackHome(this);

		needEnterDetail = getIntent().getBooleanExtra("needEnterDetail", true);
		queryType = getIntent().getIntExtra("queryType", Constants.TARGET_ALL);

		ll_target_xiashu.setOnClickListener(this);
		ll_target_leixing.setOnClickListener(this);
		ll_target_status.setOnClickListener(this);
		ll_target_youxianji.setOnClickListener(this);
		ll_target_xiashu.setOnClickListener(this);
		ll_addtarget.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		tv_error.setOnClickListener(this);
		// TARGET_ALL serves as a picker for a parent target, so creating a target is hidden there;
		// any query type not matched below gets the subordinate-list title.
		if (queryType == Constants.TARGET_ALL) {
			showTitle("选择上级目标", null);
			ll_addtarget.setVisibility(View.GONE);
		} else if (queryType == Constants.TARGET_MYCREATE) {
			showTitle(getResources().getString(R.string.my_target_created), null);
		}else if (queryType == Constants.TARGET_MYCHARGE) {
			showTitle(getResources().getString(R.string.my_target_join), null);
		}else{
			showTitle(getResources().getString(R.string.my_target_branch), null);
		}
		// rowsList is linked into the wrapper before the adapter is built, so rows added later
		// show without new setup.
		mTargetList.setRows(rowsList);
		adapter = new NewTargetAdapter(this, mTargetList, needEnterDetail);
		recycleView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// Pull-to-refresh sets isRefresh so the response replaces rowsList; the old rows stay on
		// screen until that answer arrives.
		recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				defaultPage = 1;
				isRefresh = true;
				getData(deptCode, deptPeople, et_target_search.getText().toString(),
						tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
						tv_target_youxianji.getText().toString(), defaultPage, queryType);
			}
		});
		// 加载更多
		recycleView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// A last page of fewer than 10 rows counts as the end: with 7 rows received the
				// toast shows, while with 10 rows page defaultPage+1 is requested.
				if (Integer.parseInt(mTargetList.getTotal()) < 10) {
					Toast.makeText(TargetListActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					// Cleared so that the next page is appended to rowsList.
					isRefresh = false;
					defaultPage++;
					getData(deptCode, deptPeople, et_target_search.getText().toString(),
							tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
							tv_target_youxianji.getText().toString(), defaultPage, queryType);
				}
			}
		});
		defaultPage = 1; // 每次搜索前的页数值都要重置
		// Initial load starts from an empty list at page 1.
		if(rowsList != null){
			rowsList.clear();
		}
		getData(deptCode, deptPeople, et_target_search.getText().toString(),
				tv_target_leixing.getText().toString(), tv_target_status.getText().toString(),
				tv_target_youxianji.getText().toString(), defaultPage, queryType);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		unregisterReceiver(broad);
	}

	/**
	 * Shows a progress dialog, then asks ServerUtil for one page; the callback dismisses it and,
	 * on success, replaces or extends rowsList and notifies the adapter. A null response, null
	 * data or a failure flag hides the list and shows tv_error, which can be tapped to retry.
	 * onRefreshComplete is called on every branch so the refresh indicator stops.
	 */
	private void getData(String deptcode, String deptuser, String keycode, String type, String state, String level,
			int page, int queryType) {
		Utility.showProgressDialog(this, "请稍后...");
		ServerUtil.getTargetList(this, deptcode, deptuser, keycode, type, state, level, page, queryType,
				new DataCallback<TargetListBean>() {
			@Override
			public void processData(int statusCode, TargetListBean paramObject, String json) {
				Utility.dismissProgressDialog();
				if(paramObject != null && paramObject.getData() != null){
					if(paramObject.isSuccess()){
						if (isRefresh) {
							rowsList.clear();
						}
						tv_error.setVisibility(View.GONE);
						recycleView.setVisibility(View.VISIBLE);
						// total becomes this page's row count before appending, e.g. 3 rows makes
						// load-more show the end toast, 10 lets it fetch the next page.
						mTargetList.setTotal(paramObject.getData().getRows().size()+"");
						rowsList.addAll(paramObject.getData().getRows());	
						mTargetList.setRows(rowsList);
						adapter.notifyDataSetChanged();
						recycleView.onRefreshComplete();
					}else{
						Toast.makeText(TargetListActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
						tv_error.setVisibility(View.VISIBLE);
						recycleView.setVisibility(View.GONE);
						recycleView.onRefreshComplete();
					}
					
				}else{
					TargetUtil.showErrorToast(TargetListActivity.this);
					tv_error.setVisibility(View.VISIBLE);
					recycleView.setVisibility(View.GONE);
					recycleView.onRefreshComplete();
				}
			}
		});
	}
	
	// 接收目标更新广播,替换列表中id相同的目标并刷新
	class TargetListUpdateBroad extends BroadcastReceiver{
		/**
		 * Matches the received target against the loaded rows by id and refreshes the adapter.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Object extra;
			// If reading the extra throws, the broadcast is ignored.
			try {
				extra = intent.getSerializableExtra("targetupdate");
			} catch (RuntimeException e) {
				return;
			}
			// The instanceof test also rejects a missing extra.
			if (!(extra instanceof TargetEntity)) {
				return;
			}
			TargetEntity target = (TargetEntity) extra;
			// Only the first row with a matching id is replaced; with no match the rows are
			// unchanged, but the adapter is still notified.
			for(int i = 0; i < rowsList.size(); i++){
				if(rowsList.get(i).getId().equals(target.getId())){
					rowsList.set(i, target);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
