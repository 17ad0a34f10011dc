/*
 * Lets the user choose one of three query kinds from three tab views, type a code for that kind
 * and open CommonSecondActivity with it. onCreateView inflates the layout, then inittitle binds
 * the input, the button and the tabs and sets the starting kind, then initViewFilper attaches the
 * search handler. The field type holds "1", "2" or "3". The tab listeners write it, and the search
 * click reads it to pick the empty-input message and passes it on as the "type" extra.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;

/**
 * @filename: CommonScheduleFragment
 * @Description:通用课表查询
 */

public class CommonScheduleFragment extends Fragment {

    /**
     * The three tabs act as one group. Each tab listener marks exactly one of them selected, and
     * that tab always matches the value in type.
     */
    TextView Tshedule,Cshedule,Laboratory;
    private ViewFlipper viewFlipper;
    private Animation leftInAnimation, rightInAnimation, leftOutAnimation,
            rightOutAnimation;
    EditText ed_text;
    Button SearchBtn;
    /**
     * Set only in inittitle and the tab listeners, so it is never null once onCreateView has run,
     * and it is always one of "1", "2" or "3".
     */
    String type;

    public CommonScheduleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.commonshedule, container, false);
        // inittitle must run first because initViewFilper calls SearchBtn.setOnClickListener, and
        // SearchBtn is only looked up in inittitle; swapping the two calls would throw a
        // NullPointerException.
        inittitle(rootView);
        initViewFilper(rootView);
        return rootView;
    }

    private void inittitle(View rootView){

        ed_text = (EditText) rootView.findViewById(R.id.electric_code_ed);
        SearchBtn= (Button) rootView.findViewById(R.id.SearchBtn);
        Tshedule = (TextView) rootView.findViewById(R.id.tab1);
        Cshedule = (TextView) rootView.findViewById(R.id.tab2);
        Laboratory = (TextView) rootView.findViewById(R.id.tab3);
        Tshedule.setSelected(true);
        // Starts on the first kind, matching the tab that was just marked selected.
        type="1";
        Tshedule.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The guard keeps the typed text when the already active tab is tapped again. Only
                // a real switch clears the input and swaps the hint, so a code typed for one kind
                // is never sent as another kind.
                if(!type.equals("1")){

                    ed_text.setText("");
                    ed_text.setHint("请输入电子身份号");
                    Tshedule.setSelected(true);
                    Cshedule.setSelected(false);
                    Laboratory.setSelected(false);

                    type="1";
                }

            }
        });
        Cshedule.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(!type.equals("2")){
                    Laboratory.setSelected(false);
                    Tshedule.setSelected(false);
                    Cshedule.setSelected(true);

                    ed_text.setText("");
                    ed_text.setHint("请输入班级号");
                    type="2";
                }
            }
        });
        Laboratory.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(!type.equals("3")){
                    Laboratory.setSelected(true);
                    Tshedule.setSelected(false);
                    Cshedule.setSelected(false);
                    ed_text.setText("");
                    ed_text.setHint("请输入实训室编号");
                    type="3";
                }
            }
        });
    }

    private void initViewFilper(View rootView) {
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        SearchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty; for example "  " becomes ""
                // and shows the toast for the current kind instead of starting the activity.
                String code = ed_text.getText().toString().trim();

                // The three branches differ only in the toast text, which repeats the hint of the
                // matching tab. A non-empty code for any kind falls through to the startActivity
                // call.
                if(type.equals("1")){
                    if(code.equals("")){
                        Toast.makeText(getActivity(),"请输入电子身份号".toString(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if(type.equals("2")){
                    if(code.equals("")){
                        Toast.makeText(getActivity(),"请输入班级号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if(type.equals("3")){
                    if(code.equals("")){
                        Toast.makeText(getActivity(),"请输入实训室编号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The code is passed already trimmed under KEY_VALUE, the query kind under "type"
                // as a string, and the fixed value 4 under KEY_FROM.
                startActivity(new Intent(getActivity(),
                        CommonSecondActivity.class).putExtra("KEY_FROM", 4)
                        .putExtra("KEY_VALUE", code).putExtra("type",type));

            }
        });

        // The animations are loaded with getActivity(), so this must run while the fragment is
        // attached, as it is during onCreateView.
        leftInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.right_out);
    }

}
