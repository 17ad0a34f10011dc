/*
 * Shows the given list of maps as a grid, each cell showing the map's "Name" value. Tapping a cell
 * sends its position as a string, with the fixed code 2, to the first handler registered under
 * actFrom and closes the dialog. The constructor only stores its arguments, and the views are
 * built in the create() override. create() must run before setFlag, because setFlag toggles the
 * submit button found there. A flag of "class" shows that button, and any other value hides it.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.MyGridView;

import java.util.ArrayList;
import java.util.Map;

public class SelectClassDialog extends MDialog {

	Context context;
	MyGridView grv;
	/**
	 * Compared against "class" in setFlag, and the constructor replaces this empty default.
	 */
	String flag = "";
	String actFrom = "";
	Button bt_submit;
	ArrayList<Map<String, Object>> mData = null;

	/**
	 * Stores nothing, so mData and actFrom keep their defaults.
	 */
	public SelectClassDialog(Context context) {
		super(context, R.style.RDialog);
	}

	public SelectClassDialog(Context context, String actFrom, String flag, ArrayList<Map<String, Object>> data) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.mData = data;
		this.flag = flag;
		Create();
	}

	/**
	 * Empty, so the constructor does no view work.
	 */
	private void Create() {

	}

	private SimpleAdapter sa;

	@Override
	public void create() {
		setContentView(R.layout.selectdialog);
		setId("SelectClassDialog");
		grv = (MyGridView) findViewById(R.id.listview);
		// SimpleAdapter maps each key in the from array, by index, to a view id in the to array:
		// here "Name" goes to R.id.text in every item layout.
		sa = new SimpleAdapter(context, mData, R.layout.item_selectclassdialog, new String[] { "Name" },
				new int[] { R.id.text });
		grv.setAdapter(sa);
		grv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The code is fixed at 2 instead of a value from the caller, and the zero-based
			// position is sent as text, so the first cell sends "0".
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Report the selected position to the caller's handler
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, position + "");
				cancel();
				dismiss();

			}
		});

		// Gets no click listener here, only its visibility from setFlag.
		bt_submit = (Button) findViewById(R.id.bt_submit);

	}

	/**
	 * Calls equals on flag, so flag must not be null.
	 */
	public void setFlag() {
		if (flag.equals("class")) {
			bt_submit.setVisibility(View.VISIBLE);
		} else {
			bt_submit.setVisibility(View.GONE);
		}
	}

}
