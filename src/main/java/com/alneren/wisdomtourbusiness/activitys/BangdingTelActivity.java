/*
 * One screen serves two flows, chosen by the KEY_FROM extra when the view is built: value 2 uses
 * the password-recovery form, and any other value uses the phone-binding form. initView stores the
 * mode in the inherited from field and binds only that layout's fields, so the other layout's
 * fields stay null. onClick branches on the same value, validates the input, shows a progress
 * dialog and passes a callback built by result to the ServerUtil request. The callback closes the
 * dialog before it handles anything else.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;

/**
 * KEY_FROM 2: forgotten password, reset from the electronic id, the name and the id card number.
 * Otherwise: binds a new mobile number to the logged-in account. The server answers chgResult
 * "1" on success.
 */
public class BangdingTelActivity extends BaseActivity {
	/**
	 * Only the chosen layout's fields are assigned: noEd, nameEd and cardNoEd when from is 2, and
	 * telEd otherwise.
	 */
	private EditText noEd, nameEd, cardNoEd, telEd;

	@Override
	protected void initView() {
		from = getIntent().getIntExtra("KEY_FROM", 0);
		if (from == 2) {
			setContentView(R.layout.activity_forget_password);
			showTitle("找回密码", null);
			noEd = (EditText) findViewById(R.id.no_ed);
			nameEd = (EditText) findViewById(R.id.name_ed);
			cardNoEd = (EditText) findViewById(R.id.cardno_ed);
		} else {
			setContentView(R.layout.bingding_telephone);
			showTitle("绑定手机", null);
			telEd = (EditText) findViewById(R.id.tel_ed);
		}
		showBackBtn();
	}

	@Override
	protected void initData() {
		Button submitBtn = (Button) findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (from == 2) {
			// Checks the fields in on-screen order and stops at the first empty one, showing its
			// hint as the prompt; for example, with only the name filled, the electronic id
			// field's hint is shown.
			for (EditText ed : new EditText[] { noEd, nameEd, cardNoEd }) {
				if (Utility.isNull(ed.getText().toString().trim())) {
					showToastShort(ed.getHint().toString());
					return;
				}
			}
			Utility.showProgressDialog(this, "正在处理...");
			ServerUtil.GetBackPsw(this, noEd.getText().toString().trim(), nameEd.getText().toString().trim(),
					cardNoEd.getText().toString().trim(), result("密码已重置", "找回密码失败"));
		} else {
			String tel = telEd.getText().toString().trim();
			if (!Utility.isPhoneNumValid(tel)) {
				showToastShort("请输入正确的手机号");
				return;
			}
			// The login check comes after the number check, so an invalid number is reported even
			// when no one is logged in.
			if (Utility.getLoginParserBean(this) == null) {
				showToastShort("请重新登录！");
				return;
			}
			Utility.showProgressDialog(this, "正在处理...");
			ServerUtil.ChangeMobile(this, Utility.getLoginParserBean(this).getEuid(), tel,
					result("手机号绑定成功", "手机号绑定失败"));
		}
	}

	/**
	 * Shows the outcome; the server's message, when it sends one, replaces the default text, and
	 * success closes the screen.
	 */
	private DataCallback<BaseParserBean> result(final String success, final String failure) {
		return new DataCallback<BaseParserBean>() {
			@Override
			public void processData(int statusCode, BaseParserBean paramObject, String json) {
				Utility.dismissProgressDialog();
				// There are three outcomes: a parsed reply; a body that arrived but did not parse
				// (json non-empty, object null); or no body at all, which is treated as no
				// network.
				if (paramObject != null) {
					boolean ok = "1".equals(paramObject.getChgResult());
					// A non-empty server msg takes priority, then the success or failure text
					// chosen by chgResult; for example, chgResult "1" with an empty msg shows the
					// success text and closes the screen.
					showToastShort(Utility.isNotNull(paramObject.getMsg()) ? paramObject.getMsg() : ok ? success : failure);
					if (ok) {
						back();
					}
				} else if (Utility.isNotNull(json)) {
					showToastShort("数据解析错误");
				} else {
					showToastShort(getResources().getString(R.string.net_not_connect));
				}
			}
		};
	}
}
