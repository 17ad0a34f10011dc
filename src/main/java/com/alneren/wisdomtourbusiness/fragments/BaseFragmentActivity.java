/*
 * Abstract base activity for the app's screens. onCreate removes the window title, builds a
 * ServerDataManager wired to this activity's progress dialog and to a no-network dialog, then
 * calls the subclass hooks initView and then initData. The remaining helpers look up fixed ids in
 * the subclass layout (title text, back button, right-hand buttons, month or day arrows), bind
 * listeners to them, and open date, month and date-time pickers that report their text through
 * DataBack. One progress dialog is created lazily and reused. onDestroy dismisses it and recycles
 * any bitmap a subclass stored.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 
 * 基类，所有Activity均需继承此类
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Pads integers to at least two digits, e.g. 3 becomes "03" and 12 stays "12"; it builds the
	 * month, day, hour and minute text below.
	 */
	protected final DecimalFormat df = new DecimalFormat("00");

	// 声明数据管理类
	public ServerDataManager serverDataManager;
	/**
	 * Tag passed to LogTool.e by the catch blocks in this class.
	 */
	protected String TAG = "Debug";

	protected boolean flag = false;
	/** 显示选择框 ；拍照、相册等对话框*/
	protected PopupWindow popupWindow;
	/** 拍照的request_code*/
	protected static final int TAKE_PICTURE = 0x000000;
	/** 选中照片的request_code*/
	protected static final int CHOOSE_PICTURE = 0x000001;
	/** 选中文件的request_code*/
	protected static final int CHOOSE_FILE = 0x000002;
	protected String[] array;
	protected int from;
	protected ViewPager mPager;// 页卡内容

	
	/**
	 * Recycled in onDestroy, so a subclass must not draw it after the activity is destroyed.
	 */
	protected Bitmap bitmap;// 位图数据
	protected static final int SCALE = 5;// 照片缩小比例

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature requested next only works before any content view is set, so
		// subclasses set their layout in initView, which runs after it.
		super.onCreate(savedInstanceState);

		/** 去除标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Built before initView and initData so either hook can issue requests; its show and
		// dismiss callbacks drive this activity's single progress dialog.
		serverDataManager = new ServerDataManager(this, getResources()
				.getString(R.string.host_url),
				new ProgressDialogListener() {
					@Override
					public void show(String message) {
						showProgressDialog(message);
					}

					@Override
					public void dismiss() {
						dismissProgressDialog();
					}
				}, new NetConnectListener(this) {
					@Override
					public void onSuccess() {
						// A working connection only needs the pending progress dialog closed.
						dismissProgressDialog();
					}

					@Override
					public void onFailure() {
						// On failure the progress dialog is closed first so it does not sit behind
						// the dialog that offers Cancel and network settings.
						dismissProgressDialog();
						final CustomDialog customDialog = new CustomDialog(
								BaseFragmentActivity.this);
						customDialog.showNetNormalDialog(
								getResources().getString(
										R.string.net_not_connect),
								getResources()
										.getString(R.string.btn_str_cancel),
								getResources().getString(
										R.string.btn_str_net_setting),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										customDialog.dismiss();
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Opens the system wireless settings screen, then closes
										// the prompt.
										BaseFragmentActivity.this
												.startActivity(new Intent(
														Settings.ACTION_WIRELESS_SETTINGS));
										customDialog.dismiss();
									}
								});
					}
				});
		// Views are set up before data is loaded, so initData can assume the views exist.
		initView();
		initData();
		Log.i("mylog","撒打算大大是");
	}

	/**
	 * 初始化视图
	 */
	protected abstract void initView();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	// 定义progressdialog
	private Dialog progressDialog;

	

	/**
	 * Shows and binds Right_tv2. Like every title helper here, it needs that id in the current
	 * layout, because findViewById returns null otherwise and the next call throws.
	 */
	public void showTitleNevation(View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv2);
		Right_tv.setVisibility(View.VISIBLE);

		Right_tv.setOnClickListener(clickListener);

	}

	/**
	 * 选择年月弹除框
	 * 
	 * @param showDate
	 * @param dataBack
	 */
	@SuppressLint("SimpleDateFormat")
	protected void showExitGameAlert(final TextView showDate,
			final DataBack dataBack) {
		// Month-and-year picker: it is seeded from the text in showDate, and on OK it writes the
		// chosen month back to showDate and passes the same text to dataBack.
		final AlertDialog dlg = new AlertDialog.Builder(BaseFragmentActivity.this)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.datepicker_layout);
		DatePicker dp = (DatePicker) window.findViewById(R.id.dpPicker);
		final Calendar calendar = Calendar.getInstance();
		// showDate must hold text in the "yyyy年MM月" form, because that pattern is used both to
		// read the start value and to format the result.
		calendar.setTimeInMillis(Utility.getDefineDateTime(
				showDate.getText().toString(), "yyyy年MM月"));

		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");

		// 隐藏日的选择列
		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 the day column is found by the system id "day" and hidden only if both
			// the id and the view exist.
			int daySpinnerId = Resources.getSystem().getIdentifier("day", "id",
					"android");
			if (daySpinnerId != 0) {
				View daySpinner = (View) dp.findViewById(daySpinnerId);
				if (daySpinner != null) {
					daySpinner.setVisibility(View.GONE);
				}
			}
		} else {
			// Older versions rely on the picker's internal nesting, in which child 2 of the inner
			// spinner group is the day column.
			ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dp.getChildAt(0))
					.getChildAt(0);
			mSpinners.getChildAt(2).setVisibility(View.GONE);
		}

		dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Every change is stored in calendar, and OK formats only its year and
						// month, so the day value never reaches the result.
						calendar.set(year, monthOfYear, dayOfMonth);

					}
				});

		// 为确认按钮添加事件
		RelativeLayout ok = (RelativeLayout) window.findViewById(R.id.YES);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The TextView is updated before dataBack runs, so the callback receives exactly
				// the displayed text.
				showDate.setText(format.format(calendar.getTime()));
				dataBack.getdataBack(showDate.getText().toString());

				dlg.cancel();
			}
		});

		// 关闭alert对话框架
		RelativeLayout cancel = (RelativeLayout) window.findViewById(R.id.NO);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/**
	 * 左箭头
	 * 
	 * @param withday
	 * @param listener
	 */
	protected void showtimeSelectedView_leftArrow(final boolean withday,
			final DataBack listener) {
		// Binds left_arrow to step time_tv back by one day or one month. The text must already be
		// in the format that withday selects, as set by inittimeSelectedView.
		ImageView left_arrow = (ImageView) findViewById(R.id.left_arrow);
		final TextView time_tv = (TextView) findViewById(R.id.time_tv);
		left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long time;
				if (withday) {// 带天

					time = Utility.getDefineDateTime(
							time_tv.getText().toString(), "yyyy年MM月dd日");
					// Subtracts 86,400,000 ms (24*60*60*1000, which fits in an int) from the
					// parsed day and reformats it.
					time = time - (24 * 60 * 60 * 1000);
					time_tv.setText(Utility.getDefineDateTime(time,
							"yyyy年MM月dd日"));
					listener.getdataBack(time_tv.getText().toString());
				} else {

					time = Utility.getDefineDateTime(
							time_tv.getText().toString(), "yyyy年MM月");
					String year = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "yyyy");
					String month = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "M");

					// Months 2 to 12 keep the year and decrement, e.g. month 3 gives df.format(2)
					// = "02". Month 1 wraps to year minus one with "12月".
					if (Integer.valueOf(month) >= 2) {
						time_tv.setText(Utility.getDefineDateTime(time,
								"yyyy年")
								+ df.format(Integer.valueOf(month) - 1)
								+ "月");
					} else {
						time_tv.setText(Integer.valueOf(year) - 1 + "年12月");
					}
					listener.getdataBack(time_tv.getText().toString());
				}
			}
		});

	}

	/**
	 * 初始化视图
	 * 
	 * @param withday
	 * @param listener
	 */
	protected void inittimeSelectedView(boolean withday,
			final View.OnClickListener listener) {
		// Seeds time_tv with today in the day or month format. The arrow handlers must be bound
		// with the same withday value, or their parse will not match this text.
		TextView time_tv = (TextView) findViewById(R.id.time_tv);

		if (withday) {// 带天
			time_tv.setText(Utility.getDefineDateTime(
					System.currentTimeMillis(), "yyyy年MM月dd日"));
		} else {

			time_tv.setText(Utility.getDefineDateTime(
					System.currentTimeMillis(), "yyyy年MM月"));
		}
		// A tap on the date text goes to the caller's listener, for example to open a picker.
		time_tv.setOnClickListener(listener);
	}

	/**
	 * 右箭头
	 * 
	 * @param withday
	 * @param dataBack
	 */
	protected void showtimeSelectedView_rightArrow(final boolean withday,
			final DataBack dataBack) {
		// Mirror of the left arrow, bound to the right_arrow id; it steps time_tv forward by one
		// day or one month.
		ImageView left_arrow = (ImageView) findViewById(R.id.right_arrow);
		final TextView time_tv = (TextView) findViewById(R.id.time_tv);
		left_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long time;
				if (withday) {// 带天

					time = Utility.getDefineDateTime(
							time_tv.getText().toString(), "yyyy年MM月dd日");
					// Adds one day in milliseconds to the parsed date.
					time = time + (24 * 60 * 60 * 1000);
					time_tv.setText(Utility.getDefineDateTime(time,
							"yyyy年MM月dd日"));
					dataBack.getdataBack(time_tv.getText().toString());
				} else {

					time = Utility.getDefineDateTime(
							time_tv.getText().toString(), "yyyy年MM月");
					String year = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "yyyy");
					String month = Utility.getDefineDateTime(
							Utility.getDefineDateTime(time_tv.getText()
									.toString(), "yyyy年MM月"), "M");
					Utility.getDefineDateTime(
							System.currentTimeMillis(), "M");
					// Months 1 to 11 keep the year and increment, e.g. month 9 gives df.format(10)
					// = "10". Month 12 wraps to year plus one with "01月".
					if (Integer.valueOf(month) <= 11) {
						time_tv.setText(Utility.getDefineDateTime(time,
								"yyyy年")
								+ df.format(Integer.valueOf(month) + 1) + "月");
					} else {
						time_tv.setText(Integer.valueOf(year) + 1 + "年01月");
					}

					dataBack.getdataBack(time_tv.getText().toString());

				}
			}
		});
	}

	/**
	 * 弹出日期选择框
	 * 
	 * @param tv
	 *            要显示选择时间的文本
	 */
	protected void showTimeDate(final EditText tv) {
		// The picker starts at today. DatePicker months are 0-based, hence monthofYear + 1, so
		// month index 0 on day 5 gives year + "-01-05".
		try {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			DatePickerDialog Sdatedialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year_set,
								int monthofYear, int day) {
							String str = year_set + "-"
									+ df.format(monthofYear + 1) + "-"
									+ df.format(day);
							tv.setText(str);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			Sdatedialog.show();
		} catch (Exception e) {
			// Any failure is only logged, and no dialog is shown.
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 弹除时间日期选择框
	 * 
	 * @param time
	 *            初始显示的日期
	 * @param object
	 */
	protected void showTimeDateListener(String time,
			final DatePickerDialog.OnDateSetListener object) {
		try {
			Calendar c = Calendar.getInstance();
			// A null or empty time starts the picker at now. Otherwise time must match
			// "yyyy年MM月dd日". The caller's listener receives the raw picker values.
			if (time == null || ElementUtil.isNull(time)) {
				c.setTimeInMillis(System.currentTimeMillis());
			} else {
				c.setTimeInMillis(Utility
						.getDefineDateTime(time, "yyyy年MM月dd日"));
			}
			DatePickerDialog Sdatedialog = new DatePickerDialog(this, object,
					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			// Not cancelable, so the dialog closes only through its buttons.
			Sdatedialog.setCancelable(false);
			Sdatedialog.show();
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Set by the first onDateSet, so any later onDateSet during the same call opens no second time
	 * dialog. It is reset at each call to showTimeAndDateListener.
	 */
	private boolean falg;
	/**
	 * Non-null while a time dialog is open and cleared in onTimeSet. Together with falg it keeps
	 * one time dialog per date choice.
	 */
	protected TimePickerDialog timedialog;

	/**
	 * 弹除时间日期选择框
	 * 
	 * @param time
	 *            初始显示的时间
	 * @param dataBack
	 */
	protected void showTimeAndDateListener(String time,
			final DataBack dataBack) {
		// A non-empty time must match "yyyy-MM-dd HH:mm", and both pickers start from that parsed
		// value.
		falg = false;
		try {
			final Calendar c = Calendar.getInstance();
			if (ElementUtil.isNull(time)) {
				c.setTimeInMillis(System.currentTimeMillis());
			} else {
				c.setTimeInMillis(Utility.getDefineDateTime(time,
						"yyyy-MM-dd HH:mm"));
			}
			DatePickerDialog Sdatedialog = new DatePickerDialog(
					BaseFragmentActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, final int year_set, final int monthofYear,final int day) {
							
							if (timedialog == null && !falg)
							{
								falg = true;
								timedialog = new TimePickerDialog(
										BaseFragmentActivity.this,
										new TimePickerDialog.OnTimeSetListener() {
											@Override
											public void onTimeSet(
													TimePicker view,
													int hourOfDay, int minute) {
												view.setIs24HourView(true);
												// The result is digits with no separators: year,
												// month, day, hour, minute and "00" seconds. For
												// example, month index 2, day 7 and 9:05 give year +
												// "0307090500".
												String str = year_set
														+ df.format(monthofYear + 1)
														+ df.format(day)
														+ df.format(hourOfDay)
														+ df.format(minute)
														+ "00";
												dataBack.getdataBack(str);
												// Cleared so the next call to this method can open a
												// new time dialog.
												timedialog=null;
											}
	

									}, c.get(Calendar.HOUR_OF_DAY),
									c.get(Calendar.MINUTE), true);
							timedialog.setCancelable(false);
							timedialog.show();
						}
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			Sdatedialog.setCancelable(false);
			Sdatedialog.show();
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	
	/**
	 * 展示数据刷新进度条
	 * 
	 * @param message 消息内容
	 */
	public void showProgressDialog(String message) {
		// Creates the dialog once and reuses it afterwards. If the activity is finishing before
		// any dialog exists, the lookup below runs on null and the catch only logs it.
		try {
			// 创建样式
			if (!isFinishing() && progressDialog == null) {
				progressDialog = new Dialog(this, R.style.dialog_common);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setContentView(R.layout.common_dialog_progress);
			}
			TextView msgTV = (TextView) progressDialog
					.findViewById(R.id.common_dialog_progress_msg);
			// A null or empty message hides the text view, and any other message is shown in it.
			if (message != null && message.length() > 0) {
				msgTV.setVisibility(View.VISIBLE);
				msgTV.setText(message);
			} else {
				msgTV.setVisibility(View.GONE);
			}
			if (this != null && progressDialog != null) {
				progressDialog.show();
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 关闭数据刷新进度条
	 */
	protected void dismissProgressDialog() {
		// Only dismisses, keeping the instance for reuse by showProgressDialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 按钮还有文字左边
	 * 
	 * @param resource
	 * @param clickListener
	 */
	public void showTitleLeftBtnWithText(String resource,
			View.OnClickListener clickListener) {
		// Shows left_tv with the given text and binds the listener to it.
		TextView Right_tv = (TextView) findViewById(R.id.left_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setText(resource);
		Right_tv.setOnClickListener(clickListener);
	}

	/**
	 * 按钮还有文字右边
	 * 
	 * @param text
	 * @param clickListener
	 */
	public void showTitleRightBtnWithText(String text,
			View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		// Clears any icon left by showTitleRightBtnWithResource(int), because both helpers share
		// Right_tv.
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		Right_tv.setText(text);
		Right_tv.setOnClickListener(clickListener);
	}

	/**
	 * 按钮还资源图片
	 * 
	 * @param resource
	 * @param clickListener
	 */
	public void showTitleRightBtnWithResource(int resource,
			View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(resource), null);
		// Empties the text so only the icon appears on the shared Right_tv.
		Right_tv.setText("");
		Right_tv.setOnClickListener(clickListener);
	}

	/**
	 * 初始化返回首页
	 */
	public void showBackHome(final Context context) {
		ImageView Right_tv3 = (ImageView) findViewById(R.id.Right_tv3);
		Right_tv3.setVisibility(View.VISIBLE);
		Right_tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				F.removeALLActivity();
				// Starts TargetMainActivity from the given context and then finishes this
				// activity.
				startActivity(new Intent(context,
						TargetMainActivity.class));
				finish();
			}
		});
	}

	/**
	 * 隐藏右侧按钮
	 */
	public void hideTitleRightBtnWithResource() {
		// Hides Right_tv whichever helper last configured it.
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.GONE);
	}

	/**
	 * 按钮还有文字右边
	 * 
	 * @param text
	 * @param clickListener
	 */
	public void showTitleRightBtnWithResource(String text,
			View.OnClickListener clickListener) {
		// Does the same as showTitleRightBtnWithText: the icon is cleared and the text is set on
		// Right_tv.
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		Right_tv.setText(text);
		Right_tv.setOnClickListener(clickListener);
	}

	/**
	 * 设置标题及左侧图片
	 * 
	 * @param title
	 * @param imageresource
	 * @param listener
	 */
	public void showTitle(String title, int imageresource,
			View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);

		// The image is drawn left of the title, and 0 for the other sides means no drawable there.
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(imageresource, 0, 0, 0);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 * @param listener
	 */
	public void showTitle(String title, View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);
	}

	/** 返回键操作 */
	public void showBackBtn() {
		TextView layout = (TextView) findViewById(R.id.back_btn);
		layout.setVisibility(View.VISIBLE);

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Hides the keyboard before finishing. If nothing has focus, getCurrentFocus
					// returns null and the exception is caught, so finish still runs.
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (im != null) {
						im.hideSoftInputFromWindow(getCurrentFocus()
								.getApplicationWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} catch (Exception e) {
					Log.e("aaa", "e = " + e);
				}
				finish();
			}
		});
	}

	/**
	 * 弹出短时提示
	 * 
	 * @param text
	 *            要提示的文本
	 */
	public void showToastShort(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 弹出长时提示
	 * 
	 * @param text
	 *            要提示的文本
	 */
	public void showToastLong(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 检查必输项，如果通过，返回true，否则弹出提示信息
	 * 
	 * @return
	 */
	public boolean CheckEditText() {
		// Always passes here, so subclasses override this to check their required fields.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("onKeyDown", "keyCode:" + keyCode);
		boolean b = true;

		switch (keyCode) {
		// Back is consumed, so the method returns true after back(). All other keys take the
		// result of super.
		case KeyEvent.KEYCODE_BACK:// back操作
			back();
			break;
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@SuppressLint("NewApi")
	protected void back() {
		// Default back behaviour; subclasses override back() to change what the back key does.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the pixel memory of a bitmap a subclass stored in the field.
		if (bitmap != null) {
			bitmap.recycle();// 回收图片所占的内存
		}
		// The dialog is dismissed before super.onDestroy, so it is not left attached to the
		// destroyed activity's window.
		dismissProgressDialog();
		super.onDestroy();
	}

}
