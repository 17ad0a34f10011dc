/*
 * Shows one term's fee payment summary per department and lets the user change term or open
 * department and search screens. Startup calls dataLoad(null), which requests GetTermAll; its
 * reply fills term_mData and picks the term flagged current, then dataLoad({1}) requests
 * GetSummaryDept for T_id. That reply fills TermPayInfo_mData, the four department slots and the
 * totals, then either draws the pie of unpaid counts or shows the all-paid view. The arrows, the
 * term dialog (through disposeMsg) and the tabs all read position, T_id and the two lists, so
 * these must stay in step.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetSummaryDept;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetTerm;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.dialog.TermSelectDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学期缴费情况
 */
public class TermPayConditionAct extends MActivity {
	private HeadLayout headlayout;
	PieChart pieChart;
	TextView mustpay, paid, t_date, name1, num1, name2, num2, name3, num3,
			name4, num4, allpay_tv;
	LinearLayout layout_pie, layout_search, layout_department;
	/**
	 * T_id is the Ti_Code of the selected term and is sent as TermID; PowerNo comes from the
	 * starting Intent and is passed on to every screen this one opens.
	 */
	String T_id = "", url, PowerNo = "";
	/**
	 * Index into term_mData of the selected term, kept in step with T_id and the date label.
	 */
	int position;
	/**
	 * term_mData holds one map per term; TermPayInfo_mData holds one map per department for the
	 * selected term, in reply order, which the tabs and pie use by index.
	 */
	private ArrayList<Map<String, Object>> term_mData, TermPayInfo_mData;
	private Button left_arrow, right_arrow;
	LinearLayout bt_1, bt_2, bt_3, bt_4;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.termpaycondition);
		setId("TermPayConditionAct");
		PowerNo = getIntent().getStringExtra("PowerNo");

		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("学期缴费情况");
		headlayout.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		allpay_tv = (TextView) findViewById(R.id.allpay_tv);
		pieChart = (PieChart) findViewById(R.id.controll_pie);
		term_mData = new ArrayList<Map<String, Object>>();
		TermPayInfo_mData = new ArrayList<Map<String, Object>>();
		layout_search = (LinearLayout) findViewById(R.id.layout_search);
		t_date = (TextView) findViewById(R.id.time_tv);
		name1 = (TextView) findViewById(R.id.name1);
		num1 = (TextView) findViewById(R.id.num1);
		name2 = (TextView) findViewById(R.id.name2);
		num2 = (TextView) findViewById(R.id.num2);
		name3 = (TextView) findViewById(R.id.name3);
		num3 = (TextView) findViewById(R.id.num3);
		name4 = (TextView) findViewById(R.id.name4);
		num4 = (TextView) findViewById(R.id.num4);
		left_arrow = (Button) findViewById(R.id.left_arrow);
		right_arrow = (Button) findViewById(R.id.right_arrow);
		bt_1 = (LinearLayout) findViewById(R.id.door_tab1);
		bt_2 = (LinearLayout) findViewById(R.id.door_tab2);
		bt_3 = (LinearLayout) findViewById(R.id.door_tab3);
		bt_4 = (LinearLayout) findViewById(R.id.door_tab4);
		mustpay = (TextView) findViewById(R.id.mustpay);
		paid = (TextView) findViewById(R.id.paid);
		layout_pie = (LinearLayout) findViewById(R.id.layout_pie);
		layout_department = (LinearLayout) findViewById(R.id.layout_department);
		left_arrow.setOnClickListener(new onclic());
		right_arrow.setOnClickListener(new onclic());
		t_date.setOnClickListener(new onclic());
		bt_1.setOnClickListener(new onclic());
		bt_2.setOnClickListener(new onclic());
		bt_3.setOnClickListener(new onclic());
		bt_4.setOnClickListener(new onclic());
		layout_search.setOnClickListener(new onclic());
		// The department section is shown only when PowerNo is "1".
		if (PowerNo.equals("1")) {
			layout_department.setVisibility(View.VISIBLE);
		} else {
			layout_department.setVisibility(View.GONE);
		}

		// A null argument requests the term list first; the summary request follows once that
		// reply arrives.
		dataLoad(null);
	}

	/**
	 * Sets up the chart and fills it from TermPayInfo_mData, so that list must already hold the
	 * current term's departments.
	 */
	private void createPie() {

		// Slices are labelled as shares of the total, so unpaid counts of 30 and 10 show as 75%
		// and 25%.
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setHoleColor(Color.WHITE);
		pieChart.setHoleRadius(60f);
		pieChart.setTransparentCircleRadius(10f);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry arg0, int arg1, Highlight arg2) {
				// 点中的饼图块

			}

			@Override
			public void onNothingSelected() {
			}
		});
		addData();
	}

	/**
	 * Builds one slice per department whose value is its unpaid count, TotalCount minus PayCount,
	 * with the department Name as its label.
	 */
	private void addData() {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>(); // 这些是所有显示对象

		for (int i = 0; i < TermPayInfo_mData.size(); i++) {

			// Both counts are stored as strings and must parse as integers, or Integer.parseInt
			// throws NumberFormatException; the entry's x-index i ties the slice to the i-th
			// label.
			yVals1.add(new Entry((Integer.parseInt((String) TermPayInfo_mData.get(i)
					.get("TotalCount"))
					- Integer.parseInt((String) TermPayInfo_mData.get(i).get("PayCount"))),
					i));
		}
		ArrayList<String> xVals = new ArrayList<String>(); // 设置显示的外项目内容
		for (int i = 0; i < TermPayInfo_mData.size(); i++) {

			xVals.add((String) TermPayInfo_mData.get(i).get("Name"));
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		// 间距
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(4f);
		// 添加颜色list;

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Four colours are supplied, matching the four department slots.
		colors.add(getResources().getColor(R.color.termcolor1));
		colors.add(getResources().getColor(R.color.termcolor2));
		colors.add(getResources().getColor(R.color.termcolor3));
		colors.add(getResources().getColor(R.color.termcolor4));
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);

		pieChart.setData(data);
		// highlight 突出显示

		pieChart.highlightValues(null);
		pieChart.invalidate();

	}

	/**
	 * One listener type serves every clickable view; it branches on the view id.
	 */
	public class onclic implements OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.time_tv:
				// Nothing happens until the term list has loaded.
				if (term_mData.size() != 0) {
					TermSelectDialog dia = new TermSelectDialog(
							TermPayConditionAct.this, "TermPayConditionAct",
							term_mData, 1);
					dia.show();
				}
				break;
			case R.id.left_arrow:

				// Moves position up by one and stops at the last index of term_mData.
				if (term_mData.size() != 0) {
					if (position == (term_mData.size() - 1)) {
						return;
					}
					position++;
					t_date.setText((String) term_mData.get(position).get("Ti_Type"));
					T_id = (String) term_mData.get(position).get("Ti_Code");
					// TermPayInfo_mData is cleared because the summary reply appends to it;
					// without this the previous term's departments would stay in the list.
					if (TermPayInfo_mData.size() > 0) {
						TermPayInfo_mData.clear();

					}
					dataLoad(new int[] { 1 });
				}
				break;
			case R.id.right_arrow:

				if (term_mData.size() != 0) {
					// Moves position down by one and stops at index 0.
					if (position == 0) {
						return;
					}
					position--;
					t_date.setText((String) term_mData.get(position).get("Ti_Type"));
					T_id = (String) term_mData.get(position).get("Ti_Code");
					if (TermPayInfo_mData.size() > 0) {
						TermPayInfo_mData.clear();

					}
					dataLoad(new int[] { 1 });
				}
				break;
			// Each tab k (1 to 4) opens DepartmentConditionAct for department k-1 and runs only
			// when at least k departments are loaded.
			case R.id.door_tab1:
				if (term_mData.size() != 0) {
					if (TermPayInfo_mData.size() != 0) {
						Intent i1 = new Intent();
						Bundle b1 = new Bundle();
						b1.putSerializable("term_mData", term_mData);
						b1.putString("SchoolDeptID",
								(String) TermPayInfo_mData.get(0).get("RowID"));
						b1.putString("SchoolDeptName", (String) TermPayInfo_mData.get(0)
								.get("Name"));
						b1.putString("Ti_Code", T_id);
						b1.putString("PowerNo", PowerNo);
						i1.putExtras(b1);
						i1.setClass(TermPayConditionAct.this,
								DepartmentConditionAct.class);
						startActivity(i1);
					}
				}
				break;
			case R.id.door_tab2:
				if (term_mData.size() != 0) {
					if (TermPayInfo_mData.size() > 1) {
						Intent i2 = new Intent();
						Bundle b2 = new Bundle();
						b2.putSerializable("term_mData", term_mData);
						b2.putString("SchoolDeptID",
								(String) TermPayInfo_mData.get(1).get("RowID"));
						b2.putString("SchoolDeptName", (String) TermPayInfo_mData.get(1)
								.get("Name"));
						b2.putString("Ti_Code", T_id);
						b2.putString("PowerNo", PowerNo);
						i2.putExtras(b2);
						i2.setClass(TermPayConditionAct.this,
								DepartmentConditionAct.class);
						startActivity(i2);
					}
				}
				break;
			case R.id.door_tab3:
				if (term_mData.size() != 0) {
					if (TermPayInfo_mData.size() > 2) {
						Intent i3 = new Intent();
						Bundle b3 = new Bundle();
						b3.putSerializable("term_mData", term_mData);
						b3.putString("SchoolDeptID",
								(String) TermPayInfo_mData.get(2).get("RowID"));
						b3.putString("SchoolDeptName", (String) TermPayInfo_mData.get(2)
								.get("Name"));
						b3.putString("Ti_Code", T_id);
						b3.putString("PowerNo", PowerNo);
						i3.putExtras(b3);
						i3.setClass(TermPayConditionAct.this,
								DepartmentConditionAct.class);
						startActivity(i3);
					}
				}
				break;
			case R.id.door_tab4:
				if (term_mData.size() != 0) {
					if (TermPayInfo_mData.size() > 3) {
						Intent i4 = new Intent();
						Bundle b4 = new Bundle();
						b4.putSerializable("term_mData", term_mData);
						b4.putString("SchoolDeptID",
								(String) TermPayInfo_mData.get(3).get("RowID"));
						b4.putString("SchoolDeptName", (String) TermPayInfo_mData.get(3)
								.get("Name"));
						b4.putString("Ti_Code", T_id);
						b4.putString("PowerNo", PowerNo);
						i4.putExtras(b4);
						i4.setClass(TermPayConditionAct.this,
								DepartmentConditionAct.class);
						startActivity(i4);

					}
				}
				break;
			case R.id.layout_search:
				// Opens the search screen only when both lists are loaded and a term code is set,
				// passing the department list as well.
				if (TermPayInfo_mData.size() != 0) {
					if (term_mData.size() != 0) {
						if (!T_id.equals("")) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("TermPayInfo_mData",
									TermPayInfo_mData);
							bundle.putSerializable("term_mData", term_mData);
							bundle.putString("Ti_Code", T_id);
							bundle.putString("PowerNo", PowerNo);
							intent.putExtras(bundle);
							intent.setClass(TermPayConditionAct.this,
									Search_PayConditionAct.class);
							startActivity(intent);
						}
					}
				}
				break;
			}

		}

	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// Type 1 carries the chosen term's index as a string; for example "2" selects
		// term_mData.get(2) and reloads its summary.
		if (type == 1) {
			position = Integer.parseInt((String) obj);
			t_date.setText((String) term_mData.get(position).get("Ti_Type"));
			T_id = (String) term_mData.get(position).get("Ti_Code");
			if (TermPayInfo_mData.size() > 0) {
				TermPayInfo_mData.clear();
			}

			dataLoad(new int[] { 1 });
		}

	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies are told apart by their method name; a reply with no parsed body is ignored.
		if (son.build != null && son.mgetmethod.equals("GetTermAll")) {
			Data_GetTerm data = (Data_GetTerm) son.build;

			for (int i = 0; i < data.list.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Ti_Type", data.list.get(i).Ti_Type);
				map.put("Ti_Code", data.list.get(i).Ti_Code);
				map.put("Ti_IsCurrent", data.list.get(i).Ti_IsCurrent);
				// The term whose Ti_IsCurrent is "1" becomes the selection; if none is flagged,
				// position and T_id keep their earlier values.
				if (data.list.get(i).Ti_IsCurrent.equals("1")) {
					t_date.setText(data.list.get(i).Ti_Type);
					position = i;
					T_id = data.list.get(i).Ti_Code;
				}

				term_mData.add(map);
			}

			dataLoad(new int[] { 1 });
		} else if (son.build != null && son.mgetmethod.equals("GetSummaryDept")) {
			Data_GetSummaryDept data = (Data_GetSummaryDept) son.build;
			// The four slots are blanked first so that a term with fewer than four departments
			// shows no leftover names.
			name1.setText("");
			num1.setText("");
			name2.setText("");
			num2.setText("");
			name3.setText("");
			num3.setText("");
			name4.setText("");
			num4.setText("");
			if (data.list.size() != 0) {
				paid.setText("实缴：" + data.AllPayAmount + "元");
				mustpay.setText("应缴：" + data.AllAmount + "元");
				// Stays true only if no department has anyone unpaid, which decides between the
				// pie and the all-paid view.
				boolean isallpay = true;
				for (int i = 0; i < data.list.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("RowNum", data.list.get(i).RowNum);
					map.put("RowID", data.list.get(i).RowID);
					map.put("Name", data.list.get(i).Name);
					map.put("TotalCount", data.list.get(i).TotalCount);
					map.put("PayCount", data.list.get(i).PayCount);
					TermPayInfo_mData.add(map);
					String ResultDept = data.list.get(i).Name;
					// 欠费人数
					int ResultPaid = (Integer.parseInt(data.list.get(i).TotalCount) - Integer
							.parseInt(data.list.get(i).PayCount));
					if (ResultPaid > 0) {
						isallpay = false;
					}
					// Shows the total and the unpaid count; for example TotalCount "50" and
					// PayCount "45" give "50人/5人".
					String ResultPay = data.list.get(i).TotalCount + "人/"
							+ ResultPaid + "人";
					// Only the first four departments get a text slot, but every department is
					// stored and drawn in the pie.
					switch (i) {
					case 0:
						name1.setText(ResultDept);
						num1.setText(ResultPay);
						break;
					case 1:
						name2.setText(ResultDept);
						num2.setText(ResultPay);
						break;
					case 2:
						name3.setText(ResultDept);
						num3.setText(ResultPay);
						break;
					case 3:
						name4.setText(ResultDept);
						num4.setText(ResultPay);
						break;
					default:
						break;
					}
				}
				if (isallpay) {
					layout_pie.setVisibility(View.GONE);
					allpay_tv.setVisibility(View.VISIBLE);

				} else {
					allpay_tv.setVisibility(View.GONE);
					layout_pie.setVisibility(View.VISIBLE);
					// The pie is built only after the loop has filled TermPayInfo_mData.
					createPie();

				}
			} else {
				// An empty department list blanks both totals and hides both the pie and the
				// all-paid view.
				paid.setText("");
				mustpay.setText("");
				allpay_tv.setVisibility(View.GONE);
				layout_pie.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// Null requests the term list; {1} requests the department summary for the current T_id.
		if (types == null) {
			loadData(new Updateone2jsonc[] { new Updateone2jsonc("GetTermAll",
					new String[][] {}) });
		} else if (types[0] == 1) {
			loadData(new Updateone2jsonc[] { new Updateone2jsonc(
					"GetSummaryDept", new String[][] { { "TermID", T_id } }) });
		}
	}
}
