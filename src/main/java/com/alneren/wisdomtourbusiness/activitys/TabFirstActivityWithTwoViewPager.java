/*
 * Builds a home tab with two pagers: a top banner carousel whose images come from a server call,
 * and a lower pager of three inflated grid pages whose nine text items each open a feature screen.
 * initData fills the lower pager first, then requests the banner list. The callback builds the
 * banner pages and the indicator dots in groupup, then starts a Handler that moves the banner
 * forward every five seconds. currentindex and total are shared by the page listener, the Handler
 * and the dot updater. Features that need a login start LoginActivity for a result, and
 * onActivityResult maps each request code back to the screen the tap asked for.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.MyAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.MyPagerAdapter;
import com.alneren.wisdomtourbusiness.domains.GetPower_FoodBean;
import com.alneren.wisdomtourbusiness.domains.HasAuthBean;
import com.alneren.wisdomtourbusiness.domains.MainPageImgPaserBean;
import com.alneren.wisdomtourbusiness.target.Constants;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.BounceBackViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * initView and initData override hooks declared in a superclass, which sets the order they run in;
 * showTitle and showToastShort also come from there.
 */
public class TabFirstActivityWithTwoViewPager extends BaseActivity
{
    /**
     * Banner pager; each page is an ImageView built in initPagerUp, and handler moves it forward
     * on a timer.
     */
    private ViewPager mPagerUp;

    /**
     * Lower pager holding the three grid pages built in initPagerDown.
     */
    private BounceBackViewPager mPagerDown;

    /**
     * Banner position as last set by a swipe or by handler; the timer only ever increments it, so
     * dot indexes are always taken modulo total.
     */
    protected int currentindex;

    /**
     * Number of banner entries from the last load; it stays 0 when the bean or its list is null,
     * and that keeps both fillADdata and the timer from starting.
     */
    private int total;

    /**
     * groupup holds the banner indicator dots, one child per banner entry; groupdown is looked up
     * in initView.
     */
    private ViewGroup groupup, groupdown;

    /**
     * Dot views created by fillADdata, in the same order as the children added to groupup.
     */
    private ImageView[] imageViews;

    /**
     * Ids of the nine text items on each lower page; an item's index in this array is stored as
     * its tag and becomes the case label in setPageItemsListener, so reordering the array changes
     * which screen each item opens.
     */
    private final int[] PageItems =
        {R.id.gridview_item_tv1, R.id.gridview_item_tv2, R.id.gridview_item_tv3, R.id.gridview_item_tv4,
            R.id.gridview_item_tv5, R.id.gridview_item_tv6, R.id.gridview_item_tv7, R.id.gridview_item_tv8,
            R.id.gridview_item_tv9};

    /**
     * Left empty: clicks on grid items and banner images go through the listeners attached in
     * setPageItemsListener and initPagerUp.
     */
    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void initView()
    {
        // The layout has to be set before the lookups below, or findViewById would find nothing.
        setContentView(R.layout.activity_tab1_withviewpager);

        mPagerUp = (ViewPager)findViewById(R.id.pagerimg);
        // The cast requires the pagerlay view in this layout to be a BounceBackViewPager.
        mPagerDown = (BounceBackViewPager)findViewById(R.id.pagerlay);
        groupup = (ViewGroup)findViewById(R.id.image_tab_groupup);
        groupdown = (ViewGroup)findViewById(R.id.image_tab_groupdown);
    }

    @Override
    protected void initData()
    {
        showTitle(getResources().getString(R.string.app_name), null);
        // The lower grid needs no server data and is built before the banner request, so it works
        // while the banner is still loading.
        initPagerDown();

        // The dialog is dismissed as the first step of the callback, on success and on failure
        // alike.
        Utility.showProgressDialog(this, "加载中...");
        ServerUtil.GetMainPageImgList(this, new DataCallback<MainPageImgPaserBean>()
        {
            @Override
            public void processData(int statusCode, MainPageImgPaserBean paramObject, String errorMsg)
            {
                Utility.dismissProgressDialog();
                initPagerUp(paramObject);

                // total is only updated when both the bean and its list are non-null; an empty
                // list leaves total at 0, so no dots are built and no timer starts.
                if (paramObject != null)
                {
                    if (paramObject.getMsg() != null)
                    {
                        total = paramObject.getMsg().size();
                    }

                    if (total > 0)
                        fillADdata(paramObject);// 初始化点点数据
                    initPagerUp(paramObject);

                    // Starts the auto-advance loop: the first tick comes 5000 ms later, and
                    // handleMessage queues every tick after that.
                    if (total > 0)
                        handler.sendEmptyMessageDelayed(0, 5000);
                }
                else
                {
                    // Whether Utility.isNotNull accepts errorMsg picks the parse-error toast;
                    // otherwise the failure is reported with the not-connected string resource.
                    if (Utility.isNotNull(errorMsg))
                    {
                        showToastShort("数据解析错误");
                    }
                    else
                    {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }
        });

        // The dictionary setup only runs when a login bean is present.
        if (Utility.getLoginParserBean(this) != null)
            TargetUtil.initDictionary(this);
    }

    /**
     * Inflates the three lower pages, numbers them 1 to 3 for setPageItemsListener and gives them
     * to MyAdapter in that order, so page position p carries type p + 1.
     */
    private void initPagerDown()
    {
        View page1 = View.inflate(this, R.layout.tab_first_down_page1, null);
        View page2 = View.inflate(this, R.layout.tab_first_down_page2, null);
        View page3 = View.inflate(this, R.layout.tab_first_down_page3, null);

        setPageItemsListener(page1, 1);
        setPageItemsListener(page2, 2);
        setPageItemsListener(page3, 3);

        List<View> viewgroup = new ArrayList<View>();
        viewgroup.add(page1);
        viewgroup.add(page2);
        viewgroup.add(page3);
        MyAdapter myAdapter = new MyAdapter(viewgroup);
        mPagerDown.setAdapter(myAdapter);
    }

    /**
     * Attaches one listener per item. The listener reads the item index back from the tag and
     * chooses the destination from the pair of page type and index. Every page layout must contain
     * all nine ids in PageItems; if one is missing, findViewById gives null and setTag throws.
     */
    private void setPageItemsListener(View page, final int type)
    {
        for (int i = 0; i < PageItems.length; i++)
        {
            TextView textView = (TextView)page.findViewById(PageItems[i]);
            // The tag is the boxed Integer index; the listener turns it back into an int through
            // toString and Integer.valueOf.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int item = Integer.valueOf(v.getTag().toString());
                    // Most branches follow one pattern: if a login bean is present the screen
                    // opens at once; if not, LoginActivity starts for a result with a code that
                    // onActivityResult turns into the same screen. For example, tapping index 2 on
                    // page 1 while logged out uses code 36, and a RESULT_OK return then opens
                    // CommonFirstActivity with KEY_FROM 36.
                    switch (item)
                    {
                        case 0:
                            // Page 1 item 0 and page 3 item 0 open with no login check; page 2
                            // item 0 needs a login.
                            if (type == 1)
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM", 5));
                            }
                            else if (type == 2)
                            {
                                // When logged out this uses request code 0, which onActivityResult
                                // maps to KEY_FROM 0.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 0);
                                else
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        CommonFirstActivity.class).putExtra("KEY_FROM", 0));
                            }
                            else if (type == 3)
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM", 8));
                            }
                            break;
                        case 1:
                            if (type == 1)
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM", 9));
                            }
                            else if (type == 2)
                            {
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    // Request code 60 makes onActivityResult open the 食堂评价 web page
                                    // after login.
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 60);
                                }
                                else
                                {
                                    // Web feature launch: role is sent as "teacher" only when the
                                    // stored role equals "teacher", and any other value goes as
                                    // "student". name, euid, dnum and power are copied from the
                                    // login bean, and xuegongUrl and title choose the page. The
                                    // same block recurs for three more items below and in the code
                                    // 60 branch of onActivityResult.
                                    Intent intent = new Intent(TabFirstActivityWithTwoViewPager.this, XuegongOtherWebActivity.class);
                                    intent.putExtra("role", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole().equals("teacher") ? "teacher" : "student");
                                    intent.putExtra("name", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserName());
                                    intent.putExtra("euid", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid());
                                    intent.putExtra("dnum", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getD_num());
                                    intent.putExtra("power", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getPower());
                                    intent.putExtra("xuegongUrl", Constants.SHITANG_URL);
                                    intent.putExtra("title", "食堂评价");
                                    startActivity(intent);
                                }
                            }
                            else if (type == 3)
                            {
                                // A logged-in tap goes straight to getAuth; a logged-out tap uses
                                // code 38, whose RESULT_OK branch also calls getAuth.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 38);
                                else
                                {
                                	getAuth();
                                }
                            }
                            break;
                        case 2:
                            if (type == 1)
                            {
                                // The request code 36 equals the KEY_FROM value, so after login
                                // onActivityResult can open the same screen.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {

                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 36);
                                }
                                else
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        CommonFirstActivity.class).putExtra("KEY_FROM", 36));
                                }

                            }
                            else if (type == 2)
                            {
                                // Here LoginActivity starts without a result, so a login just
                                // returns to this tab and the user has to tap again; the break
                                // leaves the switch before the web intent is built.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this, LoginActivity.class));
                                    break;
                                }
                                // Same launch as the 食堂评价 item; only the URL constant and the
                                // title differ.
                                Intent intent = new Intent(TabFirstActivityWithTwoViewPager.this, XuegongOtherWebActivity.class);
                                intent.putExtra("role", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole().equals("teacher") ? "teacher" : "student");
                                intent.putExtra("name", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserName());
                                intent.putExtra("euid", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid());
                                intent.putExtra("dnum", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getD_num());
                                intent.putExtra("power", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getPower());
                                intent.putExtra("xuegongUrl", Constants.SHETUAN_URL);
                                intent.putExtra("title", "社团");
                                startActivity(intent);
                            }
                            else if (type == 3)
                            {
                                // Same plain login start as the item above; nothing continues
                                // after login.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this, LoginActivity.class));
                                    break;
                                }
                                // Same web launch, with BAOXIU_URL and its title.
                                Intent intent = new Intent(TabFirstActivityWithTwoViewPager.this, XuegongOtherWebActivity.class);
                                intent.putExtra("role", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole().equals("teacher") ? "teacher" : "student");
                                intent.putExtra("name", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserName());
                                intent.putExtra("euid", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid());
                                intent.putExtra("dnum", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getD_num());
                                intent.putExtra("power", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getPower());
                                intent.putExtra("xuegongUrl", Constants.BAOXIU_URL);
                                intent.putExtra("title", "报修赔偿");
                                startActivity(intent);
                            }
                            break;
                        // Page 3 has no branch for items 3 to 7, so taps there do nothing.
                        case 3:
                            if (type == 1)
                            {
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 37);
                                }
                                else
                                {
                                    // Code 37 matches its KEY_FROM, and onActivityResult reopens
                                    // this screen after login.
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        CommonFirstActivity.class).putExtra("KEY_FROM", 37));
                                }
                            }
                            else if (type == 2)
                            {
                                // Page 2 item 3 opens with no login check.
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM",
                                    29));
                            }

                            break;
                        case 4:
                            if (type == 1)
                            {
                            	// When logged out this uses code 79, whose branch in
                            	// onActivityResult repeats the role check below.
                            	if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                            	{
                            		startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 79);
                            	}
                            	else
                            	{
                            		// The literal goes first in the comparison, so any role other
                            		// than "student", including a null role, is let through to
                            		// OA_OfficeAct.
                            		if (!"student".equals(Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole()))
                            		{
                            			Intent i = new Intent();
                                    	i.setClass(TabFirstActivityWithTwoViewPager.this, OA_OfficeAct.class);
                                    	startActivity(i);
                            		}
                            		else 
                            		{
                            			showToastShort("您没有访问权限！");
                            		}
                            	}
                            }
                            else if (type == 2)
                            {
                                // Same plain login start as the other web items; the break skips
                                // the intent.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this, LoginActivity.class));
                                    break;
                                }
                                // Same web launch, with MINZHU_URL and its title.
                                Intent intent = new Intent(TabFirstActivityWithTwoViewPager.this, XuegongOtherWebActivity.class);
                                intent.putExtra("role", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole().equals("teacher") ? "teacher" : "student");
                                intent.putExtra("name", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserName());
                                intent.putExtra("euid", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid());
                                intent.putExtra("dnum", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getD_num());
                                intent.putExtra("power", Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getPower());
                                intent.putExtra("xuegongUrl", Constants.MINZHU_URL);
                                intent.putExtra("title", "民主评教");
                                startActivity(intent);
                            }
                            break;
                        case 5:
                            if (type == 1)
                            {
                                // Code 7 matches its KEY_FROM, and onActivityResult opens the same
                                // screen after login.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 7);
                                }
                                else
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        CommonFirstActivity.class).putExtra("KEY_FROM", 7));
                                }
                            }
                            else if (type == 2)
                            {
                                // Page 2 item 5 opens with no login check.
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM",
                                    18));
                            }
                            break;
                        case 6:
                            if (type == 1)
                            {
                            	// When logged out this uses code 81, whose branch in
                            	// onActivityResult repeats these same steps.
                            	if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                            	{
                            		startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 81);
                            	}
                            	else
                            	{
                            		// The euid is copied into the shared F.demoUserCode before the
                            		// role check, so it stays set even when a student is then
                            		// refused.
                            		F.demoUserCode = Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid();
                                    // An empty user code or an empty baseUrl text shows the
                                    // server-error toast instead of opening the screen.
                                    if (TextUtils.isEmpty(F.demoUserCode)
                                            || TextUtils.isEmpty(F.baseUrl.toString()))
                                    {
                                        Toast.makeText(TabFirstActivityWithTwoViewPager.this, "服务器异常，请关闭并稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                    	// Only non-student roles reach TargetMainActivity;
                                    	// students get the no-permission toast.
                                    	if (!"student".equals(Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole()))
                                    	{
                                    		startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    				TargetMainActivity.class));
                                    	}
                                    	else
                                    	{
                                    		showToastShort("亲，您没有访问权限！");
                                    	}
                                    }
                            	}
                            }
                            else if (type == 2)
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM", 20));
                            }
                            break;
                        case 7:
                            if (type == 1)
                            {
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    // Code 82 has no branch in onActivityResult, so after this
                                    // login the user returns here and taps the item again.
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 82);
                                }
                                else
                                {
                                	// Asks the server for this user's power before choosing a
                                	// screen; the dialog is dismissed as the first step of the
                                	// callback.
                                	Utility.showProgressDialog(TabFirstActivityWithTwoViewPager.this, "加载中...");
                                    ServerUtil.GetPower2(TabFirstActivityWithTwoViewPager.this,
                                        Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getEuid(),
                                        new DataCallback<GetPower_FoodBean>()
                                        {

                                            @Override
                                            public void processData(int statusCode, GetPower_FoodBean paramObject,
                                                String errorMsg)
                                            {
                                                Utility.dismissProgressDialog();
                                                if (paramObject != null)
                                                {
                                                    // errorCode "0" with power "1" opens
                                                    // FoodMenuList2Act; errorCode "0" with any other
                                                    // power opens GuoDuAct; any other errorCode shows
                                                    // the no-permission toast.
                                                    if (paramObject.getErrorCode().equals("0"))
                                                    {
                                                        if (paramObject.getPower().equals("1"))
                                                        {
                                                            startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                                                FoodMenuList2Act.class));
                                                        }
                                                        else
                                                        {
                                                            startActivity(new Intent(TabFirstActivityWithTwoViewPager.this, GuoDuAct.class));
                                                        }

                                                    }
                                                    else
                                                    {
                                                        Toast.makeText(TabFirstActivityWithTwoViewPager.this, "您没有权限查询！", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                                else
                                                {
                                                    // A null bean gets the same pair of error toasts as
                                                    // the banner load in initData.
                                                    if (Utility.isNotNull(errorMsg))
                                                    {
                                                        showToastShort("数据解析错误");
                                                    }
                                                    else
                                                    {
                                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                                    }
                                                }

                                            }
                                        });
                                }

                            }
                            else if (type == 2)
                            {
                                // Code 44 matches its KEY_FROM, and onActivityResult reopens the
                                // screen after login.
                                if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                                {
                                    startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 44);
                                }
                                else
                                {
                                    startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        CommonFirstActivity.class).putExtra("KEY_FROM", 44));
                                }

                            }
                            break;
                        case 8:
                            // On page 1 the salary screen needs a login (code 90) and a
                            // non-student role; on pages 2 and 3 the else branch opens KEY_FROM 14
                            // with no login check.
                            if (type == 1)
                            {
                            	if (Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this) == null)
                            	{
                            		startActivityForResult(new Intent(TabFirstActivityWithTwoViewPager.this,
                                        LoginActivity.class), 90);
                            	}
                            	else
                            	{
                            		// Same literal-first role test as item 4, so a null role also
                            		// passes.
                            		if (!"student".equals(Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this).getUserRole()))
                            		{
                            			startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                                GongZiChaXunAct.class));
                            		}
                            		else
                            		{
                            			showToastShort("亲，您没有访问权限！");
                            		}
                            	}
                            }
                            else
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonFirstActivity.class).putExtra("KEY_FROM", 14));
                            }

                            break;
                    }
                }
            });
        }
    }

    private void initPagerUp(final MainPageImgPaserBean paramObject)
    {
        // The frame is looked up on each call, so it is sized both on success and on failure.
        FrameLayout layout = (FrameLayout)findViewById(R.id.layoutimg);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The banner frame spans the screen width and a fifth of its height; for example, a 1080
        // by 1920 screen gives 1080 by 384. The multiply by 1 happens before the integer divide,
        // so the height is floored once.
        layoutParams.width = Utility.getScreenWidth(this);
        layoutParams.height = Utility.getScreenHeight(this) * 1 / 5;

        layout.setLayoutParams(layoutParams);

        // This runs from the banner callback, and the code here must not assume a non-null bean.
        if (paramObject != null)
        {
            // A null list gives a zero-length array, so the adapter gets no pages while the pager
            // stays visible.
            ImageView[] img = new ImageView[paramObject.getMsg() == null ? 0 : paramObject.getMsg().size()];
            for (int i = 0; i < img.length; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图片填充的模式
                img[i] = imageView;
                // The tag carries the entry index for the click listener, because the changing
                // loop variable cannot be read inside the anonymous class.
                imageView.setTag(i);
                Utility.showImage(TabFirstActivityWithTwoViewPager.this,
                    imageView,
                    paramObject.getMsg().get(i).getImgName(),
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            int i = Integer.valueOf(v.getTag().toString());
                            // The link is read from paramObject at click time; an empty link shows
                            // a toast instead of opening CommonThirdActivity with KEY_FROM 6 and
                            // the link as KEY_URL.
                            if (Utility.isNotNull(paramObject.getMsg().get(i).getLindUrl()))
                            {
                                startActivity(new Intent(TabFirstActivityWithTwoViewPager.this,
                                    CommonThirdActivity.class).putExtra("KEY_FROM", 6).putExtra("KEY_URL",
                                    paramObject.getMsg().get(i).getLindUrl()));
                            }
                            else
                            {
                                showToastShort("当前图片没有连接地址！");
                            }
                        }
                    },
                    false,
                    true,
                    R.drawable.loadingimg,
                    R.drawable.noimg_banner);
            }

            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this, img);
            mPagerUp.setAdapter(myPagerAdapter);
            // Keeps currentindex in step with manual swipes, so the next timer tick continues from
            // the page the user chose.
            mPagerUp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageSelected(int position)
                {
                    currentindex = position;
                    // The modulo maps any page position to a dot; for example, position 7 with 3
                    // banners selects dot 1.
                    showImagePoint(groupup, total, position % total);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });
        }
        else
        {
            // INVISIBLE keeps the pager's space in the layout while the frame shows the
            // placeholder background.
            mPagerUp.setVisibility(View.INVISIBLE);
            layout.setBackgroundResource(R.drawable.noimg_banner);
        }
    }

    /**
     * Selects the child at index and clears the rest of the first length children. The group needs
     * at least length children, and index has to be below length, or no dot ends up selected.
     */
    private void showImagePoint(ViewGroup group, int length, int index)
    {
        for (int i = 0; i < length; i++)
        {
            if (index == i)
            {
                group.getChildAt(index).setSelected(true);
            }
            else
            {
                group.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Auto-advance timer: each message 0 moves the banner one page forward and queues the next
     * tick 5000 ms later, so the loop runs until onDestroy clears the queue.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Removing any pending tick first keeps at most one queued, even if one was already
            // scheduled when this tick ran.
            handler.removeMessages(0);

            currentindex++;

            // When the page really changes, setCurrentItem also fires onPageSelected, which sets
            // currentindex to the same value and repeats the dot update.
            mPagerUp.setCurrentItem(currentindex);
            // For example, total 4 with currentindex 9 selects dot 1.
            showImagePoint(groupup, total, currentindex % total);

            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };

    /**
     * Builds one dot per banner entry into groupup and selects the first. It needs a non-empty
     * list, because getChildAt(0) would otherwise be null, and each call adds its dots after any
     * already in the group.
     */
    protected void fillADdata(MainPageImgPaserBean paramObject)
    {
        imageViews = new ImageView[paramObject.getMsg().size()];
        for (int i = 0; i < paramObject.getMsg().size(); i++)
        {
            ImageView imageViewFlag = new ImageView(this);
            // ViewGroup.LayoutParams takes raw pixels, so the 30 by 30 dot does not scale with
            // screen density.
            imageViewFlag.setLayoutParams(new ViewGroup.LayoutParams(30, 30));

            // The selector drawable shows the selected and unselected looks that showImagePoint
            // switches between through setSelected.
            imageViewFlag.setImageResource(R.drawable.image_point_selector);
            imageViewFlag.setScaleType(ImageView.ScaleType.CENTER);
            imageViews[i] = imageViewFlag;
            groupup.addView(imageViews[i]);
        }
        groupup.getChildAt(0).setSelected(true);
    }

    /**
     * Finishes a tap that the login screen interrupted: each request code is the one passed to
     * LoginActivity above, and only a RESULT_OK return goes on to the destination. Any other
     * result, or a code with no branch here, just falls through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 36 && resultCode == RESULT_OK)
        {
            startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 36));
        }
        else if (requestCode == 37 && resultCode == RESULT_OK)
        {
            startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 37));
        }
        else if (requestCode == 7 && resultCode == RESULT_OK)
        {
            startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 7));
        }
        else if (requestCode == 32 && resultCode == RESULT_OK)
        {
            startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 32));
        }
        else if (requestCode == 44 && resultCode == RESULT_OK)
        {
            startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 44));
        }
        //食堂评价
        else if (requestCode == 60 && resultCode == RESULT_OK)
        {
        	// The login bean is checked again before the web launch, which copies the same fields
        	// as a logged-in tap on page 2 item 1.
        	if (Utility.getLoginParserBean(this) != null)
        	{
        		Intent intent = new Intent(this, XuegongOtherWebActivity.class);
                intent.putExtra("role", Utility.getLoginParserBean(this).getUserRole().equals("teacher") ? "teacher" : "student");
                intent.putExtra("name", Utility.getLoginParserBean(this).getUserName());
                intent.putExtra("euid", Utility.getLoginParserBean(this).getEuid());
                intent.putExtra("dnum", Utility.getLoginParserBean(this).getD_num());
                intent.putExtra("power", Utility.getLoginParserBean(this).getPower());
                intent.putExtra("xuegongUrl", Constants.SHITANG_URL);
                intent.putExtra("title", "食堂评价");
                startActivity(intent);
        	}
        }
        else if (requestCode == 0 && resultCode == RESULT_OK)
        {
        	// Finishes page 2 item 0 after login.
        	startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 0));
        }
        else if (requestCode == 80 && resultCode == RESULT_OK)
        {
        	if (!"student".equals(Utility.getLoginParserBean(this).getUserRole()))
        	{
        		startActivity(new Intent(this, CommonFirstActivity.class).putExtra("KEY_FROM", 80));
        	}
        	else 
        	{
        		showToastShort("您没有访问权限！");
			}
        }
        else if (requestCode == 38 && resultCode == RESULT_OK)
        {
            // After login for page 3 item 1, this runs the same authorization check as a logged-in
            // tap.
            getAuth();
        }
        else if (requestCode == 81 && resultCode == RESULT_OK)
        {
            // Same steps as a logged-in tap on page 1 item 6, the shared F.demoUserCode assignment
            // included.
            F.demoUserCode = Utility.getLoginParserBean(this).getEuid();
            if (TextUtils.isEmpty(F.demoUserCode) || TextUtils.isEmpty(F.baseUrl.toString()))
            {
                Toast.makeText(this, "服务器异常，请关闭并稍后重试", Toast.LENGTH_SHORT).show();
            }
            else if (!"student".equals(Utility.getLoginParserBean(this).getUserRole()))
            {
                startActivity(new Intent(this, TargetMainActivity.class));
            }
            else
            {
                showToastShort("亲，您没有访问权限！");
            }
        }
        else if (requestCode == 79 && resultCode == RESULT_OK)
        {
        	// Finishes page 1 item 4 with the same literal-first role test as the tap.
        	if (!"student".equals(Utility.getLoginParserBean(this).getUserRole()))
        	{
        		Intent i = new Intent();
        		i.setClass(this, OA_OfficeAct.class);
        		startActivity(i);
        	}
        	else 
        	{
        		showToastShort("您没有访问权限！");
			}
        }
        //工资查询
        else if (requestCode == 90 && resultCode == RESULT_OK)
        {
        	// This branch needs the stored role to equal "teacher", and it passes KEY_FROM 90 to
        	// GongZiChaXunAct; any other role opens nothing.
        	if (Utility.getLoginParserBean(this) != null)
        	{
        		if (Utility.getLoginParserBean(this).getUserRole().equals("teacher"))
        			startActivity(new Intent(this, GongZiChaXunAct.class).putExtra("KEY_FROM", 90));
        	}
        }
        // Runs for every request code after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause()
    {
        // Reports the pause to the JPush SDK before the base class handles it.
        JPushInterface.onPause(this);
        Log.i("首页的lgo", "onPause()");
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // Reports the resume to the JPush SDK, matching the call in onPause.
        JPushInterface.onResume(this);
        Log.i("首页的lgo", "onResume()");
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Clears every pending message, the next auto-advance tick included, so handler stops
        // moving the banner views once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    /**
     * Sends the login bean to ServerUtil.hasAuth. Only a non-null result with code 0 opens
     * YingxinAct, with that result's ret flag and msg as extras; any other outcome, including a
     * null bean, shows nothing.
     */
    private void getAuth()
    {
    	ServerUtil.hasAuth(this,  Utility.getLoginParserBean(TabFirstActivityWithTwoViewPager.this), 
				new DataCallback< HasAuthBean >() {

					@Override
					public void processData(int paramInt, HasAuthBean paramObject,
							String paramString) {
						if (paramObject != null && paramObject.getResult() != null
								&& paramObject.getResult().getCode() == 0) {
							Intent i = new Intent();
							i.setClass(TabFirstActivityWithTwoViewPager.this, YingxinAct.class);
							i.putExtra("ret", paramObject.getResult().isRet());
							i.putExtra("msg", paramObject.getResult().getMsg());
							startActivity(i);
						} 
					} 
				});
    }
    
}
