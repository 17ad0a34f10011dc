/*
 * Collects execution feedback for a mission (a feedback type, the execution status, the results
 * obtained, the problems found and the improvement direction), then submits it or edits an
 * existing feedback passed in. It reuses the activity_addchange layout: initView binds and fills
 * the views, and initData hides the title row, shows the four feedback rows and relabels the
 * description field. The type field holds display text. It is mapped to the value to send through
 * F.feedBackMap at submit time, and mapped back from a stored type through F.feedBackMap2 when
 * editing. A successful reply returns RESULT_OK and closes the screen after 500 ms.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.entity.FeedbacksEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

/**
 * <Pre>
 * 添加反馈执行情况
 * </pre>
 */
public class TargetAddFeedbackActivity extends BaseFragmentActivity {

    private EditText et_biaoti;
    private EditText et_desc;
    private EditText et_leixing;
    private EditText et_qdcx;
    private EditText et_czwt;
    private EditText et_gjfx;
    private TextView tv_desc;
    private TextView tv_addchange_commit;
    private LinearLayout ll_biaoti;
    private LinearLayout ll_leixing;
    private LinearLayout ll_qdcx;
    private LinearLayout ll_czwt;
    private LinearLayout ll_gjfx;

    /**
     * Null when adding; when set, its id is reused for the request and its values prefill the
     * form.
     */
    private FeedbacksEntity mEntity;
    private String missionId;
    private String id;
    private boolean isFinish; // 任务是否结束，值是否可修改  false 否，可修改，true：是，不可修改

    @Override
    protected void initView() {
        setContentView(R.layout.activity_addchange);
        F.addActivity(this);

        showBackBtn();

        mEntity = (FeedbacksEntity) getIntent().getSerializableExtra("feedback");
        missionId = getIntent().getStringExtra("missionId");
        isFinish = getIntent().getBooleanExtra("isFinish", false);

        ll_biaoti = (LinearLayout) findViewById(R.id.ll_biaoti);
        ll_leixing = (LinearLayout) findViewById(R.id.ll_leixing);
        ll_qdcx = (LinearLayout) findViewById(R.id.ll_qdcx);
        ll_czwt = (LinearLayout) findViewById(R.id.ll_czwt);
        ll_gjfx = (LinearLayout) findViewById(R.id.ll_gjfx);

        et_biaoti = (EditText) findViewById(R.id.et_biaoti);
        et_desc = (EditText) findViewById(R.id.et_desc);
        et_leixing = (EditText) findViewById(R.id.et_leixing);
        et_qdcx = (EditText) findViewById(R.id.et_qdcx);
        et_czwt = (EditText) findViewById(R.id.et_czwt);
        et_gjfx = (EditText) findViewById(R.id.et_gjfx);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        // Edit mode fills every feedback field except the hidden title; the stored type code is
        // turned into the shown text by a lookup in F.feedBackMap2.
        if (mEntity != null) {
            showTitle(getResources().getString(R.string.target_modityfeedbacktitle), null);

            id = mEntity.getId();
            et_leixing.setText(F.feedBackMap2.get(mEntity.getType()));
            et_desc.setText(mEntity.getContent());
            et_qdcx.setText(mEntity.getTeffect());
            et_czwt.setText(mEntity.getTquestion());
            et_gjfx.setText(mEntity.getTtarget());
        } else {
            showTitle(getResources().getString(R.string.target_addfeedbacktitle), null);
        }

        tv_addchange_commit = (TextView) findViewById(R.id.tv_addchange_commit);
        tv_addchange_commit.setOnClickListener(this);
        // A click on the type field opens the type chooser, handled in onClick's et_leixing case.
        et_leixing.setOnClickListener(this);

        // Locking the form also covers et_biaoti, though initData hides its row.
        // setFocusable(false) does not remove et_leixing's click listener, so onClick rechecks
        // isFinish before opening the chooser.
        if (isFinish) {
            tv_addchange_commit.setVisibility(View.GONE);
            et_biaoti.setFocusable(false);
            et_biaoti.setFocusableInTouchMode(false);
            et_desc.setFocusable(false);
            et_desc.setFocusableInTouchMode(false);
            et_leixing.setFocusable(false);
            et_leixing.setFocusableInTouchMode(false);
            et_qdcx.setFocusable(false);
            et_qdcx.setFocusableInTouchMode(false);
            et_czwt.setFocusable(false);
            et_czwt.setFocusableInTouchMode(false);
            et_gjfx.setFocusable(false);
            et_gjfx.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void initData() {
        // Uses views bound in initView, so it depends on initView having run first; it turns the
        // shared layout from the problem form into the feedback form.
        ll_biaoti.setVisibility(View.GONE);
        ll_leixing.setVisibility(View.VISIBLE);

        tv_desc.setText(R.string.task_addchange_zxqk);
        et_desc.setHint(R.string.task_addchange_zxqk_hint);

        ll_qdcx.setVisibility(View.VISIBLE);
        ll_czwt.setVisibility(View.VISIBLE);
        ll_gjfx.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addchange_commit:
                // Five fields are checked in order: type, execution status, results, problems,
                // improvement direction. The first empty one stops the commit with its own toast.
                if (TextUtils.isEmpty(et_leixing.getText().toString())) {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_desc.getText().toString())) {
                    Toast.makeText(this, "请填写执行情况", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_qdcx.getText().toString())) {
                    Toast.makeText(this, "请填写取得成效", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_czwt.getText().toString())) {
                    Toast.makeText(this, "请填写存在问题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_gjfx.getText().toString())) {
                    Toast.makeText(this, "请填写改进方向", Toast.LENGTH_SHORT).show();
                    return;
                }

                Utility.showProgressDialog(this, "请稍后...");

                // The chosen display text is converted to its value by F.feedBackMap.get before
                // sending; id is null for a new feedback and the entity's id when editing.
                ServerUtil.addFeedback(this, id, missionId, F.feedBackMap.get(et_leixing.getText().toString()), et_desc.getText().toString(), et_qdcx.getText().toString(), et_czwt.getText().toString(), et_gjfx.getText().toString(), new DataCallback<BaseTargetBean>() {
                    @Override
                    public void processData(int returnCode, BaseTargetBean data, String message) {
                        Utility.dismissProgressDialog();

                        // Each callback path dismisses the progress dialog first. A null reply
                        // shows the shared error toast and an unsuccessful one shows the server
                        // message, and both leave the form open.
                        if (data == null) {
                            TargetUtil.showErrorToast(TargetAddFeedbackActivity.this);
                            return;
                        }

                        if (!data.isSuccess()) {
                            Toast.makeText(TargetAddFeedbackActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only a successful reply sets RESULT_OK; finish follows 500 ms later, so
                        // the toast appears over the form.
                        setResult(Activity.RESULT_OK);
                        Toast.makeText(TargetAddFeedbackActivity.this, "添加执行反馈成功", Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });

                break;

            case R.id.et_leixing:
                // Once the mission is finished the type cannot be changed, even though the field
                // still receives clicks.
                if (isFinish) {
                    break;
                }
                // The dialog lists F.feedbackList; the picked index selects the entry whose name
                // is shown, and that name is what F.feedBackMap later converts for the request.
                TargetDialogUtil.showDictionaryDialog(this, F.feedbackList, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int index, DialogInterface dialog) {
                        et_leixing.setText(F.feedbackList.get(index).getName());
                    }
                });
                break;
        }
    }
}
