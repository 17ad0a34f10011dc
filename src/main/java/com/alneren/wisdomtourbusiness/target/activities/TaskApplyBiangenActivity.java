/*
 * Form for requesting a change to a mission, or for viewing a request that already exists. The
 * launching intent supplies missionId, an isFinish flag and, optionally, a TaskChangesEntity. With
 * an entity, initData fills the fields and shows the state and time rows; with isFinish, the
 * commit button is hidden, the fields lose focus and onTouch ignores taps. Touching the items
 * field opens TargetFenleiActivity, whose returned list fills both the shown item names and
 * changeStr, and touching the time field opens a date dialog. Commit checks the items and reason
 * fields, then calls addMissionChange.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskChangesEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.util.TimeDialogUtil;

import java.util.List;

/**
 * 工作反馈-申请变更
 *
 */
public class TaskApplyBiangenActivity extends BaseFragmentActivity implements View.OnTouchListener {
	/**
	 * Request code shared by the startActivityForResult call in onTouch and the matching case in
	 * onActivityResult.
	 */
	public static final int MISSIONCHANGE_CHOOSE_REQCODE = 1;
	
	private LinearLayout ll_apply_state;
	private LinearLayout ll_time;
	private EditText et_task_apply_items;
	private EditText et_task_apply_time;
	private EditText et_task_apply_reason;
	private TextView tv_task_apply_state;
	private TextView tv_apply_commit;
	
	// 服务器需要的。
	private String id = "";
	private String missionId;	// 任务id
	/**
	 * id stays empty unless initData copies it from an existing request; changeStr comes either
	 * from that request's type text or from the picker, and both go unchanged into the commit
	 * call.
	 */
	private String changeStr;//服务器要传递的字符串
	
	private List<DictionaryEntity> getChangeList;

	private TaskChangesEntity changeEntity;	
	private boolean isFinish;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply_commit:
			// 判断
			if (TextUtils.isEmpty(et_task_apply_items.getText().toString())) {
				Toast.makeText(this, "申请变更项不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_task_apply_reason.getText().toString())) {
				Toast.makeText(this, "申请原因不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 服务
			Utility.showProgressDialog(this, "请稍后...");
			ServerUtil.addMissionChange(this, missionId, id, changeStr, et_task_apply_reason.getText().toString(), new DataCallback<BaseTargetBean>() {
				@Override
				public void processData(int state, BaseTargetBean paramObject,
						String strResult) {
					Utility.dismissProgressDialog();
					if (paramObject == null) {
						// A null reply and a failed reply both leave the screen open for another
						// attempt.
						TargetUtil.showErrorToast(TaskApplyBiangenActivity.this);
					} else {
						if (paramObject.isSuccess()) {
							Toast.makeText(TaskApplyBiangenActivity.this, "添加申请变更成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(TaskApplyBiangenActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						// Only a successful reply closes the screen, after 500 ms.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, 500);
					}
				}
			});
			
			break;
		}
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_taskapply_biangen);
		F.addActivity(this);
		showTitle(getResources().getString(R.string.feedbackdispose_apply), null);
		showBackBtn();
		
		et_task_apply_items = (EditText) findViewById(R.id.et_task_apply_items);// 申请变更项目
		et_task_apply_time = (EditText) findViewById(R.id.et_task_apply_time);// 调整时间
		et_task_apply_reason = (EditText) findViewById(R.id.et_task_apply_reason);// 申请原因
		ll_apply_state = (LinearLayout) findViewById(R.id.ll_apply_state);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		tv_apply_commit = (TextView) findViewById(R.id.tv_apply_commit);
		tv_task_apply_state = (TextView) findViewById(R.id.tv_task_apply_state);// 申请状态
		
		tv_apply_commit.setOnClickListener(this);// 提交
		et_task_apply_items.setOnTouchListener(this);// 申请变更项
		et_task_apply_time.setOnTouchListener(this);// 调整时间
		ll_apply_state.setVisibility(View.GONE);
		ll_time.setVisibility(View.GONE);
		
		missionId = getIntent().getStringExtra("missionId");// 获取任务Id
		isFinish = getIntent().getBooleanExtra("isFinish", false);// 是否结束
		changeEntity = (TaskChangesEntity) getIntent().getSerializableExtra("changeEntity");// 已有的变更申请
		// A finished mission turns the form read-only: the commit button is hidden and the text
		// fields can take no focus, while onTouch also skips its pickers.
		if (isFinish) {
			// 不能编辑
			tv_apply_commit.setVisibility(View.GONE);
			et_task_apply_items.setFocusable(false);
			et_task_apply_items.setFocusableInTouchMode(false);
			et_task_apply_time.setFocusable(false);
			et_task_apply_time.setFocusableInTouchMode(false);
			et_task_apply_reason.setFocusable(false);
			et_task_apply_reason.setFocusableInTouchMode(false);
			et_task_apply_time.setFocusable(false);
			et_task_apply_time.setFocusableInTouchMode(false);
			
		}
		
		
	}
	
	@Override
	protected void initData() {
		if (changeEntity != null) {
			ll_apply_state.setVisibility(View.VISIBLE);
			ll_time.setVisibility(View.VISIBLE);
			
			StringBuffer sb = new StringBuffer();
			// The type holds comma-separated values. Each value is looked up in
			// F.myTaskChangeTypeMap2 and followed by a comma, and the last comma is then removed,
			// so values a and b show as their two names separated by one comma. A value missing
			// from the map shows as the text null.
			for (String type : changeEntity.getType().split(",")) {
				sb.append(F.myTaskChangeTypeMap2.get(type) + ",");
			}
			et_task_apply_items.setText(sb.deleteCharAt(sb.length() - 1).toString());// 申请变更项目
			changeStr = changeEntity.getType();// 变更项目
			// State 0 shows the pending text, 1 the approved text, and any other value the
			// rejected text, each with its own color.
			if (changeEntity.getState() == 0) {
				tv_task_apply_state.setText("申请中");
				tv_task_apply_state.setTextColor(getResources().getColor(R.color.f666666));
			} else if (changeEntity.getState() == 1) {
				tv_task_apply_state.setText("审核通过");
				tv_task_apply_state.setTextColor(getResources().getColor(R.color.f33cc99));
			} else {
				tv_task_apply_state.setText("审核不通过");
				tv_task_apply_state.setTextColor(getResources().getColor(R.color.ff3333));
			}
			
			et_task_apply_reason.setText(changeEntity.getReason());
			
			id = changeEntity.getId();
			et_task_apply_time.setText(changeEntity.getUpdatetime());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acting only on ACTION_UP opens one picker per tap rather than one per touch event.
		if (!isFinish && event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.et_task_apply_items:
				// 申请变更项目
				Intent intentSort = new Intent(this, TargetFenleiActivity.class);
				intentSort.putExtra("from","createMissionChange");
				startActivityForResult(intentSort, MISSIONCHANGE_CHOOSE_REQCODE);
				break;
			case R.id.et_task_apply_time:
				// 调整时间
				
				TimeDialogUtil.showDialog(et_task_apply_time.getText().toString(), this, new TimeDialogUtil.TimeCallback() {
					
					@Override
					public void getDate(String date) {
						et_task_apply_time.setText(date);
					}
				});
				break;
			}
		}
		// Returning false leaves the touch unconsumed, so the field still receives its normal
		// touch handling.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MISSIONCHANGE_CHOOSE_REQCODE:
				getChangeList = (List<DictionaryEntity>) data.getSerializableExtra("sortList");// 收到
				StringBuffer sb = new StringBuffer();
				StringBuffer sb2 = new StringBuffer();// 服务器要传递的字符串
				// Both strings end with a comma after the loop, but only the display text has it
				// removed. So values a and b give a changeStr of a,b, with a trailing comma, while
				// a changeStr that initData takes from an existing request has none.
				for (DictionaryEntity entity : getChangeList) {
					sb.append(F.myTaskChangeTypeMap2.get(entity.getValue()) + ",");// 显示到编辑框。
					sb2.append(entity.getValue() + ",");
				}
				et_task_apply_items.setText(sb.deleteCharAt(sb.length() - 1).toString());
				changeStr = sb2.toString();
				break;
			}
		}
	}

}
