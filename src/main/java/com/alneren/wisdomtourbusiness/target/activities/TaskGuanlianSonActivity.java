/*
 * Lists the files and content linked to one task and lets the user filter them by keyword or add
 * new content. The task id and status come from the launching Intent, and the status decides
 * whether the add button is shown. getData asks the server for the task's file list using the
 * current search text and puts the result into the expandable list. It runs from initData, from
 * onResume and from the search button, so the list is reloaded whenever the screen comes back into
 * view.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTaskGuanlianAdapter;
import com.alneren.wisdomtourbusiness.target.bean.FileBean;
import com.alneren.wisdomtourbusiness.target.entity.FileListEntity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskGuanlianSonActivity extends BaseFragmentActivity {

    private EditText et_zhibiao_search;
    private List<ZhibiaoEntity> mList;
    private List<String> sonList;
    private AnimatedExpandableListView elv_targetzhibiaoson;
    private LinearLayout ll_zhibiao_submit;

    private String missionId;
    private String status;
    private List<FileListEntity> fileList;
    private ImageView iv_plus;
    private TextView tv_btn;
    private TextView tv_search;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_target_zhibiaoson);
        F.addActivity(this);
        // missionId keys every server query in getData and is passed on to the upload screen;
        // status is only used to choose whether the add button is visible.
        missionId = getIntent().getStringExtra("missionId");
        status = getIntent().getStringExtra("status");

        showTitle(getResources().getString(R.string.target_detail_guanliancontent), null);
        showBackBtn();

        tv_search= (TextView) findViewById(R.id.tv_search);
        tv_btn= (TextView) findViewById(R.id.tv_btn);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        et_zhibiao_search = (EditText) findViewById(R.id.et_zhibiao_search);
        et_zhibiao_search.setHint(R.string.target_search);
        ll_zhibiao_submit = (LinearLayout) findViewById(R.id.ll_zhibiao_submit);
        elv_targetzhibiaoson = (AnimatedExpandableListView) findViewById(R.id.elv_targetzhibiaoson);
        iv_plus.setVisibility(View.VISIBLE);
        tv_btn.setText(R.string.target_add_guanliancontent);

        mList = new ArrayList<>();
        sonList = new ArrayList<>();

        // Only these two views send clicks to onClick; iv_plus is made visible but has no listener
        // here.
        ll_zhibiao_submit.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // Finished tasks cannot get new related content
        if(TargetUtil.isFinished(status)){
            ll_zhibiao_submit.setVisibility(View.GONE);
        }else{
            ll_zhibiao_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Uses whatever text is in the search box at this point, so an empty box sends an empty
        // keyword.
        getData(et_zhibiao_search.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                Utility.showProgressDialog(TaskGuanlianSonActivity.this,"加载中...");
                getData(et_zhibiao_search.getText().toString());
                break;
            // Opens the upload screen for the same task; when the user returns, onResume reloads
            // the list, so new content appears without a manual search.
            case R.id.ll_zhibiao_submit:
                Intent intent = new Intent(TaskGuanlianSonActivity.this,TaskContentUploadActivity.class);
                intent.putExtra("missionId",missionId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the current search text as the filter, so coming back from the upload screen
        // refreshes the results without clearing the user's query.
        getData(et_zhibiao_search.getText().toString());
    }

    /**
     * Shows a progress dialog, fetches the file list for missionId filtered by keyword, and closes
     * the dialog in the callback whatever the outcome.
     */
    private void getData(String keyword) {
        Utility.showProgressDialog(this, "请稍后...");
        ServerUtil.getTaskFileList(this,missionId,keyword,new DataCallback<FileBean>() {
            @Override
            public void processData(int paramInt, FileBean paramObject, String paramString) {
                Utility.dismissProgressDialog();
                // A missing response or missing data gives a generic error toast and leaves the
                // current list on screen.
                if(paramObject == null || paramObject.getData() == null){
                    TargetUtil.showErrorToast(TaskGuanlianSonActivity.this);
                }else{
                    // A response that has data but reports failure shows the server's own message
                    // instead of the generic error.
                    if(!paramObject.isSuccess()){
                        Toast.makeText(TaskGuanlianSonActivity.this,paramObject.getMessage(),Toast.LENGTH_SHORT).show();
                    }else{
                        fileList = paramObject.getData();
                        // Each successful load builds a new adapter, so the list shows only the
                        // latest result and never merges it with earlier ones.
                        NewTaskGuanlianAdapter adapter = new NewTaskGuanlianAdapter(TaskGuanlianSonActivity.this, fileList);
                        elv_targetzhibiaoson.setAdapter(adapter);
                    }
                }
            }
        });
    }
}
