/*
 * Builds the rows of an expandable list in which each group is a ZhibiaoEntity. The entity's type
 * field, 0 to 5, picks the header's text, icon and add-button action, and also the layout used for
 * that group's children. The number of children comes from the entity's sonlist. Group headers are
 * inflated anew on every call from one shared layout. Child rows are reused only when a recycled
 * view's tag is the holder class that type expects; otherwise a new row is inflated and its
 * widgets are looked up once and kept on the view's tag. Every click action starts an activity
 * from the stored context with an intent that carries no extras.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.KeyResultDialogActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddChangeActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListSonActivity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

/**
 * Keeps the group list and the context used both for inflation and for starting activities from
 * the click listeners.
 */
public class TaskDetailAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Created once from the constructor's context. It inflates the group headers, the type-1 empty
     * rows and the type-5 rows; the other child rows go through View.inflate instead.
     */
    private final LayoutInflater inflater;

    /**
     * The list is stored as passed, so the group count, getGroup and getChild read whatever it
     * holds at call time. The same context is captured by every click listener built in
     * getGroupView.
     */
    public TaskDetailAdapter(Context context, List<ZhibiaoEntity> parentList) {
        inflater = LayoutInflater.from(context);
        this.parentlist = parentList;
        this.mContext = context;
    }

    private List<ZhibiaoEntity> parentlist;
    private Context mContext;

    @Override
    public int getGroupCount() {
        // One group per entity, so an empty list gives a list with no groups.
        return parentlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the entity's sonlist, so sonlist must be non-null here and in
        // getRealChildrenCount. A childPosition at or past its size throws
        // IndexOutOfBoundsException.
        return parentlist.get(groupPosition).sonlist.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is just its position, so ids follow the list order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the index within their own group only, so the first child of every group
        // reports 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The convertView passed in is never reused. Each case inflates a fresh header and
        // attaches new listeners, so every redraw rebuilds the row. Only the entity's type and
        // isExpanded affect what is shown.
        switch (parentlist.get(groupPosition).type) {
            case 0: {//关联关键结果
                // This holder is only a local bundle of lookups. It is never set as a tag, so it
                // is discarded when the method returns.
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater
                        .inflate(R.layout.target_detail_guanlian_parent, parent,
                                false);
                groupHolder.iv_a = (ImageView) convertView
                        .findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView
                        .findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.iv_a.setImageResource(R.drawable.jieguo_icon);
                groupHolder.tv_a.setText(R.string.task_create_keyresult);
                // For type 0, the plus button opens KeyResultDialogActivity. The intent has no
                // extras, so the activity is not told which group or entity was tapped.
                groupHolder.target_detail_guanlian_add
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, KeyResultDialogActivity.class));

                            }
                        });
                // The arrow's selected state mirrors isExpanded. Because the header is rebuilt on
                // each call, it reflects the state at the last redraw.
                groupHolder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            }
            case 1: {//相关内容
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater.inflate(R.layout.target_detail_guanlian_parent, parent, false);
                groupHolder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.tv_a.setText(R.string.target_detail_guanliancontent);
                groupHolder.iv_a.setImageResource(R.drawable.neirong_icon);
                // Type 1 hides the plus button and swaps the arrow for a right-pointing image.
                // Unlike the other types, it leaves the arrow's selected state unset.
                groupHolder.target_detail_guanlian_add.setVisibility(View.GONE);
                groupHolder.target_detail_guanlian_icon.setImageResource(R.drawable.arrow_right_icon);

                // The whole type-1 header opens TargetGuanlianSonActivity. A view with its own
                // click listener is clickable, and in an ExpandableListView that normally keeps
                // the tap from reaching the list's own group handling, so this header navigates
                // rather than toggles.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, TargetGuanlianSonActivity.class));
                    }
                });

                break;
            }
            case 2: {//下级任务
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater
                        .inflate(R.layout.target_detail_guanlian_parent, parent, false);
                groupHolder.iv_a = (ImageView) convertView
                        .findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView
                        .findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.tv_a.setText(R.string.task_son);
                groupHolder.iv_a.setImageResource(R.drawable.xiaji_icon);
                // For type 2, the plus button opens TaskListSonActivity, again with an empty
                // intent.
                groupHolder.target_detail_guanlian_add
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, TaskListSonActivity.class));
                            }
                        });
                groupHolder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            }
            case 3: {//变更
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater
                        .inflate(R.layout.target_detail_guanlian_parent, parent,
                                false);
                groupHolder.iv_a = (ImageView) convertView
                        .findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView
                        .findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.tv_a.setText(R.string.task_change);
                groupHolder.iv_a.setImageResource(R.drawable.zhenduan_icon);
                // For type 3, the plus button opens TargetAddChangeActivity with no extras.
                groupHolder.target_detail_guanlian_add
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, TargetAddChangeActivity.class));
                            }
                        });
                groupHolder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            }
            case 4: {//反馈
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater
                        .inflate(R.layout.target_detail_guanlian_parent, parent,
                                false);
                groupHolder.iv_a = (ImageView) convertView
                        .findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView
                        .findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.tv_a.setText(R.string.task_feedback);
                groupHolder.iv_a.setImageResource(R.drawable.fankui_icon);
                // For type 4, the plus button opens TargetAddFeedbackActivity with no extras.
                groupHolder.target_detail_guanlian_add
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, TargetAddFeedbackActivity.class));
                            }
                        });
                groupHolder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            }
            case 5: {//操作记录
                GroupHolder groupHolder = new GroupHolder();
                convertView = inflater
                        .inflate(R.layout.target_detail_guanlian_parent, parent,
                                false);
                groupHolder.iv_a = (ImageView) convertView
                        .findViewById(R.id.iv_a);
                groupHolder.tv_a = (TextView) convertView
                        .findViewById(R.id.tv_a);
                groupHolder.target_detail_guanlian_add = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_add);
                groupHolder.target_detail_guanlian_icon = (ImageView) convertView
                        .findViewById(R.id.target_detail_guanlian_icon);
                groupHolder.tv_a.setText(R.string.target_detail_caozuo);
                groupHolder.iv_a.setImageResource(R.drawable.record_icon);
                // Type 5 has no add action, so the plus button is hidden. The arrow still tracks
                // expansion like types 0, 2, 3 and 4.
                groupHolder.target_detail_guanlian_add.setVisibility(View.GONE);
                groupHolder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            }
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Uses the same type switch as getGroupView, so a group's header and its children always
        // follow the same type. Within a case, the choice between recycling and inflating depends
        // only on the holder class found on the convertView's tag.
        switch (parentlist.get(groupPosition).type) {
            case 0: {//关联关键结果
                ChildViewHolder0 childHolder = null;
                // The instanceof test rejects a null convertView, a view with no tag, and a row
                // built for another type. For example, a recycled type-2 row offered to a type-0
                // group carries a ChildViewHolder2, fails the test, and a new item_taskkeyresult
                // row is inflated instead.
                if (convertView != null && convertView.getTag() instanceof ChildViewHolder0) {

                    childHolder = (ChildViewHolder0) convertView.getTag();
                } else {
                    childHolder = new ChildViewHolder0();
                    // View.inflate with a null root means the layout's own root layout_*
                    // attributes have no parent to apply to. The type-1 and type-5 rows are
                    // inflated against the parent with attach set to false instead.
                    convertView = View.inflate(mContext, R.layout.item_taskkeyresult, null);
                    childHolder.task_keyresult_title = (TextView) convertView.findViewById(R.id.task_keyresult_title);
                    childHolder.task_keyresult_content = (TextView) convertView.findViewById(R.id.task_keyresult_content);
                    childHolder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
                    childHolder.et_abs = (EditText) convertView.findViewById(R.id.et_abs);
                    childHolder.ck_abs = (CheckBox) convertView.findViewById(R.id.ck_abs);
                    // Later calls test this tag to decide on reuse, so it is set before the row is
                    // returned.
                    convertView.setTag(childHolder);
                }
                break;
            }
            case 1: {//相关内容没有数据列表项
                // Type 1 children always get a new empty_view row with no tag. Such a row passes
                // none of the holder tests when offered to another group, so it is never reused by
                // the other types.
                convertView = inflater.inflate(R.layout.empty_view, parent, false);
                break;
            }
            case 2: {//下级任务
                ChildViewHolder2 childHolder = null;
                // Type 2 children reuse only rows tagged with ChildViewHolder2, which hold the
                // suffixed widget ids looked up below.
                if (convertView != null && convertView.getTag() instanceof ChildViewHolder2) {
                    childHolder = (ChildViewHolder2) convertView.getTag();
                } else {
                    childHolder = new ChildViewHolder2();
                    // Uses the same layout as TaskShowAdapter rows, but looks up ids ending in _2.
                    convertView = View.inflate(mContext, R.layout.item_task_notitle, null);
                    childHolder.ll_item_task_2 = (LinearLayout) convertView.findViewById(R.id.ll_item_task_2);
                    childHolder.tv_task_content_title_2 = (TextView) convertView.findViewById(R.id.tv_task_content_title_2);
                    childHolder.tv_task_content_time_2 = (TextView) convertView.findViewById(R.id.tv_task_content_time_2);
                    childHolder.tv_task_mubiao_2 = (TextView) convertView.findViewById(R.id.tv_task_mubiao_2);
                    childHolder.tv_task_youxianji_2 = (TextView) convertView.findViewById(R.id.tv_task_youxianji_2);
                    childHolder.tv_task_renlingqingkuang_2 = (TextView) convertView.findViewById(R.id.tv_task_renlingqingkuang_2);
                    childHolder.tv_task_chuangjianren_2 = (TextView) convertView.findViewById(R.id.tv_task_chuangjianren_2);
                    childHolder.tv_task_zhixingren_2 = (TextView) convertView.findViewById(R.id.tv_task_zhixingren_2);
                    childHolder.tv_task_updatetime_2 = (TextView) convertView.findViewById(R.id.tv_task_updatetime_2);
                    childHolder.tv_task_renlingtime_2 = (TextView) convertView.findViewById(R.id.tv_task_renlingtime_2);
                    childHolder.btn_task_2 = (Button) convertView.findViewById(R.id.btn_task_2);
                    childHolder.rpb_task_2 = (RoundProgressBar) convertView.findViewById(R.id.rpb_task_2);
                    convertView.setTag(childHolder);
                }
                break;
            }
            case 3: {//变更
                ChildViewHolder3 childHolder = null;
                // Types 3 and 4 share ChildViewHolder3 and item_taskdetail_feedback. A recycled
                // row from a change group therefore passes the test in a feedback group, and the
                // reverse also holds.
                if (convertView != null && convertView.getTag() instanceof ChildViewHolder3) {
                    childHolder = (ChildViewHolder3) convertView.getTag();
                } else {
                    childHolder = new ChildViewHolder3();
                    convertView = View.inflate(mContext, R.layout.item_taskdetail_feedback, null);
                    childHolder.tv_taskdetail_title = (TextView) convertView.findViewById(R.id.tv_taskdetail_title);
                    childHolder.tv_taskdetail_name = (TextView) convertView.findViewById(R.id.tv_taskdetail_name);
                    childHolder.tv_taskdetail_time = (TextView) convertView.findViewById(R.id.tv_taskdetail_time);
                    childHolder.tv_taskdetail_solution = (TextView) convertView.findViewById(R.id.tv_taskdetail_solution);
                    convertView.setTag(childHolder);
                }
                break;
            }
            case 4: {//反馈
                ChildViewHolder3 childHolder = null;
                if (convertView != null && convertView.getTag() instanceof ChildViewHolder3) {
                    childHolder = (ChildViewHolder3) convertView.getTag();
                } else {
                    childHolder = new ChildViewHolder3();
                    convertView = View.inflate(mContext, R.layout.item_taskdetail_feedback, null);
                    childHolder.tv_taskdetail_title = (TextView) convertView.findViewById(R.id.tv_taskdetail_title);
                    childHolder.tv_taskdetail_name = (TextView) convertView.findViewById(R.id.tv_taskdetail_name);
                    childHolder.tv_taskdetail_time = (TextView) convertView.findViewById(R.id.tv_taskdetail_time);
                    childHolder.tv_taskdetail_solution = (TextView) convertView.findViewById(R.id.tv_taskdetail_solution);
                    convertView.setTag(childHolder);
                }
                break;
            }
            case 5: {//操作 记录
                ChildViewHolder5 childHolder = null;
                if (convertView != null && convertView.getTag() instanceof ChildViewHolder5) {
                    childHolder = (ChildViewHolder5) convertView.getTag();
                } else {
                    childHolder = new ChildViewHolder5();
                    // Type 5 rows are inflated against the parent without attaching, then tagged
                    // with ChildViewHolder5 so that only type-5 groups reuse them.
                    convertView = inflater.inflate(R.layout.target_detail_guanlian_son, parent, false);
                    childHolder.tv_target_detail_guanlian_name = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_name);
                    childHolder.tv_target_detail_guanlian_time = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_time);
                    convertView.setTag(childHolder);
                }
                break;
            }
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns the sonlist size whatever the type. A type-1 group with three entries therefore
        // reports three children, and each is drawn as an empty row.
        return parentlist.get(groupPosition).sonlist.size();
    }

    /**
     * Static, so it holds no reference to the adapter. It only lives for one getGroupView call.
     */
    private static class GroupHolder {
        ImageView iv_a;
        TextView tv_a;
        ImageView target_detail_guanlian_add;
        ImageView target_detail_guanlian_icon;
    }

    /**
     * Unlike GroupHolder, the child holders are inner classes, so each instance keeps a reference
     * to this adapter for as long as its row's tag holds it.
     */
    private class ChildViewHolder0 {
        TextView task_keyresult_title;
        TextView task_keyresult_content;
        TextView tv_percent;
        EditText et_abs;
        CheckBox ck_abs;
    }

    /**
     * Mirrors the item_task_notitle layout using its _2-suffixed ids.
     */
    private class ChildViewHolder2 {
        LinearLayout ll_item_task_2;
        TextView tv_task_content_title_2;
        TextView tv_task_content_time_2;
        TextView tv_task_mubiao_2;
        TextView tv_task_youxianji_2;
        TextView tv_task_renlingqingkuang_2;
        TextView tv_task_chuangjianren_2;
        TextView tv_task_zhixingren_2;
        TextView tv_task_updatetime_2;
        TextView tv_task_renlingtime_2;
        Button btn_task_2;
        RoundProgressBar rpb_task_2;
    }

    private class ChildViewHolder5 {
        TextView tv_target_detail_guanlian_name;
        TextView tv_target_detail_guanlian_time;
    }

    /**
     * Shared by type 3 and type 4 rows. All its fields come from the item_taskdetail_feedback
     * layout.
     */
    private class ChildViewHolder3 {
        TextView tv_taskdetail_title;
        TextView tv_taskdetail_name;
        TextView tv_taskdetail_time;
        TextView tv_taskdetail_solution;
    }
}
