/*
 * Hosts many unrelated screens in one activity. `initView` reads the integer `KEY_FROM` extra into
 * `from`, and `initData` switches on it to pick a layout and run one init routine. Most routines
 * build a `ViewPager` of fragments whose tab row follows the current page, or put a single
 * fragment into `myfragment`. Others wire grids of buttons that open `CommonSecondActivity` or
 * `CommonThirdActivity` with their own `KEY_FROM` codes. The flea-market screen (22) keeps paging
 * and sort state in fields around `shop_list`, and the leave screens (10, 43) keep the `time`
 * string that `getLeaves` sends. `onActivityResult` dispatches on the request code to reload
 * whichever screen launched the child activity.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.GetPowerBean;
import com.alneren.wisdomtourbusiness.domains.LeaveParserBean;
import com.alneren.wisdomtourbusiness.domains.MySheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;
import com.alneren.wisdomtourbusiness.domains.ShopingTypeParser;
import com.alneren.wisdomtourbusiness.domains.StudentInfoParserBean;
import com.alneren.wisdomtourbusiness.domains.XiParserBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.fragments.BreakReportFragment;
import com.alneren.wisdomtourbusiness.fragments.CommonScheduleFragment;
import com.alneren.wisdomtourbusiness.fragments.Custom_Record_Fragment;
import com.alneren.wisdomtourbusiness.fragments.GetLoseFragment;
import com.alneren.wisdomtourbusiness.fragments.HeaderTeacherFragmentList;
import com.alneren.wisdomtourbusiness.fragments.HeaderTeacherPowerFragment;
import com.alneren.wisdomtourbusiness.fragments.KaoqingListFragment;
import com.alneren.wisdomtourbusiness.fragments.LostInfoFragment;
import com.alneren.wisdomtourbusiness.fragments.LostandFoundFragment;
import com.alneren.wisdomtourbusiness.fragments.MyKaoqinFragmentList;
import com.alneren.wisdomtourbusiness.fragments.MyProductFragment;
import com.alneren.wisdomtourbusiness.fragments.MyScheduleFragment;
import com.alneren.wisdomtourbusiness.fragments.MySelectClassesFragment;
import com.alneren.wisdomtourbusiness.fragments.OneWordNewsCheckFragment;
import com.alneren.wisdomtourbusiness.fragments.OneWordNewsCommonFragment;
import com.alneren.wisdomtourbusiness.fragments.OneWordNewsListFragment;
import com.alneren.wisdomtourbusiness.fragments.PushMessageFragment;
import com.alneren.wisdomtourbusiness.fragments.SchoolNewsFragment;
import com.alneren.wisdomtourbusiness.fragments.SchoolPictureFragment;
import com.alneren.wisdomtourbusiness.fragments.SelectedClassesFragment;
import com.alneren.wisdomtourbusiness.fragments.ServiceTelFragment;
import com.alneren.wisdomtourbusiness.fragments.SheTuanFragmentList;
import com.alneren.wisdomtourbusiness.fragments.UnselectedClassesFragment;
import com.alneren.wisdomtourbusiness.fragments.UseGuideFragment;
import com.alneren.wisdomtourbusiness.fragments.YellowPagerFragment;
import com.alneren.wisdomtourbusiness.target.Constants;
import com.alneren.wisdomtourbusiness.views.ExpandableLayout;
import com.alneren.wisdomtourbusiness.views.GridViewWithHeaderAndFooter;
import com.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通用fragmentactivity，适用于（主界面接口）
 */
public class CommonFirstActivity extends BaseFragmentActivity implements PushMessageFragment.CallBackValue {

	private ImageView more_tab;

	private ImageView cursor;

	private int bmpW;

	private final int offset = 0;
	private final int currIndex = 0;

	/**
	 * Empty-state label on the flea-market list (22) and the followed-clubs grid (55). It is made
	 * visible whenever the backing list ends up with no rows after a load or removal.
	 */
	private TextView tip_tv;

	/**
	 * Page count from the most recent `GetSchoolFactoryList` reply. `onLastItemVisible` stops
	 * asking for more pages once `pageNum` reaches it.
	 */
	private int total;
	/**
	 * One-based page number for the next flea-market request. Every filter, sort, refresh or
	 * post-publish reload sets it back to 1 and empties `shop_list`, so pages are appended from a
	 * clean list.
	 */
	private int pageNum = 1;

	private PullToRefreshListView mPullRefreshListView;

	private CommonAdapter mAdapter;

	/**
	 * Flea-market rows accumulated across pages. `mAdapter` is given this same list in
	 * `initRereshListView`, so `addAll` followed by `notifyDataSetChanged` is enough to show a new
	 * page.
	 */
	private List<ProductsListParser.ProductsListItemParser> shop_list;

	/**
	 * Price sort sent to the server. -1 means no price sort; 0 or 1 is the index chosen in the
	 * price dialog (low-to-high or high-to-low). Choosing a time sort puts it back to -1.
	 */
	private int orderby = -1;

	/**
	 * Time sort sent to the server. -1 until the time dialog is used, then 0 or 1 from that
	 * dialog. The price dialog does not change it.
	 */
	private int timeorder = -1;

	private Button senBtn;

	/**
	 * Publish button of the lost-and-found screen (29). It is assigned only there, which is why
	 * the pager listener in `initTwoTabCommon` checks it for null before relabelling it per page.
	 */
	private TextView senBtntv;

	/**
	 * Date sent to `GetLeaves`, in "yyyy-MM-dd" form. It starts at today and is rewritten by the
	 * date picker and arrow callbacks before each reload.
	 */
	private String time;

	private String keyword;

	/**
	 * Category id passed to `GetSchoolFactoryList`. It stays null until a category is picked from
	 * the type dialog.
	 */
	private String typeid;

	/**
	 * Cached flea-market categories. Once non-empty, tapping the first header tab reopens the
	 * dialog from this cache instead of fetching the types again.
	 */
	private List<ShopingTypeParser.ShopingTypeItemParser> typelist;

	private CommonAdapter typedown_adapter;

	/**
	 * Tab strip shared by the news and four-tab screens and by `onActivityResult`.
	 * `initTwoTabCommon` and `initThreetabsUI` use a local view of the same name instead.
	 */
	private LinearLayout title_lay;

	private HorizontalScrollView HScrollview;

	private ArrayList<View> listViews;

	/**
	 * Height of the first news tab, measured after layout. `onActivityResult` reuses it so rebuilt
	 * tabs match the originals.
	 */
	protected int height;

	/**
	 * Current news tab labels, refilled by `setViewPagerdata`. The "more tabs" button sends them
	 * to `SelectTabActivityDialog` as the current selection.
	 */
	private String[] array;
	protected int width;
	/**
	 * How many pixels the news tab strip is wider than the screen, counting one extra tab width.
	 * It is divided per tab to scroll the strip as pages change.
	 */
	protected int yushu;

	/**
	 * Grid adapter for the followed-clubs screen (55). `onActivityResult` also refreshes it when
	 * request 21 returns OK.
	 */
	private CommonAdapter gridadapter;

	/**
	 * Reads `from`, which `initView` fills from `KEY_FROM`. Each code sets a layout first and then
	 * the init routine that looks up views in it, so the two calls must stay in this order.
	 */
	@Override
	protected void initData() {
		switch (from) {
		case 0:
			setContentView(R.layout.activity_schedule_search);
			initTitleBarUI();
			break;
		case 3:
			setContentView(R.layout.activity_edpsw);
			initEditPswUI();
			break;
		case 5:
			setContentView(R.layout.activity_schoolnews);
			initSchoolNewsUI();
			break;
		case 8:
			setContentView(R.layout.activity_schoolplan);
			initSchoolPlanUI();
			break;
		case 7:
			setContentView(R.layout.onecard);
			initOneCardUI();
			break;
		case 14:
			setContentView(R.layout.beautifulschool);
			initBeautifulSchoolUI();
			break;
		// Codes 10 and 43 share the leave-list screen. `getLeaves` later uses `from == 43` to
		// choose the read-only student row layout over the teacher review row.
		case 10:
		case 43:
			setContentView(R.layout.activity_schoolleavelist);
			initSchoolLeaveUI();
			break;
		case 9:
			setContentView(R.layout.activity_schoolnotification);
			initSchoolNotificationUI();
			break;
		case 18:
			setContentView(R.layout.school_yellow_page);
			initSchoolYellowPagerTypeUI();
			break;
		case 21:
			setContentView(R.layout.school_shetuan);
			initSchoolSheTuanUI();
			break;
		case 29:
			setContentView(R.layout.activity_lose_get);
			initLoseThingsBackUI();
			break;
		// The staff picker: `PushMessageFragment` calls `SendMessageValue` on this activity when
		// the user confirms a choice.
		case 83:
			setContentView(R.layout.push_message_right_item);
			initSelectedDeparStaffUI();
			break;
		case 20:
			setContentView(R.layout.school_emporee);
			initSchoolEmporeeUI();
			break;
		// The category list and its adapter are created before `initSchoolFactoryUI`, because its
		// first header tab reads `typelist.size()` on the first tap.
		case 22:
			setContentView(R.layout.business_factory);
			typelist = new ArrayList<ShopingTypeParser.ShopingTypeItemParser>();
			typedown_adapter = new CommonAdapter(this, 23);
			initSchoolFactoryUI();
			break;
		// Codes 36, 37, 51 and 56 all enter `initSchoolNotificationUI`, which switches on `from`
		// again to pick the title and content.
		case 36:
			setContentView(R.layout.jiaowu_gridview);
			initSchoolNotificationUI();
			break;
		case 37:
			setContentView(R.layout.student_info);
			initSchoolNotificationUI();
			break;
		case 34:
			setContentView(R.layout.activity_oneword);
			initOneWordNewsListUI();
			break;
		case 51:
			setContentView(R.layout.activity_schoolnotification);
			initSchoolNotificationUI();
			break;
		case 56:
			setContentView(R.layout.activity_schoolnotification);
			initSchoolNotificationUI();
			break;
		case 59:
			setContentView(R.layout.activity_headteacher_power);
			initHeadTeacherPowerUI();
			break;
		case 71:
			setContentView(R.layout.activity_selectclass);
			initClassSelectedUI();
			break;
		case 44:
			setContentView(R.layout.activity_schoolnotification);
			initAttendenceListUI();
			break;
		case 54:
			setContentView(R.layout.activity_mylost_and_found);
			initMyLostAndFoundUI();
			break;
		case 55:
			setContentView(R.layout.activity_mygzshetuan);
			initMyGzSheTuanUI();
			break;
		case 80:
			setContentView(R.layout.gongzi_step1);
			initGongziSearchUI();
			break;
		// Any other code leaves the activity without a content view.
		default:
			break;
		}
	}

	/**
	 * Salary lookup entry screen. Each of the three buttons opens `CommonSecondActivity` code 80
	 * with its position as the type.
	 */
	private void initGongziSearchUI() {
		showTitle("工资查询", null);
		showBackBtn();
		int[] array = new int[] { R.id.btn1, R.id.btn2, R.id.btn3 };
		for (int i = 0; i < array.length; i++) {
			LinearLayout layout = (LinearLayout) findViewById(array[i]);
			// The position tag becomes the `KEY_TYPE` string, so the first to third buttons send
			// "0", "1" and "2".
			layout.setTag(i);
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 80).putExtra("KEY_TYPE", v.getTag().toString()));
				}
			});
		}

	}

	/**
	 * Course selection screen. It reuses the three-tab pager, starting on the first tab
	 * (unselected courses).
	 */
	private void initClassSelectedUI() {
		showBackBtn();
		showTitle("网上选课", null);
		initThreetabsUI(0);
	}

	/**
	 * Principal mailbox review screen. It uses the two-tab pager, whose fragments for code 59
	 * split letters into awaiting reply and replied.
	 */
	private void initHeadTeacherPowerUI() {
		showBackBtn();
		showTitle("校长信箱", null);
		initTwoTabCommon(0);
	}

	/**
	 * Change-password form. The three table rows highlight to follow the focused field, and submit
	 * sends the old and new passwords for the logged-in euid.
	 */
	private void initEditPswUI() {
		showBackBtn();
		showTitle("修改密码", null);
		final TableRow tabrow1 = (TableRow) findViewById(R.id.tabrow1);
		final TableRow tabrow2 = (TableRow) findViewById(R.id.tabrow2);
		final TableRow tabrow3 = (TableRow) findViewById(R.id.tabrow3);
		final EditText ed1 = (EditText) findViewById(R.id.oldpsw_ed);
		final EditText ed2 = (EditText) findViewById(R.id.psw_ed);
		final EditText ed3 = (EditText) findViewById(R.id.pswagain);
		Button submitBtn = (Button) findViewById(R.id.submitBtn);
		// Each field's tag holds "true" while its row is highlighted and "false" otherwise. Every
		// field starts unhighlighted.
		if (ed1 != null) {
			ed1.setTag("false");
		}
		if (ed2 != null) {
			ed2.setTag("false");
		}
		if (ed3 != null) {
			ed3.setTag("false");
		}
		if (ed1 != null) {
			// Runs on both gaining and losing focus. Acting only when this field's tag is "false"
			// means a field that is already highlighted does nothing, and a newly focused one
			// takes the highlight from the other two rows.
			ed1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {
							tabrow1.setSelected(true);
							ed1.setTag("true");
						}
						if (ed2 != null) {
							tabrow2.setSelected(false);
							ed2.setTag("false");
						}
						if (ed3 != null) {
							tabrow3.setSelected(false);
							ed3.setTag("false");
						}
					}
				}
			});
		}
		if (ed2 != null) {
			// Same scheme as the first field: it highlights row two and clears rows one and three.
			ed2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {
							tabrow1.setSelected(false);
							ed1.setTag("false");
						}
						if (ed2 != null) {
							tabrow2.setSelected(true);
							ed2.setTag("true");
						}
						if (ed3 != null) {
							tabrow3.setSelected(false);
							ed3.setTag("false");
						}
					}
				}
			});
		}
		if (ed3 != null) {
			// Same scheme: it highlights row three and clears rows one and two.
			ed3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String flag = v.getTag().toString();
					if ("false".equals(flag)) {
						if (ed1 != null) {
							tabrow1.setSelected(false);
							ed1.setTag("false");
						}
						if (ed2 != null) {
							tabrow2.setSelected(false);
							ed2.setTag("false");
						}
						if (ed3 != null) {
							tabrow3.setSelected(true);
							ed3.setTag("true");
						}
					}
				}
			});
		}

		// Checks in order: a login must exist, and the new password must equal its confirmation.
		// Only then is the request sent. The old password is not checked locally.
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("请重新登录！");
				} else if (!ed2.getText().toString().equals(ed3.getText().toString())) {
					showToastShort("两次输入的密码不一致");
				} else {
					Utility.showProgressDialog(CommonFirstActivity.this, "正在处理...");
					ServerUtil.ChangePsw(CommonFirstActivity.this, Utility.getLoginParserBean(CommonFirstActivity.this).getEuid(), ed1.getText().toString(), ed2.getText().toString(), new DataCallback<BaseParserBean>() {
						@Override
						public void processData(int statusCode, BaseParserBean paramObject, String json) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								// The server reports success as `chgResult` "1". Any other value
								// is shown as a failure.
								if ("1".equals(paramObject.getChgResult())) {
									showToastShort("修改成功,请重新登录");
									// Returns OK to the caller and clears the stored login,
									// because the user has to sign in again with the new password.
									setResult(RESULT_OK);
									Utility.setLoginParserBean(CommonFirstActivity.this, null);
								} else {
									showToastShort("修改失败");
								}
							} else if (Utility.isNotNull(json)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(R.string.net_not_connect));
							}
						}
					});
				}

			}
		});

	}

	/**
	 * Followed-clubs grid. It starts with an empty list so the adapter is valid before the network
	 * reply, then loads the user's clubs.
	 */
	private void initMyGzSheTuanUI() {
		showBackBtn();
		showTitle("我关注的社团", null);
		GridViewWithHeaderAndFooter	gridview = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		Button allShetuanBtn = (Button) findViewById(R.id.allShetuanBtn);
		gridadapter = new CommonAdapter(this, 55);
		gridadapter.setContent(new ArrayList<MySheTuanParserBean.MySheTuanParserBeanItem>());
		gridview.setAdapter(gridadapter);
		// Two callbacks on each grid cell. The first opens the club detail; the second unfollows.
		// Both read the cell position from the view tag.
		gridadapter.setTwoButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = Integer.valueOf(v.getTag().toString());
				MySheTuanParserBean.MySheTuanParserBeanItem beanItem = (MySheTuanParserBean.MySheTuanParserBeanItem) gridadapter.getItem(index);
				// Started for result 21, so an OK return reloads the followed list in
				// `onActivityResult`.
				startActivityForResult(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 40).putExtra("KEY_ID", beanItem.getCid()), 21);
			}
		},new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("请重新登录！");
				} else {
					// The index is captured at tap time and removed from the adapter only after
					// the server confirms the unfollow.
					final int index = Integer.valueOf(v.getTag().toString());
					final MySheTuanParserBean.MySheTuanParserBeanItem beanItem = (MySheTuanParserBean.MySheTuanParserBeanItem) gridadapter.getItem(index);
					Utility.showProgressDialog(CommonFirstActivity.this, "正在处理...");
					ServerUtil.getSheTuanInfoDelGz(CommonFirstActivity.this, Utility.getLoginParserBean(CommonFirstActivity.this).getEuid(), beanItem.getCid(), new DataCallback<BaseParserBean>(){
						@Override
						public void processData(int statusCode, BaseParserBean paramObject, String json) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								if (paramObject.isSuccess()) {
									showToastShort("取消关注成功！");
									gridadapter.getContent().remove(index);
									gridadapter.notifyDataSetChanged();
									// Shows the empty-state text once the last followed club has
									// been removed.
									if (gridadapter.getCount() == 0) {
										tip_tv.setVisibility(View.VISIBLE);
									} else {
										tip_tv.setVisibility(View.GONE);
									}
								} else {
									showToastShort(paramObject.getMessage());
								}
							
							} else if (Utility.isNotNull(json)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(R.string.net_not_connect));
							}
						}
					});
				}
			}
		});
		allShetuanBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens this same activity as the all-clubs list (21). Request 21 again makes an
				// OK return reload this grid.
				startActivityForResult(new Intent(CommonFirstActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM", 21), 21);
			}
		});
		// The initial load needs a login. Without one the grid stays empty and the tip keeps its
		// default visibility.
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			Utility.showProgressDialog(this, "加载中...");
			ServerUtil.getMySheTuanList(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<MySheTuanParserBean>() {

				@Override
				public void processData(int statusCode, MySheTuanParserBean paramObject, String json) {
					Utility.dismissProgressDialog();
					if (paramObject != null) {
						// A reply without data leaves the grid and tip unchanged.
						if (paramObject.getData() != null) {
							gridadapter.setContent(paramObject.getData());
							gridadapter.notifyDataSetChanged();
							if (gridadapter.getCount() == 0) {
								tip_tv.setVisibility(View.VISIBLE);
							} else {
								tip_tv.setVisibility(View.GONE);
							}
						}
					} else if (Utility.isNotNull(json)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			});
		}

	}

	/**
	 * The user's own lost-and-found posts. Code 54 makes `initTwoTabCommon` build both tabs
	 * filtered by the logged-in euid.
	 */
	private void initMyLostAndFoundUI() {
		showBackBtn();
		showTitle("我的失物招领", null);
		initTwoTabCommon(0);
	}

	/**
	 * Attendance records. A teacher gets the roll-call list plus a list button that opens code 86;
	 * any other role gets their own attendance list.
	 */
	private void initAttendenceListUI() {
		showBackBtn();
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			if ("teacher".equals(Utility.getLoginParserBean(this).getUserRole())) {
				showTitle("我的点名记录", null);
				showTitleRightBtnWithResource(R.drawable.btn_list_n, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 86));
					}
				});
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				KaoqingListFragment newsFragment = new KaoqingListFragment();
				fragmentTransaction.replace(R.id.myfragment, newsFragment);
				fragmentTransaction.commit();
			} else {
				showTitle("我的考勤记录", null);
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				MyKaoqinFragmentList newsFragment = new MyKaoqinFragmentList();
				fragmentTransaction.replace(R.id.myfragment, newsFragment);
				fragmentTransaction.commit();
			}

		}

	}

	/**
	 * One-line news list, with a send button that opens the compose screen (code 35) and the
	 * three-tab pager.
	 */
	private void initOneWordNewsListUI() {
		showBackBtn();
		showTitle("一句话新闻列表", null);
		showTitleRightBtnWithResource(R.drawable.send_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 35));
			}
		});
		initThreetabsUI(0);
	}

	/**
	 * Builds the three-tab pager for codes 34 and 71. `type` is the page selected at start and
	 * must be a valid child index of the tab row.
	 */
	private void initThreetabsUI(int type) {
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			final LinearLayout title_lay = (LinearLayout) findViewById(R.id.lay_tabtitle);

			mPager = (ViewPager) findViewById(R.id.pager);

			ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
			// For code 34 the first fragment depends on power: "2" gets the review fragment and
			// "1" the common list in mode 0. Modes 1 and 2 always follow, so with neither power
			// there are only two pages.
			if (from == 34) {
				if ("2".equals(Utility.getLoginParserBean(this).getPower())) {
					Fragment spFragment3 = new OneWordNewsCheckFragment();
					fragmentList.add(spFragment3);
				} else if ("1".equals(Utility.getLoginParserBean(this).getPower())) {
					Fragment spFragment3 = new OneWordNewsCommonFragment(0);
					fragmentList.add(spFragment3);
				}
				Fragment rFragment = new OneWordNewsCommonFragment(1);
				Fragment spFragment = new OneWordNewsCommonFragment(2);

				fragmentList.add(rFragment);
				fragmentList.add(spFragment);
			} else if (from == 71) {
				Fragment spFragment3 = new UnselectedClassesFragment();
				Fragment spFragment4 = new SelectedClassesFragment();
				Fragment spFragment5 = new MySelectClassesFragment();
				fragmentList.add(spFragment3);
				fragmentList.add(spFragment4);
				fragmentList.add(spFragment5);
			}
			// Each tab's position is its tag, so a tap moves the pager to the matching page.
			for (int i = 0; i < title_lay.getChildCount(); i++) {
				title_lay.getChildAt(i).setTag(i);
				title_lay.getChildAt(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = Integer.valueOf(v.getTag().toString());
						mPager.setCurrentItem(index);
					}
				});
			}

			title_lay.getChildAt(type).setSelected(true);
			mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
			mPager.setCurrentItem(type);
			// Keeps exactly one tab selected, matching the page shown after a swipe or tap.
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {

					for (int i = 0; i < title_lay.getChildCount(); i++) {
						if (i == arg0) {
							title_lay.getChildAt(i).setSelected(true);
						} else {
							title_lay.getChildAt(i).setSelected(false);
						}
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
	}

	/**
	 * Lost-and-found screen. Its publish button opens the form matching the visible page.
	 */
	private void initLoseThingsBackUI() {
		showBackBtn();
		showTitle("失物招领", null);

		senBtntv = (TextView) findViewById(R.id.sendlostBtn);
		senBtntv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no login, the login screen opens under request 29. `onActivityResult` then
				// opens the matching form itself.
				if (Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					startActivityForResult(new Intent(CommonFirstActivity.this, LoginActivity.class), 29);
				} else {
					// Page 0 is the found-items list and page 1 the lost-items list, so they open
					// forms 30 and 31 under request codes 30 and 31.
					switch (mPager.getCurrentItem()) {
					case 0:
						startActivityForResult(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 30), 30);
						break;
					case 1:
						startActivityForResult(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 31), 31);
						break;
					default:
						break;
					}
				}
			}
		});
		initTwoTabCommon(0);
	}

	/**
	 * Fetches the flea-market categories, replaces `typelist` with them and opens the chooser. An
	 * empty reply changes nothing and shows no dialog.
	 */
	private void GetSchoolFactoryType(final View v) {
		final CustomDialog customDialog = new CustomDialog(this);
		ServerUtil.GetSchoolFactoryType(this, new DataCallback<ShopingTypeParser>() {
			@Override
			public void processData(int statusCode, ShopingTypeParser paramObject, String json) {
				if (paramObject != null) {
					if (paramObject.getResult().size() > 0) {
						// Clears the cache in place so `typedown_adapter`, which was handed the
						// same list, sees the new contents.
						typelist.removeAll(typelist);
						typelist.addAll(paramObject.getResult());
						typedown_adapter.setContent(typelist);
						showTypeDialog(customDialog, v);
					}

				} else if (Utility.isNotNull(json)) {
					showToastShort("数据解析错误");
				} else {
					showToastShort(getResources().getString(R.string.net_not_connect));
				}
			}
		});
	}

	/**
	 * Builds the dialog labels from `typelist` in order, so the `which` index the dialog returns
	 * can index `typelist` directly. An empty list returns without a dialog.
	 */
	private void showTypeDialog(CustomDialog customDialog, final View v) {
		String[] arr = null;
		if (typelist.size() > 0) {
			arr = new String[typelist.size()];
			for (int i = 0; i < typelist.size(); i++) {
				arr[i] = typelist.get(i).getFmt_Name();
			}
		} else {
			return;
		}
		customDialog.showOneAnimateChooseDialog(arr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A category pick unselects the tab, stores its id, and reloads from page 1 with
				// the current sort settings.
				v.setSelected(false);
				ShopingTypeParser.ShopingTypeItemParser item = typelist.get(which);
				typeid = item.getFmt_Id();
				pageNum = 1;
				shop_list.removeAll(shop_list);
				getFactoryListData();
			}
		}, false);

	}

	/**
	 * Flea-market list. A send button publishes (request 25). The header tabs, by position, choose
	 * category, price order or time order.
	 */
	private void initSchoolFactoryUI() {
		showBackBtn();
		showTitle("跳蚤市场", null);
		showTitleRightBtnWithResource(R.drawable.send_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CommonFirstActivity.this, CommonThirdActivity.class).putExtra("KEY_FROM", 25), 25);
			}
		});
		final CustomDialog customDialog = new CustomDialog(this);
		title_lay = (LinearLayout) findViewById(R.id.title_lay);
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("亲，/(ㄒoㄒ)/~~没查到相关数据");
		for (int i = 0; i < title_lay.getChildCount(); i++) {
			title_lay.getChildAt(i).setTag(i);
			title_lay.getChildAt(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					int index = Integer.valueOf(v.getTag().toString());
					switch (index) {
					case 0:
						// The category tab stays selected while the chooser is open; a pick in
						// `showTypeDialog` clears it.
						v.setSelected(true);
						if (typelist.size() > 0) {
							showTypeDialog(customDialog, v);
						} else {
							GetSchoolFactoryType(v);
						}
						break;
					case 1:
						// Picking "low to high" (0) unselects the tab and "high to low" (1)
						// selects it, so the tab's state shows the direction. The index itself
						// becomes `orderby`.
						customDialog.showOneAnimateChooseDialog(new String[] { "价格由低到高", "价格由高到低" }, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								pageNum = 1;
								shop_list.removeAll(shop_list);
								switch (which) {
								case 0:
									v.setSelected(false);
									break;
								case 1:
									v.setSelected(true);
									break;
								default:
									break;
								}
								orderby = which;
								getFactoryListData();
							}
						}, true);
						break;
					case 2:
						customDialog.showOneAnimateChooseDialog(new String[] { "时间由远及近", "时间由近及远" }, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A time sort clears the price sort (`orderby = -1`), then stores
								// the picked direction in `timeorder` and shows it through the tab
								// state the same way.
								orderby = -1;
								pageNum = 1;
								shop_list.removeAll(shop_list);
								switch (which) {
								case 0:
									v.setSelected(false);
									break;
								case 1:
									v.setSelected(true);
									break;
								default:
									break;
								}
								timeorder = which;
								getFactoryListData();
							}
						}, true);
						break;
					default:
						break;
					}
				}
			});
		}
		// `initRereshListView` creates `shop_list` and `mAdapter`, so it has to run before the
		// first `getFactoryListData`, which appends into that list.
		initRereshListView();
		getFactoryListData();
	}

	/**
	 * Club list screen: `initCommonOnlyOneList` places `SheTuanFragmentList` because `from` is 21;
	 * the 830 argument goes unused on this path.
	 */
	private void initSchoolSheTuanUI() {
		showBackBtn();
		showTitle("七彩社团", null);
		initCommonOnlyOneList(830);
	}

	/**
	 * Campus recruitment: two news fragments built with 841 and 842, starting on the first.
	 */
	private void initSchoolEmporeeUI() {
		showBackBtn();
		showTitle("校园招聘", null);
		initTwoTabCommon(0);
	}

	/**
	 * Two-tab pager for codes 18, 20, 29, 54 and 59. `type` picks the start page.
	 * `onActivityResult` calls it again after a publish, so fresh fragments are built and the
	 * pager lands on the page just posted to.
	 */
	private void initTwoTabCommon(int type) {
		final LinearLayout title_lay = (LinearLayout) findViewById(R.id.title_lay);
		TextView tab1 = (TextView) findViewById(R.id.tab1);
		TextView tab2 = (TextView) findViewById(R.id.tab2);
		mPager = (ViewPager) findViewById(R.id.pager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

		Fragment spFragment3;
		Fragment spFragment4;
		if (from == 18) {
			spFragment3 = new YellowPagerFragment();
			spFragment4 = new ServiceTelFragment();
			fragmentList.add(spFragment3);
			fragmentList.add(spFragment4);
		} else if (from == 20) {
			spFragment3 = new SchoolNewsFragment(841);
			spFragment4 = new SchoolNewsFragment(842);
			fragmentList.add(spFragment3);
			fragmentList.add(spFragment4);
		} else if (from == 29) {
			spFragment3 = new LostandFoundFragment("");
			spFragment4 = new LostInfoFragment("");
			fragmentList.add(spFragment3);
			fragmentList.add(spFragment4);
		} else if (from == 54) {
			// The personal lost-and-found tabs need the euid. Without a login it returns before
			// any tab or pager is set up.
			if (Utility.getLoginParserBean(this) == null) {
				showToastShort("请重新登录！");
				return;
			}
			spFragment3 = new LostandFoundFragment(Utility.getLoginParserBean(this).getEuid());
			spFragment4 = new LostInfoFragment(Utility.getLoginParserBean(this).getEuid());
			fragmentList.add(spFragment3);
			fragmentList.add(spFragment4);
		} else if (from == 59) {
			spFragment3 = new HeaderTeacherPowerFragment("待回复");
			spFragment4 = new HeaderTeacherPowerFragment("已回复");
			fragmentList.add(spFragment3);
			fragmentList.add(spFragment4);
		}
		// Marks the starting tab. Unlike the page listener, this does not clear any previously
		// selected tab.
		title_lay.getChildAt(type).setSelected(true);

		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(0);
			}
		});
		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(1);
			}
		});

		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(type);
		// On each page change it relabels the lost-and-found publish button (found on page 0, lost
		// on page 1) when it exists, and moves the tab selection.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				if (senBtntv != null) {
					switch (arg0) {
					case 0:
						senBtntv.setText("发布招领信息");
						break;
					case 1:
						senBtntv.setText("发布遗失信息");
						break;
					default:
						break;
					}
				}
				for (int i = 0; i < title_lay.getChildCount(); i++) {
					if (i == arg0) {
						title_lay.getChildAt(i).setSelected(true);
					} else {
						title_lay.getChildAt(i).setSelected(false);
					}
				}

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
	 * Staff picker for push messages. `PushMessageFragment` reports the chosen staff through
	 * `SendMessageValue`.
	 */
	private void initSelectedDeparStaffUI() {
		showBackBtn();
		showTitle("选择推送对象", null);
		initCommonOnlyOneList(0);
	}

	/** 选择推送对象's 确定: the chosen staff go back as CommonThirdActivity 83 returns them, names in result1 and euids in result2. */
	@Override
	public void SendMessageValue(List<ChildItem> type) {
		List<String> names = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		// Example: two items with titles A and B and tels 1 and 2 give result1 "A,B" and result2
		// "1,2". An empty choice gives two empty strings.
		for (ChildItem item : type) {
			names.add(item.title);
			ids.add(item.tel);
		}
		setResult(RESULT_OK, new Intent().putExtra("result1", TextUtils.join(",", names)).putExtra("result2", TextUtils.join(",", ids)));
		finish();
	}

	/**
	 * Campus yellow pages: code 18 pairs `YellowPagerFragment` with `ServiceTelFragment` in the
	 * two-tab pager.
	 */
	private void initSchoolYellowPagerTypeUI() {
		showBackBtn();
		showTitle("校园黄页", null);
		initTwoTabCommon(0);
	}

	/**
	 * Campus photos: code 14 makes `setCommon4Tab_PagerUI` build five picture pages from string
	 * arrays.
	 */
	private void initBeautifulSchoolUI() {
		showBackBtn();
		showTitle("美丽校园", null);
		setCommon4Tab_PagerUI();
	}

	/**
	 * One-card screen: code 7 gives four pages whose tab taps need a login.
	 */
	private void initOneCardUI() {
		showTitle("一卡通", null);
		showBackBtn();
		setCommon4Tab_PagerUI();

	}

	/**
	 * Leave list. A teacher browses day by day; everyone else browses by month, and students also
	 * get a button to file a leave (request 11). Every path ends with a load for today.
	 */
	private void initSchoolLeaveUI() {
		showBackBtn();
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			if (Utility.getLoginParserBean(this).getUserRole().equals("teacher")) {
				showTitle("请假审核表", null);
				// Starts on today's date so the first `getLeaves` call has a valid date.
				time = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
				inittimeSelectedView(true, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						TextView tv = (TextView) v;
						// Opens a date picker starting from the label text. The chosen date
						// rewrites the label and reloads the list.
						showTimeDateListener(tv.getText().toString().trim(), new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								TextView tv = (TextView) v;
								// `DatePicker` months are zero-based, hence the +1. The label is
								// built in the same "yyyy年MM月dd日" form that the arrow callbacks
								// and the parse just below expect.
								String newtime = new StringBuilder(String.valueOf(year)).append("年").append(df.format(monthOfYear + 1)).append("月").append(df.format(dayOfMonth)).append("日").toString();
								tv.setText(newtime);
								// Parses the label to milliseconds and reformats it to the
								// "yyyy-MM-dd" form that `GetLeaves` takes.
								long temptime = Utility.getDefineDateTime(newtime, "yyyy年MM月dd日");
								time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
								getLeaves();
							}

						});
					}
				});
				// The arrow callbacks pass the new day label as `obj`. It is converted the same
				// way as a picked date, then the list reloads.
				showtimeSelectedView_leftArrow(true, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(obj.toString(), "yyyy年MM月dd日");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
						getLeaves();
					}

					@Override
					public void fail() {

					}
				});
				showtimeSelectedView_rightArrow(true, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(obj.toString(), "yyyy年MM月dd日");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
						getLeaves();
					}

					@Override
					public void fail() {

					}
				});

			} else {
				showTitle("我的请假表", null);
				if (Utility.getLoginParserBean(this).getUserRole().equals("student")) {
					showTitleRightBtnWithResource(R.drawable.send_selector, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivityForResult(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 11), 11);
						}
					});
				}
				time = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
				new CustomDialog(this);
				inittimeSelectedView(false, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						// The month chooser returns a "yyyy年MM月" label. Appending "01日" makes it a
						// full date, so the query uses the first day of the chosen month.
						showExitGameAlert((TextView) v, new DataBack() {

							@Override
							public void getdataBack(Object obj) {
								long temptime = Utility.getDefineDateTime(new StringBuilder(String.valueOf(obj.toString())).append("01日").toString(), "yyyy年MM月dd日");
								time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
								getLeaves();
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
						long temptime = Utility.getDefineDateTime(new StringBuilder(String.valueOf(obj.toString())).append("01日").toString(), "yyyy年MM月dd日");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
						getLeaves();
					}

					@Override
					public void fail() {

					}
				});
				showtimeSelectedView_rightArrow(false, new DataBack() {

					@Override
					public void getdataBack(Object obj) {
						long temptime = Utility.getDefineDateTime(new StringBuilder(String.valueOf(obj.toString())).append("01日").toString(), "yyyy年MM月dd日");
						time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
						getLeaves();
					}

					@Override
					public void fail() {

					}
				});

			}
			// Loads the starting date once the chosen date controls are wired.
			getLeaves();
		}
	}

	/**
	 * Places a single fragment into `myfragment`, chosen by `from`. `type` reaches only the
	 * `SchoolNewsFragment` fallback. The commit is allowed after state saving, so a late call does
	 * not throw.
	 */
	private void initCommonOnlyOneList(int type) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (from == 21) {
			SheTuanFragmentList newsFragment = new SheTuanFragmentList();
			fragmentTransaction.replace(R.id.myfragment, newsFragment);
		} else if (from == 83) {
			PushMessageFragment newsFragment = new PushMessageFragment();
			fragmentTransaction.replace(R.id.myfragment, newsFragment);
		} else if (from == 51) {
			MyProductFragment newsFragment = new MyProductFragment();
			fragmentTransaction.replace(R.id.myfragment, newsFragment);
		} else if (from == 56) {
			HeaderTeacherFragmentList newsFragment = new HeaderTeacherFragmentList();
			fragmentTransaction.replace(R.id.myfragment, newsFragment);
		} else {
			SchoolNewsFragment newsFragment = new SchoolNewsFragment(type);
			fragmentTransaction.replace(R.id.myfragment, newsFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Second dispatch on `from` for the screens that share this entry. It sets the title and
	 * builds either a single-fragment list or a button grid.
	 */
	private void initSchoolNotificationUI() {
		showBackBtn();
		switch (from) {
		case 9:
			showTitle("通知公告", null);
			initCommonOnlyOneList(799);
			break;
		case 36:
			showTitle("教务信息", null);
			initTeacherEventInfoUI();
			break;
		case 37:
			showTitle("学工信息", null);
			initStudentEventInfo();
			break;
		case 51:
			showTitle("我的跳蚤信息", null);
			initCommonOnlyOneList(0);
			break;
		case 56:
			showTitle("写给校长的信", null);
			// The letter button opens the compose screen under request 17. An OK return refreshes
			// the list fragment in `onActivityResult`.
			showTitleRightBtnWithResource(R.drawable.send_selector, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 17), 17);
				}
			});
			initCommonOnlyOneList(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Student-affairs grid of eight tiles. The labels and what is allowed depend on the logged-in
	 * user's role.
	 */
	private void initStudentEventInfo() {
		TextView gridview_item_tv1 = (TextView) findViewById(R.id.gridview_item_tv1);
		TextView gridview_item_tv2 = (TextView) findViewById(R.id.gridview_item_tv2);
		TextView gridview_item_tv3 = (TextView) findViewById(R.id.gridview_item_tv3);
		TextView gridview_item_tv4 = (TextView) findViewById(R.id.gridview_item_tv4);
		TextView gridview_item_tv5 = (TextView) findViewById(R.id.gridview_item_tv5);
		TextView gridview_item_tv6 = (TextView) findViewById(R.id.gridview_item_tv6);
		TextView gridview_item_tv7 = (TextView) findViewById(R.id.gridview_item_tv7);
		TextView gridview_item_tv8 = (TextView) findViewById(R.id.gridview_item_tv8);

		// The third tile reads as term registration for students and as payment status for other
		// roles; its click follows the same split.
		if (Utility.getLoginParserBean(this).getUserRole().equals("student")) {
			gridview_item_tv3.setText("学期注册");
		} else {
			gridview_item_tv3.setText("缴费情况");
		}
		// The scan tile is closed to students. Others open the QR scanner under request 72, and
		// `onActivityResult` looks up the scanned student.
		gridview_item_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("student".equals(Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole())) {
					showToastShort("您没有访问权限！");
				} else {
					Intent openCameraIntent = new Intent(CommonFirstActivity.this, CaptureActivity.class);
					openCameraIntent.putExtra("from", "one");
					startActivityForResult(openCameraIntent, 72);
				}
			}
		});

		// Asks `GetDoorXi` for today with empty extra filters. The list screen (66) opens only if
		// the reply grants access.
		gridview_item_tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utility.showProgressDialog(CommonFirstActivity.this, "请稍后...");
				ServerUtil.GetDoorXi(CommonFirstActivity.this, Utility.getLoginParserBean(CommonFirstActivity.this).getEuid(), Utility.getDefineDateTime(System.currentTimeMillis(), "yyyy-MM-dd"), "", "", new DataCallback<XiParserBean>() {

					@Override
					public void processData(int statusCode, XiParserBean paramObject, String json) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.isResult()) {
								startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 66));
							} else {
								showToastShort("亲，您没有查询权限！");
							}
						} else {
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				});
			}
		});
		// Students go straight to their own payment list. Other roles first ask `GetPower`, and
		// the returned `PowerNo` picks the payment view.
		gridview_item_tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("student")) {
					Intent i = new Intent();
					i.setClass(CommonFirstActivity.this, TermPayListAct.class);
					startActivity(i);
				} else {
					Utility.showProgressDialog(CommonFirstActivity.this, "加载中...");
					ServerUtil.GetPower(CommonFirstActivity.this, Utility.getLoginParserBean(CommonFirstActivity.this).getEuid(), new DataCallback<GetPowerBean>() {

						@Override
						public void processData(int statusCode, GetPowerBean paramObject, String json) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								if (paramObject.getResult().equalsIgnoreCase("true")) { // 有缴费权限
									String PowerNo = paramObject.getPowerNo();
									Intent i = new Intent();
									// `PowerNo` "0" means no access. "1" and "2" open the overall
									// payment view. "3" opens one department with its id and name.
									// "4" passes the user's classes.
									if (PowerNo.equals("0")) {
										Toast.makeText(CommonFirstActivity.this, "您没有权限查询！", Toast.LENGTH_SHORT).show();
									} else {
										if (PowerNo.equals("1")) {
											i.putExtra("PowerNo", PowerNo);
											i.setClass(CommonFirstActivity.this, TermPayConditionAct.class);
										} else if (PowerNo.equals("2")) {
											i.putExtra("PowerNo", PowerNo);
											i.setClass(CommonFirstActivity.this, TermPayConditionAct.class);
										} else if (PowerNo.equals("3")) {
											Bundle bundle = new Bundle();
											bundle.putString("SchoolDeptID", paramObject.getPowerSchoolDept().getSD_ID());
											bundle.putString("SchoolDeptName", paramObject.getPowerSchoolDept().getSD_Name());
											bundle.putString("PowerNo", PowerNo);
											i.putExtras(bundle);
											i.setClass(CommonFirstActivity.this, DepartmentConditionAct.class);
										} else if (PowerNo.equals("4")) {
											// One row per permitted class, with only the first
											// marked checked. Example: three classes give
											// ischecked "1", "0", "0".
											ArrayList<Map<String, Object>> class_mData = new ArrayList<Map<String, Object>>();
											for (int j = 0; j < paramObject.getPowerClass().size(); j++) {
												Map<String, Object> map = new HashMap<String, Object>();
												map.put("Ci_ClassName", paramObject.getPowerClass().get(j).getCi_ClassName());
												map.put("SD_Name", paramObject.getPowerClass().get(j).getSD_Name());
												map.put("Ci_ID", paramObject.getPowerClass().get(j).getCi_ID());
												if (j == 0) {
													map.put("ischecked", "1");
												} else {
													map.put("ischecked", "0");
												}
												class_mData.add(map);
											}
											Bundle bundle = new Bundle();
											bundle.putSerializable("class_mData", class_mData);
											bundle.putString("PowerNo", PowerNo);
											i.putExtras(bundle);
											i.setClass(CommonFirstActivity.this, ClassPayConditionAct.class);
										}
										startActivity(i);
									}

								} else { // 没有缴费权限
									Toast.makeText(CommonFirstActivity.this, "您没有权限查询！", Toast.LENGTH_SHORT).show();
								}
							} else if (Utility.isNotNull(json)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(R.string.net_not_connect));
							}
						}
					});
				}
			}
		});
		// Tiles four to eight each open the same web screen with the user's role (any role other
		// than teacher is sent as student), name, euid, `D_num` and power. They differ only in the
		// page URL constant and the title.
		gridview_item_tv4.setOnClickListener(new View.OnClickListener() {
			/** 学工信息栏目 4-请假 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonFirstActivity.this, XuegongOtherWebActivity.class);
				intent.putExtra("role", Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("teacher") ? "teacher" : "student");
				intent.putExtra("name", Utility.getLoginParserBean(CommonFirstActivity.this).getUserName());
				intent.putExtra("euid", Utility.getLoginParserBean(CommonFirstActivity.this).getEuid());
				intent.putExtra("dnum", Utility.getLoginParserBean(CommonFirstActivity.this).getD_num());
				intent.putExtra("power", Utility.getLoginParserBean(CommonFirstActivity.this).getPower());
				intent.putExtra("xuegongUrl", Constants.QINGJIA_URL);
				intent.putExtra("title", "请假");

				startActivity(intent);
			}
		});
		gridview_item_tv5.setOnClickListener(new View.OnClickListener() {
			/** 学工信息栏目 5-实习 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonFirstActivity.this, XuegongOtherWebActivity.class);
				intent.putExtra("role", Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("teacher") ? "teacher" : "student");
				intent.putExtra("name", Utility.getLoginParserBean(CommonFirstActivity.this).getUserName());
				intent.putExtra("euid", Utility.getLoginParserBean(CommonFirstActivity.this).getEuid());
				intent.putExtra("dnum", Utility.getLoginParserBean(CommonFirstActivity.this).getD_num());
				intent.putExtra("power", Utility.getLoginParserBean(CommonFirstActivity.this).getPower());
				intent.putExtra("xuegongUrl", Constants.SHIXI_URL);
				intent.putExtra("title", "实习");

				startActivity(intent);
			}
		});
		gridview_item_tv6.setOnClickListener(new View.OnClickListener() {
			/** 学工信息栏目 6-宿舍管理 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonFirstActivity.this, XuegongOtherWebActivity.class);
				intent.putExtra("role", Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("teacher") ? "teacher" : "student");
				intent.putExtra("name", Utility.getLoginParserBean(CommonFirstActivity.this).getUserName());
				intent.putExtra("euid", Utility.getLoginParserBean(CommonFirstActivity.this).getEuid());
				intent.putExtra("dnum", Utility.getLoginParserBean(CommonFirstActivity.this).getD_num());
				intent.putExtra("power", Utility.getLoginParserBean(CommonFirstActivity.this).getPower());
				intent.putExtra("xuegongUrl", Constants.SUSHE_URL);
				intent.putExtra("title", "宿舍管理");

				startActivity(intent);
			}
		});

		gridview_item_tv7.setOnClickListener(new View.OnClickListener() {
			/** 学工信息栏目 7-资助管理 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonFirstActivity.this, XuegongOtherWebActivity.class);
				intent.putExtra("role", Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("teacher") ? "teacher" : "student");
				intent.putExtra("name", Utility.getLoginParserBean(CommonFirstActivity.this).getUserName());
				intent.putExtra("euid", Utility.getLoginParserBean(CommonFirstActivity.this).getEuid());
				intent.putExtra("dnum", Utility.getLoginParserBean(CommonFirstActivity.this).getD_num());
				intent.putExtra("power", Utility.getLoginParserBean(CommonFirstActivity.this).getPower());
				intent.putExtra("xuegongUrl", Constants.JIANXUE_URL);
				intent.putExtra("title", "资助管理");

				startActivity(intent);
			}
		});

		gridview_item_tv8.setOnClickListener(new View.OnClickListener() {
			/** 学工信息栏目 8-离校 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonFirstActivity.this, XuegongOtherWebActivity.class);
				intent.putExtra("role", Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole().equals("teacher") ? "teacher" : "student");
				intent.putExtra("name", Utility.getLoginParserBean(CommonFirstActivity.this).getUserName());
				intent.putExtra("euid", Utility.getLoginParserBean(CommonFirstActivity.this).getEuid());
				intent.putExtra("dnum", Utility.getLoginParserBean(CommonFirstActivity.this).getD_num());
				intent.putExtra("power", Utility.getLoginParserBean(CommonFirstActivity.this).getPower());
				intent.putExtra("xuegongUrl", Constants.LIXIAO_URL);
				intent.putExtra("title", "离校");

				startActivity(intent);
			}
		});
	}

	/**
	 * Academic-affairs grid of six tiles. Most tiles are closed to students; the score tile is
	 * open only to them.
	 */
	private void initTeacherEventInfoUI() {
		TextView gridview_item_tv1 = (TextView) findViewById(R.id.gridview_item_tv1);
		TextView gridview_item_tv2 = (TextView) findViewById(R.id.gridview_item_tv2);
		TextView gridview_item_tv3 = (TextView) findViewById(R.id.gridview_item_tv3);
		TextView gridview_item_tv4 = (TextView) findViewById(R.id.gridview_item_tv4);
		TextView gridview_item_tv5 = (TextView) findViewById(R.id.gridview_item_tv5);
		TextView gridview_item_tv6 = (TextView) findViewById(R.id.gridview_item_tv6);
		gridview_item_tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("未登录！");
				} else {
					// Builds the evaluation page address from a fixed base and four query values
					// (role, euid, `D_num`, real name), then opens it in `CommonThirdActivity`
					// code 63.
					String temp = "http://sso.school.example:8090/App_New/SchoolEvaluation/SchoolEvaluationList.aspx?UserRole=" + Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole() + "&UserName="
							+ Utility.getLoginParserBean(CommonFirstActivity.this).getEuid() + "&D_num=" + Utility.getLoginParserBean(CommonFirstActivity.this).getD_num() + "&RealName="
							+ Utility.getLoginParserBean(CommonFirstActivity.this).getUserName();
					startActivity(new Intent(CommonFirstActivity.this, CommonThirdActivity.class).putExtra("KEY_FROM", 63).putExtra("KEY_URL", temp));
				}
			}
		});
		gridview_item_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens this activity again as the course-selection screen (71).
				startActivity(new Intent(CommonFirstActivity.this, CommonFirstActivity.class).putExtra("KEY_FROM", 71));
			}
		});
		gridview_item_tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!"student".equals(Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole())) {
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 83));
				} else {
					showToastShort("您没有访问权限！");
				}
			}
		});
		gridview_item_tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!"student".equals(Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole())) {
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 85));
				} else {
					showToastShort("您没有访问权限！");
				}
			}
		});
		gridview_item_tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Asks the server whether this user may review class swaps. If so, the reply's
				// message travels as `KEY_MESSAGE` to the review screen (89).
				if (!"student".equals(Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole())) {
					Utility.showProgressDialog(CommonFirstActivity.this, "加载中...");
					ServerUtil.JudgeAuditClass(CommonFirstActivity.this, Utility.getLoginParserBean(CommonFirstActivity.this).getEuid(), new DataCallback<BaseParserBean>() {
						@Override
						public void processData(int statusCode, BaseParserBean paramObject, String arg2) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								if (paramObject.isResult()) {
									setResult(RESULT_OK);
									String judge = paramObject.getMsg();
									startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 89).putExtra("KEY_MESSAGE", judge));
								} else {
									showToastShort("您没有调课审核权限");
								}

							} else if (Utility.isNotNull(arg2)) {
								showToastShort("数据解析错误");
							} else {
								showToastShort(getResources().getString(R.string.net_not_connect));
							}

						}
					});

				} else {
					showToastShort("您没有访问权限！");
				}
			}
		});
		gridview_item_tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only students may open score lookup.
				if ("student".equals(Utility.getLoginParserBean(CommonFirstActivity.this).getUserRole())) {
					Intent i = new Intent();
					i.setClass(CommonFirstActivity.this, ScoreCheck.class);
					startActivity(i);
				} else {
					showToastShort("您没有访问权限！");
				}
			}
		});
	}

	/**
	 * 4个栏目
	 */
	private void setCommon4Tab_PagerUI() {

		// Four-tab pager, or five tabs for code 14. The first tab starts selected, and the `from`
		// code picks the fragments.
		title_lay = (LinearLayout) findViewById(R.id.lay_tabtitle);
		final TextView schoolnews = (TextView) findViewById(R.id.tab1);
		final TextView education = (TextView) findViewById(R.id.tab2);
		final TextView studenthome = (TextView) findViewById(R.id.tab3);
		final TextView ed_world = (TextView) findViewById(R.id.tab4);
		schoolnews.setSelected(true);
		mPager = (ViewPager) findViewById(R.id.pager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		Fragment rFragment;
		Fragment spFragment;
		Fragment spFragment2;
		Fragment spFragment3;
		if (from == 8) {
			rFragment = new SchoolNewsFragment(837);
			spFragment = new SchoolNewsFragment(838);
			spFragment2 = new SchoolNewsFragment(839);
			spFragment3 = new SchoolNewsFragment(840);
			fragmentList.add(rFragment);
			fragmentList.add(spFragment);
			fragmentList.add(spFragment2);
			fragmentList.add(spFragment3);

		} else if (from == 7) {
			rFragment = new Custom_Record_Fragment();
			spFragment = new BreakReportFragment();
			spFragment2 = new UseGuideFragment();
			spFragment3 = new GetLoseFragment();
			fragmentList.add(rFragment);
			fragmentList.add(spFragment);
			fragmentList.add(spFragment2);
			fragmentList.add(spFragment3);
		} else if (from == 14) {
			final TextView tab5 = (TextView) findViewById(R.id.tab5);
			rFragment = new SchoolPictureFragment(R.array.sushepic);
			spFragment = new SchoolPictureFragment(R.array.teachepic);
			spFragment2 = new SchoolPictureFragment(R.array.shixunpic);
			spFragment3 = new SchoolPictureFragment(R.array.lifepic);
			Fragment spFragment4 = new SchoolPictureFragment(R.array.xingzhenpic);

			fragmentList.add(spFragment4);
			fragmentList.add(spFragment);
			fragmentList.add(spFragment2);
			fragmentList.add(rFragment);
			fragmentList.add(spFragment3);

			tab5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(4);
				}
			});
		}
		schoolnews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the one-card screen (7), tapping a tab without a login shows a prompt and
				// leaves the page unchanged.
				if (from == 7 && Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("尚未登录，请先登录！");
				} else {
					mPager.setCurrentItem(0);
				}
			}
		});
		education.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (from == 7 && Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("尚未登录，请先登录！");
				} else {
					mPager.setCurrentItem(1);
				}
			}
		});
		studenthome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (from == 7 && Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("尚未登录，请先登录！");
				} else {
					mPager.setCurrentItem(2);
				}
			}
		});
		ed_world.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (from == 7 && Utility.getLoginParserBean(CommonFirstActivity.this) == null) {
					showToastShort("尚未登录，请先登录！");
				} else {
					mPager.setCurrentItem(3);
				}
			}
		});

		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		// On each page change exactly one child of `title_lay` stays selected: the one at the page
		// index.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				for (int i = 0; i < title_lay.getChildCount(); i++) {
					if (i == arg0) {
						title_lay.getChildAt(i).setSelected(true);
					} else {
						title_lay.getChildAt(i).setSelected(false);
					}
				}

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
	 * Campus guide: code 8 gives four news fragments built with 837 to 840.
	 */
	private void initSchoolPlanUI() {
		showTitle("校园攻略", null);
		showBackBtn();
		setCommon4Tab_PagerUI();
	}

	private void InitImageView() {
		HScrollview = (HorizontalScrollView) findViewById(R.id.HScrollview);
		title_lay = (LinearLayout) findViewById(R.id.lay_tabtitle);
	}

	/**
	 * School news with user-editable tabs. The labels are read from preferences, with a default
	 * list, and one text tab is inflated per label before `setViewPagerdata` builds the matching
	 * pages.
	 */
	private void initSchoolNewsUI() {
		showTitle("校园新闻", null);

		showBackBtn();
		showTitleRightBtnWithResource(R.drawable.more_tabs, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the labels currently in the `array` field to the tab picker under request
				// 13. `onActivityResult` rebuilds the tabs from the returned list.
				startActivityForResult(new Intent(CommonFirstActivity.this, SelectTabActivityDialog.class).putExtra("KEY_FROM", 13).putExtra("KEY_MESSAGE", array),
						13);
			}
		});
		mPager = (ViewPager) findViewById(R.id.pager);

		HScrollview = (HorizontalScrollView) findViewById(R.id.HScrollview);
		title_lay = (LinearLayout) findViewById(R.id.lay_tabtitle);

		// The stored labels are comma-separated, and each is trimmed before display. This local
		// array is separate from the `array` field that `setViewPagerdata` fills.
		String[] array = Utility.getStringFromMainSP(CommonFirstActivity.this, "SP_MAIN_TABS_JSON", "校园新闻,教学时空,学生园地,教育视野,产教融合").split(",");

		title_lay.removeAllViews();
		for (int i = 0; i < array.length; i++) {
			View view = View.inflate(this, R.layout.news_tab_item_textview, null);
			TextView tv = (TextView) view;
			tv.setText(array[i].trim());
			title_lay.addView(view);
		}
		setViewPagerdata();
	}

	/**
	 * Dispatches on the request code to the screen that launched the child. The base class is
	 * called at the end.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A new tab list from the picker rebuilds the tabs at the earlier measured height,
		// rebuilds the pages, then saves the labels. An empty or missing list changes nothing.
		if (requestCode == 13 && resultCode == RESULT_OK) {
			String[] array = data.getStringArrayExtra("KEY_MESSAGE");
			if (array != null && array.length > 0) {
				title_lay.removeAllViews();
				StringBuffer tab = new StringBuffer();
				for (int i = 0; i < array.length; i++) {
					// Each label is followed by a comma. Example: labels A and B build "A,B,", and
					// `deleteCharAt` below trims it to "A,B", the same form `initSchoolNewsUI`
					// splits.
					tab.append(new StringBuilder(String.valueOf(array[i].trim())).append(",").toString());
					View view = View.inflate(CommonFirstActivity.this, R.layout.news_tab_item_textview, null);
					TextView tv = (TextView) view;
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
					tv.setText(array[i]);
					title_lay.addView(view);
				}
				setViewPagerdata();
				tab.deleteCharAt(tab.length() - 1);
				Utility.saveStringToMainSP(CommonFirstActivity.this, "SP_MAIN_TABS_JSON", tab.toString());
			}

		} else if (requestCode == 11) {
			if (resultCode == RESULT_OK) {
				getLeaves();
			}

		} else if (requestCode == 29) {
			if (resultCode == RESULT_OK) {
				switch (mPager.getCurrentItem()) {
				case 0:
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 30));
					break;
				case 1:
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 31));
					break;
				default:
					break;
				}
			}

		} else if (requestCode == 31) {
			// After publishing, the pager is rebuilt so its fragments reload. Lost items (31) land
			// on page 1 and found items (30) on page 0.
			if (resultCode == RESULT_OK) {
				initTwoTabCommon(1);
			}
		} else if (requestCode == 30) {
			if (resultCode == RESULT_OK) {
				initTwoTabCommon(0);
			}
		} else if (requestCode == 25) {
			// A new flea-market post resets paging and reloads from page 1 with the current
			// filters.
			if (resultCode == RESULT_OK) {
				pageNum = 1;
				shop_list.removeAll(shop_list);
				getFactoryListData();
			}

		} else if (requestCode == 21) {
			// A club detail or the all-clubs list returned OK, so the followed list is fetched
			// again and the empty tip updated.
			if (resultCode == RESULT_OK) {
				Utility.showProgressDialog(this, "加载中...");
				ServerUtil.getMySheTuanList(this, Utility.getLoginParserBean(this).getEuid(), new DataCallback<MySheTuanParserBean>() {

					@Override
					public void processData(int statusCode, MySheTuanParserBean paramObject, String json) {
						Utility.dismissProgressDialog();
						if (paramObject != null) {
							if (paramObject.getData() != null) {
								gridadapter.setContent(paramObject.getData());
								gridadapter.notifyDataSetChanged();
								if (gridadapter.getCount() == 0) {
									tip_tv.setVisibility(View.VISIBLE);
								} else {
									tip_tv.setVisibility(View.GONE);
								}
							}
						} else if (Utility.isNotNull(json)) {
							showToastShort("数据解析错误");
						} else {
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				});

			}
		} else if (requestCode == 72 && resultCode == RESULT_OK) {
			// The scanned text is sent to `GetStudentInfo` with "1". The first matching record
			// opens the detail screen (75), and an empty result shows a notice.
			String scanResult = data.getExtras().getString("result");
			Utility.showProgressDialog(this, "加载中...");
			ServerUtil.GetStudentInfo(this, scanResult, "1", new DataCallback<StudentInfoParserBean>() {
				@Override
				public void processData(int statusCode, StudentInfoParserBean paramObject, String json) {
					Utility.dismissProgressDialog();
					if (paramObject != null) {
						if (paramObject.getResult() != null && paramObject.getResult().size() > 0) {
							startActivity(new Intent(CommonFirstActivity.this, CommonThirdActivity.class).putExtra("KEY_FROM", 75).putExtra("KEY_OBJECT", (Serializable) paramObject.getResult().get(0)));
						}
						if (paramObject.getResult() != null && paramObject.getResult().size() == 0) {
							showToastShort("没有相关数据！");
						}

					} else if (Utility.isNotNull(json)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			});
		} else if (requestCode == 17 && resultCode == RESULT_OK) {
			((HeaderTeacherFragmentList) getSupportFragmentManager().findFragmentById(R.id.myfragment)).refrash();
		}
		// `super` is called last so the base activity, and any fragment that started a request,
		// still receive the result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds one page per tab in `title_lay`, keyed by the tab's text. It also measures the first
	 * tab once after layout to size rebuilt tabs and work out the tab strip's scroll step.
	 */
	private void setViewPagerdata() {
		ViewTreeObserver vto2 = title_lay.getChildAt(0).getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removes itself first so the measurement runs only on the first layout pass.
				title_lay.getChildAt(0).getViewTreeObserver().removeGlobalOnLayoutListener(this);
				height = ((TextView) title_lay.getChildAt(0)).getHeight();
				width = ((TextView) title_lay.getChildAt(0)).getWidth();
				// Example: tabs 200 px wide, 5 tabs, a 1080 px screen gives 200 × 6 − 1080 = 120.
				// Page 2 then scrolls the strip to 120 / 5 × 2 = 48 px, using integer division.
				yushu = ((TextView) title_lay.getChildAt(0)).getWidth() * (title_lay.getChildCount() + 1) - Utility.getScreenWidth(CommonFirstActivity.this);
			}
		});
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		array = new String[title_lay.getChildCount()];
		for (int i = 0; i < title_lay.getChildCount(); i++) {
			Fragment rFragment = null;
			TextView textView = (TextView) title_lay.getChildAt(i);
			array[i] = textView.getText().toString();
			// Each known label maps to a fixed fragment. Most are `SchoolNewsFragment` with a
			// fixed argument, and "一句话新闻" is the one-line news list. Page order follows tab order.
			switch (textView.getText().toString()) {
			case "校园新闻":
				rFragment = new SchoolNewsFragment(798);
				break;
			case "教学时空":
				rFragment = new SchoolNewsFragment(804);
				break;
			case "公告通知":
				rFragment = new SchoolNewsFragment(799);
				break;
			case "学生园地":
				rFragment = new SchoolNewsFragment(803);
				break;
			case "教育视野":
				rFragment = new SchoolNewsFragment(807);
				break;
			case "系部动态":
				rFragment = new SchoolNewsFragment(802);
				break;
			case "领导关怀":
				rFragment = new SchoolNewsFragment(822);
				break;
			case "学校介绍":
				rFragment = new SchoolNewsFragment(837);
				break;
			case "新生专栏":
				rFragment = new SchoolNewsFragment(838);
				break;
			case "旅商学习":
				rFragment = new SchoolNewsFragment(839);
				break;
			case "旅商生活":
				rFragment = new SchoolNewsFragment(840);
				break;
			case "职业动态":
				rFragment = new SchoolNewsFragment(841);
				break;
			case "招聘信息":
				rFragment = new SchoolNewsFragment(842);
				break;
			case "教务信息":
				rFragment = new SchoolNewsFragment(835);
				break;
			case "信息公开":
				rFragment = new SchoolNewsFragment(800);
				break;
			case "幸福日记":
				rFragment = new SchoolNewsFragment(832);
				break;
			case "工作安排":
				rFragment = new SchoolNewsFragment(824);
				break;
			case "产教融合":
				rFragment = new SchoolNewsFragment(805);
				break;
			case "一句话新闻":
				rFragment = new OneWordNewsListFragment();
				break;
			case "媒体报道":
				rFragment = new SchoolNewsFragment(823);
				break;
			case "学工信息":
				rFragment = new SchoolNewsFragment(836);
				break;
			}
			fragmentList.add(rFragment);
			textView.setTag(i);
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = Integer.valueOf(v.getTag().toString());
					mPager.setCurrentItem(index);
				}
			});
		}
		title_lay.getChildAt(0).setSelected(true);
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				for (int i = 0; i < title_lay.getChildCount(); i++) {
					if (i == arg0) {
						title_lay.getChildAt(i).setSelected(true);
					} else {
						title_lay.getChildAt(i).setSelected(false);
					}
				}
				// Pages after the first scroll the strip in equal steps of `yushu` divided by the
				// tab count; page 0 scrolls back to the start.
				if (arg0 > 0 && arg0 <= title_lay.getChildCount() - 1) {
					HScrollview.scrollTo(yushu / title_lay.getChildCount() * arg0, 0);
				} else if (arg0 == 0) {
					HScrollview.scrollTo(0, 0);
				}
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
	 * Timetable screen: the user's own schedule and the common schedule in a two-tab pager that
	 * starts on the first.
	 */
	private void initTitleBarUI() {
		showTitle("课表查询", null);
		showBackBtn();

		final TextView myschedlue = (TextView) findViewById(R.id.tab1);
		final TextView Commonschedlue = (TextView) findViewById(R.id.tab2);
		myschedlue.setSelected(true);
		mPager = (ViewPager) findViewById(R.id.pager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		Fragment rFragment = new MyScheduleFragment();
		Fragment spFragment = new CommonScheduleFragment();
		fragmentList.add(rFragment);
		fragmentList.add(spFragment);
		myschedlue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(0);
			}
		});
		Commonschedlue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(1);
			}
		});

		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					myschedlue.setSelected(true);
					Commonschedlue.setSelected(false);
				} else if (arg0 == 1) {
					myschedlue.setSelected(false);
					Commonschedlue.setSelected(true);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * JPush is told about pause and resume alongside the activity lifecycle.
	 */
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void initView() {
		// Defaults to 0, the timetable screen, when the extra is missing.
		from = getIntent().getIntExtra("KEY_FROM", 0);
	}

	/**
	 * Sets up the pull-to-refresh list. Its adapter, backing list, refresh, paging and item taps
	 * are wired only for the flea market (22).
	 */
	private void initRereshListView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down empties the list and redraws it at once, then loads page 1 again with
				// the current filters.
				switch (from) {
				case 22:
					pageNum = 1;
					shop_list.removeAll(shop_list);
					mAdapter.notifyDataSetChanged();
					getFactoryListData();
					break;
				default:
					break;
				}
			}
		});
		switch (from) {
		case 22:
			mAdapter = new CommonAdapter(this, 22);
			shop_list = new ArrayList<ProductsListParser.ProductsListItemParser>();
			mAdapter.setContent(shop_list);
			break;
		default:
			break;
		}
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				switch (from) {
				case 22:
					// Example: with `total` 3, the end of the list on pages 1 and 2 loads the next
					// page. On page 3 it shows "already at the bottom" instead.
					if (pageNum >= total) {
						Toast.makeText(CommonFirstActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
					} else {
						pageNum++;
						getFactoryListData();
					}
					break;
				default:
					Toast.makeText(CommonFirstActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();

		// Registers the inner `ListView`, not the wrapper, for a context menu.
		registerForContextMenu(actualListView);

		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				switch (from) {
				case 22:
					// The reported position is one past the row index, hence `arg2 - 1` into
					// `shop_list`.
					startActivity(new Intent(CommonFirstActivity.this, CommonSecondActivity.class).putExtra("KEY_FROM", 24).putExtra("KEY_ID", shop_list.get(arg2 - 1).getFmi_Id()));
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Requests one page of 10 flea-market items with the current category, price order and time
	 * order. The reply is appended to `shop_list`, so callers reset `pageNum` and clear the list
	 * first when they want a fresh listing.
	 */
	protected void getFactoryListData() {
		Utility.showProgressDialog(this, "加载中");
		ServerUtil.GetSchoolFactoryList(this, "", typeid, pageNum, 10, orderby, timeorder, "", new DataCallback<ProductsListParser>() {
			@Override
			public void processData(int statusCode, ProductsListParser paramObject, String arg2) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					// The page count comes from the first entry of the reply's page info.
					total = paramObject.getPage().get(0).getPageCount();
					shop_list.addAll(paramObject.getList());
				} else if (Utility.isNotNull(arg2)) {
					showToastShort("数据解析错误");
				} else {
					showToastShort(getResources().getString(R.string.net_not_connect));
				}
				// The empty tip reflects the whole accumulated list, not only the page just
				// loaded.
				if (shop_list.size() == 0) {
					tip_tv.setVisibility(View.VISIBLE);
				} else {
					tip_tv.setVisibility(View.GONE);
				}
				if (mPullRefreshListView != null && mAdapter != null) {
					mPullRefreshListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Reloads leave records for `time`. The old rows are removed before the request, and each call
	 * uses a fresh local list, so the reply fully replaces the display.
	 */
	protected void getLeaves() {
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			Utility.showProgressDialog(this, "加载中");
			final LinearLayout content_lay = (LinearLayout) findViewById(R.id.content_lay);
			final ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview);
			final TextView tip = (TextView) findViewById(R.id.tip);
			tip.setVisibility(View.GONE);
			final List<LeaveParserBean.LeaveParserItemBean> leaves_list = new ArrayList<LeaveParserBean.LeaveParserItemBean>();
			content_lay.removeAllViews();
			leaves_list.removeAll(leaves_list);
			ServerUtil.GetLeaves(this, Utility.getLoginParserBean(this).getEuid(), time, new DataCallback<LeaveParserBean>() {
				@Override
				public void processData(int statusCode, LeaveParserBean paramObject, String arg2) {
					Utility.dismissProgressDialog();
					if (paramObject != null) {
						if (paramObject.getMsg().size() == 0) {
							tip.setVisibility(View.VISIBLE);
							scrollview.setVisibility(View.GONE);
						} else {
							tip.setVisibility(View.GONE);
							scrollview.setVisibility(View.VISIBLE);
						}
						leaves_list.addAll(paramObject.getMsg());
					} else if (Utility.isNotNull(arg2)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
					if (content_lay != null) {
						for (int i = 0; i < leaves_list.size(); i++) {
							// Code 43 shows read-only student rows; code 10 shows teacher rows
							// with approve and reject controls.
							if (from == 43) {
								// 创建convertview
								View view = View.inflate(CommonFirstActivity.this, R.layout.student_leave_layout, null);
								setLeaveUIData(content_lay, view, leaves_list.get(i), i);
							} else {
								View view = View.inflate(CommonFirstActivity.this, R.layout.teacher_leave_layout, null);
								setLeaveTeacherUIData(content_lay, view, leaves_list.get(i), i);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Fills one read-only leave row and adds it to `contentlay`. `position` sets the alternating
	 * background, and the state shows a disabled badge.
	 */
	public void setLeaveUIData(LinearLayout contentlay, View converview, LeaveParserBean.LeaveParserItemBean newParserItem, int position) {
		ExpandableLayout exlay = (ExpandableLayout) converview.findViewById(R.id.app_detail_safety_info);
		TextView tv1 = (TextView) converview.findViewById(R.id.name_tv);
		TextView tv2 = (TextView) converview.findViewById(R.id.type_tv);
		TextView tv3 = (TextView) converview.findViewById(R.id.time_tv);
		TextView tv4 = (TextView) converview.findViewById(R.id.status_tv);
		TextView tv5 = (TextView) converview.findViewById(R.id.start_time);
		TextView tv6 = (TextView) converview.findViewById(R.id.end_time);
		TextView tv7 = (TextView) converview.findViewById(R.id.reason);
		TextView tv8 = (TextView) converview.findViewById(R.id.check_techer_mark);
		TextView btn1 = (TextView) converview.findViewById(R.id.pass);
		TextView btn2 = (TextView) converview.findViewById(R.id.not_pass);
		TextView passing = (TextView) converview.findViewById(R.id.passing);
		if (position % 2 == 0) {
			exlay.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			exlay.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
		}
		// State "2" shows the disabled pass badge, "3" the disabled reject badge, and "1" the
		// pending label. Any other state shows none of the three.
		if ("2".equals(newParserItem.getLI_State())) {
			// 通过
			btn1.setVisibility(View.VISIBLE);
			btn1.setEnabled(false);
		} else if ("3".equals(newParserItem.getLI_State())) {
			// 未通过
			btn2.setVisibility(View.VISIBLE);
			btn2.setEnabled(false);
		} else if ("1".equals(newParserItem.getLI_State())) {
			passing.setVisibility(View.VISIBLE);
		}

		tv1.setText(newParserItem.getLI_Creater());
		tv2.setText(newParserItem.getLI_TypeName());
		// Times arrive as "yyyyMMddHHmmss" strings and are parsed, then reformatted for display.
		long time = Utility.getDefineDateTime(newParserItem.getLI_CreateTime(), "yyyyMMddHHmmss");
		tv3.setText(Utility.getDefineDateTime(time, "dd号HH:mm"));
		tv4.setText(newParserItem.getLI_StateName());
		long start = Utility.getDefineDateTime(newParserItem.getLI_StartTime(), "yyyyMMddHHmmss");
		String content = "请假开始时间：" + Utility.getDefineDateTime(start, "yyyy-MM-dd HH:mm");
		// Colours the text after the 7-character start-time prefix, so only the time value takes
		// the highlight colour. The reason line below uses 5, the length of its own prefix.
		Utility.changeTextColor(tv5, content, getResources().getColor(R.color.leave_textcolor), 7, content.length());
		long end = Utility.getDefineDateTime(newParserItem.getLI_EndTime(), "yyyyMMddHHmmss");
		String endcontent = "请假结束时间：" + Utility.getDefineDateTime(end, "yyyy-MM-dd HH:mm");
		Utility.changeTextColor(tv6, endcontent, getResources().getColor(R.color.leave_textcolor), 7, endcontent.length());
		String reason = "请假事由：" + newParserItem.getLI_Reason();
		Utility.changeTextColor(tv7, reason, getResources().getColor(R.color.leave_textcolor), 5, reason.length());
		tv8.setText("备注：" + newParserItem.getLI_Remark());
		contentlay.addView(converview);
	}

	/**
	 * Fills one teacher leave row. Decided leaves show their result and remark read-only; pending
	 * leaves ("1") enable both buttons and the remark field.
	 */
	public void setLeaveTeacherUIData(LinearLayout contentlay, View converview, final LeaveParserBean.LeaveParserItemBean newParserItem, int position) {
		ExpandableLayout exlay = (ExpandableLayout) converview.findViewById(R.id.app_detail_safety_info);
		TextView tv1 = (TextView) converview.findViewById(R.id.name_tv);
		TextView tv2 = (TextView) converview.findViewById(R.id.type_tv);
		TextView tv3 = (TextView) converview.findViewById(R.id.time_tv);
		TextView tv4 = (TextView) converview.findViewById(R.id.status_tv);
		TextView tv5 = (TextView) converview.findViewById(R.id.start_time);
		TextView tv6 = (TextView) converview.findViewById(R.id.end_time);
		TextView tv7 = (TextView) converview.findViewById(R.id.reason);
		final EditText checkreason_ed = (EditText) converview.findViewById(R.id.check_reason);
		final TextView btn1 = (TextView) converview.findViewById(R.id.pass);
		final TextView btn2 = (TextView) converview.findViewById(R.id.not_pass);
		LinearLayout layout = (LinearLayout) converview.findViewById(R.id.lay_btn);
		if ("2".equals(newParserItem.getLI_State())) {
			// 通过
			btn1.setVisibility(View.VISIBLE);
			btn1.setText("已通过");
			btn1.setEnabled(false);
			checkreason_ed.setEnabled(false);
			checkreason_ed.setText("备注：" + newParserItem.getLI_Remark());
		} else if ("3".equals(newParserItem.getLI_State())) {
			// 未通过
			btn2.setVisibility(View.VISIBLE);
			btn2.setText("未通过");
			btn2.setEnabled(false);
			checkreason_ed.setEnabled(false);
			checkreason_ed.setText("备注：" + newParserItem.getLI_Remark());
		} else if ("1".equals(newParserItem.getLI_State())) {
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn1.setEnabled(true);
			btn2.setEnabled(true);
			checkreason_ed.setEnabled(true);
		}
		if (position % 2 == 0) {
			exlay.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			exlay.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
		}
		tv1.setText(newParserItem.getLI_Creater());
		tv2.setText(newParserItem.getLI_TypeName());
		long time = Utility.getDefineDateTime(newParserItem.getLI_CreateTime(), "yyyyMMddHHmmss");
		tv3.setText(Utility.getDefineDateTime(time, "dd号HH:mm"));
		tv4.setText(newParserItem.getLI_StateName());
		long start = Utility.getDefineDateTime(newParserItem.getLI_StartTime(), "yyyyMMddHHmmss");
		String content = "请假开始时间：" + Utility.getDefineDateTime(start, "yyyy-MM-dd HH:mm");
		Utility.changeTextColor(tv5, content, getResources().getColor(R.color.leave_textcolor), 7, content.length());
		long end = Utility.getDefineDateTime(newParserItem.getLI_EndTime(), "yyyyMMddHHmmss");
		String endcontent = "请假结束时间：" + Utility.getDefineDateTime(end, "yyyy-MM-dd HH:mm");
		Utility.changeTextColor(tv6, endcontent, getResources().getColor(R.color.leave_textcolor), 7, endcontent.length());
		String reason = "请假事由：" + newParserItem.getLI_Reason();
		Utility.changeTextColor(tv7, reason, getResources().getColor(R.color.leave_textcolor), 5, reason.length());

		// Both buttons need a remark before submitting. Approve sends state 2 and reject sends
		// state 3 to `checkLeave`.
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Utility.isNull(checkreason_ed.getText().toString())) {
					showToastShort("请输入未通过理由！");
				} else {
					Utility.showProgressDialog(CommonFirstActivity.this, "提交中...");
					checkLeave(2, newParserItem, checkreason_ed.getText().toString());
				}
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(checkreason_ed.getText().toString())) {
					showToastShort(checkreason_ed.getHint().toString());
				} else {
					Utility.showProgressDialog(CommonFirstActivity.this, "提交中...");
					checkLeave(3, newParserItem, checkreason_ed.getText().toString());
				}
			}
		});
		contentlay.addView(converview);
	}

	/**
	 * Posts a review as JSON: leave id, remark, the reviewer's name, the current time as
	 * "yyyyMMddHHmmss", and the new state. `LinkedHashMap` keeps the keys in insertion order in
	 * the JSON text.
	 */
	protected void checkLeave(int type, LeaveParserBean.LeaveParserItemBean newParserItem, String checkreason) {
		if (Utility.getLoginParserBean(this) == null) {
			showToastShort("请重新登录！");
		} else {
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("LI_ID", newParserItem.getLI_ID());
			map.put("LI_Remark", checkreason);
			map.put("LI_Approver", Utility.getLoginParserBean(this).getUserName());
			map.put("LI_ApprovalTime", Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss"));
			map.put("LI_State", type);
			JSONObject json = new JSONObject(map);
			String requestJson = json.toString();
			Utility.showProgressDialog(this, "提交中...");
			ServerUtil.CheckStudentLeave(this, requestJson, new DataCallback<BaseParserBean>() {

				@Override
				public void processData(int statusCode, BaseParserBean paramObject, String json) {
					Utility.dismissProgressDialog();
					if (paramObject != null) {
						// The server message is shown either way, but only a successful result
						// reloads the list so the row shows its new state.
						showToastShort(paramObject.getMsg());
						if (paramObject.isResult()) {
							getLeaves();
						}
					} else if (Utility.isNotNull(json)) {
						showToastShort("数据解析错误");
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}

				}
			});
		}

	}

}
