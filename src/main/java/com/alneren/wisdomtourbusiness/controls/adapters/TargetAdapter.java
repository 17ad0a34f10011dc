/*
 * Supplies list rows for a list of strings. The count and items come from the list, and each
 * item's id is its position. getView inflates item_target only when it is not handed a row to
 * reuse. It then looks up the row's text views, button and RoundProgressBar once and keeps them in
 * a ViewHolder stored as the view's tag. A reused row gets that holder back from its tag. The
 * holder field is shared across calls and always points at the holder of the row handled most
 * recently.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

import java.util.List;

public class TargetAdapter extends BaseAdapter {
    private List<String> list;

    private Context mContext;

    /**
     * The list is kept by reference, so changes to it show up in getCount and getItem when the
     * list is next asked for rows.
     */
    public TargetAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields zero rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the layout's root layout parameters are not applied at inflate
            // time.
            convertView = View.inflate(mContext, R.layout.item_target, null);
            holder = new ViewHolder();
            holder.tv_target_content_title = (TextView) convertView.findViewById(R.id.tv_target_content_title);
            holder.tv_target_content_time = (TextView) convertView.findViewById(R.id.tv_target_content_time);
            holder.tv_target_leixing = (TextView) convertView.findViewById(R.id.tv_target_leixing);
            holder.tv_target_youxianji = (TextView) convertView.findViewById(R.id.tv_target_youxianji);
            holder.tv_target_chuangjianren = (TextView) convertView.findViewById(R.id.tv_target_chuangjianren);
            holder.tv_target_zerenren = (TextView) convertView.findViewById(R.id.tv_target_zerenren);
            holder.tv_target_updatetime = (TextView) convertView.findViewById(R.id.tv_target_updatetime);
            holder.btn_target = (Button) convertView.findViewById(R.id.btn_target);
            holder.rpb_target = (RoundProgressBar) convertView.findViewById(R.id.rpb_target);
            // The tag is what lets the else branch find the cached views when this row is handed
            // back for reuse.
            convertView.setTag(holder);
        } else {
            // The cast assumes every recycled view was inflated by this method and therefore
            // carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row rather than on
     * every bind.
     */
    public class ViewHolder {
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
     * Overwritten by every getView call, so between calls it holds the holder of the last row
     * returned.
     */
    private ViewHolder holder;
}
