/*
 * Header bar that inflates headlayout into itself and wraps one left button, three right buttons
 * and a title, so screens configure it through setters instead of finding its children. Both
 * constructors call init, which must run before any setter because every setter dereferences the
 * fields it fills. Visibility is set per button: the right-button click setters also show their
 * button, while the Gone and VISIBLE methods change visibility without touching listeners.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

public class HeadLayout extends LinearLayout {

	
	Button left,rightButton1,rightButton2,rightButton3;
	TextView title;
	

	public HeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	

	public HeadLayout(Context context) {
		super(context);
		init();
	}



	/**
	 * Children are looked up only after inflating, since findViewById searches this layout's
	 * subtree and returns null before the header layout is attached.
	 */
	private void init() {
		LayoutInflater f = LayoutInflater.from(getContext());
		
		f.inflate(R.layout.headlayout, this);
		
		left=(Button)findViewById(R.id.l_bt1);
		rightButton1=(Button)findViewById(R.id.r_bt1);
		rightButton2=(Button)findViewById(R.id.r_bt2);
		rightButton3=(Button)findViewById(R.id.r_bt3);
		title=(TextView)findViewById(R.id.title);
		
	}
	
	public void setTitle(String s){
		title.setText(s);
	}
	public void setLeftText(String s){
		left.setText(s);
	}
	public void setRightText(String s){
		rightButton1.setText(s);
	}
	public void setRightText2(String s){
		rightButton2.setText(s);
	}
	public void setRightText3(String s){
		rightButton3.setText(s);
	}
	public void setLeftClick(View.OnClickListener on){
		left.setOnClickListener(on);
	}
	public void setLeftBackground(int res){
		left.setBackgroundResource(res);
	}
	public void setRightButton1Background(int res){
		rightButton1.setBackgroundResource(res);
	}
	public void setRightButton2Background(int res){
		rightButton2.setBackgroundResource(res);
	}
	public void setRightButton3Background(int res){
		rightButton3.setBackgroundResource(res);
	}
	/**
	 * Attaching a listener also forces the button visible, so a button hidden by
	 * setRightButton1Gone reappears here.
	 */
	public void setRightButton1Click(View.OnClickListener on){
		rightButton1.setVisibility(View.VISIBLE);
		rightButton1.setOnClickListener(on);
	}
	public void setRightButton2Click(View.OnClickListener on){
		rightButton2.setVisibility(View.VISIBLE);
		rightButton2.setOnClickListener(on);
	}
	public void setRightButton3Click(View.OnClickListener on){
		rightButton3.setVisibility(View.VISIBLE);
		rightButton3.setOnClickListener(on);
	}
	
	/**
	 * GONE removes the button from layout space, unlike INVISIBLE, so the remaining header items
	 * can shift.
	 */
	public void setLeftGone(){
		left.setVisibility(View.GONE);
	}
	public void setRightButton1Gone(){
		rightButton1.setVisibility(View.GONE);
	}
	public void setRightButton2Gone(){
		rightButton2.setVisibility(View.GONE);
	}
	public void setRightButton3Gone(){
		rightButton3.setVisibility(View.GONE);
	}
	public void setRightButton1VISIBLE(){
		rightButton1.setVisibility(View.VISIBLE);
	}
	public void setRightButton2VISIBLE(){
		rightButton2.setVisibility(View.VISIBLE);
	}
	public void setRightButton3VISIBLE(){
		rightButton3.setVisibility(View.VISIBLE);
	}
}
