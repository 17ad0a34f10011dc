/*
 * Fills one Item_Search_PayContiton row view per map in the list, with up to three class-name
 * slots on each row. MAdapter holds the list given to the constructor, and getView reads row maps
 * back from it with get(position). For each row, getView reuses the row view it is handed or
 * builds a new one. It then passes on the actFrom string from the constructor and fills or hides
 * each slot from the map's classname1, classname2 and classname3 entries.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.mdx.mobile.widget.MImageView;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.views.Item_Search_PayContiton;

import java.util.List;
import java.util.Map;

public class Search_PayConditionAdapter extends MAdapter<Map<String, Object>> {

	public MImageView mimage;
	private List<Map<String, Object>> list;
	private String actFrom;

	/**
	 * The list goes to MAdapter, which getView reads rows from, and actFrom is passed unchanged to
	 * every row view.
	 */
	public Search_PayConditionAdapter(Context context, List<Map<String, Object>> list,String actFrom) {
		super(context, list);
		this.list = list;
		this.actFrom=actFrom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each map must hold non-null String values under classname1, classname2 and classname3,
		// since each value is cast to String and then equals is called on it; a missing key or a
		// non-String value throws.
		Map<String, Object> app = get(position);
		Item_Search_PayContiton item;
		if (convertView == null) {
			item = new Item_Search_PayContiton(getContext());
		} else {
			// The cast only holds because this adapter's rows are all Item_Search_PayContiton
			// views built in the branch above.
			item = (Item_Search_PayContiton) convertView;
		}
		item.setActFrom(actFrom);

		// Each text is set from its String value; a slot whose value is "" is hidden, so a recycled
		// row shows no earlier class.
		if(!((String)app.get("classname1")).equals("")){
			item.setText1((String) app.get("classname1"));
		} else {
			item.findViewById(R.id.bt_1).setVisibility(View.INVISIBLE);
		}
		if(!((String)app.get("classname2")).equals("")){
			item.setText2((String) app.get("classname2"));
		} else {
			item.findViewById(R.id.bt_2).setVisibility(View.INVISIBLE);
		}
		if(!((String)app.get("classname3")).equals("")){

			item.setText3((String) app.get("classname3"));
		} else {
			item.findViewById(R.id.bt_3).setVisibility(View.INVISIBLE);
		}
		return (View) item;
	}

}
