/*
 * Lets the user pick one of three meal types from rows of text. A tap sends a two-element String
 * array to the first handler registered under actFrom, holding the display label and a numeric
 * code ("1", "2" or "3"), with the caller's return code, then closes. The cancel row closes
 * without notifying anyone. The one-argument constructor uses MDialog's default theme instead of
 * R.style.RDialog and leaves actFrom null.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class DinnerTypeDialog extends MDialog {

	Context context;
	TextView t1, t2, t3;
	String actFrom;
	int return_num;
	String content;
	/**
	 * The cast needs only a TextView, so a Button in the layout also fits, since Button extends
	 * TextView.
	 */
	TextView bt_cancel;

	public DinnerTypeDialog(Context context) {
		super(context);
		this.context = context;
		Create();
	}

	public DinnerTypeDialog(Context context, String actFrom, int return_num) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.return_num = return_num;
		Create();
	}

	private void Create() {
		setContentView(R.layout.dinnertype_dialog);
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		bt_cancel = (TextView) findViewById(R.id.bt_cancel);

		// Each option sends its label and type code to the caller's handler
		t1.setOnClickListener(new View.OnClickListener() {

			// First row: payload element 0 is the label shown to the user and element 1 is code
			// "1", so the receiver reads both from the same array.
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, new String[] { "早餐", "1" });
				cancel();
				dismiss();
			}
		});

		t2.setOnClickListener(new View.OnClickListener() {

			// Second row, same payload layout with code "2".
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, new String[] { "午餐", "2" });
				cancel();
				dismiss();
			}
		});

		t3.setOnClickListener(new View.OnClickListener() {

			// Third row, same payload layout with code "3".
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, new String[] { "晚餐", "3" });
				cancel();
				dismiss();
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {

			// Backing out sends no message, so the handler gets nothing when the user cancels.
			@Override
			public void onClick(View arg0) {
				cancel();
				dismiss();
			}
		});
	}

	@Override
	public void create() {

	}

}
