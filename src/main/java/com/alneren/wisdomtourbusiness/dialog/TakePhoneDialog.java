/*
 * A two-button dialog in the RDialog style that shows a phone number. Confirm passes the number to
 * Utility.Call and then closes the dialog; cancel only closes it. Call setTitle with the number
 * before the dialog is used: phone starts empty, and confirm dials whatever is stored when it is
 * clicked.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.mobile.dialogs.MDialog;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;

/**
 * 拨打电话: setTitle给出号码, 确定时拨打, 取消时关闭
 */
public class TakePhoneDialog extends MDialog {

	Context context;
	TextView title;
	String phone = "";
	Button bt_submit, bt_cancel;

	public TakePhoneDialog(Context context) {
		super(context, R.style.RDialog);
		this.context = context;
		// The layout and listeners are built here in the constructor; the create() override does
		// nothing.
		Create();
	}

	private void Create() {
		setContentView(R.layout.takephonedialog);
		title = (TextView) findViewById(R.id.text);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);

		bt_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.Call(context, phone);
				cancel();
				dismiss();
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
				dismiss();
			}
		});
	}

	@Override
	public void create() {

	}

	/**
	 * 要拨打的号码
	 */
	public void setTitle(String phone) {
		this.phone = phone;
		title.setText(phone);
	}

}
