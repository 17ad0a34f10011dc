/*
 * Shows the signed-in user's stored messages in a pull-to-refresh list, read 20 rows at a time
 * from the local message database. A pull-down reloads page 0, and one is triggered half a second
 * after each resume. Reaching the last row appends the next page. Tapping a row routes on the
 * message's numeric type to a detail screen, a URL screen plus a server permission check, or a web
 * view. A long press offers to delete the row from both the list and the database. Every handler
 * changes the single msglist in place and then calls notifyDataSetChanged on the adapter that was
 * given that list.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.controls.provider.ResourceManagerDBHelper;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab screen for messages; all state lives in the fields below and is set up in initData before
 * any listener can fire.
 */
public class TabSecondActivity extends BaseActivity {
	private CommonAdapter mAdapter;// 适配器
	private PullToRefreshListView mPullRefreshListView;// 自定义列表组件
	private TextView tip_tv;// 提示文本
	private ImageView img_tv;// 提示图片
	private int lastPress = 0;
	/**
	 * Created once in initData and handed to the adapter; it is only cleared, appended to or
	 * shrunk afterwards, never reassigned, so the adapter and the handlers work on the same list
	 * object.
	 */
	private List<MsgBean> msglist;
	private ResourceManagerDBHelper rmDB;
	/**
	 * Zero-based page index, reset to 0 by every refresh and raised by one for each last-item
	 * event.
	 */
	protected int pageNum;
	private boolean delState = false;
	/**
	 * Login name from the main shared preferences, used as the userid filter for the type 5 to 8
	 * queries and as the account parameter of their web pages.
	 */
	private String userName;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		// 总布局
		setContentView(R.layout.activity_tab2);
		// 标题
		showTitle("消息", null);
	}

	@Override
	protected void back() {

		// Back presses on this tab are handed to the MainActivity instance rather than finishing
		// this activity.
		MainActivity.getInstance().back();
	}

	@Override
	protected void initData() {
		// 具体内容
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tip_tv = (TextView) findViewById(R.id.tip_tv);

		// Must be read before any row click, because the type 5 to 8 branches build queries and
		// web page parameters from it.
		userName = Utility.getStringFromMainSP(this,
				"SP_MAIN_USERNAME");
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Abbreviated date and time of this refresh, shown as the header's
						// last-updated text.
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// 清除所有的通知
						JPushInterface.clearAllNotifications(TabSecondActivity.this);
						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						Log.i("GetDataTask", "GetDataTask().execute()前");
						// Reload the first page from the local database.
						Utility.showProgressDialog(
								TabSecondActivity.this, "加载中");
						// Removing the list from itself empties it in place, so the adapter keeps
						// the same object.
						msglist.removeAll(msglist);
						pageNum = 0;
						// Runs on the UI thread; getAllItems returns an empty list when there is
						// no login bean or its euid is empty, which leaves the screen empty with
						// the tip shown.
						List<MsgBean> templist = getAllItems(pageNum, 20);
						Log.i(TAG, "执行完毕后的前一步");
						msglist.addAll(templist);
						if (msglist.size() == 0) {
							tip_tv.setVisibility(View.VISIBLE);
						} else {
							tip_tv.setVisibility(View.GONE);
						}
						mAdapter.notifyDataSetChanged();
						showToastShort("亲，刷新成功！");
						Utility.dismissProgressDialog();
						// Hides the refresh header half a second after the data is already in
						// place.
						new Handler().postDelayed(new Runnable() {
							 @Override
							 public void run() {
							 mPullRefreshListView.onRefreshComplete();
							 }
							
						}, 500);
					}
				});

		// 初始化数据
		mAdapter = new CommonAdapter(this, 46);
		// The refresh listener above reads this field only when it fires, so building the list
		// after registering the listener works because no refresh runs before initData returns.
		msglist = new ArrayList<MsgBean>();
		tip_tv.setText("亲，您现在没有任何消息！");
		mAdapter.setContent(msglist);
		/**
		 * Loads the next page when the last item of the list becomes visible.
		 */
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Raised before the query, so after a refresh (pageNum 0) the first bottom
						// hit asks for page 1 with page size 20.
						pageNum++;

						List<MsgBean> templist = getAllItems(pageNum, 20);
						msglist.addAll(templist);
						// A short page, including an empty one, is taken as the end of the data.
						if (templist.size() < 20){
							Toast.makeText(TabSecondActivity.this, "亲，已经到底了",Toast.LENGTH_SHORT).show();
						}
						mAdapter.notifyDataSetChanged();
					}
				});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		// msglist is still empty here, so the tip is always visible until the first refresh fills
		// it.
		if (msglist.size() == 0) {
			tip_tv.setVisibility(View.VISIBLE);
		} else {
			tip_tv.setVisibility(View.GONE);
		}
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		// 设置listview的点击事件
		mPullRefreshListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The list has a header row, so positions start at 1.
						MsgBean msg = msglist.get(position - 1);
						// The type string must be numeric; parseInt throws on anything else,
						// including null.
						int type = Integer.parseInt(msg.getType());
						switch (type) {

						// Types 1 to 4 mark the message read, open its URL when one is set, and
						// then ask the server whether the user may audit class changes.
						case 1:
						case 2:
						case 3:
						case 4: {
							// The read flag is set both on the bean held in msglist and in the
							// database row matched by msgid.
							msg.setIsread(1);
							AssociateDBManager.getIntance(TabSecondActivity.this).
								update(msg, 1, "msgid=?", new String[]{msg.getMsgID()});
							String url = msg.getUrl();
							if (url != null && !url.equals("")) {
								startActivity(new Intent(TabSecondActivity.this,
										CommonThirdActivity.class).putExtra(
										"KEY_FROM",
										46).putExtra(
										"KEY_URL", url));
							}
                             
                            // For the student role the method returns here, so neither the server
                            // call nor the final notifyDataSetChanged runs.
                            if("student".equals(Utility.getLoginParserBean(TabSecondActivity.this).getUserRole())){
                                showToastShort("您没有访问权限！");
                                return;
                            } 
                            
                            
                            // Asynchronous; the callback runs later and chooses its branch from
                            // the result. A bean with a true result opens CommonSecondActivity
                            // with the returned message, a false result shows a toast, and a null
                            // bean shows a parse error when some JSON arrived or a network error
                            // when none did.
                            ServerUtil.JudgeAuditClass(TabSecondActivity.this, Utility.getLoginParserBean(TabSecondActivity.this).getEuid(), 
                                    new DataCallback<BaseParserBean>(){

                                @Override
                                public void processData(int statusCode, BaseParserBean bean,
                                        String sourceJson) {

                                    Utility.dismissProgressDialog();

                                    if (bean != null) {
                                        if(bean.isResult()){
                                            setResult(RESULT_OK);
                                            String judge = bean.getMsg();
                                            startActivity(new Intent(TabSecondActivity.this,
                                                    CommonSecondActivity.class)
                                            .putExtra("KEY_FROM",89)
                                            .putExtra("KEY_MESSAGE", judge));
                                           
                                        }else{
                                            showToastShort("您没有调课审核权限");
                                            
                                        }
                                        
                                    } else if (Utility.isNotNull(sourceJson)) {

                                        showToastShort("数据解析错误");

                                    } else {

                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                    }
                                }

                            });
							break;
						}
						// Types 5 to 8 follow one pattern: mark every unread message of that
						// content type for this user as read, notify MainActivity, then open a web
						// view for that section with the user's account.
						case 5:
							List<MsgBean> list = (List<MsgBean>) AssociateDBManager.getIntance(TabSecondActivity.this)
									.query("userid=? and contenttype=? and isread=?", new String[] {
											userName, "5", "0" }, 1);
							if (list.size() > 0) {
								UpDate(list);
							}
							// Message 1 goes to the first handler registered under "MainActivity",
							// and is skipped when the list of handlers is empty.
							if (Frame.HANDLES.get("MainActivity").size() > 0) {
								((MHandler) Frame.HANDLES.get("MainActivity")
										.get(0)).sent(1, "");
							}
							Intent i = new Intent();
							// The account query parameter is the preferences user name, not the
							// login euid used by getAllItems.
							i.putExtra(
									"url",
									"http://portal.example:7003/defaultroot/dealfile/list.controller?source=czlsapp&account="
											+ userName);
							i.putExtra("title", "文件办理");
							i.setClass(TabSecondActivity.this, OAWebViewAct.class);
							startActivity(i);

							break;
						case 6:
							List<MsgBean> list2 = (List<MsgBean>) AssociateDBManager.getIntance(TabSecondActivity.this)
									.query("userid=? and contenttype=? and isread=?", new String[] {
											userName, "6", "0" }, 1);
							if (list2.size() > 0) {
								UpDate(list2);
							}
							if (Frame.HANDLES.get("MainActivity").size() > 0) {
								((MHandler) Frame.HANDLES.get("MainActivity")
										.get(0)).sent(1, "");
							}
							Intent i2 = new Intent();
							i2.putExtra(
									"url",
									"http://portal.example:7003/defaultroot/mail/mailBox.controller?source=czlsapp&account="
											+ userName);
							i2.putExtra("title", "内部邮件");
							i2.setClass(TabSecondActivity.this, OAWebViewAct.class);
							
							startActivity(i2);

							break;
						case 7:
							List<MsgBean> list3 = (List<MsgBean>) AssociateDBManager.getIntance(TabSecondActivity.this)
									.query("userid=? and contenttype=? and isread=?", new String[] {
											userName, "7", "0" }, 1);
							if (list3.size() > 0) {
								UpDate(list3);
							}
							if (Frame.HANDLES.get("MainActivity").size() > 0) {
								((MHandler) Frame.HANDLES.get("MainActivity")
										.get(0)).sent(1, "");
							}
							Intent i3 = new Intent();
							i3.putExtra(
									"url",
									"http://portal.example:7003/defaultroot/information/index.controller?source=czlsapp&account="
											+ userName);
							i3.putExtra("title", "信息");
							i3.setClass(TabSecondActivity.this, OAWebViewAct.class);
							startActivity(i3);

							break;
						case 8:
							List<MsgBean> list4 = (List<MsgBean>) AssociateDBManager.getIntance(TabSecondActivity.this)
									.query("userid=? and contenttype=? and isread=?", new String[] {
											userName, "8", "0" }, 1);
							if (list4.size() > 0) {
								UpDate(list4);
							}
							if (Frame.HANDLES.get("MainActivity").size() > 0) {
								((MHandler) Frame.HANDLES.get("MainActivity")
										.get(0)).sent(1, "");
							}
							Intent i4 = new Intent();
							i4.putExtra(
									"url",
									"http://portal.example:7003/defaultroot/doc/getAllReceiveFile.controller?source=czlsapp&account="
											+ userName);
							i4.putExtra("title", "公文");
							i4.setClass(TabSecondActivity.this, OAWebViewAct.class);
							startActivity(i4);

							break;

						// Any other type opens the detail screen with the message's title, time
						// and content.
						default:
							startActivity(new Intent(TabSecondActivity.this,
									CommonSecondActivity.class).putExtra(
									"KEY_FROM",
									46).putExtra(
									"KEY_TITLE", msg.getTitle()).putExtra(
									"KEY_FLAG", msg.getMsgTime()).putExtra(
									"KEY_INFO", msg.getContent()));
							break;
						}

						// Redraws rows after a read flag may have changed; it is reached by every
						// branch that ends with break.
						mAdapter.notifyDataSetChanged();
					}

				});

		// The long-click listener sits on the inner ListView, so position also counts the header
		// row and is shifted by one below.
		mPullRefreshListView.getRefreshableView().setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					private View delview;

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
								TabSecondActivity.this);
						builder.setMessage("确定删除么");
						// The negative button, labelled as the confirm action, performs the
						// delete, and the positive button is the cancel.
						builder.setNegativeButton("确定",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// position is final and captured, so the row removed is
										// the one that was long-pressed, read after shifting by
										// one for the header.
										MsgBean msg = msglist.get(position - 1);
										msglist.remove(position - 1);

										AssociateDBManager.getIntance(TabSecondActivity.this).delete(msg, 1);
										// The tip reappears only when the last remaining row is
										// deleted.
										if (msglist.size() == 0) {
											tip_tv.setVisibility(View.VISIBLE);
										}
										mAdapter.notifyDataSetChanged();
										Toast.makeText(TabSecondActivity.this,
												"删除成功", Toast.LENGTH_SHORT)
												.show();
									}
								});
						builder.setPositiveButton("取消",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										tip_tv.setVisibility(View.GONE);
									}
								});
						builder.create().show();

						lastPress = position;
						delState = true;

						// Returning true consumes the long press, so the item click listener does
						// not also fire for it.
						return true;
					}
				});
	}

	/**
	 * Same first-page reload as the refresh listener, with the query in doInBackground and the
	 * view updates in onPostExecute.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			String threadname = Thread.currentThread().getName();
			Log.i("doInBackground", threadname);
			msglist.removeAll(msglist);
			pageNum = 0;
			List<MsgBean> templist = getAllItems(pageNum, 20);
			msglist.addAll(templist);
			return new String[0];
		}

		@Override
		protected void onPostExecute(String[] result) {
			String threadname = Thread.currentThread().getName();
			Log.i("threadname", threadname);
			if (msglist.size() == 0) {
				tip_tv.setVisibility(View.VISIBLE);
			} else {
				tip_tv.setVisibility(View.GONE);
			}
			mAdapter.notifyDataSetChanged();
			showToastShort("亲，刷新成功！");
			// Call onRefreshComplete when the list has been refreshed.
			if (mPullRefreshListView != null) {
				mPullRefreshListView.onRefreshComplete();
			}

			Utility.dismissProgressDialog();
			super.onPostExecute(result);
		}
	}

	/**
	 * Sets isread to 1 on each bean, converts each to ContentValues, and passes the whole array in
	 * one call to update table_msgbean; an empty list gives an empty array, which callers avoid by
	 * checking the size first.
	 */
	public void UpDate(List<MsgBean> list) {
		ResourceManagerDBHelper db = new ResourceManagerDBHelper(this,
				7);
		ContentValues[] values = new ContentValues[list.size()];
		for (int j = 0; j < list.size(); j++) {
			list.get(j).setIsread(1);
            values[j] = AssociateDBManager.getMsgBeanContentValues(list.get(j));
		}
		db.OAMsgUpdate(values, "table_msgbean");
	}

	/**
	 * Filters on the login bean's euid; with no login bean, or an empty or null euid, the result
	 * is an empty list and no query runs.
	 */
	public List<MsgBean> getAllItems(int currentPage, int pageSize) {
		List<MsgBean> list = new ArrayList<MsgBean>();
		String user_id;
		if (Utility.getLoginParserBean(this) != null) {
			user_id = Utility.getLoginParserBean(TabSecondActivity.this)
					.getEuid();
			if (user_id != null && !user_id.equals("")) {
				list = (List<MsgBean>) AssociateDBManager.getIntance(this).query(currentPage, pageSize, 1,
						"userid=?", new String[] { user_id });
			}
		}
		return list;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the push SDK's pause and resume tracking matched to this activity's lifecycle.
		JPushInterface.onPause(TabSecondActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(TabSecondActivity.this);
		JPushInterface.clearAllNotifications(this);
		// Half a second after each resume, the list is put into its refreshing state, which makes
		// it reload page 0 through the refresh listener.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullRefreshListView.setRefreshing(true);
			}
		}, 500);
	}
}
