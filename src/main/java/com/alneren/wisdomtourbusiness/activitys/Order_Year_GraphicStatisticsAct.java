/*
 * Shows the yearly order summary held in the shared static Order_YearFrame.data as two pie charts
 * and one multi-line chart, with a row of color keys. Charts are built only after a check that the
 * data exists and has errorCode "0". That check runs in create and again whenever disposeMsg
 * receives type 1, so every chart method assumes it has passed. createPie sets common pie options
 * before addPieData1 or addPieData2 fills that chart, and setChartData builds the month-by-month
 * lines. The radio group switches between two layouts, and the button opens BigChartShowAct with
 * the summary type.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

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
import com.alneren.wisdomtourbusiness.views.Item_BigChart_Contrast;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class Order_Year_GraphicStatisticsAct extends MActivity implements  LineChartOnValueSelectListener {

	RadioButton rbt1,rbt2;
	RadioGroup group;
	LinearLayout layout1,layout2;
	
	private LinearLayout freelayout,layout_select;
	
	LineChartView mChart1;
	
	private PieChart pieChart1,pieChart2;
	LineChart lineChart1,lineChart2;
	Button bt_showbig;
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Year_GraphicStatisticsAct");
		setContentView(R.layout.graphicstatistic);
		
		pieChart1 = (PieChart) findViewById(R.id.controll_pie1);
		pieChart2 = (PieChart) findViewById(R.id.controll_pie2);
		group = (RadioGroup) findViewById(R.id.group);
		rbt1 = (RadioButton) findViewById(R.id.radiobtn1);
		rbt2  = (RadioButton) findViewById(R.id.radiobtn2);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		freelayout = (LinearLayout) findViewById(R.id.freelayout);
		layout_select = (LinearLayout) findViewById(R.id.layout_select);
		
		mChart1 = (LineChartView) findViewById(R.id.lineChartView1);

		bt_showbig = (Button) findViewById(R.id.bt_showbig);
		// The charts are built only for a successful response. Otherwise they stay empty until
		// disposeMsg runs with type 1 and good data.
		if(Order_YearFrame.data!=null&&Order_YearFrame.data.errorCode.equals("0")){
			createPie(pieChart1);
			addPieData1();
			createPie(pieChart2);
			addPieData2();
			setChartData();
		}
		
		layout_select.setVisibility(View.VISIBLE);
		
		// Each radio button shows its own layout and hides the other, so only one of layout1 and
		// layout2 is visible after a change.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radiobtn1:
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.GONE);
					break;
				case R.id.radiobtn2:
					layout2.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.GONE);
					break;

				}
			}
		});
		
		
		bt_showbig.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the large chart only when the last response succeeded, and the summary
				// type is the only value passed on.
				if(!"0".equals(Order_YearFrame.data.errorCode)){
					return;
				}
				Intent i = new Intent();
				
				i.putExtra("summaryType", Order_YearFrame.data.summaryType);
				
				i.setClass(Order_Year_GraphicStatisticsAct.this, BigChartShowAct.class);
				
				startActivity(i);
			}
		});

		
	}
	/**
	 * Applies shared display settings to one pie, such as values shown as percentages of the total
	 * and a drawn hole. It must run before addPieData1 or addPieData2, which then turn touch
	 * rotation off again.
	 */
	private void createPie(PieChart pieChart) {
		
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");

		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);

		pieChart.setHoleColor(Color.WHITE);

		pieChart.setTransparentCircleRadius(0);

		pieChart.setRotationAngle(0);
		
		// enable rotation of the chart by touch
		pieChart.setRotationEnabled(true);
		pieChart.setUsePercentValues(true);
		
		pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
			}
			
			@Override
			public void onNothingSelected() {
			}
		});
		
	}
	
	/**
	 * Builds the sale-count pie, where only items with a count above zero get a slice. The counter
	 * p numbers the slices, so each entry's x index, its label and its color stay aligned even
	 * when items are skipped. For counts "3", "0", "5" the entries are (3, 0) and (5, 1), labelled
	 * by items 0 and 2 and colored COLORS[0] and COLORS[1].
	 */
	private void addPieData1() {
		
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		int p = 0;
		for (int i = 0; i<Order_YearFrame.data.list_year.size(); i++) {
			if(Integer.parseInt(Order_YearFrame.data.list_year.get(i).SaleCount)>0){
				yVals1.add(new Entry(Integer.parseInt(Order_YearFrame.data.list_year.get(i).SaleCount), p));
				// Labels drop the first four characters of the product name, so each name must be
				// at least four characters long.
				xVals.add(p,Order_YearFrame.data.list_year.get(i).Goods_Name.substring(4));
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}
			
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");

		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(4f);

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		pieChart1.setData(data);

		Legend legend = pieChart1.getLegend();
		legend.setEnabled(false);
		
		// Clears any highlighted slice left from earlier data before redrawing.
		pieChart1.highlightValues(null);
		pieChart1.setRotationEnabled(false);
		
		pieChart1.setUsePercentValues(true);
		
		pieChart1.invalidate();
		
	}
	
	/**
	 * Works like addPieData1 but sizes slices by SalePrice parsed as a float, so an item with
	 * sales but a zero price gets no slice here.
	 */
	private void addPieData2() {
		
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		int p = 0;
		for (int i = 0; i<Order_YearFrame.data.list_year.size(); i++) {
			if(Float.valueOf(Order_YearFrame.data.list_year.get(i).SalePrice).floatValue()>0){
				yVals1.add(new Entry(Float.valueOf(Order_YearFrame.data.list_year.get(i).SalePrice), p));
				xVals.add(p,Order_YearFrame.data.list_year.get(i).Goods_Name.substring(4));
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}
			
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");

		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(4f);

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		pieChart2.setData(data);

		Legend legend = pieChart2.getLegend();
		legend.setEnabled(false);
		
		pieChart2.highlightValues(null);
		pieChart2.setRotationEnabled(false);
		
		pieChart2.setUsePercentValues(true);
		
		pieChart2.invalidate();

	}

	/**
	 * Rebuilt by each setChartData call, with one Line per product in list order.
	 */
	List<Line> lines = new ArrayList<Line>();
	

	private LineChartData data;
	/**
	 * Builds the month line chart and its color key. Each product adds a key row and a line in the
	 * same COLORS[i], so key row i matches line i. Monlist is split on commas and each value is
	 * parsed as an integer. Point j sits at x = j, so x = 0 is month 1. MaxNum ends as the largest
	 * value over all lines and is never below 0.
	 */
	public void setChartData() {
		
		// A new list and removeAllViews keep lines and key rows from piling up when disposeMsg
		// rebuilds the chart.
		lines = new ArrayList<Line>();
		
		freelayout.removeAllViews();
		int MaxNum = 0 ;
		for (int i = 0; i< Order_YearFrame.data.list_year.size(); i++) {
			Item_BigChart_Contrast item = new Item_BigChart_Contrast(this);
			item.setColor(ChartUtils.COLORS[i]);
			item.setText2(Order_YearFrame.data.list_year.get(i).Goods_Name);
			freelayout.addView(item);
			
			List<PointValue> mPointValues = new ArrayList<PointValue>(); 
			String[] data2 = Order_YearFrame.data.list_year.get(i).Monlist.split(",");
			for (int j = 0; j < data2.length; j++) {
				
				if(Integer.parseInt(data2[j])>MaxNum){
					MaxNum = Integer.parseInt(data2[j]);
				}
				
				PointValue pointValue = new PointValue();
				pointValue.set(j, Integer.parseInt(data2[j]));
				mPointValues.add(pointValue);
			}
			Line  line = new Line(mPointValues);
			
			line.setColor(ChartUtils.COLORS[i]);
			
			line.setPointColor(ChartUtils.COLORS[i]);
			
			line.setHasLabels(false);  //数据点
			
			line.setPointRadius(5);
			
			lines.add(line);
		}
		
		
		data = new LineChartData(lines);
		
		Axis axisX = new Axis();
		Axis axisY = new Axis();
		List<AxisValue> values = new ArrayList<AxisValue>();
		
		// One Y label per whole number from 0 to MaxNum, so a maximum of 7 gives 8 labels, 0
		// through 7.
		for (int i = 0; i < (MaxNum+1); i++) {
			
			AxisValue value = new AxisValue(i);
			value.setLabel(String.valueOf(i));
			values.add(value);
			
		}
		
		axisY.setValues(values);
		axisY.setAutoGenerated(false);
		axisY.setTextSize(10);//设置字体大小  
		axisY.setTextColor(0xff999999);//设置字体颜色  

		axisX.setTextSize(10);//设置字体大小  
		axisX.setTextColor(0xff999999);//设置字体颜色
		
		axisX.setHasLines(false);//设置 X 轴的分割线  
		axisY.setHasLines(true);//Y 轴的分割线
		
		List<AxisValue> values2 = new ArrayList<AxisValue>();
		
		// Twelve X labels, 1月 through 12月, sit at x = 0 through 11, matching the point indexes
		// taken from Monlist.
		for (int i = 0; i < 12; i++) {
			
			AxisValue value = new AxisValue(i);
			value.setLabel(String.valueOf(i+1)+"月");
			values2.add(value);
			
		}
		
		axisX.setValues(values2);
		
		data.setValueLabelsTextColor(0xff666666);
		data.setAxisXBottom(axisX);
		data.setAxisYLeft(axisY);
		data.setBaseValue(Float.NEGATIVE_INFINITY);
		
		mChart1.setInteractive(true);
		mChart1.setViewportCalculationEnabled(true);
		mChart1.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
		mChart1.setLineChartData(data);
		// Viewport takes left, top, right, bottom, so x runs from 0 to 13 and y from 0 to MaxNum +
		// 1, leaving room above the highest point. With MaxNum 7 the top is 8.
		Viewport v = new Viewport(0,MaxNum+1,13,0);
		mChart1.setCurrentViewport(v);
		mChart1.setOnValueTouchListener(this);//设置监听器
	}
	@Override
	public void onValueDeselected() {
		
	}
	@Override
	public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
		Toast.makeText(this, value.getY()+"", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void disposeMsg(int type, Object msg) {
		if(type==1){
			if(Order_YearFrame.data!=null&&Order_YearFrame.data.errorCode.equals("0")){
				pieChart1.clear();
				createPie(pieChart1);
				addPieData1();
				createPie(pieChart2);
				pieChart2.clear();
				addPieData2();
				mChart1.setLineChartData(null);
				setChartData();
			}else{
				pieChart1.clear();
				pieChart2.clear();
				mChart1.setLineChartData(null);
			}
		}
		
	}
}
