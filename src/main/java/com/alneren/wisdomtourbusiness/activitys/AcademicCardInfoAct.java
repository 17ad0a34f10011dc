/*
 * Shows one card's details and lets the user confirm or change it. create reads the card id, state
 * and deadline flag from the starting Intent, then requests CardDetail to fill six text views.
 * Confirming sends CardConfirm; on success it tells the card list screen to reload, then closes.
 * Changing opens the edit screen for the same card and closes this one.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CardConfirm;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CardDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class AcademicCardInfoAct extends MActivity {
	private HeadLayout headlayout;
	TextView text1,text2,text3,text4,text5,text6;
	Button bt_submit,bt_modify;
	/**
	 * create replaces these three with the Intent extras. The list screen passes isGuoQi as the
	 * text "true" or "false".
	 */
	String Card_State="";
	String Card_ID="";
	String Card_ReleaseTime;
	String isGuoQi="";

	@Override
	protected void create(Bundle arg0) {
		setContentView(R.layout.academicinfo);
		setId("AcademicCardInfoAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("卡片详情");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Card_State=getIntent().getStringExtra("Card_State");
		Card_ID=getIntent().getStringExtra("Card_ID");
		isGuoQi=getIntent().getStringExtra("isGuoQi");
		
		text1=(TextView) findViewById(R.id.text1);
		text2=(TextView) findViewById(R.id.text2);
		text3=(TextView) findViewById(R.id.text3);
		text4=(TextView) findViewById(R.id.text4);
		text5=(TextView) findViewById(R.id.text5);
		text6=(TextView) findViewById(R.id.text6);
		bt_submit=(Button) findViewById(R.id.bt_submit);
		bt_modify=(Button) findViewById(R.id.bt_modify);


		bt_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Flag 1 makes dataLoad send CardConfirm instead of CardDetail.
				dataLoad(new int[]{1});
			}
		});
		
		bt_modify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent();
				i.putExtra("Card_ID", Card_ID);
				i.putExtra("Card_State", Card_State);
				i.setClass(AcademicCardInfoAct.this, AcademicCardInfo_ModifyAct.class);
				startActivity(i);
				finish();
			}
		});

		// Both buttons are made visible only for state "0" before the deadline; otherwise they
		// keep the layout's visibility. The Card_State and isGuoQi extras must be present here,
		// since equals is called on them.
		if(Card_State.equals("0")&&isGuoQi.equals("false")){
			bt_submit.setVisibility(View.VISIBLE);
			bt_modify.setVisibility(View.VISIBLE);
		}
		dataLoad(null);
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Branches on the request's method name, which is the same string dataLoad passes to
		// Updateone2jsonc. A null build matches neither branch and is ignored.
		if (son.build != null && son.mgetmethod.equals("CardDetail")) {
			Data_CardDetail data=(Data_CardDetail)son.build;
			text1.setText(data.Card_No);
			text2.setText(data.Card_BankName);
			
			// Card_ReleaseTime arrives as yyyyMMdd
			Card_ReleaseTime=data.Card_ReleaseTime;
			// substring(6, 8) needs at least eight characters. Indexes 0–3 give the year, 4–5 the
			// month and 6–7 the day, joined with slashes.
			if(Card_ReleaseTime!=null){
				if(!Card_ReleaseTime.equals("")){
					String year=Card_ReleaseTime.substring(0, 4);
					String month=Card_ReleaseTime.substring(4, 6);
					String date=Card_ReleaseTime.substring(6, 8);
					text3.setText(year+"/"+month+"/"+date);
				
				}
			}
			
			
			text4.setText(data.Card_BankCheckStatus);
			text5.setText(data.Card_HolderName);
			text6.setText(data.Card_IdentityCard);
		}else if(son.build != null && son.mgetmethod.equals("CardConfirm")) {
			Data_CardConfirm data=(Data_CardConfirm)son.build;
			// On errorCode "0", the first handler stored under the id the list screen sets with
			// setId receives flag 1. That flag makes the list screen reload the card list before
			// this screen closes.
			if(data.errorCode.equals("0")){
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
				((MHandler)Frame.HANDLES.get("AcademicCardInfoListAct").get(0)).sent(1, "");
				finish();
			}else{
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void dataLoad(int[] flag) {
		// A null flag loads the card detail; {1} confirms the card for the logged-in user's Euid.
		if (flag == null) {
			loadData(new Updateone2jsonc[] { 
					new Updateone2jsonc("CardDetail", new String[][] {
							{"CardID", Card_ID } }),

			});
		}else if(flag[0]==1){ 
			loadData(new Updateone2jsonc[] { 
					new Updateone2jsonc("CardConfirm", new String[][] {
							{"Euid", Utility.getLoginParserBean(this).getEuid() },
							{"CardID", Card_ID } }),

			});	
		}
	}
}
