/*
 * Shows two pie charts from the static Order_TimeFrame.data that Order_Time_StatisticAct stores.
 * The first chart shows each item's share of SaleCount and the second its share of SalePrice. Each
 * chart is styled by createPie and then filled by its matching builder. This happens once at
 * creation if data is present, and again after a clear on each type 1 message.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.graphics.Color;
import android.os.Bundle;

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

public class Order_Time_GraphicStatisticsAct extends MActivity
{
	LineChart lineChart1,lineChart2;
	private PieChart pieChart1,pieChart2;
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("Order_Time_GraphicStatisticsAct");
		setContentView(R.layout.graphicstatistic);
		pieChart1 = (PieChart) findViewById(R.id.controll_pie1);
        pieChart2= (PieChart) findViewById(R.id.controll_pie2);
        
        // Without usable data (null, or errorCode not "0") nothing is drawn here, and the charts
        // wait for a type 1 message.
        if(Order_TimeFrame.data!=null&&Order_TimeFrame.data.errorCode.equals("0"))
        {
	        createPie(pieChart1);
	        addPieData1();
	        
	        createPie(pieChart2);
	        addPieData2();
        }
	}
	
    /**
     * Sets percentage display, no description, a transparent-white hole without the translucent
     * ring, and a start angle of 0. The rotation enabled here is switched off by the builder,
     * which always runs after it.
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
        // Only items with SaleCount above zero become slices, numbered by p so indices, labels and
        // colors have no gaps. Counts "3", "0", "1" give slices 0 and 1 from the first and third
        // items, shown as 75 and 25 percent.
        for (int i = 0; i < Order_TimeFrame.data.list_time.size(); i++)
        {
        	if(Integer.parseInt(Order_TimeFrame.data.list_time.get(i).SaleCount)>0)
        	{
        		yVals1.add(new Entry(Integer.parseInt(Order_TimeFrame.data.list_time.get(i).SaleCount), p));
        		// The label is the name without its first four characters, so each kept name must
        		// be at least four characters long. The color table must also have an entry for
        		// every kept item.
        		xVals.add(p, Order_TimeFrame.data.list_time.get(i).Goods_Name.substring(4));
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
        // Same scheme as the count chart, but keyed by SalePrice parsed as a float, so decimal
        // amounts such as "9.5" work. An unparsable string throws NumberFormatException and stops
        // the redraw.
        for (int i = 0; i < Order_TimeFrame.data.list_time.size(); i++)
        {
        	if(Float.valueOf(Order_TimeFrame.data.list_time.get(i).SalePrice)>0)
        	{
        		yVals1.add(new Entry(Float.valueOf(Order_TimeFrame.data.list_time.get(i).SalePrice), p));
        		xVals.add(p, Order_TimeFrame.data.list_time.get(i).Goods_Name.substring(4));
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
	 * Rebuilds both charts from the current data, or clears them when the data is missing or
	 * errorCode is not "0". Clearing first drops the previous data before restyling.
	 */
	@Override
	public void disposeMsg(int type, Object obj) {
		if(type==1)
		{
			if(Order_TimeFrame.data!=null&&Order_TimeFrame.data.errorCode.equals("0"))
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
