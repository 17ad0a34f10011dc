/*
 * Opens a web system in a WebView with a login carried in the URL. initView binds the header views
 * and the WebView. initData then reads the intent extras, builds the address from "xuegongUrl" and
 * "euid", sets up the WebView and loads it, so initData relies on initView having run first. The
 * left image finishes the activity, and back_btn steps back through the page history.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornera.elementlib.common.MD5;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;

/**
 *
 * 描述：学工系统单点登录
 *
 */
public class XuegongOtherWebActivity extends BaseFragmentActivity {
	
	private WebView webview;
	private String url;
	private String xuegongUrl;
	
	private String role;
	private String name;
	private String euid;
	private String dnum;
	private String power;

	private TextView back_btn;
	private ImageView left_Image;
	private TextView title_tv;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_schoolleavelist_web);
		back_btn=(TextView) findViewById(R.id.back_btn);
		left_Image=(ImageView) findViewById(R.id.left_Image);
		title_tv=(TextView) findViewById(R.id.title_tv);
		webview=(WebView) findViewById(R.id.webview);
	}

	@Override
	protected void initData() {
		back_btn.setVisibility(View.VISIBLE);
		left_Image.setVisibility(View.VISIBLE);
		left_Image.setImageResource(R.drawable.closeweb);
		title_tv.setText(getIntent().getStringExtra("title"));
		role = getIntent().getStringExtra("role");
		name = getIntent().getStringExtra("name");
		euid = getIntent().getStringExtra("euid");
		dnum = getIntent().getStringExtra("dnum");
		power = getIntent().getStringExtra("power");
		xuegongUrl=getIntent().getStringExtra("xuegongUrl");
		url = xuegongUrl+"?elong_auth=1&"+"elong_auth_account="+euid+"&elong_auth_token="+MD5.encrypt32(euid+"YOUR_AUTH_SALT");
		Log.e("aaa", "url = "+xuegongUrl);
		initWebView(webview);
		webview.loadUrl(url);
		// Loading each followed link back into the same view keeps navigation inside the app and
		// builds the history that goBack walks.
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		left_Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.goBack();
			}
		});
	}

	/**
	 * Turns on JavaScript, file, content and database access, wide-viewport fitting, and pinch
	 * zoom without on-screen controls, and switches the view to software rendering.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(WebView webview) {

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setDomStorageEnabled(false);//本地存储开关
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		webview.getSettings().setAllowFileAccess(true);//设置可以访问文件
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件渲染
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setAllowContentAccess(true);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setSavePassword(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setDisplayZoomControls(false);
		webview.requestFocus();
	}
}
