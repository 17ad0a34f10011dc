/*
 * Feeds a two-level animated expandable list: each ZhibiaoEntity is a group, and the entries of
 * its sonlist are that group's children. A group row is inflated fresh on every call from
 * item_target_main_parent, and the entity's type field (0, 1 or 2) picks which title string
 * resource it shows. Child rows come from getRealChildView and getRealChildrenCount, which this
 * class supplies to the AnimatedExpandableListAdapter base class. Each child row is inflated from
 * item_task_notitle once, caches its views in a ChildHolder tag, and on every bind opens
 * TaskDetailActivity or TargetAddFeedbackActivity when tapped. The group list is read in place, so
 * every group must have a non-null sonlist.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

public class TaskExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final LayoutInflater inflater;
    private Context mContext;
    private List<ZhibiaoEntity> parentlist;

    /**
     * The inflater is built once from the context here, and the same context later starts the
     * activities opened by child clicks.
     */
    public TaskExpandableAdapter(Context context, List<ZhibiaoEntity> parentlist) {
        this.inflater = LayoutInflater.from(context);
        this.parentlist = parentlist;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // An empty parent list gives no groups, and a null one throws on the first call.
        return parentlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indexes are applied in order, so for group 1 and child 2 this returns element 2 of
        // the second entity's sonlist.
        return parentlist.get(groupPosition).sonlist.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, and a child's id repeats across groups, since child 0
        // of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        // convertView is not reused, so each call inflates a new parent row and finds its title
        // again. Type 0 shows target_task_benzhou, 1 shows target_task_yuqi and 2 shows
        // target_task_next. Any other type matches no case, so view stays null and null is
        // returned.
        switch (parentlist.get(groupPosition).type) {
            case 0:
                GroupHolder gh = new GroupHolder();
                view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
                gh.tv_tasktitle = ((TextView) view.findViewById(R.id.tv_tasktitle));
                gh.tv_tasktitle.setText(R.string.target_task_benzhou);
                break;
            case 1:
                GroupHolder gh1 = new GroupHolder();
                view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
                gh1.tv_tasktitle = ((TextView) view.findViewById(R.id.tv_tasktitle));
                gh1.tv_tasktitle.setText(R.string.target_task_yuqi);
                break;
            case 2:
                GroupHolder gh2 = new GroupHolder();
                view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
                gh2.tv_tasktitle = ((TextView) view.findViewById(R.id.tv_tasktitle));
                gh2.tv_tasktitle.setText(R.string.target_task_next);
                break;
        }
        return view;
    }

    /**
     * Holds only the title view and lives just for one getGroupView call, since it is never stored
     * as a tag.
     */
    private class GroupHolder {
        TextView tv_tasktitle;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the child row's text views, button, progress bar, the main tap area and the
     * add-feedback area, so a recycled child row skips findViewById.
     */
    public class ChildHolder {
        TextView tv_task_content_title;
        TextView tv_task_content_time;
        TextView tv_task_mubiao;
        TextView tv_task_youxianji;
        TextView tv_task_renlingqingkuang;
        TextView tv_task_chuangjianren;
        TextView tv_task_zhixingren;
        TextView tv_task_updatetime;
        TextView tv_task_renlingtime;

        Button btn_task;
        RoundProgressBar rpb_task;
        LinearLayout ll_task_addfeedback;
        LinearLayout ll_task_main;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //这里时listview条目填充
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task_notitle, null);
            childHolder = new ChildHolder();
            childHolder.tv_task_content_title = (TextView) convertView.findViewById(R.id.tv_task_content_title);
            childHolder.tv_task_content_time = (TextView) convertView.findViewById(R.id.tv_task_content_time);
            childHolder.tv_task_mubiao = (TextView) convertView.findViewById(R.id.tv_task_mubiao);
            childHolder.tv_task_youxianji = (TextView) convertView.findViewById(R.id.tv_task_youxianji);
            childHolder.tv_task_renlingqingkuang = (TextView) convertView.findViewById(R.id.tv_task_renlingqingkuang);
            childHolder.tv_task_chuangjianren = (TextView) convertView.findViewById(R.id.tv_task_chuangjianren);
            childHolder.tv_task_zhixingren = (TextView) convertView.findViewById(R.id.tv_task_zhixingren);
            childHolder.tv_task_updatetime = (TextView) convertView.findViewById(R.id.tv_task_updatetime);
            childHolder.tv_task_renlingtime = (TextView) convertView.findViewById(R.id.tv_task_renlingtime);
            childHolder.btn_task = (Button) convertView.findViewById(R.id.btn_task);
            childHolder.rpb_task = (RoundProgressBar) convertView.findViewById(R.id.rpb_task);
            childHolder.ll_task_main = (LinearLayout) convertView.findViewById(R.id.ll_task_main);
            childHolder.ll_task_addfeedback = (LinearLayout) convertView.findViewById(R.id.ll_task_addfeedback);

            convertView.setTag(childHolder);
        } else {
            // The cast assumes every recycled child row was inflated by the branch above.
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Visibility is set on every bind, so a recycled row always shows the feedback area
        // whatever state it was left in.
        childHolder.ll_task_addfeedback.setVisibility(View.VISIBLE);
        // The listeners are set on every bind; setOnClickListener replaces the previous one, so a
        // recycled row keeps only the newest listener. The intents carry no extras, so the
        // activity that opens is the same for every child.
        childHolder.ll_task_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        childHolder.ll_task_addfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TargetAddFeedbackActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // This count is what the base adapter uses in place of getChildrenCount; it is the size of
        // the group's sonlist.
        return parentlist.get(groupPosition).sonlist.size();
    }
}
