/*
 * Screen for creating or editing a task. The form is a header view inside a list, and its values
 * build up in one TaskEntity, mEntity, which ServerUtil.addTask submits. The intent extras
 * "target", "sonTask" and "updateTask" choose the mode. Dialogs fill the fields that have touch
 * pickers, and activities started for a result fill the rest, returning through onActivityResult
 * by request code; both kinds write the visible text and mEntity together. commit checks the text
 * fields, copies only the three free-text fields into mEntity, and on success sets a result that
 * depends on the mode, then finishes after a short delay.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.taskCreateAdapter;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.util.TimeDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: TaskCreatedActivity 创建任务界面
 */
public class TaskCreatedActivity extends BaseFragmentActivity implements View.OnTouchListener {
	
	/**
	 * Hosts only the form header and an adapter over strList; pulling is switched off in initView,
	 * so it never refreshes.
	 */
	private PullToRefreshListView pull_refresh_list; 
	/**header布局文件*/
	private View headerView; 
	/**创建时，连接目标**/
	private TargetEntity targetEntity;
	/**创建时，连接任务*/
	private TaskEntity sonEntity;
	/**任务实体**/
	private TaskEntity mEntity;
	/**需要修改的任务**/
	private TaskEntity updateEntity; 
	
	/**
	 * The visible text of the picker fields is only what commit checks; the values actually sent
	 * are the ones the pickers or setData store in mEntity.
	 */
	private EditText et_task_create_zhuti;
	private EditText et_task_create_youxianji;
	private EditText et_task_create_leixing;
	private EditText et_task_create_fenlei;
	private EditText et_task_create_zhixingren;
	private EditText et_task_create_lishuyu;
	private EditText et_task_create_starttime;
	private EditText et_task_create_endtime;
	private EditText et_task_create_desc;
	private EditText et_task_create_baozhang;
	private ImageView task_create_keyresult;
	private LinearLayout ll_taskcreate_commit;
	private LinearLayout ll_keyresult;
	private ImageView iv_lishuyu,iv_zerenren;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they must
	 * stay distinct or one picker's result would be handled as another's.
	 */
	public static final int PERSON_CHOOSE_REQCODE = 0;
	public static final int TARGET_CHOOSE_REQCODE = 1;
	public static final int TASK_CHOOSE_REQCODE = 2;
	/***全局变量，映射的value值**/
	private List<DictionaryEntity> getSortList;
	public static final int QUOTA_CHOOSE_REQCODE = 3; 
	public static final int TASKSORT_CHOOSE_REQCODE = 4; 
	/**
	 * Starts empty in initData and is handed to the adapter as its rows.
	 */
	private List<String> strList; 

	@Override
	protected void initView() {
		setContentView(R.layout.activity_task_created);
		F.addActivity(this);
		TargetUtil.initDictionary(this);
		// Fresh entity for this screen; every picker callback and commit write into it, and it is
		// the object sent to the server.
		mEntity = new TaskEntity();
		showTitle(getResources().getString(R.string.task_create_title), null);
		showBackBtn();
		
		// Each extra may be absent and read back as null. If both "target" and "sonTask" are
		// present, the target block runs second, so its title is shown and mEntity ends up holding
		// both parents.
		targetEntity = (TargetEntity) getIntent().getSerializableExtra("target");
		sonEntity = (TaskEntity) getIntent().getSerializableExtra("sonTask");
		updateEntity = (TaskEntity) getIntent().getSerializableExtra("updateTask");
		
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ll_taskcreate_commit = (LinearLayout) findViewById(R.id.ll_taskcreate_commit);
		
		headerView = View.inflate(getApplicationContext(), R.layout.task_create_header, null);
		et_task_create_zhuti = (EditText) headerView.findViewById(R.id.et_task_create_zhuti);
		et_task_create_youxianji = (EditText) headerView.findViewById(R.id.et_task_create_youxianji);
		et_task_create_leixing = (EditText) headerView.findViewById(R.id.et_task_create_leixing);
		et_task_create_fenlei = (EditText) headerView.findViewById(R.id.et_task_create_fenlei);
		et_task_create_zhixingren = (EditText) headerView.findViewById(R.id.et_task_create_zhixingren);
		et_task_create_lishuyu = (EditText) headerView.findViewById(R.id.et_task_create_lishuyu);
		
		et_task_create_starttime = (EditText) headerView.findViewById(R.id.et_task_create_starttime);
		et_task_create_endtime = (EditText) headerView.findViewById(R.id.et_task_create_endtime);
		et_task_create_desc = (EditText) headerView.findViewById(R.id.et_task_create_desc);
		et_task_create_baozhang = (EditText) headerView.findViewById(R.id.et_task_create_baozhang);
		task_create_keyresult = (ImageView) headerView.findViewById(R.id.task_create_keyresult);
		iv_lishuyu = (ImageView) headerView.findViewById(R.id.iv_lishuyu);
		iv_zerenren = (ImageView) headerView.findViewById(R.id.iv_zerenren);
		ll_keyresult = (LinearLayout) headerView.findViewById(R.id.ll_keyresult);
		// The header is added here, before initData calls setAdapter, which older ListView
		// versions require.
		pull_refresh_list.getRefreshableView().addHeaderView(headerView);
		
		pull_refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
		// Picker fields use this activity's onTouch; the commit bar and the key-result icon use
		// its onClick override.
		et_task_create_youxianji.setOnTouchListener(this);
		et_task_create_leixing.setOnTouchListener(this);
		et_task_create_lishuyu.setOnTouchListener(this);
		et_task_create_starttime.setOnTouchListener(this);
		et_task_create_endtime.setOnTouchListener(this);
		task_create_keyresult.setOnClickListener(this);
		et_task_create_zhixingren.setOnTouchListener(this);
		ll_taskcreate_commit.setOnClickListener(this);
		et_task_create_fenlei.setOnTouchListener(this);
		
		// The key-result section starts hidden, so its icon cannot be tapped until the section is
		// shown.
		ll_keyresult.setVisibility(View.GONE);
		
		//设置父对象标识
		if(sonEntity!=null){
			mEntity.setPmission(sonEntity);
			et_task_create_lishuyu.setText(sonEntity.getTitle());
			et_task_create_lishuyu.setFocusable(false);
			et_task_create_lishuyu.setEnabled(false);
			iv_lishuyu.setVisibility(View.GONE);
		}
		if(targetEntity!=null){
			mEntity.setPtarget(targetEntity);
			et_task_create_lishuyu.setText(targetEntity.getTitle());
			et_task_create_lishuyu.setFocusable(false);
			et_task_create_lishuyu.setEnabled(false);
			iv_lishuyu.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initData() {
		//创建空的关键结果
		strList = new ArrayList<String>();
		taskCreateAdapter adapter = new taskCreateAdapter(this,strList);
		pull_refresh_list.getRefreshableView().setAdapter(adapter);
		
		//如果是修改任务
		if (updateEntity!=null) {
			setData();
			showTitle("修改任务", null);
			et_task_create_lishuyu.setFocusable(false);
			et_task_create_lishuyu.setEnabled(false);
			iv_lishuyu.setVisibility(View.GONE);
		}
	}
	
	/**修改任务时，设置默认数据**/
	private void setData() {
		// Expects updateEntity to have a non-null owner and, when it has no target, a non-null
		// mission; these are read without checks.
		mEntity.setId(updateEntity.getId());
		et_task_create_zhuti.setText(updateEntity.getTitle());
		et_task_create_youxianji.setText(F.levelMap2.get(updateEntity.getLevel()));
		et_task_create_leixing.setText(F.missionTypeMap2.get(updateEntity.getType()));
		et_task_create_zhixingren.setText(updateEntity.getOwner().getName());
		
		if (updateEntity.getPtarget() != null) {
			et_task_create_lishuyu.setText(updateEntity.getPtarget().getTitle());
			mEntity.setPtarget(updateEntity.getPtarget());
		} else {
			et_task_create_lishuyu.setText(updateEntity.getPmission().getTitle());
			mEntity.setPmission(updateEntity.getPmission());
		}
		et_task_create_starttime.setText(updateEntity.getSdate());
		et_task_create_endtime.setText(updateEntity.getEdate());
		et_task_create_desc.setText(updateEntity.getContent());
		et_task_create_baozhang.setText(updateEntity.getGuarantee());
		
		//设置分类
		if(!TextUtils.isEmpty(updateEntity.gettSort())){
			// The stored category is a comma-separated string of codes, each turned into its
			// display name. Example: "1,3" gives "n1,n3," and then "n1,n3" after the last comma is
			// deleted. A string saved by the picker ends in a comma ("1,3,"), but split drops the
			// trailing empty piece, so both forms work.
			String[] tSortArray = updateEntity.gettSort().split(",");
			StringBuffer sb=new StringBuffer();
			for (int i = 0; i < tSortArray.length; i++) {
				sb.append(F.myTargetSortMap2.get(tSortArray[i])+",");					
			}
			et_task_create_fenlei.setText(sb.deleteCharAt(sb.length()-1).toString());
			mEntity.settSort(updateEntity.gettSort());
		}
		
		mEntity.setTitle(updateEntity.getTitle());
		mEntity.setLevel(updateEntity.getLevel());
		mEntity.setType(updateEntity.getType());
		mEntity.setOwner(updateEntity.getOwner());
		// The owner list holds one entry carrying only the owner's id; choosing a person again
		// replaces the whole list.
		List<DepPersonEntity> ownerList = new ArrayList<DepPersonEntity>();
		DepPersonEntity entity = new DepPersonEntity();
		entity.setId(updateEntity.getOwner().getId());
		ownerList.add(entity);
		
		mEntity.setOwnerList(ownerList);
		
		
		mEntity.setSdate(updateEntity.getSdate());
		mEntity.setEdate(updateEntity.getEdate());
		mEntity.setContent(updateEntity.getContent());
		mEntity.setGuarantee(updateEntity.getGuarantee());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers leave the form unchanged. For RESULT_OK, data is expected to
		// carry the extra for that request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PERSON_CHOOSE_REQCODE:
				//多选人回调处理
				@SuppressWarnings("unchecked")
				List<DepPersonEntity> getPerson = (List<DepPersonEntity>) data.getSerializableExtra("person");
				// Names are joined with a trailing comma that is then deleted, e.g. [A, B] gives
				// "A,B"; this expects at least one person to be returned.
				StringBuffer sb=new StringBuffer();
				for (DepPersonEntity entity : getPerson) {
					sb.append(entity.getName()+",");
				}
				et_task_create_zhixingren.setText(sb.deleteCharAt(sb.length()-1).toString());
				mEntity.setOwnerList(getPerson);
				break;
			case TARGET_CHOOSE_REQCODE:
				//选择所属目标
				TargetEntity getTarget = (TargetEntity) data.getSerializableExtra("target");
				et_task_create_lishuyu.setText(getTarget.getTitle());
				// Only ptarget is set here. A mission chosen earlier is cleared from mEntity.
				mEntity.setPtarget(getTarget);
				mEntity.setPmission(null);
				break;
			case TASK_CHOOSE_REQCODE:
				//选择所属任务
				TaskEntity task = (TaskEntity) data.getSerializableExtra("task");
				et_task_create_lishuyu.setText(task.getTitle());
				// Mirrors the target case: choosing a task clears the target, so after any parent
				// pick mEntity holds exactly one parent.
				mEntity.setPmission(task);
				mEntity.setPtarget(null);
				break;
			case TASKSORT_CHOOSE_REQCODE:
				//目标分类
				getSortList = (List<DictionaryEntity>) data.getSerializableExtra("sortList");
				// sb1 builds the display names and has its last comma removed. sb2 builds the
				// codes and keeps it, e.g. values 2 and 5 store "2,5,".
				StringBuffer sb1=new StringBuffer();
				StringBuffer sb2=new StringBuffer();
				for (DictionaryEntity entity : getSortList) {
					sb1.append(F.myTargetSortMap2.get(entity.getValue())+",");
					sb2.append(entity.getValue()+",");					
				}
				et_task_create_fenlei.setText(sb1.deleteCharAt(sb1.length()-1).toString());
				mEntity.settSort(sb2.toString());
				
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//创建任务
		case R.id.ll_taskcreate_commit:
			// All validation and submission happen in commit; this handler only routes the tap.
			commit();
			break;
		//查看关键结果
		case R.id.task_create_keyresult:
			startActivity(new Intent(this, KeyResultDialogActivity.class));
			break;
		default:
			break;
		}
		
	}

	/**创建任务提交**/
	private void commit() {
		//提交时内容确认
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before any toast or progress dialog appears.
		if (imm != null) {
	       imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	    }
		
		// Checks run in order and only the first empty field is reported per tap. Category and
		// description are optional.
		if (TextUtils.isEmpty(et_task_create_zhuti.getText().toString())) {
			Toast.makeText(this, "主题不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_youxianji.getText().toString())) {
			Toast.makeText(this, "优先级不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_leixing.getText().toString())) {
			Toast.makeText(this, "类型不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_zhixingren.getText().toString())) {
			Toast.makeText(this, "执行人不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_starttime.getText().toString())) {
			Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_endtime.getText().toString())) {
			Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_lishuyu.getText().toString())) {
			Toast.makeText(this, "必须要一个父任务或者父目标", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_baozhang.getText().toString())) {
			Toast.makeText(this, "保障体系不能为空", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(et_task_create_baozhang.getText().toString())) {
			Toast.makeText(this, "保障体系不能为空", Toast.LENGTH_SHORT).show();
		}else {
			//真正提交的任务数据在mEntity里
			mEntity.setTitle(et_task_create_zhuti.getText().toString());
			mEntity.setContent(et_task_create_desc.getText().toString());
			mEntity.setGuarantee(et_task_create_baozhang.getText().toString());
			
			// The callback always dismisses this dialog first, so it never stays on screen after a
			// reply.
			Utility.showProgressDialog(TaskCreatedActivity.this, "请稍后...");
			ServerUtil.addTask(this, mEntity, new DataCallback<BaseTargetBean>() {

				@Override
				public void processData(int statusCode, BaseTargetBean paramObject, String json) {
					Utility.dismissProgressDialog();
					// No parsed reply: a generic error toast is shown and the form stays open for
					// another try.
					if(paramObject==null){
						TargetUtil.showErrorToast(TaskCreatedActivity.this);
						return;
					}
					if(paramObject.isSuccess()){
						
						//从添加任务界面进入
						if(sonEntity!=null){
							Toast.makeText(TaskCreatedActivity.this, "添加任务成功", Toast.LENGTH_SHORT).show();
							
							Intent intent = new Intent();
							intent.putExtra("task", mEntity);
							setResult(RESULT_OK, intent);
						}
						if(updateEntity!=null){
							Toast.makeText(TaskCreatedActivity.this, "更新任务成功", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
						}else if(sonEntity==null){
							Toast.makeText(TaskCreatedActivity.this, "创建任务成功", Toast.LENGTH_SHORT).show();
							//从创建任务页面返回回调数据
							Intent intent = new Intent();
							intent.putExtra("taskcreate", mEntity);
							setResult(RESULT_OK, intent);
						}
						
						//延迟关闭
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, 500);
						
					}
					else{
						// The server's own message is shown and the screen stays open with the
						// entered data.
						Toast.makeText(TaskCreatedActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP, so one tap opens one picker. Returning false lets the EditText
		// still handle the touch itself.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			//选优先级
			case R.id.et_task_create_youxianji:
				// which indexes the same list the dialog shows: its name goes in the field and its
				// value is stored as the code.
				TargetDialogUtil.showDictionaryDialogByCreate(TaskCreatedActivity.this, F.levelList, new TargetDialogUtil.ClickCallback() {
					
					@Override
					public void onClick(int which, DialogInterface dialog) {
						et_task_create_youxianji.setText(F.levelList.get(which).getName());
						mEntity.setLevel(F.levelList.get(which).getValue());
					}
				});
				break;
			//选类型
			case R.id.et_task_create_leixing:
				TargetDialogUtil.showDictionaryDialogByCreate(TaskCreatedActivity.this, F.missionTypeList, new TargetDialogUtil.ClickCallback() {
					
					@Override
					public void onClick(int which, DialogInterface dialog) {
						et_task_create_leixing.setText(F.missionTypeList.get(which).getName());
						mEntity.setType(F.missionTypeList.get(which).getValue());
					}
				});
				break;
			case R.id.et_task_create_fenlei:
				//跳转分类选择
				Intent intentSort = new Intent(this, TargetFenleiActivity.class);
				// The category picker's result comes back as TASKSORT_CHOOSE_REQCODE and is
				// handled in onActivityResult.
				intentSort.putExtra("from", "createTarget");
				startActivityForResult(intentSort, TASKSORT_CHOOSE_REQCODE);
				break;
			case R.id.et_task_create_zhixingren:
				//跳转到人员选择,如果是修改任务则不能多选
				Intent intentZ = new Intent(this,TargetPersonActivity.class);
				// An edit allows only one owner, matching the single-entry owner list built in
				// setData.
				if(updateEntity!=null){
					intentZ.putExtra("canChooseMore", false);
				}else{
					intentZ.putExtra("canChooseMore", true);
				}
				
				startActivityForResult(intentZ, PERSON_CHOOSE_REQCODE);
				break;
			case R.id.et_task_create_lishuyu:
				// Option 0 opens the target list and option 1 the task list; their choices return
				// as TARGET_CHOOSE_REQCODE and TASK_CHOOSE_REQCODE.
				TargetDialogUtil.showDialog(TaskCreatedActivity.this, new String[]{"目标","任务"}, new TargetDialogUtil.ClickCallback() {
					
					@Override
					public void onClick(int which, DialogInterface dialog) {
						switch (which) {
						//隶属目标
						case 0:
							Intent intent = new Intent(TaskCreatedActivity.this,TargetListActivity.class);
							intent.putExtra("needEnterDetail", false);
							intent.putExtra("isSonList", false);
							startActivityForResult(intent, TARGET_CHOOSE_REQCODE);
							break;
						//隶属任务
						case 1:
							Intent intent2 = new Intent(TaskCreatedActivity.this,TaskListActivity.class);
							intent2.putExtra("needEnterDetail", false);
							intent2.putExtra("isSonList", false);
							startActivityForResult(intent2, TASK_CHOOSE_REQCODE);
							break;
						default:
							break;
						}
					}
				});
				
				break;
			case R.id.et_task_create_starttime:
				// The dialog opens at the current start text. A new start is rejected and the old
				// one kept when an end exists and compareTime(start, end) returns false.
				TimeDialogUtil.showDialog(et_task_create_starttime.getText().toString(), TaskCreatedActivity.this, new TimeDialogUtil.TimeCallback() {
					
					@Override
					public void getDate(String date) {
						if(!TextUtils.isEmpty(et_task_create_endtime.getText().toString()) && !TimeDialogUtil.compareTime(date, et_task_create_endtime.getText().toString())){
							Toast.makeText(TaskCreatedActivity.this, getResources().getString(R.string.target_warntime3), Toast.LENGTH_SHORT).show();
						} else {
							et_task_create_starttime.setText(date);
							mEntity.setSdate(date);
						}
					}
				});
				break;
			case R.id.et_task_create_endtime:
				// An end date can only be chosen after a start date, so the compareTime call below
				// always gets a non-empty start.
				if(TextUtils.isEmpty(et_task_create_starttime.getText().toString())){
					Toast.makeText(TaskCreatedActivity.this, getResources().getString(R.string.target_warntime2), Toast.LENGTH_SHORT).show();
				}else{
					TimeDialogUtil.showDialog(et_task_create_endtime.getText().toString(), TaskCreatedActivity.this, new TimeDialogUtil.TimeCallback() {
						
						@Override
						public void getDate(String date) {
							// A rejected end leaves both the field and mEntity's end date
							// unchanged.
							if(!TimeDialogUtil.compareTime(et_task_create_starttime.getText().toString(),date)){
								Toast.makeText(TaskCreatedActivity.this, getResources().getString(R.string.target_warntime), Toast.LENGTH_SHORT).show();
							}else{
								et_task_create_endtime.setText(date);
								mEntity.setEdate(date);
							}
						}
					});
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

}
