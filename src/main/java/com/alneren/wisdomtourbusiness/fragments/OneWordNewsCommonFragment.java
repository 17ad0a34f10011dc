/*
 * Shows one-word news items of a chosen type in a pull-to-refresh ListView, backed by a
 * CommonAdapter over a list this fragment owns. The type is passed to the constructor, kept in the
 * arguments and read back in onCreateView. It is sent with each request and also picks the detail
 * screen opened on item click. Pulling down reloads page 1, and reaching the last item loads the
 * next page while pages remain. The getData callback clears the list on page 1, appends the
 * returned items, updates total and refreshes the adapter and empty tip.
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
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;

import java.util.ArrayList;
import java.util.List;

public class OneWordNewsCommonFragment extends BaseFragment {
    private PullToRefreshListView mPullRefreshListView;
    private CommonAdapter mAdapter;
    private List<OneWordNewsParserBean.OneWordNewsItemParserBean> list;
    private int total;
    private int pageNum = 1;
    private TextView tip_tv;
    /**
     * Request type and click-routing key; only 0, 1 and 2 open a detail screen.
     */
    private int type=0;

    public OneWordNewsCommonFragment(int type) {
        this.type = type;
        // Kept in the arguments for a fragment that the system re-creates.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * No-argument constructor that Android uses to re-create the fragment; type then comes only
     * from the arguments.
     */
    public OneWordNewsCommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // type is taken from the arguments rather than the field, so a re-created fragment keeps
        // the value given at construction.
        type = getArguments().getInt("type");
        View rootView = inflater.inflate(R.layout.common_listview, container, false);
        initKaoqingList(rootView);
        return rootView;
    }

    private void initKaoqingList(View rootView) {
        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);
                // Resetting to page 1 makes the callback empty the list before adding, so a
                // refresh replaces the rows instead of appending them.
                pageNum = 1;
                getData();
            }
        });
        // The adapter holds the same list instance the callback fills, so changes appear after
        // notifyDataSetChanged.
        mAdapter = new CommonAdapter(getActivity(), 34);
        list = new ArrayList<>();
        mAdapter.setContent(list);
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // With total 3, pageNum 2 advances to 3 and loads, while pageNum 3 only toasts;
                // before any reply total is 0, so this always toasts.
                if (pageNum >= total) {
                    Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum++;
                    getData();
                }
            }
        });
        // The adapter and context menu go on the inner ListView wrapped by the pull-to-refresh
        // view.
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the header row the pull-to-refresh list puts at position 0.
                // Type 0 starts the detail screen for a result with request code 0x2f, and types 1
                // and 2 start it plainly with different KEY_FROM values.
                switch (type) {
                    case 0:
                        startActivityForResult(new Intent(getActivity(), CommonSecondActivity.class).putExtra("KEY_FROM", 50).putExtra("KEY_ID", list.get(position - 1).getAwn_Id()), 0x2f);
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), CommonSecondActivity.class).putExtra("KEY_FROM", 48).putExtra("KEY_ID", list.get(position - 1).getAwn_Id()));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), CommonSecondActivity.class).putExtra("KEY_FROM", 49).putExtra("KEY_ID", list.get(position - 1).getAwn_Id()));
                        break;
                }
            }
        });
        getData();
    }

    private void getData() {
        // Without a login bean no request is sent, and onRefreshComplete stops a pull that may be
        // in progress.
        if(Utility.getLoginParserBean(getActivity())==null){
            showToastShort("请重新登录！");
            mPullRefreshListView.onRefreshComplete();
        }else {
            Utility.showProgressDialog(getActivity(), "加载中...");
            ServerUtil.getOneWordNews(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), "", pageNum, 10, type, new DataCallback<OneWordNewsParserBean>() {
                @Override
                public void processData(int paramInt, OneWordNewsParserBean paramObject, String errString) {
                    Utility.dismissProgressDialog();
                    if (paramObject != null) {
                        // Only page 1 clears the list; later pages append to what is already
                        // shown.
                        if (pageNum == 1) {
                            list.removeAll(list);
                        }
                        // total changes only when the reply carries at least one page entry, so a
                        // reply without one leaves the previous count in place.
                        if (paramObject.getPage() != null && paramObject.getPage().size() > 0) {
                            total = ((ProductsListParser.Page) paramObject.getPage().get(0)).getPageCount();
                        }
                        // A reply with no item list shows a read-failure toast and keeps the
                        // current rows and pageNum.
                        if (paramObject.getList() == null) {
                            Toast.makeText(getActivity(), "读取数据失败", Toast.LENGTH_SHORT).show();
                        } else {
                            list.addAll(paramObject.getList());
                        }
                    } else {
                        // A failed later page steps the index back, so the next last-item event
                        // requests the same page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // The toast needs the activity, which may be gone by the time the reply
                        // arrives.
                        if (getActivity() != null) {
                            if (Utility.isNotNull(errString))
                                Toast.makeText(getActivity(), errString, Toast.LENGTH_SHORT).show();
                            else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // The empty tip reflects the whole accumulated list, not only the latest page.
                    if (list.size() == 0) {
                        tip_tv.setVisibility(View.VISIBLE);
                    } else {
                        tip_tv.setVisibility(View.GONE);
                    }
                    // Ends the refresh animation and redraws the list from the updated content.
                    if (mPullRefreshListView != null) {
                        mPullRefreshListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
