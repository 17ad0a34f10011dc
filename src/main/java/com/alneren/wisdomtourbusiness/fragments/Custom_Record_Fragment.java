/*
 * Shows one user's consumption records for one calendar month in a pull-to-refresh list, and
 * reloads whenever the month changes or the user pulls down. Its inputs are the user name read
 * from the main shared preferences and the month string in time, formatted as yyyy年MM月. getData
 * turns that month into a first-day-to-last-day range and calls ServerUtil.GetCustom_Records. The
 * callback replaces the contents of the list object that mAdapter was given and then notifies the
 * adapter. Month changes come from the picker and the two arrow views that initslelctedTimeUI sets
 * up through base-class helpers, and each of them hands back a new month string.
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
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.Custom_RecordsBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @filename: Custom_Record_Fragment
 * @Description:消费记录
 */

public class Custom_Record_Fragment extends BaseFragment{

    private PullToRefreshListView mPullRefreshListView;
    private CommonAdapter mAdapter;
    /**
     * This same object is handed to mAdapter through setContent. It must be changed in place,
     * never reassigned, or the adapter would keep showing the old rows.
     */
    private ArrayList<Custom_RecordsBean.Custom_RecordsBeanItem> list;
    private static final String TAG = "NetUtil";
    private int pageNum = 1,total;
    private String time;
    private TextView tiptv;
    private String userName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.custom_record, container, false);
        userName = Utility.getStringFromMainSP(getActivity(),
                "SP_MAIN_USERNAME");
        // This must run before the getData call at the end of onCreateView, because it fills time
        // and getData parses that string.
        initslelctedTimeUI(rootView);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        tiptv = (TextView) rootView.findViewById(R.id.tip_tv);
        tiptv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                pageNum = 1;
                getData();
            }
        });
        // The adapter gets the empty list before the ListView is given the adapter, so the first
        // callback only has to fill the list and notify.
        mAdapter = new CommonAdapter(getActivity(), 12);
        list = new ArrayList<Custom_RecordsBean.Custom_RecordsBeanItem>();
        mAdapter.setContent(list);
        // Add an end-of-list listener
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the end only shows a toast. Each getData request covers the whole month
                // and sends no page number, so there is nothing further to fetch.
                Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
            }
        });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    }

                });
        // The first load uses the current month, set in initslelctedTimeUI, and the user name read
        // above.
        getData();
        return rootView;
    }

    // selected time ui
    private void initslelctedTimeUI(View rootview) {
        // Starts at the current month. For the third month of a year the string ends in 03月, which
        // getData later extends with 01日 to parse the first day.
        time = Utility.getDefineDateTime(System.currentTimeMillis(),
                "yyyy年MM月");
        final TextView time_tv = (TextView) rootview.findViewById(R.id.time_tv);
        inittimeSelectedView(rootview, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker and both arrows share the same three steps: store the new month, show
                // it and reload. Their fail callbacks are empty, so a failed pick leaves both the
                // month and the list unchanged.
                showExitGameAlert((TextView) v, new DataBack() {

                    @Override
                    public void getdataBack(Object data) {
                        // The returned value must follow the yyyy年MM月 pattern, because getData
                        // appends "01日" and parses the result with yyyy年MM月dd日.
                        time = data.toString();
                        time_tv.setText(time);
                        getData();
                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });
        showtimeSelectedView_leftArrow(rootview, false, new DataBack() {

            @Override
            public void getdataBack(Object data) {
                time = data.toString();
                time_tv.setText(time);
                getData();
            }

            @Override
            public void fail() {

            }
        });
        showtimeSelectedView_rightArrow(rootview, false, new DataBack() {

            @Override
            public void getdataBack(Object data) {
                time = data.toString();
                time_tv.setText(time);
                getData();
            }

            @Override
            public void fail() {

            }
        });
    }


    private void getData(){
        Utility.showProgressDialog(getActivity(),"加载中...");

        // The range runs from the first to the last day of the selected month.
        // Both ends are reformatted as yyyyMMdd for the request.
        long BDatelong = Utility.getDefineDateTime(time+"01日","yyyy年MM月dd日");
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(BDatelong);
        // getActualMaximum gives the length of that particular month. For February of a leap year
        // it returns 29, so the end moves to the 29th; for April it returns 30.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        long EDatelong = end.getTimeInMillis();

        // Both ends are sent as whole days, so only their dates matter and the time of day carried
        // over from the parsed start is dropped. For a February in a leap year the range runs from
        // the 01 date to the 29 date of that month.
        ServerUtil.GetCustom_Records(getActivity(), userName, Utility.getDefineDateTime(BDatelong, "yyyyMMdd"), Utility.getDefineDateTime(EDatelong, "yyyyMMdd"), new DataCallback<Custom_RecordsBean>() {
            @Override
            public void processData(int statusCode, Custom_RecordsBean paramObject, String json) {
                Utility.dismissProgressDialog();
                // A non-null bean with non-null data counts as success. An empty data list still
                // counts, and it swaps the list for the tip text instead of showing an empty list.
                if (paramObject != null && paramObject.getData() != null) {
                    // Clearing before refilling replaces the previous month's rows. On failure
                    // this branch is skipped, so the old rows stay on screen.
                    list.removeAll(list);
                    list.addAll(paramObject.getData());
                    if(list.size()==0){
                        mPullRefreshListView.setVisibility(View.GONE);
                        tiptv.setVisibility(View.VISIBLE);
                    }else{
                        mPullRefreshListView.setVisibility(View.VISIBLE);
                        tiptv.setVisibility(View.GONE);
                    }
                } else {
                    // The reply can arrive after the fragment has left its activity; in that case
                    // no toast is shown, because there is no context to show it with.
                    if (getActivity() != null) {
                        // Text returned by the server is shown when it is non-empty; otherwise the
                        // generic network message from resources is used.
                        if (Utility.isNotNull(json)) {
                            Toast.makeText(getActivity(), json,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.net_not_connect),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // This runs on both success and failure, so the pull-to-refresh spinner always
                // stops and the adapter redraws from the current list.
                mPullRefreshListView.onRefreshComplete();
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
