/*
 * Shows ZhibiaoEntity groups as expandable sections whose children are checkbox rows, keeping the
 * checked state inside the adapter rather than on the entities. Headers only show whether their
 * section is open. Each child row takes its text from the group's sonlist, and a tap on the row
 * flips that child's key in checkedChildren and updates its checkbox directly. Keys are built from
 * group and child positions, so a check stays with a position, not with an item, if the list
 * changes.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TargetZhibiaoSonAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * The list passed in, read on every count and lookup.
     */
    private List<ZhibiaoEntity> parentlist;
    /** Checked children, keyed by group position in the high 32 bits and child position in the low. */
    private final Set<Long> checkedChildren = new HashSet<Long>();

    private static class SonViewHolder {
        CheckBox cb_zhibiaoson;
        TextView tv_zhibiao_son;
    }

    private static class ParentViewHolder {
        ImageView iv_zhibiao_parent;
        TextView tv_zhibiao_parent;
    }

    /**
     * The context is used only to build the inflater and is not kept.
     */
    public TargetZhibiaoSonAdapter(Context context, List<ZhibiaoEntity> groups) {
        inflater = LayoutInflater.from(context);
        this.parentlist = groups;
    }

    @Override
    public int getGroupCount() {
        return parentlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentlist.get(groupPosition).sonlist.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions. Child ids repeat across groups.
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
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder viewHolder;

        // All headers share one layout, so any recycled header can be reused without a type check.
        if (convertView == null) {
            viewHolder = new ParentViewHolder();

            convertView = inflater.inflate(R.layout.target_zhibiao_parent,
                    parent, false);
            viewHolder.iv_zhibiao_parent = (ImageView) convertView.findViewById(R.id.iv_zhibiao_parent);
            viewHolder.tv_zhibiao_parent = (TextView) convertView.findViewById(R.id.tv_zhibiao_parent);
            viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) convertView.getTag();
        }

        // Set on every call, so a reused header matches the expansion state of the group it now
        // shows.
        viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SonViewHolder viewHolder;

        // All children share one layout, so a recycled view's tag is always a SonViewHolder.
        if (convertView == null) {
            viewHolder = new SonViewHolder();

            convertView = inflater.inflate(R.layout.target_zhibiao_son,
                    parent, false);
            viewHolder.cb_zhibiaoson = (CheckBox) convertView.findViewById(R.id.cb_zhibiaoson);
            viewHolder.tv_zhibiao_son = (TextView) convertView.findViewById(R.id.tv_zhibiao_son);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SonViewHolder) convertView.getTag();
        }

        // Toggles the CheckBox view and records the choice in checkedChildren, so a recycled row
        // shows its own child's state. The listener is replaced on every call
        // so it always refers to this row's holder.
        viewHolder.tv_zhibiao_son.setText(parentlist.get(groupPosition).sonlist.get(childPosition));
        // The group goes in the high 32 bits and the child in the low 32 bits. The mask stops a
        // child value from sign-extending into the group bits. For example, group 2 and child 5
        // give 8589934592 plus 5, which is 8589934597.
        final long childKey = ((long) groupPosition << 32) | (childPosition & 0xffffffffL);
        // The checkbox is set from the set on every bind, so a recycled row does not keep the
        // previous child's check.
        viewHolder.cb_zhibiaoson.setChecked(checkedChildren.contains(childKey));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of whether the key is present. The set is then
                // brought in line with that state.
                boolean checked = !checkedChildren.contains(childKey);
                if (checked) {
                    checkedChildren.add(childKey);
                } else {
                    checkedChildren.remove(childKey);
                }
                // Only this row's checkbox is updated, so there is no full redraw.
                viewHolder.cb_zhibiaoson.setChecked(checked);

            }
        });

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The real child count is the size of the group's sonlist.
        return parentlist.get(groupPosition).sonlist.size();
    }
}
