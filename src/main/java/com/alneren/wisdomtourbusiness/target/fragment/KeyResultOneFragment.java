/*
 * Shows a key-result entry form and hands its values to the holder of the fragment. onCreateView
 * inflates the layout, hides the number row, registers the root view with the pager at slot 0 and
 * binds the weight field to a pick-list dialog. The getters read the fields, so they need
 * onCreateView to have run first.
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
 * 文本关键成果
 * 
 * 
 */
public class KeyResultOneFragment extends BaseFragment {
	private EditText et_biaoti;
	private EditText et_num;
	private EditText et_quanzhong;
	/**
	 * Choices offered in the weight dialog; the chosen index is looked up in this same array, so
	 * order matters.
	 */
	private String[] value = { "1", "2", "3", "4", "5" };

	private LinearLayout ll_num;
	private CustomViewpager mVp;

	public KeyResultOneFragment() {
	}

	/**
	 * vp may be null; onCreateView then takes the pager from its container when it can.
	 */
	public KeyResultOneFragment(CustomViewpager vp) {
		this.mVp = vp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.keyresult_fragment1, container, false);
		et_biaoti = (EditText) rootView.findViewById(R.id.et_biaoti);
		et_num = (EditText) rootView.findViewById(R.id.et_num);
		et_quanzhong = (EditText) rootView.findViewById(R.id.et_quanzhong);
		ll_num = (LinearLayout) rootView.findViewById(R.id.ll_num);
		// Hidden here, unlike KeyResultTwoFragment, which keeps the row and reads et_num through
		// getNum.
		ll_num.setVisibility(View.GONE);
		if (mVp == null && container instanceof CustomViewpager) {
			mVp = (CustomViewpager) container;
		}
		if (mVp != null) {
			mVp.setObjectForPosition(rootView, 0);
		}
		// 设置权重
		et_quanzhong.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Action 1 is MotionEvent.ACTION_UP, so the dialog opens once per tap, on release
				// rather than on touch-down.
				if (event.getAction() == 1) {
					TargetDialogUtil.showDialogByStyle(getActivity(), value, new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int which, DialogInterface dialog) {
							et_quanzhong.setText(value[which]);
						}
					});
				}
				// Returning false leaves the event unconsumed, so the EditText still handles the
				// touch itself.
				return false;
			}
		});
		return rootView;
	}

	/**
	 * 获取关键成果类型
	 * 
	 * @return
	 */
	public String getType() {
		return "1";
	}

	/**
	 * 获取关键成果权重
	 */
	public String getWeight() {
		// Returns the field's current text, an empty string if no weight was chosen.
		return et_quanzhong.getText().toString();
	}

	/**
	 * 获取关键成果内容
	 */
	public String getContent() {
		return et_biaoti.getText().toString();
	}

	/**
	 * 获取进度
	 */
	public String getProgress() {
		return "0";
	}

}
