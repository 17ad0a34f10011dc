/*
 * Shows one task card per string in the given list. The strings only set the row count and are
 * what getItem returns; none of them is displayed. Each row's feedback strip is shown or hidden by
 * the single flag passed at construction. A tap on the card body opens TaskDetailActivity and a
 * tap on the strip opens TargetAddFeedbackActivity, both with empty intents. Rows are recycled
 * through a ViewHolder kept on the view's tag.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

import java.util.List;

/**
 * 展示任务的适配器
 */
public class TaskShowAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;
    /**
     * Shared across calls and overwritten by every getView, so it only refers to the row being
     * built or rebound at that moment.
     */
    private ViewHolder holder;
    /**
     * Fixed for the adapter's life, so every row gets the same feedback visibility.
     */
    private boolean mNeedFeedback;

    public TaskShowAdapter(Context context, List<String> list, boolean needFeedback) {
        this.mContext = context;
        this.list = list;
        this.mNeedFeedback = needFeedback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row. Otherwise the tag is cast back to ViewHolder, which
        // works only if every recycled row came from this adapter.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task_notitle, null);
            holder = new ViewHolder();
            // Setting the tag before the lookups is harmless, because the tag holds the same
            // holder object that the following lines fill in.
            convertView.setTag(holder);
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
            holder.ll_task_addfeedback = (LinearLayout) convertView.findViewById(R.id.ll_task_addfeedback);
            holder.ll_task_main = (LinearLayout) convertView.findViewById(R.id.ll_task_main);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on both branches because a recycled row keeps whatever state it was
        // last given.
        if (this.mNeedFeedback) {
            holder.ll_task_addfeedback.setVisibility(View.VISIBLE);
        } else {
            holder.ll_task_addfeedback.setVisibility(View.GONE);
        }

        // Listeners are re-attached on every bind. They ignore position, so every row opens the
        // same screens.
        holder.ll_task_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.ll_task_addfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TargetAddFeedbackActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        LinearLayout ll_task_addfeedback;
        LinearLayout ll_task_main;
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
}
