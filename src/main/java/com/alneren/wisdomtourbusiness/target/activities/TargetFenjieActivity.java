/*
 * Shows a pull-to-refresh list of the three fixed strings "a", "b" and "c" through
 * TaskShowAdapter, and opens TaskCreatedActivity when the add row is tapped. initView builds the
 * views and wires the click listener, and initData then fills the list, so initData depends on the
 * list view that initView finds.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.TaskShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标分解
 */
public class TargetFenjieActivity extends BaseFragmentActivity {

    private PullToRefreshListView pull_refresh_list;
    private LinearLayout ll_task_add; // 添加分解目标
    private List<String> strList;

    /**
     * Only the add row is registered with this listener in this class, so any other id falls
     * through to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_task_add:
                startActivity(new Intent(TargetFenjieActivity.this, TaskCreatedActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_target_fenjie);
        F.addActivity(TargetFenjieActivity.this);
        showTitle(getResources().getString(R.string.target_fenjie), null);
        showBackBtn();

        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ll_task_add = (LinearLayout) findViewById(R.id.ll_task_add);

        ll_task_add.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        strList = new ArrayList<String>();
        strList.add("a");
        strList.add("b");
        strList.add("c");

        TaskShowAdapter adapter = new TaskShowAdapter(TargetFenjieActivity.this, strList, false);
        // The adapter goes on the inner list returned by getRefreshableView, not on the
        // pull-to-refresh wrapper; the false flag is passed straight to TaskShowAdapter.
        pull_refresh_list.getRefreshableView().setAdapter(adapter);
    }
}
