/*
 * Builds the sections of an animated expandable list from a list of ZhibiaoEntity groups, where
 * each group's integer type, 0 to 3, picks both the header look and the child row layout.
 * getGroupView inflates one header layout for every type and changes its icon, label, add button
 * and arrow to suit the type. Some headers or add buttons start another activity through the
 * stored context. getRealChildView binds each child from its group's sonlist and reuses a recycled
 * row only when its tag holds the holder class that type needs. Counts and lookups read the stored
 * list on every call.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.TargetGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetZhibiaoMainActivity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

/**
 * 查看指标详情操作
 */
public class TargetDetailAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Created once from the constructor's context and used to inflate every header and child row.
     */
    private final LayoutInflater inflater;
    /**
     * The list passed to the constructor, not a copy. Each entry is one section: its type chooses
     * the layouts and its sonlist supplies the child entries.
     */
    private List<ZhibiaoEntity> parentlist;
    /**
     * Kept so that the click listeners built in getGroupView can start activities.
     */
    private Context mContext;

    /**
     * Holds the header views looked up by id while one header is being built. It is never set as a
     * view tag, so it lasts only for that call.
     */
    private static class GroupHolder {
        ImageView iv_a;
        ImageView target_detail_guanlian_add;
        TextView tv_a;
        ImageView target_detail_guanlian_icon;
    }

    /**
     * Views of an item_target row, used for type 2 children. Only the title is written in this
     * adapter, so the other fields keep whatever the layout defines.
     */
    private static class ChildHolderTarget {
        LinearLayout ll_item_target;
        TextView tv_target_content_title;
        TextView tv_target_content_time;
        TextView tv_target_leixing;
        TextView tv_target_youxianji;
        TextView tv_target_chuangjianren;
        TextView tv_target_zerenren;
        TextView tv_target_updatetime;
        Button btn_target;
        RoundProgressBar rpb_target;
    }

    /**
     * Shared by type 0 and type 3 children, which both use target_detail_guanlian_son. A recycled
     * row from either type therefore passes the tag check in the other type.
     */
    private static class ChildHolderZhibiaoku {
        TextView tv_target_detail_guanlian_name;
        TextView tv_target_detail_guanlian_time;
    }

    public TargetDetailAdapter(Context context, List<ZhibiaoEntity> groups) {
        inflater = LayoutInflater.from(context);
        this.parentlist = groups;
        this.mContext = context;
    }

    /**
     * One section per list entry. An empty list shows no sections.
     */
    @Override
    public int getGroupCount() {
        return parentlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentlist.get(groupPosition);
    }

    /**
     * The child is the entry at childPosition in that group's sonlist.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentlist.get(groupPosition).sonlist.get(childPosition);
    }

    /**
     * Ids are plain positions.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart in every group. For example, the first child of group 0 and the first
     * child of group 1 both get id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The type is read again on every call, so changing an entity's type changes its header at
        // the next redraw.
        int type = parentlist.get(groupPosition).type;
        switch (type) {
            case 0://指标
                holder = new GroupHolder();
                // A new header is inflated on each call and convertView is ignored, so every
                // header rebuild creates fresh views and listeners.
                convertView = inflater.inflate(R.layout.target_detail_guanlian_parent,
                        parent, false);
                holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
                holder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
                holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                holder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
                // The selected state follows isExpanded, so this icon can show whether the section
                // is open.
                holder.target_detail_guanlian_icon.setSelected(isExpanded);

                // Only the add image reacts to taps here. It starts TargetZhibiaoMainActivity with
                // a plain intent that carries no extras.
                holder.target_detail_guanlian_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,TargetZhibiaoMainActivity.class));
                    }
                });
                break;
            case 1://关联内容
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.target_detail_guanlian_parent,
                        parent, false);
                holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
                holder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
                // Type 1 keeps the layout but swaps in its own icon and label and hides the add
                // button.
                holder.iv_a.setImageResource(R.drawable.neirong_icon);
                holder.target_detail_guanlian_add.setVisibility(View.GONE);
                holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                holder.tv_a.setText(R.string.target_detail_guanliancontent);
                holder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
                // This type gets a fixed arrow instead of an icon whose selected state tracks
                // expansion, because its only child is an empty view.
                holder.target_detail_guanlian_icon.setImageResource(R.drawable.arrow_right_icon);

                // The listener is on the whole header, so any tap on this header starts
                // TargetGuanlianSonActivity.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,TargetGuanlianSonActivity.class));
                    }
                });
                break;
            case 2://下级指标
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.target_detail_guanlian_parent,
                        parent, false);
                holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
                // Type 2 sets its own icon and label and keeps the add button visible.
                holder.iv_a.setImageResource(R.drawable.xiaji_icon);
                holder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
                holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                holder.tv_a.setText(R.string.target_detail_son);
                holder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
                holder.target_detail_guanlian_icon.setSelected(isExpanded);

                // The add image starts TargetListSonActivity, again with no extras.
                holder.target_detail_guanlian_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,TargetListSonActivity.class));
                    }
                });
                break;
            case 3://操作记录
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.target_detail_guanlian_parent,
                        parent, false);
                holder.iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
                // Type 3 hides the add button and has no click listener, so its header only opens
                // and closes.
                holder.iv_a.setImageResource(R.drawable.record_icon);
                holder.target_detail_guanlian_add = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_add);
                holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                holder.tv_a.setText(R.string.target_detail_caozuo);
                holder.target_detail_guanlian_icon = (ImageView) convertView.findViewById(R.id.target_detail_guanlian_icon);
                holder.target_detail_guanlian_add.setVisibility(View.GONE);
                holder.target_detail_guanlian_icon.setSelected(isExpanded);
                break;
            default:
                return null;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row of every type can be selected.
        return true;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolderZhibiaoku holderZhibiaoku;
        ChildHolderTarget holderTarget;
        // The parent group's type decides the child layout, so all children in one group share it.
        int type = parentlist.get(groupPosition).type;
        switch (type) {
            case 0://指标库
                // The recycled view may come from another type or carry no tag. For example, an
                // item_target row from a type 2 group carries a ChildHolderTarget, fails this
                // instanceof test, and a fresh son row is inflated instead.
                if (convertView != null && convertView.getTag() instanceof ChildHolderZhibiaoku) {
                    holderZhibiaoku = (ChildHolderZhibiaoku) convertView.getTag();
                } else {
                    holderZhibiaoku = new ChildHolderZhibiaoku();
                    convertView = inflater.inflate(R.layout.target_detail_guanlian_son,
                            parent, false);
                    holderZhibiaoku.tv_target_detail_guanlian_name = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_name);
                    holderZhibiaoku.tv_target_detail_guanlian_time = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_time);
                    convertView.setTag(holderZhibiaoku);
                }
                // The child's sonlist entry becomes the name text.
                holderZhibiaoku.tv_target_detail_guanlian_name.setText(parentlist.get(groupPosition).sonlist.get(childPosition));
                // Hidden on every bind, not only on inflate, because a recycled type 3 row may
                // arrive with the time field visible.
                holderZhibiaoku.tv_target_detail_guanlian_time.setVisibility(View.GONE);
                break;
            case 1://关联内容
                // Type 1 children are always a freshly inflated empty_view with no tag. When such
                // a row is later passed back as convertView, it fails both holder checks and is
                // not reused.
                convertView = inflater.inflate(R.layout.empty_view,
                        parent, false);
                break;
            case 2://下级指标
                // The row is reused only if its tag is a ChildHolderTarget, so son rows and empty
                // views are not taken for item_target rows.
                if (convertView != null && convertView.getTag() instanceof ChildHolderTarget) {
                    holderTarget = (ChildHolderTarget) convertView.getTag();
                } else {
                    holderTarget = new ChildHolderTarget();
                    convertView = inflater.inflate(R.layout.item_target,
                            parent, false);

                    holderTarget.ll_item_target = (LinearLayout) convertView.findViewById(R.id.ll_item_target);//其子条目的内容区域
                    holderTarget.tv_target_content_title = (TextView) convertView.findViewById(R.id.tv_target_content_title);
                    holderTarget.tv_target_content_time = (TextView) convertView.findViewById(R.id.tv_target_content_time);
                    holderTarget.tv_target_leixing = (TextView) convertView.findViewById(R.id.tv_target_leixing);
                    holderTarget.tv_target_youxianji = (TextView) convertView.findViewById(R.id.tv_target_youxianji);
                    holderTarget.tv_target_chuangjianren = (TextView) convertView.findViewById(R.id.tv_target_chuangjianren);
                    holderTarget.tv_target_zerenren = (TextView) convertView.findViewById(R.id.tv_target_zerenren);
                    holderTarget.tv_target_updatetime = (TextView) convertView.findViewById(R.id.tv_target_updatetime);
                    holderTarget.btn_target = (Button) convertView.findViewById(R.id.btn_target);
                    holderTarget.rpb_target = (RoundProgressBar) convertView.findViewById(R.id.rpb_target);

                    convertView.setTag(holderTarget);
                }
                // Only the title is bound from the sonlist entry.
                holderTarget.tv_target_content_title.setText(parentlist.get(groupPosition).sonlist.get(childPosition));
                break;
            case 3://操作记录
                // Same holder and layout as type 0, but the time field is shown.
                if (convertView != null && convertView.getTag() instanceof ChildHolderZhibiaoku) {
                    holderZhibiaoku = (ChildHolderZhibiaoku) convertView.getTag();
                } else {
                    holderZhibiaoku = new ChildHolderZhibiaoku();
                    convertView = inflater.inflate(R.layout.target_detail_guanlian_son,
                            parent, false);
                    holderZhibiaoku.tv_target_detail_guanlian_name = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_name);
                    holderZhibiaoku.tv_target_detail_guanlian_time = (TextView) convertView.findViewById(R.id.tv_target_detail_guanlian_time);
                    convertView.setTag(holderZhibiaoku);
                }
                holderZhibiaoku.tv_target_detail_guanlian_name.setText(parentlist.get(groupPosition).sonlist.get(childPosition));
                // Made visible on every bind, because a recycled type 0 row arrives with the field
                // GONE.
                holderZhibiaoku.tv_target_detail_guanlian_time.setVisibility(View.VISIBLE);
                break;
            default:
                return null;
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The base adapter is asked for this real count. It is the size of the group's sonlist, so
        // a group with an empty sonlist expands to nothing.
        return parentlist.get(groupPosition).sonlist.size();
    }
}
