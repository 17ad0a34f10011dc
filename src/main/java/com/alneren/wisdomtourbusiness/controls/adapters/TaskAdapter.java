/*
 * Supplies list rows for a list of strings using the item_task layout. getCount and getItem read
 * the list directly, and each item's id is its position. getView inflates a row only when it is
 * not given one to reuse. It then caches the row's title layout, text views, button and
 * RoundProgressBar in a ViewHolder kept as the view's tag. A reused row gets the holder back from
 * its tag instead of searching the layout again. The holder field, shared by all calls, ends up
 * holding the holder of the last row returned.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;

    /**
     * The list is kept by reference; later changes to it show in the count and items the next time
     * the list asks for rows.
     */
    public TaskAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when earlier items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task, null);
            holder = new ViewHolder();
            // The tag is set before the fields are filled, which still works because the tag
            // refers to the same holder object that the following lines fill in.
            convertView.setTag(holder);
            holder.ll_task_title = (LinearLayout) convertView.findViewById(R.id.ll_task_title);
            holder.tv_tasktitle = (TextView) convertView.findViewById(R.id.tv_tasktitle);
            holder.tv_task_content_title = (TextView) convertView.findViewById(R.id.tv_task_content_title);
            holder.tv_task_content_time = (TextView) convertView.findViewById(R.id.tv_task_content_time);
            holder.tv_task_mubiao = (TextView) convertView.findViewById(R.id.tv_task_mubiao);
            holder.tv_task_youxianji = (TextView) convertView.findViewById(R.id.tv_task_youxianji);
            holder.tv_task_renlingqingkuang = (TextView) convertView.findViewById(R.id.tv_task_renlingqingkuang);
            holder.tv_task_chuangjianren = (TextView) convertView.findViewById(R.id.tv_task_chuangjianren);
            holder.tv_task_zhixingren = (TextView) convertView.findViewById(R.id.tv_task_zhixingren);
            holder.tv_task_updatetime = (TextView) convertView.findViewById(R.id.tv_task_updatetime);
            holder.tv_task_renlingtime = (TextView) convertView.findViewById(R.id.tv_task_renlingtime);
            holder.btn_task = (Button) convertView.findViewById(R.id.btn_task);
            holder.rpb_task = (RoundProgressBar) convertView.findViewById(R.id.rpb_task);
        } else {
            // The cast relies on every recycled row coming from the branch above with a ViewHolder
            // as its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Groups the child views found once per inflated row, including the title layout that the
     * layout without a title omits.
     */
    public class ViewHolder {
        LinearLayout ll_task_title;
        TextView tv_tasktitle;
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

    }

    /**
     * Shared across getView calls and replaced on each one, so it always refers to the holder of
     * the most recently returned row.
     */
    private ViewHolder holder;
}
