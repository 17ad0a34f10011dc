/*
 * Pages through door access records filtered by time, state name, class name and si_XiBu, ten
 * records per request, and loads the next page when the end of the list becomes visible. The
 * filters come from the four-argument constructor or from refresh. Both refresh and pull-down
 * reset paging to the first page and clear the rows before fetching again. getData sends pageNum
 * to ServerUtil.GetDoorStudentsByClass. Its callback appends the returned rows to the list shared
 * with mAdapter, recomputes the page count in total, and updates the record-count text and the
 * empty tip.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.annotation.SuppressLint;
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
import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.DoorStudentParserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @filename: DoorFragmentByType
 * @Description:门禁记录查询
 */
public class DoorFragmentByType extends BackHandledFragment {

    private View rootView;
    private PullToRefreshListView mPullRefreshListView;
    private CommonAdapter mAdapter;
    private List<DoorStudentParserBean.DoorStudentItemParserBean> list;
    /**
     * pageNum counts pages from 1. total is the page count taken from the last successful reply,
     * and it stays 0 until the first reply arrives.
     */
    private int pageNum = 1, total;
    private TextView tip_tv,recordNums_tv;

    private String className, aC_StateName, si_XiBu;
    private String time;

    public DoorFragmentByType() {
    }

    /**
     * Stores the four filters before the view exists, so the first getData call in
     * initDoorFragmentByTypeUI already uses them. With the no-argument constructor all four stay
     * null.
     */
    @SuppressLint("ValidFragment")
    public DoorFragmentByType(String time, String aC_StateName, String className,
                              String si_XiBu) {
        this.time = time;
        this.aC_StateName = aC_StateName;
        this.className = className;
        this.si_XiBu = si_XiBu;
    }

    /**
     * Must only be called after onCreateView, because list and mAdapter are created in
     * initDoorFragmentByTypeUI; calling it earlier throws a NullPointerException.
     */
    public void refresh(String time, String aC_StateName, String className,
                        String si_XiBu) {
        this.time = time;
        this.aC_StateName = aC_StateName;
        this.className = className;
        this.si_XiBu = si_XiBu;
        pageNum=1;
        // The list is emptied here because the getData callback appends rather than replaces;
        // without this, rows from the old filters would stay above the new ones.
        list.removeAll(list);
        mAdapter.notifyDataSetChanged();
        showToastShort("刷新的");
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.door_search_result, container, false);
        initDoorFragmentByTypeUI(rootView);
        return rootView;
    }

    private void initDoorFragmentByTypeUI(View rootView) {
        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        recordNums_tv = (TextView) rootView.findViewById(R.id.recordNums_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // The leading newline pushes the timestamp onto its own line under the label text.
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("\n" + label);
                pageNum = 1;
                // Same reset as in refresh, but the current filters are kept.
                list.removeAll(list);
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });

        mAdapter = new CommonAdapter(getActivity(), 67);
        list = new ArrayList<DoorStudentParserBean.DoorStudentItemParserBean>();
        mAdapter.setContent(list);

        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Worked example: with 25 records, total is 3. At page 2 the handler advances to
                // page 3 and fetches it; at page 3 it only shows the toast. Before any reply total
                // is 0, so page 1 already counts as the last page.
                if (pageNum >= total) {
                    Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum++;
                    getData();
                }
            }
        });

        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                    }
                });


        // The first load runs last, once the adapter, the list and all listeners are in place.
        getData();
    }




    private void getData(){
        Utility.showProgressDialog(getActivity(),"加载中...");
        // The page size of 10 here must match the divisor used to compute total in the callback,
        // or the end-of-list check would stop too early or too late.
        ServerUtil.GetDoorStudentsByClass(getActivity(), time, aC_StateName, className, si_XiBu, pageNum, 10, new DataCallback<DoorStudentParserBean>(){

            @Override
            public void processData(int statusCode, DoorStudentParserBean paramObject, String json) {
                Utility.dismissProgressDialog();
                // total is the record count divided by 10, rounded up. For example, 25 gives 25 /
                // 10 + 1 = 3, 20 gives 2, and 0 gives 0.
                if (paramObject!= null) {
                    // 10 records per page
                    total = paramObject.getPage().getRecordCount() % 10 > 0 ? (paramObject
                            .getPage().getRecordCount() / 10 + 1) : paramObject
                            .getPage().getRecordCount() / 10;
                    list.addAll(paramObject.getMsg());
                } else {
                    // A failed request undoes the increment made in onLastItemVisible, so the next
                    // attempt asks for the same page again. pageNum never drops below 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    // The reply may come after the user has left the screen.
                    if (getActivity() != null) {
                        if (ElementUtil.isNotNull(json)) {
                            showToastShort(json);
                        }else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }

                }
                // The count text changes only on success; after a failure it keeps the previous
                // total.
                if (paramObject != null) {
                    recordNums_tv.setText("总共有"+paramObject.getPage().getRecordCount()+"条记录");
                }
                // The tip depends on all the rows gathered so far, so a failed later page still
                // leaves the earlier pages visible.
                if (list.size() == 0) {
                    tip_tv.setVisibility(View.VISIBLE);
                } else {
                    tip_tv.setVisibility(View.GONE);
                }
                if(mPullRefreshListView!=null && mAdapter!=null)
                {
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
