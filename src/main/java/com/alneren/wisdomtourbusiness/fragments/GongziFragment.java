/*
 * Lists the logged-in user's salary entries for the time and ID given to the constructor, in a
 * pull-to-refresh list. initLostInfoUI builds the list, gives list to the adapter and starts the
 * first getData. Pulling to refresh clears list and fetches again. getData returns early without a
 * login; otherwise it appends the reply's rows to list and shows or hides the empty tip. Reaching
 * the last item fetches again only while pageNum is below total.
 */
package com.alneren.wisdomtourbusiness.fragments;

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
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.GongziParserBean;

import java.util.ArrayList;
import java.util.List;

public class GongziFragment extends BaseFragment {

    private int pageNum = 1;
    private final String time, ID;
    private int total;
    private TextView tip_tv;
    private CommonAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private List<GongziParserBean.GongziParserItemBean> list;

    /**
     * Chains to the two-argument form with both query values null.
     */
    public GongziFragment() {
        this(null, null);
    }

    public GongziFragment(String time, String ID) {
        this.time = time;
        this.ID = ID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_listview, container,
                false);
        initLostInfoUI(rootView);
        return rootView;
    }

    private void initLostInfoUI(View rootView) {
        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        mPullRefreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_refresh_list);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Do work to refresh the list here.
                        String label = DateUtils.formatDateTime(getActivity(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel("\n" + label);
                        // Clearing here is what keeps a refresh from doubling the rows, since
                        // getData only appends.
                        list.removeAll(list);
                        mAdapter.notifyDataSetChanged();
                        getData();
                    }
                });
        // The adapter is given list before the first fetch, so the rows appended later are what it
        // shows after notifyDataSetChanged.
        mAdapter = new CommonAdapter(getActivity(), 80);
        list = new ArrayList<GongziParserBean.GongziParserItemBean>();
        mAdapter.setContent(list);
        mPullRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        if (pageNum >= total) {
                            Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // Moves on to the next page number before asking for data again.
                            pageNum += 1;
                            getData();
                        }
                    }
                });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView
                .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                    }
                });

        getData();
    }

    /**
     * Asks for salary data for the login's euid with time and ID. The reply is appended, so
     * callers that want a replacement clear list first.
     */
    private void getData() {
        // Without a login (an expired session, say) nothing is asked for.
        if (Utility.getLoginParserBean(getActivity()) == null) {
            showToastShort("请重新登录！");
            // The early return skips the callback that would normally end the pull, so the
            // indicator is stopped here instead.
            mPullRefreshListView.onRefreshComplete();
            return;
        }
        Utility.showProgressDialog(getActivity(), "加载中...");
        ServerUtil.SearchGongZi(getActivity(), Utility.getLoginParserBean(
                        getActivity()).getEuid(), time, ID,
                new DataCallback<GongziParserBean>() {

                    @Override
                    public void processData(int statusCode, GongziParserBean paramObject, String errString) {
                        // Dismissed first, so the dialog closes on failure as well as on success.
                        Utility.dismissProgressDialog();
                        if (paramObject != null) {
                            list.addAll(paramObject.getData());
                        } else if (getActivity() != null) {
                            // The reply may come after the user has left the screen.
                            if (Utility.isNotNull(errString))
                                showToastShort(errString);
                            else
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                        }

                        // The tip follows all rows gathered so far: a failed request after earlier
                        // rows leaves those rows shown and the tip hidden.
                        if (list.size() != 0)
                            tip_tv.setVisibility(View.GONE);
                        else
                            tip_tv.setVisibility(View.VISIBLE);
                        // Ends the pull indicator and redraws after every reply, whether it
                        // succeeded or failed.
                        if (mPullRefreshListView != null && mAdapter != null) {
                            mPullRefreshListView.onRefreshComplete();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}
