/*
 * Lets the user add a diagnosed problem and its improvement measure to a mission, or edit one
 * passed in, and submit it to the server. initView reads the intent extras, fills the two fields
 * in edit mode and locks the form when the mission is finished. onClick validates both fields and
 * sends them through ServerUtil.addDiagnosis; on a successful reply it returns RESULT_OK and
 * closes after a short delay. The id sent with the request comes from the passed entity, so it
 * stays null when adding.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.entity.DiagnosisesEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

/**
 * <Pre>
 * 添加诊断问题改进
 * </pre>
 */
public class TargetAddChangeActivity extends BaseFragmentActivity {

    private EditText et_biaoti;
    private EditText et_desc;
    private TextView tv_addchange_commit;

    /**
     * Set only in edit mode; its id, problem and measure seed the form.
     */
    private DiagnosisesEntity entity;
    private String id;
    private String missionId;
    private boolean isFinish; // 任务是否结束，值是否可修改  false 否，可修改，true：是，不可修改

    @Override
    protected void initView() {
        setContentView(R.layout.activity_addchange);
        F.addActivity(this);

        showBackBtn();

        missionId = getIntent().getStringExtra("missionId");
        isFinish = getIntent().getBooleanExtra("isFinish", false);

        et_biaoti = (EditText) findViewById(R.id.et_biaoti);
        et_desc = (EditText) findViewById(R.id.et_desc);

        // The presence of the Diagnosises extra alone picks edit mode (edit title and prefilled
        // text) over add mode.
        if (getIntent().getSerializableExtra("Diagnosises") != null) {
            entity = (DiagnosisesEntity) getIntent().getSerializableExtra("Diagnosises");
            showTitle(getResources().getString(R.string.target_modifychangetitle), null);
            et_biaoti.setText(entity.getProblem());
            et_desc.setText(entity.getMeasure());
        } else {
            showTitle(getResources().getString(R.string.target_addchangetitle), null);
        }

        tv_addchange_commit = (TextView) findViewById(R.id.tv_addchange_commit);
        tv_addchange_commit.setOnClickListener(this);

        // A finished mission gets a read-only form: the commit button is gone and both fields are
        // unfocusable, so onClick's commit branch cannot be reached.
        if (isFinish) {
            tv_addchange_commit.setVisibility(View.GONE);
            et_biaoti.setFocusable(false);
            et_biaoti.setFocusableInTouchMode(false);
            et_desc.setFocusable(false);
            et_desc.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addchange_commit:
                // The problem field is checked before the measure, so with both empty only the
                // first toast shows and nothing is sent.
                if (TextUtils.isEmpty(et_biaoti.getText().toString())) {
                    Toast.makeText(this, "诊断问题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_desc.getText().toString())) {
                    Toast.makeText(this, "描述不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every path of the callback below dismisses this dialog first, including the null
                // and failure replies.
                Utility.showProgressDialog(this, "请稍后...");

                if (entity != null) {
                    id = entity.getId();
                }

                ServerUtil.addDiagnosis(this, id, missionId, et_biaoti.getText().toString(), et_desc.getText().toString(), new DataCallback<BaseTargetBean>() {
                    @Override
                    public void processData(int returnCode, BaseTargetBean data, String message) {
                        Utility.dismissProgressDialog();
                        // A null reply gets the shared error toast; a non-null unsuccessful one
                        // shows the server's own message, and the form stays open.
                        if (data == null) {
                            TargetUtil.showErrorToast(TargetAddChangeActivity.this);
                            return;
                        }

                        if (!data.isSuccess()) {
                            Toast.makeText(TargetAddChangeActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The caller receives RESULT_OK only after a successful reply; on any
                        // other path the activity stays open for another try.
                        setResult(Activity.RESULT_OK);
                        Toast.makeText(TargetAddChangeActivity.this, "添加诊断改进成功", Toast.LENGTH_SHORT).show();

                        // finish is deferred by 500 ms, so the success toast is shown while the
                        // form is still visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    }
                });

                break;
        }
    }
}
