/*
 * Lists the logged-in user's cards with their confirmation deadline and opens a card's detail
 * screen. dataLoad requests CardList on create and on pull-to-refresh. disposeMessage turns each
 * card into a map and installs a new adapter. disposeMsg reloads on flag 1. On flag 2, which
 * carries a card's id and state, it works out whether the deadline has passed and opens
 * AcademicCardInfoAct.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CardList;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.AcadmicCardInfoAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AcademicCardInfoListAct extends MActivity {
	private HeadLayout headlayout;
	PageListView lv;
	TextView text;
	AcadmicCardInfoAdapter adp;
	private PullReloadView prv;
	private ArrayList<Map<String, Object>> mData;
	String Card_State="";
	String Card_ID="";
	/**
	 * Holds the deadline in yyyy-MM-dd form. It stays empty until a CardList reply succeeds, and
	 * checkDate treats an empty value as a failed parse, so the deadline counts as not passed.
	 */
	String CardCheckLastDate="";
	boolean isGuoQi;

	@Override
	protected void create(Bundle arg0) {
		setContentView(R.layout.academiccardinfolist);
		// AcademicCardInfoAct uses this id as the key to find this screen's handler and ask it to
		// reload.
		setId("AcademicCardInfoListAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("我的公务卡");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		text=(TextView) findViewById(R.id.text);
		
		lv = (PageListView) findViewById(R.id.listview);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				dataLoad(null);
			}

		});
		
		dataLoad(null);
		
	}

	// Converts yyyyMMdd to yyyy-MM-dd
	private String getTime(String time){
		
		// time must have at least eight characters or substring throws. Indexes 0–3 keep the year,
		// 4–5 become the month and 6–7 the day.
		String year=time.substring(0, 4);
    	String month=time.substring(4, 6);
    	String date=time.substring(6, 8);
		
		return year+"-"+month+"-"+date;
	}
	

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("CardList")) {
			Data_CardList data=(Data_CardList)son.build;
			if(data.errorCode.equals("0")){
				// The data list and adapter are rebuilt from scratch on every successful reply,
				// replacing the old rows.
				mData = new ArrayList<Map<String, Object>>();
				
				CardCheckLastDate=getTime(data.DeadLine);
				text.setText("卡片确认截止时间："+CardCheckLastDate);
				
				for(int i=0;i<data.list.size();i++){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("Card_BankName", data.list.get(i).Card_BankName);
					map.put("Card_HolderName", data.list.get(i).Card_HolderName);
					map.put("Card_ID", data.list.get(i).Card_ID);
					map.put("Card_No", data.list.get(i).Card_No);
					map.put("Card_ReleaseTime", data.list.get(i).Card_ReleaseTime);
					map.put("Card_State", data.list.get(i).Card_State);
					
					mData.add(map);
				}
				adp = new AcadmicCardInfoAdapter(this, mData,"AcademicCardInfoListAct");
				lv.setAdapter(adp);
			}
				
			// The pull-to-refresh spinner is stopped for any CardList reply, including one with a
			// nonzero errorCode.
			prv.refreshComplete();
			
			
		}
	}

	@Override
	public void disposeMsg(int flag,Object dataSet) {
		if(flag==1){
			dataLoad(null);
		}else if(flag==2){
			// The deadline check uses the deadline from the most recently loaded list.
			isGuoQi=checkDate();
			// dataSet must be a String array holding the card id at index 0 and its state at index
			// 1.
			String str[]=(String[]) dataSet;
			Card_ID=str[0];
			Card_State=str[1];
			JumpToNext();
		}
	}

	// True when the confirmation deadline is before today
	@SuppressLint("SimpleDateFormat")
	public boolean checkDate(){
		java.util.Date dt = new Date();
	    SimpleDateFormat matter1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
	    String today = matter1.format(dt);
		// Only a deadline strictly before today counts as passed. On the deadline day itself,
		// compare_date returns 0, so the result is false.
		if(compare_date(CardCheckLastDate, today)==-1){
			return true;
		}else {
			return false;
		}
	}
	
	
	@SuppressLint("SimpleDateFormat") 
	public  int compare_date(String DATE1, String DATE2) {
		  
		  
		                 DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		                 try {
		                         // Both strings must parse as yyyy-MM-dd. A parse failure is
		                         // printed and reported as 0, the same result as equal dates.
		                         Date dt1 = df.parse(DATE1);
		                         Date dt2 = df.parse(DATE2);
		                         if (dt1.getTime() > dt2.getTime()) {
		                             
		                                 return 1;
		                         } else if (dt1.getTime() < dt2.getTime()) {
		                             
		                                 return -1;
		                         } else {
		                             
		                                 return 0;
		                         }
		                 } catch (Exception exception) {
		                         exception.printStackTrace();
		                 }
		                 return 0;
		         }

	
	
	private void JumpToNext(){
		
		Intent i=new Intent();
		i.putExtra("Card_ID", Card_ID);
		i.putExtra("Card_State", Card_State);
		// isGuoQi is passed as the text "true" or "false", which AcademicCardInfoAct compares
		// against.
		if(isGuoQi){
			i.putExtra("isGuoQi", "true");
		}else{
			i.putExtra("isGuoQi", "false");
		}
		i.setClass(AcademicCardInfoListAct.this, AcademicCardInfoAct.class);
		startActivity(i);
	
	}
	
	
	
	
	@Override
	public void dataLoad(int[] flag) {
		// Every call requests the full CardList for the logged-in Euid; the flag argument is
		// ignored.
		loadData(new Updateone2jsonc[] { 
				new Updateone2jsonc("CardList", new String[][] {
						{"Euid", Utility.getLoginParserBean(this).getEuid() } }),

		});

	}

}
