/*
 * Shows a yes/no dialog on the takephonedialog layout. Submit sends the caller's return code and
 * an empty string to the first handler registered under actFrom in Frame.HANDLES, then closes.
 * Cancel only closes. setAllInfo sets the title and both button texts after construction, and it
 * works with either constructor because both build the views.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class SupplementDialog extends MDialog {

	Context context;
	String actFrom;
	int return_num;
	String content;
	TextView title;
	String phone = "";
	Button bt_cancel, bt_submit;

	/**
	 * Builds the views but leaves actFrom null and return_num zero, and the submit listener still
	 * uses them.
	 */
	public SupplementDialog(Context context) {
		super(context, R.style.RDialog);
		this.context = context;
		Create();
	}

	public SupplementDialog(Context context, String actFrom, int return_num) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.return_num = return_num;
		Create();
	}

	private void Create() {
		setContentView(R.layout.takephonedialog);
		title = (TextView) findViewById(R.id.text);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);

		bt_submit.setOnClickListener(new View.OnClickListener() {
			// The empty string is the only payload, so the handler acts on return_num alone.
			@Override
			public void onClick(View v) {
				// Notify the first handler registered under actFrom
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, "");
				cancel();
				dismiss();
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {
			// Closes without notifying the handler.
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
	 * Order is title, then cancel text, then submit text.
	 */
	public void setAllInfo(String titleStr, String cancelbinn, String binn) {
		title.setText(titleStr);
		bt_submit.setText(binn);
		bt_cancel.setText(cancelbinn);
	}

}
