/*
 * Shows one-word news items as rows with pass and not-pass buttons, paged from the server and
 * inflated into a LinearLayout inside a scroll view. Creating the view wires two listeners and
 * then loads page 1. Pulling down clears the rows and reloads page 1. Scrolling to the bottom
 * moves to the next page while it stays within total. The getData callback stores the page count
 * in total, appends one row per returned item and toggles the empty tip. A row's buttons call
 * checkNew with the item id and a status, and a successful reply hides that row.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;
import com.alneren.wisdomtourbusiness.views.BottomScrollView;
import com.alneren.wisdomtourbusiness.views.NLPullRefreshView;

public class OneWordNewsCheckFragment extends BaseFragment {
    private BottomScrollView mScrollView;
    private NLPullRefreshView mRefreshableView;
    private LinearLayout contentlay;
    /**
     * 1-based page index sent with each request; reset to 1 on refresh, raised at the bottom of
     * the scroll, and stepped back when a later page fails.
     */
    private int pageNum=1;
    private TextView tip_tv;
    /**
     * Page count read from the first page entry of the latest reply; it stays 0 until a reply with
     * items arrives, so a bottom scroll before then makes pageNum 2, finds 2 > 0 and only toasts.
     */
    private int total;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.oneword_fragment, container, false);
        initOneWordUI(rootview);
        return rootview;
    }

    private void initOneWordUI(View rootView) {
        tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
        tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
        mScrollView = (BottomScrollView) rootView.findViewById(R.id.scroll_view_root);
        contentlay = (LinearLayout) rootView.findViewById(R.id.linear_root);
        mRefreshableView = (NLPullRefreshView) rootView.findViewById(R.id.refresh_root);
        mRefreshableView.setRefreshListener(new NLPullRefreshView.RefreshListener() {
            @Override
            public void onRefresh(NLPullRefreshView view) {
                // Rows are removed before the reload because getData only ever appends to
                // contentlay.
                pageNum=1;
                contentlay.removeAllViews();
                getData();
            }
        });
        mScrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {
                if (isBottom) {
                    // pageNum is raised before the check: on page 2 of 3 it becomes 3 and loads,
                    // while on page 3 of 3 it becomes 4 and only the end-of-list toast shows.
                    pageNum++;
                    if (pageNum <= total) {
                        getData();
                    } else {
                        showToastShort("亲，已经到底了");
                    }
                }
            }
        });
        // Initial load of page 1 once both listeners are in place.
        getData();
    }

    /**
     * Requests one page of 10 items with type 0 for the logged-in user's euid. Without a login
     * bean nothing is sent; a toast shows and the pull indicator stops.
     */
    private void getData() {
        if(Utility.getLoginParserBean(getActivity())==null){
            showToastShort("请重新登录！");
            mRefreshableView.finishRefresh();
        }else {
            Utility.showProgressDialog(getActivity(), "加载中...");
            ServerUtil.getOneWordNews(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), "", pageNum, 10, 0, new DataCallback<OneWordNewsParserBean>() {
                @Override
                public void processData(int paramInt, OneWordNewsParserBean paramObject, String errString) {
                    Utility.dismissProgressDialog();
                    // The callback can arrive after the fragment has left its activity; the steps
                    // below inflate views and read resources through it, so they are skipped.
                    if (getActivity() == null) {
                        return;
                    }
                    if (paramObject != null) {
                        if (paramObject.getList() != null) {

                            // total is updated only when the reply carries an item list, and it is
                            // read from the first entry of getPage cast to
                            // ProductsListParser.Page.
                            total = ((ProductsListParser.Page) paramObject.getPage().get(0)).getPageCount();
                            for (OneWordNewsParserBean.OneWordNewsItemParserBean item : paramObject.getList()) {
                                setdata(item);
                            }

                        }
                    } else {
                        // A failed later page steps the index back so the next bottom scroll
                        // requests it again; for example, if page 3 fails, pageNum returns to 2
                        // and the next scroll asks for 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // errString is shown as-is when present; otherwise the generic
                        // not-connected string resource is used.
                        if (Utility.isNotNull(errString))
                            showToastShort(errString);
                        else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                    // The empty tip depends on the row count of contentlay, which covers every
                    // page loaded since the last refresh.
                    if (contentlay.getChildCount() == 0) {
                        tip_tv.setVisibility(View.VISIBLE);
                    } else {
                        tip_tv.setVisibility(View.GONE);
                    }
                    // Stops the pull indicator on every path that reaches here, whether the reply
                    // held data or failed.
                    mRefreshableView.finishRefresh();
                }

                // Builds one row for an item; item and view are final so the button listeners can
                // pass the id and hide this exact row.
                private void setdata(final OneWordNewsParserBean.OneWordNewsItemParserBean item) {
                    final View view = View.inflate(getActivity(), R.layout.oneword_canexpend_item, null);
                    TextView title = (TextView) view.findViewById(R.id.item_title);
                    TextView from_tv = (TextView) view.findViewById(R.id.from_tv);
                    TextView antor_tv = (TextView) view.findViewById(R.id.antor_tv);
                    TextView date_tv = (TextView) view.findViewById(R.id.date_tv);
                    TextView content_detail = (TextView) view.findViewById(R.id.content_detail);
                    TextView not_pass = (TextView) view.findViewById(R.id.not_pass);
                    TextView pass = (TextView) view.findViewById(R.id.pass);
                    title.setText(item.getAwn_Titile());
                    content_detail.setText(item.getAwn_Content());
                    from_tv.setText(item.getAwn_InfoSource());
                    antor_tv.setText(item.getAwn_Author());
                    // The create time goes through Utility.getDefineDateTime twice, first with the
                    // pattern yyyyMMddHHmmss and then with yyyy-MM-dd, and the result is the shown
                    // date.
                    date_tv.setText(Utility.getDefineDateTime(Utility.getDefineDateTime(item.getAwn_CreateTime(), "yyyyMMddHHmmss"), "yyyy-MM-dd"));
                    not_pass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Not-pass sends status 2 and pass sends status 1, each with the row
                            // so it can be hidden on success.
                            checkNew(item.getAwn_Id(), 2, view);
                        }
                    });
                    pass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkNew(item.getAwn_Id(), 1, view);
                        }
                    });
                    // Rows are appended in the order the reply lists them.
                    contentlay.addView(view);
                }
            });
        }
    }

    /**
     * Sends a status for one item and shows a progress dialog until the server answers. On an
     * error code of "0" it hides the given row in place, leaving it a child of contentlay. Any
     * other reply shows the server's error message. A null reply shows the callback's message, or
     * the not-connected string when that message is empty.
     */
    private void checkNew(String id, int status, final View view) {
        Utility.showProgressDialog(getActivity(), "正在处理...");
        ServerUtil.getCheckOneWordNews(getActivity(), id, status, new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int paramInt, BaseParserBean paramObject, String errCode) {
                Utility.dismissProgressDialog();
                if (paramObject != null) {
                    if ("0".equals(paramObject.getErrorCode())) {
                        showToastShort("处理完成！");
                        view.setVisibility(View.GONE);
                    } else {
                        showToastShort(paramObject.getErrorMsg());
                    }
                } else {
                    if (Utility.isNotNull(errCode))
                        showToastShort(errCode);
                    else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }
        });
    }
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
