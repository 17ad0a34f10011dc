/*
 * A static helper toolkit that the app's screens call directly, built on the inherited ElementUtil
 * helpers. It keeps six session beans in static fields; each is loaded lazily from the main
 * preference store as Gson JSON, and its setter writes through to that store. It also formats
 * dates, distances, durations and percentages, places popups, loads images and shows a single
 * shared progress dialog. Its largest job lays out an eight-period weekly timetable in two
 * RelativeLayouts. It then fetches a schedule, merges each course's consecutive periods and places
 * coloured clickable blocks on the grid. The colour pool and the progress dialog are static state
 * shared across calls.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.listeners.NavetionInterface;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.CitysParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassesOfDayParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassesOfDayParserBean.ClassesofOneDay.ClassItem;
import com.alneren.wisdomtourbusiness.domains.DoorSearchStatesParserBean;
import com.alneren.wisdomtourbusiness.domains.LoginParserBean;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;
import com.alneren.wisdomtourbusiness.domains.TeacherScheduleBean;
import com.alneren.wisdomtourbusiness.domains.TokenBean;
import com.alneren.wisdomtourbusiness.domains.XiParserBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TargetApi(16) tells lint that API-16 calls in this class, such as View.setBackground in
 * showImage, are intended.
 */
@TargetApi(16)
public class Utility extends ElementUtil {
	/**
	 * Each cached bean below is null until its getter finds stored JSON or its setter is called.
	 * Once non-null it is never re-read from preferences, so every change must go through the
	 * matching setter to keep memory and storage in step.
	 */
	private static CitysParserBean citysParserBean;
	private static LoginParserBean loginParserBean;
	private static RcUserInfo userInfo;
	private static DoorSearchStatesParserBean doortype;
	private static TokenBean tokenBean;
	private static XiParserBean xiInfo;
	public static String Currentlon;
	public static String Currentlat;
	public static String City;
	public static String Address;
	public static boolean isCanDrag = false;

	/**
	 * Lazy load: only when the cache is null is the stored JSON read and parsed. If nothing is
	 * stored, the field stays null and the next call checks storage again.
	 */
	public static DoorSearchStatesParserBean getDoorSearchStates(Context context) {
		if (doortype == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_DoorStates_JSON");
			if (isNotNull(accountJson)) {
				doortype = new Gson().fromJson(accountJson, DoorSearchStatesParserBean.class);
			}
		}
		return doortype;
	}

	/**
	 * The static field is updated before storage, so later getters see the new value. Passing null
	 * clears both the memory copy and the stored key.
	 */
	public static void setDoorStates(Context context, DoorSearchStatesParserBean userInfo) {
		Utility.doortype = userInfo;
		if (userInfo != null) {
			saveStringToMainSP(context, "SP_MAIN_DoorStates_JSON", new Gson().toJson(userInfo));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_DoorStates_JSON");
		}
	}
	
	/**
	 * Same lazy pattern as getDoorSearchStates, under its own preference key.
	 */
	public static XiParserBean getxiInfo(Context context) {
		if (xiInfo == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_XiInfo_JSON");
			if (isNotNull(accountJson)) {
				xiInfo = new Gson().fromJson(accountJson, XiParserBean.class);
			}
		}
		return xiInfo;
	}

	/**
	 * Same write-through as setDoorStates: a non-null bean is stored as JSON, and null removes the
	 * key.
	 */
	public static void setxiInfo(Context context, XiParserBean userInfo) {
		Utility.xiInfo = userInfo;
		if (userInfo != null) {
			saveStringToMainSP(context, "SP_MAIN_XiInfo_JSON", new Gson().toJson(userInfo));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_XiInfo_JSON");
		}
	}

	/***
	 * 获取当前用户信息
	 * 
	 * @param context
	 * @return
	 */
	public static RcUserInfo getUserInfo(Context context) {
		// The cache is filled from the stored JSON only on the first call that finds it; a missing
		// key leaves the result null.
		if (userInfo == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_UserInfo_JSON");
			if (isNotNull(accountJson)) {
				userInfo = new Gson().fromJson(accountJson, RcUserInfo.class);
			}
		}
		return userInfo;
	}

	/**
	 * setUserInfo(context, null) works as a logout for this bean, because it drops both the cached
	 * object and the stored JSON.
	 */
	public static void setUserInfo(Context context, RcUserInfo userInfo) {
		Utility.userInfo = userInfo;
		if (userInfo != null) {
			saveStringToMainSP(context, "SP_MAIN_UserInfo_JSON", new Gson().toJson(userInfo));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_UserInfo_JSON");
		}
	}

	/**
	 * Returns the cached token, or parses it from preferences the first time one is stored.
	 */
	public static TokenBean getTokenBean(Context context) {
		if (tokenBean == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_Token_JSON");
			if (isNotNull(accountJson)) {
				tokenBean = new Gson().fromJson(accountJson, TokenBean.class);
			}
		}
		return tokenBean;
	}

	/**
	 * The token is kept in memory and in preferences; null removes it from both.
	 */
	public static void setTokenBean(Context context, TokenBean tokenBean) {
		Utility.tokenBean = tokenBean;
		if (tokenBean != null) {
			saveStringToMainSP(context, "SP_MAIN_Token_JSON", new Gson().toJson(tokenBean));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_Token_JSON");
		}
	}

	/**
	 * The city list is parsed once and then served from memory until setCitysParserBean replaces
	 * it.
	 */
	public static CitysParserBean getCitysParserBean(Context context) {
		if (citysParserBean == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_CITYS_JSON");
			if (isNotNull(accountJson)) {
				citysParserBean = new Gson().fromJson(accountJson, CitysParserBean.class);
			}
		}
		return citysParserBean;
	}

	/**
	 * Storing null deletes the cities key, so the next getter returns null until a new list is
	 * set.
	 */
	public static void setCitysParserBean(Context context, CitysParserBean citysParserBean) {
		Utility.citysParserBean = citysParserBean;
		if (citysParserBean != null) {
			saveStringToMainSP(context, "SP_MAIN_CITYS_JSON", new Gson().toJson(citysParserBean));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_CITYS_JSON");
		}
	}

	/**
	 * The login bean follows the same lazy pattern, under its own account key.
	 */
	public static LoginParserBean getLoginParserBean(Context context) {
		if (loginParserBean == null) {
			String accountJson = getStringFromMainSP(context, "SP_MAIN_ACCOUNT_JSON");
			if (isNotNull(accountJson)) {
				loginParserBean = new Gson().fromJson(accountJson, LoginParserBean.class);
			}
		}
		return loginParserBean;
	}

	/**
	 * Writing the login bean also overwrites its stored JSON, so it survives process restarts.
	 */
	public static void setLoginParserBean(Context context, LoginParserBean loginParserBean) {
		Utility.loginParserBean = loginParserBean;
		if (loginParserBean != null) {
			saveStringToMainSP(context, "SP_MAIN_ACCOUNT_JSON", new Gson().toJson(loginParserBean));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_ACCOUNT_JSON");
		}
	}

	/**
	 * 将时间"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"等格式字符串转换成long
	 * 
	 * @param date
	 *            时间字符串
	 * @param format
	 *            时间格式
	 * @return 返回时间戳
	 */
	public static long getDefineDateTime(String date, String format) {
		// A new SimpleDateFormat is made per call, so no formatter state is shared between
		// threads. Parsing uses the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date dt2 = null;
		try {
			// For example, ("2020-01-02", "yyyy-MM-dd") parses to local midnight of that day.
			dt2 = sdf.parse(date);
		} catch (ParseException e) {
			// A string that does not match the pattern is reported as an unchecked
			// IllegalArgumentException wrapping the ParseException, so callers need no
			// checked-exception handling.
			throw new IllegalArgumentException(e);
		}
		return dt2.getTime();
	}

	/**
	 * 将long转化成字符串
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getDefineDateTime(long date, String format) {
		// The long is taken as epoch milliseconds and formatted in the default time zone with the
		// caller's pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String result = sdf.format(date);
		return result;
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式字符串转化成long
	 * 
	 * @param date
	 * @return
	 */
	public static long getDaytimeLong(String date) {
		// Fixed-pattern variant of getDefineDateTime. Input must look like "2020-01-02 08:30:00",
		// or an IllegalArgumentException is thrown.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt2 = null;
		try {
			dt2 = sdf.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		return dt2.getTime();
	}

	/**
	 * 将毫秒级long转化成"yyyy-MM-dd HH:mm:ss"格式字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String getdayDateString(long time) {
		// Inverse of getDaytimeLong for the same default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = sdf.format(time);
		return result;
	}

	/***
	 * 判断一个时间所在年份是否是闰年
	 * 
	 * @param time
	 * @return
	 */
	public static boolean IsRunYear(long time) {
		// The year is taken by formatting the instant as "yyyy" in the default zone, so an instant
		// near New Year can fall in a different year than in UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String result = sdf.format(time);
		int year = Integer.valueOf(result);
		// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2024 and
		// 2000 are leap years, and 1900 is not.
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	/***
	 * 将距离(米)格式化为带单位的字符串
	 * 
	 * @return
	 */
	public static String autoChangeUnit(double distance) {
		// Zero or negative distances fall through and return an empty string.
		String str = "";
		// --------距离单位自适应
		if (distance > 0) {
			// Under 1000 the value stays in metres; otherwise it is divided by 1000 and shown in
			// kilometres, e.g. 250 gives "250.0米" and 1500 gives "1.5公里".
			if (distance < 1000.0) {
				// The pattern ".0" sets no minimum integer digits, so 0.5 is formatted as ".5".
				// Rounding is half-even to one decimal.
				DecimalFormat df = new DecimalFormat(".0");
				str += (df.format(distance)) + "米";
			} else {
				DecimalFormat df = new DecimalFormat(".0");
				str += (df.format(distance / 1000.0)) + "公里";
			}
		}

		return str;
	}

	/**
	 * Degrees to radians, e.g. 180 becomes π.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	//地球半径
	private static double EARTH_RADIUS = 6378137;
	/***
	 * 计算两组位置信息之间的距离
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
		// Haversine formula on a sphere of radius EARTH_RADIUS. Inputs are latitude and longitude
		// in degrees, and the result is in the same unit as the radius (metres, as autoChangeUnit
		// expects).
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		// s is the central angle in radians: 2·asin(√(sin²(Δlat/2) + cos lat1·cos
		// lat2·sin²(Δlng/2))).
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
		 Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		 // Arc length = angle × radius. One degree of latitude gives about 111,319 m.
		 s = s * EARTH_RADIUS;

		return s;
	}

	/**
	 * time is an elapsed duration in milliseconds; each unit is floored from the one before it.
	 */
	public static String calcateTime(long time) {
		long second = time / 1000;
		long min = second / 60;
		long hour = min / 60;
		long day = hour / 24;

		// The first bucket that fits wins: 90,000 ms is 1 minute, so "1分钟前"; 30 hours is 1 day, so
		// "昨天"; 50 hours is 2 days, so "前天"; 4 days gives "4天前". A negative duration falls into
		// the seconds branch.
		return second < 60 ? second + "s前" : min < 60 ? min + "分钟前" : hour < 24 ? hour + "小时前" : day < 2 ? "昨天" : day < 3 ? "前天" : day + "天前";

	}

	/**
	 * 调用系统拨打电话
	 * 
	 * @param context
	 * @param tel
	 */
	public static void Call(Context context, String tel) {
		// ACTION_CALL dials at once rather than opening the dialer, so the app needs the
		// CALL_PHONE permission or startActivity throws a SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		context.startActivity(intent);
	}

	/**
	 * 发送短信
	 * 
	 * @param context
	 * @param tel
	 * @param sms
	 */
	public static void senMsg(Context context, String tel, String sms) {
		// The smsto: URI opens the messaging app addressed to tel, with the body pre-filled from
		// the "sms_body" extra.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
		intent.putExtra("sms_body", sms);
		context.startActivity(intent);
	}

	/**
	 * Shows the first N star children of star_lay, where N is Davstar rounded to a whole number.
	 * It never hides stars, so the layout should start with all stars hidden.
	 */
	public static void SetStar(LinearLayout star_lay, String Davstar) {
		// The "0" pattern rounds half-even: "3.6" gives 4, "2.5" gives 2 and "3.5" gives 4.
		DecimalFormat df = new DecimalFormat("0");
		if (isNotNull(Davstar)) {
			int num = Integer.valueOf(df.format(Double.valueOf(Davstar)), 10);
			// star_lay must have at least num children, or getChildAt returns null and
			// setVisibility fails.
			for (int in = 0; in < num; in++) {
				star_lay.getChildAt(in).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 查询指定Activity是否位于Task顶部
	 * 
	 * @param cmdName
	 * @return
	 */
	public static boolean isTopActivy(Context context, String cmdName) {
		// Matches by substring against the ComponentName string of the top activity in the most
		// recent task. A short or partial cmdName can therefore match other activities.
		boolean isTopActivity = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only one task is requested. On newer Android versions getRunningTasks returns only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		String cmpNameTemp = null;
		if (runningTaskInfos != null) {
			cmpNameTemp = runningTaskInfos.get(0).topActivity.toString();
		}
		if (cmpNameTemp == null) {
			return false;
		}
		// contains rather than equals, so a simple class name or package fragment is enough.
		isTopActivity = cmpNameTemp.contains(cmdName);
		return isTopActivity;
	}

	/**
	 * Overwrites one fixed file under external storage on each call (append is false), so only the
	 * last string written is kept.
	 */
	public static void writeString(String s) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append(s);

		// The directory is created on demand. Writing needs external-storage write permission on
		// the Android versions that enforce it.
		String savePath = Environment.getExternalStorageDirectory() + "/DoorCrash";

		File dir = new File(savePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The writer is closed in finally, so it is released even when write throws.
		FileWriter fos = new FileWriter(savePath + "/alipay.txt", false);
		try {
			fos.write(sb.toString());
		} finally {
			fos.close();
		}

	}

	/**
	 * @function: 显示功能按钮内容
	 * @param context
	 * @param v
	 * @param menuLayout
	 * @param xoff
	 * @param yoff
	 * @param navetionInterface
	 * @return
	 */
	public static PopupWindow showNevationMenuDown(final Context context, View v, LinearLayout menuLayout, int xoff, final int yoff, final NavetionInterface navetionInterface) {
		// Returns the shown popup, or null if anything threw. Callers keep the returned window to
		// dismiss it.
		PopupWindow window = null;
		try {

			// Each child of menuLayout is tagged with its position, so one shared click handler
			// can tell the items apart.
			for (int i = 0; i < menuLayout.getChildCount(); i++) {
				menuLayout.getChildAt(i).setTag(i);
				menuLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The tag set in the loop is read back as an int index.
						int index = Integer.valueOf(v.getTag().toString());


						// Only positions 0–3 map to the four callbacks; a fifth or later child is
						// tagged but does nothing when clicked.
						switch (index) {
							case 0:
								navetionInterface.OnClickListener1();
								break;
							case 1:
								navetionInterface.OnClickListener2();
								break;
							case 2:
								navetionInterface.OnClickListener3();
								break;
							case 3:
								navetionInterface.OnClickListener4();
								break;

							default:
								break;
						}



					}
				});
			}

			// The focusable, outside-touchable window with a background lets a tap outside close
			// the menu.
			window = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setFocusable(true);
			window.setOutsideTouchable(true);
			window.setBackgroundDrawable(new BitmapDrawable());
			// Drops down below the anchor v, shifted by xoff and yoff.
			window.showAsDropDown(v, xoff, yoff);
		} catch (Exception e) {
			LogTool.e(TAG, e);
			window = null;
		}
		return window;
	}

	/**
	 * 菜单内容向下显示，下方空间不足时显示在上方
	 * 
	 * @param v
	 */
	public static PopupWindow showContentDown(Context context, View v, LinearLayout menuLayout, int xoff, final int yoff) {
		// Like showNevationMenuDown, but without click wiring. It also flips the menu above the
		// anchor when it would run off the bottom of the screen.
		PopupWindow window = null;
		try {
			 // Measuring with 0, 0 (UNSPECIFIED) gives the content its natural size, so its height
			 // is known before the window is shown.
			 menuLayout.measure(0, 0);
			window = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setFocusable(true);
			window.setOutsideTouchable(true);
			window.setBackgroundDrawable(new BitmapDrawable());

			System.out.println("  + menuLayout.getHeight()" + window.getContentView().getMeasuredHeight()+"button height:"+v.getMeasuredHeight());
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int i = location[1];

			// Flips when content height + anchor height + anchor top exceeds the screen height.
			// For example, with a 1920 px screen, an anchor at y 1700 of height 100 and a 300 px
			// menu, 2100 > 1920, so the menu goes above. The anchor must already be laid out for
			// its measured height to be valid.
			if (window.getContentView().getMeasuredHeight() + v.getMeasuredHeight() + location[1] > getScreenHeight(context)) {
				// Above placement uses absolute screen coordinates: x is anchor left + xoff, and y
				// is anchor top − menu height + yoff. In the example above that is 1700 − 300 =
				// 1400.
				window.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xoff, location[1] - window.getContentView().getMeasuredHeight() + yoff);
			} else {
				// There is enough room below, so the menu drops down as usual.
				window.showAsDropDown(v, xoff, yoff);
			}

		} catch (Exception e) {
			LogTool.e(TAG, e);
			window = null;
		}
		return window;
	}

	/**
	 * Formats milliseconds as m:ss for media-style times, e.g. 125000 gives "2:05".
	 */
	public static String getTimeFromInt(int time) {
		String s = "";

		// Zero and negative inputs both show "0:00".
		if (time <= 0) {
			s = "0:00";
		} else {
			// Despite the names, secondnd holds whole minutes and million holds the leftover
			// seconds. Minutes are not wrapped into hours, so 3,725,000 gives "62:05".
			int secondnd = time / 1000 / 60;
			int million = time / 1000 % 60;


			String f = String.valueOf(secondnd);

			String s1 = "";
			// Seconds below 10 get a leading zero to keep two digits.
			if (million >= 10) {
				s1 = String.valueOf(million);
			} else {
				s1 = "0" + String.valueOf(million);
			}
			s = f+ ":" + s1;
		}
		return s;

	}

	/**
	 * numDays is compared directly with File.lastModified(), so it acts as an epoch-millisecond
	 * cutoff: anything modified before it is deleted. Returns the number of files and folders
	 * deleted.
	 */
	public static int clearCacheFolder(File dir, long numDays) {
		int deletedFiles = 0;
		// A null or non-directory argument returns 0 without touching the disk.
		if (dir != null && dir.isDirectory()) {
			try {
				// listFiles can return null, for example on an I/O error. The resulting exception
				// is caught below, and the count so far is returned.
				for (File child : dir.listFiles()) {

					Log.i("info", "child==========" + child.getName());
					// first delete subdirectories recursively
					if (child.isDirectory()) {
						// Recursing first empties a subdirectory, so the delete below can then
						// remove the folder itself if it is old enough and now empty.
						deletedFiles += clearCacheFolder(child, numDays);
					}

					// 文件的最后修改时间早于numDays 则进行删除
					if (child.lastModified() < numDays) {
						// Only successful deletions are counted. A folder that still holds newer
						// files fails to delete and is not counted.
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				// An exception stops the walk; files deleted before it stay deleted and are still
				// counted in the result.
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

	/**
	 * 验证手机号码
	 * @param phoneNum
	 * @return
	 */
	public static boolean isPhoneNumValid(String phoneNum) {
		// Requires exactly 11 digits starting with 13x, 17x, 147, 18x, or 15 followed by any digit
		// except 4. matches() tests the whole string, so spaces or a leading +86 make it fail.
		Pattern p = Pattern.compile("^((13[0-9])|(17[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	/**
	 * 全角转半角
	 * @param input String.
	 * @return 半角字符串
	 */
	public static String ToSBC(String input) {
		   // Converts full-width characters to their half-width forms in one pass over a char
		   // copy; the input string itself is not changed.
		   char c[] = input.toCharArray();
		   for (int i = 0; i < c.length; i++) {
		    // The ideographic space U+3000 becomes an ASCII space.
		    if (c[i] == '\u3000') {
		     c[i] = ' ';
		    } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
		     // Full-width forms U+FF01–U+FF5E sit 65248 (0xFEE0) above ASCII, e.g. U+FF21 'Ａ'
		     // minus 65248 gives 0x41 'A'.
		     c[i] = (char) (c[i] - 65248);

		    }
		   }
		   return new String(c);
	}

	/**
	 * Loads imgurl into leftImage through the shared ImageLoader. loadingresource is shown during
	 * the load and failresource on error. isfailgone hides the view instead of showing a failure
	 * image, and iscenterCrop forces CENTER_CROP even for tall images.
	 */
	public static void showImage(final Context context, final ImageView leftImage, String imgurl, View.OnClickListener onClickListener, final boolean isfailgone, final boolean iscenterCrop,
								 final int loadingresource, final int failresource) {
		DisplayImageOptions options = null;

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(failresource)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(failresource)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(false)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型//
				.displayer(new SimpleBitmapDisplayer())
				.build();
		// Besides isNotNull, a blank string and the literal text "null" (any case) count as no
		// image.
		if (isNotNull(imgurl) && !imgurl.equals("") && !imgurl.equalsIgnoreCase("null")) {
			// The singleton is initialised lazily with the default configuration, so this works
			// even if the app never set it up.
			if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
			ImageLoader.getInstance().displayImage(imgurl, leftImage, options, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
					return;
				}

				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap loadedImage) {
					// Portrait bitmaps (taller than wide) are fitted whole unless iscenterCrop is
					// set; all others fill the view with a centre crop.
					if (loadedImage.getHeight() > loadedImage.getWidth() && !iscenterCrop) {
						leftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
					} else {
						leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
					// The bitmap is set again here because a custom listener handles completion.
					leftImage.setImageBitmap(loadedImage);
					// Clears any failure background left on this view by an earlier call that had
					// no URL.
					leftImage.setBackground(null);
					loadedImage.isRecycled();
					// Undoes a GONE set by an earlier failure, since ImageViews are often reused
					// in lists.
					leftImage.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					// On failure the failure image is set first; it is then hidden entirely when
					// isfailgone is set.
					leftImage.setImageResource(failresource);
					if (isfailgone) {
						leftImage.setVisibility(View.GONE);
					}
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {

					// The placeholder is shown while the download runs.
					leftImage.setImageResource(loadingresource);
				}
			});
		} else {
			// Without a URL there is no load. The failure drawable goes on the background rather
			// than the image, which the completion branch later clears.
			if (isfailgone) {
				leftImage.setVisibility(View.GONE);
			} else {
				leftImage.setBackgroundResource(failresource);
			}
		}
		// The click listener is attached whether or not an image was loaded.
		if (onClickListener != null) {
			leftImage.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Inserts or updates the local record for rcUserInfo's user id in the store selected by the
	 * trailing argument 2.
	 */
	public static void addUserInfoItem(Context context, RcUserInfo rcUserInfo) {
		// Looks up existing rows by user id, passed as a bound selection argument.
		List<RcUserInfo> list = (List<RcUserInfo>) AssociateDBManager.getIntance(context).query("userid= ? ", new String[] { rcUserInfo.getUserId() }, 2);
		// If a row exists, the first match is overwritten; otherwise a new row is added. So
		// repeated calls keep a single row per id, as long as the ids are unique.
		if (list.size() > 0) {
			AssociateDBManager.getIntance(context).update(rcUserInfo, 2, "userid= ? ", new String[] { list.get(0).getUserId() });
		} else {
			AssociateDBManager.getIntance(context).add(rcUserInfo, 2);
		}
	}

	/***
	 * 获得按资源id取drawable对象的ImageGetter
	 * @param context
	 * @return
	 */
	public static Html.ImageGetter getImageGetterInstance(final Context context) {
		// For Html.fromHtml: each <img src> must be a numeric drawable resource id, which is drawn
		// scaled to the line height.
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				Drawable drawable = null;
				// Target height is 1.5 × the medium text size, e.g. 30 px text gives 45 px icons.
				int fontH = (int) (context.getResources().getDimension(R.dimen.text_size_medium) * 1.5);
				// A src that is not an integer throws NumberFormatException from inside the HTML
				// parsing.
				int id = Integer.parseInt(source);
				drawable = context.getResources().getDrawable(id);
				int height = fontH;
				// The width keeps the drawable's aspect ratio at height fontH. A width of 0 falls
				// back to the intrinsic width.
				int width = (int) ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * fontH);
				if (width == 0) {
					width = drawable.getIntrinsicWidth();
				}
				drawable.setBounds(0, 0, width, height);
				return drawable;
			}
		};
		return imgGetter;
	}

	/**
	 * Shared timetable state, reset by initScheduleUI and used by setClassIndexUp. colormap maps a
	 * course's bracket label to a background resource id, stored as a string. list is the pool of
	 * backgrounds not yet given out.
	 */
	public static Map<String, String> colormap;
	public static int[] background;
	public static List<Integer> list;
	public static Set<String> set;

	/**
	 * Builds the empty timetable grid inside view, shows a progress dialog, and asynchronously
	 * fetches the schedule for id and dotype. In the callback it merges each day's periods and
	 * draws course blocks. context must be an Activity for its display metrics and the dialog.
	 */
	public static void initScheduleUI(final Activity context, View view, final String dotype, final String id) {
		// The colour map and pool are rebuilt on every call, so colours are not kept between
		// timetable loads.
		colormap = new HashMap<String, String>();
		background = new int[] { R.drawable.course_info_blue, R.drawable.course_info_green, R.drawable.course_info_red, R.drawable.course_info_yellow, R.drawable.course_info_pinkpink,
				R.drawable.course_info_1, R.drawable.course_info_2, R.drawable.course_info_3, R.drawable.course_info_4, R.drawable.course_info_5, R.drawable.course_info_6, R.drawable.course_info_7,
				R.drawable.course_info_8, R.drawable.course_info_9, R.drawable.course_info_10, R.drawable.course_info_11 };
		// The pool starts with all 16 backgrounds. setClassIndexUp removes each one it gives out
		// and refills the pool when it runs empty.
		list = new ArrayList<Integer>();
		for (int i = 0; i < background.length; i++) {
			list.add(background[i]);
		}

		final TextView test_middle_course = (TextView) view.findViewById(R.id.title_course);
		TextView empty = (TextView) view.findViewById(R.id.test_empty);
		TextView monColum = (TextView) view.findViewById(R.id.test_monday_course);
		TextView tueColum = (TextView) view.findViewById(R.id.test_tuesday_course);
		TextView wedColum = (TextView) view.findViewById(R.id.test_wednesday_course);
		TextView thrusColum = (TextView) view.findViewById(R.id.test_thursday_course);
		TextView friColum = (TextView) view.findViewById(R.id.test_friday_course);
		TextView view1 = (TextView) view.findViewById(R.id.test_saturday_course);
		TextView view2 = (TextView) view.findViewById(R.id.test_sunday_course);
		TextView middle = (TextView) view.findViewById(R.id.test_middle_course);
		final RelativeLayout course_table_layout = (RelativeLayout) view.findViewById(R.id.test_course_rl);
		final RelativeLayout course_table_layout2 = (RelativeLayout) view.findViewById(R.id.test_course_rl2);

		// 设置课表的宽度，分别设置
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Column sizes come from screen width. For example, 1080 px gives aveWidth 180, a
		// period-label column of 135 and day cells of 186.
		int width = dm.widthPixels;
		// aveWidth is one sixth of the screen width.
		final int aveWidth = width / 6;
		// The top-left header cell matches the period-label column width.
		empty.setWidth(aveWidth * 3 / 4);
		// 增2防除不尽造成的格子一边多一边少
		monColum.setWidth(aveWidth * 33 / 32 + 2);
		// The weekday header cells are 33/32 of aveWidth plus 2 px, so they line up with the grid
		// cells below.
		tueColum.setWidth(aveWidth * 33 / 32 + 2);
		wedColum.setWidth(aveWidth * 33 / 32 + 2);
		thrusColum.setWidth(aveWidth * 33 / 32 + 2);
		friColum.setWidth(aveWidth * 33 / 32 + 2);
		middle.setWidth(width);
		int height = dm.heightPixels;
		// Each period row is one twelfth of the screen height, e.g. 160 px on a 1920 px screen.
		final int gridHeight = (height / 12);
		middle.setHeight(gridHeight);
		// Layout
		for (int i = 1; i <= 4; i++) {
			// Builds four rows of six cells: column 1 is the period number and columns 2–6 are day
			// cells.
			for (int j = 1; j <= 6; j++) {
				TextView tx = new TextView(context);
				// Ids run 1–24 in the upper grid and 25–48 in the lower one, as (row−1)×6 +
				// column. Later rules, and setClassIndexUp's RIGHT_OF, refer to cells by these
				// ids.
				tx.setId(((i - 1) * 6 + j));
				// The last column uses a different background, likely a closing border.
				if (j < 6) {
					tx.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.course_text_view_bg));
				} else {
					tx.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.course_table_last_colum));
				}
				// Day cells are 33/32 of aveWidth plus 1 px wide and one gridHeight tall. For the
				// label column, the width is overridden below.
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(aveWidth * 33 / 32 + 1, gridHeight);
				tx.setGravity(Gravity.CENTER);
				tx.setTextAppearance(context, R.style.courseTableText);

				// The label cell is placed under the previous row's last cell, id (i−1)×6, which
				// stacks the rows.
				if (j == 1) {
					// 为第一列
					tx.setText(String.valueOf(i));
					rp.width = (aveWidth * 3 / 4);
					if (i == 1) {
						rp.addRule(RelativeLayout.BELOW, empty.getId());
					} else {
						// For example, row 3's label goes below id 12, the last cell of row 2.
						rp.addRule(RelativeLayout.BELOW, (i - 1) * 6);
					}
				} else {
					// z在它前一个 view 的右边，且顶部平齐
					rp.addRule(RelativeLayout.RIGHT_OF, (i - 1) * 6 + j - 1);
					// Aligning the top keeps every cell in a row on the same line as its left
					// neighbour.
					rp.addRule(RelativeLayout.ALIGN_TOP, (i - 1) * 6 + j - 1);
					tx.setText("");
				}
				tx.setLayoutParams(rp);
				course_table_layout.addView(tx);
			}
		}
		// The same construction for periods 5–8 goes into the second layout, so the lower grid
		// starts with ids 25–30.
		for (int i = 5; i <= 8; i++) {
			for (int j = 1; j <= 6; j++) {
				TextView tx = new TextView(context);
				tx.setId(((i - 1) * 6 + j));
				if (j < 6) {
					tx.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.course_text_view_bg));
				} else {
					tx.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.course_table_last_colum));
				}
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(aveWidth * 33 / 32 + 1, gridHeight);
				tx.setGravity(Gravity.CENTER);
				tx.setTextAppearance(context, R.style.courseTableText);

				if (j == 1) {
					// 为第一列
					tx.setText(String.valueOf(i));
					rp.width = (aveWidth * 3 / 4);
					if (i == 5) {
						// Row 5 is the first row of this second layout, so it anchors to the
						// header like row 1 does.
						rp.addRule(RelativeLayout.BELOW, empty.getId());
					} else {
						rp.addRule(RelativeLayout.BELOW, (i - 1) * 6);
					}
				} else {
					// z在它前一个 view 的右边，且顶部平齐
					rp.addRule(RelativeLayout.RIGHT_OF, (i - 1) * 6 + j - 1);
					rp.addRule(RelativeLayout.ALIGN_TOP, (i - 1) * 6 + j - 1);
					tx.setText("");
				}
				tx.setLayoutParams(rp);
				course_table_layout2.addView(tx);
			}
		}
		
			// The progress dialog is shown before the request; the callback dismisses it on any
			// response.
			Utility.showProgressDialog(context, "请稍后");
			// The network call is asynchronous. Everything that places course blocks runs in the
			// callback, after the empty grid already exists.
			ServerUtil.getTeacherSchedule(context, id, dotype, new DataCallback<TeacherScheduleBean>() {
				@Override
				public void processData(int statusCode, TeacherScheduleBean paramObject, String json) {
					// Dismissed before any checks, so a null or empty response still clears the
					// spinner.
					Utility.dismissProgressDialog();
					// With no msg nothing is drawn, leaving the empty grid in place.
					if (paramObject != null && paramObject.getMsg() != null) {
						if (paramObject.getMsg() != null && paramObject.getMsg().getCourseVersionList() != null && paramObject.getMsg().getCourseVersionList().size() > 0) {
							// The title joins the first course version's term and creator.
							test_middle_course.setText(paramObject.getMsg().getCourseVersionList().get(0).getCVL_Term() + " " + paramObject.getMsg().getCourseVersionList().get(0).getCVL_Creater() + "一周课表");
						}
						// Seven empty day buckets, Monday to Sunday, collect ClassItems. Each is
						// created from a fresh outer bean because ClassesofOneDay is an inner
						// class.
						ClassesOfDayParserBean dayParserBean = new ClassesOfDayParserBean();
						// day1
						ClassesOfDayParserBean.ClassesofOneDay day1 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day2
						ClassesOfDayParserBean.ClassesofOneDay day2 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day3
						ClassesOfDayParserBean.ClassesofOneDay day3 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day4
						ClassesOfDayParserBean.ClassesofOneDay day4 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day5
						ClassesOfDayParserBean.ClassesofOneDay day5 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day6
						ClassesOfDayParserBean.ClassesofOneDay day6 = new ClassesOfDayParserBean().new ClassesofOneDay();
						// day7
						ClassesOfDayParserBean.ClassesofOneDay day7 = new ClassesOfDayParserBean().new ClassesofOneDay();
						dayParserBean.getDays().add(day1);
						dayParserBean.getDays().add(day2);
						dayParserBean.getDays().add(day3);
						dayParserBean.getDays().add(day4);
						dayParserBean.getDays().add(day5);
						dayParserBean.getDays().add(day6);
						dayParserBean.getDays().add(day7);

						// Each course row is one period (getClassHour), with one optional course
						// name per weekday. The seven blocks below do the same merge for days 1–7
						// into buckets 0–6.
						for (TeacherScheduleBean.TeacherClassItem classItem : paramObject.getMsg().getCourseList()) {
							ClassesOfDayParserBean.ClassesofOneDay.ClassItem item = null;
							// Literal backslash-n sequences in the name become real line breaks.
							// Then an item holding this period alone is merged into that day's
							// bucket.
							if (isNotNull(classItem.getDay1())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								// The name gets its line breaks here; the item starts with this
								// row's period as its hours.
								item.setClassname(classItem.getDay1().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());

								// contains and indexOf rely on ClassItem's equality. A match means
								// the same course already sits in this day's bucket, so the period
								// is added to that item.
								if (dayParserBean.getDays().get(0).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(0).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(0).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									// The hours string holds runs of consecutive single-digit
									// periods joined by commas. The new period is glued onto a run
									// when period−1 appears anywhere in it, or starts a new run
									// otherwise.
									String classhour = "";
									// Example: "1" plus period 2 gives "12", because "1" contains
									// 1. Then period 5 gives "12,5", because 4 is missing.
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										// A gap in periods starts a new comma-separated run, which
										// is drawn as a separate block.
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									// The merged item is written back at the same index, so the
									// order in the bucket stays stable.
									dayParserBean.getDays().get(0).getClasses().set(index, tempitem);
								} else {
									// The first time a course appears for this day, it is added as
									// its own item.
									dayParserBean.getDays().get(0).getClasses().add(item);
								}
							}
							// Same merge as day 1, into bucket 1 (Tuesday).
							if (isNotNull(classItem.getDay2())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay2().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());

								if (dayParserBean.getDays().get(1).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(1).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(1).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(1).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(1).getClasses().add(item);
								}
							}
							if (isNotNull(classItem.getDay3())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay3().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());
								if (dayParserBean.getDays().get(2).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(2).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(2).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(2).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(2).getClasses().add(item);
								}
							}
							if (isNotNull(classItem.getDay4())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay4().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());
								if (dayParserBean.getDays().get(3).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(3).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(3).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(3).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(3).getClasses().add(item);
								}
							}
							if (isNotNull(classItem.getDay5())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay5().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());
								if (dayParserBean.getDays().get(4).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(4).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(4).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(4).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(4).getClasses().add(item);
								}
							}
							if (isNotNull(classItem.getDay6())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay6().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());
								if (dayParserBean.getDays().get(5).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(5).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(5).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(5).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(5).getClasses().add(item);
								}
							}
							if (isNotNull(classItem.getDay7())) {
								item = new ClassesOfDayParserBean().new ClassesofOneDay().new ClassItem();
								item.setClassname(classItem.getDay7().replace("\\n", "\n"));
								item.setClasshour(classItem.getClassHour());
								if (dayParserBean.getDays().get(6).getClasses().contains(item)) {
									int index = dayParserBean.getDays().get(6).getClasses().indexOf(item);
									ClassItem tempitem = dayParserBean.getDays().get(6).getClasses().get(index);
									// 课时判断
									String hour = tempitem.getClasshour();
									String classhour = "";
									if (hour.contains(String.valueOf((Integer.valueOf(classItem.getClassHour()) - 1)))) {
										classhour = hour.concat(classItem.getClassHour());
									} else {
										classhour = hour.concat(",").concat((classItem.getClassHour()));
									}
									tempitem.setClasshour(classhour);
									dayParserBean.getDays().get(6).getClasses().set(index, tempitem);
								} else {
									dayParserBean.getDays().get(6).getClasses().add(item);
								}
							}
						}

						// Draws every run of every course for all seven days. i + 1 is the day
						// number that setClassIndexUp turns into a column.
						for (int i = 0; i < 7; i++) {
							ClassesOfDayParserBean.ClassesofOneDay day = dayParserBean.getDays().get(i);
							for (int j = 0; j < day.getClasses().size(); j++) {
								// Each comma-separated run becomes one block, e.g. "12,5" draws
								// two blocks.
								String[] start = day.getClasses().get(j).getClasshour().split(",");
								for (int k = 0; k < start.length; k++) {
									// A run's first character is its starting period and its
									// length is the number of periods, which assumes single-digit
									// periods 1–8.
									if (Integer.valueOf(start[k].substring(0, 1)) <= 4) {
										// 超过第4节分为两段处理
										if (start[k].length() > 5 - Integer.valueOf(start[k].substring(0, 1))) {
											// A run that starts in periods 1–4 but lasts longer
											// than 5−start periods crosses into the lower grid.
											// The top part fills periods start..4.
											setClassIndexUp(context, day.getClasses().get(j).getClassname(), i + 1, Integer.valueOf(start[k].substring(0, 1)), 5 - Integer.valueOf(start[k].substring(0, 1)), aveWidth, gridHeight,
													course_table_layout, dotype);
											// The rest continues at row 1 of the lower grid. For
											// example, run "345" puts 2 periods on top (3–4) and 1
											// below (period 5).
											setClassIndexDown(context, day.getClasses().get(j).getClassname(), i + 1, 1, (start[k].length() - (5 - Integer.valueOf(start[k].substring(0, 1)))), aveWidth, gridHeight,
													course_table_layout2, dotype);
										} else {
											// A run that fits inside periods 1–4 is drawn whole in
											// the upper grid.
											setClassIndexUp(context, day.getClasses().get(j).getClassname(), i + 1, Integer.valueOf(start[k].substring(0, 1)), start[k].length(), aveWidth,
													gridHeight, course_table_layout, dotype);
										}
									} else {
										// Runs starting at period 5 or later map to lower-grid row
										// start−4, e.g. period 6 is row 2.
										setClassIndexDown(context, day.getClasses().get(j).getClassname(), i + 1, ((Integer.valueOf(start[k].substring(0, 1))) - 4), start[k].length(), aveWidth,
												gridHeight, course_table_layout2, dotype);
									}
								}
							}
						}

					}
				}
			});
	}

	/**
	 * Places one course block in course_table_layout. day is the id of the cell the block sits to
	 * the right of; indexofday is its 1-based row, and num is how many rows it spans.
	 */
	private static void setClassIndexUp(final Context context, final String name, int day, int indexofday, int num, int aveWidth, int gridHeight, RelativeLayout course_table_layout,
										final String dotype) {
		TextView courseInfo = new TextView(context);
		courseInfo.setText(name);
		// Height is (gridHeight−5)×num and width is 31/32 of aveWidth, a little inside the cells.
		// For example, gridHeight 160 and num 2 give 310 px.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(aveWidth * 31 / 32, (gridHeight - 5) * num);
		// Row offset plus a 5 px gap, e.g. row 3 with gridHeight 160 starts at 325.
		rlp.topMargin = (indexofday - 1) * gridHeight + 5;
		rlp.leftMargin = 1;// 左右不贴边框
		// The upper grid's first row has ids 1–7, so day 1 sits right of the period label
		// (Monday's column) and day 7 right of id 6. setClassIndexDown shifts this by 24 for the
		// lower grid.
		rlp.addRule(RelativeLayout.RIGHT_OF, day);
		courseInfo.setGravity(Gravity.CENTER);
		// The colour key is the text inside the first "(…)" of the name. Names without brackets
		// share the key "default". A "(" with no later ")" makes substring throw.
		int indexcolor = name.indexOf("(");
		String getSignInfo;
		// Extracts the bracket text used as the colour key.
		if (name.indexOf("(") != -1) {
			getSignInfo = name.substring(name.indexOf("(") + 1, name.indexOf(")"));
		} else {
			getSignInfo = "default";
		}
		// A label that already has a colour reuses it, so the same label shows the same colour
		// everywhere in one timetable.
		String color = colormap.get(getSignInfo);
		// When all 16 backgrounds are used up, the pool is refilled, so colours repeat only after
		// that.
		if (list.isEmpty()) {
			for (int i = 0; i < background.length; i++) {
				list.add(background[i]);
			}
		}
		// Random index in [0, pool size).
		int ramdom = (int) (0 + Math.random() * (list.size() - 0 + 0));
		// The colour is stored as a string of the resource id and parsed back here.
		if (color != null) {
			int intcolor = Integer.valueOf(color);
			courseInfo.setBackgroundResource(intcolor);
		} else {
			int intcolor = list.get(ramdom);
			courseInfo.setBackgroundResource(intcolor);
			String color1 = String.valueOf(intcolor);
			colormap.put(getSignInfo, color1);
			// The background is removed from the pool once given out, so another label cannot draw
			// it until the pool is refilled.
			list.remove(ramdom);
		}
		courseInfo.setTextSize(12);
		courseInfo.setLayoutParams(rlp);
		courseInfo.setTextColor(Color.WHITE);
		// Alpha 222 of 255 makes the block slightly see-through. This changes the background
		// drawable object just set.
		courseInfo.getBackground().setAlpha(222);// 设置填充透明度 范围：0-255
		courseInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks react to taps only on the teacher-schedule view.
				if ("GetTeacherSchedule".equals(dotype)) {

					final CustomDialog customDialog = new CustomDialog(context);
					// The bracket text is split on spaces into options. This needs both "(" and
					// ")" in the name, or substring throws.
					final String[] array = name.substring(name.indexOf("(") + 1, name.indexOf(")")).split(" ");
					// A single option opens CommonSecondActivity directly, with KEY_FROM 4 and
					// KEY_VALUE "<option>,1". Several options first show a chooser, and the chosen
					// one is passed the same way.
					if (array.length == 1) {
						context.startActivity(new Intent(context, CommonSecondActivity.class).putExtra("KEY_FROM", 4).putExtra("KEY_VALUE", array[0] + "," + "1"));
					} else {
						// The which index from the chooser selects the matching entry of array.
						customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								context.startActivity(new Intent(context, CommonSecondActivity.class).putExtra("KEY_FROM", 4).putExtra("KEY_VALUE",
										array[which] + "," + "1"));
							}
						}, true);
					}
				}
			}
		});
		course_table_layout.addView(courseInfo);
	}

	/**
	 * The lower grid repeats the upper grid's id layout 24 higher (rows 5–8 start at id 25), so
	 * shifting day by 24 puts the block in the right column.
	 */
	private static void setClassIndexDown(Context context, String name, int day, int indexofday, int num, int aveWidth, int gridHeight, RelativeLayout course_table_layout2, String dotype) {
		setClassIndexUp(context, name, day + 24, indexofday, num, aveWidth, gridHeight, course_table_layout2, dotype);
	}

	/**
	 * One dialog is shared by the whole app. It is created on demand and set to null on dismiss,
	 * so the next show builds it again for the current activity.
	 */
	private static Dialog progressDialog = null;

	/**
	 * Reuses an existing dialog or builds one for context. Any failure is only logged.
	 */
	public static void showProgressDialog(Activity context, String message) {
		try {
			// No dialog is created for a finishing activity. If none existed yet, the null
			// progressDialog below throws and the exception is caught and logged.
			if (!context.isFinishing()) {
				if (progressDialog == null) {
					progressDialog = new Dialog(context, R.style.dialog_common);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(R.layout.common_dialog_progress);
				}
			}
			// An empty or null message hides the text line, leaving only the progress indicator.
			TextView msgTV = (TextView) progressDialog.findViewById(R.id.common_dialog_progress_msg);
			if (message != null && message.length() > 0) {
				msgTV.setVisibility(View.VISIBLE);
				msgTV.setText(message);
			} else {
				msgTV.setVisibility(View.GONE);
			}
			// The isShowing check keeps repeated calls from calling show on a dialog that is
			// already visible.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Safe to call when no dialog exists. Dropping the reference lets the next show attach to a
	 * new activity.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * popupWindow 菜单内容向下显示
	 * 
	 * @param v
	 * @return
	 */
	public static PopupWindow showMenuDown(Context context, View v, int xoff, final int yoff, CommonAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
		// A popup ListView dropped down below v, filled by adapter; item clicks go to
		// onItemClickListener. Returns null if creation or showing throws.
		PopupWindow window = null;
		try {
			LinearLayout menuLayout = new LinearLayout(context);
			menuLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ListView lv = new ListView(context);
			lv.setCacheColorHint(0);
			lv.setDivider(null);
			lv.setVerticalFadingEdgeEnabled(false);
			lv.setVerticalScrollBarEnabled(false);
			menuLayout.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// Width is the anchor width minus xoff on each side, and the popup is then shifted
			// right by xoff, so it is centred under v. For example, a 600 px anchor with xoff 20
			// gives a 560 px list with a 20 px margin on each side. v must already be laid out.
			window = new PopupWindow(menuLayout, v.getWidth() - xoff * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setFocusable(true);
			window.setOutsideTouchable(true);
			window.setBackgroundDrawable(new BitmapDrawable());

			if (lv != null) {
				lv.setCacheColorHint(0);
				lv.setAdapter(adapter);
				lv.setFocusable(true);
				lv.setOnItemClickListener(onItemClickListener);
			}
			// Shown only after the adapter is set, so the list's size is known when the window is
			// placed.
			window.showAsDropDown(v, xoff, yoff);
		} catch (Exception e) {
			LogTool.e(TAG, e);
			window = null;
		}
		return window;
	}

	/**
	 * base64转为bitmap
	 * 
	 * @param string
	 * @return
	 */
	public static Bitmap base64toBitmap(String string) {
		// Returns null when the text is not valid Base64 (Base64.decode throws and is caught) or
		// the bytes are not a decodable image (decodeByteArray returns null).
		Bitmap bitmap = null;
		try {
			// DEFAULT decoding accepts text with or without line breaks.
			byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Callers must handle a null result.
		return bitmap;
	}

	/***
	 * 将Bitmap编码成base64
	 * 
	 * @param bitmap
	 * @return
	 */

	public static String bitmaptobase64(Bitmap bitmap) {
		// Inverse of base64toBitmap. PNG is lossless, so the quality value 100 has no effect here.
		ByteArrayOutputStream bStream;
		bStream = new ByteArrayOutputStream();
		// bitmap must not be null or recycled.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);

		byte[] bytes = bStream.toByteArray();
		// DEFAULT encoding wraps the output with newlines every 76 characters. Strip them if the
		// receiver expects one line.
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	/***
	 * android app get方式发送请求servlet
	 * @throws Exception
	 */
	public static void requestByGet() throws Exception {
		String path = "http://api.example/app/st_list.php?page=1";
		URL url = new URL(path);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		// Only the connect timeout is set, to 5000 ms; reading has no timeout here.
		urlConn.setConnectTimeout(5 * 1000); // 5秒
		urlConn.connect();
		// Only HTTP 200 counts as success; its body is read and logged, and any other status logs
		// a failure message.
		if (urlConn.getResponseCode() == 200) { // 请求成功
			// 正常读取servlet响应的流数据
			Log.i("NetUtil", "Get方式请求成功，返回数据如下：");
			Log.i("NetUtil", getStringFromInputStream(urlConn.getInputStream()));
		} else {
			Log.i("NetUtil", "Get方式请求失败");
		}
		// The connection is released after either branch. An exception from connect or read skips
		// this and goes to the caller.
		urlConn.disconnect(); // 断开连接
	}

	/**
	 * 从输入流得到String
	 * 
	 * @param is
	 * @return String
	 * @throws Exception
	 */
	private static String getStringFromInputStream(InputStream is) throws Exception {
		// Reads the whole stream into memory in 1 KB chunks and closes the input stream when done.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int len = 0;
		while ((len = is.read(buff)) != -1) {
			baos.write(buff, 0, len);
		}
		is.close();
		// Decodes with the platform default charset, which is UTF-8 on Android.
		String html = baos.toString();// 把流中的数据按默认编码转换成字符串
		baos.close();
		return html;
	}

	/**
	 * Shows content in tv with characters from (inclusive) to end (exclusive) drawn in color. Both
	 * indices must lie within content, or setSpan throws.
	 */
	public static void changeTextColor(TextView tv, String content, int color, int from, int end) {
		String text = content;
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// EXCLUSIVE_INCLUSIVE means text later inserted right at end would take the colour, but
		// text inserted at from would not.
		style.setSpan(new ForegroundColorSpan(color), from, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(style);
	}

	/***
	 * 获取唯一标识id
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroid_id(Context context) {
		// context must be an Activity, or this cast throws ClassCastException.
		final Activity activity = (Activity) context;
		TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String m_imei, m_szDevIDShort, m_szAndroidID, m_wlanMAC, m_szLongID, m_szBTMAC;

		// Requires READ_PHONE_STATE
		m_imei = TelephonyMgr.getDeviceId();

		// Compute dev ID
		m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

		// ANDROID_ID is the value that feeds the hash below, through m_szLongID.
		m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Requires ACCESS_WIFI_STATE
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		m_wlanMAC = wm != null ? wm.getConnectionInfo().getMacAddress() : null;

		// Requires BLUETOOTH
		BluetoothAdapter m_BluetoothAdapter = null; // Local Bluetooth adapter
		m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		m_szBTMAC = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : null;

		// The ID is the MD5 of ANDROID_ID only, so it stays the same as long as ANDROID_ID does.
		m_szLongID = m_szAndroidID;

		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// This hashes the string's default-charset bytes, up to its character count.
		m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		// create a hex string
		String m_szUniqueID = new String();
		// Each digest byte becomes two hex digits; 16 MD5 bytes give 32 characters.
		for (int i = 0; i < p_md5Data.length; i++) {

			// Masking with 0xFF turns the signed byte into 0–255, e.g. -1 becomes 255, "ff".
			int b = (0xFF & p_md5Data[i]);
			// if it is a single digit, make sure it have 0 in front (proper padding)
			if (b <= 0xF) {

				m_szUniqueID += "0";
			}
			// add number to string
			m_szUniqueID += Integer.toHexString(b);
		}

		// Upper-cased and cut to the first 30 of the 32 hex digits, so the result is always 30
		// characters.
		m_szUniqueID = m_szUniqueID.toUpperCase();
		if (m_szUniqueID.length() > 30)
			m_szUniqueID = m_szUniqueID.substring(0, 30);
		return m_szUniqueID;
	}

	/***
	 * 根据id从数据库中查询用户信息，不存在时从服务器获取token
	 * 
	 * @param userId
	 * @param listener
	 */
	public static void getUserInfoByMsg(Context context, final String userId, final DataCallback<TokenBean> listener) {
		// Checks the local store, the same one addUserInfoItem writes, for a row with this user
		// id.
		List<RcUserInfo> userlist = (List<RcUserInfo>) AssociateDBManager.getIntance(context).query("userid=?", new String[] { userId }, 2);
		// The token request goes out only when no local row exists. If the user is already stored,
		// listener is never called, so callers must not wait on it.
		if (userlist.size() == 0) {
			ServerUtil.getToken(context, userId, listener);
		}
	}

	/***
	 * 将两个数字转化成百分比数字
	 *
	 * @param numer1
	 * @param number2
	 * @return
	 */
	public static String showBaifenNumber(double numer1, double number2) {
		// The ratio is computed first; a zero number2 is handled below rather than avoided here.
		double percent = numer1 / number2;
		NumberFormat nt = NumberFormat.getPercentInstance();//获取百分比格式化对象
		nt.setMinimumFractionDigits(2);//设置保留两位小数
		// A zero denominator returns "0.00%" instead of formatting Infinity or NaN.
		if (number2 == 0) {
			return nt.format(0);
		} else {
			// The percent formatter multiplies by 100 and keeps two decimals, e.g. 1 and 3 give
			// "33.33%". Separators and sign placement follow the default locale.
			return nt.format(percent);
		}
	}

	/**
	 * Form-URL-encodes the string as UTF-8: a space becomes "+", and "中" becomes "%E4%B8%AD".
	 */
	public static String showStringToUtf_8(String string) {
		try {
			// "utf-8" is always supported, so in practice the catch never runs and the encoded
			// string is returned.
			string = URLEncoder.encode(string, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}
}
