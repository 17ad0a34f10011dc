/*
 * Shows one target, fetched by the id in the "targetId" extra, inside an animated expandable list
 * whose inflated header shows the parent target (when there is one) above the target itself.
 * initView binds the views and sets today's date as the default close date. onResume and each
 * RESULT_OK return in onActivityResult call getData, which fills the header, builds a fresh
 * adapter and broadcasts the loaded entity. mTargetEntity is set only by a successful getData and
 * is read by the click handlers, the edit button and updateTargetQuata, so those rely on a load
 * having succeeded first. A failed load swaps the list for an error panel that retries when
 * tapped.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTargetDetailAdapter;
import com.alneren.wisdomtourbusiness.target.bean.TargetInfoBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.entity.ZhibiaoEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 页面功能描述：目标详情
 */
public class TargetDetailActivity extends BaseFragmentActivity{

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; a RESULT_OK under
     * codes 1 to 3 just reloads, while code 0 first posts the chosen quotas.
     */
    public static final int QUOTA_CHOOSE_REQCODE = 0;
    public static final int CONTENT_CHOOSE_REQCODE = 1;
    public static final int TARGET_CHOOSE_REQCODE = 2;
    public static final int TARGET_UPDATE = 3;
    /**
     * Read from the launching intent in initView and sent with every detail and close request.
     */
    private String targetId;
    private NewTargetDetailAdapter adapter;
    /**
     * Entity from the most recent successful getData; null until the first load succeeds.
     */
    private TargetEntity mTargetEntity;
    private AnimatedExpandableListView elv_guanlian;
    private TextView tv_target_content_title;
    private TextView tv_target_content_time;
    private TextView tv_target_leixing;
    private TextView tv_target_targetleixing;
    private TextView tv_target_youxianji;
    private TextView tv_target_chuangjianren;
    private TextView tv_target_zerenren;
    private TextView tv_target_updatetime;
    private Button btn_target;
    private TextView tv_targetdetail_content_title;
    private TextView tv_targetdetail_content_time;
    private TextView tv_targetdetail_leixing;
    private TextView tv_targetdetail_targetleixing;
    private TextView tv_targetdetail_youxianji;
    private TextView tv_targetdetail_chuangjianren;
    private TextView tv_targetdetail_zerenren;
    private TextView tv_targetdetail_updatetime;
    private Button btn_targetdetail;
    private RoundProgressBar rpb_target;
    private RoundProgressBar rpb_targetdetail;
    private TextView tv_detaildesc;
    private TextView tv_currentbase;
    private TextView tv_question;
    private TextView tv_jucuo;
    private TextView tv_baozhang;
    private TextView tv_fenlei;
    /**
     * Quotas returned under QUOTA_CHOOSE_REQCODE, whose ids updateTargetQuata sends to the server.
     */
    private List<QuotaEntity> quotaList;
    private List<ZhibiaoEntity> zhibiaoList;
    private List<String> sonList;
    private TextView tv_targetfenjie;
    private TextView tv_targetclose;
    private View headerView;
    private LinearLayout ll_error;
    private LinearLayout ll_item_target;
    private LinearLayout ll_targetfenjie;
    private LinearLayout ll_parent_title;
    /**
     * Date sent when closing the target; it starts as today in yyyy-MM-dd and is overwritten
     * whenever the dialog's CloseTimeCallback reports a picked date.
     */
    private String closeTime;


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_targetfenjie:
                //任务列表
                Intent listIntent = new Intent(TargetDetailActivity.this, TaskListActivity.class);
                // The task list receives the whole entity, so it sees the data from the latest
                // load.
                listIntent.putExtra("target",mTargetEntity);
                startActivity(listIntent);
                break;
            case R.id.tv_targetclose:
                //目标关闭
                if(F.userRole.getId().equals(mTargetEntity.getOwner().getId())){
                    final CustomDialog customDialog = new CustomDialog(this);
                    // The dialog gets the target's start date, a prompt, a cancel listener, a
                    // confirm listener and a callback that reports the picked close date.
                    customDialog.showTimeChooseDialog(this, mTargetEntity.getSdate(), "确认完成该目标吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utility.showProgressDialog(TargetDetailActivity.this,"请稍后...");
                            // Sends whatever closeTime holds when confirm is pressed, which is
                            // today unless the user picked another date.
                            ServerUtil.targetClose(TargetDetailActivity.this, targetId, closeTime, new DataCallback<BaseTargetBean>() {
                                @Override
                                public void processData(int i, BaseTargetBean paramObject, String s) {
                                    Utility.dismissProgressDialog();
                                    customDialog.dismiss();
                                    // A null response shows the generic error toast, a failed one
                                    // shows the server message, and success reloads so the state,
                                    // buttons and progress reflect the closed target.
                                    if(paramObject == null){
                                        TargetUtil.showErrorToast(TargetDetailActivity.this);
                                    }else {
                                        if(!paramObject.isSuccess()){
                                            Toast.makeText(TargetDetailActivity.this,paramObject.getMessage(),Toast.LENGTH_SHORT).show();
                                        }else {
                                            //重新请求目标详情
                                            getData();
                                        }
                                    }
                                }
                            });
                        }
                    }, new CustomDialog.CloseTimeCallback() {
                        @Override
                        public void getCloseTime(String s) {
                            closeTime = s;
                        }
                    });
                }else {
                    Toast.makeText(TargetDetailActivity.this, "对不起，您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_item_target:
                // Opens another instance of this screen for the parent target; the row is visible
                // only when the last load returned a non-null parent.
                Intent intent1 = new Intent(TargetDetailActivity.this,TargetDetailActivity.class);
                intent1.putExtra("targetId",mTargetEntity.getPtarget().getId());
                startActivity(intent1);
                break;
            case R.id.ll_error:
                // The retry shows the list again at once; if the retry also fails, getData hides
                // it again and restores the error panel.
                getData();
                elv_guanlian.setVisibility(View.VISIBLE);
                ll_error.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the screen after returning from the task list
        // or from a parent target's screen.
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_targetdetail);
        F.addActivity(this);
        TargetUtil.initDictionary(this);
        //获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Default close date is today, so confirming the close dialog without picking a date sends
        // the current day.
        closeTime = formatter.format(new Date());
        //获取参数
        targetId = getIntent().getStringExtra("targetId");
        // The header is inflated on its own; the parent and target fields below are looked up in
        // it, while the list, error panel and bottom actions come from the activity layout.
        headerView =  View.inflate(getApplicationContext(), R.layout.activity_targetdetail_header, null);
        ll_parent_title = (LinearLayout)headerView.findViewById(R.id.ll_parent_title);
        ll_item_target = (LinearLayout)headerView.findViewById(R.id.ll_item_target);
        ll_error = (LinearLayout)findViewById(R.id.ll_error);
        tv_target_content_title = (TextView)headerView.findViewById(R.id.tv_target_content_title);
        tv_target_content_time = (TextView)headerView.findViewById(R.id.tv_target_content_time);
        tv_target_leixing = (TextView)headerView.findViewById(R.id.tv_target_leixing);
        tv_target_targetleixing = (TextView)headerView.findViewById(R.id.tv_target_targetleixing);
        tv_target_youxianji = (TextView)headerView.findViewById(R.id.tv_target_youxianji);
        tv_target_chuangjianren = (TextView)headerView.findViewById(R.id.tv_target_chuangjianren);
        tv_target_zerenren = (TextView)headerView.findViewById(R.id.tv_target_zerenren);
        tv_target_updatetime = (TextView)headerView.findViewById(R.id.tv_target_updatetime);
        btn_target = (Button)headerView.findViewById(R.id.btn_target);
        rpb_target = (RoundProgressBar)headerView.findViewById(R.id.rpb_target);
        tv_targetdetail_content_title = (TextView)headerView.findViewById(R.id.tv_targetdetail_content_title);
        tv_targetdetail_content_time = (TextView)headerView.findViewById(R.id.tv_targetdetail_content_time);
        tv_targetdetail_leixing = (TextView)headerView.findViewById(R.id.tv_targetdetail_leixing);
        tv_targetdetail_targetleixing = (TextView)headerView.findViewById(R.id.tv_targetdetail_targetleixing);
        tv_targetdetail_youxianji = (TextView)headerView.findViewById(R.id.tv_targetdetail_youxianji);
        tv_targetdetail_chuangjianren = (TextView)headerView.findViewById(R.id.tv_targetdetail_chuangjianren);
        tv_targetdetail_zerenren = (TextView)headerView.findViewById(R.id.tv_targetdetail_zerenren);
        tv_targetdetail_updatetime = (TextView)headerView.findViewById(R.id.tv_targetdetail_updatetime);
        btn_targetdetail = (Button)headerView.findViewById(R.id.btn_targetdetail);
        rpb_targetdetail = (RoundProgressBar)headerView.findViewById(R.id.rpb_targetdetail);
        tv_detaildesc = (TextView)headerView.findViewById(R.id.tv_detaildesc);
        tv_currentbase = (TextView)headerView.findViewById(R.id.tv_currentbase);
        tv_question = (TextView)headerView.findViewById(R.id.tv_question);
        tv_jucuo = (TextView)headerView.findViewById(R.id.tv_jucuo);
        tv_baozhang = (TextView)headerView.findViewById(R.id.tv_baozhang);
        tv_fenlei = (TextView)headerView.findViewById(R.id.tv_fenlei);
        elv_guanlian = (AnimatedExpandableListView)findViewById(R.id.elv_guanlian);
        tv_targetfenjie = (TextView)findViewById(R.id.tv_targetfenjie);
        tv_targetclose = (TextView)findViewById(R.id.tv_targetclose);
        ll_targetfenjie = (LinearLayout)findViewById(R.id.ll_targetfenjie);

        tv_targetfenjie.setOnClickListener(this);
        tv_targetclose.setOnClickListener(this);
        ll_item_target.setOnClickListener(this);
        ll_error.setOnClickListener(this);

        // The header is attached here, before getData ever sets an adapter; older ListView
        // versions reject headers added after setAdapter.
        elv_guanlian.addHeaderView(headerView);
        showTitle(getResources().getString(R.string.target_detail_title),null);
        showBackBtn();
        showBackHome(this);
        // Lets long target titles wrap onto several lines instead of being cut to one.
        tv_target_content_title.setSingleLine(false);
        tv_targetdetail_content_title.setSingleLine(false);
    }

    @Override
    protected void initData() {
        elv_guanlian.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click so the list's own expand toggle does not also
                // run; the animated calls do the toggling instead.
                if (elv_guanlian.isGroupExpanded(i)) {
                    elv_guanlian.collapseGroupWithAnimation(i);
                } else {
                    elv_guanlian.expandGroupWithAnimation(i);
                }
                return true;
            }
        });
    }
    /**
     * 请求该界面的数据
     */
    private void getData() {
        // Every outcome of the callback dismisses this progress dialog first.
        Utility.showProgressDialog(this,"请稍后...");
        ServerUtil.getTargetInfo(this, targetId, new DataCallback<TargetInfoBean>() {
            @Override
            public void processData(int i, TargetInfoBean paramObject, String s) {
                Utility.dismissProgressDialog();
                // A null response or null data, and an unsuccessful response, both hide the list
                // and show the error panel; they differ only in the toast text.
                if(paramObject==null||paramObject.getData()==null){
                    TargetUtil.showErrorToast(TargetDetailActivity.this);
                    elv_guanlian.setVisibility(View.GONE);
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    if(!paramObject.isSuccess()){
                        Toast.makeText(TargetDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                        elv_guanlian.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }else {
                        mTargetEntity = paramObject.getData();
                        //发送广播
                        Intent intent = new Intent("com.alneren.wisdomtourbusiness.targetupdate");
                        intent.putExtra("targetupdate",mTargetEntity);
                        sendBroadcast(intent);

                        elv_guanlian.setVisibility(View.VISIBLE);
                        ll_error.setVisibility(View.GONE);

                        // Without a parent, the parent section is hidden and the target title
                        // loses its top margin; with a parent, a 10dp top gap is set so the title
                        // sits below the parent row.
                        if(mTargetEntity.getPtarget()==null){
                        //没有上级目标
                            ll_parent_title.setVisibility(View.GONE);
                            ll_item_target.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_targetdetail_content_title.getLayoutParams();
                            lp.setMargins(0,0,0,0);
                            tv_targetdetail_content_title.setLayoutParams(lp);

                        }else {
                            ll_parent_title.setVisibility(View.VISIBLE);
                            ll_item_target.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_targetdetail_content_title.getLayoutParams();
                            lp.setMargins(0, TargetUtil.dip2px(TargetDetailActivity.this,10.0F),0,0);
                            tv_targetdetail_content_title.setLayoutParams(lp);
                            tv_target_content_title.setText("上级目标："+mTargetEntity.getPtarget().getTitle());
                            tv_target_content_title.setTextColor(getResources().getColor(R.color.ff682f));
                            tv_target_content_time.setText(mTargetEntity.getPtarget().getSdate()+"~"+mTargetEntity.getPtarget().getEdate());
                            // Type, category and level codes become labels through lookup maps on
                            // F; the category label is left unchanged when its code is empty.
                            tv_target_leixing.setText(F.targetTypeMap2.get(mTargetEntity.getPtarget().getType()));
                            if(!TextUtils.isEmpty(mTargetEntity.getPtarget().gettType())){
                                tv_target_targetleixing.setText(F.myTargetTypeMap2.get(mTargetEntity.getPtarget().gettType()));

                            }
                            tv_target_youxianji.setText(F.levelMap2.get(mTargetEntity.getPtarget().getLevel()));
                            tv_target_chuangjianren.setText(mTargetEntity.getPtarget().getCreater().getName());
                            tv_target_zerenren.setText(mTargetEntity.getPtarget().getOwner().getName());
                            tv_target_updatetime.setText(mTargetEntity.getPtarget().getUpdatetime());
                            TargetUtil.setLevelColor(TargetDetailActivity.this,mTargetEntity.getPtarget().getLevel(),tv_target_youxianji);
                            // Button text and style come from the parent's state and delay flag
                            // via TargetUtil, as for the target itself below.
                            TargetUtil.updateBtn(TargetDetailActivity.this,btn_target,mTargetEntity.getPtarget().getState(),mTargetEntity.getPtarget().getDelay());

                            // Progress counts missions and sub-targets together, e.g. 2 finished
                            // missions plus 1 finished target out of 5 missions plus 3 targets
                            // gives 3 of 8; with no process data the bar gets 0 of 0.
                            if(mTargetEntity.getPtarget().getProcess()==null){
                                rpb_target.setProgress(0, 0);
                            }else {
                                rpb_target.setProgress(mTargetEntity.getPtarget().getProcess().getFinishedmission()+mTargetEntity.getPtarget().getProcess().getFinishedTarget(), mTargetEntity.getPtarget().getProcess().getMission()+mTargetEntity.getPtarget().getProcess().getTarget());
                            }
                        }
                        tv_targetdetail_content_title.setText("目标："+mTargetEntity.getTitle());
                        tv_targetdetail_content_time.setText(mTargetEntity.getSdate()+"~"+mTargetEntity.getEdate());
                        tv_targetdetail_leixing.setText(F.targetTypeMap2.get(mTargetEntity.getType()));
                        // When tType is empty the label is not touched, so after a reload it keeps
                        // its previous text.
                        if(!TextUtils.isEmpty(mTargetEntity.gettType())){
                            tv_targetdetail_targetleixing.setText(F.myTargetTypeMap2.get(mTargetEntity.gettType()));
                        }
                        tv_targetdetail_youxianji.setText(F.levelMap2.get(mTargetEntity.getLevel()));
                        tv_targetdetail_chuangjianren.setText(mTargetEntity.getCreater().getName());
                        tv_targetdetail_zerenren.setText(mTargetEntity.getOwner().getName());
                        tv_targetdetail_updatetime.setText(mTargetEntity.getUpdatetime());
                        // tSort holds comma-separated codes; each is mapped to a label, followed
                        // by a comma, and the final comma is deleted, e.g. "1,3" becomes the label
                        // for 1, a comma, then the label for 3.
                        if(!TextUtils.isEmpty(mTargetEntity.gettSort())) {
                            String[] tSortArray = mTargetEntity.gettSort().split(",");
                            StringBuffer sb = new StringBuffer();
                            for(int i1=0;i1<tSortArray.length;i1++){
                                sb.append((String) F.myTargetSortMap2.get(tSortArray[i1])+",");
                            }
                            tv_fenlei.setText(sb.deleteCharAt(sb.length()-1).toString());
                        }
                        TargetUtil.setLevelColor(TargetDetailActivity.this,mTargetEntity.getLevel(),tv_targetdetail_youxianji);
                        TargetUtil.updateBtn(TargetDetailActivity.this,btn_targetdetail,mTargetEntity.getState(),mTargetEntity.getDelay());
                        // Same progress formula as for the parent: finished missions plus finished
                        // targets over missions plus targets.
                        if(mTargetEntity.getProcess()==null){
                            rpb_targetdetail.setProgress(0, 0);
                        }else {
                            rpb_targetdetail.setProgress(mTargetEntity.getProcess().getFinishedmission()+mTargetEntity.getProcess().getFinishedTarget(), mTargetEntity.getProcess().getMission()+mTargetEntity.getProcess().getTarget());
                        }
                        tv_detaildesc.setText(mTargetEntity.getContent());
                        tv_baozhang.setText(mTargetEntity.getGuarantee());
                        // Base, question and measures text are only overwritten when the server
                        // sends a non-empty value.
                        if(!TextUtils.isEmpty(mTargetEntity.gettBase())){
                            tv_currentbase.setText(mTargetEntity.gettBase());
                        }
                        if(!TextUtils.isEmpty(mTargetEntity.gettQuestion())){
                            tv_question.setText(mTargetEntity.gettQuestion());
                        }
                        if(!TextUtils.isEmpty(mTargetEntity.gettTask())){
                            tv_jucuo.setText(mTargetEntity.gettTask());
                        }
                        // A new adapter is built from the entity on each load and replaces the
                        // previous one.
                        adapter = new NewTargetDetailAdapter(TargetDetailActivity.this,mTargetEntity);
                        elv_guanlian.setAdapter(adapter);

                        // A finished target hides the bottom actions and the edit button;
                        // otherwise the edit button opens TargetCreatedActivity with the entity
                        // under TARGET_UPDATE, whose RESULT_OK triggers a reload.
                        if(TargetUtil.isFinished(mTargetEntity.getState())){
                            ll_targetfenjie.setVisibility(View.GONE);
                            hideTitleRightBtnWithResource();
                        }else {
                            ll_targetfenjie.setVisibility(View.VISIBLE);
                            showTitleRightBtnWithResource(R.drawable.modify_icon, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(TargetDetailActivity.this,TargetCreatedActivity.class);
                                    intent.putExtra("target",mTargetEntity);
                                    startActivityForResult(intent,TARGET_UPDATE);
                                }
                            });
                        }
                        // This runs after the branch above, so the edit button stays only when the
                        // target is unfinished and the creator's id equals F.userRole's id.
                        if(!mTargetEntity.getCreater().getId().equals(F.userRole.getId())){
                            hideTitleRightBtnWithResource();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case QUOTA_CHOOSE_REQCODE:
                    // Quotas are posted only when the result carries a "quotalist" extra.
                    if(data.getSerializableExtra("quotalist")!=null){
                        quotaList = (List<QuotaEntity>) data.getSerializableExtra("quotalist");
                        updateTargetQuata();
                    }

                    break;
                case CONTENT_CHOOSE_REQCODE:

                    getData();
                    break;
                case TARGET_CHOOSE_REQCODE:
                    getData();
                    break;
                case TARGET_UPDATE:
                    getData();
                    break;
                default:

                    break;

            }
        }
    }
    /**
     * 添加目标关联的指标
     */
    private void updateTargetQuata(){
        Utility.showProgressDialog(this,"请稍后...");
        // Builds "id1,id2," and then deletes the last character to drop the trailing comma, so
        // quotaList must hold at least one entry.
        StringBuffer sb = new StringBuffer();
        for(QuotaEntity quota : quotaList){
            sb.append(quota.getId()+",");
        }
        // The request uses mTargetEntity's id, so a detail load must have succeeded before this
        // runs.
        ServerUtil.addTargetQuota(this, mTargetEntity.getId(), sb.deleteCharAt(sb.length() - 1).toString(), new DataCallback<BaseTargetBean>() {
            @Override
            public void processData(int statusCode, BaseTargetBean paramObject, String s) {
                Utility.dismissProgressDialog();
                // On success the whole detail is reloaded, which rebuilds the adapter so the new
                // quotas appear.
                if (paramObject == null) {
                    TargetUtil.showErrorToast(TargetDetailActivity.this);
                } else if (paramObject.isSuccess()) {//请求网络，更新目标数据
                    getData();
                } else {
                    Toast.makeText(TargetDetailActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
