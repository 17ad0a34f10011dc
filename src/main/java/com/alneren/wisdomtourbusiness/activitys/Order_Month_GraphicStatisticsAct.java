/*
 * Draws the month's order statistics from Order_MonthFrame.data.list_month. Two MPAndroidChart
 * pies show sale counts and sale prices per goods, and a hellocharts line chart draws one line per
 * goods across the days given in its comma-separated Daylist. A radio group switches between
 * layout1 and layout2, and a button opens BigChartShowAct with the data's summaryType. create
 * builds the charts only when the shared data has errorCode "0". On request 1, disposeMsg clears
 * the charts and then either rebuilds them or leaves them empty. Each pie must be set up by
 * createPie before its addPieData method fills it.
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

/**
 * The class is registered as the line chart's value-touch listener in setChartData; both of its
 * callbacks have empty bodies.
 */
public class Order_Month_GraphicStatisticsAct extends MActivity implements  LineChartOnValueSelectListener{
	private PieChart pieChart1;
	private PieChart pieChart2;
	RadioGroup group;
	RadioButton rbt1, rbt2;
	LinearLayout layout1, layout2;
	LineChart lineChart1;
	LineChart lineChart2;
	private Button bt_showbig;
	private LinearLayout freelayout,layout_select;
	/**
	 * The line chart model, built fresh by each setChartData call and handed to mChart1.
	 */
	private LineChartData data;
	LineChartView mChart1;
	List<Line> lines;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("Order_Month_GraphicStatisticsAct");
		setContentView(R.layout.graphicstatistic);
		pieChart1 = (PieChart) findViewById(R.id.controll_pie1);
		pieChart2 = (PieChart) findViewById(R.id.controll_pie2);
		group = (RadioGroup) findViewById(R.id.group);
		rbt1 = (RadioButton) findViewById(R.id.radiobtn1);
		rbt2 = (RadioButton) findViewById(R.id.radiobtn2);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		freelayout = (LinearLayout) findViewById(R.id.freelayout);
		layout_select=(LinearLayout) findViewById(R.id.layout_select); 
		mChart1 = (LineChartView) findViewById(R.id.lineChartView1);
		bt_showbig = (Button) findViewById(R.id.bt_showbig);
		layout_select.setVisibility(View.VISIBLE);
		// Without valid shared data, the charts stay empty until disposeMsg delivers a refresh.
		if(Order_MonthFrame.data!=null&&Order_MonthFrame.data.errorCode.equals("0")){
			createPie(pieChart1);
			addPieData1();
			createPie(pieChart2);
			addPieData2();
			setChartData();
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only one of the two chart layouts is visible at a time, chosen by the checked
				// radio button.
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
				// The large chart screen opens only when the shared data's errorCode is "0".
				if(!"0".equals(Order_MonthFrame.data.errorCode)){
					return;
				}
				Intent i = new Intent();
				i.putExtra("summaryType", Order_MonthFrame.data.summaryType);
				i.setClass(Order_Month_GraphicStatisticsAct.this,BigChartShowAct.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Sets the appearance both pies share: percentage values, an empty description, a transparent
	 * hole, no transparent ring and a start angle of 0. The selection listener does nothing.
	 */
	private void createPie(PieChart pieChart) {
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setHoleColor(Color.WHITE);
		pieChart.setTransparentCircleRadius(0);
		pieChart.setRotationAngle(0);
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

	private void addPieData1() {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		// p counts only the goods that are kept, and it serves as the x index, the label position
		// and the color index, so slices stay consecutive. For example, counts "3", "0" and "5"
		// give entries (3, 0) and (5, 1) with COLORS[0] and COLORS[1].
		int p = 0;
		for (int i = 0; i < Order_MonthFrame.data.list_month.size(); i++) {
			if (Integer.parseInt(Order_MonthFrame.data.list_month.get(i).SaleCount) > 0) {
				yVals1.add(new Entry(Integer.parseInt(Order_MonthFrame.data.list_month.get(i).SaleCount), p));
				// The label is Goods_Name without its first four characters, so each kept name
				// needs at least four characters or substring throws.
				xVals.add(p,Order_MonthFrame.data.list_month.get(i).Goods_Name.substring(4));
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}

		}
		PieDataSet dataSet = new PieDataSet(yVals1,"");
		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(4f);
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		pieChart1.setData(data);
		Legend legend = pieChart1.getLegend();
		legend.setEnabled(false);
		// Clears any earlier highlight before drawing; rotation is then turned off even though
		// createPie enabled it.
		pieChart1.highlightValues(null);
		pieChart1.setRotationEnabled(false);
		pieChart1.setUsePercentValues(true);
		pieChart1.invalidate();
	}
	private void addPieData2() {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xVals = new ArrayList<String>();
		int p = 0;
		for (int i = 0; i < Order_MonthFrame.data.list_month.size(); i++) {
			// Built the same way as addPieData1, but the slices are SalePrice values parsed as
			// floats, and goods priced at 0 or below get no slice.
			if (Float.valueOf(Order_MonthFrame.data.list_month.get(i).SalePrice) > 0) {
				yVals1.add(new Entry(Float.valueOf(Order_MonthFrame.data.list_month.get(i).SalePrice), p));
				xVals.add(p,Order_MonthFrame.data.list_month.get(i).Goods_Name.substring(4));
				colors.add(ChartUtils.COLORS[p]);
				p++;
			}
		}
		PieDataSet dataSet = new PieDataSet(yVals1,"");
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

	 // 初始化图表数据  
    public void setChartData() {  
    	// The legend row is emptied so that a rebuild from disposeMsg does not stack a second set
    	// of legend items.
    	lines = new ArrayList<Line>();
		freelayout.removeAllViews();
		int MaxNum = 0;
        for(int i=0;i<Order_MonthFrame.data.list_month.size();i++){
        	// The legend uses the goods' list position i for its color and the full Goods_Name.
        	// The pies index colors by kept position, so when a goods is skipped there, its pie
        	// color can differ from its line color.
        	Item_BigChart_Contrast item = new Item_BigChart_Contrast(this);
        	item.setColor(ChartUtils.COLORS[i]);
        	item.setText2(Order_MonthFrame.data.list_month.get(i).Goods_Name);
        	freelayout.addView(item);
        	List<PointValue> mPointValues = new ArrayList<PointValue>();
        	// Each comma-separated Daylist value is one day's count, with the day index j as x.
        	// For example, "0,2,5" gives the points (0,0), (1,2) and (2,5) and raises MaxNum to 5;
        	// any part that is not an integer makes parseInt throw.
        	String[] data = Order_MonthFrame.data.list_month.get(i).Daylist.split(",");
        	for (int j = 0; j < data.length; j++) {
        		if(Integer.parseInt(data[j])>MaxNum){
        			MaxNum = Integer.parseInt(data[j]);
        		}
        		PointValue pointValue = new PointValue();  
                pointValue.set(j, Integer.parseInt(data[j]));  
                mPointValues.add(pointValue);  
			}
        	 Line line = new Line(mPointValues);  
             line.setColor(ChartUtils.COLORS[i]); 
             line.setPointColor(ChartUtils.COLORS[i]);
             line.setHasLabels(false);// 曲线的数据坐标是否加上备注  
             line.setPointRadius(5);
             lines.add(line);
        }
		data = new LineChartData(lines);
        Axis axisX = new Axis(); // X轴  
        Axis axisY = new Axis(); // Y轴  
        axisY.setTextSize(10);//设置字体大小  
        axisY.setTextColor(0xff999999);//设置字体颜色
        axisX.setTextSize(10);//设置字体大小 
        axisX.setTextColor(0xff999999);//设置字体颜色
        axisX.setHasLines(false); // x 轴分割线  
        axisY.setHasLines(true); // y 轴分割线  
         List<AxisValue> values = new ArrayList<AxisValue>(); 
        // Y labels run over every integer from 0 to MaxNum; a MaxNum of 5 gives the six labels 0
        // to 5.
        for (int i = 0; i < MaxNum+1; i++) { // 构造Y轴上面的值  
            AxisValue value = new AxisValue(i);  
            value.setLabel(i+"");  
            values.add(value);  
        }  
        axisY.setValues(values);  
        axisY.setAutoGenerated(false);
        // The number of X labels follows the first goods' Daylist length, or 31 when there are no
        // goods. With 30 values, the labels run from "1日" at x 0 to "30日" at x 29.
        int dayOfMonth = 31;
        if(Order_MonthFrame.data.list_month.size() > 0){
        	dayOfMonth = Order_MonthFrame.data.list_month.get(0).Daylist.split(",").length;
        }
         values = new ArrayList<AxisValue>();
        for (int i = 0; i < dayOfMonth; i++) { // 构造X轴上面的值  
            AxisValue value = new AxisValue(i);  
            value.setLabel(i+1+"日");  
            values.add(value);  
        }  
        axisX.setValues(values);  
        data.setValueLabelsTextColor(0xff666666);  
        data.setAxisXBottom(axisX); // 底部绘制X轴  
        data.setAxisYLeft(axisY); // 左边绘制Y轴  
        data.setBaseValue(Float.NEGATIVE_INFINITY); 
        mChart1.setInteractive(true);  
        mChart1.setViewportCalculationEnabled(true);  
        mChart1.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);  
        mChart1.setLineChartData(data);  
        // The viewport arguments are left, top, right and bottom. It always spans 31 x units and
        // leaves one unit of space above the highest value; a MaxNum of 5 gives a top of 6.
        Viewport v = new Viewport(0, MaxNum+1, 31, 0); // 初始化的时候恢复图表的原样  
        mChart1.setCurrentViewport(v);  
        mChart1.setOnValueTouchListener(this);
    } 
	@Override
	public void disposeMsg(int requestCode, Object obj) {
		// Request 1 signals that the shared data changed. Each pie is cleared and set up again
		// before it is refilled, and the line data is reset before the rebuild. Invalid data
		// leaves all three charts empty, but the legend row keeps its previous items.
		if(requestCode ==1){	
			if(Order_MonthFrame.data!=null&&Order_MonthFrame.data.errorCode.equals("0")){
				pieChart1.clear();
				createPie(pieChart1);
				addPieData1();
				pieChart2.clear();
				createPie(pieChart2);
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

	@Override
	public void onValueDeselected() {
	}

	@Override
	public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
		
	}
}
