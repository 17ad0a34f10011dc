/*
 * Lists the files linked to one target in an expandable list, fetched from the server by target id
 * and an optional search keyword. The target id and status come from the launching intent, and the
 * status decides whether the add row is shown. getData is the single loading path: initData,
 * onResume and the search button all call it with the search box text, and each successful reply
 * replaces the list's adapter with a new NewTargetGuanlianAdapter. The add row opens
 * TargetContentUploadActivity for the same target.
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
import com.alneren.wisdomtourbusiness.target.adapter.NewTargetGuanlianAdapter;
import com.alneren.wisdomtourbusiness.target.bean.FileBean;
import com.alneren.wisdomtourbusiness.target.entity.FileListEntity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标关联内容
 */
public class TargetGuanlianSonActivity extends BaseFragmentActivity {

    private TextView tv_btn;
    private AnimatedExpandableListView elv_targetzhibiaoson;
    private LinearLayout ll_zhibiao_submit;
    private EditText et_zhibiao_search;
    private TextView tv_search;
    private ImageView iv_plus;

    private List<String> sonList;
    private List<ZhibiaoEntity> mList;

    private String targetId;
    private String status;
    private List<FileListEntity> fileList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search re-runs getData with the typed keyword, and the reply replaces the current
            // list entirely.
            case R.id.tv_search:
                Utility.showProgressDialog(TargetGuanlianSonActivity.this, "加载中...");
                getData(et_zhibiao_search.getText().toString());
                break;
            case R.id.ll_zhibiao_submit:
                Intent intent = new Intent(TargetGuanlianSonActivity.this, TargetContentUploadActivity.class);
                // Only the target id is forwarded; the upload screen receives neither the keyword
                // nor the status.
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_target_zhibiaoson);
        F.addActivity(TargetGuanlianSonActivity.this);

        // targetId and status are read once here; every later request and the upload launch reuse
        // this targetId.
        targetId = getIntent().getStringExtra("targetId");
        status = getIntent().getStringExtra("status");
        showTitle(getResources().getString(R.string.target_detail_guanliancontent), null);
        showBackBtn();

        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        et_zhibiao_search = (EditText) findViewById(R.id.et_zhibiao_search);
        et_zhibiao_search.setHint(R.string.target_search);
        ll_zhibiao_submit = (LinearLayout) findViewById(R.id.ll_zhibiao_submit);
        elv_targetzhibiaoson = (AnimatedExpandableListView) findViewById(R.id.elv_targetzhibiaoson);

        // Sets the bottom row's icon and label for adding linked content.
        iv_plus.setVisibility(View.VISIBLE);
        tv_btn.setText(R.string.target_add_guanliancontent);

        mList = new ArrayList<>();
        sonList = new ArrayList<>();

        ll_zhibiao_submit.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // When TargetUtil.isFinished accepts the status, the add row is removed so no upload can
        // be started from this screen; otherwise it stays visible.
        if (TargetUtil.isFinished(status)) {
            ll_zhibiao_submit.setVisibility(View.GONE);
        } else {
            ll_zhibiao_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getData(et_zhibiao_search.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from TargetContentUploadActivity shows
        // newly added files, still filtered by whatever keyword remains in the box.
        getData(et_zhibiao_search.getText().toString());
    }

    // 请求关联文件列表
    private void getData(String keyword) {
        Utility.showProgressDialog(TargetGuanlianSonActivity.this, "请稍后...");
        // 服务器请求数据
        ServerUtil.getFileList(TargetGuanlianSonActivity.this, targetId, keyword, new DataCallback<FileBean>() {
            @Override
            public void processData(int statusCode, FileBean paramObject, String json) {
                // The dialog is dismissed before any branch, so it closes on success and on both
                // failure paths.
                Utility.dismissProgressDialog();
                // Three outcomes: a null reply or null data gives TargetUtil's generic error
                // toast; data present with isSuccess false shows the server's message; otherwise
                // the list is rebuilt. A failed reply with null data therefore shows the generic
                // toast, not the server message.
                if (paramObject != null && paramObject.getData() != null) {
                    if (!paramObject.isSuccess()) {
                        Toast.makeText(TargetGuanlianSonActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        fileList = paramObject.getData();
                        NewTargetGuanlianAdapter adapter = new NewTargetGuanlianAdapter(TargetGuanlianSonActivity.this, fileList);
                        // A new adapter is built for each reply instead of updating the old one,
                        // and fileList holds the latest reply's list.
                        elv_targetzhibiaoson.setAdapter(adapter);
                    }
                } else {
                    TargetUtil.showErrorToast(TargetGuanlianSonActivity.this);
                }
            }
        });
    }
}
