/*
 * Form for creating or editing a single memo with title, time and description fields. If the
 * launching intent carries a Serializable "memo" extra, its id is kept and its values fill the
 * inputs; otherwise id stays empty. Tapping the time field opens the TimeDialogUtil picker, seeded
 * with the current text, and the chosen date replaces that text. Submitting checks the fields in
 * order, then sends them with the id through ServerUtil.addMemo and closes the screen shortly
 * after a success toast.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.alneren.wisdomtourbusiness.target.entity.MemoMainEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.util.TimeDialogUtil;

/**
 * 备忘录详情页面
 */
public class TargetMemorandumDetailActivity extends BaseFragmentActivity {

	private TextView tv_memorandum_commit;
	private EditText et_biaoti,et_time,et_desc;
	/**
	 * Starts empty and is passed unchanged to addMemo; it is replaced by the memo's id only when a
	 * "memo" extra is present.
	 */
	private String id="";
	private MemoMainEntity memo;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_memorandumdetail);
		F.addActivity(this);
		showTitle(getResources().getString(R.string.my_other_memorandum), null);
		showBackBtn();
		
		et_biaoti = (EditText) findViewById(R.id.et_biaoti);
		et_time = (EditText) findViewById(R.id.et_time);
		et_desc = (EditText) findViewById(R.id.et_desc);
		
		tv_memorandum_commit = (TextView) findViewById(R.id.tv_memorandum_commit);
		tv_memorandum_commit.setOnClickListener(this);
		
		et_time.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_UP opens the picker, so one tap shows one dialog instead of one per
				// touch event (down, move, up).
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					TimeDialogUtil.showDialog(et_time.getText().toString(), TargetMemorandumDetailActivity.this, new TimeDialogUtil.TimeCallback() {
						@Override
						public void getDate(String date) {
							et_time.setText(date);
						}
					});
				}
				// Returning false leaves the event unconsumed, so the EditText still receives and
				// handles the touch itself.
				return false;
			}
		});
		
		// The cast happens only after the null check; without an extra, memo stays null and
		// getData is not called, so the null fields are never read.
		if(getIntent().getSerializableExtra("memo") != null){
			memo = (MemoMainEntity) getIntent().getSerializableExtra("memo");
			id = memo.getId();
			getData();
		}
	}
	
	/**
	 * 用传入的备忘录填充输入框
	 */
	private void getData() {
		et_biaoti.setText(memo.getTitle());
		et_time.setText(memo.getTime());
		et_desc.setText(memo.getContent());
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_memorandum_commit:
			// Fields are checked in the order title, time, description; the first empty one shows
			// its toast, and break leaves the switch without sending anything.
			if(TextUtils.isEmpty(et_biaoti.getText().toString())){
				Toast.makeText(TargetMemorandumDetailActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(et_time.getText().toString())){
				Toast.makeText(TargetMemorandumDetailActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(et_desc.getText().toString())){
				Toast.makeText(TargetMemorandumDetailActivity.this, "请填写描述", Toast.LENGTH_SHORT).show();
				break;
			}
			//弹出提示框
			Utility.showProgressDialog(TargetMemorandumDetailActivity.this, "请稍后...");
			ServerUtil.addMemo(TargetMemorandumDetailActivity.this, id,et_biaoti.getText().toString(),et_desc.getText().toString(),et_time.getText().toString(), new DataCallback<BaseTargetBean>() {
				@Override
				public void processData(int paramInt, BaseTargetBean paramObject,String paramString) {
					Utility.dismissProgressDialog();
					// On a null or failed response the screen stays open with its input intact, so
					// the user can submit again.
					if (paramObject == null) {
						TargetUtil.showErrorToast(TargetMemorandumDetailActivity.this);
					} else if (!paramObject.isSuccess()) {
						Toast.makeText(TargetMemorandumDetailActivity.this, paramObject.getMessage(),Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(TargetMemorandumDetailActivity.this, "成功", Toast.LENGTH_SHORT).show();
						// finish runs 500 ms after the success toast instead of at once; the list
						// screen then reloads page 1 in its onResume.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 500L);
					}
				}
			});
			break;

		default:
			break;
		}
	}

}
