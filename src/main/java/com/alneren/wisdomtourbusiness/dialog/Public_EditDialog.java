/*
 * Asks for a line of text under a caller-supplied title, optionally prefilled. On submit the
 * trimmed text goes to the first handler registered under actFrom with the caller's return code,
 * and the dialog closes. Blank or whitespace-only input is refused with a short toast, the dialog
 * stays open and focus goes back to the field. Only the three-argument constructor inflates the
 * layout, so setContent and setTitle depend on it.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class Public_EditDialog extends MDialog {
	
	Context context;
	EditText edit;
	TextView title;
	String actFrom;
	int return_num;
	/**
	 * Holds the trimmed text from the last submit press, including presses that were rejected.
	 */
	String content;
	Button bt_cancel,bt_submit;
	
	/**
	 * Skips Create, so edit, title and both buttons stay null.
	 */
	public Public_EditDialog(Context context) {
		super(context, R.style.RDialog);
	}
	
	public Public_EditDialog(Context context,String actFrom,int return_num) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.return_num = return_num;
		Create();
	}
	
	private void Create() {
		setContentView(R.layout.public_editdialog);
		edit = (EditText) findViewById(R.id.edit);
		title = (TextView) findViewById(R.id.title);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_submit = (Button) findViewById(R.id.bt_submit);
	
	
		bt_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Trimming first turns input of only spaces, such as "   ", into "" so it is
				 // rejected below.
				 content = edit.getText().toString().trim();
				if(content.equals("")){
					Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
					// Nothing is sent and the dialog stays open, so the user can correct the
					// entry.
					edit.requestFocus();
				}else{
					((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, content);
					cancel();
					dismiss();
				}
				
				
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
	 * Text set here is only trimmed on submit, so "  a " would be sent as "a".
	 */
	public void setContent(String str){
		edit.setText(str);		
	}
	public void setTitle(String str){
		title.setText(str);		
	}
	
	

}
