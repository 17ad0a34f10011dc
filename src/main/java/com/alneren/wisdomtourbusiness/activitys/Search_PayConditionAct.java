/*
 * Searches classes by name on the payment-condition screens and opens the detail screen for a
 * class or department. Its extras carry the term list, the term payment info, the term code and
 * PowerNo, and a PowerNo of "1" adds a footer built from the term payment info. The search button
 * trims the keyword, rejects an empty one, clears earlier rows and sends a GetClassList request.
 * disposeMessage lays the reply out three class names per row. disposeMsg forwards the term data,
 * term code and PowerNo to the next screen.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetClassList;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.Search_PayConditionAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Item_Foot_PayCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Search_PayConditionAct extends MActivity {

	private HeadLayout headlayout;
	Search_PayConditionAdapter adp;
	
	TextView bt_serach;
	EditText ed_search;
	LinearLayout bt_1;
	LinearLayout bt_2;
	LinearLayout bt_3;
	LinearLayout bt_4;
	Item_Foot_PayCondition item_food_paycondition;

	PageListView lv;

	/**
	 * Rows of up to three class names under keys classname1 to classname3. disposeMessage appends
	 * to it, so the search button must clear it before each new request.
	 */
	private ArrayList<Map<String, Object>> Class_mData;
	private ArrayList<Map<String, Object>> TermPayInfo_mData;
	private ArrayList<Map<String, Object>> term_mData;

	String keyword = "";
	String Ti_Code="";

	String PowerNo;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Search_PayConditionAct");
		setContentView(R.layout.search_paycondition);
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("搜索");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		bt_serach = (TextView) findViewById(R.id.search);
		ed_search = (EditText) findViewById(R.id.ed_seach);
		
		Bundle bundle = getIntent().getExtras();
		TermPayInfo_mData = (ArrayList<Map<String, Object>>) bundle
				.getSerializable("TermPayInfo_mData");
		term_mData = (ArrayList<Map<String, Object>>) bundle
				.getSerializable("term_mData");
		Ti_Code=bundle.getString("Ti_Code");
		PowerNo=bundle.getString("PowerNo");
		Class_mData = new ArrayList<Map<String, Object>>();
		lv = (PageListView) findViewById(R.id.listview);
		
		if(PowerNo.equals("1")){
		item_food_paycondition = new Item_Foot_PayCondition(this,"Search_PayConditionAct");
		item_food_paycondition.setData(TermPayInfo_mData);
		lv.addFooterView(item_food_paycondition);
		}
		
		bt_serach.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				keyword = ed_search.getText().toString().trim();

				if (keyword.equals("")) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(Search_PayConditionAct.this, "查询内容不能为空",
							0).show();
					ed_search.requestFocus();
				} else {
					// Rows are only added in the same pass that creates adp, so adp is set
					// whenever this branch runs.
					if (Class_mData.size() > 0) {
						Class_mData.clear();
						adp.notifyDataSetChanged();
					}
					dataLoad(null);
				}
			}
		});
		lv.setAdapter(null);
	}

	@Override
	public void disposeMsg(int viewId, Object obj) {
		// obj is the tapped class name, passed on as ClassName together with the term data.
		if (viewId == 1) {
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("term_mData", term_mData);
			bundle.putString("Ti_Code", Ti_Code);
			bundle.putString("ClassName", (String)obj);
			bundle.putString("actFrom", "Search_PayConditionAct");
			bundle.putString("PowerNo", PowerNo);
			i.putExtras(bundle);
			i.setClass(this, ClassPayConditionAct.class);
			startActivity(i);
		} else if (viewId == 2) {
			// obj is a row index as a decimal string; an index past the end of TermPayInfo_mData
			// is ignored.
			int position = Integer.parseInt((String) obj);
			if (position >= TermPayInfo_mData.size()) {
				return;
			}
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("term_mData", term_mData);
			b.putString("SchoolDeptID",
					(String) TermPayInfo_mData.get(position).get("RowID"));
			b.putString("SchoolDeptName",
					(String) TermPayInfo_mData.get(position).get("Name"));
			b.putString("Ti_Code", Ti_Code);
			b.putString("PowerNo", PowerNo);
			intent.putExtras(b);
			intent.setClass(this, DepartmentConditionAct.class);
			startActivity(intent);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("GetClassList")) {
			Data_GetClassList Class = (Data_GetClassList) son.build;

			if (Class.result.equalsIgnoreCase("true")) {
				if (Class.list.size() != 0) {
					// Full rows come first. With 7 classes, i runs 0 to 1 and fills rows [0,1,2]
					// and [3,4,5], and the remainder branch below adds item 6.
					for (int i = 0; i < Class.list.size() / 3; i++) {
						// 数据集合
						Map<String, Object> map = new HashMap<String, Object>();
						for (int j = 0; j < 3; j++) {
							// (i * 3 + j) % 3 is just j, so j picks the column key.
							switch ((i * 3 + j) % 3) {
							case 0:
								map.put("classname1",
										Class.list.get(i * 3 + j).Ci_ClassName);
								break;
							case 1:
								map.put("classname2",
										Class.list.get(i * 3 + j).Ci_ClassName);
								break;
							case 2:
								map.put("classname3",
										Class.list.get(i * 3 + j).Ci_ClassName);
								break;

							default:
								break;
							}
						}
						Class_mData.add(map);
					}

					// A leftover one or two names are padded with "" so every row has all three
					// keys; with 8 classes the last row holds items 6 and 7 and an empty third
					// slot.
					if (Class.list.size() % 3 == 1) {
						// 数据集合
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("classname1",
								Class.list.get(Class.list.size() - 1).Ci_ClassName);
						map.put("classname2", "");
						map.put("classname3", "");
						Class_mData.add(map);
					} else if (Class.list.size() % 3 == 2) {
						// 数据集合
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("classname1",
								Class.list.get(Class.list.size() - 2).Ci_ClassName);
						map.put("classname2",
								Class.list.get(Class.list.size() - 1).Ci_ClassName);
						map.put("classname3", "");
						Class_mData.add(map);
					}
					adp = new Search_PayConditionAdapter(this, Class_mData,"Search_PayConditionAct");
					lv.setAdapter(adp);
				}else{
					
					// An empty result clears the list. A result other than "true" also clears the
					// list.
					lv.setAdapter(null);
				}
			} else {
				lv.setAdapter(null);
			}
		}

	}

	@Override
	public void dataLoad(int[] viewIds) {
		// keyword is set and checked as non-empty by the search button before each call.
		loadData(new Updateone2jsonc[]{ new Updateone2jsonc("GetClassList", new String[][] { { "ClassName", keyword } })});
	}


}
