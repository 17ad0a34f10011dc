/*
 * Base fragment for a paged ListView. refresh and getMore set requestPage and show the loading
 * footer. setPageData accepts a response only when its page equals requestPage, replacing the
 * items for page 1 and appending them for later pages. returnNormal shows or hides the load-more
 * footer from currentPage and pageCount. list, adapter, listView and the footer views are never
 * assigned here, so they must be set before these methods run. Each footer method catches and logs
 * any exception, which skips its remaining steps.
 */
package com.lornera.elementlib.view.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.model.ServerDataManager;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class ElementFragment extends Fragment {
	protected final String TAG = ElementFragment.class.getSimpleName();
	/** 数据公用的inner class */
	protected List list;
	/** 适配器 */
	protected BaseAdapter adapter;
	/** 连接服务器的公用的inner class */
	protected ServerDataManager serverDataManager;

	/** footer显示视图 **/
	protected TextView footerTV;
	protected ProgressBar footerPB;
	protected View footerView;
	/** 下载更多的按钮，可以为空 **/
	protected View footerBtn;
	/** 列表 **/
	protected ListView listView;
	/** 弹出框 **/
	protected PopupWindow popupWindow;
	/** 最当前页 **/
	protected int currentPage = 1;
	/**
	 * requestPage is the page last asked for, currentPage the last one accepted, and pageCount the
	 * total reported by the latest setPageData call, zero until then.
	 */
	protected int requestPage = 1;
	protected int pageCount = 0;

	/**
	 * 显示短时间提示信息
	 * 
	 * @param message
	 */
	@SuppressLint("NewApi")
	protected void showToastShort(String message) {
		Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间提示信息
	 * 
	 * @param message
	 */
	@SuppressLint("NewApi")
	protected void showToastLong(String message) {
		Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
	}

	protected void refresh() {
		try {
			// Removing the footer listener while loading means further taps on it do nothing until
			// returnNormal sets it again.
			requestPage = 1;

			if (footerBtn != null)
				footerBtn.setOnClickListener(null);
			footerPB.setVisibility(View.VISIBLE);
			footerTV.setText("\u59dd\uff45\u6e6a\u9354\u72ba\u6d47");
		} catch (Exception ex) {
			LogTool.e(TAG, ex);
		}
	}

	protected void getMore() {
		try {
			// E.g. with currentPage 2 this asks for page 3.
			requestPage = currentPage + 1;

			if (footerBtn != null)
				footerBtn.setOnClickListener(null);
			footerPB.setVisibility(View.VISIBLE);
			footerTV.setText("\u59dd\uff45\u6e6a\u9354\u72ba\u6d47");
		} catch (Exception ex) {
			LogTool.e(TAG, ex);
		}

	}

	protected void returnNormal() {
		try {
			// E.g. pageCount 5 with currentPage 2 shows the footer, with a click that calls
			// getMore. pageCount 3 with currentPage 3, or pageCount 0, takes the else branch and
			// hides it.
			if (pageCount > 0 && currentPage < pageCount) {
				footerView.setVisibility(View.VISIBLE);
				if (footerBtn != null) {
					footerBtn.setVisibility(View.VISIBLE);
					footerBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getMore();
						}
					});
				}
				footerPB.setVisibility(View.GONE);
				footerTV.setText("\u9410\u7470\u56ae\u9354\u72ba\u6d47\u93c7\u6751\ue63f");
			} else {
				currentPage = pageCount; // 避免currentPage > pageCount
				footerView.setVisibility(View.GONE);
				if (footerBtn != null) {
					footerBtn.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {
			LogTool.e(TAG, ex);
		}
	}

	protected void setPageData(int responsePage, int pageCount, List list) {
		this.pageCount = pageCount;
		// A response for any other page is dropped, e.g. a late page-2 reply after getMore asked
		// for page 3. pageCount is still overwritten above.
		if (requestPage == responsePage) {
			currentPage = requestPage;
			if (currentPage == 1)
				this.list.clear();
			if (list != null && list.size() > 0)
				this.list.addAll(list);
			if (currentPage == 1) {
				// After a full replacement the adapter is notified of the change and the list
				// scrolls back to the top.
				adapter.notifyDataSetChanged();
				if (this.list.size() > 0)
					listView.setSelection(0);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
