/*
 * Opens a conversation screen from a URI whose "title" query parameter carries a name and an
 * optional flag. The layout, title and back button are set only when there is no flag or the flag
 * is not "1". The JPush pause and resume calls follow the activity lifecycle.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;

public class ConversationActivity extends FragmentActivity {
    private RcUserInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        // title may be "name" or "name,flag"; flag "1" skips the conversation layout
        String targetId = getIntent().getData().getQueryParameter("title").toString();
        // Example: "abc" splits to {"abc"}, and "abc,1" splits to {"abc","1"}.
        String[] arr = targetId.split(",");
        if (targetId.contains(",")) {
            if (!"1".equals(arr[1])) {
                setContentView(R.layout.conversation);
            }
        } else {
            setContentView(R.layout.conversation);
        }
        // This test mirrors the layout choice above, so the title and back views are looked up
        // only when the layout was set. Short-circuiting skips arr[1] when there is no comma.
        if (!targetId.contains(",") || !"1".equals(arr[1])) {
            showTitle(arr[0],null);
            showBackBtn();
        }
    }

    public void showToastShort(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    /**
     * A null listener leaves the title with no click handling.
     */
    public void showTitle(String title, View.OnClickListener listener) {
        TextView Right_tv = (TextView) findViewById(R.id.title_tv);
        Right_tv.setOnClickListener(listener);
        Right_tv.setText(title);
    }
    public void showBackBtn() {
        final TextView layout = (TextView) findViewById(R.id.back_btn);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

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

}
