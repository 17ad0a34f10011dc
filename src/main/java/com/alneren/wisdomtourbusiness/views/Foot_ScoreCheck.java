/*
 * Inflates foot_scorecheck into itself and exposes setters for a list of rows, a remark text and a
 * second text, plus a call that reveals a hidden label. Both constructors run init first, so the
 * view fields are set before any setter uses them.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.ScoreCheckAdapter;

import java.util.ArrayList;
import java.util.Map;

public class Foot_ScoreCheck extends LinearLayout{

	private ScoreCheckAdapter adp;
	MListView mlv;
	TextView tv;
	TextView t_bukao,t_cxdd;
	public Foot_ScoreCheck(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	

	public Foot_ScoreCheck(Context context) {
		super(context);
		init();
	}



	private void init() {

		LayoutInflater f = LayoutInflater.from(getContext());		
		f.inflate(R.layout.foot_scorecheck, this);
		
		mlv=(MListView)findViewById(R.id.mylistview);
		tv=(TextView)findViewById(R.id.pingyu);	
		t_bukao=(TextView)findViewById(R.id.t_bukao);
		// Starts hidden. Only setBuKaoVISIBLE shows it again, and nothing in this class hides it
		// afterwards.
		t_bukao.setVisibility(LinearLayout.GONE);
		t_cxdd=(TextView)findViewById(R.id.cxdd);
		
	}
	/**
	 * Each call builds a fresh ScoreCheckAdapter over mData, replacing the list's previous
	 * adapter.
	 */
	public void	setAdapter(ArrayList<Map<String,Object>> mData){
		adp=new ScoreCheckAdapter(getContext(), mData);
		mlv.setAdapter(adp);
	}
	public void setPingYu(String s){
		tv.setText(s);
	}
	public void setCXDD(String s){
		t_cxdd.setText(s);
	}
	public void setBuKaoVISIBLE(){
		t_bukao.setVisibility(LinearLayout.VISIBLE);
	}
}
