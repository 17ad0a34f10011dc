/*
 * Shows a paged, pull-to-refresh list of tasks from the server, filtered by department member,
 * claim type, status, priority and keyword. initView reads the intent extras, binds the views,
 * fixes some filters by query type and registers a broadcast receiver; initData, which uses those
 * views, then attaches the refresh and load-more listeners and requests page 1. Every request goes
 * through getData, whose callback appends rows to rowsList, the list the adapter also holds,
 * clearing it first only when isRefresh is set. The receiver patches or drops loaded rows on
 * task-update broadcasts and is unregistered in onDestroy.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alneren.wisdomtourbusiness.target.adapter.NewTaskShowAdapter;
import com.alneren.wisdomtourbusiness.target.bean.TaskListBean;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseFragmentActivity {
    private PullToRefreshListView recycleView;
    private NewTaskShowAdapter adapter;
    /**
     * When true, the subordinate filter is shown and deptCode is taken from the user's role in
     * initView.
     */
    private boolean isSonList = false;
    /**
     * 是否需要跳转到详情
     */
    private boolean needEnterDetail = false;
    /**
     * One-based page number sent to the server; every new query resets it to 1 and load-more
     * increments it.
     */
    private int currentPage = 1;
    /**
     * The same instance is handed to the adapter in initView, so changes made here followed by
     * notifyDataSetChanged appear on screen; reassigning it would detach the adapter.
     */
    private List<TaskEntity> rowsList;
    private List<String> strList;
    // 部门代码
    private String deptCode = "";
    // 选择后的节点员工
    private String deptPeople = "";
    // 选择后的任务状态 0 待认领 10 进行中 20 已完成
    private String currentStatus = "";
    private LinearLayout ll_target_xiashu, ll_target_leixing, ll_target_status, ll_target_youxianji;
    private LinearLayout ll_addtarget;
    private LinearLayout ll_shaixuan;
    private LinearLayout ll_search;
    private TextView tv_search;
    private TextView tv_error;

    /**
     * The text of the type and priority fields is passed to getData as-is, so those filters are
     * sent as their display names.
     */
    private EditText tv_target_xiashu, tv_target_leixing, tv_target_status, tv_target_youxianji;
    private ImageView iv_xiashu, iv_leixing, iv_status, iv_youxianji;
    private EditText et_target_search;
    private TextView tv_add;

    /**
     * Read from the "queryType" extra (default 0); it picks the title, fixes the filters for types
     * 2, 3 and 4, decides which rows the receiver removes, and is passed to the server.
     */
    private int mQueryType;
    /**
     * When present, the list shows tasks under this target: the filter and search bars are hidden,
     * its id is sent as targetId on refresh, load-more and result reloads, and it is forwarded to
     * the create screen.
     */
    private TargetEntity mTarget;
    /**
     * Set by pull-to-refresh so the callback clears the old rows only once the new page arrives;
     * load-more sets it back to false so pages are appended.
     */
    private boolean isRefresh = false;

    /**
     * Request code for TaskCreatedActivity; onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    public static final int TASK_CREATE = 1;

    /**
     * Row count of the last successful response; under 10 is taken as the last page, e.g. 7 rows
     * makes load-more show the end toast, while 10 rows fetches the next page.
     */
    private int currentSize;
    private TaskListUpdateBroad broad;

    @Override
    public void onClick(View v) {
        // Each filter choice resets to page 1, clears the rows and refetches with the current
        // filter state; these calls send an empty targetId even when mTarget is set.
        switch (v.getId()) {
            // Retry runs initData again, which re-attaches the listeners and reloads page 1; if
            // that request also fails, its callback shows the error view again.
            case R.id.tv_error:
                initData();
                tv_error.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search:
                // 关键字查询
                currentPage = 1;
                rowsList.clear();
                getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                        currentStatus,
                        tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
                // Hides the soft keyboard left open by typing the keyword.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
                }
                break;
            case R.id.ll_target_xiashu:
                //选择一级下属
                TargetDialogUtil.showPeopleDialog(TaskListActivity.this, F.peopleList, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        tv_target_xiashu.setText(F.peopleList.get(which).getName());
                        rowsList.clear();
                        currentPage = 1;
                        deptPeople = F.peopleList.get(which).getId();
                        getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                                currentStatus,
                                tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
                    }
                });
                break;
            case R.id.ll_target_leixing:
                // Only the label changes here; the next request sends that label text as the type
                // parameter.
                TargetDialogUtil.showDictionaryDialog(TaskListActivity.this, F.renlingList, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        tv_target_leixing.setText(F.renlingList.get(which).getName());
                        rowsList.clear();
                        currentPage = 1;
                        getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                                currentStatus,
                                tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
                    }
                });
                break;
            case R.id.ll_target_status:
                // Unlike type and priority, status keeps the entry's value code in currentStatus,
                // and that code is what the server receives.
                TargetDialogUtil.showDictionaryDialog(TaskListActivity.this, F.statusList, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        tv_target_status.setText(F.statusList.get(which).getName());
                        currentStatus = F.statusList.get(which).getValue();

                        rowsList.clear();
                        currentPage = 1;
                        getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                                currentStatus,
                                tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
                    }
                });
                break;
            case R.id.ll_target_youxianji:
                TargetDialogUtil.showDictionaryDialog(TaskListActivity.this, F.levelList, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        tv_target_youxianji.setText(F.levelList.get(which).getName());
                        rowsList.clear();
                        currentPage = 1;
                        getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                                currentStatus,
                                tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
                    }
                });
                break;
            // The target is passed only when present, and the result arrives in onActivityResult.
            case R.id.ll_addtarget:
                Intent addIntent = new Intent(TaskListActivity.this, TaskCreatedActivity.class);
                if (mTarget != null) {
                    addIntent.putExtra("target", mTarget);
                }
                startActivityForResult(addIntent, TASK_CREATE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the loaded rows and reloads page 1, sending the target id when there is a target.
        if (resultCode == RESULT_OK) {
            currentPage = 1;
            if (rowsList != null)
                rowsList.clear();
            if (mTarget != null)
                getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                        currentStatus,
                        tv_target_youxianji.getText().toString(), currentPage, mQueryType, mTarget.getId(), "");
            else
                getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                        currentStatus,
                        tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_targetlist);
        F.addActivity(this);
        broad = new TaskListUpdateBroad();
        // Runs before F.renlingMap2 and F.statusMap2 are read further down in this method.
        TargetUtil.initDictionary(TaskListActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alneren.wisdomtourbusiness.taskupdate");
        // The RECEIVER_NOT_EXPORTED flag, available from API 33, keeps broadcasts from other apps
        // out of this receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broad, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broad, filter);
        }
        isSonList = getIntent().getBooleanExtra("isSonList", false);
        // Defaults to true when the extra is missing, although the field itself starts as false.
        needEnterDetail = getIntent().getBooleanExtra("needEnterDetail", true);
        mQueryType = getIntent().getIntExtra("queryType", 0);
        mTarget = (TargetEntity) getIntent().getSerializableExtra("target");
        // 初始化参数
        rowsList = new ArrayList<>();

        tv_error = findViewById(R.id.tv_error);
        recycleView = findViewById(R.id.pull_refresh_list);
        ll_target_xiashu = findViewById(R.id.ll_target_xiashu);
        ll_target_leixing = findViewById(R.id.ll_target_leixing);
        ll_target_status = findViewById(R.id.ll_target_status);
        ll_target_youxianji = findViewById(R.id.ll_target_youxianji);
        ll_addtarget = findViewById(R.id.ll_addtarget);
        ll_shaixuan = findViewById(R.id.ll_shaixuan);
        ll_search = findViewById(R.id.ll_search);
        tv_target_xiashu = findViewById(R.id.tv_target_xiashu);
        tv_target_leixing = findViewById(R.id.tv_target_leixing);
        tv_target_status = findViewById(R.id.tv_target_status);
        tv_target_youxianji = findViewById(R.id.tv_target_youxianji);
        tv_search = findViewById(R.id.tv_search);

        iv_leixing = findViewById(R.id.iv_leixing);
        iv_xiashu = findViewById(R.id.iv_xiashu);
        iv_status = findViewById(R.id.iv_status);
        iv_youxianji = findViewById(R.id.iv_youxianji);
        tv_add = findViewById(R.id.tv_add);
        et_target_search = findViewById(R.id.et_target_search);

        // Hidden by default; shown again below only for the subordinate list.
        ll_target_xiashu.setVisibility(View.GONE);
        tv_target_leixing.setHint(R.string.task_renling);
        et_target_search.setHint(R.string.task_search_hint);
        tv_add.setText(R.string.task_add);


        if (isSonList) {
            ll_target_xiashu.setVisibility(View.VISIBLE);
            deptCode = F.userRole.getDeptcode();
        } else {
            ll_target_xiashu.setVisibility(View.GONE);
        }
        // A target takes precedence over the query type for the title; query type 0 is for
        // choosing a parent task and hides the add button.
        if (mTarget != null)
            showTitle("任务分解", null);
        else if (mQueryType == 0) {
            showTitle("选择上级任务", null);
            ll_addtarget.setVisibility(View.GONE);
        } else if (mQueryType == Constants.TASK_MYCREATE) {
            //我下发的任务
            showTitle(getResources().getString(R.string.my_task_created), null);
        } else if (mQueryType == Constants.TASK_DAIRENLING) {
            //待认领
            showTitle(getResources().getString(R.string.my_task_unclaim), null);
        } else if (mQueryType == Constants.TASK_ING) {
            //进行中的
            showTitle(getResources().getString(R.string.my_task_ing), null);
        } else if (mQueryType == Constants.TASK_FINISH) {
            //已完成
            showTitle(getResources().getString(R.string.my_task_finish), null);
        } else {
            showTitle(getResources().getString(R.string.my_task_branch), null);
        }
        showBackBtn();
        showBackHome(this);
        tv_search.setOnClickListener(this);
        ll_target_xiashu.setOnClickListener(this);
        ll_target_leixing.setOnClickListener(this);
        ll_target_status.setOnClickListener(this);
        ll_target_youxianji.setOnClickListener(this);
        ll_addtarget.setOnClickListener(this);
        tv_error.setOnClickListener(this);

        if (mTarget != null) {
            ll_shaixuan.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
        } else {
            ll_shaixuan.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.VISIBLE);
        }
        // Types 2, 3 and 4 fix the claim and status filters, make them unclickable and hide their
        // arrows; types 3 and 4 send the comma lists "10,11" and "20,21", while the label shows
        // only the first code.
        if (mQueryType == 2) {
            tv_target_leixing.setText(F.renlingMap2.get("0"));
            ll_target_leixing.setClickable(false);
            tv_target_status.setText(F.statusMap2.get("0"));
            ll_target_status.setClickable(false);

            currentStatus = "0";
            iv_leixing.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
        } else if (mQueryType == 3) {
            tv_target_leixing.setText(F.renlingMap2.get("1"));
            ll_target_leixing.setClickable(false);
            tv_target_status.setText(F.statusMap2.get("10"));
            ll_target_status.setClickable(false);
            currentStatus = "10,11";
            iv_leixing.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
        } else if (mQueryType == 4) {
            tv_target_leixing.setText(F.renlingMap2.get("1"));
            ll_target_leixing.setClickable(false);
            tv_target_status.setText(F.statusMap2.get("20"));
            ll_target_status.setClickable(false);
            currentStatus = "20,21";
            iv_leixing.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
        }
        // Built over rowsList, so the adapter and this activity share the same rows.
        adapter = new NewTaskShowAdapter(this, rowsList, needEnterDetail, true);
        recycleView.getRefreshableView().setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Old rows stay visible during a pull; getData clears them only when the response arrives,
        // because isRefresh is set.
        recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                currentPage = 1;
                isRefresh = true;
                if (mTarget != null)
                    getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                            currentStatus,
                            tv_target_youxianji.getText().toString(), currentPage, mQueryType, mTarget.getId(), "");
                else
                    getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                            currentStatus,
                            tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
            }
        });

        recycleView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {    // 加载更多
            @Override
            public void onLastItemVisible() {
                // A short last page means no more data, so no request is made.
                if (currentSize < 10)
                    Toast.makeText(TaskListActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
                else {
                    isRefresh = false;
                    // The page is advanced before the request, and the new rows are appended
                    // because isRefresh is false.
                    currentPage++;
                    getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                            currentStatus,
                            tv_target_youxianji.getText().toString(), currentPage, mQueryType,
                            mTarget != null ? mTarget.getId() : "", "");
                }

            }
        });
        // First load; the list is cleared so that a retry through tv_error does not duplicate
        // rows.
        currentPage = 1;
        if (rowsList != null)
            rowsList.clear();
        if (mTarget != null)
            getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                    currentStatus,
                    tv_target_youxianji.getText().toString(), currentPage, mQueryType, mTarget.getId(), "");
        else
            getData(deptCode, deptPeople, et_target_search.getText().toString(), tv_target_leixing.getText().toString(),
                    currentStatus,
                    tv_target_youxianji.getText().toString(), currentPage, mQueryType, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(broad);
    }

    /**
     * Shows a progress dialog until the callback runs; targetId and missionId go to the server
     * unchanged, and callers pass an empty string when there is no target.
     */
    private void getData(String deptcode, String deptuser, String keycode, String type, String state, String level, int page, int queryType, String targetId, String missionId) {
        Utility.showProgressDialog(this, "请稍后...");
        ServerUtil.getMissionList(this, deptcode, deptuser, keycode, type, state, level, page, queryType, targetId, missionId, new DataCallback<TaskListBean>() {
            @Override
            public void processData(int statusCode, TaskListBean paramObject, String json) {
                Utility.dismissProgressDialog();
                // A null response or missing data counts as a failure and leaves the loaded rows
                // unchanged.
                if (paramObject != null && paramObject.getData() != null) {
                    if (paramObject.isSuccess()) {
                        // Only a pull-to-refresh clears here; other callers clear rowsList
                        // themselves before the request.
                        if (isRefresh)
                            rowsList.clear();

                        tv_error.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                        rowsList.addAll(paramObject.getData().getRows());
                        // Recorded for the load-more check; a page of 10 or more lets the next
                        // scroll to the end fetch again.
                        currentSize = paramObject.getData().getRows().size();
                        adapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh spinner; each branch below does the same so it
                        // never stays spinning.
                        recycleView.onRefreshComplete();
                    } else {
                        Toast.makeText(TaskListActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                        tv_error.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                        recycleView.onRefreshComplete();
                    }
                } else {
                    TargetUtil.showErrorToast(TaskListActivity.this);
                    tv_error.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                    recycleView.onRefreshComplete();
                }
            }
        });
    }


    /**
     * Applies task updates broadcast on "com.alneren.wisdomtourbusiness.taskupdate" to the rows
     * already loaded, without refetching.
     */
    class TaskListUpdateBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a TaskEntity under "taskupdate" are ignored.
            Object extra = intent.getSerializableExtra("taskupdate");
            if (!(extra instanceof TaskEntity)) {
                return;
            }
            TaskEntity updateEntity = (TaskEntity) extra;
            // Rows are matched by id; only the first match is changed.
            for (int i = 0; i < rowsList.size(); i++) {
                if (rowsList.get(i).getId().equals(updateEntity.getId())) {
                    // In the unclaimed list, a task that is now claimed is removed.
                    if (mQueryType == Constants.TASK_DAIRENLING && updateEntity.isClaimd()) {//认领之后，待认领中需删除该任务
                        rowsList.remove(i);
                    } else if (!(updateEntity.getState().equals("20") || updateEntity.getState().equals("21")) || (mQueryType != Constants.TASK_ING && mQueryType != Constants.TASK_DAIRENLING)) {
                        // Keeps the parent type and title from the loaded row.
                        updateEntity.setPtype(rowsList.get(i).getPtype());
                        updateEntity.setPtitle(rowsList.get(i).getPtitle());
                        rowsList.set(i, updateEntity);
                    } else {
                        rowsList.remove(i);
                    }
                    // Stopping right after the change makes removing inside the index loop
                    // harmless.
                    break;
                }
            }
            // Called even when no row matched, which then just redraws the same rows.
            adapter.notifyDataSetChanged();
        }
    }
}
