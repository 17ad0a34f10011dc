/*
 * Lists server records filtered by three criteria chosen in dialogs, with paging, pull-to-refresh
 * and a per-row confirm action. The filter buttons each set one of type, left or classtime, reset
 * pageNum to 1, clear list and call getData, which sends these filters with the logged-in user's
 * euid and d_num, the page number and a page size of 10. A row's button opens a dialog with a
 * checkbox; confirming sends that row's Sm_ID and the checkbox state to SelectedClassOperate. On a
 * successful reply the row's SYCount falls by one and its YXCount rises by one locally, without
 * reloading the page.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.AlternativeParserBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;

import java.util.ArrayList;
import java.util.List;

public class UnselectedClassesFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;
	private TextView tip_tv;// 提示文字控件
	private List<AlternativeParserBean.AlternativeItemParserBean> list;
	private int pageNum = 1;
	private CommonAdapter mAdapter;
	
	/**
	 * These three filters start as null and are only set once the user picks an option in the
	 * matching dialog.
	 */
	private String type;//1：有教材 ，0：无教材,空：不限制
	private String left;//1：有剩余  0：无剩余  空：不限制
	private String classtime;//周一至周日 空：不限制
	
	/**
	 * Reset to false each time the confirm dialog opens, updated by that dialog's checkbox
	 * listener and read when the request is sent.
	 */
	private boolean ischecked;
	/**
	 * Page count taken from the first Page entry of the last response; it is 0 before any data
	 * arrives.
	 */
	private int total;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.unselectedclasslist, container, false);
		initLostInfoUI(rootView);
		return rootView;
	}

	private void initLostInfoUI(View rootView) {
		tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		final Button btn1= (Button) rootView.findViewById(R.id.btn1);
		final Button btn2= (Button) rootView.findViewById(R.id.btn2);
		final Button btn3= (Button) rootView.findViewById(R.id.btn3);
		final CustomDialog customDialog=new CustomDialog(getActivity());
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(new String[]{"全部教材","有教材","无教材"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						customDialog.dismiss();
						// Dialog indexes follow the array order: 0 clears the filter with an empty
						// string, 1 sends "1" and 2 sends "0".
						switch (which) {
						case 0:
							type="";
							btn1.setText("全部教材");
							break;
						case 1:
							type="1";
							btn1.setText("有教材");
							break;
						case 2:
							type="0";
							btn1.setText("无教材");
							break;

						default:
							break;
						}
						// Any filter change starts again from page 1 on an empty list; the adapter
						// is notified when getData's callback runs.
						pageNum = 1;
						list.removeAll(list);
						getData();
					}
				}, true);
				
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(new String[]{"不限","有名额","无名额"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						customDialog.dismiss();
						switch (which) {
						case 0:
							left="";
							// Choice 0 puts the generic label on the button rather than the option
							// text "不限".
							btn2.setText("剩余名额");
							break;
						case 1:
							left="1";
							btn2.setText("有名额");
							break;
						case 2:
							left="0";
							btn2.setText("无名额");
							break;

						default:
							break;
						}
						pageNum = 1;
						list.removeAll(list);
						getData();
					}
				}, true);
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String[] array={"请选择","周一","周二","周三","周四","周五","周六","周日"};
				customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						customDialog.dismiss();
						// Index 0 is the "请选择" prompt, so it clears the filter; other indexes send
						// the weekday text itself, e.g. which 3 sends "周三".
						if(which==0){
							btn3.setText("上课时间");
							classtime="";
						}else{
							classtime=array[which];
							btn3.setText(array[which]);
						}
						pageNum = 1;
						list.removeAll(list);
						getData();
					}
				}, true);
			}
		});
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// The refresh time is prefixed with a line break before being shown.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + label);
				pageNum = 1;
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		mAdapter = new CommonAdapter(getActivity(), 71);
		list = new ArrayList<>();
		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Same paging rule as a refresh: with total 2, the bottom loads page 2 once and
				// then only shows the toast.
				if (pageNum >= total) {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getData();
				}
			}
		});
		mAdapter.setOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter tags the clicked view with the row index; the tag is read as text
				// and parsed, so a tag that is not a number throws.
				final int index = Integer.valueOf(v.getTag().toString());
				final AlternativeParserBean.AlternativeItemParserBean itemParserBean=(AlternativeParserBean.AlternativeItemParserBean) mAdapter.getItem(index);
				// Cleared before the dialog opens so a tick from an earlier dialog does not carry
				// over.
				ischecked = false;
				customDialog.showNormalCheckBoxDialog("您确定要选择该门课程吗？", "确定", "放弃", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						SlectedThisClass(index);
					}

					/**
					 * 选择该课程
					 * @param index 选择的item的索引
					 */
					private void SlectedThisClass(final int index) {
						Utility.showProgressDialog(getActivity(), "处理中...");
						// ischecked holds what this dialog's checkbox last reported, false until
						// it is ticked. It is sent as "1" or "0".
						ServerUtil.SelectedClassOperate(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), itemParserBean.getSm_ID(), ischecked?"1":"0", new DataCallback<BaseParserBean>() {

							@Override
							public void processData(int statusCode, BaseParserBean paramObject, String json) {
								Utility.dismissProgressDialog();
								// A null reply only closes the progress dialog; a non-null reply
								// always shows its message, and only a true result changes the
								// counts.
								if (paramObject != null) {
									if(paramObject.isResult()){
										AlternativeParserBean.AlternativeItemParserBean itemParserBean=(AlternativeParserBean.AlternativeItemParserBean) mAdapter.getItem(index);
									// For example, a row with SYCount 5 and YXCount 2 ends up with
									// 4 and 3.
									itemParserBean.setSm_SYCount(itemParserBean.getSm_SYCount()-1);
									itemParserBean.setSm_YXCount(itemParserBean.getSm_YXCount()+1);
									mAdapter.	notifyDataSetChanged();
									}
									showToastShort(paramObject.getMsg());
								}
							}
						});
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				}, new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						ischecked=isChecked;
						
					}
				}, itemParserBean);
			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();

		// Need to use the Actual ListView when registering for Context Menu
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
			}
		});
		getData();
	}


	/**
	 * 获取数据
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.Alternative(getActivity(),Utility.getLoginParserBean(getActivity()) .getEuid(),
				Utility.getLoginParserBean(getActivity()) .getD_num(),type,left,classtime,pageNum,10, new DataCallback<AlternativeParserBean>() {

			@Override
			public void processData(int arg0, AlternativeParserBean paramObject, String arg2) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					// Nothing is appended, and no message shown, unless the reply has both a list
					// and page data.
					if (paramObject.getList()!=null&&paramObject.getPage()!=null) {
						// Only the first Page element is read, for its page count.
						total = ((ProductsListParser.Page) paramObject.getPage().get(0)).getPageCount();
						list.addAll(paramObject.getList());
					}
				} else {
					if (Utility.isNotNull(arg2)) {
						showToastShort(arg2);
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
				// The empty-data tip shows whenever list is still empty after a response,
				// including after a failed first load.
				if (list.size() == 0) {
					tip_tv.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);
				}
				if (mPullRefreshListView == null || mAdapter == null) {
					return;
				}
				mPullRefreshListView.onRefreshComplete();
				mAdapter.notifyDataSetChanged();
			}
		});
	}


}
