/*
 * Lets the user pick staff members, grouped by department, from an animated two-level list and
 * hand the picks to the host activity. Creating the view fetches the department list through
 * ServerUtil, turns each department into a GroupItem for the adapter, and loads the first
 * department's staff straight away. Other departments load their staff on their first click
 * through getDepNoData, which fills the group's children and then expands it. Child clicks toggle
 * a selected flag and keep itemssss in step with it. Tapping the right title view sends itemssss
 * to the host through CallBackValue, which onAttach requires the host to implement.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.domains.PushMessageContentParser;
import com.alneren.wisdomtourbusiness.domains.PushMessageParser;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息发布二级可扩展ExpendFragment
 */

public class PushMessageFragment  extends BaseFragment {

    private AnimatedExpandableListView expandableListView;
    private AnimateExpendListAdapter adapter;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    private TextView right_tv;
    public CallBackValue callBackValue;
    private List<PushMessageParser.PushMessageItemParser> typedata;

    private List<PushMessageContentParser.PushMessageContentItemParser> contentdata;

    /**
     * Staff picked so far across all departments, in the order they were selected. Toggling a
     * child off removes it, and this is the list the right-hand view sends to the host.
     */
    public List<ChildItem> itemssss=new ArrayList<>();
    /**
     * One GroupItem per department, in the order the server returned them. Group positions in the
     * list view index into this list, and the adapter is given it to display.
     */
    public final List<GroupItem> items = new ArrayList<GroupItem>();

    public List<String> selectedtab=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.mycommonexpendlistview, container, false);

        initPushMessageFragmentUI(rootview);

        Log.i("pushaaaaaaa", "进来准备回调了啊啊");
        return rootview;
    }

    /**
     * Runs before onCreateView, so callBackValue is set before any click can reach
     * SendMessageValue. A host that does not implement CallBackValue makes the cast throw
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity (CommonFirstActivity) implements CallBackValue and takes the chosen staff.
        callBackValue= (CallBackValue) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initPushMessageFragmentUI(View rootView) {

        expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.list);

        right_tv = (TextView) rootView.findViewById(R.id.Right_tv);

        adapter = new AnimateExpendListAdapter(getActivity(), 83);

        // The dialog is dismissed at the start of the response callback, whether the request
        // succeeded or not.
        Utility.showProgressDialog(getActivity(), "加载中...");


        ServerUtil.GetDepartList( getActivity(),new DataCallback<PushMessageParser>() {

            @Override
            public void processData(int paramInt, PushMessageParser paramObject, String paramString) {
                //关闭对话框
                Utility.dismissProgressDialog();

                // A null parser means the request failed. The else branch shows the server's
                // message if one came back, or else the generic no-network text.
                if (paramObject != null) {

                    for (PushMessageParser.PushMessageItemParser item : paramObject.getResult()) {
                        GroupItem groupItem = new GroupItem();
                        groupItem.title = item.getD_Name();
                        groupItem.depNo=item.getD_Num();
                        items.add(groupItem);

                    }

                    adapter.setData(items);

                    expandableListView.setAdapter(adapter);

                    // load the staff of the first department right away
                    if(paramObject.getResult().size()>0&&items.size()>0){
                        // Group 0 is passed by index so the staff callback can expand it once the
                        // data arrives. The two size checks keep an empty department list from
                        // reaching get(0).
                        getDepNoData(paramObject.getResult().get(0).getD_Num(),items.get(0),0);
                    }


                } else {
                    // getResources needs an attached fragment, so no toast is shown if the
                    // fragment has already been detached by the time the response arrives.
                    if (getActivity() != null) {
                        if (Utility.isNotNull(paramString)) {
                            showToastShort(paramString);
                        } else {

                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }


            }
        });


        // set the click listener for the ExpandableListView
        expandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    // The list view's built-in expand and collapse is replaced here, so that
                    // groups open and close with animation and staff can be fetched on demand.
                    @Override
                    public boolean onGroupClick(final ExpandableListView parent,
                                                final View v, int groupPosition, final long id) {

                        // Opening a group first collapses every group, so at most one department
                        // is open at a time.
                        if (!expandableListView.isGroupExpanded(groupPosition)) {
                            int groupCount = adapter.getGroupCount();
                            for (int i = 0; i < groupCount; i++) {

                                expandableListView.collapseGroup(i);
                            }
                            // An empty child list means this department's staff have not been
                            // fetched yet. getDepNoData fetches them and expands the group in its
                            // callback. A group whose items is null takes the else branch and is
                            // expanded as it is.
                            if (adapter.getGroup(groupPosition).items != null && adapter.getGroup(groupPosition).items.size() == 0) {
                                getDepNoData(adapter.getGroup(groupPosition).depNo, adapter.getGroup(groupPosition), groupPosition);
                            } else {

                                expandableListView.expandGroupWithAnimation(groupPosition);

                            }
                        } else {
                            expandableListView
                                    .collapseGroupWithAnimation(groupPosition);
                        }
                        // Returning true consumes the click, so the list's own non-animated expand
                        // or collapse does not also run.
                        return true;
                    }

                });


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                ChildItem child = adapter.getChild(groupPosition, childPosition);

                // The flag is flipped on the server item held by the ChildItem.
                // notifyDataSetChanged below redraws the rows after the change.
                child.pushMessageItem.setSelected(!child.pushMessageItem.isSelected());


                adapter.notifyDataSetChanged();

                // Selecting adds the child to itemssss; deselecting removes it.
                if (child.pushMessageItem.isSelected()) {

                    child.pushMessageItem.setTI_Euid(child.title);
                    child.pushMessageItem.setTI_Euid(child.tel);
                    itemssss.add(child);
                } else {
                    itemssss.remove(child);
                }
                // The toast text is the child position followed directly by the name, so position
                // 2 and name "Li" give "2Li".
                showToastShort(childPosition + child.title);
                return false;
            }
        });

        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the itemssss list object itself, not a copy made here, so later toggles
                // act on the same list the host received.
                callBackValue.SendMessageValue(itemssss);

                Log.i("v的值", "" + v);
            }
        });
    }

    /**
     * Fetches the staff of department DepNo and rebuilds groupItem's children from the response:
     * one ChildItem per employee, with the name as title and TI_Euid as tel. It then expands
     * groupPosition with animation. groupItem and groupPosition must refer to the same group,
     * because the children go into one and the expansion targets the other. On failure the
     * children stay unchanged and the group is not expanded.
     */
    private void getDepNoData(String DepNo, final GroupItem groupItem, final int groupPosition) {

                    ServerUtil.GetDepartStaffList(
                        getActivity(),
                        DepNo,
                        "",
                        "",
                        new DataCallback<PushMessageContentParser>() {

                            @Override
                            public void processData(int paramInt,
                                                    PushMessageContentParser paramObject,
                                                    String paramString) {
                                // 关闭对话框
                                Utility.dismissProgressDialog();

                                if (paramObject != null) {

                                    // Clearing first means a repeated fetch replaces the children
                                    // instead of appending duplicates.
                                    groupItem.items.removeAll(groupItem.items);

                                    for (PushMessageContentParser.PushMessageContentItemParser item : paramObject
                                            .getResult()) {
                                        ChildItem childItem = new ChildItem();
                                        childItem.pushMessageItem = item;
                                        childItem.title = item.getTI_EmpName();
                                        childItem.tel = item.getTI_Euid();
                                        groupItem.items.add(childItem);
                                    }


                                    adapter.notifyGroupExpanded(groupPosition);

                                    expandableListView
                                            .expandGroupWithAnimation(groupPosition);
                                } else {
                                    if (getActivity() != null) {
                                        if (Utility.isNotNull(paramString)) {
                                            showToastShort(paramString);
                                        } else {
                                            showToastShort(getResources().getString(R.string.net_not_connect));
                                        }
                                    }
                                }
                            }
                        });


    }


    /**
     * Implemented by the host activity to receive the selected staff. This fragment calls it only
     * from the right-hand view's click handler.
     */
    public interface CallBackValue{
        void SendMessageValue(List<ChildItem> type);
    }

    /**
     * The lifecycle overrides below only log each callback under the "Main" tag, for tracing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("Main", "Fragment1---onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Main", "Fragment1---onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("Main", "Fragment1---onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("Main", "Fragment1---onStop()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("Main", "Fragment1---onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Main", "Fragment1---onDestroy()");
    }

}
