/*
 * Hosts many unrelated school-service screens in one activity and picks one from the integer
 * KEY_FROM extra: initView stores it in from, and initData sets the matching layout and calls one
 * init method. Each init method finds views in that layout and fills them from intent extras or
 * the login record held by Utility. It then wires listeners that send ServerUtil requests, and
 * each DataCallback reply updates the views, shows a toast, or sets RESULT_OK and calls back().
 * Fields such as time, LI_Type, array, id, user_id, phoneNum and currentindex carry state between
 * a screen's listeners, its server replies and onActivityResult, which routes camera, gallery,
 * login and recipient-picker results back into the views. Fragment screens swap fragments into a
 * container, and onBackPressed lets a registered BackHandledFragment handle a back press first,
 * then pops the back stack or finishes.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ImageTools;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.MenuItemAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.MyPagerAdapter;
import com.alneren.wisdomtourbusiness.controls.listeners.BackHandledInterface;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.controls.provider.ResourceManagerDBHelper;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParser;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ChangeClassReasonParser;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.ClassNoteParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassofStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.DianZanParserBean;
import com.alneren.wisdomtourbusiness.domains.DoorSearchStatesParserBean;
import com.alneren.wisdomtourbusiness.domains.KQBean;
import com.alneren.wisdomtourbusiness.domains.LeaveTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.LostFoundDetailParser;
import com.alneren.wisdomtourbusiness.domains.LostInfoDetailParser;
import com.alneren.wisdomtourbusiness.domains.OneWordDetailParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductDetailParser;
import com.alneren.wisdomtourbusiness.domains.SheTuanDetailParser;
import com.alneren.wisdomtourbusiness.domains.StudentBean;
import com.alneren.wisdomtourbusiness.domains.StudentInfoParserBean;
import com.alneren.wisdomtourbusiness.domains.XiParserBean;
import com.alneren.wisdomtourbusiness.domains.ZanNumsParserBean;
import com.alneren.wisdomtourbusiness.fragments.BackHandledFragment;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.fragments.BreakRecordListFragment;
import com.alneren.wisdomtourbusiness.fragments.DoorFragmentByType;
import com.alneren.wisdomtourbusiness.fragments.GongziFragment;
import com.alneren.wisdomtourbusiness.fragments.MyApplyClasseFragment;
import com.alneren.wisdomtourbusiness.fragments.MyAuditClassFragment;
import com.alneren.wisdomtourbusiness.fragments.MyClassKaoqinFragmentList;
import com.alneren.wisdomtourbusiness.fragments.SheTuanDetailFragment;
import com.alneren.wisdomtourbusiness.fragments.WebCommonFragment;
import com.alneren.wisdomtourbusiness.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class CommonSecondActivity extends BaseFragmentActivity implements BackHandledInterface {

	private String left;
	private String center;
	private String right;
	/**
	 * Last chosen date or time as text, in a format each screen chooses: "yyyy-MM-dd HH:mm" on the
	 * application and lost-item forms, "yyyyMM" on the salary screen, and "yyyy-MM-dd" on door
	 * search and roll call. Pickers open with it as their starting value, and the salary and
	 * door-search fragments are built or refreshed from it.
	 */
	private String time;
	/**
	 * Door-search state fragment, created on the first menu pick in showMenuDown and refreshed on
	 * later picks. While it is non-null, date changes refresh it instead of reloading the summary.
	 * onBackPressed sets it back to null after popping it.
	 */
	private DoorFragmentByType newsFragment;
	/**
	 * Summary web fragment for door search, created once by refreshBootomlay and afterwards only
	 * refreshed with the new time and url.
	 */
	private WebCommonFragment webFragment;
	/**
	 * Holds the AC_ID of the menu entry last chosen in showMenuDown, not a display name; date
	 * changes pass it to newsFragment.refresh so the chosen state is kept.
	 */
	private String aC_StateName;
	private CommonAdapter commonAdapter;
	/**
	 * Grid adapter for the student search result; getAllStudent replaces its content when the
	 * reply arrives.
	 */
	private CommonAdapter gridadapter;
	/**
	 * Adapter for the class/course rows on both application forms; its content list is what submit
	 * joins into the class/course text sent to the server.
	 */
	private CommonAdapter mycommonAdapter;
	/**
	 * Record id for the club and news-edit screens, kept in a field because onActivityResult
	 * reloads the club screen with it after a login, and the news update sends it.
	 */
	private String id;
	/**
	 * Summary page address rebuilt by refreshBootomlay; if building throws, the previous value
	 * stays, which is the empty string before the first success.
	 */
	private String url = "";
	/**
	 * Type code chosen in a type dialog and sent as the leave type or the class-change reason; the
	 * change form seeds it from the intent, so an unchanged choice is resubmitted as it was.
	 */
	private String LI_Type;
	public List<ChildItem> listChildItem = new ArrayList<ChildItem>();
	/**
	 * Selected salary tab index, compared in the tab listener so a tap on the current tab does not
	 * reload; initPagerUp also writes a 1-based page number into it.
	 */
	protected int currentindex;
	/**
	 * Seller phone from the product reply; null until that reply arrives, and the call and message
	 * buttons read it when tapped.
	 */
	protected String phoneNum;
	/**
	 * Recipient id returned by the picker on request 83; the push form refuses to send while it is
	 * null or empty.
	 */
	private String user_id;
	/**
	 * initData switches on the value stored here, so it relies on this having run first; a missing
	 * extra gives 0, which no case handles, so no layout is set.
	 */
	@Override
	protected void initView() {
		this.from = this.getIntent().getIntExtra("KEY_FROM", 0);
	}

	@Override
	protected void initData() {

		// Each case sets the layout before calling its init method, because those methods look
		// views up by id in that layout. Paired cases share a layout and method, and some of those
		// methods read from to vary: 65 changes an argument of the product request, 50 loads an
		// existing item to edit, and 59 and 61 change which parts of the reply screen stay
		// editable.
		switch (from) {
		case 4:
			setContentView(R.layout.activity_schedule_result);
			initScheduleResultUI();
			break;
		case 6:
			setContentView(R.layout.webcommon);
			initSchoolNewsDetailUI();
			break;
		case 11:
			setContentView(R.layout.send_leave);
			initSchoolSendLeaveUI();
			break;
		case 17:
			setContentView(R.layout.headteacher);
			initSchoolHeaderUI();
			break;
		case 24:
		case 65:
			setContentView(R.layout.product_detail);
			initSchoolFactoryDetailUI();
			break;
		case 30:
			setContentView(R.layout.send_lost_find);
			initSchoolLOST_FOUNDUI();
			break;
		case 31:
			setContentView(R.layout.send_lost_info);
			initSchoolLOST_INFOUI();
			break;
		case 32:
			setContentView(R.layout.attendance_search);
			initAttendenceSearchUI();
			break;
		case 35:
		case 50:
			setContentView(R.layout.postoneword_new);
			initSendOneWord_NewUI();
			break;
		case 38:
			setContentView(R.layout.lost_found_detail);
			initLostFoundDeatilUI();
			break;
		case 39:
			setContentView(R.layout.lostinfo_detail);
			initLostInfoDetailUI();
			break;
		case 40:
			setContentView(R.layout.shetuan_detail);
			showBackBtn();
			showTitle("社团详细", null);
			// Stored in the field rather than a local, because onActivityResult calls
			// initSheTuanDeatilUI(id) again after a login on request 40.
			this.id = this.getIntent().getStringExtra("KEY_ID");
			initSheTuanDeatilUI(id);
			break;
		case 46:
			setContentView(R.layout.my_message_info_iteml);
			initMyMessageUI();
			break;
		case 48:
		case 49:
			setContentView(R.layout.oneword_detail);
			initOneWordDetailUI();
			break;
		case 59:
		case 61:
			setContentView(R.layout.headteacher_response);
			initHeadTeacherPowerUI();
			break;
		case 64:
			setContentView(R.layout.activity_schoolnotification);
			initBreakRecordUI();
			break;
		case 66:
			setContentView(R.layout.doorsearch);
			initDoorSearchUI();
			break;
		case 73:
			setContentView(R.layout.li_search_result);
			initLiSearchByEuidUI();
			break;
		case 80:
			setContentView(R.layout.gongzi_view);
			initGongziUI();
			break;
		case 83:
			setContentView(R.layout.push_message);
			initPushMseesageUI();
			break;
		case 84:
			setContentView(R.layout.send_class_apply);
			initClassApplyUI();
			break;
		case 85:
			setContentView(R.layout.activity_schoolnotification);
			initMyClassApplyListUI();
			break;
		case 86:
			setContentView(R.layout.activity_schoolnotification);
			initMyClassKaoQinUI();
			break;
		case 87:
			setContentView(R.layout.send_class_apply);
			initChangeApplyClass();
			break;
		case 89:
			setContentView(R.layout.activity_schoolnotification);
			initMyAuditClassUI();
			break;

		default:
			break;
		}
	}
	/** 我的班级记录 */
	private void initMyClassKaoQinUI() {
		// Shows MyClassKaoqinFragmentList in the myfragment container, with a title and back
		// button.
		showBackBtn();
		showTitle("我的班级记录", null);

		// replace removes whatever fragment sits in the myfragment container and adds the new one;
		// commit only schedules the transaction, so the fragment is attached after this method
		// returns.
		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragementManager.beginTransaction();
		MyClassKaoqinFragmentList newsFragment = new MyClassKaoqinFragmentList();
		transaction.replace(R.id.myfragment, newsFragment);
		transaction.commit();
	}
	/** 调课审核 */
	private void initMyAuditClassUI() {
		// Same container swap as the other list screens, except that one argument is handed to the
		// fragment.
		showBackBtn();
		showTitle("调课审核", null);

		// The KEY_MESSAGE extra is forwarded unchanged as the fragment's "audit" argument; a
		// missing extra forwards null.
		String audit = this.getIntent().getStringExtra("KEY_MESSAGE");

		Bundle bundle = new Bundle();
		bundle.putString("audit", audit);

		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragementManager.beginTransaction();
		MyAuditClassFragment newsFragment = new MyAuditClassFragment();
		newsFragment.setArguments(bundle);
		transaction.replace(R.id.myfragment, newsFragment);
		transaction.commit();
	}
	/** 调课申请 */
	private void initMyClassApplyListUI() {
		// Lists the user's class-change applications in a MyApplyClasseFragment, with a title
		// button that opens a new application.
		showBackBtn();
		showTitle("我的调课申请", null);
		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragementManager.beginTransaction();
		MyApplyClasseFragment newsFragment = new MyApplyClasseFragment();
		transaction.replace(R.id.myfragment, newsFragment);
		transaction.commit();

		// The right title button starts another instance of this activity with KEY_FROM 84, which
		// opens the blank application form from initClassApplyUI on top of this list.
		showTitleRightBtnWithResource(R.drawable.send_selector,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CommonSecondActivity.this.startActivity(new Intent(
								CommonSecondActivity.this,
								CommonSecondActivity.class).putExtra("KEY_FROM",
								84));
					}
				});
	}

	/**
	 * Edit form for an existing class-change application. It prefills every field from intent
	 * extras: type code, type name, start, end, remark, record id and the class/course rows. It
	 * then repeats the add, delete and picker logic of initClassApplyUI, and its submit calls
	 * ChangeApplyClass with the record id in CAA_id instead of creating a new application.
	 */
	private void initChangeApplyClass() {
		showBackBtn();
		showTitle("调课申请", null);

		final EditText title_ed = (EditText) this.findViewById(R.id.title_ed);
		final TextView intruduce_ed = (TextView) this
				.findViewById(R.id.intruduce_ed);
		final TextView selected_begin_time = (TextView) this
				.findViewById(R.id.selected_begin_time);
		final TextView selected_end_time = (TextView) this
				.findViewById(R.id.selected_end_time);
		final EditText semark_ed = (EditText) this
				.findViewById(R.id.semark_ed);

		TextView selectBtn_tv = (TextView) this
				.findViewById(R.id.selectBtn_tv);
		final ListView pullToRefreshListView = (ListView) this
				.findViewById(R.id.pull_refresh_list);
		Button submitBtn = (Button) this.findViewById(R.id.submitBtn);

		final CustomDialog customDialog = new CustomDialog(this);

		String classType = this.getIntent().getStringExtra("KEY_TEXT");
		String classTypeName = this.getIntent().getStringExtra("KEY_MESSAGE");
		final String sTime = this.getIntent().getStringExtra("KEY_MOBILE");
		final String eTime = this.getIntent().getStringExtra("KEY_FLAG");
		final String explain = this.getIntent().getStringExtra("KEY_HEAD");
		final String CAA_id = this.getIntent().getStringExtra("KEY_STATUS");
		// KEY_VALUE holds the rows as "class/course" pairs joined by commas; for example "A/x,B/y"
		// becomes two rows, A with x and B with y. Each comma segment needs a slash, because
		// shuzu2[1] is read without a length check; the add dialog keeps course text free of both
		// separators.
		String[] shuzu = this.getIntent().getStringExtra("KEY_VALUE").split(",");

		List<ApplyClassParser> list_apply = new ArrayList<ApplyClassParser>();

		for (int i = 0; i < shuzu.length; i++) {
			String[] shuzu2 = shuzu[i].split("/");
			ApplyClassParser applyClassParser = new ApplyClassParser();
			applyClassParser.setApply_class(shuzu2[0]);
			applyClassParser.setApply_course(shuzu2[1]);
			list_apply.add(applyClassParser);
		}

		// Seeding LI_Type from KEY_TEXT lets the user submit without reopening the type dialog;
		// the dialog overwrites it only when a new type is picked.
		LI_Type = classType;
		intruduce_ed.setText(classTypeName);
		selected_begin_time.setText(sTime);

		// An absent or empty end time shows a blank field, which submit turns into an empty
		// endtime.
		if (eTime == null || eTime.equals("")) {
			
			selected_end_time.setText("");
		} else {
			selected_end_time.setText(eTime);
		}

		if (explain == null || explain.equals("")) {
			semark_ed.setText("");
		} else {
			semark_ed.setText(explain);
		}

		// Adapter type 84 is the same row layout the new-application form uses; each row's delete
		// button carries its row index in its tag.
		mycommonAdapter = new CommonAdapter(this, 84);
		mycommonAdapter.setContent(list_apply);
		pullToRefreshListView.setAdapter(mycommonAdapter);

		// The list is resized to the sum of its rows' heights so every row is laid out at full
		// size; measure(0, 0) asks each row for its natural size with no limit. For three rows of
		// 60 px each, totalHeight is 180 and becomes the list's layout height. The same block is
		// repeated after every add and delete.
		ListAdapter listAdapter = pullToRefreshListView.getAdapter();
		int totalHeight = 0;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, pullToRefreshListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		android.view.ViewGroup.LayoutParams params = pullToRefreshListView
				.getLayoutParams();
		params.height = totalHeight;
		pullToRefreshListView.setLayoutParams(params);

		// Row delete: the clicked view's tag is the row index, the row is removed from the
		// adapter's own content list in place, and the list is remeasured before the adapter is
		// told to redraw.
		mycommonAdapter.setOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
						.getContent();
				int index = Integer.valueOf(arg0.getTag().toString());
				ApplyClassParser item = (ApplyClassParser) mycommonAdapter
						.getItem(index);
				mylist.remove(index);

				ListAdapter listAdapter = pullToRefreshListView.getAdapter();
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null,
							pullToRefreshListView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				android.view.ViewGroup.LayoutParams params = pullToRefreshListView
						.getLayoutParams();
				params.height = totalHeight;
				pullToRefreshListView.setLayoutParams(params);

				mycommonAdapter.notifyDataSetChanged();

			}
		});

		// Add row: the dialog needs both a class and a course, the class name is checked with
		// CheckClass, and only a reply whose result is true adds the row and closes the dialog. A
		// refusal keeps the dialog open and shows the server's message.
		selectBtn_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialog.showWriteDialog("添加班级与课程", "确定", "取消",
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								String dialog_class = customDialog
										.getEditText1().toString();
								String dialog_course = customDialog
										.getEditText2().toString();

								if (Utility.isNull(dialog_class)) {
									showToastShort("请输入班级");
								} else if (Utility.isNull(dialog_course)) {
									showToastShort("请输入课程");
								} else {
									ServerUtil.CheckClass(
											CommonSecondActivity.this,
											dialog_class,
											new DataCallback<BaseParserBean>() {

												@Override
												public void processData(
														int statusCode,
														BaseParserBean paramObject,
														String json) {
													// The dialog texts are read again when the reply
													// arrives, so the added row holds what the fields
													// contain at that moment.
													String dialog_class = customDialog
															.getEditText1()
															.toString();
													String dialog_course = customDialog
															.getEditText2()
															.toString();
													// Commas and slashes in the course become "、" and
													// "|" because submit joins rows with "," and class
													// with course with "/", and the edit screen splits
													// stored text on those same characters. For example,
													// a course typed as "math,art" is stored as
													// "math、art".
													dialog_course = dialog_course.replace(",", "、")
															.replace("/", "|");

													ApplyClassParser applyClassItemParser = new ApplyClassParser();
													applyClassItemParser
															.setApply_class(dialog_class);
													applyClassItemParser
															.setApply_course(dialog_course);

													// A new list is built from the current rows plus the
													// new one and set as the adapter's content, then the
													// adapter is set on the list again so it redraws
													// from that list.
													List<ApplyClassParser> list_applyclassparser = new ArrayList<ApplyClassParser>();

													List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
															.getContent();
													if (mylist.size() == 0) {
														Log.i("asd", "asdasdasd");
													} else {
														for (int i = 0; i < mylist
																.size(); i++) {
															list_applyclassparser
																	.add(mylist
																			.get(i));
														}
													}

													// A null bean means the reply could not be used: any
													// raw text received is shown as is, and no text at
													// all shows the not-connected string.
													if (paramObject != null) {
														if (paramObject
																.isResult()) {
															list_applyclassparser
																	.add(applyClassItemParser);
															mycommonAdapter
																	.setContent(list_applyclassparser);
															pullToRefreshListView
																	.setAdapter(mycommonAdapter);
															ListAdapter listAdapter = pullToRefreshListView
																	.getAdapter();
															int totalHeight = 0;
															for (int i = 0; i < listAdapter
																	.getCount(); i++) {
																View listItem = listAdapter
																		.getView(
																				i,
																				null,
																				pullToRefreshListView);
																listItem.measure(
																		0, 0);
																totalHeight += listItem
																		.getMeasuredHeight();
															}
															android.view.ViewGroup.LayoutParams params = pullToRefreshListView
																	.getLayoutParams();
															params.height = totalHeight;
															pullToRefreshListView
																	.setLayoutParams(params);

															mycommonAdapter
																	.notifyDataSetChanged();
															customDialog
																	.dismiss();

														} else {
															showToastShort(paramObject
																	.getMsg());
														}
													} else {
														if (Utility
																.isNotNull(json)) {
															showToastShort(json);
														} else {
															showToastShort(getResources()
																	.getString(
																			R.string.net_not_connect));
														}
													}

												}
											});

								}
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog.dismiss();
							}
						});
			}
		});

		// Type chooser: array and this view's tag are filled together by initChangeClassType, and
		// which indexes both, so the shown names and the stored codes stay aligned. The first tap,
		// while array is still empty, fetches the list instead.
		intruduce_ed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (array != null && array.length > 0) {
					customDialog.showOneAnimateChooseDialog(array,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									final ChangeClassReasonParser paramObject = (ChangeClassReasonParser) intruduce_ed
											.getTag();
									LI_Type = paramObject.getResult().get(which)
											.getCode();
									intruduce_ed.setText(paramObject.getResult()
											.get(which).getName());

								}
							}, true);
				} else {
					initChangeClassType(customDialog);
				}

			}
		});

		// An empty tag marks that no start was accepted yet; the picker replaces it with the
		// picked time as digits.
		selected_begin_time.setTag("");

		// Start picker: the pick arrives as a "yyyyMMddHHmmss" string. Only the day is checked:
		// the pick and today are both formatted as yyyyMMdd and compared as numbers, which orders
		// correctly because every field has fixed width. Any time today is accepted; earlier days
		// get a toast and change nothing.
		selected_begin_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime,
								"yyyy-MM-dd HH:mm");

						long natime = Long.parseLong(Utility
								.getDefineDateTime(temptime, "yyyyMMdd"));
						long currenttime = Long.parseLong(Utility
								.getDefineDateTime(System.currentTimeMillis(),
										"yyyyMMdd"));

						if (natime >= currenttime) {
							tv.setText(time);
							tv.setTag(Utility.getDefineDateTime(temptime,
									"yyyyMMddHHmmss"));
						} else {
							Toast.makeText(CommonSecondActivity.this, "开始时间不能早于今天",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void fail() {

					}
				});
			}
		});

		selected_end_time.setTag("");

		selected_end_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				// End picker: the start is read from its displayed text, so a start must be chosen
				// first, since an empty text cannot be parsed as a number. An end equal to the
				// start is refused, because only a strictly later end passes.
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {

						long temptime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime,
								"yyyy-MM-dd HH:mm");
						String natime = selected_begin_time.getText()
								.toString();

						// The picked end time is formatted without seconds here (12 digits), like
						// the start text from "yyyy-MM-dd HH:mm", which also yields 12 digits.
						long tttime = Long.parseLong(Utility
								.getDefineDateTime(temptime, "yyyyMMddHHmm"));
						long newnatiome = Long.parseLong(natime.replace(" ", "")
								.replace("-", "").replace(":", ""));

						if (tttime > newnatiome) {
							tv.setText(time);
							tv.setTag(Utility.getDefineDateTime(temptime,
									"yyyyMMddHHmmss"));
						} else {
							Toast.makeText(CommonSecondActivity.this, "结束时间不能小于开始时间",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void fail() {

					}
				});
			}
		});

		// The applicant field takes the logged-in user's name, so a login record must exist when
		// the screen opens.
		title_ed.setText(Utility.getLoginParserBean(this).getUserName());
		submitBtn.setText("修改发送");
		// Submit checks login, name, type and start text in that order and shows the hint of the
		// first field that fails; end time and remark are optional.
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(title_ed.getText().toString().trim())) {
					showToastShort(title_ed.getHint().toString());
				} else if (Utility.isNull(intruduce_ed.getText().toString()
						.trim())) {
					showToastShort(intruduce_ed.getHint().toString());
				} else if (Utility.isNull(selected_begin_time.getText()
						.toString().trim())) {
					showToastShort(selected_begin_time.getHint().toString());
				} else {
					List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
							.getContent();
					List<ApplyClassParser> list = new ArrayList<ApplyClassParser>();
					if (mylist.size() == 0) {
						showToastShort("请选择需要调课的班级与课程");
					} else {
						String teachereuid;
						String sum = "";
						// Rows are joined as "class/course," each, so rows A/x and B/y give
						// "A/x,B/y," and the trailing comma is cut to leave "A/x,B/y". mylist is
						// not empty here, so sum has at least one character when substring reads
						// its last one.
						for (int i = 0; i < mylist.size(); i++) {
							sum += mylist.get(i).getApply_class();
							sum += "/";
							sum += mylist.get(i).getApply_course();

							sum += ",";
						}
						String indexsum = sum.substring(sum.length() - 1);
						if (indexsum.equals(",")) {
							sum = sum.substring(0, sum.length() - 1);
						}

						if (Utility.isNull(sum)) {
							showToastShort("请选择需要调课的班级与课程");
							return;
						}

						teachereuid = Utility.getLoginParserBean(
								CommonSecondActivity.this).getEuid();
						Utility.showProgressDialog(CommonSecondActivity.this,
								"调课申请发布中...");

						// Both times are sent as the displayed "yyyy-MM-dd HH:mm" text with
						// dashes, space and colon removed, which gives 12 digits yyyyMMddHHmm; an
						// empty end time becomes an empty string.
						String begintime = selected_begin_time.getText()
								.toString().replace("-", "").replace(" ", "")
								.replace(":", "");
						String endtime = selected_end_time.getText().toString()
								.replace("-", "").replace(" ", "")
								.replace(":", "");

						// Success sets RESULT_OK and leaves through back(); a refusal shows the
						// error message and keeps the form open for correction.
						ServerUtil.ChangeApplyClass(CommonSecondActivity.this,
								teachereuid, CAA_id, LI_Type, begintime,
								endtime, sum, semark_ed.getText().toString()
										.trim(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if (paramObject.isResult()) {
												showToastShort("发布成功！");
												setResult(RESULT_OK);
												back();
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			}
		});
	}

	/**
	 * New class-change application form. The row list starts empty, and rows come only from the
	 * add dialog after a CheckClass confirmation. Type, start and optional end come from pickers,
	 * and submit sends the joined rows through postSendApply.
	 */
	private void initClassApplyUI() {
		showBackBtn();
		showTitle("调课申请", null);

		final EditText title_ed = (EditText) this.findViewById(R.id.title_ed);
		final TextView intruduce_ed = (TextView) this
				.findViewById(R.id.intruduce_ed);
		final TextView selected_begin_time = (TextView) this
				.findViewById(R.id.selected_begin_time);
		final TextView selected_end_time = (TextView) this
				.findViewById(R.id.selected_end_time);
		final EditText semark_ed = (EditText) this
				.findViewById(R.id.semark_ed);

		TextView selectBtn_tv = (TextView) this
				.findViewById(R.id.selectBtn_tv);
		final ListView pullToRefreshListView = (ListView) this
				.findViewById(R.id.pull_refresh_list);
		Button submitBtn = (Button) this.findViewById(R.id.submitBtn);

		final CustomDialog customDialog = new CustomDialog(this);

		mycommonAdapter = new CommonAdapter(this, 84);
		mycommonAdapter.setContent(new ArrayList<ApplyClassParser>());
		pullToRefreshListView.setAdapter(mycommonAdapter);

		mycommonAdapter.setOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
						.getContent();
				int index = Integer.valueOf(arg0.getTag().toString());
				ApplyClassParser item = (ApplyClassParser) mycommonAdapter
						.getItem(index);
				mylist.remove(index);

				ListAdapter listAdapter = pullToRefreshListView.getAdapter();
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null,
							pullToRefreshListView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				android.view.ViewGroup.LayoutParams params = pullToRefreshListView
						.getLayoutParams();
				params.height = totalHeight;
				pullToRefreshListView.setLayoutParams(params);

				mycommonAdapter.notifyDataSetChanged();

			}
		});

		selectBtn_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialog.showWriteDialog("添加班级与课程", "确定", "取消",
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								String dialog_class = customDialog
										.getEditText1().toString();
								String dialog_course = customDialog
										.getEditText2().toString();

								if (Utility.isNull(dialog_class)) {
									showToastShort("请输入班级");
								} else if (Utility.isNull(dialog_course)) {
									showToastShort("请输入课程");
								} else {
									ServerUtil.CheckClass(
											CommonSecondActivity.this,
											dialog_class,
											new DataCallback<BaseParserBean>() {

												@Override
												public void processData(
														int statusCode,
														BaseParserBean paramObject,
														String json) {
													String dialog_class = customDialog
															.getEditText1()
															.toString();
													String dialog_course = customDialog
															.getEditText2()
															.toString();

													// Same separator replacement as the edit form: ","
													// becomes "、" and "/" becomes "|", so the joined
													// text can later be split back into rows.
													if (dialog_course
															.indexOf(",") != -1) {
														dialog_course = dialog_course
																.replace(",",
																		"、");
													}

													if (dialog_course
															.indexOf("/") != -1) {
														dialog_course = dialog_course
																.replace("/",
																		"|");
													}

													ApplyClassParser applyClassItemParser = new ApplyClassParser();
													applyClassItemParser
															.setApply_class(dialog_class);
													applyClassItemParser
															.setApply_course(dialog_course);

													List<ApplyClassParser> list_applyclassparser = new ArrayList<ApplyClassParser>();

													List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
															.getContent();
													if (mylist.size() == 0) {
														Log.i("asd", "asdasdasd");
													} else {
														for (int i = 0; i < mylist
																.size(); i++) {
															list_applyclassparser
																	.add(mylist
																			.get(i));
														}
													}

													if (paramObject != null) {
														if (paramObject
																.isResult()) {
															list_applyclassparser
																	.add(applyClassItemParser);
															mycommonAdapter
																	.setContent(list_applyclassparser);
															pullToRefreshListView
																	.setAdapter(mycommonAdapter);
															ListAdapter listAdapter = pullToRefreshListView
																	.getAdapter();
															int totalHeight = 0;
															for (int i = 0; i < listAdapter
																	.getCount(); i++) {
																View listItem = listAdapter
																		.getView(
																				i,
																				null,
																				pullToRefreshListView);
																listItem.measure(
																		0, 0);
																totalHeight += listItem
																		.getMeasuredHeight();
															}
															android.view.ViewGroup.LayoutParams params = pullToRefreshListView
																	.getLayoutParams();
															params.height = totalHeight;
															pullToRefreshListView
																	.setLayoutParams(params);

															mycommonAdapter
																	.notifyDataSetChanged();
															customDialog
																	.dismiss();

														} else {
															showToastShort(paramObject
																	.getMsg());
														}
													} else {
														if (Utility
																.isNotNull(json)) {
															showToastShort(json);
														} else {
															showToastShort(getResources()
																	.getString(
																			R.string.net_not_connect));
														}
													}

												}
											});

								}
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog.dismiss();
							}
						});
			}
		});

		intruduce_ed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (array != null && array.length > 0) {
					customDialog.showOneAnimateChooseDialog(array,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									final ChangeClassReasonParser paramObject = (ChangeClassReasonParser) intruduce_ed
											.getTag();
									LI_Type = paramObject.getResult().get(which)
											.getCode();
									intruduce_ed.setText(paramObject.getResult()
											.get(which).getName());

								}
							}, true);
				} else {
					initChangeClassType(customDialog);
				}

			}
		});

		selected_begin_time.setTag("");

		selected_begin_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime,
								"yyyy-MM-dd HH:mm");

						long natime = Long.parseLong(Utility
								.getDefineDateTime(temptime, "yyyyMMdd"));
						long currenttime = Long.parseLong(Utility
								.getDefineDateTime(System.currentTimeMillis(),
										"yyyyMMdd"));

						// Here the tag is stored as 12 digits yyyyMMddHHmm; submit only checks
						// that it is non-empty and sends the formatted text.
						if (natime >= currenttime) {
							tv.setText(time);
							tv.setTag(Utility.getDefineDateTime(temptime,
									"yyyyMMddHHmm"));
						} else {
							Toast.makeText(CommonSecondActivity.this, "开始时间不能早于今天",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void fail() {

					}
				});
			}
		});

		selected_end_time.setTag("");

		selected_end_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {

						long temptime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime,
								"yyyy-MM-dd HH:mm");
						String natime = selected_begin_time.getText()
								.toString();

						long tttime = Long.parseLong(Utility
								.getDefineDateTime(temptime, "yyyyMMddHHmm"));
						long newnatiome = Long.parseLong(natime.replace(" ", "")
								.replace("-", "").replace(":", ""));

						if (tttime > newnatiome) {
							tv.setText(time);
							tv.setTag(Utility.getDefineDateTime(temptime,
									"yyyyMMddHHmm"));
						} else {
							Toast.makeText(CommonSecondActivity.this, "结束时间不能小于开始时间",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void fail() {

					}
				});
			}
		});

		// Prefills the applicant with the logged-in name when the screen is created, so a login
		// record must exist then.
		title_ed.setText(Utility.getLoginParserBean(this).getUserName());

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("null")
			@Override
			public void onClick(View v) {
				// Validation order is login, applicant name, type, then the start tag; an empty
				// tag means the start picker never accepted a value.
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(title_ed.getText().toString().trim())) {
					showToastShort(title_ed.getHint().toString());
				} else if (Utility.isNull(intruduce_ed.getText().toString()
						.trim())) {
					showToastShort(intruduce_ed.getHint().toString());
				} else if (Utility.isNull(selected_begin_time.getTag()
						.toString().trim())) {
					showToastShort(selected_begin_time.getHint().toString());
				} else {
					List<ApplyClassParser> mylist = (List<ApplyClassParser>) mycommonAdapter
							.getContent();
					List<ApplyClassParser> list = new ArrayList<ApplyClassParser>();
					if (mylist.size() == 0) {
						showToastShort("请选择需要调课的班级与课程");
					} else {
						String teachereuid;
						String sum = "";
						for (int i = 0; i < mylist.size(); i++) {
							sum += mylist.get(i).getApply_class();
							sum += "/";
							sum += mylist.get(i).getApply_course();
							sum += ",";
						}
						String indexsum = sum.substring(sum.length() - 1);
						if (indexsum.equals(",")) {
							sum = sum.substring(0, sum.length() - 1);
						}

						if (Utility.isNull(sum)) {
							showToastShort("请选择需要调课的班级与课程");
							return;
						}
						teachereuid = Utility.getLoginParserBean(
								CommonSecondActivity.this).getEuid();
						Utility.showProgressDialog(CommonSecondActivity.this,
								"调课申请发布中...");

						// The start is sent with seconds: "00" is appended to the "yyyy-MM-dd
						// HH:mm" text before the separators are removed, which gives 14 digits
						// yyyyMMddHHmm00.
						String begintime = selected_begin_time.getText()
								.toString()
								+ "00";
						begintime = begintime.replace("-", "").replace(" ", "")
								.replace(":", "");
						// A blank end field sends an empty endtime; a chosen end gets the same
						// "00" suffix as the start.
						String endtime = "";
						if (selected_end_time.getText().toString().trim() != null
								&& !selected_end_time.getText().toString()
										.trim().equals("")) {
							endtime = selected_end_time.getText().toString()
									+ "00";
						}

						endtime = endtime.replace("-", "").replace(" ", "")
								.replace(":", "");

						// A refusal here shows getMsg; success returns RESULT_OK to the caller
						// before leaving through back().
						ServerUtil.postSendApply(CommonSecondActivity.this,
								teachereuid, LI_Type, begintime, endtime, sum,
								semark_ed.getText().toString().trim(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if (paramObject.isResult()) {
												showToastShort("发布成功！");
												setResult(RESULT_OK);
												back();
											} else {
												showToastShort(paramObject
														.getMsg());
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Loads the change-reason list for the type chooser. On a reply with a result list, the whole
	 * bean goes into intruduce_ed's tag and array gets the names in the same order, so later taps
	 * reuse both without a request. A reply whose result list is null opens no chooser and shows
	 * no message.
	 */
	private void initChangeClassType(final CustomDialog customDialog) {
		final TextView intruduce_ed = (TextView) this
				.findViewById(R.id.intruduce_ed);

		// The callback dismisses the progress dialog as its first step, on every reply path.
		Utility.showProgressDialog(CommonSecondActivity.this, "请稍后...");

		ServerUtil.GetChangeClassReason(this,
				new DataCallback<ChangeClassReasonParser>() {

					@Override
					public void processData(int statusCode,
							final ChangeClassReasonParser paramObject,
							String json) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.getResult() != null) {
								intruduce_ed.setTag(paramObject);

								array = new String[paramObject.getResult()
										.size()];
								for (int i = 0; i < array.length; i++) {
									array[i] = paramObject.getResult().get(i)
											.getName();
								}

								customDialog.showOneAnimateChooseDialog(array,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Picking an entry stores its code in LI_Type for
												// submit and shows its name in the field.
												LI_Type = paramObject
														.getResult()
														.get(which).getCode();
												intruduce_ed.setText(paramObject
														.getResult().get(which)
														.getName());

											}
										}, true);
							}
						} else {
							if (Utility.isNotNull(json)) {
								showToastShort(json);
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});

	}

	/**
	 * Push message form: the recipient field opens a picker through CommonThirdActivity;
	 * onActivityResult stores the picked id in user_id and shows the name in ed3. Submit needs a
	 * title, content and a recipient.
	 */
	private void initPushMseesageUI() {
		showBackBtn();
		showTitle("推送信息", null);
		final TextView push_title = (TextView) this.findViewById(R.id.ed1);
		final TextView push_content = (TextView) this.findViewById(R.id.ed2);
		final TextView push_num = (TextView) this.findViewById(R.id.ed3);
		final Button submitBtn = (Button) this.findViewById(R.id.submitBtn);
		// The picker's result comes back in onActivityResult under request code 83.
		push_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityForResult(new Intent(CommonSecondActivity.this,
						CommonThirdActivity.class).putExtra("KEY_FROM", 83), 83);
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Whether a recipient was chosen is decided by user_id, not by the recipient
				// field's text.
				if (Utility.isNull(push_title.getText().toString().trim())) {
					showToastShort(push_title.getHint().toString());
				} else if (Utility.isNull(push_content.getText().toString()
						.trim())) {
					showToastShort(push_content.getHint().toString());
				} else if (user_id == null || user_id.equals("")) {
					showToastShort(push_num.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this,
							"信息发布中...");
					uploadData();
				}

			}

			// Helper belonging only to this listener; the caller has already shown the progress
			// dialog, and the server callback dismisses it.
			private void uploadData() {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else {
					ServerUtil.postPushMessage(CommonSecondActivity.this, push_title
							.getText().toString().trim(), push_content
							.getText().toString().trim(), user_id, new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int statusCode,
								BaseParserBean paramObject, String arg2) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								// This endpoint signals success with errorCode "0" rather than
								// isResult.
								if ("0".equals(paramObject.getErrorCode())) {
									showToastShort(paramObject.getMsg());
									setResult(RESULT_OK);
									back();

								} else {
									showToastShort(paramObject.getMsg());
								}
							} else {
								if (Utility.isNotNull(arg2)) {
									showToastShort(arg2);
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Shows one message taken entirely from intent extras, with no server request.
	 */
	private void initMyMessageUI() {
		showBackBtn();
		showTitle("我的消息", null);
		TextView item_title = (TextView) this.findViewById(R.id.item_title);
		TextView item_time = (TextView) this.findViewById(R.id.date_tv);
		TextView item_content = (TextView) this.findViewById(R.id.item_content);

		String title = getIntent().getStringExtra("KEY_TITLE");
		String time = getIntent().getStringExtra("KEY_FLAG");
		String content = getIntent().getStringExtra("KEY_INFO");

		// An empty or missing content is replaced by a single space before it goes through
		// Utility.ToSBC.
		if (content == null || content.equals("")) {
			content = " ";
		}
		// KEY_FLAG needs at least 12 characters laid out as yyyyMMddHHmm; slices 0-4, 4-6, 6-8,
		// 8-10 and 10-12 are rejoined as "yyyy-MM-dd HH:mm", so a value whose characters 8 to 12
		// are "1230" ends in " 12:30".
		String result = time.substring(0, 4) + "-" + time.substring(4, 6) + "-"
				+ time.substring(6, 8) + " " + time.substring(8, 10) + ":"
				+ time.substring(10, 12);

		String finalcontent = Utility.ToSBC(content);

		item_title.setText(title);
		item_time.setText(result);
		item_content.setText(finalcontent);

	}

	/**
	 * Salary screen: KEY_TYPE gives the starting tab index as text, time starts at the current
	 * month as "yyyyMM", and setFragmentUI loads a GongziFragment for that tab and month. The
	 * month picker and arrows change time and reload the current tab; tab taps change the tab and
	 * keep the month.
	 */
	private void initGongziUI() {
		showBackBtn();
		showTitle("我的工资", null);
		String type = getIntent().getStringExtra("KEY_TYPE");

		TextView name_tv = (TextView) this.findViewById(R.id.name_tv);
		name_tv.setText(Utility.getLoginParserBean(this).getUserName() + "（");

		inittimeSelectedView(false, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showExitGameAlert(tv, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						// The picker hands back text like "yyyy年MM月"; it is parsed and reformatted
						// to "yyyyMM", the form GongziFragment receives, before the current tab is
						// reloaded.
						time = Utility.getDefineDateTime(Utility
								.getDefineDateTime(obj.toString(), "yyyy年MM月"),
								"yyyyMM");
						setFragmentUI(currentindex);
					}

					@Override
					public void fail() {

					}
				});

			}
		});

		showtimeSelectedView_leftArrow(false, new DataBack() {

			@Override
			public void getdataBack(Object obj) {
				time = Utility.getDefineDateTime(Utility.getDefineDateTime(
						obj.toString(), "yyyy年MM月"), "yyyyMM");
				setFragmentUI(currentindex);
			}

			@Override
			public void fail() {

			}
		});

		showtimeSelectedView_rightArrow(false, new DataBack() {

			@Override
			public void getdataBack(Object obj) {
				time = Utility.getDefineDateTime(Utility.getDefineDateTime(
						obj.toString(), "yyyy年MM月"), "yyyyMM");
				setFragmentUI(currentindex);
			}

			@Override
			public void fail() {

			}
		});

		final LinearLayout title_lay = (LinearLayout) this
				.findViewById(R.id.lay_tabtitle);
		// Each tab child's tag is its position, and a tap marks only that child as selected; the
		// fragment is rebuilt only when the index differs from currentindex, so repeated taps on
		// the current tab do nothing more.
		for (int i = 0; i < title_lay.getChildCount(); i++) {
			title_lay.getChildAt(i).setTag(i);
			title_lay.getChildAt(i).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							int index = Integer.valueOf(v.getTag().toString());
							for (int j = 0; j < title_lay.getChildCount(); j++) {
								if (j == index) {
									title_lay.getChildAt(j).setSelected(true);
								} else {
									title_lay.getChildAt(j).setSelected(false);
								}
							}

							if (currentindex != index) {
								currentindex = index;
								setFragmentUI(index);
							}
						}
					});
		}
		// KEY_TYPE must parse as the index of an existing tab child. time is set before
		// setFragmentUI because the fragment is built from it.
		title_lay.getChildAt(Integer.valueOf(type)).setSelected(true);
		time = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMM");
		setFragmentUI(Integer.valueOf(type));
		currentindex = Integer.valueOf(type);
	}

	/**
	 * Maps the tab index to the code given to GongziFragment: 0 gives "01", 1 gives "02" and any
	 * other index "03". Each call builds a new fragment that replaces the old one, and
	 * commitAllowingStateLoss lets the swap run even after the activity state was saved, where
	 * commit would throw.
	 */
	protected void setFragmentUI(int type) {
		String s;
		if (type == 0) {
			s = "01";
		} else if (type == 1) {
			s = "02";
		} else {
			s = "03";
		}

		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragementManager.beginTransaction();
		GongziFragment newsFragment = new GongziFragment(time, s);
		transaction.replace(R.id.fragment, newsFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Student search result: KEY_VALUE is the search text, results fill a grid, and tapping a cell
	 * opens CommonThirdActivity with KEY_FROM 75 and the chosen item as KEY_OBJECT.
	 */
	private void initLiSearchByEuidUI() {
		showBackBtn();
		showTitle("查询结果", null);
		String value = this.getIntent().getStringExtra("KEY_VALUE");

		GridViewWithHeaderAndFooter gridview = (GridViewWithHeaderAndFooter) this.findViewById(R.id.gridview);
		gridadapter = new CommonAdapter(this, 74);
		gridadapter.setContent(new ArrayList<StudentInfoParserBean.StudentInfoItemParserBean>());
		gridview.setAdapter(gridadapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				StudentInfoParserBean.StudentInfoItemParserBean itemParserBean = (StudentInfoParserBean.StudentInfoItemParserBean) gridadapter
						.getItem(arg2);
				startActivity(new Intent(CommonSecondActivity.this,
						CommonThirdActivity.class).putExtra("KEY_FROM", 75)
						.putExtra("KEY_OBJECT", itemParserBean));
			}
		});

		getAllStudent(value);

	}

	/**
	 * Fetches students for the search text. A non-null result list replaces the grid content, and
	 * an empty list also shows a toast and leaves through back(). A reply whose result list is
	 * null leaves the grid empty with no message.
	 */
	private void getAllStudent(String value) {
		Utility.showProgressDialog(this, "加载中...");
		ServerUtil.GetStudentInfo(this, value, "2",
				new DataCallback<StudentInfoParserBean>() {

					@Override
					public void processData(int statusCode,
							StudentInfoParserBean paramObject, String json) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.getResult() != null) {
								gridadapter.setContent(paramObject.getResult());
								gridadapter.notifyDataSetChanged();
							}

							if (paramObject.getResult() != null
									&& paramObject.getResult().size() == 0) {
								showToastShort("没有相关数据！");
								back();
							}
						} else {
							if (Utility.isNotNull(json)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
	}

	/**
	 * Door-search screen. It opens on today's summary: refreshBootomlay(true) loads per-department
	 * counts, a summary web page and four department buttons. The title button opens a menu of
	 * states, and picking one pushes a DoorFragmentByType on top; date changes afterwards refresh
	 * whichever of the two is on top.
	 */
	private void initDoorSearchUI() {
		// A custom back button is shown instead of showBackBtn and goes through back(), so it
		// follows the back-stack rules in onBackPressed.
		final TextView back = (TextView) this.findViewById(R.id.back_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		showTitle("考勤系统", null);
		showTitleRightBtnWithResource(R.drawable.door_type, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The state list is fetched once and cached through Utility.setDoorStates; later
				// taps open the menu from the cache without a request.
				if (Utility.getDoorSearchStates(CommonSecondActivity.this) == null) {
					Utility.showProgressDialog(CommonSecondActivity.this, "请稍后...");
					ServerUtil.GetDoorSearchTypes(CommonSecondActivity.this,
							new DataCallback<DoorSearchStatesParserBean>() {

								@Override
								public void processData(int statusCode,
										DoorSearchStatesParserBean paramObject,
										String json) {
									Utility.dismissProgressDialog();
									if (paramObject != null) {
										Utility.setDoorStates(CommonSecondActivity.this, paramObject);
										showMenuDown();
									} else {
										if (Utility.isNotNull(json)) {
											showToastShort(json);
										} else {
											showToastShort(getResources()
													.getString(
															R.string.net_not_connect));
										}

									}
								}
							});
				} else {
					showMenuDown();
				}
			}
		});

		time = Utility.getDefineDateTime(System.currentTimeMillis(),
				"yyyy-MM-dd");
		inittimeSelectedView(true, new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final TextView tv = (TextView) v;
				showTimeDateListener(tv.getText().toString().trim(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								TextView tv = (TextView) v;
								// monthOfYear from the picker counts from 0, hence the + 1; the
								// text is built from the year and the df-formatted month and day,
								// then parsed back so that time becomes "yyyy-MM-dd".
								String newtime = year + "年"
										+ df.format((monthOfYear + 1)) + "月"
										+ df.format(dayOfMonth) + "日";
								tv.setText(newtime);

								long temptime = Utility.getDefineDateTime(
										newtime, "yyyy年MM月dd日");
								time = Utility.getDefineDateTime(temptime,
										"yyyy-MM-dd");

								// With a state fragment on top, it is refreshed and the buttons
								// are redrawn from cached department names without counts;
								// otherwise the summary and counts are reloaded from the server.
								if (newsFragment != null) {
									newsFragment.refresh(time, aC_StateName, "",
											"");
									refreshBootomlay(false);
								} else {
									refreshBootomlay(true);
								}

							}

						});

			}
		});

		// The arrows hand back the new day as "yyyy年MM月dd日" text and follow the same refresh rule
		// as the picker.
		showtimeSelectedView_leftArrow(true, new DataBack() {

			@Override
			public void getdataBack(Object obj) {
				long temptime = Utility.getDefineDateTime(obj.toString(),
						"yyyy年MM月dd日");
				time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");

				if (newsFragment != null) {
					newsFragment.refresh(time, aC_StateName, "", "");
					refreshBootomlay(false);
				} else {
					refreshBootomlay(true);
				}
			}

			@Override
			public void fail() {

			}
		});

		showtimeSelectedView_rightArrow(true, new DataBack() {

			@Override
			public void getdataBack(Object obj) {
				long temptime = Utility.getDefineDateTime(obj.toString(),
						"yyyy年MM月dd日");
				time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");

				if (newsFragment != null) {
					newsFragment.refresh(time, aC_StateName, "", "");
					refreshBootomlay(false);
				} else {
					refreshBootomlay(true);
				}
			}

			@Override
			public void fail() {

			}
		});

		refreshBootomlay(true);

	}

	/**
	 * Builds the state menu from the cached list; each label is "start-end eventName" with the
	 * state name appended directly. The list must already be cached, which both callers make sure
	 * of before calling.
	 */
	private void showMenuDown() {
		final DoorSearchStatesParserBean paramObject = Utility.getDoorSearchStates(CommonSecondActivity.this);

		final String[] array = new String[paramObject.getMsg().size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = paramObject.getMsg().get(i).getAC_StartTime().concat(
					"-")
					.concat(paramObject.getMsg().get(i).getAC_EndTime())
					.concat(" ")
					.concat(paramObject.getMsg().get(i).getAC_EventName())
					.concat(paramObject.getMsg().get(i).getAC_StateName());
		}

		RelativeLayout lay = (RelativeLayout) this.findViewById(R.id.lay);

		// The popup is anchored to the lay view with offsets 0 and 10 and kept in popupWindow so
		// the item listener can dismiss it.
		popupWindow = Utility.showMenuDown(CommonSecondActivity.this, lay, 0, 10,
				new MenuItemAdapter(CommonSecondActivity.this, array, R.color.white),
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int which, long arg3) {
						popupWindow.dismiss();
						// The chosen entry's AC_ID is stored so that later date changes refresh
						// the same state, and the menu label becomes the title.
						aC_StateName = paramObject.getMsg().get(which)
								.getAC_ID();
						showTitle(array[which], null);
						setFragmentUI(time,
								paramObject.getMsg().get(which).getAC_ID(), "",
								"");
					}

					// Declared inside the listener, so it does not clash with the activity's
					// setFragmentUI(int). The first pick adds the fragment to the back stack as
					// "second", above the summary's "first"; onBackPressed pops it and nulls
					// newsFragment, so the next pick creates a fresh one.
					private void setFragmentUI(String time,
							String aC_StateName2, String className,
							String si_xiBu) {
						if (newsFragment == null) {
							FragmentManager fragementManager = getSupportFragmentManager();
							FragmentTransaction transaction = fragementManager.beginTransaction();
							newsFragment = new DoorFragmentByType(time,
									aC_StateName2, className, si_xiBu);
							transaction.replace(R.id.fragment, newsFragment);
							transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
							transaction.addToBackStack("second");
							transaction.commitAllowingStateLoss();
						} else {
							newsFragment.refresh(time, aC_StateName2, className, si_xiBu);
						}
					}
				});
	}

	/**
	 * Redraws the four department buttons. With showNums it requests the department list and run
	 * counts for the user and time, caches the reply, rebuilds the summary url and shows or
	 * refreshes the web fragment, then draws the buttons with counts. Without showNums it draws
	 * names only from the cached reply and sends nothing; with nothing cached, nothing changes.
	 */
	private void refreshBootomlay(boolean showNums) {
		if (showNums) {
			Utility.showProgressDialog(CommonSecondActivity.this, "请稍候...");
			ServerUtil.GetDoorXi(CommonSecondActivity.this, Utility.getLoginParserBean(CommonSecondActivity.this).getEuid(),
					time, "", "", new DataCallback<XiParserBean>() {

						@Override
						public void processData(int statusCode,
								final XiParserBean paramObject, String json) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								Utility.setxiInfo(CommonSecondActivity.this, paramObject);
								if (paramObject.getMsg() != null) {
									try {
										// The url carries the first four department names,
										// URL-encoded as UTF-8, as n1 to n4, and their run counts
										// unencoded as v1 to v4, so the reply must have at least
										// four entries. Any exception while building is caught,
										// and url then keeps its previous value.
										url = "http://www.school.example/wap/bin/index.php?"
										.concat("n1=")
										.concat(URLEncoder
												.encode(paramObject
														.getMsg()
														.get(0)
														.getSD_Name(),
														"utf-8"))
												.concat("&n2=")
												.concat(URLEncoder
														.encode(paramObject
																.getMsg()
																.get(1)
																.getSD_Name(),
																"utf-8"))
																.concat("&n3=")
																.concat(URLEncoder
																		.encode(paramObject
																				.getMsg()
																				.get(2)
																				.getSD_Name(),
																				"utf-8"))
																				.concat("&n4=")
																				.concat(URLEncoder
																						.encode(paramObject
																								.getMsg()
																								.get(3)
																								.getSD_Name(),
																								"utf-8")

																								.concat("&v1=")
																								.concat(paramObject
																										.getMsg()
																										.get(0)
																										.getRunNum())
																										.concat("&v2=")
																										.concat(paramObject
																												.getMsg()
																												.get(1)
																												.getRunNum())
																												.concat("&v3=")
																												.concat(paramObject
																														.getMsg()
																														.get(2)
																														.getRunNum())
																														.concat("&v4=")
																														.concat(paramObject
																																.getMsg()
																																.get(3)
																																.getRunNum()));

										System.out.println(url);
									} catch (Exception e) {
									}

									// The summary fragment is created once and put on the back
									// stack as "first"; later calls only refresh it with the new
									// time and url.
									if (webFragment == null) {
										FragmentManager fragementManager = getSupportFragmentManager();
										FragmentTransaction transaction = fragementManager.beginTransaction();
										webFragment = new WebCommonFragment(time, url);
										transaction.replace(R.id.fragment, webFragment);
										transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
										transaction.addToBackStack("first");
										transaction.commitAllowingStateLoss();
									} else {
										webFragment.refresh(time, url);
									}
									initBootomLay(paramObject, showNums);
								} else {
									showToastShort("获取系部信息失败");
								}
							}
						}
					});
		} else {
			if (Utility.getxiInfo(CommonSecondActivity.this) != null) {
				initBootomLay(Utility.getxiInfo(CommonSecondActivity.this),
						showNums);
			}

		}
	}

	/**
	 * Binds reply entries 0 to 3 to the four tab buttons, so the reply needs at least four
	 * entries. With counts, a name of two or more characters is split after its second character
	 * and the count added below; for example, name "ABCD" with count "5" shows "AB", "CD" and "5"
	 * on three lines.
	 */
	private void initBootomLay(final XiParserBean paramObject, boolean showNums) {
		int door_tabs[] = { R.id.door_tab1, R.id.door_tab2, R.id.door_tab3,
				R.id.door_tab4 };
		for (int i = 0; i < door_tabs.length; i++) {
			Button button = (Button) this.findViewById(door_tabs[i]);
			if (showNums) {
				button.setText(paramObject.getMsg().get(i).getSD_Name()
						.substring(0, 2)
						+ "\n"
						+ paramObject
								.getMsg()
								.get(i)
								.getSD_Name()
								.substring(
										2,
										paramObject.getMsg().get(i)
												.getSD_Name().length())
								+ "\n"
								+ paramObject.getMsg().get(i).getRunNum());
			} else {
				button.setText(paramObject.getMsg().get(i).getSD_Name());
			}

			// The button's tag is its entry index, read back on tap to pick the entry.
			button.setTag(i);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Button button = (Button) v;
					int index = Integer.valueOf(v.getTag().toString());
					// KEY_VALUE joins time, SD_ID, an empty field, SD_Name and -1 with commas, for
					// example "t,7,,Name,-1" for time t, id 7 and name Name.
					startActivity(new Intent(CommonSecondActivity.this,
							CommonThirdActivity.class)
							.putExtra("KEY_FROM", 68)
							.putExtra("KEY_TYPE", 1)
							.putExtra(
									"KEY_VALUE",
									time.concat(",")
											.concat(paramObject.getMsg()
													.get(index).getSD_ID())
											.concat(",")
											.concat("")
											.concat(",")
											.concat(paramObject.getMsg()
													.get(index).getSD_Name())
											.concat(",-1")));
				}
			});
		}
	}

	/**
	 * Shows BreakRecordListFragment in the myfragment container; commitAllowingStateLoss avoids
	 * the exception commit throws after the state is saved.
	 */
	private void initBreakRecordUI() {
		showBackBtn();
		showTitle("我的故障报告记录", null);

		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragementManager.beginTransaction();
		BreakRecordListFragment newsFragment = new BreakRecordListFragment();
		transaction.replace(R.id.myfragment, newsFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Reply screen for one letter. KEY_MESSAGE must be a four-element array of title, content,
	 * contact and existing reply; any other length leaves the views unfilled. With from 59, an
	 * existing reply is shown read-only in green and submit is hidden, while an empty one stays
	 * editable. With from 61, the reply is always read-only, shows a placeholder in dark red when
	 * empty, and submit is hidden.
	 */
	private void initHeadTeacherPowerUI() {
		showBackBtn();
		showTitle("校长回复", null);
		final String id = getIntent().getStringExtra("KEY_ID");
		final String[] array = getIntent().getStringArrayExtra("KEY_MESSAGE");
		TextView item_title = (TextView) this.findViewById(R.id.item_title);
		TextView content_tv = (TextView) this.findViewById(R.id.content_tv);
		TextView connect_tv = (TextView) this.findViewById(R.id.connect_tv);
		final EditText response_ed = (EditText) this
				.findViewById(R.id.response_ed);

		Button submitBtn = (Button) this.findViewById(R.id.submitBtn);

		if (array.length == 4) {
			item_title.setText(array[0]);
			content_tv.setText(array[1]);
			connect_tv.setText("联系方式：" + array[2]);
			if (from == 59) {
				if (Utility.isNotNull(array[3])) {
					response_ed.setText(array[3]);
					response_ed.setEnabled(false);
					response_ed.setTextColor(getResources()
							.getColor(R.color.green));

					submitBtn.setVisibility(View.GONE);
				}
			} else if (from == 61) {
				if (Utility.isNotNull(array[3])) {
					response_ed.setText(array[3]);
					response_ed.setEnabled(false);
					response_ed.setTextColor(getResources().getColor(R.color.green));
				} else {
					response_ed.setText("待回复...");
					response_ed.setEnabled(false);
					response_ed.setTextColor(getResources().getColor(R.color.dark_red));
				}
				submitBtn.setVisibility(View.GONE);
			}
		}

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(response_ed.getText().toString()
						.trim())) {
					showToastShort(response_ed.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this, "正在提交...");
					// The reply is sent with the letter id from KEY_ID and the responder's name
					// and euid from the login record.
					ServerUtil.ResponseEmails(CommonSecondActivity.this, id, response_ed
							.getText().toString(), Utility.getLoginParserBean(
							CommonSecondActivity.this).getUserName(), Utility
							.getLoginParserBean(CommonSecondActivity.this).getEuid(),
							new DataCallback<BaseParserBean>() {

								@Override
								public void processData(int statusCode,
										BaseParserBean paramObject, String arg2) {
									Utility.dismissProgressDialog();
									if (paramObject != null) {
										// Success only sets RESULT_OK; the screen stays open and
										// shows the server message either way.
										if (paramObject.isResult()) {
											setResult(RESULT_OK);
										}
										showToastShort(paramObject.getMsg());
									} else {
										if (Utility.isNotNull(arg2)) {
											showToastShort("数据解析错误");
										} else {
											showToastShort(getResources()
													.getString(
															R.string.net_not_connect));
										}
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Letter form with three fields. The string tags "true" and "false" record which field's row
	 * is highlighted, and a field's focus listener acts only while its own tag is "false": it
	 * highlights its row and clears the other two. Because the tag is tested and not hasFocus,
	 * losing focus on the highlighted field changes nothing.
	 */
	private void initSchoolHeaderUI() {
		showBackBtn();
		showTitle("写信给校长", null);
		final EditText ed1 = (EditText) this.findViewById(R.id.ed1);
		final EditText ed1_2 = (EditText) this.findViewById(R.id.ed1_2);
		final EditText ed2 = (EditText) this.findViewById(R.id.ed2);
		final TableRow tabrow1 = (TableRow) this.findViewById(R.id.tabrow1);
		final TableRow tabrow1_2 = (TableRow) this.findViewById(R.id.tabrow1_2);
		final TableRow tabrow2 = (TableRow) this.findViewById(R.id.tabrow2);
		if (ed1 != null) {
			ed1.setTag("false");
		}

		if (ed1_2 != null) {
			ed1_2.setTag("false");
		}

		if (ed2 != null) {
			ed2.setTag("false");
		}

		if (ed1 != null) {
			ed1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {

							tabrow1.setSelected(true);

							ed1.setTag("true");
						}

						if (ed1_2 != null) {
							tabrow1_2.setSelected(false);
							ed1_2.setTag("false");
						}

						if (ed2 != null) {
							tabrow2.setSelected(false);
							ed2.setTag("false");
						}

					}
				}
			});
		}

		if (ed1_2 != null) {
			ed1_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {
							tabrow1.setSelected(false);
							ed1.setTag("false");
						}

						if (ed1_2 != null) {
							tabrow1_2.setSelected(true);
							ed1_2.setTag("true");
						}

						if (ed2 != null) {
							tabrow2.setSelected(false);
							ed2.setTag("false");
						}

					}
				}
			});
		}

		if (ed2 != null) {
			ed2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {
							tabrow1.setSelected(false);
							ed1.setTag("false");
						}

						if (ed1_2 != null) {
							tabrow1_2.setSelected(false);
							ed1_2.setTag("false");
						}

						if (ed2 != null) {
							tabrow2.setSelected(true);
							ed2.setTag("true");
						}

					}
				}
			});
		}

		// Fields are checked for emptiness untrimmed and then sent trimmed, together with the
		// sender's euid from the login record.
		Button btnSubmit = (Button) this.findViewById(R.id.submitBtn);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(ed1.getText().toString())) {
					showToastShort(ed1.getHint().toString());
				} else if (Utility.isNull(ed1_2.getText().toString())) {
					showToastShort(ed1_2.getHint().toString());
				} else if (Utility.isNull(ed2.getText().toString())) {
					showToastShort(ed2.getHint().toString());
				} else if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else {
					ServerUtil.PostHeaderTeacherBox(CommonSecondActivity.this, ed1.getText()
							.toString().trim(),
							ed1_2.getText().toString().trim(), ed2.getText()
									.toString().trim(), Utility.getLoginParserBean(
									CommonSecondActivity.this).getEuid(),
							new DataCallback<BaseParserBean>() {

								@Override
								public void processData(int statusCode,
										BaseParserBean paramObject, String arg2) {
									// Only a reply whose result is true counts as success; a
									// refusal shows the server's message and keeps the letter.
									if (paramObject != null) {
										if (paramObject.isResult()) {
											showToastShort("提交成功");
											setResult(RESULT_OK);
											back();
										} else {
											showToastShort(paramObject.getMsg());
										}
									} else {
										if (Utility.isNotNull(arg2)) {
											showToastShort("数据解析错误");
										} else {
											showToastShort(getResources()
													.getString(
															R.string.net_not_connect));
										}
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Read-only news detail for KEY_ID. The 14-digit creation time is shown as a date only; an
	 * approval flag of "1" shows the approved text, and any other value the not-approved text.
	 */
	@SuppressWarnings("unused")
	private void initOneWordDetailUI() {
		showBackBtn();
		showTitle("新闻详情", null);
		final TextView item_title = (TextView) this
				.findViewById(R.id.item_title);
		final TextView item_content = (TextView) this
				.findViewById(R.id.item_content);
		final TextView from_tv = (TextView) this.findViewById(R.id.from_tv);
		final TextView antor_tv = (TextView) this.findViewById(R.id.antor_tv);
		final TextView date_tv = (TextView) this.findViewById(R.id.date_tv);
		final TextView status_tv = (TextView) this.findViewById(R.id.status_tv);

		String id = this.getIntent().getStringExtra("KEY_ID");

		ServerUtil.getOneWordNewsDetail(this, id,
				new DataCallback<OneWordDetailParserBean>() {

					@Override
					public void processData(int statusCode,
							OneWordDetailParserBean paramObject, String arg2) {
						if (paramObject != null) {
							item_title.setText(paramObject.getAwn_Titile());
							item_content.setText(paramObject.getAwn_Content());
							from_tv.setText(paramObject.getAwn_InfoSource());
							antor_tv.setText(paramObject.getAwn_Author());
							long time = Utility.getDefineDateTime(paramObject
									.getAwn_CreateTime(), "yyyyMMddHHmmss");
							date_tv.setText(Utility.getDefineDateTime(time,
									"yyyy-MM-dd"));
							status_tv.setText(("1".equals(paramObject
									.getAwn_IsExamine()) ? "审核通过" : "未通过"));
						} else {
							if (Utility.isNotNull(arg2)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
	}

	/**
	 * Roll-call screen. The user types a class, picks a date and picks a section. Search stores a
	 * new KQBean and opens CommonThirdActivity on it, and Download fetches the class's students
	 * into the tb_kq_student table. Sections are fetched into resultnote once and reused on later
	 * taps.
	 */
	@SuppressWarnings("unused")
	private void initAttendenceSearchUI() {
		showBackBtn();
		showTitle("点名考勤", null);
		final EditText classEd = (EditText) this.findViewById(R.id.classId);
		final Button time_btn = (Button) this.findViewById(R.id.time_btn);
		final Button node_tv = (Button) this.findViewById(R.id.node_tv);
		final Button SearchBtn = (Button) this.findViewById(R.id.SearchBtn);
		Button downBtn = (Button) this.findViewById(R.id.downBtn);

		final CustomDialog customDialog = new CustomDialog(this);
		new ArrayList<>();

		List<ClassNoteParserBean.ClassNoteParserItemBean> resultnote = new ArrayList<ClassNoteParserBean.ClassNoteParserItemBean>();

		time_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimeDateListener("", new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Button tv = (Button) v;
						// Month and day are not zero-padded here; the text is parsed with
						// "yyyy年MM月dd日" and reformatted so that time becomes "yyyy-MM-dd".
						String newtime = year + "年" + (monthOfYear + 1) + "月"
								+ dayOfMonth + "日";
						tv.setText(newtime);

						long temptime = Utility.getDefineDateTime(newtime,
								"yyyy年MM月dd日");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");

					}

				});
			}
		});

		node_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// resultnote is empty only before the first successful fetch; once filled, taps
				// open the chooser straight away.
				if (resultnote.size() == 0) {
					ServerUtil
							.GetNoteDailyTimeInfo(
									CommonSecondActivity.this,
									new DataCallback<ClassNoteParserBean>() {

										@Override
										public void processData(
												int statusCode,
												ClassNoteParserBean paramObject,
												String arg2) {
											if (paramObject != null) {
												resultnote
														.addAll(paramObject
																.getResult());

												showAnimateDialog(customDialog);
											} else {
												if (Utility.isNotNull(arg2)) {
													showToastShort("数据解析错误");
												} else {
													showToastShort(getResources()
															.getString(
																	R.string.net_not_connect));
												}
											}

										}
									});
				} else {
					showAnimateDialog(customDialog);
				}

			}

			private void showAnimateDialog(final CustomDialog customDialog) {
				String time[] = new String[resultnote.size()];
				for (int i = 0; i < resultnote.size(); i++) {
					time[i] = resultnote.get(i).getDTI_Name();
				}

				customDialog.showOneAnimateChooseDialog(time,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The tag stores the 1-based section number (position + 1); a null
								// tag means no section was chosen, which Search and Download both
								// check.
								node_tv.setTag(which + 1);
								node_tv.setText(resultnote.get(which)
										.getDTI_Name());
							}
						}, true);
			}
		});

		// Search needs a class, a chosen section and a date, and reports the first one missing;
		// time is the activity field, null on this screen until the date picker sets it.
		SearchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Utility.isNull(classEd.getText().toString())) {
					showToastShort(classEd.getHint().toString());
				} else if (node_tv.getTag() == null) {
					showToastShort(node_tv.getText().toString());
				} else if (Utility.isNull(time)) {
					showToastShort(time_btn.getText().toString());
				} else {
					// The record gets a random UUID as its id, status "0", and the chosen
					// section's number and name; the same UUID is passed on as KEY_MESSAGE.
					KQBean item = new KQBean();
					item.setT_id(UUID.randomUUID().toString());
					item.setClassname(classEd.getText().toString());
					item.setClasstime(time);
					item.setClasssection(node_tv.getText().toString());
					item.setClasststatus("0");
					item.setSectionId(node_tv.getTag().toString());
					item.setClasscode(classEd.getText().toString());
					AssociateDBManager.getIntance(CommonSecondActivity.this).add(item, 7);
					startActivity(new Intent(CommonSecondActivity.this,
							CommonThirdActivity.class).putExtra("KEY_FROM", 33)
							.putExtra("KEY_VALUE", classEd.getText().toString())
							.putExtra("KEY_MESSAGE", item.getT_id()));
				}
			}
		});

		// Download needs a class and a section, but no date.
		downBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Handler is made on the main thread and the pool task only posts back to it,
				// so GetClassStudents is started on the main thread.
				final Handler handler = new Handler();
				if (Utility.isNull(classEd.getText().toString())) {
					showToastShort(classEd.getHint().toString());
				} else if (node_tv.getTag() == null) {
					showToastShort(node_tv.getText().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this, "数据加载中...");
					ThreadPoolManager.getInstance().addTask(new Runnable() {

						@Override
						public void run() {
							handler.post(new Runnable() {

								@Override
								public void run() {
									ServerUtil.GetClassStudents(CommonSecondActivity.this,
											classEd.getText().toString(),
											new DataCallback<ClassofStudentParserBean>() {

												@Override
												public void processData(
														int statusCode,
														ClassofStudentParserBean paramObject,
														String json) {
													Utility.dismissProgressDialog();
													if (paramObject != null) {

														if (paramObject
																.getResult() == null
																|| paramObject
																		.getResult()
																		.size() == 0) {
															showToastShort("亲，没有查到这个班级的学生！");
														} else {
															// A delete keyed by the class name runs before the
															// bulk insert of the new list.
															AssociateDBManager.getIntance(
																			CommonSecondActivity.this)
																	.delete(new String[] { classEd
																			.getText().toString() }, 6);
															ResourceManagerDBHelper db = new ResourceManagerDBHelper(
																	CommonSecondActivity.this, 7);
															// One ContentValues per student is built through
															// AssociateDBManager.getStudent, and all of them go
															// into tb_kq_student in one ManyDataInsert call.
															ContentValues[] values = new ContentValues[paramObject.getResult().size()];
															for (int i = 0; i < paramObject
																	.getResult().size(); i++) {
																StudentBean student = new StudentBean();
																student.setStudent_className(classEd
																		.getText()
																		.toString());
																student.setClasscode(classEd
																		.getText()
																		.toString());
																student.setStudentEuid(paramObject
																		.getResult()
																		.get(i)
																		.getSi_Euid());
																student.setStudentName(paramObject
																		.getResult()
																		.get(i)
																		.getSi_XM_CName());
																student.setStudentImg(paramObject
																		.getResult()
																		.get(i)
																		.getSi_ZP_Photo());
																values[i] = AssociateDBManager
																		.getIntance(
																				CommonSecondActivity.this)
																		.getStudent(
																				student);
															}

															db.ManyDataInsert(
																	values,
																	"tb_kq_student");
														}
													} else {
														if (Utility
																.isNotNull(json)) {
															showToastShort(json);
														} else {
															showToastShort(getResources()
																	.getString(
																			R.string.net_not_connect));
														}

													}
													Utility.dismissProgressDialog();
												}
											});

								}
							});
						}
					});

				}
			}
		});

	}

	/**
	 * Club detail for the given id. It loads the detail, with an empty euid when nobody is logged
	 * in, into the header and a SheTuanDetailFragment. Only for a logged-in user does it also ask
	 * whether the club is followed, to set the follow button.
	 */
	private void initSheTuanDeatilUI(String id) {
		final ImageView imageView = (ImageView) this.findViewById(R.id.item_img);
		final TextView item_title = (TextView) this.findViewById(R.id.item_title);
		final TextView item_gz = (TextView) this.findViewById(R.id.item_gz);
		final TextView item_see = (TextView) this.findViewById(R.id.item_see);
		final TextView mygz = (TextView) this.findViewById(R.id.mygz);

		mygz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a login, LoginActivity opens on request 40, and onActivityResult then
				// reruns this method with the stored id.
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					startActivityForResult(new Intent(CommonSecondActivity.this,
							LoginActivity.class), 40);
				} else {
					// The button text decides between follow and unfollow. On success the text and
					// colour flip, and the count kept as text in item_gz's tag moves by one; for
					// example, tag "12" becomes "13" after a follow. The new count is returned as
					// KEY_VALUE with RESULT_OK.
					if ("我要关注".equals(mygz.getText().toString().trim())) {
						ServerUtil.getSheTuanInfoAddGz(CommonSecondActivity.this, Utility
								.getLoginParserBean(CommonSecondActivity.this).getEuid(), id,
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										if (paramObject != null) {
											showToastShort(paramObject.getMessage());
											if (paramObject.isSuccess()) {
												mygz.setBackgroundColor(getResources().getColor(R.color.dark_gray));
												mygz.setText("我已关注");

												int gz_num = Integer.valueOf(item_gz.getTag().toString());
												item_gz.setText("关注：" + (gz_num + 1));
												item_gz.setTag(gz_num + 1 + "");

												Intent intent = new Intent();
												intent.putExtra("KEY_VALUE", gz_num + 1);

												setResult(RESULT_OK, intent);
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources().getString(R.string.net_not_connect));
											}
										}
									}
								});
					} else {
						ServerUtil.getSheTuanInfoDelGz(CommonSecondActivity.this, Utility
								.getLoginParserBean(CommonSecondActivity.this).getEuid(), id,
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										if (paramObject != null) {
											showToastShort(paramObject.getMessage());
											if (paramObject.isSuccess()) {
												mygz.setBackgroundColor(getResources().getColor(R.color.green));
												mygz.setText("我要关注");

												int gz_num = Integer.valueOf(item_gz.getTag().toString());
												item_gz.setText("关注：" + (gz_num - 1));
												item_gz.setTag(gz_num - 1 + "");

												Intent intent = new Intent();
												intent.putExtra("KEY_VALUE", gz_num - 1);

												setResult(RESULT_OK, intent);
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources().getString(R.string.net_not_connect));
											}
										}
									}
								});
					}
				}
			}
		});

		Utility.showProgressDialog(CommonSecondActivity.this, "加载中...");
		String euid = "";
		if (Utility.getLoginParserBean(CommonSecondActivity.this) != null) {
			euid = Utility.getLoginParserBean(this).getEuid();
		}
		ServerUtil.getSheTuanInfoDetail(CommonSecondActivity.this, id, euid,
				new DataCallback<SheTuanDetailParser>() {

					@Override
					public void processData(int statusCode,
							SheTuanDetailParser paramObject, String arg2) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							Utility.showImage(CommonSecondActivity.this, imageView, paramObject
									.getData().getFrame(), null, true, true,
									R.drawable.loadingimg,
									R.drawable.noimg);

							item_title.setText(paramObject.getData().getName());
							item_gz.setText("关注：" + paramObject.getData().getGz());
							item_gz.setTag(paramObject.getData().getGz());
							// The view count shown and tagged is the server's hit count plus one.
							item_see.setText("查看："
									+ ((Integer.valueOf(paramObject.getData().getHit())) + 1));
							item_see.setTag((Integer.valueOf(paramObject.getData().getHit())) + 1 + "");

							FragmentManager fragementManager = getSupportFragmentManager();
							FragmentTransaction transaction = fragementManager
									.beginTransaction();
							SheTuanDetailFragment scheduleFragment = new SheTuanDetailFragment(paramObject.getData().getContent(), paramObject.getData().getHdid(), paramObject.getData().getZxid());
							transaction.replace(R.id.myfragment, scheduleFragment);
							transaction.commit();

						} else {
							if (Utility.isNotNull(arg2)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
		if (Utility.getLoginParserBean(CommonSecondActivity.this) != null) {
			ServerUtil.getSheTuanInfoIsOrNotGz(CommonSecondActivity.this, Utility
					.getLoginParserBean(CommonSecondActivity.this).getEuid(), id,
					new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int statusCode,
								BaseParserBean paramObject, String arg2) {
							if (paramObject != null) {
								if (paramObject.isSuccess()) {
									mygz.setBackgroundColor(getResources()
											.getColor(R.color.dark_gray));
									mygz.setText("我已关注");
								} else {
									mygz.setBackgroundColor(getResources()
											.getColor(R.color.green));
									mygz.setText("我要关注");
								}
							} else {
								if (Utility.isNotNull(arg2)) {
									showToastShort("数据解析错误");
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}
						}
					});
		}
	}

	/**
	 * Lost-item detail for KEY_ID. A lost time of exactly 14 characters is shown as "yyyy-MM-dd
	 * HH:mm", and any other length is shown as received. A close flag of "1" selects the found
	 * status, and anything else the lost status.
	 */
	private void initLostInfoDetailUI() {
		showBackBtn();
		showTitle("遗失详情", null);
		String id = this.getIntent().getStringExtra("KEY_ID");
		TextView title_tv = (TextView) this.findViewById(R.id.item_title);
		TextView item_time = (TextView) this.findViewById(R.id.item_time);
		TextView item_status = (TextView) this.findViewById(R.id.item_status);
		TextView item_address = (TextView) this.findViewById(R.id.item_address);
		TextView detail_tv = (TextView) this.findViewById(R.id.detail_tv);
		final TextView connecttor = (TextView) this.findViewById(R.id.connecttor);
		final TextView tel = (TextView) this.findViewById(R.id.tel);
		TextView view1 = (TextView) this.findViewById(R.id.eatroom);

		tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the phone from connecttor's tag, which is set only when the detail reply
				// arrives.
				Utility.Call(CommonSecondActivity.this, connecttor.getTag().toString());
			}
		});

		ServerUtil.getLostInfoDetail(CommonSecondActivity.this, id,
				new DataCallback<LostInfoDetailParser>() {

					@Override
					public void processData(int statusCode,
							LostInfoDetailParser paramObject, String arg2) {
						if (paramObject != null) {
							title_tv.setText(paramObject.getLt_Title());

							if (paramObject.getLt_LostTime().length() == 14) {
								long time = Utility.getDefineDateTime(paramObject.getLt_LostTime(),
										"yyyyMMddHHmmss");
								String str_time = Utility.getDefineDateTime(time,
										"yyyy-MM-dd HH:mm");
								item_time.setText("遗失时间：" + str_time);
							} else {
								item_time.setText("遗失时间："
										+ paramObject.getLt_LostTime());
							}

							item_address.setText("遗失地点："
									+ paramObject.getLt_LostAddress());

							if ("1".equals(paramObject.getLt_IsClose())) {
								item_status.setText("已寻回");
								item_status.setBackgroundColor(getResources()
										.getColor(R.color.linecolor));
							} else {
								item_status.setText("遗失");
								item_status.setBackgroundColor(getResources()
										.getColor(R.color.green));
							}

							detail_tv.setText(paramObject.getLt_Content());
							connecttor.setText(paramObject.getLt_Contactor()
									+ "\n" + paramObject.getLt_Tel());
							connecttor.setTag(paramObject.getLt_Tel());
						} else {
							if (Utility.isNotNull(arg2)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
	}

	/**
	 * Found-item detail for KEY_ID, filled like the lost-item detail plus an image, a pick-up
	 * place and a claimed or unclaimed status from the close flag.
	 */
	private void initLostFoundDeatilUI() {
		showBackBtn();
		showTitle("招领详情", null);
		String id = this.getIntent().getStringExtra("KEY_ID");
		TextView title_tv = (TextView) this.findViewById(R.id.item_title);
		TextView item_time = (TextView) this.findViewById(R.id.item_time);
		TextView item_address = (TextView) this.findViewById(R.id.item_address);
		TextView detail_tv = (TextView) this.findViewById(R.id.detail_tv);
		final TextView status_tv = (TextView) this.findViewById(R.id.status_tv);
		TextView connecttor = (TextView) this.findViewById(R.id.connecttor);
		final TextView tel = (TextView) this.findViewById(R.id.tel);
		TextView view1 = (TextView) this.findViewById(R.id.address);
		TextView eatroom = (TextView) this.findViewById(R.id.eatroom);
		ImageView imageView = (ImageView) this.findViewById(R.id.img);

		tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.Call(CommonSecondActivity.this, connecttor.getTag().toString());
			}
		});

		ServerUtil.getLostFoundDetail(CommonSecondActivity.this, id,
				new DataCallback<LostFoundDetailParser>() {

					@Override
					public void processData(int statusCode,
							LostFoundDetailParser paramObject, String arg2) {
						if (paramObject != null) {
							Utility.showImage(CommonSecondActivity.this, imageView, paramObject.getLp_Images(), null, false, true,
									R.drawable.loadingimg, R.drawable.noimg_banner);

							title_tv.setText(paramObject.getLp_Title());

							if (paramObject.getLp_FindTime().length() == 14) {
								long time = Utility.getDefineDateTime(paramObject.getLp_FindTime(), "yyyyMMddHHmmss");
								String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm");
								item_time.setText("发现时间：" + str_time);
							} else {
								item_time.setText("发现时间："
										+ paramObject.getLp_FindTime());
							}

							item_address.setText("发现地点："
									+ paramObject.getLp_FindAddress());

							detail_tv.setText(paramObject.getLp_Content());
							eatroom.setText(paramObject.getLp_MeetAddress());

							if ("1".equals(paramObject.getLp_IsClose())) {
								status_tv.setText("已领");
								status_tv.setBackgroundColor(getResources()
										.getColor(R.color.green));
							} else {
								status_tv.setText("待领");
								status_tv.setBackgroundColor(getResources()
										.getColor(R.color.orange));
							}

							connecttor.setText(paramObject.getLp_Contactor()
									+ "\n" + paramObject.getLp_Tel());
							connecttor.setTag(paramObject.getLp_Tel());
						} else {
							if (Utility.isNotNull(arg2)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});

	}

	/**
	 * News item form. With from 35 it creates a new item; with from 50 it loads the item named by
	 * KEY_ID into the fields, and submit updates it. Both paths check all four fields and treat
	 * errorCode "0" as success, and neither leaves the screen afterwards.
	 */
	private void initSendOneWord_NewUI() {
		showBackBtn();
		showTitle("一句话新闻", null);
		final EditText titleed = (EditText) this.findViewById(R.id.title_ed);
		final EditText content_ed = (EditText) this
				.findViewById(R.id.content_ed);
		final EditText from_ed = (EditText) this.findViewById(R.id.from_ed);
		final EditText antor_ed = (EditText) this.findViewById(R.id.antor_ed);
		Button submit = (Button) this.findViewById(R.id.submitBtn);
		if (from == 50) {
			id = this.getIntent().getStringExtra("KEY_ID");
			ServerUtil.getOneWordNewsDetail(CommonSecondActivity.this, id,
					new DataCallback<OneWordDetailParserBean>() {

						@Override
						public void processData(int statusCode,
								OneWordDetailParserBean paramObject, String arg2) {
							if (paramObject != null) {
								titleed.setText(paramObject.getAwn_Titile());
								content_ed.setText(paramObject.getAwn_Content());
								from_ed.setText(paramObject.getAwn_InfoSource());
								antor_ed.setText(paramObject.getAwn_Author());
							} else {
								if (Utility.isNotNull(arg2)) {
									showToastShort("数据解析错误");
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}
						}
					});
		}

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(titleed.getText().toString())) {
					showToastShort(titleed.getHint().toString());
				} else if (Utility.isNull(content_ed.getText().toString())) {
					showToastShort(content_ed.getHint().toString());
				} else if (Utility.isNull(from_ed.getText().toString())) {
					showToastShort(from_ed.getHint().toString());
				} else if (Utility.isNull(antor_ed.getText().toString())) {
					showToastShort(antor_ed.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this, "提交中");
					if (from == 35) {
						// A new item carries the author's euid and power from the login record;
						// the author text is passed before the source text.
						ServerUtil.AwordNewsAddOneWordNews(
						CommonSecondActivity.this,
								Utility.getLoginParserBean(CommonSecondActivity.this).getEuid(),
								Utility.getLoginParserBean(CommonSecondActivity.this).getPower(),
								titleed.getText().toString().trim(), content_ed
										.getText().toString().trim(), antor_ed
										.getText().toString().trim(), from_ed
										.getText().toString().trim(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("发布成功！");
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					} else {
						// An update sends the stored id and the editor's name; the source text is
						// sent untrimmed.
						ServerUtil.getUpdateOneWordNews(CommonSecondActivity.this, id,
								titleed.getText().toString().trim(), content_ed
										.getText().toString().trim(), antor_ed
										.getText().toString().trim(), from_ed
										.getText().toString(), Utility.getLoginParserBean(
										CommonSecondActivity.this).getUserName(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("更新成功！");
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}

				}

			}
		});

	}

	/**
	 * Lost-item form. The picked lost time goes into the field's tag as 14 digits and is sent from
	 * there. Submit checks login and every field, then posts with the literal text "null" as the
	 * third argument, the same value the found-item form sends without an image. Success,
	 * signalled by errorCode "0", returns RESULT_OK and leaves.
	 */
	private void initSchoolLOST_INFOUI() {
		showBackBtn();
		showTitle("发布遗失信息", null);

		final EditText title_ed = (EditText) this.findViewById(R.id.title_ed);
		final EditText intruduce_ed = (EditText) this.findViewById(R.id.intruduce_ed);
		final TextView selected_type_tv = (TextView) this.findViewById(R.id.selected_type_tv);
		final EditText address_ed = (EditText) this.findViewById(R.id.address_ed);
		final EditText myName_ed = (EditText) this.findViewById(R.id.myName_ed);
		final EditText mytel_ed = (EditText) this.findViewById(R.id.mytel_ed);
		Button submitBtn = (Button) this.findViewById(R.id.submitBtn);

		selected_type_tv.setTag("");

		selected_type_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd HH:mm");
						tv.setText(time);
						tv.setTag(Utility.getDefineDateTime(temptime, "yyyyMMddHHmmss"));
					}

					@Override
					public void fail() {
					}
				});

			}
		});

		// The contact name defaults to the logged-in user's name and stays editable.
		myName_ed.setText(Utility.getLoginParserBean(CommonSecondActivity.this).getUserName());

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(title_ed.getText().toString().trim())) {
					showToastShort(title_ed.getHint().toString());
				} else if (Utility.isNull(intruduce_ed.getText().toString().trim())) {
					showToastShort(intruduce_ed.getHint().toString());
				} else if (Utility.isNull(selected_type_tv.getTag().toString().trim())) {
					showToastShort(selected_type_tv.getHint().toString());
				} else if (Utility.isNull(address_ed.getText().toString().trim())) {
					showToastShort(address_ed.getHint().toString());
				} else if (Utility.isNull(myName_ed.getText().toString().trim())) {
					showToastShort(myName_ed.getHint().toString());
				} else if (Utility.isNull(mytel_ed.getText().toString().trim())) {
					showToastShort(mytel_ed.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this, "遗失信息发布中...");

					ServerUtil.postLostInfo(CommonSecondActivity.this, title_ed
							.getText().toString().trim(), intruduce_ed.getText()
							.toString().trim(), "null", mytel_ed.getText()
							.toString().trim(), myName_ed.getText().toString()
							.trim(), Utility.getLoginParserBean(
							CommonSecondActivity.this).getEuid(), address_ed.getText()
							.toString(), selected_type_tv.getTag().toString()
							.trim(), new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int statusCode,
								BaseParserBean paramObject, String arg2) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								if ("0".equals(paramObject.getErrorCode())) {
									showToastShort("发布成功！");
									setResult(RESULT_OK);
									back();
								} else {
									showToastShort(paramObject.getErrorMsg());
								}
							} else {
								if (Utility.isNotNull(arg2)) {
									showToastShort("数据解析错误");
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}

						}
					});
				}
			}
		});

	}

	/**
	 * Found-item form with an optional photo taken by camera or picked from the gallery.
	 * onActivityResult saves a scaled copy and puts its file name in img's tag. Submit uploads
	 * that file first and uses the upload reply's message as the image reference; without a photo
	 * it posts directly with "null".
	 */
	private void initSchoolLOST_FOUNDUI() {
		showBackBtn();
		showTitle("发布招领信息", null);

		final EditText title_ed = (EditText) this.findViewById(R.id.title_ed);
		final EditText intruduce_ed = (EditText) this.findViewById(R.id.intruduce_ed);
		final TextView selected_type_tv = (TextView) this
				.findViewById(R.id.selected_type_tv);
		final EditText findaddress_ed = (EditText) this.findViewById(R.id.findaddress_ed);
		final EditText meetaddress_ed = (EditText) this.findViewById(R.id.meetaddress_ed);
		final EditText myName_ed = (EditText) this.findViewById(R.id.myName_ed);
		final EditText mytel_ed = (EditText) this.findViewById(R.id.mytel_ed);

		RelativeLayout upload_lay = (RelativeLayout) this.findViewById(R.id.upload_lay);
		final ImageView img = (ImageView) this.findViewById(R.id.img);

		// Empty tags mean no photo and no time yet; submit checks both tags.
		img.setTag("");
		selected_type_tv.setTag("");

		Button submitBtn = (Button) this.findViewById(R.id.submitBtn);

		final CustomDialog customDialog = new CustomDialog(this);
		upload_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.showOneAnimateChooseDialog(new String[] { "拍照",
						"相册" }, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// Camera path: the capture is written to image.jpg in the external
							// storage root, which request 0 in onActivityResult reads back.
							Intent openCameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							Uri imageUri = Uri
									.fromFile(new File(Environment
											.getExternalStorageDirectory(),
											"image.jpg"));
							openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									imageUri);
							startActivityForResult(openCameraIntent, 0);
							break;
						// Gallery path: request 1 returns a content URI, which onActivityResult
						// decodes.
						case 1:
							Intent openAlbumIntent = new Intent(
									Intent.ACTION_GET_CONTENT);
							openAlbumIntent.setType("image/*");
							startActivityForResult(openAlbumIntent, 1);
							break;
						}
					}
				}, true);

			}
		});
		selected_type_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				showTimeAndDateListener(time, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(
								String.valueOf(obj), "yyyyMMddHHmmss");
						time = Utility.getDefineDateTime(temptime,
								"yyyy-MM-dd HH:mm");
						tv.setText(time);
						tv.setTag(Utility.getDefineDateTime(temptime,
								"yyyyMMddHHmmss"));
					}

					@Override
					public void fail() {

					}
				});

			}
		});

		myName_ed.setText(Utility.getLoginParserBean(this).getUserName());

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(title_ed.getText().toString().trim())) {
					showToastShort(title_ed.getHint().toString());
				} else if (Utility.isNull(intruduce_ed.getText().toString()
						.trim())) {
					showToastShort(intruduce_ed.getHint().toString());
				} else if (Utility.isNull(selected_type_tv.getTag().toString()
						.trim())) {
					showToastShort(selected_type_tv.getHint().toString());
				} else if (Utility.isNull(findaddress_ed.getText().toString()
						.trim())) {
					showToastShort(findaddress_ed.getHint().toString());
				} else if (Utility.isNull(meetaddress_ed.getText().toString()
						.trim())) {
					showToastShort(meetaddress_ed.getHint().toString());
				} else if (Utility.isNull(myName_ed.getText().toString().trim())) {
					showToastShort(myName_ed.getHint().toString());
				} else if (Utility.isNull(mytel_ed.getText().toString().trim())) {
					showToastShort(mytel_ed.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonSecondActivity.this, "信息发布中...");
					uploadData();
				}
			}

			private void uploadData() {
				// A non-empty img tag means a photo was saved; it is uploaded to "LostProperty"
				// first, and the found-item post is sent only after the upload reply arrives.
				if (Utility.isNotNull(img.getTag().toString())) {
					if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
						showToastShort("请重新登录！");
					} else {
						ServerUtil.PostImgeUpload(CommonSecondActivity.this, "LostProperty",
								new String[] { img.getTag().toString() },
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											final BaseParserBean paramObject,
											String json) {
										// The upload reply's getMsg is passed as the image value;
										// a failed upload dismisses the dialog and posts nothing.
										if (paramObject != null) {
											ServerUtil.postLostfound(CommonSecondActivity.this, title_ed
													.getText().toString().trim(),
													intruduce_ed.getText()
															.toString().trim(),
													paramObject.getMsg(),
													mytel_ed.getText()
															.toString().trim(),
													myName_ed.getText()
															.toString().trim(),
													Utility.getLoginParserBean(
															CommonSecondActivity.this)
															.getEuid(),
													meetaddress_ed.getText()
															.toString(),
													findaddress_ed.getText()
															.toString(),
													selected_type_tv.getTag()
															.toString().trim(),
													new DataCallback<BaseParserBean>() {

														@Override
														public void processData(
																int statusCode,
																BaseParserBean paramObject,
																String arg2) {
															Utility.dismissProgressDialog();
															if (paramObject != null) {
																if ("0".equals(paramObject
																		.getErrorCode())) {
																	showToastShort("提交成功！");
																	setResult(RESULT_OK);
																	back();
																} else {
																	showToastShort(paramObject
																			.getErrorMsg());
																}
															} else {
																if (Utility
																		.isNotNull(arg2)) {
																	showToastShort("数据解析错误");
																} else {
																	showToastShort(getResources()
																			.getString(
																					R.string.net_not_connect));
																}
															}

														}
													});

										} else {
											Utility.dismissProgressDialog();
											if (Utility.isNotNull(json)) {
												showToastShort(json);
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}
									}
								});
					}
				} else {
					if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
						showToastShort("请重新登录！");
					} else {
						ServerUtil.postLostfound(CommonSecondActivity.this, title_ed
								.getText().toString().trim(), intruduce_ed
								.getText().toString().trim(), "null", mytel_ed
								.getText().toString().trim(), myName_ed
								.getText().toString().trim(),
								Utility.getLoginParserBean(
										CommonSecondActivity.this).getEuid(),
								meetaddress_ed.getText().toString(),
								findaddress_ed.getText().toString(),
								selected_type_tv.getTag().toString().trim(),
								new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,
											BaseParserBean paramObject,
											String arg2) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											if ("0".equals(paramObject
													.getErrorCode())) {
												showToastShort("提交成功！");
												setResult(RESULT_OK);
												back();
											} else {
												showToastShort(paramObject
														.getErrorMsg());
											}
										} else {
											if (Utility.isNotNull(arg2)) {
												showToastShort("数据解析错误");
											} else {
												showToastShort(getResources()
														.getString(
																R.string.net_not_connect));
											}
										}

									}
								});
					}
				}
			}
		});

	}

	/**
	 * Product detail for KEY_ID; from 65 sends 0 and other values send 1 as the second request
	 * argument. The reply fills the views, keeps the seller phone in phoneNum for the call and
	 * message buttons, and puts the chat id in QQ_tv's tag.
	 */
	private void initSchoolFactoryDetailUI() {
		showBackBtn();
		showTitle("商品详情", null);
		String id = this.getIntent().getStringExtra("KEY_ID");
		TextView title_tv = (TextView) this.findViewById(R.id.item_title);
		TextView item_nowprice = (TextView) this.findViewById(R.id.item_nowprice);
		TextView item_preprice = (TextView) this.findViewById(R.id.item_preprice);
		TextView item_time = (TextView) this.findViewById(R.id.item_time);
		TextView item_sees = (TextView) this.findViewById(R.id.item_sees);
		TextView detail_tv = (TextView) this.findViewById(R.id.detail_tv);
		final TextView seller = (TextView) this.findViewById(R.id.seller);
		final TextView tel = (TextView) this.findViewById(R.id.tel);
		TextView msg = (TextView) this.findViewById(R.id.msg);
		TextView QQ_tv = (TextView) this.findViewById(R.id.QQ_tv);

		final ImageView imageview = (ImageView) this.findViewById(R.id.img);

		tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.Call(CommonSecondActivity.this, phoneNum);
			}
		});

		msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.senMsg(CommonSecondActivity.this, phoneNum, "");
			}
		});
		QQ_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty chat id shows a toast; otherwise a chat URI built from the id is opened
				// with ACTION_VIEW.
				if (Utility.isNotNull(v.getTag().toString())) {
					String url = "mqqwpa://im/chat?chat_type=wpa&uin="
							+ v.getTag().toString();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				} else {
					showToastShort("用户没有QQ，请用其他方式联系！");
				}
			}
		});

		Utility.showProgressDialog(CommonSecondActivity.this, "加载中...");
		ServerUtil.GetSchoolFactoryDetail(CommonSecondActivity.this, id, from == 65 ? 0
				: 1, new DataCallback<ProductDetailParser>() {

			@Override
			public void processData(int statusCode,
					ProductDetailParser paramObject, String arg2) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					Utility.showImage(CommonSecondActivity.this, imageview, paramObject.getFmi_image(), null, false, true, R.drawable.loadingimg, R.drawable.noimg_banner);
					title_tv.setText(paramObject.getFmi_Title());
					item_nowprice.setText("￥" + paramObject.getFmi_price());
					item_preprice.setText("买入价格：￥"
							+ paramObject.getFmi_OriginalCost());
					
					// The post's age is the current time minus the creation time parsed from 14
					// digits, in milliseconds, formatted by Utility.calcateTime.
					item_time.setText("发布时间："
							+ Utility.calcateTime(System.currentTimeMillis()
									- Utility.getDefineDateTime(paramObject
											.getFmi_Createtime(),
											"yyyyMMddHHmmss")));
					
					item_sees.setText("已浏览次数："
							+ paramObject.getFmi_ViewNum());
					detail_tv.setText(paramObject.getFmi_Content());
					seller.setText(paramObject.getFmi_Creater() + "\n"
							+ paramObject.getFmi_Tel());
					QQ_tv.setTag(paramObject.getFmi_QQ());

					phoneNum = paramObject.getFmi_Tel();
				} else {
					if (Utility.isNotNull(arg2)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(
								R.string.net_not_connect));
					}
				}
			}
		});
	}
	
	/**
	 * Builds an image pager with a single page showing imgurl and a "position/count" counter.
	 */
	@SuppressLint("InflateParams")
	@SuppressWarnings({ "unused", "deprecation" })
	private void initPagerUp(String imgurl) {
		ViewPager mPagerUp = (ViewPager) this.findViewById(R.id.pagerimg);
		final TextView groupup_tv = (TextView) this.findViewById(R.id.groupup_tv);
		ImageView[] img = new ImageView[1];

		for (int i = 0; i < img.length; i++) {
			ImageView imageView = new ImageView(this);
			img[i] = imageView;
			img[i].setImageResource(R.drawable.loadingimg);
			img[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			Utility.showImage(this, img[i],
					imgurl, null, true, true, R.drawable.loadingimg,
					R.drawable.noimg_banner);

		}
		
		groupup_tv.setText("1/" + img.length);
		
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this, img);
		mPagerUp.setAdapter(myPagerAdapter);
		mPagerUp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// The counter is 1-based and wraps: with 3 images, index 2 gives 3 % 3 = 0, shown
				// as 3, and index 3 gives 4 % 3 = 1. With one image it always shows 1/1. The value
				// also lands in currentindex.
				currentindex = (arg0 + 1) % img.length == 0 ? img.length
						: (arg0 + 1) % img.length;
				groupup_tv.setText(currentindex + "/" + img.length);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Leave request form. Name and euid come from the login record, the type from a chooser filled
	 * by initLeaveType, and start and end keep their picked values as 14 digits in their tags.
	 * Submit validates, builds a JSON object of the request and posts it with AddLeaves.
	 */
	private void initSchoolSendLeaveUI() {
		showBackBtn();
		showTitle("我要请假", null);

		TextView name_tv = (TextView) this.findViewById(R.id.name_tv);
		TextView euid_tv = (TextView) this.findViewById(R.id.euid_tv);
		final TextView seclecte_type_tv = (TextView) this.findViewById(R.id.seclecte_type_tv);
		final TextView start_date = (TextView) this.findViewById(R.id.start_date);
		final TextView end_date = (TextView) this.findViewById(R.id.end_date);
		Button LeaveBtn = (Button) this.findViewById(R.id.LeaveBtn);
		final EditText check_ed = (EditText) this.findViewById(R.id.check_ed);

		if (Utility.getLoginParserBean(this) != null) {
			name_tv.setText(Utility.getLoginParserBean(CommonSecondActivity.this).getUserName());
			euid_tv.setText(Utility.getLoginParserBean(CommonSecondActivity.this).getEuid());
		}

		final CustomDialog customDialog = new CustomDialog(this);
		seclecte_type_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same chooser pattern as the class-change form: array and this view's tag are
				// filled together by initLeaveType, and which indexes both.
				if (array != null && array.length > 0) {
					customDialog.showOneAnimateChooseDialog(array,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									final LeaveTypeParserBean paramObject = (LeaveTypeParserBean) seclecte_type_tv.getTag();
									LI_Type = paramObject.getMsg().get(which).getLIT_Code();
									seclecte_type_tv.setText(paramObject.getMsg().get(which).getLIT_Name());
								}
							}, true);
				} else {
					initLeaveType(customDialog);
				}
			}
		});

		start_date.setTag("");

		start_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView textView = (TextView) v;
				showTimeAndDateListener(textView.getText().toString(), new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						TextView tv = (TextView) v;
						tv.setText(Utility.getDefineDateTime(Utility.getDefineDateTime(String.valueOf(obj.toString()), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm"));
						// The tag keeps the picker's raw "yyyyMMddHHmmss" text and the display
						// shows "yyyy-MM-dd HH:mm"; submit reads the tags.
						tv.setTag(String.valueOf(obj.toString()));
					}

					@Override
					public void fail() {

					}
				});
			}
		});

		end_date.setTag("");

		end_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView textView = (TextView) v;
				showTimeAndDateListener(textView.getText().toString(), new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						TextView tv = (TextView) v;
						tv.setText(Utility.getDefineDateTime(Utility.getDefineDateTime(String.valueOf(obj.toString()), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm"));
						tv.setTag(String.valueOf(obj.toString()));
					}

					@Override
					public void fail() {
					}
				});
			}
		});

		LeaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonSecondActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(start_date.getTag().toString())) {
					showToastShort("请输入开始时间");
				} else if (Utility.isNull(end_date.getTag().toString())) {
					showToastShort("请输入结束时间");
				} else if (Utility.isNull(LI_Type)) {
					showToastShort("请输入请假类型");
				} else if (Utility.isNull(check_ed.getText().toString().trim())) {
					showToastShort("请输入请假理由");
				} else if (end_date.getTag().toString().compareTo(start_date.getTag().toString()) < 0) {
					showToastShort("亲，结束时间应大于开始时间，请修改！");
				} else {
					// The map lists every field of the leave record, with an empty LI_ID and the
					// current time as 14 digits in LI_CreateTime; the JSON text goes to AddLeaves
					// as one string argument.
					LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
					map.put("LI_ID", "");
					map.put("LI_Euid", euid_tv.getText().toString());
					map.put("LI_Creater", name_tv.getText().toString());
					map.put("LI_CreateTime", Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss"));
					map.put("LI_StartTime", start_date.getTag().toString());
					map.put("LI_EndTime", end_date.getTag().toString());
					map.put("LI_Type", LI_Type);
					map.put("LI_State", 1);
					map.put("LI_Reason", check_ed.getText().toString().trim());
					map.put("LI_IsDelete", 0);

					JSONObject json = new JSONObject(map);
					String requestJson = json.toString();
					Utility.showProgressDialog(CommonSecondActivity.this, "正在发布中");
					ServerUtil.AddLeaves(CommonSecondActivity.this, requestJson,
							new DataCallback<BaseParserBean>() {

								@Override
								public void processData(int statusCode,
										BaseParserBean paramObject, String arg2) {
									Utility.dismissProgressDialog();
									if (paramObject != null) {
										showToastShort(paramObject.getMsg());

										// The server message is shown either way; only a true
										// result returns RESULT_OK and leaves.
										if (paramObject.isResult()) {
											setResult(RESULT_OK);
											back();
										}

									} else {
										if (Utility.isNotNull(arg2)) {
											showToastShort("数据解析错误");
										} else {
											showToastShort(getResources().getString(R.string.net_not_connect));
										}
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Fetches leave types. On a reply with a list, it stores the bean in the type view's tag,
	 * copies the names into array in the same order and opens the chooser, whose pick sets LI_Type
	 * to the entry's code. A null list opens nothing.
	 */
	private void initLeaveType(final CustomDialog customDialog) {
		final TextView seclecte_type_tv = (TextView) this.findViewById(R.id.seclecte_type_tv);

		Utility.showProgressDialog(CommonSecondActivity.this, "请稍后...");
		ServerUtil.GetLeavesType(CommonSecondActivity.this, new DataCallback<LeaveTypeParserBean>() {

			@Override
			public void processData(int statusCode,
					final LeaveTypeParserBean paramObject, String json) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					if (paramObject.getMsg() != null) {
						seclecte_type_tv.setTag(paramObject);

						array = new String[paramObject.getMsg().size()];

						for (int i = 0; i < array.length; i++) {
							array[i] = paramObject.getMsg().get(i).getLIT_Name();
						}

						customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										LI_Type = paramObject.getMsg().get(which).getLIT_Code();
										seclecte_type_tv.setText(paramObject.getMsg().get(which).getLIT_Name());
									}
								}, true);
					}
				} else {
					if (Utility.isNotNull(json)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}
		});
	}

	
	/**
	 * Article screen. The WebView opens KEY_URL, and getDianzunNums fills the like count and puts
	 * the previous and next article ids in the tags of bottom_lay's children 0 and 2. Tapping
	 * either loads that article, moves pick_tv's tag to its id and refreshes the bar. list holds
	 * the ids liked on this screen, so a second like for the same id is refused without a request.
	 */
	private void initSchoolNewsDetailUI() {
		showBackBtn();
		showTitle("详情", null);
		String url = this.getIntent().getStringExtra("KEY_URL");
		final List<String> list = new ArrayList<String>();
		final String id = this.getIntent().getStringExtra("KEY_ID");
		WebView webView = (WebView) this.findViewById(R.id.webview);
		final LinearLayout lay = (LinearLayout) this
				.findViewById(R.id.bottom_lay);
		final TextView pick_tv = (TextView) this.findViewById(R.id.pick_zan_tv);
		lay.setVisibility(View.VISIBLE);
		pick_tv.setVisibility(View.VISIBLE);

		final WebSettings webSettings = webView.getSettings();
		// JavaScript is on; saved passwords, saved form data and zoom are off.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
	
		lay.getChildAt(0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// pick_tv's tag must change before getDianzunNums runs, because it reads the
				// article id from that tag.
				pick_tv.setTag(v.getTag().toString());
				webView.loadUrl("http://www.school.example/wap/show.php?id="
						+ v.getTag().toString());
				getDianzunNums(lay.getChildAt(0), pick_tv, lay.getChildAt(2));
			}
		});

		lay.getChildAt(2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pick_tv.setTag(v.getTag().toString());
				webView.loadUrl("http://www.school.example/wap/show.php?id="
						+ v.getTag().toString());
				getDianzunNums(lay.getChildAt(0), pick_tv, lay.getChildAt(2));
			}
		});

		pick_tv.setTag(id);
		pick_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only ids not yet in list are sent; the id is added after a successful reply, and
				// the reply's count replaces the shown one.
				if (!list.contains(v.getTag().toString())) {
					ServerUtil.PickZanArticle(CommonSecondActivity.this, v
							.getTag().toString(),
							new DataCallback<DianZanParserBean>() {

								@Override
								public void processData(int statusCode,
										DianZanParserBean paramObject,
										String json) {
									if (paramObject != null) {
										showToastShort("亲，我们已收到您的赞！");
										pick_tv.setText(paramObject.getData()
												.getDigg());
										list.add(v.getTag().toString());
									} else {
										if (Utility.isNotNull(json)) {
											showToastShort("数据解析错误");
										} else {
											showToastShort(getResources()
													.getString(
															R.string.net_not_connect));
										}
									}
								}
							});
				} else {
					showToastShort("亲 ，您已点过赞了");
				}

			}
		});

		// Each page start dismisses any open progress dialog before showing a new one, so moving
		// to the previous or next article keeps a single dialog; page finish dismisses it.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Utility.dismissProgressDialog();
				Utility.showProgressDialog(CommonSecondActivity.this, "加载中...");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Utility.dismissProgressDialog();
				super.onPageFinished(view, url);
			}

		});

		webView.loadUrl(url);

		getDianzunNums(lay.getChildAt(0), pick_tv, lay.getChildAt(2));
	}

	/**
	 * Asks for the like count and neighbours of the article id in mid's tag. An empty prev or next
	 * id makes that button INVISIBLE, which keeps its space so the bar does not shift; the ids go
	 * into the buttons' tags for their click listeners.
	 */
	private void getDianzunNums(final View left, final TextView mid,
			final View right) {
		ServerUtil.getZanNums(CommonSecondActivity.this, mid.getTag().toString(),
				new DataCallback<ZanNumsParserBean>() {

					@Override
					public void processData(int statusCode,
							ZanNumsParserBean paramObject, String json) {
						if (paramObject != null) {
							if (Utility.isNull(paramObject.getData().getPrev())) {
								left.setVisibility(View.INVISIBLE);
							} else {
								left.setVisibility(View.VISIBLE);
							}

							if (Utility.isNull(paramObject.getData().getNext())) {
								right.setVisibility(View.INVISIBLE);
							} else {
								right.setVisibility(View.VISIBLE);
							}

							left.setTag(paramObject.getData().getPrev());
							right.setTag(paramObject.getData().getNext());
							mid.setText(paramObject.getData().getDigg());
						} else {
							if (Utility.isNotNull(json)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}
				});
	}

	/**
	 * Only RESULT_OK results are handled. Requests 0 and 1 come from the found-item photo chooser,
	 * 30 stores a bitmap from a "data" extra, 40 follows a login started on the club screen, and
	 * 83 returns a push recipient. The superclass receives every result at the end.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				ImageView img = (ImageView) this.findViewById(R.id.img);
				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/image.jpg");
				// Scales to a fifth of each side, so 2000x1500 becomes 400x300, and recycles the
				// full image once the copy exists. The copy is saved under a yyyyMMddHHmmss file
				// name, and that name in img's tag is what the found-item submit uploads.
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,bitmap.getWidth() / 5, bitmap.getHeight() / 5);
				bitmap.recycle();
				img.setImageBitmap(newBitmap);
				
				String filename = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss")+".jpg";
				ImageUtil.storeInSD(newBitmap, filename);
				img.setTag(filename);
				break;
			case 1:
				ImageView imghead = (ImageView) this.findViewById(R.id.img);

				ContentResolver resolver = getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data.getData();
				try {
					// 使用ContentProvider通过URI获取原始图片
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					// A null decode leaves the image and its tag as they were.
					if (photo != null) {
						// 先缩小原图显示，然后释放原始Bitmap占用的内存
						Bitmap smallBitmap = ImageTools.zoomBitmap(photo,
								photo.getWidth() / 5, photo.getHeight() / 5);
						photo.recycle();

						imghead.setImageBitmap(smallBitmap);
						String filename2 = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss")+".jpg";
						ImageUtil.storeInSD(smallBitmap, filename2);
						imghead.setTag(filename2);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			}

		}

		// This chain runs after the switch and independently of it; request 30 saves the returned
		// bitmap and tags it like the camera path, but without scaling.
		if (requestCode == 30 && resultCode == RESULT_OK) {
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
			ImageView img = (ImageView) this.findViewById(R.id.img);
			String filename = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss")+".jpg";
			ImageUtil.storeInSD(bitmap, filename);
			img.setTag(filename);
			img.setImageBitmap(bitmap);
		}else if(requestCode == 40 && resultCode == RESULT_OK){
			initSheTuanDeatilUI(id);
		} else if (requestCode == 83 && resultCode == RESULT_OK) {
			// The picker returns the display name in result1 and the id in result2; the id is kept
			// for submit, and the name is shown in the recipient field.
			String username = data.getExtras().getString("result1");
			user_id = data.getExtras().getString("result2");
			final TextView push_num = (TextView) this.findViewById(R.id.ed3);
			push_num.setText(username);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the title and back button are set; the rest comes from the layout.
	 */
	private void initScheduleResultUI() {
		showTitle("查询结果", null);
		showBackBtn();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Reports the pause to JPushInterface before the superclass call; onResume mirrors this with
	 * JPushInterface.onResume.
	 */
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		Log.i("ac", "执行onPause()");
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		Log.i("ac", "执行onResume()");
		super.onResume();
	}

	@Override
	protected void onStop() {

		Log.i("ac", "执行onStop()");
		super.onStop();
	}

	@Override
	protected void onRestart() {
		Log.i("ac", "执行onRestart()");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		Log.i("ac", "执行onStart()");
		super.onStart();
	}

	/**
	 * Fragment that gets the first chance at back presses; set through setSelectedFragment and may
	 * stay null.
	 */
	private BackHandledFragment mBackHandedFragment;

	/**
	 * BackHandledInterface callback; each call replaces the previously registered fragment.
	 */
	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}

	/**
	 * Success paths and the door-search back button call this, so they follow onBackPressed: with
	 * one or no back-stack entries the activity finishes, and with more the top entry is popped
	 * instead.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void back() {
		onBackPressed();
	}

	/**
	 * A registered fragment that returns true consumes the press. Otherwise one or no entries
	 * finish the activity. In this class only door search adds back-stack entries, with the state
	 * fragment "second" above the summary "first", so a pop also clears newsFragment, resets the
	 * title and reloads the counts.
	 */
	@Override
	public void onBackPressed() {
		if (mBackHandedFragment == null
				|| !mBackHandedFragment.onBackPressed()) {
			if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
				finish();
			} else {
				getSupportFragmentManager().popBackStack();
				newsFragment = null;
				showTitle("考勤系统", null);
				refreshBootomlay(true);
			}
		}
	}
}
