/*
 * Builds four tappable boxes from parallel arrays indexed 0 to 3: TYPES gives the stored message
 * type, TITLES the page title and PAGES the page path. initData reads the stored user name,
 * registers a handler so that new-message notices refresh the counts, counts the unread messages,
 * and places an OfficeFragment below the boxes. Tapping a box marks its unread messages as read in
 * the database, refreshes the counts, signals the main screen's handler and opens that box's web
 * page. onDestroy removes the handler so the shared handler list no longer holds this screen.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.controls.provider.ResourceManagerDBHelper;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.fragments.OfficeFragment;

import java.util.List;

/**
 * OA办公: the four OA message boxes (push message types 5 to 8), each with its count of unread
 * messages, above the office phone book. A box opens its OA page and marks its messages read.
 * MyReceiver tells this screen (handler "OA_OfficeAct", message 1) when a message arrives.
 */
public class OA_OfficeAct extends BaseFragmentActivity {
	/**
	 * TYPES, TITLES, PAGES, layIds and numIds must keep the same length and order, because index i
	 * in each array describes the same box.
	 */
	private static final String[] TYPES = { "5", "6", "7", "8" };
	private static final String[] TITLES = { "文件办理", "内部邮件", "信息", "公文" };
	private static final String[] PAGES = { "dealfile/list.controller", "mail/mailBox.controller",
			"information/index.controller", "doc/getAllReceiveFile.controller" };
	private final int[] layIds = { R.id.oa_lay1, R.id.oa_lay2, R.id.oa_lay3, R.id.oa_lay4 };
	private final int[] numIds = { R.id.unreadnum1, R.id.unreadnum2, R.id.unreadnum3, R.id.unreadnum4 };
	private TextView[] unreadnums = new TextView[4];
	private String userName;
	private MHandler handler;

	@Override
	protected void initView() {
		setContentView(R.layout.oaoffice);
		showTitle("OA办公", null);
		showBackBtn();
		for (int i = 0; i < layIds.length; i++) {
			unreadnums[i] = (TextView) findViewById(numIds[i]);
			View lay = findViewById(layIds[i]);
			// The tag holds the box index that onClick reads back, so one listener serves all four
			// boxes.
			lay.setTag(i);
			lay.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		userName = Utility.getStringFromMainSP(this, "SP_MAIN_USERNAME");
		handler = new MHandler();
		handler.setId("OA_OfficeAct");
		handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
			@Override
			public void onMessage(Message msg) {
				// Only messages with what 201 are handled, and arg1 selects the action in
				// disposeMsg.
				if (msg.what == 201) {
					disposeMsg(msg.arg1, msg.obj);
				}
			}
		});
		// Adding the handler makes it findable by its id; onDestroy removes it again.
		Frame.HANDLES.add(handler);
		setUnReadNum();

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss lets the replace go ahead even after state has been saved,
		// accepting that it may be lost on restore.
		transaction.replace(R.id.office_content, new OfficeFragment(0));
		transaction.commitAllowingStateLoss();
	}

	public void disposeMsg(int type, Object obj) {
		switch (type) {
		case 1:// 新消息
			setUnReadNum();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private List<MsgBean> unread(String type) {
		// Returns the rows for this user and type whose isread is 0, which is the same set the
		// badges count.
		return (List<MsgBean>) AssociateDBManager.getIntance(this).query("userid=? and contenttype=? and isread=?",
				new String[] { userName, type, "0" }, 1);
	}

	void setUnReadNum() {
		for (int i = 0; i < TYPES.length; i++) {
			// Without a stored user name nothing is queried and every count is 0; a count of 0
			// hides the badge, while 3 unread messages show "3".
			int count = Utility.isNotNull(userName) ? unread(TYPES[i]).size() : 0;
			unreadnums[i].setText(count + "");
			unreadnums[i].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
		// Uses the same query as the badge, so exactly the messages that were counted are marked
		// read.
		List<MsgBean> list = unread(TYPES[i]);
		if (list.size() > 0) {
			ContentValues[] values = new ContentValues[list.size()];
			for (int j = 0; j < list.size(); j++) {
				list.get(j).setIsread(1);
				values[j] = AssociateDBManager.getMsgBeanContentValues(list.get(j));
			}
			// Writes all changed rows in one call; the badges are refreshed only when something
			// was marked read.
			new ResourceManagerDBHelper(this, 7).OAMsgUpdate(values, "table_msgbean");
			setUnReadNum();
		}
		// Signals the main screen whether or not anything was marked read.
		if (Frame.HANDLES.get("MainActivity").size() > 0) {
			((MHandler) Frame.HANDLES.get("MainActivity").get(0)).sent(1, "");
		}
		// The page path comes from PAGES[i], and the account parameter is the stored user name.
		startActivity(new Intent(this, OAWebViewAct.class).putExtra("title", TITLES[i]).putExtra("url",
				"http://portal.example:7003/defaultroot/" + PAGES[i] + "?source=czlsapp&account=" + userName));
	}

	@Override
	protected void onDestroy() {
		Frame.HANDLES.remove(handler);
		super.onDestroy();
	}
}
