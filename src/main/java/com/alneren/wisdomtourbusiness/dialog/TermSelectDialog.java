/*
 * Lists the given maps in a PageListView, each row showing the map's "Ti_Type" value. Tapping a
 * row sends the row's position as a string, with the caller's return code, to the first handler
 * registered under actFrom, then closes the dialog. Only the four-argument constructor sets up the
 * layout and the list. The one-argument form builds no views.
 */
package com.alneren.wisdomtourbusiness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.mdx.mobile.Frame;
import com.mdx.mobile.dialogs.MDialog;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.R;

import java.util.ArrayList;
import java.util.Map;

public class TermSelectDialog extends MDialog {

	private SimpleAdapter sa;
	PageListView lv;
	ArrayList<Map<String, Object>> mData = null;
	Context context;
	String actFrom;
	int return_num;

	/**
	 * Skips Create, so no layout, adapter or click listener is set up.
	 */
	public TermSelectDialog(Context context) {
		super(context, R.style.RDialog);
	}

	public TermSelectDialog(Context context, String actFrom, ArrayList<Map<String, Object>> data, int return_num) {
		super(context, R.style.RDialog);
		this.context = context;
		this.actFrom = actFrom;
		this.mData = data;
		this.return_num = return_num;
		Create();
	}

	private void Create() {
		setContentView(R.layout.termselectdialog);
		lv = (PageListView) findViewById(R.id.listview);
		// Binds "Ti_Type" of each map to R.id.text1 in the item layout, and a map without that key
		// shows an empty row.
		sa = new SimpleAdapter(context, mData, R.layout.item_termselectdialog, new String[] { "Ti_Type" },
				new int[] { R.id.text1 });
		lv.setAdapter(sa);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position is turned into a String before sending, so position 2 is sent as "2".
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Report the selected position to the caller's handler
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(return_num, position + "");
				cancel();
				dismiss();
			}
		});

	}

	@Override
	public void create() {

	}

}
