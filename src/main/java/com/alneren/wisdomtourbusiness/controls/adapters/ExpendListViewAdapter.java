/*
 * Feeds an ExpandableListView from fixed in-memory content: generalsTypes supplies the group
 * titles, and the row of generals at the same index supplies each group's child texts. Group and
 * child rows are inflated from layouts and reused through their view tags. Ids are simply the
 * group and child positions. The group row's icon is rebound on each call from the group's
 * expansion state.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

public class ExpendListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The length of this array sets the group count, so adding a title adds a group even if
     * generals has no matching row for it.
     */
    private final String[] generalsTypes = new String[]{"如何开卡", "卡的注销", "卡信息的变更",
            "卡的挂失和补办", "密码重置", "校园卡充值", "人工充值", "消费及查询", "图书借阅与管理", "其他注意事项"};

    /**
     * Rows line up with generalsTypes by index. There are nine rows against ten titles, so the
     * last group falls to the zero-child guard in getChildrenCount.
     */
    private final String[][] generals = new String[][]{
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办"},
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },
            new String[]{"有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办有校园出补办", },};

    private final Context mycontext;

    public ExpendListViewAdapter(Context context) {
        mycontext = context;
    }

    /**
     * Caches the group row's title and icon views, so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder {
        TextView tv1;
        ImageView img;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes generals with no bounds check, so it relies on being asked only for positions
        // below getChildrenCount.
        return generals[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows keep the TextView itself as the tag rather than a holder, so a reused row is
        // rebound with a single getTag call.
        TextView child_item = null;
        if (convertView == null) {
            convertView = View.inflate(mycontext, R.layout.child_item, null);
            child_item = (TextView) convertView.findViewById(R.id.group_item_tv);
            convertView.setTag(child_item);
        } else {
            child_item = (TextView) convertView.getTag();
        }
        // The text is set on every call because a reused row still shows the child it last
        // displayed.
        child_item.setText(getChild(groupPosition, childPosition).toString());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groups without an entry in generals have no children
        if (groupPosition >= generals.length) {
            return 0;
        }
        return generals[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return generalsTypes[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return generalsTypes.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mycontext,
                    R.layout.useguide_group_item, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.group_item_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.expendimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 图标的选中状态跟随分组的展开状态
        holder.img.setSelected(isExpanded);
        holder.tv1.setText(getGroup(groupPosition).toString());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than values tied to content, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as not selectable, whatever its group or position.
        return false;
    }


}
