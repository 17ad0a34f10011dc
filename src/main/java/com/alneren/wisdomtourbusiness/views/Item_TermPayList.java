/*
 * Draws one step of a prepayment-terms sequence with two text lines, a state badge image and
 * connector lines toward its neighbours. Callers set the texts, id and registration state, then
 * call setImgAndText to color the badge and texts. They also call one of setLeftLine,
 * setRighttLine or setMiddle to pick which connector shows. A tap sends code 1 with the array
 * {T_id, T_Type, RegState} to the first handler under the actFrom key in Frame.HANDLES.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.R;

/**
 * 需预付的条款
 */
public class Item_TermPayList extends LinearLayout {
    TextView text1, text2;
    ImageView line_left, line_right;
    RelativeLayout clic_layout;
    String actFrom;

    String T_Type;//款项名称
    String Ti_IsCJ;
    private ImageView img;

    public Item_TermPayList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Item_TermPayList(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_termlist, this);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        line_left = (ImageView) findViewById(R.id.line_left);
        line_right = (ImageView) findViewById(R.id.line_right);
        img = (ImageView) findViewById(R.id.img);

        clic_layout = (RelativeLayout) findViewById(R.id.clic_layout);
        clic_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MHandler) Frame.HANDLES.get(actFrom).get(0)).sent(1, new String[]{T_id,T_Type,RegState});
            }
        });
    }

    public void setText1(String str) {
        T_Type=str;
        // The raw text is stored for the click message. The display turns each literal backslash-n
        // pair into a real line break, so "A\nB" written with a backslash shows A above B.
        text1.setText(str.replace("\\n","\n"));
    }

    public void setText2(String str) {
        text2.setText(str);
    }

    String T_id, RegState;

    /**
     * This only stores the state. setImgAndText must be called afterwards to apply it, because its
     * switch reads RegState.
     */
    public void setState(String str) {
        RegState = str;
    }

    public void setActFrom(String actFrom) {
        this.actFrom = actFrom;
    }

    /**
     * Shows only the left connector. setRighttLine is the mirror case, and setMiddle hides both.
     */
    public void setLeftLine() {
        line_right.setVisibility(View.GONE);
        line_left.setVisibility(View.VISIBLE);
    }

    public void setRighttLine() {
        line_right.setVisibility(View.VISIBLE);
        line_left.setVisibility(View.GONE);
    }

    public void setMiddle() {
        line_right.setVisibility(View.GONE);
        line_left.setVisibility(View.GONE);
    }

    public void setImgAndText() {
        // A switch on a null String throws NullPointerException, so setState must run first. Each
        // of "0" to "3" picks its own badge drawable and a matching color for both text lines, and
        // any other value leaves the previous look unchanged.
        switch (RegState) {
            case "0":
                img.setBackgroundResource(R.drawable.chapter_ash);
                text1.setTextColor(getResources().getColor(R.color.text_ash));
                text2.setTextColor(getResources().getColor(R.color.text_ash));
                break;
            case "1":
                img.setBackgroundResource(R.drawable.chapter_orange);
                text1.setTextColor(getResources().getColor(R.color.text_orange));
                text2.setTextColor(getResources().getColor(R.color.text_orange));
                break;
            case "2":
                img.setBackgroundResource(R.drawable.chapter_green);
                text1.setTextColor(getResources().getColor(R.color.text_green));
                text2.setTextColor(getResources().getColor(R.color.text_green));
                break;
            case "3":
                img.setBackgroundResource(R.drawable.chapter_red);
                text1.setTextColor(getResources().getColor(R.color.text_red));
                text2.setTextColor(getResources().getColor(R.color.text_red));
                break;
        }
    }

    public void setT_id(String t_id) {
        T_id = t_id;
    }

    public void setTi_IsCJ(String ti_IsCJ) {
        Ti_IsCJ = ti_IsCJ;
    }
}
