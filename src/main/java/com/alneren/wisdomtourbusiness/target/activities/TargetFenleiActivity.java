/*
 * Lets the user pick entries from a server dictionary and returns the picks to the caller. The
 * "from" extra chooses both the title and the dictionary code: "createTarget" uses "targetSort"
 * and "createMissionChange" uses "changeType". initData fetches the dictionary through ServerUtil,
 * the callback builds TargetFenleiAdapter, and tapping the submit row reads the adapter's
 * choosedSort list and hands it back as the activity result.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.TargetFenleiAdapter;
import com.alneren.wisdomtourbusiness.target.bean.DictionaryBean;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;

import java.io.Serializable;
import java.util.List;

public class TargetFenleiActivity extends BaseFragmentActivity {

    private PullToRefreshListView pull_refresh_list;
    private LinearLayout ll_zhibiao_submit;
    private List<DictionaryEntity> mlist;
    private TargetFenleiAdapter adapter;
    private String from;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhibiao_submit:
                // A result is set only when the adapter exists and holds at least one choice; if
                // the dictionary failed to load or nothing was picked, the screen just finishes
                // and the caller gets Android's default RESULT_CANCELED with no data.
                if (adapter != null && adapter.choosedSort != null && adapter.choosedSort.size() != 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The cast requires choosedSort's runtime list to be Serializable; the caller
                    // reads it back under the key "sortList".
                    bundle.putSerializable("sortList", (Serializable) adapter.choosedSort);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_targetsort);
        F.addActivity(TargetFenleiActivity.this);
        showBackBtn();
        // The caller must supply "from", since equals is called on it directly; a value other than
        // the two handled here leaves the title unset.
        from = getIntent().getStringExtra("from");
        if (from.equals("createTarget")) {
            showTitle(getResources().getString(R.string.target_detail_fenlei), null);
        } else if (from.equals("createMissionChange")) {
            showTitle(getResources().getString(R.string.feedbackdispose_apply_items), null);
        }


        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ll_zhibiao_submit = (LinearLayout) findViewById(R.id.ll_zhibiao_submit);

        ll_zhibiao_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getDate();
    }

    /**
     * The same "from" value read in initView picks the dictionary code, so the title and the
     * loaded entries always match.
     */
    private void getDate() {
        String diccode = "";
        if (from.equals("createTarget")) {
            diccode = "targetSort";
        } else if (from.equals("createMissionChange")) {
            diccode = "changeType";
        }
        ServerUtil.getDictionary(this, diccode, new DataCallback<DictionaryBean>() {
            @Override
            public void processData(int statusCode, DictionaryBean paramObject, String json) {
                // A null reply or null data is only logged; adapter then stays null, so submit
                // finishes without a result.
                if (paramObject != null && paramObject.getData() != null) {
                    setAdapter(paramObject.getData());
                } else {
                    Log.e(TAG, "未获取到分类");
                }
            }
        });
    }

    private void setAdapter(List<DictionaryEntity> myTargetSort) {
        adapter = new TargetFenleiAdapter(TargetFenleiActivity.this, myTargetSort);
        pull_refresh_list.getRefreshableView().setAdapter(adapter);
        // Pull gestures are turned off because no refresh listener is set here and the dictionary
        // is loaded once.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
