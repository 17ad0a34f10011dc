/*
 * Shows the logged-in user's class-adjustment applications in a pull-to-refresh list, loaded from
 * the server ten per page and filtered by term, review status and adjustment type. Three filter
 * buttons set LI_Type, center and right, reset pageNum to 1, empty the shared list and call
 * getData, which appends each returned page to the list the adapter displays. Reaching the last
 * row requests the next page until pageNum reaches total. Per-row delete, edit and submit buttons
 * act only on rows whose CAA_IsExamine is "-3". Delete and submit reload page one on success, and
 * edit opens a second activity under request code 87.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParserBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.TermParserBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplyClasseFragment extends BaseFragment {

	private View rootView;

	private PullToRefreshListView mPullRefreshListView;

	private CommonAdapter mAdapter;
	/**
	 * Same instance handed to the adapter through setContent, so clearing or appending here
	 * changes the rows shown once notifyDataSetChanged runs.
	 */
	private List<ApplyClassParserBean.ApplyClassItemParser> list;
	final CustomDialog customDialog = new CustomDialog(getActivity());
	private int pageNum = 1; // 页码
	private int loadSeq; // 第一页加载的批次
	/**
	 * Page count taken from the first entry of the response's page list and compared against
	 * pageNum when the last row becomes visible.
	 */
	private int total;
	/**
	 * left, center and right hold filter codes; getData sends LI_Type, right and center, and the
	 * default choice in each chooser sets the code to the empty string.
	 */
	private String left = "";
	private String center = "";
	private String right = "";
	private String LI_Type = "";
	private Button btn1;
	private TextView bt_add;
	private TextView tip_tv;
	/**
	 * Term labels cached from the first term request; while this is null or empty, btn1 fetches
	 * terms before showing a chooser.
	 */
	protected String[] array;
    private String TermID;
	private String CAA_Type;
	private boolean ischecked;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.class_apply_list, container, false);
		initLostInfoUI(rootView);
		return rootView;
	}

	// 初始化UI
	private void initLostInfoUI(View rootView) {
		tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		btn1 = (Button) rootView.findViewById(R.id.btn1);
		bt_add = (TextView) rootView.findViewById(R.id.addbtn);
		bt_add.setVisibility(View.GONE);
		final Button btn2 = (Button) rootView.findViewById(R.id.btn2);
		final Button btn3 = (Button) rootView.findViewById(R.id.btn3);
		TextView tip_tv=(TextView) rootView.findViewById(R.id.tip_tv);
		final CustomDialog customDialog = new CustomDialog(getActivity());
		// Index i of this array maps to the center code in btn2's switch, so the order here must
		// match the cases below.
		final String[] isverify = new String[] { "默认", "未审核", "系部分管主任通过",
				"系部分管主任未通过", "系部教学科长通过", "系部教学科长未通过", "教务处通过", "教务处未通过", "已调课" };
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On the first tap array is null, so initGetTerm fetches the terms and shows the
				// chooser. Later taps reuse the cached labels and the TermParserBean stored as
				// btn1's tag. The reset and getData after this branch run on every tap, before any
				// term is picked, using the current LI_Type.
				if (array!=null&&array.length > 0) {
					customDialog.showOneAnimateChooseDialog(array,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The tag holds the bean whose list built array, so which
									// picks the matching code and label.
									TermParserBean paramObject =(TermParserBean) btn1.getTag();
									LI_Type = paramObject.getList().get(which).getTi_Code();
									btn1.setText(paramObject.getList().get(
											which).getTi_Type());
									left = LI_Type;
									mPullRefreshListView.setRefreshing(true);// reloads with the chosen term
								}
							}, true);
				} else {
					initGetTerm(customDialog);
				}
				
				pageNum=1;
				list.removeAll(list);
				getData();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(isverify,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								customDialog.dismiss();
								// Example: picking "未审核" (which=1) sends center "0", while "已调课"
								// (which=8) sends "-1".
								switch (which) {
								case 0:
									center = "";
									btn2.setText("审核状态");
									break;
								case 1:
									center = "0";
									btn2.setText("未审核");
									break;
								case 2:
									center = "1";
									btn2.setText("系部分管主任通过");
									break;
								case 3:
									center = "2";
									btn2.setText("系部分管主任未通过");
									break;
								case 4:
									center = "3";
									btn2.setText("系部教学科长通过");
									break;
								case 5:
									center = "4";
									btn2.setText("系部教学科长未通过");
									break;
								case 6:
									center = "5";
									btn2.setText("教务处通过");
									break;
								case 7:
									center = "6";
									btn2.setText("教务处未通过");
									break;
								case 8:
									center = "-1";
									btn2.setText("已调课");
									break;
								}
								// Starting again from page one makes the filtered result replace
								// the old rows instead of extending them.
								pageNum=1;
								list.removeAll(list);
								getData();
							}
						}, true);
			}
		});
		
		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(new String[] { "默认",
						"临时调课", "长期调课" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						customDialog.dismiss();
						// which 1 sends right "0" (temporary) and which 2 sends "1" (long-term).
						switch (which) {
						case 0:
							right = "";
							btn3.setText("调课类型");
							break;
						case 1:
							right = "0";
							btn3.setText("临时调课");
							break;
						case 2:
							right = "1";
							btn3.setText("长期调课");
							break;
						}
						pageNum=1;
						list.removeAll(list);
						getData();
					}
				}, true);
			}
		});
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// Update the LastUpdatedLabel
						String label = DateUtils.formatDateTime(
								getActivity(), System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("\n" + label);

						// Do work to refresh the list here.
						pageNum=1;
						// Rows are cleared and the adapter is notified before the request, so old
						// rows disappear while loading; pageNum 1 also makes getData start a new
						// batch.
						list.removeAll(list);
						mAdapter.notifyDataSetChanged();
						getData();
					}

				});
		
		
		mAdapter = new CommonAdapter(getActivity(), 85);
		list = new ArrayList<ApplyClassParserBean.ApplyClassItemParser>();
		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Example: with total 3, pages 2 and 3 load as the end is reached, and at pageNum
				// 3 the toast shows instead. If no page info ever arrived, total stays 0 and only
				// the toast shows.
				if (pageNum >= total) {
					Toast.makeText(getActivity(), "亲，已经到底了",
							Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getData();
				}
			}
		});
		
		//设置3个点击事件：删除、修改、提交
		mAdapter.setThreeButtonOnClicListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				
				// The button's tag is parsed as the row index used both for the adapter item and
				// for list.
				final int  index = Integer.valueOf(v.getTag().toString());
				final ApplyClassParserBean.ApplyClassItemParser applyClassItemParser=(ApplyClassParserBean.ApplyClassItemParser) mAdapter.getItem(index);
				
				// Rows with any other CAA_IsExamine value ignore the tap.
				if(applyClassItemParser.getCAA_IsExamine().equals("-3")){
					//删除
					customDialog.showNormalDialog("您确定要删除这条数据么？", "确定", "取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							deleteThisApply(index);	
							
						}
						
						private void deleteThisApply(int index) {
							Utility.showProgressDialog(getActivity(),"处理中...");
							// On success page one is reloaded; the server message is toasted
							// whether or not the action succeeded, while a null reply shows
							// nothing.
							ServerUtil.DeleteApplyClass(getActivity(),applyClassItemParser.getCAA_ID(), Utility.getLoginParserBean(getActivity()).getEuid(), new DataCallback<BaseParserBean>() {

								@Override
								public void processData(final int statusCode,BaseParserBean paramObject, final String json) {
									Utility.dismissProgressDialog();
									if(paramObject!=null){
										if(paramObject.isResult()){
										pageNum=1;
										list.removeAll(list);
										getData();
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
					});
				}
				
			}
		} , new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int  index = Integer.valueOf(v.getTag().toString());
				final ApplyClassParserBean.ApplyClassItemParser applyClassItemParser=(ApplyClassParserBean.ApplyClassItemParser) mAdapter.getItem(index);
				// Row fields go to the second activity under generic extra keys; the request code
				// 87 matches the check in onActivityResult.
				if(applyClassItemParser.getCAA_IsExamine().equals("-3")){
					//修改
					startActivityForResult(new Intent(getActivity(),
							CommonSecondActivity.class).putExtra(
							"KEY_FROM",87).putExtra(
							"KEY_VALUE",
							list.get(index).getClassAndCourse()).putExtra(
									"KEY_TEXT",
									list.get(index).getCAA_AdjustType()).putExtra(
											"KEY_MESSAGE",
											list.get(index).getAdjustTypeName()).putExtra(
													"KEY_MOBILE",
													list.get(index).getCAA_StartTime()).putExtra(
															"KEY_FLAG",
															list.get(index).getCAA_EndTime()).putExtra(
																	"KEY_HEAD",
																	list.get(index).getCAA_Explain()).putExtra(
																			"KEY_STATUS",
																			list.get(index).getCAA_ID()),87);
				}
				
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int  index = Integer.valueOf(v.getTag().toString());
				final ApplyClassParserBean.ApplyClassItemParser applyClassItemParser=(ApplyClassParserBean.ApplyClassItemParser) mAdapter.getItem(index);
				
				if(applyClassItemParser.getCAA_IsExamine().equals("-3")){
					//提交
					customDialog.showNormalDialog("您确定要提交这条数据么？", "确定", "取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							SubmitThisApply(index);
							
						}
						
						private void SubmitThisApply(int index) {
							Utility.showProgressDialog(getActivity(),"处理中...");
							// Same flow as delete: page one is reloaded only when isResult is
							// true, and the message is toasted in either case.
							ServerUtil.SubmitApplyClass(getActivity(),applyClassItemParser.getCAA_ID(), Utility.getLoginParserBean(getActivity()).getEuid(), new DataCallback<BaseParserBean>() {

								@Override
								public void processData(final int statusCode,BaseParserBean paramObject, final String json) {
									Utility.dismissProgressDialog();
									if(paramObject!=null){
										if(paramObject.isResult()){
										pageNum=1;
										list.removeAll(list);
										getData();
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
					});
				}
				
			}
		});
		

		// The adapter is set on the inner ListView that the pull-to-refresh wrapper provides.
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
			}
		});
		// Initial load when the view is built; onResume then also triggers a refresh through the
		// pull-to-refresh view.
		getData();

	}

	// 获取数据
	private void getData() {
		// The progress dialog is shown for every page and dismissed at the start of the callback,
		// even when the reply is dropped as stale.
		Utility.showProgressDialog(getActivity(),"加载中...");
		// Loading page one starts a new batch; responses from an older batch are dropped.
		if (pageNum == 1) {
			loadSeq++;
		}
		final int seq = loadSeq;
		
		// The page size is fixed at 10; the filter arguments are passed in the order term code,
		// adjustment type, review status.
		ServerUtil.getClassApplyList(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), 10, pageNum, LI_Type, right, center, new DataCallback<ApplyClassParserBean>() {

			@Override
			public void processData(final int statusCode,ApplyClassParserBean paramObject, final String json) {
				Utility.dismissProgressDialog();
				if (seq != loadSeq) {
					return;
				}
				
				if(paramObject!=null){
					
					// Rows are appended only when both the list and the page info are present;
					// otherwise list and total stay as they were.
					if(paramObject.getList()!=null&&paramObject.getPage()!=null){
						total=paramObject.getPage().get(0).getPageCount();
					  	
				    	list.addAll(paramObject.getList());
				    	
				    }
					
				}else if(Utility.isNotNull(json)){
					showToastShort(json);
				}else{
					showToastShort(getResources().getString(R.string.net_not_connect));
				}
				
				// The empty-data tip also appears after a failed request if no rows remain from
				// earlier pages.
				if(list.size()==0) {
					tip_tv.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);
				}
				
				// onRefreshComplete ends the pull indicator before the adapter redraws the rows.
				if(mPullRefreshListView!=null&& mAdapter!=null){
					mPullRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * 获取学年学期
	 */
	private void initGetTerm(final CustomDialog customDialog) {
		
		Utility.showProgressDialog(getActivity(),"请稍后...");
		ServerUtil.GetTerms(getActivity(), new DataCallback<TermParserBean>() {

			@Override
			public void processData(final int statusCode,final TermParserBean paramObject, final String json) {
				Utility.dismissProgressDialog();
				
				if(paramObject!=null){
					if(paramObject.getList()!=null){
						// The bean is stored as btn1's tag so later taps can map a chosen index
						// back to its code without fetching again.
						btn1.setTag(paramObject);
						array  = new String[paramObject.getList().size()];
						for (int i = 0; i < array.length; i++) {
							array[i] =paramObject.getList().get(i).getTi_Type();
						}
						customDialog.showOneAnimateChooseDialog(array,
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Only LI_Type is set here, which is the value getData sends;
								// btn1's cached path also copies it into left.
								LI_Type = paramObject.getList().get(which).getTi_Code();
								btn1.setText(paramObject.getList().get(which).getTi_Type());
								mPullRefreshListView.setRefreshing(true);// reloads with the chosen term
							}
						}, true);
					}
				}else if(Utility.isNotNull(json)){
					showToastShort(json);
				}else{
					showToastShort(getResources().getString(R.string.net_not_connect));
				}
				
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the edit activity returns RESULT_OK, the list is cleared through GetDataTask.
		if (requestCode == 87 && getActivity().RESULT_OK == resultCode) {
			new GetDataTask().execute();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		// The refresh runs 500 ms after every resume, including the first one, which follows the
		// load started in onCreateView.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 通知程序自动触发刷新
				mPullRefreshListView.setRefreshing(true);
			}
		}, 500);
		super.onResume();
	}

	/**
	 * 清空列表并重置页码
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		/**
		 * Clears the rows, sets pageNum to 0 and redraws the empty list. It loads no data, so the
		 * rows stay empty until another refresh, such as the one onResume posts, calls getData
		 * again.
		 */
		@Override
		protected void onPreExecute() {
			Utility.showProgressDialog(getActivity(),"刷新中...");
			list.removeAll(list);
			pageNum = 0;
			mAdapter.notifyDataSetChanged();
			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			// No background work is done; the result is an empty array.
			return new String[0];
		}

	}
}
