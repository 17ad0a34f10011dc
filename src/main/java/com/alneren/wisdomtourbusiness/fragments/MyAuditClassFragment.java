/*
 * A paged review list of class-change applications for an auditor, with term, audit-status and
 * change-type filters and approve, reject and reverse-audit actions on each row. onCreateView
 * reads the "audit" argument into UserPower, and initLostInfoUI wires the buttons, the
 * pull-to-refresh list and the adapter. Each filter change or row action resets pageNum to 1,
 * empties list and calls getData, which tags each page-one load with loadSeq so that late replies
 * from an earlier batch are dropped. The list field backs the adapter, while LI_Type, center and
 * right are the filters sent with every list request.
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
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.AduitClassParserBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.TermParserBean;

import java.util.ArrayList;
import java.util.List;

public class MyAuditClassFragment extends BaseFragment {
	/**
	 * Term labels built by initGetTerm, in the same order as the TermParserBean list stored as
	 * btn1's tag, so a chooser index picks both the label and its code; while null or empty,
	 * tapping btn1 fetches the terms again.
	 */
	protected String[] array;

	private TextView tip_tv;// 提示对应为空

	private Button btn1;// 学期
	private View rootView;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * 1-based page number sent by getData; onLastItemVisible raises it only while it is below
	 * total.
	 */
	private int pageNum = 1;
	/**
	 * Raised only when getData requests page one; a reply is used only if this value has not
	 * changed since its request was sent.
	 */
	private int loadSeq;// 第一页加载的批次
	/**
	 * Page count copied from the first page entry of the latest accepted reply; it stays 0 until
	 * then.
	 */
	private int total;// 总的页数
	private CommonAdapter mAdapter;
	private String TermID;
	/**
	 * Emptied in place with removeAll rather than reassigned, so the object passed to
	 * mAdapter.setContent is the one that is refilled.
	 */
	private List<AduitClassParserBean.AduitClassItemParser> list;
	/**
	 * Parsed as an int for the adapter and sent with every request; the value "2" adds the
	 * change-type choice when approving.
	 */
	private String UserPower;
	private boolean ischecked;
	/**
	 * center and right hold the status and change-type codes sent to the server and are set to
	 * empty when 默认 is chosen; left only mirrors LI_Type.
	 */
	private String left = "", center = "", right = "";
	private String LI_Type = "";// 学期id
	private String CAA_Type;
	private String Examinevalue = "";// 审核结果，yes为通过，no为不通过
	/**
	 * Not reset between actions, so a rejection, or an approval by a UserPower other than "2",
	 * sends whatever was last chosen (empty at first).
	 */
	private String my_CAA_Type = "";// 调课类型，0、2为临时调课，1为长期调课

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.class_apply_list, container, false);
		// 加载fragment传递过来的参数
		Bundle bundle = getArguments();
		// An "audit" argument holding an integer string is required, because initLostInfoUI passes
		// UserPower to Integer.parseInt.
		if (bundle != null) {
			this.UserPower = bundle.getString("audit");
		}
		initLostInfoUI(rootView);

		return rootView;
	}

	/**
	 * Wires the three filter buttons, the pull-to-refresh list, paging and the two row buttons,
	 * then starts the first load; list is created before any handler can run, and getData is
	 * called last.
	 */
	private void initLostInfoUI(View rootView) {
		this.tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);
		btn1 = (Button) rootView.findViewById(R.id.btn1);
		final Button btn2 = (Button) rootView.findViewById(R.id.btn2);
		final Button btn3 = (Button) rootView.findViewById(R.id.btn3);

		TextView tip_tv = (TextView) rootView.findViewById(R.id.tip_tv);

		final CustomDialog customDialog = new CustomDialog(getActivity());
		// Index i maps to the center code in btn2's handler: 0 gives "", 1 to 7 give "0" to "6",
		// and 8 gives "-1"; for example 教务处通过 at index 6 sends "5".
		final String[] isverify = { "默认", "未审核", "系部分管主任通过", "系部分管主任未通过", "系部教学科长通过", "系部教学科长未通过", "教务处通过", "教务处未通过",
				"已调课" };
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reload below runs as soon as the button is tapped, still using the previous
				// LI_Type; picking a term then reloads again through the refresh listener.
				if (array != null && array.length > 0) {
					customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The tag was set by initGetTerm from the same list that filled array,
							// so which is a valid index into it.
							TermParserBean paramObject = (TermParserBean) btn1.getTag();
							LI_Type = paramObject.getList().get(which).getTi_Code();
							btn1.setText(paramObject.getList().get(which).getTi_Type());
							left = LI_Type;
							mPullRefreshListView.setRefreshing(true);// reloads with the chosen term
						}
					}, true);
				} else {
					initGetTerm(customDialog);
				}
				pageNum = 1;
				list.removeAll(list);
				getData();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(isverify, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						customDialog.dismiss();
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
						// Restarting at page one with an emptied list keeps rows from the old
						// filter from mixing with the new results.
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
				// Index 0 sets right to "", index 1 sets "0" for temporary and index 2 sets "1"
				// for long-term.
				customDialog.showOneAnimateChooseDialog(new String[] { "默认", "临时调课", "长期调课" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								customDialog.dismiss();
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
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel('\n' + label);
				// The list is emptied and redrawn at once, so old rows vanish before the reply
				// arrives.
				pageNum = 1;
				list.removeAll(list);
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
		// Integer.parseInt throws NumberFormatException if UserPower is null or not numeric.
		mAdapter = new CommonAdapter(getActivity(), 89,
				Integer.parseInt(UserPower));
		list = new ArrayList<AduitClassParserBean.AduitClassItemParser>();
		mAdapter.setContent(list);
		// 加在上拉刷新时的监听
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Example: with total 3, reaching the bottom on page 3 shows the end toast, while
				// on page 2 it requests page 3. Before the first reply total is 0, so the toast
				// shows.
				if (pageNum >= total) {
					Toast.makeText(getActivity(), "亲，已经到底了", Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getData();
				}
			}
		});
		// The first listener approves or rejects a row and the second reverses an audit; both read
		// the row index from the tag of the tapped view.
		mAdapter.setTwoButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int index = Integer.valueOf(v.getTag().toString());
				final AduitClassParserBean.AduitClassItemParser aduitClassItemParser = (AduitClassParserBean.AduitClassItemParser) mAdapter
						.getItem(index);
				customDialog.showNormalDialog("修改审核状态？", "通过", "不通过", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						// For UserPower "2" the three buttons set my_CAA_Type to "2", "0" and "1"
						// in order; the two temporary choices require a non-empty CAA_EndTime,
						// otherwise a toast is shown and nothing is sent.
						if (UserPower == "2" || UserPower.equals("2")) {
							customDialog.showThreeDialog("选择调课类型？", "临时调课(不覆盖课表)", "临时调课(覆盖课表)", "长期调课",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (aduitClassItemParser.getCAA_EndTime() != null
													&& !aduitClassItemParser.getCAA_EndTime().equals("")) {
												customDialog.dismiss();
												my_CAA_Type = "2";
												Examinevalue = "yes";
												// The request is asynchronous, so the reload below
												// starts before the server answers; a successful
												// answer starts one more page-one load, and the
												// loadSeq check keeps only the newest of them.
												ExamineThisApply(index);
												pageNum = 1;
												list.removeAll(list);
												getData();
											} else {
												Toast.makeText(getActivity(), "该调课申请无结束时间，不可进行临时调课", Toast.LENGTH_LONG)
														.show();
											}
										}
									}, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (aduitClassItemParser.getCAA_EndTime() != null
													&& !aduitClassItemParser.getCAA_EndTime().equals("")) {
												customDialog.dismiss();
												my_CAA_Type = "0";
												Examinevalue = "yes";
												ExamineThisApply(index);
												pageNum = 1;
												list.removeAll(list);
												getData();
											} else {
												Toast.makeText(getActivity(), "该调课申请无结束时间，不可进行临时调课", Toast.LENGTH_LONG)
														.show();
											}
										}
									}, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											customDialog.dismiss();
											my_CAA_Type = "1";
											Examinevalue = "yes";
											ExamineThisApply(index);
											pageNum = 1;
											list.removeAll(list);
											getData();
										}
									});
						} else {
							Examinevalue = "yes";
							ExamineThisApply(index);
							pageNum = 1;
							list.removeAll(list);
							getData();
						}

					}

					// Reads Examinevalue and my_CAA_Type from the fields when called, so both must
					// be set first. On success it reloads from page one; whenever the reply is
					// non-null, the server message is shown as a toast.
					public void ExamineThisApply(int index) {
						Utility.showProgressDialog(getActivity(), "处理中...");
						ServerUtil.getAuditClassExamine(getActivity(),
								Utility.getLoginParserBean(getActivity()).getEuid(), UserPower,
								aduitClassItemParser.getCAA_ID(), Examinevalue, my_CAA_Type,
								new DataCallback<BaseParserBean>() {
									@Override
									public void processData(int statusCode, BaseParserBean paramObject, String json) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if (paramObject.isResult()) {
												// 成功
												Toast.makeText(getActivity(), paramObject.getMsg(), Toast.LENGTH_SHORT);
												mAdapter.notifyDataSetChanged();
												pageNum = 1;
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
						Examinevalue = "no";
						// Sends "no" with whatever my_CAA_Type already holds.
						ExamineThisApply(index);
						pageNum = 1;
						list.removeAll(list);
						getData();
					}

					public void ExamineThisApply(int index) {
						Utility.showProgressDialog(getActivity(), "处理中...");
						ServerUtil.getAuditClassExamine(getActivity(),
								Utility.getLoginParserBean(getActivity()).getEuid(), UserPower,
								aduitClassItemParser.getCAA_ID(), Examinevalue, my_CAA_Type,
								new DataCallback<BaseParserBean>() {
									@Override
									public void processData(int statusCode, BaseParserBean paramObject, String json) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if (paramObject.isResult()) {
												// 成功
												Toast.makeText(getActivity(), paramObject.getMsg(), Toast.LENGTH_SHORT);
												mAdapter.notifyDataSetChanged();
												pageNum = 1;
												list.removeAll(list);
												getData();
											}
											showToastShort(paramObject.getMsg());
										}
									}
								});
					}
				});
			}

		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int index = Integer.valueOf(v.getTag().toString());
				final AduitClassParserBean.AduitClassItemParser aduitClassItemParser = (AduitClassParserBean.AduitClassItemParser) mAdapter
						.getItem(index);
				// Confirming sends a reverse-audit request for this row and reloads; cancelling
				// only closes the dialog.
				customDialog.showNormalDialog("您确定要反审核这条数据么？", "确定", "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						ExamineBackThisApply(index);
						pageNum = 1;
						list.removeAll(list);
						getData();
					}

					// Same flow as ExamineThisApply, but it calls getAuditClassExamineBack, which
					// takes only the user, the power and the application ID.
					private void ExamineBackThisApply(int index) {
						Utility.showProgressDialog(getActivity(), "处理中...");
						ServerUtil.getAuditClassExamineBack(getActivity(),
								Utility.getLoginParserBean(getActivity()).getEuid(), UserPower,
								aduitClassItemParser.getCAA_ID(), new DataCallback<BaseParserBean>() {
									@Override
									public void processData(int statusCode, BaseParserBean paramObject, String json) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if (paramObject.isResult()) {
												// 成功
												Toast.makeText(getActivity(), paramObject.getMsg(), Toast.LENGTH_SHORT);
												mAdapter.notifyDataSetChanged();
												pageNum = 1;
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

		});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		// Tapping a row does nothing; all actions go through the row buttons.
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// onResume also triggers a refresh 500 ms later, and that newer page-one batch supersedes
		// this one.
		getData();
	}

	// 弹窗显示学期
	private void initGetTerm(final CustomDialog customDialog) {
		Utility.showProgressDialog(getActivity(), "请稍后...");

		ServerUtil.GetTerms(getActivity(), new DataCallback<TermParserBean>() {
			@Override
			public void processData(int statusCode, final TermParserBean paramObject, String json) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					if (paramObject.getList() != null) {
						btn1.setTag(paramObject);
						array = new String[paramObject.getList().size()];
						for (int i = 0; i < array.length; i++) {
							array[i] = paramObject.getList().get(i).getTi_Type();
						}
						customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								LI_Type = paramObject.getList().get(which).getTi_Code();
								btn1.setText(paramObject.getList().get(which).getTi_Type());
								mPullRefreshListView.setRefreshing(true);// reloads with the chosen term
							}
						}, true);
					}
				} else {
					// A null reply shows the raw response if there is one, and otherwise the
					// no-network message.
					if (Utility.isNotNull(json)) {
						showToastShort(json);
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}
		});
	}

	/**
	 * Requests one page of 10 rows with the current term, type and status filters. Example: a
	 * filter tap starts batch 4 and a pull starts batch 5; if batch 4's reply arrives last it is
	 * dropped. Later pages reuse the current number, so they are kept unless a new page-one load
	 * has started.
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		// Loading page one starts a new batch; responses from an older batch are dropped.
		if (pageNum == 1) {
			loadSeq++;
		}
		final int seq = loadSeq;
		ServerUtil.getAuditClassList(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), UserPower,
				10, pageNum, LI_Type, right, center, Utility.getLoginParserBean(getActivity()).getD_num(),
				new DataCallback<AduitClassParserBean>() {
					@Override
					public void processData(int statusCode, AduitClassParserBean paramObject, String json) {
						// The progress dialog is closed before the stale check, so even a dropped
						// reply closes it.
						Utility.dismissProgressDialog();
						if (seq != loadSeq) {
							return;
						}
						if (paramObject != null) {
							if (paramObject.getList() != null) {
								// Rows are appended only when the reply also carries page info,
								// and total comes from the first page entry.
								if (paramObject.getPage() != null) {
									total = paramObject.getPage().get(0).getPageCount();
									list.addAll(paramObject.getList());
								}
							}
						} else {
							if (Utility.isNotNull(json)) {
								showToastShort(json);
							} else {
								showToastShort(getResources().getString(R.string.net_not_connect));
							}
						}
						// The empty tip follows the list size after every accepted reply, whether
						// it succeeded or failed.
						if (list.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						// Replies of an older batch returned above; the newest reply closes the
						// header on success and failure.
						if (mPullRefreshListView != null && mAdapter != null) {
							mPullRefreshListView.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK for request code 87, runs GetDataTask.
		if (requestCode == 87) {
			if (resultCode == getActivity().RESULT_OK) {
				new GetDataTask().execute();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		// The 500 ms delay lets the list attach before setRefreshing(true) runs the refresh
		// listener, which reloads page one.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mPullRefreshListView.setRefreshing(true);
			}
		}, 500);
		super.onResume();
	}

	/**
	 * onPreExecute, on the UI thread, empties list, sets pageNum to 0 and redraws; the background
	 * step returns an empty array and issues no request.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected void onPreExecute() {
			Utility.showProgressDialog(getActivity(), "刷新中...");
			list.removeAll(list);
			pageNum = 0;
			mAdapter.notifyDataSetChanged();
			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return new String[0];
		}
	}
}
