/*
 * Lists the rules of one type in a pull-to-refresh list and reports taps on them through
 * onButtonClick. The constructor fixes typeId and the title. initSelectRuleFragmentUI wires the
 * back button and the refresh, end-of-list and item-click listeners, then calls getData for the
 * first load. getData fetches the type's rules from the server once and caches the response in
 * parserBean. While that cache is set, later calls append the cached items to the list again
 * instead of asking the server. Refresh and the back button clear the cache, so the next getData
 * goes back to the server.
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
import com.alneren.wisdomtourbusiness.domains.RuleOfTypeParserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类详细法规
 */

public class Rule_DetailRuleFragment extends BackHandledFragment {

    private PullToRefreshListView mPullRefreshListView;

    /**
     * Page counter checked against total by the end-of-list listener; refresh resets it to 1.
     */
    private int pageNum = 1;
    private int total;
    private TextView tip_tv;
    /**
     * Last server response. While it is non-null, getData reuses it instead of making a request.
     */
    private RuleOfTypeParserBean parserBean;
    /**
     * Rows shown by the list, in the order getData appended them.
     */
    private List<RuleOfTypeParserBean.RuleOfTypeItemParserBean> list;
    private final String typeId;
    private CommonAdapter mAdapter;
    private WebCommonFragment.OnButtonClick onButtonClick;
    private final String Name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_resultlist, container, false);


        initSelectRuleFragmentUI(rootView);

        return rootView;
    }

    public Rule_DetailRuleFragment(String typeId, String name) {

        this.typeId = typeId;
        this.Name = name;
    }

    private void initSelectRuleFragmentUI(View rootView) {

        TextView Back = (TextView) rootView.findViewById(R.id.back_btn);

        Back.setVisibility(View.VISIBLE);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing parserBean means that, if this fragment's view is built again, getData
                // makes a fresh request instead of reusing the old response.
                getFragmentManager().popBackStack();
                parserBean = null;

            }
        });
        TextView Right_tv = (TextView) rootView.findViewById(R.id.title_tv);

        Right_tv.setText(Name);

        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");


        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("\n" + label);
                // Resets paging, drops the cache and empties the list before calling getData. The
                // reload therefore starts from a blank list with a new request, instead of
                // appending the cached items.
                pageNum = 1;
                parserBean = null;
                list.removeAll(list);
                mAdapter.notifyDataSetChanged();
                getData();

            }
        });

        mAdapter = new CommonAdapter(getActivity(), 77);

        list = new ArrayList<>();

        // list is created once and handed to the adapter. Later code changes it in place and calls
        // notifyDataSetChanged instead of passing in a new list.
        mAdapter.setContent(list);

        mPullRefreshListView.setOnLastItemVisibleListener(
                new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {

                        // Once pageNum reaches total, a toast says the end has been reached.
                        // Otherwise the counter grows and getData runs; with parserBean still set,
                        // that appends the cached items rather than fetching a page.
                        if (pageNum >= total) {
                            Toast.makeText(getActivity(), "亲，已经到底了",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            pageNum++;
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


                // The click position is shifted down by one before the adapter lookup, to match
                // the pull-to-refresh list's leading header row; position 1 reads adapter item 0.
                RuleOfTypeParserBean.RuleOfTypeItemParserBean itemParserBean = (RuleOfTypeParserBean.RuleOfTypeItemParserBean) mAdapter.getItem(position - 1);
                // The clicked item is carried in the view's tag, so the onButtonClick receiver can
                // read it from the View alone. setOnButtonClick must have been called before any
                // row is tapped.
                view.setTag(itemParserBean);
                onButtonClick.onClick(view);
            }
        });


        getData();

    }

    private void getData() {

        if (parserBean == null) {
            Utility.showProgressDialog(getActivity(), "加载中...");


            ServerUtil.GetRuleDetailOfType(getActivity(), typeId, "", new DataCallback<RuleOfTypeParserBean>() {

                @Override
                public void processData(int paramInt, RuleOfTypeParserBean paramObject, String paramString) {
                    // 关闭对话框
                    Utility.dismissProgressDialog();

                    if (paramObject != null) {

                        // The response is cached even when it holds no items, so later getData
                        // calls skip the request in that case too.
                        parserBean = paramObject;

                        if (paramObject.getResult() != null && paramObject.getResult().size() > 0) {

                            list.addAll(paramObject.getResult());
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (Utility.isNotNull(paramString)) {
                            showToastShort(paramString);
                        } else {

                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }

                    // The empty-data tip is shown whenever the list is still empty after the
                    // response, whether the request succeeded or failed.
                    if (list.size() > 0) {

                        tip_tv.setVisibility(View.INVISIBLE);
                    } else {

                        tip_tv.setVisibility(View.VISIBLE);
                    }

                    // 停止刷新
                    if (mPullRefreshListView != null && mAdapter != null) {
                        // Ends the pull-to-refresh spinner after both success and failure.
                        mPullRefreshListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                    }

                }

            });
        } else {


            // The cached branch makes no request, so no dialog is shown and no refresh completion
            // is signalled.
            if (parserBean.getResult() != null && parserBean.getResult().size() > 0) {

                list.addAll(parserBean.getResult());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public WebCommonFragment.OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(WebCommonFragment.OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
}
