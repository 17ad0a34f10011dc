/*
 * Fetches a list of class records from ServerUtil.GetDoorClassesByXi for the stored time, xiId and
 * sd_keyId, and draws them as a table. Each row has a class name, a progress bar and a count with
 * a percentage. Both the first view creation and refresh(...) send the same request behind a
 * progress dialog, and the callback passes any non-null result to setBiaogeUI, which rebuilds the
 * contentlay container from scratch. Each row is clickable and forwards its view to whatever
 * OnButtonClick is registered.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.ClassesByXiParser;

//表格视图
public class BiaogeFragment extends BackHandledFragment {
	private String sd_keyId;
	private String time;
	private String xiId;
	private String classId;
	private String xiName;
	OnButtonClick onButtonClick;
	private View rootView;
	
	public BiaogeFragment() {
	}

	/**
	 * Stores the query values that initBiaogeFragmentUI reads when the view is created; the
	 * no-argument constructor leaves them all null.
	 */
	public BiaogeFragment(String time,String xiId,String classId,String xiName,String sd_keyId) {
		this.time=time;
		this.xiId=xiId;
		this.classId=classId;
		this.xiName=xiName;
		this.sd_keyId=sd_keyId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.door_biaoge_fragment, container,
				false);
		initBiaogeFragmentUI(rootView);
		return rootView;
	}

	private void initBiaogeFragmentUI(View rootView) {
		// The callback closes the dialog whether or not data arrived, so a null result leaves the
		// table as it was.
		Utility.showProgressDialog(getActivity(), "加载中");
		ServerUtil.GetDoorClassesByXi(getActivity(), time, xiId, sd_keyId,"", new DataCallback<ClassesByXiParser>() {
			@Override
			public void processData(int paramInt,
					ClassesByXiParser paramObject, String paramString) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					setBiaogeUI(paramObject);
				}
			}
		});
	}

	//列表UI界面
	private void setBiaogeUI(ClassesByXiParser paramObject) {
		// The response can arrive after the fragment is detached; with no activity the row
		// inflation below cannot run, so the result is dropped.
		if (getActivity() == null) {
			return;
		}
		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.contentlay);
		// Clearing first stops rows from an earlier response from piling up under the new ones.
		layout.removeAllViews();
		TextView xiNametv = (TextView) rootView
				.findViewById(R.id.xiName);
		TextView nums = (TextView) rootView
				.findViewById(R.id.nums);
		xiNametv.setText(xiName);
		nums.setText("共有"+paramObject.getMsg().size()+"条记录");
		// Sums runNum over all rows for the percentage text; each runNum must parse as an int or
		// Integer.valueOf throws NumberFormatException. For example, counts 40, 10 and 30 give
		// toatl 80.
		int toatl = 0;
		for (int i = 0; i < paramObject.getMsg().size(); i++) {
			toatl = toatl + Integer.valueOf(paramObject.getMsg().get(i).getRunNum());
		}
		for (int i = 0; i < paramObject.getMsg().size(); i++) {
			final View view = View.inflate(getActivity(),
					R.layout.doorprogressbar_item, null);
			TextView className = (TextView) view.findViewById(R.id.className);
			TextView num_tv = (TextView) view.findViewById(R.id.num_tv);
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.my_progress);
			className.setText(paramObject.getMsg().get(i).getCi_ClassName());
			// Bars are scaled against the first row, not the total: row 0 is full when it is
			// nonzero, and each later row gets runNum / firstRunNum * 100, truncated to an int.
			// With 40 then 10, the second bar is 25. A first runNum of "0" sets every bar to 0,
			// which also avoids dividing by zero.
			if (i == 0) {
				if (!"0".equals(paramObject.getMsg().get(0).getRunNum())) {
					progressBar.setProgress(100);
				} else {
					progressBar.setProgress(0);
				}
			} else {
				if (!"0".equals(paramObject.getMsg().get(0).getRunNum())) {
					int pro = (int) (Double.valueOf(paramObject.getMsg()
							.get(i).getRunNum())
							/ Double.valueOf(paramObject.getMsg().get(0)
									.getRunNum()) * 100);
					progressBar.setProgress(pro);
				} else {
					progressBar.setProgress(0);
				}
			}
			// The label is the raw count plus Utility.showBaifenNumber of this row's count and
			// toatl, e.g. 10 and 80 with the figures above.
			num_tv.setText(paramObject.getMsg().get(i).getRunNum()
					+ "人（"
					+ Utility.showBaifenNumber(Double.valueOf(paramObject
							.getMsg().get(i).getRunNum()), Double.valueOf(toatl))+ "）");
			// The tag is the class name and SD_ID joined by a comma, so a click handler can tell
			// which row was tapped from the view alone.
			view.setTag(className.getText().toString()+","+paramObject.getMsg().get(i).getSD_ID());
			// 设置监听器
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after the rows are drawn
					// still gets clicks.
					if (onButtonClick != null) {
						onButtonClick.onClick(view);
					}
				}
			});
			layout.addView(view);
		}
	}

	// 接口OnButtonClick
	public interface OnButtonClick {
		public void onClick(View view);
	}

	public OnButtonClick getOnButtonClick() {
		return onButtonClick;
	}

	// 设置
	public void setOnButtonClick(OnButtonClick onButtonClick) {
		this.onButtonClick = onButtonClick;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	/**
	 * rootView is used directly, so onCreateView must already have run. Old rows are removed at
	 * once, so stale data is not shown while the new request is pending.
	 */
	public void refresh(String time,String xiId,String classId,String xiName,String sd_keyId){
		Utility.showProgressDialog(getActivity(), "加载中");
		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.contentlay);
		layout.removeAllViews();
		this.time=time;
		this.xiId=xiId;
		this.classId=classId;
		this.xiName=xiName;
		this.sd_keyId=sd_keyId;

		ServerUtil.GetDoorClassesByXi(getActivity(), time, xiId, sd_keyId,"", new DataCallback<ClassesByXiParser>() {
			@Override
			public void processData(int paramInt,
					ClassesByXiParser paramObject, String paramString) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					setBiaogeUI(paramObject);
				}
			}
		});
	}
}
