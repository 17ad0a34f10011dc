/*
 * Shows one class's door-record students in a pull-to-refresh list, fetched from the server ten
 * rows per page. onCreateView builds the views and starts the first load. getData asks for the
 * current pageNum, and its callback appends the rows to list, recomputes the page count in total
 * and updates the header, the record count and the empty tip. Pulling to refresh or calling
 * refresh resets pageNum to 1 and clears list before fetching, while reaching the last visible
 * item fetches the next page until pageNum reaches total. refresh uses list and mAdapter, so
 * onCreateView must have run first.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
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
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.DoorStudentParserBean;

import java.util.ArrayList;
import java.util.List;

public class DoorSearchOfOneClassFragment extends BackHandledFragment {
    /**
     * A 1-based page index sent with each request; the last-item listener advances it, and a
     * failed later page steps it back.
     */
    private int pageNum = 1;
    private final String className, xiName;
    private String xiId, classId, StateType, time;
    /**
     * The page count from the last successful reply. It stays 0 until one arrives, so before then
     * reaching the list end only shows the end-of-list toast.
     */
    private int total;
    private TextView tip_tv;
    private CommonAdapter mAdapter;
    private TextView xiNametv, recordNums_tv;
    private PullToRefreshListView mPullRefreshListView;
    private List<DoorStudentParserBean.DoorStudentItemParserBean> list;

    public DoorSearchOfOneClassFragment() {
        this(null, null, null, null, null, null);
    }

    public DoorSearchOfOneClassFragment(String className, String xiName, String StateType, String xiId, String classId, String time) {
        this.className = className;
        this.xiName = xiName;
        this.StateType = StateType;
        this.time = time;
        this.xiId = xiId;
        this.classId = classId;
    }

    /**
     * Replaces the state type, time and ids and reloads from page 1; className and xiName keep
     * their constructor values because they are final. Clearing list and notifying the adapter
     * before getData keeps old rows from showing while the request runs.
     */
    public void refresh(String className, String xiName, String StateType, String xiId, String classId, String time) {
        this.StateType = StateType;
        this.time = time;
        this.xiId = xiId;
        this.classId = classId;
        pageNum = 1;
        list.removeAll(list);
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.door_search_result, container, false);
        initDoorSearchOfOneClassUI(rootView);
        return rootView;
    }

    private void initDoorSearchOfOneClassUI(View rootView) {
        recordNums_tv = (TextView) rootView.findViewById(R.id.recordNums_tv);
        xiNametv = (TextView) rootView.findViewById(R.id.xiName);
        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);
                pageNum = 1;
                list.removeAll(list);
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
        mAdapter = new CommonAdapter(getActivity(), 67);
        pageNum = 1;
        total = 0;
        // list is created and given to the adapter before any listener can fire or getData can add
        // to it; every callback here appends to or clears this one list.
        list = new ArrayList<DoorStudentParserBean.DoorStudentItemParserBean>();
        mAdapter.setContent(list);
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // With total at 3, pages 1 to 3 load one by one, and on page 3 this shows the
                // toast instead of asking for page 4.
                if (pageNum >= total) {
                    Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum += 1;
                    getData();
                }
            }
        });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        getData();
    }

    /**
     * Asks for pageNum with a page size of 10, using time, StateType, className and xiId. That 10
     * must match the 10 used when total is computed.
     */
    private void getData() {
        Utility.showProgressDialog(getActivity(), "请稍候...");
        ServerUtil.GetDoorStudentsByClass(getActivity(), time, StateType, className,
                xiId, pageNum, 10, new DataCallback<DoorStudentParserBean>() {
                    @Override
                    public void processData(int paramInt, DoorStudentParserBean paramObject, String paramString) {
                        Utility.dismissProgressDialog();
                        if (paramObject != null) {
                            // Rounds the record count up to whole pages of 10: 25 records give 25
                            // / 10 = 2, plus 1 for the remainder of 5, so 3 pages; 30 records give
                            // exactly 3.
                            total = paramObject.getPage().getRecordCount() % 10 > 0
                                    ? ((paramObject.getPage().getRecordCount() / 10) + 1) : (paramObject.getPage().getRecordCount() / 10);
                            list.addAll(paramObject.getMsg());
                        } else {
                            // Gives back the page that just failed, so the next time the last item
                            // shows, the same page is asked for again.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            // The reply may come after the user has left the screen.
                            if (getActivity() != null) {
                                if (Utility.isNotNull(paramString))
                                    showToastShort(paramString);
                                else
                                    showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }
                        // The record count is only rewritten on success, so a failed request
                        // leaves the previous count in place.
                        xiNametv.setText(xiName + " " + className);
                        if (paramObject != null)
                            recordNums_tv.setText("总共有" + paramObject.getPage().getRecordCount() + "条记录");
                        // The tip follows all rows gathered so far, not this reply, so a failed
                        // later page keeps the earlier rows and the tip hidden.
                        if (list.size() == 0)
                            tip_tv.setVisibility(View.VISIBLE);
                        else
                            tip_tv.setVisibility(View.GONE);
                        // Ends the pull indicator and redraws after every reply, whether or not
                        // the load started from a pull.
                        if (mPullRefreshListView != null && mAdapter != null) {
                            mPullRefreshListView.onRefreshComplete();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
