/*
 * Shows the user-centre tab: it fills the name, electronic ID, department and avatar from the
 * login bean stored by Utility, and wires a logout button and eleven menu rows. Most rows open
 * CommonFirstActivity with a KEY_FROM code, and one switches a MainActivity tab. Two fields are
 * shared between setup, the click handlers and lifecycle callbacks: flag mirrors the push on/off
 * value kept in the main shared preferences, and isheader is set asynchronously by
 * ServerUtil.IsHeaderTeacher. onResume refreshes the profile each time the tab is shown, or sends
 * MainActivity to the line tab when nobody is logged in. Logout and push changes go through
 * mHandler into JPush alias/tag calls, whose callbacks retry once a minute on code 6002.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ExampleUtil;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;

import java.util.HashSet;
import java.util.Set;

public class TabThirdActivity extends InstrumentedActivity  {

	protected static final String TAG = null;
	/**
	 * Set only by the IsHeaderTeacher callbacks and read by the row with tag 8. It stays false
	 * until the server answers, so a tap before the reply opens KEY_FROM 56.
	 */
	private boolean isheader=false;

	/**
	 * Called once from onCreate after initView, because every findViewById here needs the content
	 * view that initView sets.
	 */
	protected void initData() {
		TextView UserName = (TextView)findViewById(R.id.UserName);
		ImageView headimg = (ImageView) findViewById(R.id.headimg);
		TextView userinfo = (TextView)findViewById(R.id.userinfo);
		TextView suoshuinfo = (TextView)findViewById(R.id.suoshuinfo);
		if(Utility.getLoginParserBean(this)!=null){
			UserName.setText(Utility.getLoginParserBean(this).getUserName());
			userinfo.setText("电子身份号："+Utility.getLoginParserBean(this).getEuid());
			suoshuinfo.setText("所属部门："+Utility.getLoginParserBean(this).getD_Name());
			// The same profile fill is repeated in onActivityResult and onResume; keep the three
			// copies in step when changing labels or fields.
			Utility.showImage(this, headimg, Utility.getLoginParserBean(this).getA_img(), null, true, false, R.drawable.loadingproit, R.drawable.noimg);
		}
		
		
		Button loginout = (Button)findViewById(R.id.loginout);
		loginout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CustomDialog cd = new CustomDialog(TabThirdActivity.this);
				// The first listener ("否") is empty, so choosing it leaves the stored login
				// untouched.
				cd.showNetNormalDialog("是否退出登录！", "否", "是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//清缓存
						Utility.setLoginParserBean(TabThirdActivity.this, null);
						// Login and token are cleared before LoginActivity starts with request
						// code 1; onActivityResult uses that code to refresh the header after a
						// successful login.
						Utility.setTokenBean(TabThirdActivity.this, null);
						startActivityForResult(new Intent(TabThirdActivity.this, LoginActivity.class), 1);
						//注销极光推送
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,""));
						Set<String> tagsSet = new HashSet<String>();
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagsSet));
					}
				});
			}
		});
		
		
		// The array index becomes each row's tag and the switch below keys on it, so order
		// matters: index 10 (lay11) is the push toggle.
		final int[] id_lays={R.id.lay1,R.id.lay2,R.id.lay3,R.id.lay4,R.id.lay5,R.id.lay6,R.id.lay7,R.id.lay8,R.id.lay9,R.id.lay10,R.id.lay11};
		
		// Defaults to 1, so push counts as on when no value has been saved yet.
		flag=Utility.getIntFromMainSP(this, "SP_MAIN_PushOnOff_JSON", 1);
		final LinearLayout lay11 = (LinearLayout)findViewById(R.id.lay11);
		if(flag==1){
			lay11.setSelected(true);
		}else{
			lay11.setSelected(false);
		}
		for(int j =0 ;j<id_lays.length;j++){
			final LinearLayout lay = (LinearLayout)findViewById(id_lays[j]);
			lay.setTag(j);
			lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The tag was stored as an Integer and is parsed back through its string form.
					int pos = Integer.valueOf(v.getTag().toString());
					
					switch (pos) {
					case 0://我的站内信
						MainActivity.getInstance().showTab(R.id.main_tab_station);
						break;

					case 1:
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",51));
						break;
					case 2://我的班级
						// Teachers open KEY_FROM 10 and every other role opens 43.
						if(Utility.getLoginParserBean(TabThirdActivity.this).getUserRole().equals("teacher")){
							startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",10));
						}
						else{
							startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",43));
						}
						break;
					case 3://我的主题
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",54));
						
						break;
					case 4://我的体验
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",55));
						break;
					case 5://我的课程安排表
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",7));
						break;
					case 6://我的反馈
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",44));
						break;
					case 7://我的代办
						startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",34));
						break;
					case 8://一句话概括
						// Uses whatever isheader holds at tap time; 59 for a header teacher,
						// otherwise 56.
						if(isheader){
							startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",59));
						}else{
							startActivity(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",56));
						}
						break;
					case 9://设置
						// Request code 3. A RESULT_OK return makes onActivityResult switch
						// MainActivity to the line tab.
						startActivityForResult(new Intent(TabThirdActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM",3),3);
						break;
					case 10://推送开关
						// Example: flag 1 saves 0, stops JPush and sets flag to 0. The row's
						// selection is flipped rather than set from flag, so it matches only
						// because both were aligned at setup.
						if (flag == 1) {
							Utility.saveIntToMainSP(TabThirdActivity.this, "SP_MAIN_PushOnOff_JSON", 0);							
							JPushInterface.stopPush(getApplicationContext());
							flag = 0;
						} else {
							Utility.saveIntToMainSP(TabThirdActivity.this, "SP_MAIN_PushOnOff_JSON", 1);
							JPushInterface.resumePush(getApplicationContext());
							flag = 1;
						}
						lay11.setSelected(lay11.isSelected()?false:true);
						break;

					default:
						break;
					}
				}
			});
		}
		if(Utility.getLoginParserBean(TabThirdActivity.this)!=null){
			// Asynchronous lookup; a msg of "1" marks a header teacher, any other msg clears it,
			// and a null response leaves isheader unchanged.
			ServerUtil.IsHeaderTeacher(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<BaseParserBean>(){

				@Override
				public void processData(int paramInt,
						BaseParserBean paramObject, String paramString) {
					if(paramObject!=null){
						if ("1".equals(paramObject.getMsg())) {
							isheader=true;
						}
						else{
							isheader=false;
						}
						
					}
				}});
		}
		
		
	}

	protected void back() {
		MainActivity.getInstance().back();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("onKeyDown", "keyCode:"+keyCode);
		// Back is consumed and handed to MainActivity, so this activity never finishes itself on
		// back.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the logout flow; the header is refilled only if a login bean
		// now exists.
		if(requestCode==1&&resultCode==RESULT_OK){
			if(Utility.getLoginParserBean(this)!=null){
				TextView UserName = (TextView)findViewById(R.id.UserName);
				ImageView headimg = (ImageView) findViewById(R.id.headimg);
				TextView userinfo = (TextView)findViewById(R.id.userinfo);
				TextView suoshuinfo = (TextView)findViewById(R.id.suoshuinfo);
				UserName.setText(Utility.getLoginParserBean(this).getUserName());
				userinfo.setText("电子身份号："+Utility.getLoginParserBean(this).getEuid());
				suoshuinfo.setText("所属部门："+Utility.getLoginParserBean(this).getD_Name());
				Utility.showImage(this, headimg, Utility.getLoginParserBean(this).getA_img(), null, true, false, R.drawable.loadingimg, R.drawable.noimg);
			}
		}
		else if(requestCode == 3 && resultCode == RESULT_OK){
			MainActivity.getInstance().showTab(R.id.main_tab_line);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Content view first, then data, because initData looks up views inside the layout that
		// initView sets.
		initView();
		initData();
		
		
		super.onCreate(savedInstanceState);
	}
	
	protected void initView() {
		setContentView(R.layout.activity_tab3);	
		// No click listener, so the title is display only.
		showTitle("用户中心", null);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Re-read on every resume because the login can change while this tab is hidden.
		if(Utility.getLoginParserBean(this)!=null){
						
			TextView UserName = (TextView)findViewById(R.id.UserName);
			ImageView headimg = (ImageView) findViewById(R.id.headimg);
			TextView userinfo = (TextView)findViewById(R.id.userinfo);
			TextView suoshuinfo = (TextView)findViewById(R.id.suoshuinfo);
			
			UserName.setText(Utility.getLoginParserBean(this).getUserName());
			userinfo.setText("电子身份号："+Utility.getLoginParserBean(this).getEuid());
			suoshuinfo.setText("所属部门："+Utility.getLoginParserBean(this).getD_Name());
			Utility.showImage(this, headimg, Utility.getLoginParserBean(this).getA_img(), null, true, false, R.drawable.loadingproit, R.drawable.noimg);
			
			
			LinearLayout lay8 = (LinearLayout)findViewById(R.id.lay8);
			LinearLayout oneword_line = (LinearLayout)findViewById(R.id.oneword_line);
			
			// Power "1" or "2" shows lay8 (the row with tag 7) and its divider; any other value,
			// including null, hides both.
			if("1".equals(Utility.getLoginParserBean(this).getPower())){
				lay8.setVisibility(View.VISIBLE);
				oneword_line.setVisibility(View.VISIBLE);
			}else if("2".equals(Utility.getLoginParserBean(this).getPower())){
				lay8.setVisibility(View.VISIBLE);
				oneword_line.setVisibility(View.VISIBLE);
			}else{
				lay8.setVisibility(View.GONE);
				oneword_line.setVisibility(View.GONE);
			}
			// Reset before re-querying so a true left from an earlier login does not hold while
			// the new request is pending.
			isheader=false;
			ServerUtil.IsHeaderTeacher(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<BaseParserBean>(){

				@Override
				public void processData(int paramInt,
						BaseParserBean paramObject, String paramString) {
					if(paramObject!=null){
						if ("1".equals(paramObject.getMsg())) {
							isheader=true;
						}
						else{
							isheader=false;
						}
						
					}
				}});
			

			
		}else{
			// With no login, switch MainActivity to the line tab, guarded because the static
			// instance may be null.
			if (null != MainActivity.getInstance())
				MainActivity.getInstance().showTab(R.id.main_tab_line);
			
		}
		super.onResume();
	}
	/**
	 * Push switch state, 1 on and 0 off, loaded in initData and toggled by row 10.
	 */
	private int flag;
	public void showTitle(String title,View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);
	}
	
	/**
	 * Message codes for mHandler; the timeout retries reuse them.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	/**
	 * Runs JPush alias/tag updates from queued messages, which lets the callbacks schedule delayed
	 * retries.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_SET_ALIAS:
					Log.d(TAG, "Set alias in handler.");
					// Only the alias is sent; passing null tags is meant to leave tags as they
					// are.
					JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
					break;

				case MSG_SET_TAGS:
					Log.d(TAG, "Set tags in handler.");
					JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
					break;

				default:
					Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
	
	/**
	 * Code 0 is logged as success. Code 6002 resends the same alias after 1000 * 60 = 60000 ms,
	 * but only when ExampleUtil reports a connection. Any other code is only logged as an error.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;

				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					if (ExampleUtil.isConnected(getApplicationContext())) {
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
					} else {
						Log.i(TAG, "No network");
					}
					break;

				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}
	};
	/**
	 * Same handling as mAliasCallback, except that on 6002 it resends the tag set it received,
	 * delayed 60000 ms.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;

				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					if (ExampleUtil.isConnected(getApplicationContext())) {
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
					} else {
						Log.i(TAG, "No network");
					}
					break;

				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}
	};
}
