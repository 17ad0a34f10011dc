/*
 * Shows a web page in a WebView and offers two ways to open CommonThirdActivity with a five-field,
 * comma-separated query. The page address and a time string arrive through the two-argument
 * constructor or refresh, are saved in onSaveInstanceState and restored in onCreate. onCreateView
 * builds the WebView and loads the address when flag is clear. The class-number button sends the
 * typed number directly, while the quick-search button chains two server calls and two pick
 * dialogs, department then class, before launching. A progress dialog spans each page load, opened
 * in onPageStarted and closed in onPageFinished.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.ClassesOfXiParserBean;
import com.alneren.wisdomtourbusiness.domains.SchoolXiParserBean;

public class WebCommonFragment extends BackHandledFragment {
    private WebView webView;
    private String url;
    private String time;
    private View rootView;
    private OnButtonClick onButtonClick;
    /**
     * Set in onPause and cleared in onPageFinished or when the view is destroyed, so a rebuilt
     * view always loads url.
     */
    private boolean flag = false;

    /**
     * The framework recreates fragments through this constructor, so after recreation url and time
     * come only from the Bundle read in onCreate.
     */
    public WebCommonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means a fresh instance, so the values set by the two-argument constructor
        // are kept; otherwise the saved url and time overwrite them.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            time = savedInstanceState.getString("time");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys must match those read in onCreate; without them, a recreated fragment would
        // come back through the no-argument constructor with url and time null.
        outState.putString("url", url);
        outState.putString("time", time);
    }

    @Override
    public void onDestroyView() {
        flag = false;
        super.onDestroyView();
    }

    /**
     * Callers pass time first, then url; time becomes the first comma-separated field of every
     * KEY_VALUE built below.
     */
    public WebCommonFragment(String time, String url) {
        this.url = url;
        this.time = time;
    }

    /**
     * Updates both fields before loading, so a later state save and both search buttons use the
     * new values; webView is assigned in onCreateView, so the view must exist before this call.
     */
    public void refresh(String time, String url) {
        this.url = url;
        this.time = time;
        webView.loadUrl(url);
        System.out.println("refresh");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.door_webcommon_fragment, container, false);
        initWebCommonUI(rootView);
        System.out.println("onCreateView()");
        return rootView;
    }

    @Override
    public void onResume() {
        System.out.println("onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        System.out.println("onPause()");
        flag = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        System.out.println("onStop()");
        super.onStop();
    }

    @Override
    public void onStart() {
        System.out.println("onStart()");
        super.onStart();
    }

    private void initWebCommonUI(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start closes any open progress dialog before opening one, and
                // onPageFinished closes it again, so each load is paired with one dialog.
                Utility.dismissProgressDialog();
                Utility.showProgressDialog(getActivity(), "加载中...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Utility.dismissProgressDialog();
                super.onPageFinished(view, url);
                // Clears the flag set in onPause.
                flag = false;
            }
        });
        // flag is cleared in onDestroyView, so every new view loads url.
        if (!flag) {
            webView.loadUrl(url);
        }

        Button search_byclassBtn = (Button) rootView.findViewById(R.id.search_byclassBtn);
        Button quick_search = (Button) rootView.findViewById(R.id.quick_search);
        final EditText classNo = (EditText) rootView.findViewById(R.id.classNo_ed);
        // One CustomDialog is shared by both pickers; each selection dismisses it before the next
        // request or activity starts.
        final CustomDialog customDialog = new CustomDialog(getActivity());
        // Sends only the typed class number: with time T and number 301 the value is T,,,,301,
        // keeping the five-field layout with the middle three fields empty.
        search_byclassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows the field's hint as a toast and starts nothing.
                if (Utility.isNull(classNo.getText().toString())) {
                    showToastShort(classNo.getHint().toString());
                    return;
                } else {
                    String value = "";
                    value = value.concat(time).concat(",").concat("").concat(",")
                            .concat("").concat(",")
                            .concat("").concat(",")
                            .concat(classNo.getText().toString());
                    // KEY_FROM 68 and KEY_TYPE 0 match the extras of the picked-class path below,
                    // so the receiving activity gets one format from both buttons.
                    startActivity(new Intent(getActivity(), CommonThirdActivity.class).putExtra("KEY_FROM", 68).putExtra("KEY_TYPE", 0).putExtra("KEY_VALUE", value));
                }
            }
        });
        quick_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step one of the quick search: fetch the departments; the chosen one drives the
                // class request, and the chosen class builds the value.
                ServerUtil.GetDoorAllXi(getActivity(), new DataCallback<SchoolXiParserBean>() {
                    @Override
                    public void processData(int paramInt, final SchoolXiParserBean xiparamObject, String paramString) {
                        if (xiparamObject != null) {
                            if (xiparamObject.getResult() != null) {
                                // Names are copied in list order, so a position in xiarray is also
                                // a position in getResult(), which the callbacks below rely on
                                // when they look up SD_ID by xiindex.
                                final String[] xiarray = new String[xiparamObject.getResult().size()];
                                for (int i = 0; i < xiarray.length; i++) {
                                    xiarray[i] = xiparamObject.getResult().get(i).getSD_Name();
                                }
                                customDialog.showNormalDefineXiView(xiarray, new DataBack() {
                                    @Override
                                    public void getdataBack(Object obj) {
                                        customDialog.dismiss();
                                        // The dialog hands back the chosen row as an object whose
                                        // text is its decimal index into xiarray.
                                        final int xiindex = Integer.valueOf(obj.toString());
                                        // Step two: fetch the classes of the chosen department by
                                        // its SD_ID.
                                        ServerUtil.GetDoorAllClassesByXi(getActivity(), xiparamObject.getResult().get(xiindex).getSD_ID(), new DataCallback<ClassesOfXiParserBean>() {
                                            @Override
                                            public void processData(int paramInt, final ClassesOfXiParserBean paramObject, String paramString) {
                                                if (paramObject != null) {
                                                    if (paramObject.getResult() != null) {
                                                        String classstrarray[] = new String[paramObject.getResult().size()];
                                                        for (int i = 0; i < classstrarray.length; i++) {
                                                            classstrarray[i] = paramObject.getResult().get(i).getClassName();
                                                        }
                                                        // The department name titles the class picker; class
                                                        // names are again in list order, so index maps back
                                                        // to getResult().
                                                        customDialog.showNormalDefineClassesView(xiarray[xiindex], classstrarray, new DataBack() {
                                                            @Override
                                                            public void getdataBack(Object obj) {
                                                                int index = Integer.valueOf(obj.toString());

                                                                String value = "";
                                                                // Builds time,SD_ID,Ci_ID,department name,class
                                                                // name; for example T, D1, C7, Math and Class 2 give
                                                                // T,D1,C7,Math,Class 2.
                                                                value = value.concat(time).concat(",")
                                                                        .concat(xiparamObject.getResult().get(xiindex).getSD_ID()).concat(",")
                                                                        .concat(paramObject.getResult().get(index).getCi_ID()).concat(",")
                                                                        .concat(xiarray[xiindex]).concat(",")
                                                                        .concat(paramObject.getResult().get(index).getClassName());
                                                                customDialog.dismiss();
                                                                startActivity(new Intent(getActivity(), CommonThirdActivity.class).putExtra("KEY_FROM", 68).putExtra("KEY_TYPE", 0).putExtra("KEY_VALUE", value));
                                                            }

                                                            // When the class picker reports fail, the department
                                                            // alone is searched: the class ID is empty, the
                                                            // class name is -1 and KEY_TYPE becomes 1, giving
                                                            // T,D1,,Math,-1 for the example above.
                                                            @Override
                                                            public void fail() {
                                                                customDialog.dismiss();
                                                                String value = "";
                                                                value = value.concat(time).concat(",")
                                                                        .concat(xiparamObject.getResult().get(xiindex).getSD_ID()).concat(",")
                                                                        .concat("").concat(",")
                                                                        .concat(xiarray[xiindex]).concat(",")
                                                                        .concat("-1");
                                                                startActivity(new Intent(getActivity(), CommonThirdActivity.class).putExtra("KEY_FROM", 68).putExtra("KEY_TYPE", 1).putExtra("KEY_VALUE", value));
                                                            }
                                                        });

                                                    } else {
                                                        // A response without a result list gets a fixed
                                                        // message, while a null response shows the server's
                                                        // message or, if that is empty, the no-network
                                                        // string.
                                                        showToastShort("获取班级数据失败！");
                                                    }
                                                } else {
                                                    if (Utility.isNotNull(paramString))
                                                        showToastShort(paramString);
                                                    else
                                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                            } else {
                                showToastShort("获取系部信息失败");
                            }
                        } else {
                            if (Utility.isNotNull(paramString))
                                showToastShort(paramString);
                            else
                                showToastShort(getResources().getString(R.string.net_not_connect));

                        }
                    }
                });
            }
        });
    }


    private void initBiaogeFragmentUI(View rootView) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.contentlay);
        for (int i = 0; i < 8; i++) {
            View view = View.inflate(getActivity(), R.layout.doorprogressbar_item, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            layout.addView(view);
        }


    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void onClick(View view);
    }


}
