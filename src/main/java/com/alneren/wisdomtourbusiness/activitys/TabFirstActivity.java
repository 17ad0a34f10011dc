/*
 * Home tab screen: it builds a grid of entry tiles whose header is a banner carousel of six images
 * with six indicator dots below it. initData inflates the header, sizes it, fills the flipper and
 * the dots, then starts a handler loop that advances the banner every 5000 ms. Touches on the grid
 * are split by height: in the top part they go to the GestureDetector, whose onFling flips the
 * banner; lower down they are left to the grid. Tapping a tile opens CommonFirstActivity with a
 * KEY_FROM code, a food menu screen, or the login screen.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.GridViewAdapter;
import com.alneren.wisdomtourbusiness.views.GridViewWithHeaderAndFooter;

/**
 * 首页
 */
public class TabFirstActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	/**
	 * Built in initViewFilper with this activity as its listener; both the grid's touch listener
	 * and onTouchEvent feed it events.
	 */
	private GestureDetector detector;
	Animation leftInAnimation;
	Animation leftOutAnimation;
	Animation rightInAnimation;
	Animation rightOutAnimation;
	private ViewFlipper viewFlipper;
	private GridViewWithHeaderAndFooter gridview;
	/**
	 * Holds one dot for each flipper child, so indexes from getDisplayedChild line up with these
	 * dots.
	 */
	private ImageView[] imageViews;
	private ViewGroup group;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab1);
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending auto-advance message so the handler no longer touches the views once
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initData() {

		showTitle(getResources().getString(R.string.app_name), null);

		showTitleLeftBtnWithText("常州", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showToastShort("常州");
			}
		});




		gridview = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
		GridViewAdapter gridadapter=new GridViewAdapter(this);
		View view = View.inflate(this, R.layout.common_singlegallery, null);
		
		FrameLayout layout=(FrameLayout) view.findViewById(R.id.layout);
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
		layoutParams.width=Utility.getScreenWidth(this);
		// The banner fills the screen width and is 28/75 of the screen height; on a 1500 px tall
		// screen that gives 1500*28/75 = 560 px.
		layoutParams.height=(Utility.getScreenHeight(this))*28/75;
		layout.setLayoutParams(layoutParams);
		
		group=(ViewGroup) view.findViewById(R.id.image_tab_group);
		viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);

		// Both helpers need viewFlipper and group, so they must run after the two findViewById
		// calls above and before the header is added.
		initViewFilper();
		fillADdata();
		gridview.addHeaderView(view);
		gridview.setAdapter(gridadapter);
		gridview.setOnTouchListener(new View.OnTouchListener() {             
            @Override             
            public boolean onTouch(View v, MotionEvent event) { 
				boolean flag = false;
				Log.i("NetUtil", event.getY() + "");
				// 触摸位于顶部轮播区域时交给手势识别，否则允许拖动
				if ((Utility.getScreenHeight(TabFirstActivity.this) * 3) / 10 > event.getY()) {
					Utility.isCanDrag = false;
					 // Returning the detector's result decides whether the grid still sees the
					 // event; it returns false on the down event because onDown returns false, so
					 // the grid can still scroll and take taps.
					 flag=detector.onTouchEvent(event);
				} else {
					Utility.isCanDrag = true;
				}
				// With a 1920 px tall screen the cutoff is 1920*3/10 = 576, so a touch at y = 400
				// goes to the gesture detector and one at y = 700 only sets isCanDrag to true.
				return flag;
            } 
        });
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Each position is a fixed tile index; positions 3 and 4 only show a toast and
				// open nothing.
				switch (position) {
				case 0:
					showToastShort("校园新闻");
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 5));
					break;
				case 1:
					showToastShort("通知公告");
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 9));
					break;
				case 2:
					showToastShort("教务信息");
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 0));
					break;
				case 3:
					showToastShort("学工信息");
					break;
				case 4:
					showToastShort("OA办公");
					break;
				case 5:
					showToastShort("一卡通");
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 7));
					break;
				case 6:
					showToastShort("校园攻略");
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 8));
					break;
				case 7:
					startActivity(new Intent(TabFirstActivity.this,FoodMenuListAct.class));
					break;
				case 8:
					showToastShort("更多应用");
					// With no login bean the user is sent to log in first; otherwise a "teacher"
					// role gets code 10 and any other role gets code 43.
					if (Utility.getLoginParserBean(TabFirstActivity.this) == null) {
						startActivity(new Intent(TabFirstActivity.this, LoginActivity.class));
						break;
					}
					// 教师与其他角色进入不同的应用列表
					if (Utility.getLoginParserBean(TabFirstActivity.this).getUserRole().equals("teacher")) {
						startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 10));
						break;
					}
					startActivity(new Intent(TabFirstActivity.this,CommonFirstActivity.class).putExtra("KEY_FROM", 43));
					break;
				default:
					break;
				}
			}
		});
		// Starts the auto-advance loop, which handleMessage then keeps going by posting the next
		// message itself.
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onClick(View v) {

	}

	private void initViewFilper() {
		/* 实例化GestureDetector */
		detector = new GestureDetector(this);

		/* 把本地图片加到ViewFilpper的子视图列表 */
		viewFlipper.addView(getImageView(R.drawable.banner));
		// Six children are added to match the six dots made in fillADdata; all of them use the
		// same banner drawable.
		viewFlipper.addView(getImageView(R.drawable.banner));
		viewFlipper.addView(getImageView(R.drawable.banner));
		viewFlipper.addView(getImageView(R.drawable.banner));
		viewFlipper.addView(getImageView(R.drawable.banner));
		viewFlipper.addView(getImageView(R.drawable.banner));

		/* 这个后面是动画 */
		leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
		rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
		rightOutAnimation = AnimationUtils
				.loadAnimation(this, R.anim.right_out);

	}

	/**
	 * FIT_XY stretches each image to the banner frame, so the picture fills it whatever its aspect
	 * ratio.
	 */
	private ImageView getImageView(int id) {
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(id);
		return iv;
	}

	private void registBroadcast() {
		
	}

	@Override
	protected void back() {
		// Back is passed to the MainActivity instance rather than closing this tab itself.
		MainActivity.getInstance().back();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false here makes the detector report the down event as not consumed.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		// A swipe must move more than 50 px: from x = 300 to x = 200 the difference is 100, so the
		// next image slides in from the left; from 200 to 300 the difference is -100, so the
		// previous one is shown. Smaller moves return false.
		if (e1.getX() - e2.getX() > 50) {
			viewFlipper.setInAnimation(leftInAnimation);
			viewFlipper.setOutAnimation(leftOutAnimation);
			viewFlipper.showNext();
			// 设置焦点
			showImagePoint(viewFlipper.getDisplayedChild());
			return true;

		} else if (e1.getX() - e2.getX() < -50) {
			viewFlipper.setInAnimation(rightInAnimation);
			viewFlipper.setOutAnimation(rightOutAnimation);
			viewFlipper.showPrevious();
			// 设置焦点
			showImagePoint(viewFlipper.getDisplayedChild());
			return true;
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Shows a toast on a press that is held briefly without moving.
		showToastShort("onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		showToastShort("onSingleTapUp");
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the views do not consume reach the activity and go to the same detector, so a
		// swipe there can also flip the banner.
		return detector.onTouchEvent(event);
	}
	
	protected void fillADdata() {
		imageViews = new ImageView[6];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageViewFlag = new ImageView(this);
			// Each dot is 30x30 px; the selector drawable uses the selected state to mark the
			// current image.
			imageViewFlag.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
			imageViewFlag
					.setImageResource(R.drawable.image_point_selector);
			imageViewFlag.setScaleType(ImageView.ScaleType.CENTER);
			imageViews[i] = imageViewFlag;
			group.addView(imageViews[i]);
		}
		// The first dot starts selected to match the flipper's first child, which is shown first.
		group.getChildAt(0).setSelected(true);
	}

	private void showImagePoint(int currentIndex) {

		// Exactly one dot ends up selected, the one at currentIndex; group must hold at least as
		// many children as imageViews.
		for (int i = 0; i < imageViews.length; i++) {
			if (currentIndex == i) {
				group.getChildAt(currentIndex).setSelected(true);
			} else {
				group.getChildAt(i).setSelected(false);
			}
		}

	}
	
	/**
	 * Auto-advance loop: each message shows the next banner image and schedules the next message
	 * 5000 ms later.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Removing any queued message first keeps at most one pending, so the banner never
			// advances faster than one image every 5000 ms.
			handler.removeMessages(0);

			viewFlipper.setInAnimation(leftInAnimation);
			viewFlipper.setOutAnimation(leftOutAnimation);
			viewFlipper.showNext();
			// 设置焦点
			showImagePoint(viewFlipper.getDisplayedChild());
			handler.sendEmptyMessageDelayed(0, 5000);
		};
	};
	
	
	protected int currentIndex;

	@Override
	protected void onPause() {
		// Reports pause and resume to the JPush SDK, paired with the call in onResume.
		JPushInterface.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

}
