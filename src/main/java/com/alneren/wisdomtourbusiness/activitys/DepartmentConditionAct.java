/*
 * Shows a department's per-class payment totals for one term in a paged list. When PowerNo is not
 * "3", the term list and the current Ti_Code come from the extras and paging starts at once. When
 * PowerNo is "3", GetTermAll is requested first, and paging starts only after its reply picks the
 * current term. disposeMessage routes each server reply by method name. The arrows, the term
 * dialog and disposeMsg type 1 change the term, clear the rows and reload the list. disposeMsg
 * type 2 opens ClassPayConditionAct for a class.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetSummaryClass;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetTerm;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.DepartmentCondititonAdapter;
import com.alneren.wisdomtourbusiness.dialog.TermSelectDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: DepartmentConditionAct
 * @Description: 部门班级缴费情况
 *
 */
public class DepartmentConditionAct extends MActivity {

	private HeadLayout headlayout;
	/**
	 * The current term code, sent as TermID. It stays "" until a term is chosen.
	 */
	String Ti_Code="";
	String SchoolDeptID="";
	String SchoolDeptName="";
	TextView mustpay,paid,t_date;
	private ArrayList<Map<String, Object>> term_mData = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> Department_mData;
	private Button left_arrow, right_arrow;
	DepartmentCondititonAdapter adp;
	String PowerNo="";//当前登录角色
	/**
	 * position indexes term_mData for the shown term. mPage holds the page most recently requested
	 * by the list.
	 */
	int position,mPage =1;
	PageListView lv;
	/* 首次装载数据时延时加载 */
	private boolean loaddelay = true;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.departmentpaycondition);
		setId("DepartmentConditionAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mustpay = (TextView) findViewById(R.id.mustpay);
		paid = (TextView) findViewById(R.id.paid);
		t_date = (TextView) findViewById(R.id.time_tv);
		left_arrow = (Button) findViewById(R.id.left_arrow);
		right_arrow = (Button) findViewById(R.id.right_arrow);
		left_arrow.setOnClickListener(new onclic());
		right_arrow.setOnClickListener(new onclic());
		t_date.setOnClickListener(new onclic());
		lv = (PageListView) findViewById(R.id.listview);
		Bundle bundle = this.getIntent().getExtras();		
		// PowerNo must be present in the extras, because equals is called on it.
		PowerNo = bundle.getString("PowerNo");
		if (!PowerNo.equals("3")) {
			term_mData = (ArrayList<Map<String, Object>>) bundle.getSerializable("term_mData");
			SchoolDeptID = bundle.getString("SchoolDeptID");
			SchoolDeptName = bundle.getString("SchoolDeptName");			
			Ti_Code = bundle.getString("Ti_Code");
			// The last matching term wins. If none matches, position stays 0 and the date text is
			// not set.
			for (int i = 0; i < term_mData.size(); i++) {
				if (term_mData.get(i).get("Ti_Code").equals(Ti_Code)) {
					position = i;
					t_date.setText((String) term_mData.get(i).get("Ti_Type"));
				}
			}		
			ToLoadDepartmentInfo();
		} else {
			SchoolDeptID = bundle.getString("SchoolDeptID");
			SchoolDeptName = bundle.getString("SchoolDeptName");
			dataLoad(new int[] { 1 });
		}		
		headlayout.setTitle(SchoolDeptName+"各班级缴费情况");
	}
	//加载基本信息
	private void ToLoadDepartmentInfo() {
		lv.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				// The first page goes through dataLoadByDelay(null) and later pages through
				// dataLoad(). loaddelay is cleared after the first request.
				mPage = page;
				if (loaddelay) {
					dataLoadByDelay(null);
					loaddelay = false;
				}else {
					dataLoad();
				}
			}
		});
		// start(1) runs the PageRun above for the first page.
		lv.start(1);
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			// obj is a string index into term_mData, so it must lie within its size.
			position = Integer.parseInt((String) obj);
			t_date.setText((String) term_mData.get(position).get("Ti_Type"));
			Ti_Code = (String) term_mData.get(position).get("Ti_Code");
			if(Department_mData != null && Department_mData.size()>0){
				Department_mData.clear();
			} 
			lv.reload();
		} else if(type == 2){
			// obj here is the class name, forwarded along with the current term and the role.
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("term_mData", term_mData);
			bundle.putString("Ti_Code", Ti_Code);
			bundle.putString("ClassName", (String) obj);
			bundle.putString("PowerNo", PowerNo);
			bundle.putString("actFrom", "DepartmentConditionAct");
			i.putExtras(bundle);
			i.setClass(this, ClassPayConditionAct.class);
			startActivity(i);
		}
	}

	// 前台点击事件分发
	public class onclic implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_arrow:
				// The left arrow moves to a higher index. Example: with 3 terms at position 1 it
				// moves to 2, and after that it does nothing.
				if (term_mData.size() != 0 && position != term_mData.size() - 1) {
					position++;
					t_date.setText((String) term_mData.get(position).get("Ti_Type"));
					Ti_Code = (String) term_mData.get(position).get("Ti_Code");
					if(Department_mData != null && Department_mData.size()>0){
						Department_mData.clear();
					} 
					lv.reload();
				}
				break;
			case R.id.right_arrow:
				// The right arrow moves toward index 0 and stops there.
				if (term_mData.size() != 0 && position != 0) {
					position--;
					t_date.setText((String) term_mData.get(position).get("Ti_Type"));
					Ti_Code = (String) term_mData.get(position).get("Ti_Code");
					if(Department_mData != null && Department_mData.size()>0){
						Department_mData.clear();
					} 
					lv.reload();
				}
				break;
			case R.id.time_tv:
				if (term_mData.size() != 0) {
					TermSelectDialog dia = new TermSelectDialog(DepartmentConditionAct.this, "DepartmentConditionAct",term_mData, 1);
					dia.show();
				} 				
				break;
			}

		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		//学校缴费情况
		if(son.build != null && son.mgetmethod.equals("GetSummaryClass")){
			Data_GetSummaryClass data = (Data_GetSummaryClass) son.build;
			// The totals are overwritten with each page's reply.
			paid.setText("实缴：" + data.AllPayAmount + "元");
			mustpay.setText("应缴：" + data.AllAmount + "元");
			// An empty page never calls endPage.
			if (data.list.size() != 0) {
				// Each page builds its own row list and adapter, which addData receives as the
				// next page.
				Department_mData = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < data.list.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("Name",data.list.get(i).Name);
					map.put("PayCount", data.list.get(i).PayCount);
					map.put("TotalCount", data.list.get(i).TotalCount);				
					Department_mData.add(map);
				}
				adp = new DepartmentCondititonAdapter(DepartmentConditionAct.this,Department_mData,"DepartmentConditionAct");
				lv.addData(adp);
				// A short page ends paging. Example: if F.Per_Page is 10, a page of 7 rows calls
				// endPage.
				if (data.list.size() < F.Per_Page) {
					lv.endPage();
				}
			}			
		}else if(son.build != null && son.mgetmethod.equals("GetTermAll")){
			//获取所有学期
			Data_GetTerm data = (Data_GetTerm) son.build;					
			term_mData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < data.list.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Ti_Type",data.list.get(i).Ti_Type);
				map.put("Ti_Code", data.list.get(i).Ti_Code);
				map.put("Ti_IsCurrent", data.list.get(i).Ti_IsCurrent);				
				// The term with Ti_IsCurrent "1" becomes selected. If several are current the last
				// one wins, and if none is, Ti_Code keeps its old value.
				if (data.list.get(i).Ti_IsCurrent.equals("1")) {
					t_date.setText(data.list.get(i).Ti_Type);
					position=i;
					Ti_Code = data.list.get(i).Ti_Code;
				} 
				term_mData.add(map);
			}
			// Paging starts only after the term list arrives, so every summary request carries a
			// term code.
			ToLoadDepartmentInfo();
		}
		
	}
	/**
	 * 
	 * @Title: dataLoad
	 * @Description: 加载数据
	 */
	@Override
	public void dataLoad(int[] types) {
		// null types requests one GetSummaryClass page for the current term and department, using
		// F.Per_Page and mPage. types {1} requests GetTermAll with no parameters.
		if (types == null) {
			loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetSummaryClass",new String[][]{
				{"TermID", Ti_Code}, 
				{"SchoolDeptID", SchoolDeptID}, 
				{"PageSize", F.Per_Page + ""},
				{"PageIndex", mPage + ""}}) });
		} else if (types[0] == 1) 	{
			 loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetTermAll",new String[][]{}) });
		}
	}
}
