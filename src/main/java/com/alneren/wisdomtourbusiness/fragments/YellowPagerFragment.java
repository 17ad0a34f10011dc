/*
 * Lists departments from the server as groups of an expandable list and their contact entries as
 * children, dialing an entry's number when it is tapped. initYellowPagerFragmentUI shows a
 * progress dialog, requests the department list, turns each result into a GroupItem and, if any
 * exist, loads and expands the first group through getDepNoData. Groups open one at a time:
 * opening one collapses the rest, and a group whose item list is empty is filled by getDepNoData,
 * whose callback replaces the children and expands the group once they arrive.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.AnimateExpendListAdapter;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄页
 */

public class YellowPagerFragment extends BaseFragment {
    private List<SchoolYellowPageParser.SchoolYellowPageItemParser> typedata;
    private List<SchoolYellowPageContentParser.SchoolYellowPageContentItemParser> contentdata;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.commonexpendlistview, container, false);
        initYellowPagerFragmentUI(rootview);
        return rootview;
    }

    private AnimateExpendListAdapter adapter;
    private  AnimatedExpandableListView expandableListView;

    private void initYellowPagerFragmentUI(View rootView) {
        expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.list);

        adapter = new AnimateExpendListAdapter(getActivity(),19);
        final List<GroupItem> items=new ArrayList<GroupItem>();
        // Closed by the list callback, which dismisses before checking the response, so a failed
        // request also clears it.
        Utility.showProgressDialog(getActivity(),"加载中...");
        ServerUtil.GetYellowPagesList(getActivity(), new DataCallback<SchoolYellowPageParser>() {
            @Override
            public void processData(int paramInt, SchoolYellowPageParser paramObject, String paramString) {
                Utility.dismissProgressDialog();
                if(paramObject!=null){

                    for (SchoolYellowPageParser.SchoolYellowPageItemParser itemparser:paramObject.getResult()) {
                        GroupItem groItem=new GroupItem();
                        groItem.title=itemparser.getD_Name();
                        groItem.depNo=itemparser.getD_Num();
                        items.add(groItem);
                    }
                    adapter.setData(items);
                    expandableListView.setAdapter(adapter);
                    // Groups are built from getResult() in order, so item 0 pairs with result 0;
                    // the check skips the first load when the server sends no departments.
                    if(paramObject.getResult().size()>0 && items.size()>0){
                        getDepNoData(paramObject.getResult().get(0).getD_Num(), items.get(0),0);
                    }


                }else {
                    // The response can arrive after the fragment is detached, when getResources()
                    // is no longer usable, so the toast is shown only while an activity is
                    // attached.
                    if (  getActivity()!= null) {
                        if (Utility.isNotNull(paramString))
                            showToastShort(paramString);
                        else
                            showToastShort(getResources().getString(R.string.net_not_connect));
                    }}
            }
        });



        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    // Collapses every group without animation before opening the tapped one, so at
                    // most one group is open.
                    final int len=adapter.getGroupCount();
                    for(int i=0;i<len;i++){
                        expandableListView.collapseGroup(i);
                    }
                    // Load the group's entries on first expansion
                    if(adapter.getGroup(groupPosition).items!=null&&adapter.getGroup(groupPosition).items.size()==0){
                        getDepNoData(adapter.getGroup(groupPosition).depNo, adapter.getGroup(groupPosition), groupPosition);
                        // Returning here defers expansion to the callback in getDepNoData, which
                        // expands once entries arrive; a failed fetch leaves the group collapsed
                        // and empty, so the next tap tries again.
                        return true;
                    }

                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                // Returning true marks the click handled, so the list does not toggle the group
                // itself on top of the animated calls.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final ChildItem childItem=adapter.getChild(groupPosition, childPosition);
                // Dials the tapped entry's tel; returning false leaves the click unconsumed.
                Utility.Call(getActivity(), childItem.tel);
                return false;
            }
        });

    }

    //获取名字为depNO的单位联系方式
    private void getDepNoData(String depNo, final GroupItem groupItem, final int groupPosition){
        // Each call replaces the group's children from the server and expands the group at
        // groupPosition; both the first group's initial load and every first expansion come
        // through here.
        ServerUtil.GetYellowPagesContentList(getActivity(), depNo, 0, new DataCallback<SchoolYellowPageContentParser>() {
            @Override
            public void processData(int paramInt, SchoolYellowPageContentParser paramObject, String paramString) {
                Utility.dismissProgressDialog();
                if(paramObject!=null){
                    // Emptying the list first makes a repeated fetch replace entries instead of
                    // appending duplicates.
                    groupItem.items.removeAll(groupItem.items);
                    for (SchoolYellowPageContentParser.SchoolYellowPageContentItemParser contentItemParser : paramObject.getResult()) {
                        ChildItem childItem=new ChildItem();
                        childItem.title=contentItemParser.getSyp_Name();
                        childItem.tel=contentItemParser.getSyp_Tel();
                        groupItem.items.add(childItem);
                    }
                    adapter.notifyGroupExpanded(groupPosition);
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }else {
                    if (getActivity() != null) {
                        if (Utility.isNotNull(paramString))
                            showToastShort(paramString);
                        else
                            showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }
        });




    }


}
