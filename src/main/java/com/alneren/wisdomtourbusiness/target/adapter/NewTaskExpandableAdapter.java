/*
 * Shows a target's tasks in an animated expandable list, with one group per time bucket and one
 * row per task. The constructor reads the target's four task lists and builds a group list whose
 * entries carry only a type code. Every group and child method dispatches on that code to choose
 * which task list to read. initData binds each row from a TaskEntity, and the row's click handlers
 * open the task detail screen or, for unfinished tasks, the feedback screen, passing the task id
 * in the Intent. Counts and getChild read through the target's getters and treat a null list as
 * empty, while row binding and the click handlers index the list fields captured in the
 * constructor.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.activities.TargetAddFeedbackActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.ExpandableEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetMainEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class NewTaskExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<ExpandableEntity> mList;// 父列表

    private TargetMainEntity mTarget;
    /**
     * Lists taken once from the target in the constructor; row binding and both click handlers
     * index them directly by child position.
     */
    private List<TaskEntity> todayList;
    private List<TaskEntity> weekList;
    private List<TaskEntity> todoList;
    private List<TaskEntity> delayList;

    private Context mContext;

    /**
     * The target must be non-null, because its four lists are read immediately.
     */
    public NewTaskExpandableAdapter(Context context, TargetMainEntity parentlist) {
        inflater = LayoutInflater.from(context);
        this.mTarget = parentlist;
        mContext = context;

        todayList = mTarget.getMission_today();
        weekList = mTarget.getMission_week();
        todoList = mTarget.getMission_todo();
        delayList = mTarget.getMission_delay();

        // group types: 0 = today, 1 = this week, 2 = overdue, 3 = upcoming; the "today" group is not shown
        mList = new ArrayList<ExpandableEntity>();
        ExpandableEntity t_today = new ExpandableEntity();
        t_today.setType(0);
        ExpandableEntity t_week = new ExpandableEntity();
        t_week.setType(1);
        ExpandableEntity t_todo = new ExpandableEntity();
        t_todo.setType(3);
        ExpandableEntity t_delay = new ExpandableEntity();
        t_delay.setType(2);
        // The add order fixes the group positions: position 0 is type 1 (week), 1 is type 2
        // (overdue) and 2 is type 3 (upcoming). The type-0 entity is built but not added, so
        // getGroupCount returns 3.
        mList.add(t_week);
        mList.add(t_delay);
        mList.add(t_todo);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getType() == 0 ? (mTarget.getMission_today() == null ? null
                : mTarget.getMission_today().get(childPosition))
                : (mList.get(groupPosition).getType() == 1 ? (mTarget.getMission_week() == null ? null
                        : mTarget.getMission_week().get(childPosition))
                        : (mList.get(groupPosition).getType() == 2 ? (mTarget.getMission_delay() == null ? null
                                : mTarget.getMission_delay().get(childPosition))
                                : (mTarget.getMission_todo() == null ? null : mTarget.getMission_todo()
                                        .get(childPosition))));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are the positions themselves, so child ids restart at 0 in every group and are
        // unique only within their group.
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
        // convertView is not reused: each call inflates a fresh header, and the holder is not
        // stored as a tag. The cases differ only in the title string chosen for the type; for a
        // type outside 0–3 no case matches and null is returned.
        GroupHolder holder = null;
        View view = null;
        switch (mList.get(groupPosition).getType()) {
        case 0:
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
            holder.tv_tasktitle = (TextView) view.findViewById(R.id.tv_tasktitle);
            holder.tv_tasktitle.setText(R.string.target_task_today);
            break;
        case 1:
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
            holder.tv_tasktitle = (TextView) view.findViewById(R.id.tv_tasktitle);
            holder.tv_tasktitle.setText(R.string.target_task_benzhou);
            break;
        case 2:
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
            holder.tv_tasktitle = (TextView) view.findViewById(R.id.tv_tasktitle);
            holder.tv_tasktitle.setText(R.string.target_task_yuqi);
            break;
        case 3:
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.item_target_main_parent, parent, false);
            holder.tv_tasktitle = (TextView) view.findViewById(R.id.tv_tasktitle);
            holder.tv_tasktitle.setText(R.string.target_task_next);
            break;
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // A layout is inflated and its views cached in a ChildHolder tag only when convertView is
        // null. Otherwise the cached holder is reused, and every field is rebound below.
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_task_notitle, null);
            childHolder = new ChildHolder();
            childHolder.tv_task_content_title = (TextView) convertView.findViewById(R.id.tv_task_content_title_2);
            childHolder.tv_task_content_time = (TextView) convertView.findViewById(R.id.tv_task_content_time_2);
            childHolder.tv_task_mubiao_title = (TextView) convertView.findViewById(R.id.tv_task_mubiao_title_2);
            childHolder.tv_task_mubiao = (TextView) convertView.findViewById(R.id.tv_task_mubiao_2);
            childHolder.tv_task_bianhao = (TextView) convertView.findViewById(R.id.tv_task_bianhao_2);
            childHolder.tv_task_leixing = (TextView) convertView.findViewById(R.id.tv_task_leixing_2);
            childHolder.tv_task_youxianji = (TextView) convertView.findViewById(R.id.tv_task_youxianji_2);
            childHolder.tv_task_renlingqingkuang = (TextView) convertView.findViewById(R.id.tv_task_renlingqingkuang_2);
            childHolder.tv_task_chuangjianren = (TextView) convertView.findViewById(R.id.tv_task_chuangjianren_2);
            childHolder.tv_task_zhixingren = (TextView) convertView.findViewById(R.id.tv_task_zhixingren_2);
            childHolder.tv_task_updatetime = (TextView) convertView.findViewById(R.id.tv_task_updatetime_2);
            childHolder.tv_task_renlingtime = (TextView) convertView.findViewById(R.id.tv_task_renlingtime_2);
            childHolder.btn_task = (Button) convertView.findViewById(R.id.btn_task_2);
            childHolder.rpb_task = (RoundProgressBar) convertView.findViewById(R.id.rpb_task_2);

            childHolder.ll_task_main = (LinearLayout) convertView.findViewById(R.id.ll_task_main);
            childHolder.ll_task_addfeedback = (LinearLayout) convertView.findViewById(R.id.ll_task_addfeedback);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Forced visible on each bind, so a recycled row always shows the feedback area whatever
        // its earlier state.
        childHolder.ll_task_addfeedback.setVisibility(View.VISIBLE);

        // Listeners are replaced on every bind because they capture groupPosition and
        // childPosition. A recycled row that kept its old listener would act on a different task.
        childHolder.ll_task_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String missionID;
                // Same type-to-list dispatch as getChild, but it reads the list fields captured in
                // the constructor.
                if (mList.get(groupPosition).getType() == 0) {
                    missionID = todayList.get(childPosition).getId();
                } else if (mList.get(groupPosition).getType() == 1) {
                    missionID = weekList.get(childPosition).getId();
                } else if (mList.get(groupPosition).getType() == 2) {
                    missionID = delayList.get(childPosition).getId();
                } else {
                    missionID = todoList.get(childPosition).getId();
                }

                Intent intent_detail = new Intent(mContext, TaskDetailActivity.class);
                intent_detail.putExtra("taskId", missionID);
                mContext.startActivity(intent_detail);
            }
        });

        childHolder.ll_task_addfeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Intent is built up front but started only for unfinished tasks. Its extra
                // key is "missionId", not the "taskId" used for the detail screen.
                Intent intent = new Intent(mContext, TargetAddFeedbackActivity.class);
                String missionId;
                boolean isCompleted;
                if (mList.get(groupPosition).getType() == 0) {
                    missionId = todayList.get(childPosition).getId();
                    isCompleted = TargetUtil.isFinished(todayList.get(childPosition).getState());
                } else if (mList.get(groupPosition).getType() == 1) {
                    missionId = weekList.get(childPosition).getId();
                    isCompleted = TargetUtil.isFinished(weekList.get(childPosition).getState());
                } else if (mList.get(groupPosition).getType() == 2) {
                    missionId = delayList.get(childPosition).getId();
                    isCompleted = TargetUtil.isFinished(delayList.get(childPosition).getState());
                } else {
                    missionId = todoList.get(childPosition).getId();
                    isCompleted = TargetUtil.isFinished(todoList.get(childPosition).getState());
                }
                // A finished task only shows a toast saying the task is complete and feedback
                // cannot be added, and no screen opens.
                if (isCompleted) {
                    Toast.makeText(mContext, "任务已完成，不可添加反馈", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("missionId", missionId);
                    mContext.startActivity(intent);
                }
            }
        });

        // Binding picks the list by type code. Unlike getChild and the click handlers, only codes
        // 0–3 are handled here, so another code would leave the recycled row's old content in
        // place.
        if (mList.get(groupPosition).getType() == 0) {
            initData(childHolder, todayList.get(childPosition));
        } else if (mList.get(groupPosition).getType() == 1) {
            initData(childHolder, weekList.get(childPosition));
        } else if (mList.get(groupPosition).getType() == 2) {
            initData(childHolder, delayList.get(childPosition));
        } else if (mList.get(groupPosition).getType() == 3) {
            initData(childHolder, todoList.get(childPosition));
        }
        return convertView;
    }

    /**
     * Copies every display field of one task into the cached row views. ptype, creator and owner
     * must be non-null, and process must be a decimal integer string, or this throws. For example,
     * "40" passes 40 to the progress ring, while "40%" throws NumberFormatException.
     */
    private void initData(ChildHolder childHolder, TaskEntity entity) {
        childHolder.tv_task_content_title.setText(entity.getTitle());
        // A null date prints as the text "null" through string concatenation.
        childHolder.tv_task_content_time.setText(entity.getSdate() + "~" + entity.getEdate());
        // A parent type of exactly "target" labels the parent as a target (目标); any other value
        // labels it as a task (任务).
        if (entity.getPtype().equals("target")) {
            childHolder.tv_task_mubiao_title.setText("目标：");
        } else {
            childHolder.tv_task_mubiao_title.setText("任务：");
        }
        childHolder.tv_task_mubiao.setText(entity.getPtitle());
        childHolder.tv_task_bianhao.setText(entity.getNo());
        // Type and level codes become display text through lookup tables in F.
        childHolder.tv_task_leixing.setText(F.missionTypeMap2.get(entity.getType()));
        childHolder.tv_task_youxianji.setText(F.levelMap2.get(entity.getLevel()));
        TargetUtil.updateRenling(mContext, childHolder.tv_task_renlingqingkuang, childHolder.tv_task_renlingtime,
                entity.isClaimd(), entity.getClaimtime());
        childHolder.tv_task_chuangjianren.setText(entity.getCreater().getName());
        childHolder.tv_task_zhixingren.setText(entity.getOwner().getName());
        childHolder.tv_task_updatetime.setText(entity.getUpdatetime());
        // TargetUtil styles the priority text from the level, and the action button from the state
        // and the delay value.
        TargetUtil.setLevelColor(mContext, entity.getLevel(), childHolder.tv_task_youxianji);
        TargetUtil.updateBtn(mContext, childHolder.btn_task, entity.getState(), entity.getDelay());
        childHolder.rpb_task.setProgress(Integer.parseInt(entity.getProcess()));
    }

    /**
     * Not attached to the header view as a tag; it holds the title view only during one
     * getGroupView call.
     */
    private class GroupHolder {
        TextView tv_tasktitle;
    }

    /**
     * Cached view references for one task row. They are stored as the row's tag so that a recycled
     * row skips the findViewById lookups.
     */
    public class ChildHolder {
        TextView tv_task_content_title;
        TextView tv_task_content_time;
        TextView tv_task_mubiao_title;
        TextView tv_task_mubiao;
        TextView tv_task_bianhao;
        TextView tv_task_leixing;
        TextView tv_task_youxianji;
        TextView tv_task_renlingqingkuang;
        TextView tv_task_chuangjianren;
        TextView tv_task_zhixingren;
        TextView tv_task_updatetime;
        TextView tv_task_renlingtime;
        RoundProgressBar rpb_task;
        Button btn_task;
        LinearLayout ll_task_main;
        LinearLayout ll_task_addfeedback;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        return mList.get(groupPosition).getType() == 0 ? (mTarget.getMission_today() == null ? 0
                : mTarget.getMission_today().size())
                : (mList.get(groupPosition).getType() == 1 ? (mTarget.getMission_week() == null ? 0
                        : mTarget.getMission_week().size())
                        : (mList.get(groupPosition).getType() == 2 ? (mTarget
                                .getMission_delay() == null ? 0 : mTarget.getMission_delay().size())
                                : (mTarget.getMission_todo() == null ? 0 : mTarget.getMission_todo().size())));

    }

}
