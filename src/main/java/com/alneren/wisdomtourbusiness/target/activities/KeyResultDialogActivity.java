/*
 * Collects a new key result in one of three input forms, shown as pages of a CustomViewpager, and
 * returns it to the caller as a MilepostsEntity under the "keyResult" extra. The three tab labels
 * switch pages. Each page change resizes the pager, records currentPage and recolours the tabs
 * through update. Commit validates only the fragment on the current page, copies its input into
 * mEntity, sets RESULT_OK and finishes, while cancel finishes with no result set.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.KeyResultDialogAdapter;
import com.alneren.wisdomtourbusiness.target.entity.MilepostsEntity;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultOneFragment;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultThreeFragment;
import com.alneren.wisdomtourbusiness.target.fragment.KeyResultTwoFragment;
import com.alneren.wisdomtourbusiness.target.view.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关键结果界面
 * 
 */
public class KeyResultDialogActivity extends BaseFragmentActivity {
	private Button btn_cancel;
	private Button btn_commit;
	private TextView tv_percent;
	private TextView tv_num;
	private TextView tv_check;

	private View view_percent;
	private View view_num;
	private View view_check;

	/**
	 * Each fragment gets this pager in its constructor, and resetHeight is called with the index
	 * of the page being shown.
	 */
	private CustomViewpager pagerimg;

	/**
	 * Order fixes the page indexes: 0 is f1, 1 is f2, 2 is f3; the tab clicks, update and commit
	 * all rely on it.
	 */
	private List<Fragment> fragmentList;

	private Fragment f1;
	private Fragment f2;
	private Fragment f3;

	/**
	 * Updated only in onPageSelected; commit picks which fragment to validate and read by this
	 * index.
	 */
	private int currentPage = 0;
	/**
	 * Only the fields set by the chosen commit branch are filled; the target number is set only
	 * for page 1.
	 */
	private MilepostsEntity mEntity;

	@Override
	protected void initView() {
		setContentView(R.layout.keyresult_dialog_main);
		tv_percent = (TextView) findViewById(R.id.tv_percent);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_check = (TextView) findViewById(R.id.tv_check);
		view_percent = findViewById(R.id.view_percent);
		view_num = findViewById(R.id.view_num);
		view_check = findViewById(R.id.view_check);
		pagerimg = (CustomViewpager) findViewById(R.id.pagerimg);

		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_commit = (Button) findViewById(R.id.btn_commit);

		tv_percent.setOnClickListener(this);
		tv_num.setOnClickListener(this);
		tv_check.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_commit.setOnClickListener(this);

		mEntity = new MilepostsEntity();
	}

	@Override
	protected void initData() {
		fragmentList = new ArrayList<>();

		f1 = new KeyResultOneFragment(pagerimg);
		f2 = new KeyResultTwoFragment(pagerimg);
		f3 = new KeyResultThreeFragment(pagerimg);

		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);

		FragmentManager fm = getSupportFragmentManager();
		KeyResultDialogAdapter mfpa = new KeyResultDialogAdapter(fm,
				fragmentList);
		pagerimg.setAdapter(mfpa);
		pagerimg.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that call triggers no update and
		// the starting tab colours come from the layout.
		pagerimg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				pagerimg.resetHeight(position);
				currentPage = position;
				update(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Page 0 gets its height set here because no page-selected callback fires for the starting
		// page.
		pagerimg.resetHeight(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tab clicks only move the pager; the highlight and currentPage follow through
		// onPageSelected.
		case R.id.tv_percent:
			pagerimg.setCurrentItem(0);
			break;
		case R.id.tv_num:
			pagerimg.setCurrentItem(1);
			break;
		case R.id.tv_check:
			pagerimg.setCurrentItem(2);
			break;
		case R.id.btn_cancel:
			// No result is set, so the caller receives RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.btn_commit:
			// Checks run title first, then weight; the first empty field shows a toast and returns
			// with the screen still open.
			if (currentPage == 0) {
				if (TextUtils.isEmpty(((KeyResultOneFragment) f1).getContent())) {
					Toast.makeText(KeyResultDialogActivity.this, "请输入标题",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(((KeyResultOneFragment) f1).getWeight())) {
					Toast.makeText(KeyResultDialogActivity.this, "请选择权重",
							Toast.LENGTH_SHORT).show();
					return;
				}

				mEntity.setType(((KeyResultOneFragment) f1).getType());
				mEntity.setContent(((KeyResultOneFragment) f1).getContent());
				// The weight string is parsed, e.g. "30" becomes 30; a non-numeric value throws
				// NumberFormatException.
				mEntity.setWeight(Integer
						.parseInt(((KeyResultOneFragment) f1).getWeight()));

			} else if (currentPage == 1) {
				if (TextUtils.isEmpty(((KeyResultTwoFragment) f2).getContent())) {
					Toast.makeText(KeyResultDialogActivity.this, "请输入标题",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(((KeyResultTwoFragment) f2).getWeight())) {
					Toast.makeText(KeyResultDialogActivity.this, "请选择权重",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Page 1 additionally needs a target number, which is stored as the string
				// entered.
				if (TextUtils.isEmpty(((KeyResultTwoFragment) f2).getNum())) {
					Toast.makeText(KeyResultDialogActivity.this, "请输入数值",
							Toast.LENGTH_SHORT).show();
					return;
				}

				mEntity.setType(((KeyResultTwoFragment) f2).getType());
				mEntity.setContent(((KeyResultTwoFragment) f2).getContent());
				mEntity.setWeight(Integer
						.parseInt(((KeyResultTwoFragment) f2).getWeight()));
				mEntity.setTargetNum(((KeyResultTwoFragment) f2).getNum());
			} else {
				if (TextUtils.isEmpty(((KeyResultThreeFragment) f3).getContent())) {
					Toast.makeText(KeyResultDialogActivity.this, "请输入标题",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(((KeyResultThreeFragment) f3).getWeight())) {
					Toast.makeText(KeyResultDialogActivity.this, "请选择权重",
							Toast.LENGTH_SHORT).show();
					return;
				}

				mEntity.setType(((KeyResultThreeFragment) f3).getType());
				mEntity.setContent(((KeyResultThreeFragment) f3).getContent());
				mEntity.setWeight(Integer
						.parseInt(((KeyResultThreeFragment) f3).getWeight()));
			}
			// Every new key result starts with progress 0.
			mEntity.setProgress(0);
			Intent intent = new Intent();
			intent.putExtra("keyResult", mEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Gives the selected tab's text and underline colour ff682f and the other two f999999; any
	 * page other than 0 or 1 highlights the third tab.
	 */
	private void update(int page) {
		if (page == 0) {
			view_percent.setBackgroundColor(getResources().getColor(
					R.color.ff682f));
			tv_percent.setTextColor(getResources().getColor(R.color.ff682f));

			tv_num.setTextColor(getResources().getColor(R.color.f999999));
			view_num.setBackgroundColor(getResources()
					.getColor(R.color.f999999));
			tv_check.setTextColor(getResources().getColor(R.color.f999999));
			view_check.setBackgroundColor(getResources().getColor(
					R.color.f999999));
		} else if (page == 1) {
			view_percent.setBackgroundColor(getResources().getColor(
					R.color.f999999));
			tv_percent.setTextColor(getResources().getColor(R.color.f999999));

			tv_num.setTextColor(getResources().getColor(R.color.ff682f));
			view_num.setBackgroundColor(getResources().getColor(R.color.ff682f));
			tv_check.setTextColor(getResources().getColor(R.color.f999999));
			view_check.setBackgroundColor(getResources().getColor(
					R.color.f999999));
		} else {
			view_percent.setBackgroundColor(getResources().getColor(
					R.color.f999999));
			tv_percent.setTextColor(getResources().getColor(R.color.f999999));

			tv_num.setTextColor(getResources().getColor(R.color.f999999));
			view_num.setBackgroundColor(getResources()
					.getColor(R.color.f999999));
			tv_check.setTextColor(getResources().getColor(R.color.ff682f));
			view_check.setBackgroundColor(getResources().getColor(R.color.ff682f));
		}
	}
}
