/*
 * Fills the about tab: sets its layout and the 关于 title, then shows the app name followed by the
 * installed version name read from the package manager, and hands the back key on to MainActivity.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;

/**
 * 第四个标签页: about the app, its name and the version installed.
 */
public class TabForthActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4);
		showTitle("关于", null);
	}

	@Override
	protected void initData() {
		TextView version_tv = (TextView) findViewById(R.id.version_tv);
		// Stays empty if the lookup throws, so the text then ends right after 版本号：.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
		}
		version_tv.setText(getResources().getString(R.string.app_name) + "  版本号：" + version);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void back() {
		// Back is handled by the MainActivity instance, not by this tab.
		MainActivity.getInstance().back();
	}
}
