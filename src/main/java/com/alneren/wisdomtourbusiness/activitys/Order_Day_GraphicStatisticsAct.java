/*
 * Draws two pie charts of the day's order summary: the top one shares out sale counts by goods and
 * the bottom one shares out sale amounts. Both read the shared response held in
 * Order_DayFrame.data and draw only when it is present with errorCode "0". Drawing a chart takes
 * two steps in order: createPie applies the common styling, then addPieData1 or addPieData2 fills
 * in the data. Message type 1 clears and redraws both charts from the shared data, or leaves them
 * empty when that data is missing or failed.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.mdx.mobile.activity.MActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.ChartUtils;

import java.util.ArrayList;

public class Order_Day_GraphicStatisticsAct extends MActivity {

	RadioGroup group;
	RadioButton rbt1;
	RadioButton rbt2;
	private PieChart pieChart1;
	private PieChart pieChart2;
	LineChart lineChart1;
	LineChart lineChart2;

	LinearLayout layout1;
	LinearLayout layout2;

	@Override
	protected void create(Bundle arg0) {
		setId("Order_Day_GraphicStatisticsAct");
		setContentView(R.layout.graphicstatistic);
		pieChart1 = (PieChart) findViewById(R.id.controll_pie1);
		pieChart2 = (PieChart) findViewById(R.id.controll_pie2);

		// A null response or a non-"0" errorCode leaves both charts without data.
		if (Order_DayFrame.data != null && Order_DayFrame.data.errorCode.equals("0")) {
			createPie(pieChart1);
			addPieData1();
			createPie(pieChart2);
			addPieData2();
		}
	}

	/**
	 * 创建饼状图
	 */
	private void createPie(PieChart pieChart) {
		// 使用百分比
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setDrawHoleEnabled(true);
		// 设置半径范围透明度是否半透明
		pieChart.setHoleColorTransparent(true);
		// 设置饼状图中央填充颜色
		pieChart.setHoleColor(Color.WHITE);
		// 设置半透明圆半径
		pieChart.setTransparentCircleRadius(0f);
		// 设置饼状图旋转的角度
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setUsePercentValues(true);
		// 监听器，查看每一块数据选中状态值
		pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry arg0, int arg1, Highlight arg2) {
			}

			@Override
			public void onNothingSelected() {
			}
		});
	}

	/**
	 * 添加饼状图数据
	 * 
	 */
	private void addPieData1() {
		// 图中的数据
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		int p = 0;
		for (int i = 0; i < Order_DayFrame.data.list_day.size(); i++) {
			// Rows with a zero or negative count get no slice, and p counts only the rows that are
			// kept, so x indexes stay consecutive. For example, counts "3", "0" and "5" give
			// entries (3, index 0) and (5, index 1). A count that is not an integer string throws
			// NumberFormatException.
			if (Integer.parseInt(Order_DayFrame.data.list_day.get(i).SaleCount) > 0) {
				yVals1.add(new Entry(Integer.parseInt(Order_DayFrame.data.list_day.get(i).SaleCount), p));
				// The label drops the first four characters of the goods name, so a name shorter
				// than four characters throws.
				xVals.add(p, Order_DayFrame.data.list_day.get(i).Goods_Name.substring(4));
				// 设置每个饼状图颜色
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}
		}

		// y轴的集合
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(0f);
		// 添加选中效果
		dataSet.setSelectionShift(4f);
		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		pieChart1.setData(data);
		// 右下角注释
		Legend legend1 = pieChart1.getLegend();
		legend1.setEnabled(false);
		pieChart1.setRotationEnabled(false);
		pieChart1.setUsePercentValues(true);
		// Passing null clears any highlighted slice left from earlier data.
		pieChart1.highlightValues(null);
		pieChart1.invalidate();
	}

	/**
	 * 添加饼状图数据
	 * 
	 */
	private void addPieData2() {
		// 图中的数据
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		int p = 0;
		for (int i = 0; i < Order_DayFrame.data.list_day.size(); i++) {
			if (Float.valueOf(Order_DayFrame.data.list_day.get(i).SalePrice) > 0) {
				yVals1.add(new Entry(Float.valueOf(Order_DayFrame.data.list_day.get(i).SalePrice), p));
				xVals.add(p, Order_DayFrame.data.list_day.get(i).Goods_Name.substring(4));
				// 设置每个饼状图颜色
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}
		}

		// y轴的集合
		PieDataSet dataSet1 = new PieDataSet(yVals1, "");
		dataSet1.setSliceSpace(0f);
		// 添加选中效果
		dataSet1.setSelectionShift(4f);
		dataSet1.setColors(colors);

		PieData data = new PieData(xVals, dataSet1);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		pieChart2.setData(data);
		// 右下角注释
		Legend legend1 = pieChart2.getLegend();
		legend1.setEnabled(false);
		pieChart2.setRotationEnabled(false);
		pieChart2.setUsePercentValues(true);
		pieChart2.highlightValues(null);
		pieChart2.invalidate();
	}

	@Override
	public void disposeMsg(final int MsgType, final Object Msg) {
		// Each chart is cleared before it is styled and refilled, so no entries from the previous
		// data remain.
		if (MsgType == 1) {
			if (Order_DayFrame.data != null && Order_DayFrame.data.errorCode.equals("0")) {
				pieChart1.clear();
				createPie(pieChart1);
				addPieData1();
				pieChart2.clear();
				createPie(pieChart2);
				addPieData2();
			} else {
				pieChart1.clear();
				pieChart2.clear();
			}
		}
	}
}
