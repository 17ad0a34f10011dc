/*
 * Shows a scoring screen: it fetches scoring items either by content or by keywords and lists each
 * one as an expandable group whose single child holds the score range. The constructor fixes
 * content and keywords. GetData chooses the request depending on whether keywords is empty, and
 * both responses go to SetDataUI. SetDataUI builds the groups, sets the adapter, and routes the
 * adapter's three button listeners to onButtonClick. An empty result shows a toast and leaves
 * through Back, which finishes the activity when this is the last back-stack entry.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.AnimateExpendListAdapter;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.EtiquetteItemsByContentParserBean;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共第二层界面
 */

public class RuleNextDetailFragment extends BackHandledFragment {


    /**
     * Text appended to every group title. It starts as the constructor value; on the keywords path
     * it is replaced by the first result's ES_Content before the list is built.
     */
    private String content;
    /**
     * Chooses the request in GetData. When Utility.isNull reports it empty, items are looked up by
     * content; otherwise they are looked up by keywords.
     */
    private final String keywords;
    private View rootView;
    private WebCommonFragment.OnButtonClick onButtonClick;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rule_next_detail, container, false);
        initUseGuideUI(rootView);
        return rootView;
    }

    /**
     * Both values are only stored here. GetData reads them when onCreateView runs, so they cannot
     * be changed afterwards to affect the request.
     */
    public RuleNextDetailFragment(String content, String keywords) {
        this.content = content;
        this.keywords = keywords;
    }

    private void initUseGuideUI(View rootView) {
        TextView Back = (TextView) rootView.findViewById(R.id.back_btn);
        Back.setVisibility(View.VISIBLE);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 判断FragmentManager的回退栈
                Back();

            }
        });

        TextView title = (TextView) rootView.findViewById(R.id.title_tv);

        title.setText("评分");

        GetData();


    }

    /**
     * Counts entries on the activity's support fragment manager. With one entry or none, the
     * activity is finished instead of popping; otherwise the top entry is popped.
     */
    private void Back() {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void GetData() {
        Utility.showProgressDialog(getActivity(), "加载中...");


        // Both branches show the progress dialog opened above and dismiss it first thing in their
        // callbacks.
        if (Utility.isNull(keywords)) {

            ServerUtil.GetEtiquetteItemsByContent(getActivity(), content, "",
                    new DataCallback<EtiquetteItemsByContentParserBean>() {

                        @Override
                        public void processData(int paramInt, EtiquetteItemsByContentParserBean paramObject,
                                                String paramString) {
                            Utility.dismissProgressDialog();

                            if (paramObject != null) {

                                // A response with no items counts as no data: a toast appears and
                                // the screen goes back at once, so SetDataUI is never given an
                                // empty list.
                                if (paramObject.getResult() == null || paramObject.getResult().size() == 0) {

                                    showToastShort("没有相关数据");
                                    Back();
                                } else {
                                    SetDataUI(paramObject);
                                }

                            } else {
                                // A null bean means the request failed. The server's message is
                                // shown if it sent one, otherwise the generic no-network text.
                                if (Utility.isNotNull(paramString)) {
                                    showToastShort(paramString);
                                } else {
                                    showToastShort(getResources().getString(R.string.net_not_connect));
                                }
                            }
                        }
                    });

        } else {


            ServerUtil.GetRuleDetailOfTypeByKeyWords(getActivity(), keywords,
                    new DataCallback<EtiquetteItemsByContentParserBean>() {

                        @Override
                        public void processData(int paramInt, EtiquetteItemsByContentParserBean paramObject,
                                                String paramString) {
                            Utility.dismissProgressDialog();

                            if (paramObject != null) {

                                if (paramObject.getResult() == null || paramObject.getResult().size() == 0) {

                                    showToastShort("没有相关数据");
                                    Back();
                                } else {
                                    // Only the first result's ES_Content is taken, and SetDataUI
                                    // appends that one text to every group's title.
                                    content = paramObject.getResult().get(0).getES_Content();
                                    SetDataUI(paramObject);
                                }

                            } else {
                                if (Utility.isNotNull(paramString)) {
                                    showToastShort(paramString);
                                } else {
                                    showToastShort(getResources().getString(R.string.net_not_connect));
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Builds one GroupItem per result, in result order. Each title is ES_Explain, a comma, then
     * content, so explain "A" with content "B" gives "A,B". depNo holds the item's ES_ID.
     */
    protected void SetDataUI(EtiquetteItemsByContentParserBean paramObject) {


        final List<GroupItem> items = new ArrayList<>();

        for (int i = 0; i < paramObject.getResult().size(); i++) {

            GroupItem item = new GroupItem();

            item.title = paramObject.getResult().get(i).getES_Explain() + "," + content;

            item.depNo = paramObject.getResult().get(i).getES_ID();

            // Runs exactly once, so each group gets one child. Its title is the minimum and
            // maximum score joined by a comma, so 60 and 100 give "60,100", and its tel holds the
            // same ES_ID as the group.
            for (int j = 0; j < 1; j++) {

                ChildItem child = new ChildItem();
                child.title = paramObject.getResult().get(i).getES_MinScore() + "," + paramObject.getResult().get(i).getES_MaxScore();
                child.tel = paramObject.getResult().get(i).getES_ID();
                item.items.add(child);
            }

            items.add(item);
        }


        // A new adapter and new listeners are made on every call, replacing whatever the list view
        // held before.
        final AnimatedExpandableListView expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.list);
        final AnimateExpendListAdapter adapter = new AnimateExpendListAdapter(getActivity(), 78);
        adapter.setData(items);

        expandableListView.setAdapter(adapter);

        // In order to show animations, we need to use a custom click handler
        // for our ExpandableListView.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the click, so only the animated expand or collapse runs.
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v,
                                        int groupPosition, final long id) {

                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });


        // All three listeners forward to the same onButtonClick, so setOnButtonClick must be
        // called before any of the adapter's buttons can be pressed. The receiver can tell the
        // buttons apart only by the View it is passed.
        adapter.setPingfenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onClick(view);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onClick(view);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onClick(view);
            }
        });
    }

    public WebCommonFragment.OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(WebCommonFragment.OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Returns false, so this fragment does not claim the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
