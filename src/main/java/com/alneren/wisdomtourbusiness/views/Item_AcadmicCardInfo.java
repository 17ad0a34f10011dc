/*
 * List row that shows one card record. Each setter stores its value and writes it into the
 * matching TextView; the release time is reformatted and the state is turned into a label and
 * backgrounds. Tapping the row sends message 2 with the card ID and state to the first handler
 * registered under actFrom, so setActFrom, setCard_ID and setCard_State should all be called
 * before the row is tapped.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

public class Item_AcadmicCardInfo extends LinearLayout{
	
	/**
	 * The layout's text1 to text5 hold, in order, the bank name, card number, holder, release time
	 * and state.
	 */
	TextView t_Card_BankName,t_Card_No,t_Card_HolderName,t_Card_ReleaseTime,t_Card_State;
	LinearLayout layout_clic;
	String Card_ID,Card_BankName,Card_No,Card_HolderName,Card_ReleaseTime,Card_State;
	String actFrom;
	public Item_AcadmicCardInfo(Context context) {
		super(context);
		init();
	}
	public Item_AcadmicCardInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init(){
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.item_academiccardinfo, this);
		t_Card_BankName=(TextView)findViewById(R.id.text1);
		t_Card_No=(TextView)findViewById(R.id.text2);
		t_Card_HolderName=(TextView)findViewById(R.id.text3);
		t_Card_ReleaseTime=(TextView)findViewById(R.id.text4);
		t_Card_State=(TextView)findViewById(R.id.text5);
		layout_clic=(LinearLayout)findViewById(R.id.clic_layout);
		// Card_ID and Card_State are read when the tap happens, not when the listener is attached,
		// so the values set last are the ones sent.
		layout_clic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(2, new String[]{Card_ID,Card_State});
			}
		});
	}
	public void setActFrom(String actFrom){
		this.actFrom =actFrom; 
	}
	public void setCard_ID(String id){
		this.Card_ID=id;
	}
	public void setCard_No(String no){
		this.Card_No=no;
		t_Card_No.setText(no);
	}
	public void setCard_BankName(String bankname){
		this.Card_BankName=bankname;
		t_Card_BankName.setText(bankname);
	}
	public void setCard_HolderName(String holdername){
		this.Card_HolderName=holdername;
		t_Card_HolderName.setText(holdername);
	}
	/**
	 * The string is split by position into characters 0-3, 4-5 and 6-7 joined with slashes, so
	 * "12345678" shows as "1234/56/78". A null or empty value leaves the old text, and fewer than
	 * eight characters makes substring throw.
	 */
	public void setCard_ReleaseTime(String releasetime){
		this.Card_ReleaseTime=releasetime;
		if(releasetime!=null&&!releasetime.equals("")){
			String year=releasetime.substring(0, 4);
			String month=releasetime.substring(4, 6);
			String day=releasetime.substring(6, 8);
			t_Card_ReleaseTime.setText(year+"/"+month+"/"+day);
		}		
	}
	/**
	 * Codes "0", "1" and "2" each pick a row background, a label shape and a label text. Any other
	 * value, null or empty changes nothing on screen, but it is still stored and sent on tap.
	 */
	public void setCard_State(String state){
		this.Card_State=state;
		if(state!=null&&!state.equals("")){
			switch (state) {
			case "0":
				layout_clic.setBackgroundResource(R.drawable.bg_daiqueren);
				t_Card_State.setBackgroundResource(R.drawable.shape_yellow);
				t_Card_State.setText("待确认");
				break;
			case "1":
				layout_clic.setBackgroundResource(R.drawable.bg_yiqueren);
				t_Card_State.setBackgroundResource(R.drawable.shape_green);
				t_Card_State.setText("已确认");
				break;
			case "2":
				layout_clic.setBackgroundResource(R.drawable.bg_yixiugai);
				t_Card_State.setBackgroundResource(R.drawable.shape_orange);
				t_Card_State.setText("已修改");
				break;

			default:
				break;
			}
		}
		
	}
	
}
