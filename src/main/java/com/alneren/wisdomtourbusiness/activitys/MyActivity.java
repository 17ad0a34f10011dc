package com.alneren.wisdomtourbusiness.activitys;

import com.mdx.mobile.activity.MActivity;

/**
 * 带Fragment的界面的基类 (MActivity是FragmentActivity, 有getSupportFragmentManager)
 */
public abstract class MyActivity extends MActivity {
}
