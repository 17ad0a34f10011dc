/*
 * Logs a user in by name and ID number against the server, optionally remembering the password in
 * a local account table, and then registers the device with JPush and fetches extra permissions.
 * initData fills the fields from shared preferences and the account table, and wires the focus,
 * text and click listeners. The login button checks for empty input and calls LoginIn. When its
 * callback sees validation result "1", it stores preferences, saves or deletes the account row,
 * starts three follow-up server requests, broadcasts and calls back(). JPush alias and tags are
 * set through mHandler messages, and both TagAliasCallbacks re-post their message after a delay
 * when code 6002 comes back while connected.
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
 * 登录页
 */
public class StuLoginActivity extends BaseActivity {
    private String value;
    /**
     * Static handle to the live activity, set in initView and cleared in onDestroy; getInstance
     * returns null before the first initView or after the current instance is destroyed.
     */
    private static StuLoginActivity instance;
    /**
     * Its checked state decides, at login time, whether the password is written to preferences and
     * the account table or removed from them.
     */
    private CheckBox rememberMe_cbox;

    public static StuLoginActivity getInstance() {
        return instance;
    }

    /**
     * Clicks are handled by the listeners attached in initData, so this override does nothing.
     */
    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void initView() {
        // Assigned before the layout is inflated, so the instance is visible to other code even if
        // initData has not run yet.
        instance = this;
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        showTitle("家长登录", null);
        showBackBtn();
        final TableRow userRow = (TableRow) findViewById(R.id.user_tabrow);
        final EditText userEd = (EditText) findViewById(R.id.userName_ed);
        final TableRow pswRow = (TableRow) findViewById(R.id.psw_ed_row);
        final EditText pswEd = (EditText) findViewById(R.id.psw_ed);
        final ImageView checkImg = (ImageView) findViewById(R.id.user_checkImg);
        TextView forgetTv = (TextView) findViewById(R.id.forgetpsw_tv);
        TextView loginStuTv = (TextView) findViewById(R.id.loginstu_tv);
        rememberMe_cbox = (CheckBox) findViewById(R.id.rememberMe_cbox);
        // The forgot-password and student-login links from the shared layout are hidden on this
        // screen.
        forgetTv.setVisibility(View.GONE);
        loginStuTv.setVisibility(View.GONE);
        // These hints double as the error toasts in checkAccount, so changing them changes the
        // messages shown for empty fields.
        userEd.setHint("请输入用户姓名");
        pswEd.setHint("请输入身份证号");
        // 1 means the user last logged in with "remember me" ticked; any other value, including
        // the default 0, means no saved password is shown.
        int tag = Utility.getIntFromMainSP(this, "SP_MAIN_RememberPsw", 0);
        Button loginBtn = (Button) findViewById(R.id.loginBtn);
        // Both fields start tagged "false"; the focus listeners flip these string tags so that
        // only one row is shown as selected at a time.
        userEd.setTag("false");
        pswEd.setTag("false");
        String userName = Utility.getStringFromMainSP(this, "SP_MAIN_USERNAME");
        // Looks up the stored account row for the last user name, using table selector 3 of the
        // account database manager, as every account query in this class does.
        List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(this).query(
                "username=?", new String[] { userName }, 3);
        // The password is filled only when both a stored row exists and the remember flag is 1;
        // for example, a row with flag 0 still leaves the password field empty.
        if (account.size() > 0 && tag == 1) {
            rememberMe_cbox.setChecked(true);
            pswEd.setText(account.get(0).getPassword());
        } else {
            rememberMe_cbox.setChecked(false);
            pswEd.setText(null);
        }
        // The user name is set before the TextWatcher is attached, so this call does not trigger
        // afterTextChanged, which would otherwise fill the password from the table regardless of
        // the remember flag.
        userEd.setText(userName);
        userEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus, and the tag keeps it idempotent. When the
                // name field gains focus with tag "false", its row is selected and the password
                // row is deselected. When it later loses focus, its tag is "true", so nothing
                // changes until the password listener resets it to "false".
                String flag = v.getTag().toString();
                if ("false".equals(flag)) {
                    userRow.setSelected(true);
                    userEd.setTag("true");
                    pswRow.setSelected(false);
                    pswEd.setTag("false");
                }
            }
        });
        userEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check icon is shown only when the typed name passes the phone-number check,
                // and it is hidden for empty or non-matching text.
                if (s != null && Utility.isPhoneNumValid(s.toString())) {
                    checkImg.setVisibility(View.VISIBLE);
                } else {
                    checkImg.setVisibility(View.GONE);
                }
                // Every non-empty edit re-queries the account table. Typing "ab" queries "a" and
                // then "ab", and each miss clears the password field. The checkbox is not
                // consulted here, so any stored password for a matching name is filled in.
                if (s != null && Utility.isNotNull(s.toString())) {
                    List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(
                            StuLoginActivity.this).query("username=?", new String[] { s.toString() }, 3);
                    if (account.size() > 0) {
                        pswEd.setText(account.get(0).getPassword());
                    } else {
                        pswEd.setText(null);
                    }
                }

            }
        });
        pswEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String flag = v.getTag().toString();
                // Mirror of the name field's listener: the password row becomes selected and the
                // name field's tag is reset, so that the name field's next focus gain reselects
                // its row.
                if ("false".equals(flag)) {
                    pswRow.setSelected(true);
                    pswEd.setTag("true");
                    userRow.setSelected(false);
                    userEd.setTag("false");
                }
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // LoginIn is called with trimmed values only after both fields pass checkAccount,
                // and the silent flag is always false from this button.
                if (checkAccount()) {
                    LoginIn(userEd.getText().toString().trim(), pswEd.getText().toString().trim(), false);
                }
            }

            private boolean checkAccount() {
                // The name is checked first, so when both fields are empty only the name hint is
                // shown as a toast and the method returns false.
                if (Utility.isNull(userEd.getText().toString().trim())) {
                    StuLoginActivity.this.showToastShort(userEd.getHint().toString());
                } else if (Utility.isNull(pswEd.getText().toString().trim())) {
                    StuLoginActivity.this.showToastShort(pswEd.getHint().toString());
                } else {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 不经服务器校验，直接以学生身份登录
     * */
    private void LoginIn_neice(String userName, String psw) {
        // Logs in without contacting the server. It builds a LoginParserBean whose euid is the
        // typed name and whose role is "student", then runs the same post-login steps as LoginIn.
        // The password is stored in preferences only when the box is ticked; otherwise an empty
        // string replaces any earlier one.
        Utility.saveStringToMainSP(this, "SP_MAIN_USERNAME", userName);
        Utility.saveStringToMainSP(this, "SP_MAIN_PASSWORD", rememberMe_cbox.isChecked() ? psw : "");
        LoginParserBean loginParserBean = new LoginParserBean();
        loginParserBean.setEuid(userName);
        loginParserBean.setUserRole("student");
        // The bean must be stored before the null check at the getLoginParserBean call below and
        // before the follow-up requests, which read the euid and role back from Utility.
        Utility.setLoginParserBean(this, loginParserBean);
        JPushInterface.resumePush(getApplication());
        // Remembering updates the existing row for this name or adds a new one, so the table keeps
        // a row per name. Not remembering deletes the row through the content provider and resets
        // the flag to 0.
        if (rememberMe_cbox.isChecked()) {// 记住密码
            Utility.saveIntToMainSP(this, "SP_MAIN_RememberPsw", 1);
            AccountLoginBean accountLoginBean = new AccountLoginBean();
            accountLoginBean.setUserName(userName);
            accountLoginBean.setPassword(psw);
            List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(this).query(
                    "username=?", new String[] { userName }, 3);
            if (account.size() > 0) {
                AssociateDBManager.getIntance(this).update(accountLoginBean, 3, "username=?",
                        new String[] { userName });
            } else {
                AssociateDBManager.getIntance(this).add(accountLoginBean, 3);
            }
        } else {
            Utility.saveIntToMainSP(this, "SP_MAIN_RememberPsw", 0);
            getContentResolver().delete(AssociateDB.UserLoginTB.CONTENT_URI, "username=?", new String[] { userName });
        }
        // RESULT_OK is set before back() so that the caller receives a successful result.
        setResult(RESULT_OK);
        if (Utility.getLoginParserBean(this) != null) {
            // The JPush alias is the user name joined with the device's Android id; the same
            // string is sent to the server and later posted as the alias message.
            ServerUtil.getJpushTags(this, userName, userName.concat(Utility.getAndroid_id(this)),
                    new DataCallback<JpushParserBean>() {

                        @Override
                        public void processData(int statusCode, JpushParserBean paramObject, String json) {
                            // On a tag list, the progress dialog is dismissed and the tags are
                            // copied into a set, which is also kept in the static Utility.set. The
                            // alias message is sent before the tags message, and each one calls
                            // setAliasAndTags with only its own part.
                            if (paramObject != null && paramObject.getTag() != null) {
                                Utility.dismissProgressDialog();
                                Set<String> set = new HashSet<String>();
                                for (String string : paramObject.getTag()) {
                                    set.add(string);
                                }
                                Utility.set = set;
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
                                        userName.concat(Utility.getAndroid_id(StuLoginActivity.this))));
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
                            } else {
                                // A null result shows a parse-error toast when some JSON came back
                                // and a no-network toast when it did not. A non-null result with
                                // null tags shows nothing.
                                if (paramObject == null) {
                                    if (Utility.isNotNull(json)) {
                                        showToastShort("数据解析错误");
                                    } else {
                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                    }
                                }
                            }
                        }
                    });
            // Stores the returned msg as the user's power on the saved login bean. The bean is
            // re-read and re-saved inside the callback, so it reflects whatever is stored when the
            // callback runs.
            ServerUtil.getOneWordNewsPower(this, Utility.getLoginParserBean(this).getEuid(),
                    new DataCallback<BaseParserBean>() {

                        @Override
                        public void processData(int statusCode, BaseParserBean paramObject, String json) {
                            if (paramObject != null) {
                                LoginParserBean bean = Utility.getLoginParserBean(StuLoginActivity.this);
                                bean.setPower(paramObject.getMsg());
                                Utility.setLoginParserBean(StuLoginActivity.this, bean);
                            } else {
                                if (Utility.isNotNull(json)) {
                                    showToastShort("数据解析错误");
                                } else {
                                    Toast.makeText(StuLoginActivity.this,
                                            getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }
                    });
            // The role here was just set to "student", so in this method the audit-class request
            // is skipped; it only runs for other roles.
            if (!"student".equals(Utility.getLoginParserBean(this).getUserRole())) {// 不是学生
                ServerUtil.JudgeAuditClass(this, Utility.getLoginParserBean(this).getEuid(),
                        new DataCallback<BaseParserBean>() {

                            @Override
                            public void processData(int statusCode, BaseParserBean paramObject, String json) {

                                Utility.dismissProgressDialog();
                                if (paramObject != null) {
                                    if (paramObject.isResult()) {
                                        LoginParserBean bean = Utility.getLoginParserBean(StuLoginActivity.this);
                                        bean.setClassPower(paramObject.getMsg());
                                        Utility.setLoginParserBean(StuLoginActivity.this, bean);
                                    }
                                } else {
                                    if (Utility.isNotNull(json)) {
                                        showToastShort("数据解析错误");
                                    } else {
                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                    }
                                }
                            }
                        });
            }
            // The broadcast and back() follow the three requests directly, and this method does
            // not wait for their callbacks.
            Intent intent = new Intent("com.alneren.wisdomtourbusiness.receiver.RoomIm");
            sendBroadcast(intent);
            back();
        }
    }

    private void LoginIn(final String loginName, final String Psw, final boolean issilience) {
        // The dialog shown here is dismissed at the top of the login callback, whichever branch is
        // taken.
        Utility.showProgressDialog(this, "正在登录...");
        ServerUtil.StuLoginIn(this, loginName, Psw, new DataCallback<LoginParserBean>() {

            @Override
            public void processData(int statusCode, final LoginParserBean loginParserBean, String json) {
                Utility.dismissProgressDialog();
                if (loginParserBean != null) {
                    // Only a validation result of "1" counts as success; any other value,
                    // including null, goes to the wrong-credentials branch.
                    if ("1".equals(loginParserBean.getValidationResult())) {
                        Utility.saveStringToMainSP(StuLoginActivity.this, "SP_MAIN_USERNAME", loginName);
                        // The password is stored only when "remember me" is ticked; otherwise an
                        // empty string overwrites any earlier saved password.
                        Utility.saveStringToMainSP(StuLoginActivity.this, "SP_MAIN_PASSWORD", rememberMe_cbox.isChecked() ? Psw : "");
                        // The bean returned by the server is stored as is, so the euid and role
                        // used below come from the server rather than from the typed name.
                        Utility.setLoginParserBean(StuLoginActivity.this, loginParserBean);
                        JPushInterface.resumePush(getApplication());
                        // Same save-or-delete logic as in LoginIn_neice, keyed on the typed login
                        // name rather than the server euid.
                        if (rememberMe_cbox.isChecked()) {// 记住密码
                            Utility.saveIntToMainSP(StuLoginActivity.this, "SP_MAIN_RememberPsw", 1);
                            AccountLoginBean accountLoginBean = new AccountLoginBean();
                            accountLoginBean.setUserName(loginName);
                            accountLoginBean.setPassword(Psw);
                            List<AccountLoginBean> account = (List<AccountLoginBean>) AssociateDBManager.getIntance(
                                    StuLoginActivity.this).query("username=?", new String[] { loginName }, 3);
                            if (account.size() > 0) {
                                AssociateDBManager.getIntance(StuLoginActivity.this).update(accountLoginBean, 3,
                                        "username=?", new String[] { loginName });
                            } else {
                                AssociateDBManager.getIntance(StuLoginActivity.this).add(accountLoginBean, 3);
                            }
                        } else {
                            Utility.saveIntToMainSP(StuLoginActivity.this, "SP_MAIN_RememberPsw", 0);
                            getContentResolver().delete(AssociateDB.UserLoginTB.CONTENT_URI, "username=?",
                                    new String[] { loginName });
                        }
                        setResult(RESULT_OK);
                        if (Utility.getLoginParserBean(StuLoginActivity.this) != null) {
                            // Unlike LoginIn_neice, the JPush alias here is built from the server
                            // euid plus the Android id, not from the typed name.
                            ServerUtil.getJpushTags(StuLoginActivity.this, loginParserBean.getEuid(), loginParserBean
                                    .getEuid().concat(Utility.getAndroid_id(StuLoginActivity.this)),
                                    new DataCallback<JpushParserBean>() {

                                        @Override
                                        public void processData(int statusCode, JpushParserBean paramObject, String json) {
                                            // The progress dialog is not dismissed here because it
                                            // was already dismissed at the start of the outer
                                            // callback.
                                            if (paramObject != null && paramObject.getTag() != null) {
                                                Set<String> set = new HashSet<String>();
                                                for (String string : paramObject.getTag()) {
                                                    set.add(string);
                                                }
                                                Utility.set = set;
                                                mHandler.sendMessage(mHandler.obtainMessage(
                                                        MSG_SET_ALIAS,
                                                        loginParserBean.getEuid().concat(
                                                                Utility.getAndroid_id(StuLoginActivity.this))));
                                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
                                            } else {
                                                if (paramObject == null) {
                                                    if (Utility.isNotNull(json)) {
                                                        showToastShort("数据解析错误");
                                                    } else {
                                                        showToastShort(getResources().getString(
                                                                R.string.net_not_connect));
                                                    }
                                                }
                                            }
                                        }
                                    });
                            ServerUtil.getOneWordNewsPower(StuLoginActivity.this,
                                    Utility.getLoginParserBean(StuLoginActivity.this).getEuid(),
                                    new DataCallback<BaseParserBean>() {

                                        @Override
                                        public void processData(int statusCode, BaseParserBean paramObject, String json) {
                                            if (paramObject != null) {
                                                LoginParserBean bean = Utility
                                                        .getLoginParserBean(StuLoginActivity.this);
                                                bean.setPower(paramObject.getMsg());
                                                Utility.setLoginParserBean(StuLoginActivity.this, bean);
                                            } else {
                                                if (Utility.isNotNull(json)) {
                                                    showToastShort("数据解析错误");
                                                } else {
                                                    Toast.makeText(StuLoginActivity.this,
                                                            getResources().getString(R.string.net_not_connect),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });
                            // The audit-class permission is requested only for non-student roles,
                            // and classPower is written only when the server's result flag is
                            // true.
                            if (!"student".equals(Utility.getLoginParserBean(StuLoginActivity.this).getUserRole())) {// 不是学生
                                ServerUtil.JudgeAuditClass(StuLoginActivity.this, Utility
                                        .getLoginParserBean(StuLoginActivity.this).getEuid(),
                                        new DataCallback<BaseParserBean>() {

                                            @Override
                                            public void processData(int statusCode, BaseParserBean paramObject,
                                                    String json) {
                                                if (paramObject != null) {
                                                    if (paramObject.isResult()) {
                                                        LoginParserBean bean = Utility
                                                                .getLoginParserBean(StuLoginActivity.this);
                                                        bean.setClassPower(paramObject.getMsg());
                                                        Utility.setLoginParserBean(StuLoginActivity.this, bean);
                                                    }
                                                } else {
                                                    if (Utility.isNotNull(json)) {
                                                        showToastShort("数据解析错误");
                                                    } else {
                                                        showToastShort(getResources().getString(
                                                                R.string.net_not_connect));
                                                    }
                                                }
                                            }
                                        });
                            }
                            Intent intent = new Intent("com.alneren.wisdomtourbusiness.receiver.RoomIm");
                            sendBroadcast(intent);
                            // Broadcasting and leaving the screen happen only when a login bean is
                            // stored, which it always is after the setLoginParserBean call above
                            // unless Utility returns null.
                            back();
                        }
                        // Runs on every successful validation, after back() has been called within
                        // the null check above.
                        TargetUtil.initDictionary(StuLoginActivity.this);
                    } else {
                        // On rejected credentials, the stored login bean is cleared so that no
                        // earlier session remains active.
                        showToastShort("电子身份号或密码错误");
                        Utility.setLoginParserBean(StuLoginActivity.this, null);
                        Utility.dismissProgressDialog();
                    }
                } else {
                    // A null bean means no usable response. Non-empty JSON is reported as a parse
                    // error and empty JSON as no network, and the stored bean is cleared in both
                    // cases.
                    Utility.dismissProgressDialog();
                    if (Utility.isNotNull(json)) {
                        showToastShort("数据解析错误");
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                    Utility.setLoginParserBean(StuLoginActivity.this, null);
                }
            }
        });

    }

    /**
     * The what codes for mHandler: 1001 carries the alias string and 1002 carries the tag set.
     */
    private final static int MSG_SET_ALIAS = 1001;
    private final static int MSG_SET_TAGS = 1002;

    // 在主线程中向 JPush 设置别名或标签
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message sets only one side: the alias message passes null tags and the tags
            // message passes a null alias. The two use separate callbacks so that each retry
            // re-posts the right message.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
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
     * Retries the alias only on code 6002, which the log text reports as a timeout. Code 0 is
     * logged as success, and any other code is logged as an error with no retry.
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
                    // 延迟 10 秒后重新设置别名
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // Re-posts the alias given back in the callback after 1000 * 10 = 10000
                        // ms. When there is no network, nothing is re-posted and the alias stays
                        // unset until the next login.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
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
     * Same handling as the alias callback, but it retries the tag set.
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
                    // 延迟 60 秒后重新设置标签
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // The tag set from the callback is re-posted after 1000 * 60 = 60000 ms,
                        // and only while a connection is reported.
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

    @Override
    protected void onPause() {
        // JPush is told about pause and resume with this activity as the context, so that its
        // session tracking follows the screen's lifecycle.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points to this activity, so destroying an
        // older instance does not remove a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
