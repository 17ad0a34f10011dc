/*
 * Header view that inflates the head_scorecheck layout straight into itself, so the layout's
 * children become children of this LinearLayout; it keeps no state of its own.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alneren.wisdomtourbusiness.R;

public class Head_ScoreCheck extends LinearLayout{	
	public Head_ScoreCheck(Context context) {
		super(context);
		init();
	}
	
	public Head_ScoreCheck(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){		
		LayoutInflater factory = LayoutInflater.from(getContext());		
		factory.inflate(R.layout.head_scorecheck, this);
	}
	
}
