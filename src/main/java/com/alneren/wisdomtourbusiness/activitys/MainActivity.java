/*
 * Hosts the app's four bottom tabs and switches the content area between
 * TabFirstActivityWithTwoViewPager, TabSecondActivity, TabThirdActivity and TabForthActivity
 * through the base class's two-argument showTab. Before each switch it records the target index in
 * currenttab and sets isleft by comparing it with the old index. The third tab needs a login bean,
 * otherwise LoginActivity is started and onActivityResult shows the tab on success. An MHandler
 * registered in Frame.HANDLES under the id "MainActivity" lets other screens finish this activity
 * or refresh the unread-message badge, which is counted from the local message database. initView
 * sets the static instance and onDestroy clears it and releases what was registered.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lornera.elementlib.view.activity.ElementTabActivity;
import com.mdx.mobile.Frame;
import com.mdx.mobile.broadcast.BroadCast;
import com.mdx.mobile.manage.LoadDataManage;
import com.mdx.mobile.manage.MHandler;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CommonNetUtil;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.MenuItemAdapter;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.alneren.wisdomtourbusiness.views.DragLayout;

import java.util.List;

/**
 * @ClassName: MainActivity 及底部标签页面
 */
public class MainActivity extends ElementTabActivity {
	private static final String TAG = MainActivity.class.getName();
	/**
	 * Bottom tab containers; each uses this activity as its click listener, and its view id picks
	 * the tab in showTab.
	 */
	private LinearLayout lineTab, stationTab, planTab, forthTab;
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClient mLocClient;
	BitmapDescriptor mCurrentMarker;
	GeoCoder mSearch = null;// 地址反编译
	private BroadcastReceiver myReceiver;
	private String value;
	TextView unreadnum;// 未读消息条数
	/**
	 * Set in initView; onDestroy clears it only while it still points to this object, so a newer
	 * MainActivity is not cleared when an older one is destroyed.
	 */
	private static MainActivity instance;
	private DragLayout dl;
	private ListView lv;
	private Animation leftInAnimation;
	private Animation leftOutAnimation;
	private Animation rightInAnimation;
	private Animation rightOutAnimation;
	/**
	 * Added to Frame.HANDLES in initView and removed in onDestroy, so messages stop reaching this
	 * activity once it is gone.
	 */
	MHandler handler;

	@Override
	public void onClick(View v) {
		// The tapped view's id is the tab id; showTab ignores a tap on the tab that is already
		// current.
		showTab(v.getId());
	}

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void changeTabUI(int tabId, boolean isSelect) {
		findViewById(tabId).setSelected(isSelect);
	}

	/**
	 * Keeps the receiver in myReceiver so onDestroy can unregister it; the filter admits only the
	 * RoomIm action.
	 */
	private void registBroadcast(){
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.alneren.wisdomtourbusiness.receiver.RoomIm");
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}
				String action = intent.getAction();
				if ("com.alneren.wisdomtourbusiness.receiver.RoomIm".equals(action)) {
				}
			}
		};
		registerReceiver(myReceiver, iFilter);
	}

	/**
	 * Same isleft rule as showTab: from currenttab 3 the test 3 > 0 gives isleft false, and from 0
	 * it gives true. Calling the two-argument showTab directly skips the same-tab check.
	 */
	public void backToMainTab() {
		if (currenttab > 0) {
			isleft = false;
		} else {
			isleft = true;
		}
		currenttab = 0;
		showTab(R.id.main_tab_line, TabFirstActivityWithTwoViewPager.class);
	}

	@Override
	protected void onDestroy() {
		// Each release is guarded by a null check, because the location client, geocoder and
		// receiver may never have been created.
		super.onDestroy();
		if (mLocClient != null) {
			mLocClient.stop();
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		BroadCast.Remove(this);
		Frame.HANDLES.remove(handler);
		// Data loads are looked up by this activity's hashCode, the same key value for the whole
		// life of the object.
		LoadDataManage.intermit(hashCode());
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void initData() {
		// Null when the launching intent carries no KEY_VALUE extra.
		value = getIntent().getStringExtra("KEY_VALUE");

		// When Pgyer reports an update, the result string is parsed into an AppBean. The confirm
		// button starts a download from its URL, and the cancel button dismisses the dialog.
		PgyUpdateManager.register(MainActivity.this,new UpdateManagerListener() {

			@Override
			public void onUpdateAvailable(final String result) {
				// 将新版本信息封装到AppBean中
				final AppBean appBean = getAppBeanFromString(result);
				final CustomDialog dialog = new CustomDialog(MainActivity.this);
				dialog.showNormalDialog("已发现新的版本请更新", "确定", "取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								startDownloadTask(
										MainActivity.this,
										appBean.getDownloadURL());
							}
				}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
				});
			}

			@Override
			public void onNoUpdateAvailable() {
			}
		});
	}

	private void initDragLayout(){
		dl = (DragLayout) findViewById(R.id.dl);
		dl.setDragListener(new DragLayout.DragListener() {
			@Override
			public void onOpen() {
			}

			@Override
			public void onClose() {
			}

			@Override
			public void onDrag(float percent) {
			}
		});
	}

	@Override
	protected void initView() {
		// The layout must be set before any findViewById call below, or every lookup would return
		// null.
		setContentView(R.layout.activity_main_nodrag);

		instance = this;

		// contentLayout is an inherited field, presumably the container into which the base class
		// puts each tab's content.
		contentLayout = (LinearLayout) findViewById(R.id.main_content_layout);
		lineTab = (LinearLayout) findViewById(R.id.main_tab_line);
		stationTab = (LinearLayout) findViewById(R.id.main_tab_station);
		planTab = (LinearLayout) findViewById(R.id.main_tab_plan);
		forthTab = (LinearLayout) findViewById(R.id.main_tab_forth);
		unreadnum = (TextView) findViewById(R.id.unreadnum);// 未读消息条数
		// 设置底部标签页点击事件
		lineTab.setOnClickListener(this);
		stationTab.setOnClickListener(this);
		planTab.setOnClickListener(this);
		forthTab.setOnClickListener(this);
		handler = new MHandler();
		// The id is the key that senders use in Frame.HANDLES, in the same way the order lists
		// look up "Food_FrameAg".
		handler.setId("MainActivity");
		handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
			@Override
			public void onMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// Message 0 closes this activity only when it is not embedded in a parent
					// activity.
					if (getParent() == null) {
						finish();
					}
					break;
                // For 201, arg1 is the message type passed to disposeMsg; only type 1 does
                // anything, and it recounts unread messages.
                case 201:// 计数广播
					disposeMsg(msg.arg1, msg.obj);
					break;
                default:
					break;

				}
			}
		});
		Frame.HANDLES.add(handler);
		// The badge is computed before the first tab is shown, so it is correct from the start.
		setUnReadNum();
		showTab(R.id.main_tab_line);
	}

	/**
	 * Uses the saved SP_MAIN_USERNAME as the userid and counts unread rows (isread "0") whose
	 * contenttype is 5, 6, 7 or 8. Three matching rows show "3". With no rows, or with no saved
	 * user, the badge is hidden.
	 */
	void setUnReadNum() {
		String roleid = Utility.getStringFromMainSP(this,
				"SP_MAIN_USERNAME");
		if (roleid != null && !roleid.equals("")) {
			@SuppressWarnings("unchecked")
			List<MsgBean> db = (List<MsgBean>) AssociateDBManager
					.getIntance(MainActivity.this).query(
							"userid=? and isread=? and (contenttype=? or contenttype=? or contenttype=? or contenttype=?)",
							new String[] { roleid, "0", "5", "6","7","8" }, 1);
			if (db.size() > 0) {
				unreadnum.setText(db.size() + "");
				unreadnum.setVisibility(View.VISIBLE);
			} else {
				unreadnum.setVisibility(View.GONE);
			}
		} else {
			unreadnum.setVisibility(View.GONE);
		}
	}

	public void disposeMsg(int type, Object obj) {
		switch (type) {
		case 1:// 显示消息数量
			setUnReadNum();
			break;
		}
	}

	/**
	 * Fills the side list with eight fixed menu labels; a tap on an item runs an empty handler.
	 */
	private void initDragView(){
		lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(new MenuItemAdapter(this, new String[] { "系统消息",
				"我的二手信息", "校长信箱", "请假", "关注社团", "一卡通查询","失物认领","登录密码" }, 0));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	@Override
	public void showTab(int tabid) {
		if (tabid != currentTabId)
			switch (tabid) {
				case R.id.main_tab_line:
					if (currenttab > 0) {
						isleft = false;
					} else {
						isleft = true;
					}
					currenttab = 0;
					showTab(tabid, TabFirstActivityWithTwoViewPager.class);
					break;
				case R.id.main_tab_station:
					if (currenttab > 1) {
						isleft = false;
					} else {
						isleft = true;
					}
					currenttab = 1;
					showTab(tabid, TabSecondActivity.class);
					break;
				case R.id.main_tab_plan:
					if (currenttab > 2) {
						isleft = false;
					} else {
						isleft = true;
					}
					currenttab = 2;
					// For the plan tab, currenttab is already 2 even when the login screen opens
					// instead; request code 2 ties the login result back to onActivityResult.
					if (Utility.getLoginParserBean(this) != null) {
						showTab(tabid, TabThirdActivity.class);
					} else {
						startActivityForResult(new Intent(this,
								LoginActivity.class), 2);
					}
					break;
				case R.id.main_tab_forth:
					if (currenttab > 3) {
						isleft = false;
					} else {
						isleft = true;
					}
					currenttab = 3;
					showTab(tabid, TabForthActivity.class);
					break;
			}
	}

	@Override
	public void back() {
		// Back from any other tab returns to the first tab instead of leaving.
		if (currentTabId != R.id.main_tab_line) {
			backToMainTab();
		} else {
			// Two presses within 2000 ms exit: presses at 0 and 1500 ms exit, but presses at 0 and
			// 2500 ms only show the toast again and reset exitTime.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				getIntent().removeExtra("KEY_FROM");
				CommonNetUtil.delUploadImage();
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 2 comes from the login launch in showTab. RESULT_OK shows the plan tab
		// through the two-argument overload without checking the login bean again.
		switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    showTab(R.id.main_tab_plan, TabThirdActivity.class);
                }
                break;
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// JPush is told about pause and resume before the superclass handles them.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	public class MKSearchListener implements OnGetGeoCoderResultListener {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Shows the reverse-geocoded address as a short toast.
			StringBuffer sb = new StringBuffer();
			sb.append(result.getAddress());
			Toast.makeText(MainActivity.this, sb.toString() + "", Toast.LENGTH_SHORT).show();
		}
	}
}
