/*
 * Abstract base screen that wires server access and shared UI helpers into each subclass. onCreate
 * builds a ServerDataManager for the host_url resource. Its progress callbacks are routed to
 * showProgressDialog and dismissProgressDialog, and its network-failure callback shows a dialog
 * offering the wireless settings. After that setup it calls initView and then initData, so
 * subclasses can assume their views exist when loading data. The remaining methods open date
 * pickers that write into given views and configure title-bar views found by fixed ids, which the
 * subclass layout must contain. The back key is redirected to back().
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.view.activity.ElementActivity;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Subclasses supply initView and initData, and they get click handling through
 * View.OnClickListener.
 */
public abstract class BaseActivity extends ElementActivity implements
		View.OnClickListener {

	protected abstract void initView();

	protected abstract void initData();
	
	protected Bitmap bitmap;
	protected String[] array;
	protected ViewPager mPager;

	public ServerDataManager serverDataManagerBox;

	protected int from;
	protected final static int CHOOSE_PICTURE = 1;
	protected final static int TAKE_PICTURE = 0;
	protected static final int SCALE = 5;

	/**
	 * The "0" pattern prints whole numbers with no padding or grouping, so month 3 prints as "3",
	 * not "03".
	 */
	protected final DecimalFormat df = new DecimalFormat("0");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The manager is assigned before initView and initData run, so subclasses can use it in
		// either one.
		serverDataManager = new ServerDataManager(this, getResources()
				.getString(R.string.host_url),
				new ProgressDialogListener() {

					@Override
					public void show(String msg) {
						showProgressDialog(msg);
					}

					@Override
					public void dismiss() {
						dismissProgressDialog();
					}
				}, new NetConnectListener(this) {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onFailure() {
						// The first button only closes the dialog; the second opens the system
						// wireless settings and then closes it.
						final CustomDialog customDialog = new CustomDialog(
								BaseActivity.this);
						customDialog.showNetNormalDialog(
								getResources().getString(R.string.net_not_connect),
								getResources().getString(R.string.btn_str_cancel),
								getResources().getString(R.string.btn_str_net_setting),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										customDialog.dismiss();
									}
								}, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whiche) {
										startActivity(new Intent(
												android.provider.Settings.ACTION_WIRELESS_SETTINGS));
										customDialog.dismiss();
									}
								});
					}
				});

		// The order matters: views are set up before data is loaded into them.
		initView();
		initData();
	}
	
	
	/**
	 * 显示日期对话框
	 * 
	 * @param tv
	 *            要设置的控件
	 */
	protected void showTimeDate(final EditText tv) {
		try {
			// The picker opens on today's date.
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());

			DatePickerDialog Sdatedialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// monthOfYear is zero-based, hence the +1; picking 5 March 2015 gives
							// monthOfYear 2 and the text "2015-3-5".
							String str = year + "-"+ df.format(monthOfYear + 1) + "-"+ df.format(dayOfMonth);
							tv.setText(str);
						}
					},

					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DATE)

			);
			Sdatedialog.show();

		} catch (Exception e) {
			// Any exception while building or showing the picker is logged and not rethrown.
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * This variant leaves formatting to the caller's listener, and the dialog does not close on an
	 * outside touch.
	 */
	protected void showTimeDate(DatePickerDialog.OnDateSetListener object) {
		try {
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());

			DatePickerDialog Sdatedialog = new DatePickerDialog(this, object,

					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DATE)

			);
			Sdatedialog.setCanceledOnTouchOutside(false);
			Sdatedialog.show();

		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * Shows a year-and-month picker in a custom dialog; confirming writes the chosen month to
	 * showDate in "yyyy年MM月" form, such as 2015年03月, and cancelling writes nothing.
	 */
	@SuppressLint("SimpleDateFormat")
	public void showExitGameAlert(final TextView showDate) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The dialog is shown first so that its window exists, and the custom layout then replaces
		// the AlertDialog's default content.
		dlg.show();
		final Window window = dlg.getWindow();
		window.setContentView(R.layout.datepicker_layout);
		
		final DatePicker dp = (DatePicker) window.findViewById(R.id.dpPicker);
		//自定义日期选择
		final Calendar calendar = Calendar.getInstance();
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		// 隐藏第三个选择框
		ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0);
		// This reaches into the DatePicker's own child views and hides the third field of its
		// spinner row, so the result depends on that internal layout.
		mSpinners.getChildAt(2).setVisibility(View.GONE);
	    
		dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The calendar follows every change, so the confirm button reads the
						// latest selection.
						calendar.set(year, monthOfYear,
								dayOfMonth);
					}
			});
		
		RelativeLayout ok = (RelativeLayout) window.findViewById(R.id.YES);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDate.setText(format.format(calendar.getTime()));
				dlg.cancel();
			}
		});
		RelativeLayout cancel = (RelativeLayout) window.findViewById(R.id.NO);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
	

	@Override
	public void showProgressDialog(String message) {
		try {
			// The dialog is created once and reused on later calls; only the message text is
			// updated each time.
			if (!isFinishing() && progressDialog == null) {
				progressDialog = new Dialog(this, R.style.dialog_common);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				progressDialog.setContentView(R.layout.common_dialog_progress);
			}
			final TextView msgTV = (TextView) progressDialog
					.findViewById(R.id.common_dialog_progress_msg);

			// A null or empty message hides the text line, leaving only the progress layout.
			if (message != null && message.length() > 0) {
				msgTV.setVisibility(View.VISIBLE);
				msgTV.setText(message);
			} else {
				msgTV.setVisibility(View.GONE);
			}
			if (this != null && progressDialog != null)
				progressDialog.show();
		} catch (Exception e) {
			// Failures here, including lookups on a dialog that was never created, are logged and
			// not thrown.
			LogTool.e(TAG, e);
		}
	}

	public void showTitleLeftBtnWithText(String resource,
			android.view.View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.left_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setText(resource);
		Right_tv.setOnClickListener(clickListener);
	}
	
	public void showTitleLeftBtnWithImage(int resource,
			android.view.View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.left_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setBackgroundResource(resource);
		Right_tv.setOnClickListener(clickListener);
	}

	/**
	 * The label is shown on Right_tv with its background cleared; setBackground needs API 16,
	 * hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void showTitleRightBtnWithText1(String text,
			android.view.View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setText(text);
		Right_tv.setBackground(null);
		Right_tv.setOnClickListener(clickListener);
	}
	
	
	@SuppressLint("NewApi")
	public void showTitleRightBtnWithText(String text,
			android.view.View.OnClickListener clickListener) {
		// This helper uses Right_tv2, not Right_tv, and puts the location_city icon before the
		// text.
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv2);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_city, 0, 0, 0);
		Right_tv.setText(text);
		Right_tv.setBackground(null);
		Right_tv.setOnClickListener(clickListener);
	}
	
	@SuppressWarnings("deprecation")
	public void showTitleRightBtnWithResource(int resource,
			android.view.View.OnClickListener clickListener) {
		// The drawable is placed at the start of Right_tv and the text is cleared, so only the
		// icon shows.
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resource), null, null, null);
		Right_tv.setText("");
		Right_tv.setOnClickListener(clickListener);
	}
	
	public void showTitleNevation(
			android.view.View.OnClickListener clickListener) {
		TextView Right_tv = (TextView) findViewById(R.id.Right_tv2);
		Right_tv.setVisibility(View.VISIBLE);
		Right_tv.setOnClickListener(clickListener);
	}

	public void showTitle(String title, int imageresource,
			android.view.View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);
		Right_tv.setCompoundDrawablesWithIntrinsicBounds(imageresource, 0, 0, 0);
	}

	/**
	 * The text title is hidden and replaced by a clickable image title.
	 */
	public void showTitle(int imageresource,
			android.view.View.OnClickListener listener) {
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setVisibility(View.GONE);
		ImageView titleImg = (ImageView) findViewById(R.id.title_Image);
		titleImg.setVisibility(View.VISIBLE);
		titleImg.setOnClickListener(listener);
		titleImg.setImageResource(imageresource);
	}

	/**
	 * 設置標題中間的值
	 * 
	 * @param title
	 * @param listener
	 */
	public void showTitle(String title,
			android.view.View.OnClickListener listener) {
		TextView Right_tv = (TextView) findViewById(R.id.title_tv);
		Right_tv.setOnClickListener(listener);
		Right_tv.setText(title);
	}

	public void showBackBtn() {
		final TextView layout = (TextView) findViewById(R.id.back_btn);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	public void showBackBtn(android.view.View.OnClickListener on) {
		final TextView layout = (TextView) findViewById(R.id.back_btn);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(on);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		Log.i("onKeyDown", "keyCode:" + keyCode);
		// Only the back key is consumed and routed to back(); every other key returns false and
		// skips the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return false;
	};

	/**
	 * Always returns true here; subclasses can override it to check their inputs.
	 */
	public boolean CheckEditText() {
		return true;
	}
}
