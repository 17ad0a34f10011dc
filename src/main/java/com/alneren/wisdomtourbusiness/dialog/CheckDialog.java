/*
 * Shows a one-button confirmation dialog with a title the caller sets. Pressing the button sends
 * the caller's return code and an empty string to the first handler registered under the caller's
 * key in Frame.HANDLES, then closes the dialog. Only the three-argument constructor inflates the
 * layout and binds the button.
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

public class CheckDialog extends MDialog {
	
	Context context;
	TextView title;
	/**
	 * Key into Frame.HANDLES that picks whose handler receives the result.
	 */
	String actFrom;
	/**
	 * Message code passed to sent when the button is pressed.
	 */
	int return_num;
	String content;
	Button bt_submit;
	
	/**
	 * Builds no views, so setTitle must not be called on a dialog made this way.
	 */
	public CheckDialog(Context context) {
		super(context, R.style.RDialog);
	}
	
	public CheckDialog(Context context,String actFrom,int return_num) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.return_num = return_num;
		Create();
	}
	
	private void Create() {
		setContentView(R.layout.checkdialog);
		title = (TextView) findViewById(R.id.text);
		bt_submit = (Button) findViewById(R.id.bt_submit);
	
		bt_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Notify the first handler registered under actFrom
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, "");
				cancel();
				dismiss();
				
			}
		});
	}

	@Override
	public void create() {

	}
	/**
	 * Needs the layout from the three-argument constructor, because title stays null otherwise.
	 */
	public void setTitle(String str){
		title.setText(str);		
	}
	
	

}
