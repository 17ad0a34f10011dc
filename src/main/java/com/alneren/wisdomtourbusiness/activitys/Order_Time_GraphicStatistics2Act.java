/*
 * Draws two pie charts from the time-based order summary held in the static Order_TimeFrame2.data,
 * which Order_Time_Statistic2Act fills from its server reply. The first chart shows each item's
 * share of a sold count. The second shows its share of a sale amount. The radio group chooses
 * whether the whole-day columns or the breakfast, lunch or dinner columns are plotted. Every
 * redraw clears a chart, restyles it through createPie and then rebuilds its data; this happens at
 * creation, on a radio change and on a type 1 message.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.graphics.Color;
import android.os.Bundle;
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

public class Order_Time_GraphicStatistics2Act extends MActivity
{
	LineChart lineChart1,lineChart2;
	private PieChart pieChart1,pieChart2;
	private RadioGroup group;
	RadioButton rbt1,rbt2,rbt3,rbt4;
	/**
	 * Column selector shared by both data builders: 0 uses SaleCount and SalePrice, 1 the
	 * BreakFast fields, 2 the Lunch fields and 3 the Dinner fields; it starts at 0, the whole-day
	 * columns.
	 */
	int type=0;
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("Order_Time_GraphicStatistics2Act");
		setContentView(R.layout.time_order_graphicsttistic);
		pieChart1 = (PieChart) findViewById(R.id.controll_pie1);
        pieChart2= (PieChart) findViewById(R.id.controll_pie2);
        group=(RadioGroup)findViewById(R.id.group);
        rbt1=(RadioButton)findViewById(R.id.radiobtn1);
        rbt2=(RadioButton)findViewById(R.id.radiobtn2);
        rbt3=(RadioButton)findViewById(R.id.radiobtn3);
        rbt4=(RadioButton)findViewById(R.id.radiobtn4);
        // Each check change first sets type and then rebuilds both charts from the data already
        // held, so no new request is made. Without usable data (null, or an errorCode other than
        // "0") both charts are just emptied.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
				case R.id.radiobtn1:
					type=0;
					break;
				case R.id.radiobtn2:
					type=1;
					break;
				case R.id.radiobtn3:
					type=2;
					break;
				case R.id.radiobtn4:
					type=3;
					break;

				default:
					break;
				}
				if(Order_TimeFrame2.data!=null&&Order_TimeFrame2.data.errorCode.equals("0"))
		        {
		            pieChart1.clear();
			        createPie(pieChart1);
			        addPieData1();
			        
			        pieChart2.clear();
			        createPie(pieChart2);
			        addPieData2();
		        }
		        else {
		        	pieChart1.clear();
					pieChart2.clear();
				}
			}
		});
        // Draws only if data has already arrived; otherwise the charts stay empty until a radio
        // change or a type 1 message.
        if(Order_TimeFrame2.data!=null&&Order_TimeFrame2.data.errorCode.equals("0"))
        {
	        createPie(pieChart1);
	        addPieData1();
	        
	        createPie(pieChart2);
	        addPieData2();
        }
	}
	
    /**
     * Applies the shared look: percentage values, no description, a transparent-white center hole
     * with no translucent ring, and a start angle of 0. It enables rotation, but the data builders
     * run afterwards and turn it off, so this call order leaves rotation disabled.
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
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {

			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h)
			{
				
			}

			@Override
			public void onNothingSelected()
			{
				
			}
		});
    }
    
    
    private void addPieData1() 
    {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> xVals = new ArrayList<String>();
        int p=0;
        // p counts only the items kept, so slice indices, labels and colors have no gaps. For
        // SaleCount values "0", "4", "2", the second and third items become slices 0 and 1 with
        // COLORS[0] and COLORS[1].
        for (int i = 0; i < Order_TimeFrame2.data.list_time.size(); i++)
        {
        	// Items are kept by the whole-day SaleCount even when type picks a meal column, so a
        	// kept item may carry a zero meal count. A non-integer string throws
        	// NumberFormatException.
        	if(Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).SaleCount)>0)
        	{
        		switch (type)
				{
				case 0:
					yVals1.add(new Entry(Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).SaleCount), p));
					break;
				case 1:
					yVals1.add(new Entry(Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).BreakFastCount), p));
					break;
				case 2:
					yVals1.add(new Entry(Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).LunchCount), p));
					break;
				case 3:
					yVals1.add(new Entry(Integer.parseInt(Order_TimeFrame2.data.list_time.get(i).DinnerCount), p));
					break;

				default:
					break;
				}
        		// p equals the list's current size here, so this appends. The first four
        		// characters of each name are dropped, so every kept name needs at least four
        		// characters.
        		xVals.add(p, Order_TimeFrame2.data.list_time.get(i).Goods_Name.substring(4));
        		 colors.add(ChartUtils.COLORS[p]);
        		 p++;
        	}
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(4f);
        dataSet.setColors(colors);

        // Because percent values are on, slices of 4 and 2 are labelled as about 66.7 and 33.3
        // percent of the total rather than as the raw counts.
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        pieChart1.setData(data);
        Legend legend = pieChart1.getLegend();
        legend.setEnabled(false);
        // undo all highlights
        pieChart1.highlightValues(null);
        pieChart1.setRotationEnabled(false);
        pieChart1.setUsePercentValues(true);
        pieChart1.invalidate();
    }
    private void addPieData2() 
    {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> xVals = new ArrayList<String>();
        int p=0;
        // Same scheme as the count chart, except items are kept when the whole-day SalePrice
        // parses to more than zero. Float.valueOf accepts decimals such as "12.5" and throws
        // NumberFormatException on an unparsable string.
        for (int i = 0; i < Order_TimeFrame2.data.list_time.size(); i++)
        {
        	if(Float.valueOf(Order_TimeFrame2.data.list_time.get(i).SalePrice)>0)
        	{
        		switch (type)
				{
				case 0:
					yVals1.add(new Entry(Float.valueOf(Order_TimeFrame2.data.list_time.get(i).SalePrice), p));
					break;
				case 1:
					yVals1.add(new Entry(Float.valueOf(Order_TimeFrame2.data.list_time.get(i).BreakFastPrice), p));
					break;
				case 2:
					yVals1.add(new Entry(Float.valueOf(Order_TimeFrame2.data.list_time.get(i).LunchPrice), p));
					break;
				case 3:
					yVals1.add(new Entry(Float.valueOf(Order_TimeFrame2.data.list_time.get(i).DinnerPrice), p));
					break;

				default:
					break;
				}
        		xVals.add(p, Order_TimeFrame2.data.list_time.get(i).Goods_Name.substring(4));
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
        // undo all highlights
        pieChart2.highlightValues(null);
        pieChart2.setRotationEnabled(false);
        pieChart2.setUsePercentValues(true);
        pieChart2.invalidate();
    }

	/**
	 * A type 1 message triggers the same rebuild as a radio change, using the current type. When
	 * the data is missing or errorCode is not "0", it empties both charts instead.
	 */
	@Override
	public void disposeMsg(int type, Object obj) {
		if(type==1)
		{
			if(Order_TimeFrame2.data!=null&&Order_TimeFrame2.data.errorCode.equals("0"))
	        {
		        pieChart1.clear();
		        createPie(pieChart1);
		        addPieData1();
		        
		        pieChart2.clear();
		        createPie(pieChart2);
		        addPieData2();
	        }
	        else {
	        	pieChart1.clear();
				pieChart2.clear();
			}
		}
	}
}
