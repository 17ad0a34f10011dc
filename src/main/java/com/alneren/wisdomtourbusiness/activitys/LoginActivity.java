/*
 * Runs the login screen. It pre-fills the username from shared preferences, and pre-fills the
 * password from the local account table when the remember flag is 1. A link switches the same two
 * fields into a parent-login mode, and the back button switches them back. The login button checks
 * that both fields are non-empty and sends the trimmed values to ServerUtil.LoginIn. On a
 * validation result of "1" it saves the credentials, stores the returned LoginParserBean and
 * resumes JPush. It then requests push tags, news permission and, for non-student roles, class
 * permission, and finally broadcasts RoomIm and calls back(). Push alias and tags are applied
 * through mHandler, whose callbacks re-queue the message when JPush reports timeout code 6002.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ExampleUtil;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDB;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.AccountLoginBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.JpushParserBean;
import com.alneren.wisdomtourbusiness.domains.LoginParserBean;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The static instance field lets other code reach the live activity. It is set in initView and
 * cleared only by the same object in onDestroy.
 */
public class LoginActivity extends BaseActivity {

	/**
	 * True while the screen is in parent-login mode. The loginStuTv link sets it, the back button
	 * clears it, and it is passed to ServerUtil.LoginIn to select the login type.
	 */
	private boolean isStuLogin = false;
	private CheckBox rememberMe_cbox;
	/**
	 * Holds the most recently created activity. It is null before initView has run and after that
	 * activity is destroyed.
	 */
	private static LoginActivity instance;
	
	/**
	 * Callers must handle null, because onDestroy clears the field.
	 */
	public static LoginActivity getInstance(){
		return instance;
	}
	
	@Override
	protected void initView() {
		instance = this;
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initData() {
		showTitle("用户登录", null);
		final TableRow userRow = (TableRow) findViewById(R.id.user_tabrow);
		final EditText userEd = (EditText) findViewById(R.id.userName_ed);
		final TableRow pswRow = (TableRow) findViewById(R.id.psw_ed_row);
		final EditText pswEd = (EditText) findViewById(R.id.psw_ed);
		final ImageView checkImg = (ImageView) findViewById(R.id.user_checkImg);
		final TextView forgetTv = (TextView) findViewById(R.id.forgetpsw_tv);
		final TextView loginStuTv = (TextView) findViewById(R.id.loginstu_tv);
		rememberMe_cbox = (CheckBox) findViewById(R.id.rememberMe_cbox);
		// 1 means the remember box was checked at the last saved login, and 0 means it was not. A
		// missing key defaults to 0, so a first launch never pre-fills the password.
		int tag = Utility.getIntFromMainSP(this, "SP_MAIN_RememberPsw", 0);
		Button loginBtn = (Button) findViewById(R.id.loginBtn);
		
		// These tags record which row is highlighted. The focus listeners call
		// getTag().toString(), so the tags must be set before any focus event, or that call would
		// fail on null.
		userEd.setTag("false");
		pswEd.setTag("false");
		
		String userName = Utility.getStringFromMainSP(this, "SP_MAIN_USERNAME");
		
		// Table code 3 is the same code the login paths use to add and update remembered accounts.
		// The password is filled only when a row exists and the flag is 1, so a stale row left
		// with the flag at 0 is ignored.
		List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(LoginActivity.this).query(
				"username=?", new String[] { userName },3);
		if(account.size()>0&&tag==1){
			rememberMe_cbox.setChecked(true);
			pswEd.setText(account.get(0).getPassword());
		}else{
			rememberMe_cbox.setChecked(false);
			pswEd.setText(null);
		}
		// The TextWatcher is attached below this line, so this initial fill does not trigger the
		// per-keystroke lookup.
		userEd.setText(userName);
		
		userEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The listener fires on both gain and loss of focus and ignores hasFocus. The tag
				// pair lets only the field whose tag is "false" flip the highlight, and it also
				// resets the other field's tag.
				String flag = v.getTag().toString();
				if("false".equals(flag)){
					userRow.setSelected(true);userEd.setTag("true");
					pswRow.setSelected(false);pswEd.setTag("false");
				}
			}
		});
		userEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The check mark is shown only while the text passes Utility.isPhoneNumValid, and
				// it is hidden again as soon as it stops passing.
				if(s!=null&&Utility.isPhoneNumValid(s.toString())){
					checkImg.setVisibility(View.VISIBLE);
				}else{
					checkImg.setVisibility(View.GONE);
				}
				
				// Every edit that leaves non-empty text queries the account table for an exact
				// username match. A match fills its password and no match clears the password, so
				// typing "13" and then "138" runs two lookups. The remember flag is not consulted
				// here.
				if(s!=null&&Utility.isNotNull(s.toString())){
					List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(LoginActivity.this).query(
							"username=?", new String[] { s.toString() },3);
					if(account.size()>0){
						pswEd.setText(account.get(0).getPassword());
					}else{
						pswEd.setText(null);
					}
				}
			}
		});
		pswEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String flag = v.getTag().toString();
				if("false".equals(flag)){
					pswRow.setSelected(true);pswEd.setTag("true");
					userRow.setSelected(false);userEd.setTag("false");
				}
			}
		});
		loginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On failure, checkAccount shows the empty field's hint as the toast. In parent
				// mode the hints change, so the prompts change with them.
				if(checkAccount()){
					// Both values are trimmed the same way checkAccount trimmed them, and the
					// current mode flag is passed along.
					LoginIn(userEd.getText().toString().trim(),pswEd.getText().toString().trim(),false,isStuLogin);
				}
			}
			private boolean checkAccount(){
				boolean flag = false;
				if (Utility.isNull(userEd.getText().toString().trim())) {
					showToastShort(userEd.getHint().toString());
				} else if (Utility.isNull(pswEd.getText().toString().trim())) {
					showToastShort(pswEd.getHint().toString());
				} else {
					flag=true;
				}
				return flag;
			}
		});
		forgetTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// KEY_FROM 2 tells BangdingTelActivity which entry point opened it.
				startActivity(new Intent(LoginActivity.this, BangdingTelActivity.class).putExtra("KEY_FROM", 2));   
			}
		});
		
		loginStuTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//家长登录标志
				isStuLogin = true;
				// Entering parent mode hides the forgot-password and parent links, clears both
				// fields and unchecks remember. It also swaps the hints, which become the prompts
				// checkAccount shows.
				showTitle("家长登录", null);
				forgetTv.setVisibility(View.GONE);
				loginStuTv.setVisibility(View.GONE);
				userEd.setText("");
				pswEd.setText("");
				rememberMe_cbox.setChecked(false);
				userEd.setHint("请输入用户姓名");
				pswEd.setHint("请输入身份证号");
			}
		});
		showBackBtn(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In parent mode the back button only restores the regular login screen, with its
				// title, links and hints. back() runs only from regular mode.
				if(isStuLogin){
					isStuLogin = false;
					showTitle("用户登录", null);
					forgetTv.setVisibility(View.VISIBLE);
					loginStuTv.setVisibility(View.VISIBLE);
					userEd.setText("");
					pswEd.setText("");
					rememberMe_cbox.setChecked(false);
					userEd.setHint("请输入电子身份号");
					pswEd.setHint("请输入密码");
				}else{
					back();
				}
			}
		});
	}

	/**
	 * This override of BaseActivity's click handler is left empty, because every view here has its
	 * own listener.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Completes a login without contacting the login endpoint. It stores a bean whose euid is the
	 * given name and whose role is "student", then repeats the post-login steps of LoginIn.
	 * Because the role is "student", the class-permission request below is always skipped on this
	 * path.
	 */
	private void LoginIn_neice(final String name,final String psw){
		Utility.saveStringToMainSP(LoginActivity.this,"SP_MAIN_USERNAME", name);//保存用户名
		// The password is kept in preferences only when remember is checked. Otherwise an empty
		// string overwrites any earlier value.
		Utility.saveStringToMainSP(LoginActivity.this,"SP_MAIN_PASSWORD", rememberMe_cbox.isChecked() ? psw : "");//保存用户登录密码
		LoginParserBean loginParserBean = new LoginParserBean();
		loginParserBean.setEuid(name);
		loginParserBean.setUserRole("student");
		
		Utility.setLoginParserBean(LoginActivity.this, loginParserBean);
		JPushInterface.resumePush(getApplication());// 允许极光推送
		
		// When remember is checked, the row is updated if the username already exists and added
		// otherwise, so each username has at most the one row this code writes. When unchecked,
		// the flag becomes 0 and the row is deleted through the content provider URI.
		if(rememberMe_cbox.isChecked()){
			Utility.saveIntToMainSP(LoginActivity.this,"SP_MAIN_RememberPsw", 1);
			AccountLoginBean accountLoginBean = new AccountLoginBean();
			accountLoginBean.setUserName(name);
			accountLoginBean.setPassword(psw);
			List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(LoginActivity.this).query(
					"username=?", new String[] { name },3);
			if(account.size()>0){
				AssociateDBManager.getIntance(LoginActivity.this).update(accountLoginBean, 3, "username=?", new String[] { name });
			}else{
				AssociateDBManager.getIntance(LoginActivity.this).add(accountLoginBean, 3);
			}
		}else{
			Utility.saveIntToMainSP(LoginActivity.this,"SP_MAIN_RememberPsw", 0);
			getContentResolver().delete(AssociateDB.UserLoginTB.CONTENT_URI, "username=?", new String[] { name });
		}
		// RESULT_OK is set before any follow-up request returns, so the caller sees success even
		// if those requests fail.
		setResult(RESULT_OK);

		if(Utility.getLoginParserBean(LoginActivity.this)!=null){
			//获取极光推送别名
			ServerUtil.getJpushTags(this, name, name.concat(Utility.getAndroid_id(LoginActivity.this)), new DataCallback<JpushParserBean>() {

				@Override
				public void processData(int paramInt, JpushParserBean paramObject,
						String paramString) {
					// A reply with a null tag list shows no toast; the else branch reports errors
					// only when the parsed object is null.
					if (paramObject != null&&paramObject.getTag()!=null) {
						Utility.dismissProgressDialog();
						// 调用JPush API设置Tag
						Set<String> set = new HashSet<String>();
						for (String string : paramObject.getTag()) {
							set.add(string);
						}
						// The tag set is kept in the static Utility.set for other code to read.
						Utility.set = set;
						//设置别名唯一识别码
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, name.concat(Utility.getAndroid_id(LoginActivity.this))));
						//设置别名组标签
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
					} else {
						if (paramObject == null) {
							if (Utility.isNotNull(paramString)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				}
			});
			//获取一句新闻展示权限
			ServerUtil.getOneWordNewsPower(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<BaseParserBean>() {
				
				@Override
				public void processData(int paramInt, BaseParserBean paramObject,
						String paramString) {
					// The callback re-reads the stored bean instead of capturing one, sets power
					// from the reply's msg, and writes the bean back.
					if (paramObject != null) {
						LoginParserBean bean = Utility.getLoginParserBean(LoginActivity.this);
						bean.setPower(paramObject.getMsg());
						Utility.setLoginParserBean(LoginActivity.this, bean);
					} else {
						if (Utility.isNotNull(paramString)) {
							showToastShort("数据解析错误");
						} else {
							Toast.makeText(LoginActivity.this, getResources().getString(
									R.string.net_not_connect), Toast.LENGTH_SHORT).show();
						}
					}			
				}
			});

			// Class permission is requested only for roles other than "student", and it is stored
			// only when the reply's result flag is true.
			if(!"student".equals(Utility.getLoginParserBean(this).getUserRole())){
				//判断班级权限
				ServerUtil.JudgeAuditClass(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<BaseParserBean>() {
					
					@Override
					public void processData(int paramInt, BaseParserBean paramObject,
							String paramString) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.isResult()) {
								LoginParserBean bean = Utility.getLoginParserBean(LoginActivity.this);
								bean.setClassPower(paramObject.getMsg());
								Utility.setLoginParserBean(LoginActivity.this, bean);
							}
						} else {
							if (Utility.isNotNull(paramString)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
			}
			
			//发送RoomIm广播
			Intent intent = new Intent("com.alneren.wisdomtourbusiness.receiver.RoomIm");
			// The broadcast and back() run right after the requests are issued, not after they
			// answer. The callbacks above may therefore run after back().
			sendBroadcast(intent);
			back();
		}
	}
	/**
	 * 登录
	 */
	private void LoginIn(final String loginName, final String Psw ,boolean issilience,final boolean isStuLogin) {
		// The dialog is dismissed as soon as any reply arrives. The later dismiss calls on the
		// failure branches repeat that.
		Utility.showProgressDialog(LoginActivity.this, "正在登录...");
		ServerUtil.LoginIn(LoginActivity.this, loginName, Psw,isStuLogin,
				new DataCallback<LoginParserBean>() {
					
					@Override
					public void processData(int paramInt, final LoginParserBean loginParserBean, String paramString) {
						
						Utility.dismissProgressDialog();
						if (loginParserBean != null) {
							// Only the string "1" counts as a valid login. Any other value,
							// including null, takes the wrong-credentials branch.
							if("1".equals(loginParserBean.getValidationResult())){
								Utility.saveStringToMainSP(LoginActivity.this,"SP_MAIN_USERNAME", loginName);//保存用户名
								Utility.saveStringToMainSP(LoginActivity.this,"SP_MAIN_PASSWORD", rememberMe_cbox.isChecked() ? Psw : "");//保存用户登录密码
								
								// The server's bean is stored before the remember handling, so the
								// null check below normally passes with this bean.
								Utility.setLoginParserBean(LoginActivity.this, loginParserBean);
								JPushInterface.resumePush(getApplication());// 允许极光推送
								if(rememberMe_cbox.isChecked()){
									Utility.saveIntToMainSP(LoginActivity.this,"SP_MAIN_RememberPsw", 1);
									AccountLoginBean accountLoginBean = new AccountLoginBean();
									accountLoginBean.setUserName(loginName);
									accountLoginBean.setPassword(Psw);
									List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(LoginActivity.this).query(
											"username=?", new String[] { loginName },3);
									if(account.size()>0){
										AssociateDBManager.getIntance(LoginActivity.this).update(accountLoginBean, 3, "username=?", new String[] { loginName });
									}else{
										AssociateDBManager.getIntance(LoginActivity.this).add(accountLoginBean, 3);
									}
								}else{
									Utility.saveIntToMainSP(LoginActivity.this,"SP_MAIN_RememberPsw", 0);
									getContentResolver().delete(AssociateDB.UserLoginTB.CONTENT_URI, "username=?", new String[] { loginName });
								}
								setResult(RESULT_OK);
								if(Utility.getLoginParserBean(LoginActivity.this)!=null){
									//获取极光推送别名
									ServerUtil.getJpushTags(LoginActivity.this, loginParserBean.getEuid(), loginParserBean.getEuid().concat(Utility.getAndroid_id(LoginActivity.this)), new DataCallback<JpushParserBean>() {
										
										@Override
										public void processData(int paramInt, JpushParserBean paramObject,
												String paramString) {
											if (paramObject != null&&paramObject.getTag()!=null) {
												// 调用JPush API设置Tag
												Set<String> set = new HashSet<String>();
												for (String string : paramObject.getTag()) {
													set.add(string);
												}
												// Utility.set is replaced on every successful tag
												// reply, so it holds only the latest set.
												Utility.set = set;
												//设置别名唯一识别码
												mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, loginParserBean.getEuid().concat(Utility.getAndroid_id(LoginActivity.this))));
												//设置别名组标签
												mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
											} else {
												if (paramObject == null) {
													if (Utility.isNotNull(paramString)) {
														showToastShort("数据解析错误");
													} else {
														showToastShort(getResources().getString(
																R.string.net_not_connect));
													}
												}
											}
										}
									});
									//获取一句新闻展示权限
									ServerUtil.getOneWordNewsPower(LoginActivity.this, Utility.getLoginParserBean(LoginActivity.this).getEuid(), new DataCallback<BaseParserBean>() {
										
										@Override
										public void processData(int paramInt, BaseParserBean paramObject,
												String paramString) {
											if (paramObject != null) {
												LoginParserBean bean = Utility.getLoginParserBean(LoginActivity.this);
												bean.setPower(paramObject.getMsg());
												Utility.setLoginParserBean(LoginActivity.this, bean);
											} else {
												if (Utility.isNotNull(paramString)) {
													showToastShort("数据解析错误");
												} else {
													Toast.makeText(LoginActivity.this, getResources().getString(
															R.string.net_not_connect), Toast.LENGTH_SHORT).show();
												}
											}			
										}
									});
									// On this path the role comes from the server reply, so class
									// permission is requested for any non-student account.
									if(!"student".equals(Utility.getLoginParserBean(LoginActivity.this).getUserRole())){
										//判断班级权限
										ServerUtil.JudgeAuditClass(LoginActivity.this, Utility.getLoginParserBean(LoginActivity.this).getEuid(), new DataCallback<BaseParserBean>() {
											
											@Override
											public void processData(int paramInt, BaseParserBean paramObject,
													String paramString) {
												// Unlike the same callback in LoginIn_neice, this
												// one does not dismiss the progress dialog; that was
												// already done when the login reply arrived.
												if (paramObject != null) {
													if (paramObject.isResult()) {
														LoginParserBean bean = Utility.getLoginParserBean(LoginActivity.this);
														bean.setClassPower(paramObject.getMsg());
														Utility.setLoginParserBean(LoginActivity.this, bean);
													}
												} else {
													if (Utility.isNotNull(paramString)) {
														showToastShort("数据解析错误");
													} else {
														showToastShort(getResources().getString(
																R.string.net_not_connect));
													}
												}
											}
										});
									}
									//发送RoomIm广播
									Intent intent = new Intent("com.alneren.wisdomtourbusiness.receiver.RoomIm");
									sendBroadcast(intent);
									back();
								}
								// The dictionary is initialised after the post-login block and
								// only for a valid login. It runs after back() has already been
								// called.
								TargetUtil.initDictionary(LoginActivity.this);
							}else{
								showToastShort("电子身份号或密码错误");
								// Clearing the stored bean on a rejected login keeps any earlier
								// session data from staying active.
								Utility.setLoginParserBean(LoginActivity.this, null);
								Utility.dismissProgressDialog();
							}
							
						} else {
							Utility.dismissProgressDialog();
							// A null bean with a non-empty message is shown as a parse error, and
							// an empty message as no network connection. The stored bean is
							// cleared in both cases.
							if (Utility.isNotNull(paramString)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
							Utility.setLoginParserBean(LoginActivity.this, null);
						}
					}
				});
	}
	
	/**
	 * These codes identify the two kinds of JPush setup messages handled by mHandler.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so JPush
	 * calls and retries run on that thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	/**
	 * Code 0 is only logged. Code 6002 re-sends MSG_SET_ALIAS with the same alias after 1000 * 10
	 * = 10 000 ms, but only when a network connection exists. Every other code is logged as an
	 * error with no retry.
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
					// The alias retry is queued only while connected. Without a connection it is
					// not queued and will not be attempted again from this callback.
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 10);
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
	 * This mirrors the alias callback, except that a 6002 timeout re-queues MSG_SET_TAGS with the
	 * returned tag set after 1000 * 60 = 60 000 ms.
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
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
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

	@Override
	protected void onDestroy() {
		// The identity check stops an older activity's destroy from clearing the reference to a
		// newer one that has already replaced it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// JPush is told about the pause before the superclass runs, and onResume below reports the
		// matching resume so its activity tracking stays paired.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
}
