/*
 * Shows a key-result entry form that shares its layout with the sibling forms, with the number row
 * hidden. onCreateView registers the root view with the pager at slot 2 and binds the weight field
 * to a pick-list dialog that writes the picked value back into the field. getType always gives "3"
 * and getProgress always gives "0". The other getters read the fields, so they need onCreateView
 * first.
 */
package com.alneren.wisdomtourbusiness.target.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragment;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.view.CustomViewpager;

/**
 * 
 * 时间型关键成果
 * 
 *
 */
public class KeyResultThreeFragment extends BaseFragment{
	private CustomViewpager mVp;
	private EditText et_biaoti;
	private EditText et_num;
	private EditText et_quanzhong;
	private LinearLayout ll_num;
	/**
	 * Weight choices; the dialog's index is mapped back through this array, so its order must
	 * match what the dialog shows.
	 */
	private String[] value = {"1","2","3","4","5"};
	
	public KeyResultThreeFragment() {
	}

	/**
	 * vp may be null; onCreateView then takes the pager from its container when it can.
	 */
	public KeyResultThreeFragment(CustomViewpager vp) {
		this.mVp = vp;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.keyresult_fragment1, container, false);
		et_biaoti = (EditText) rootView.findViewById(R.id.et_biaoti);
		et_num = (EditText) rootView.findViewById(R.id.et_num);
		et_quanzhong = (EditText) rootView.findViewById(R.id.et_quanzhong);
		ll_num = (LinearLayout) rootView.findViewById(R.id.ll_num);
		// Hiding the number row is what sets this form apart from KeyResultTwoFragment, which
		// reads it.
		ll_num.setVisibility(View.GONE);
		if (mVp == null && container instanceof CustomViewpager) {
			mVp = (CustomViewpager) container;
		}
		if (mVp != null) {
			mVp.setObjectForPosition(rootView, 2);
		}
		//设置权重
		et_quanzhong.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Value 1 is MotionEvent.ACTION_UP, so the dialog opens once when the finger
				// lifts.
				if(event.getAction()==1){
					TargetDialogUtil.showDialogByStyle(getActivity(), value, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							et_quanzhong.setText(value[which]);
						}
					});  
				}
				// The touch is not consumed, so the EditText keeps its normal touch handling.
				return false;
		    }
		});
		return rootView;
	}
	
	/**
	 * 获取关键成果类型
	 * @return
	 */
	public String getType(){
		return "3";
	}
	
	/**
	 * 获取关键成果权重
	 */
	public String getWeight(){
		// Reads the weight text at call time; it is empty if nothing was chosen.
		return et_quanzhong.getText().toString();
	}
	
	/**
	 * 获取关键成果内容
	 */
	public String getContent(){
		return et_biaoti.getText().toString();
	}
	
	/**
	 * 获取进度
	 */
	public String  getProgress(){
		return "0";
	}
}
