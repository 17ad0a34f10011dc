/*
 * Shows the student's scores in a ViewPager with one page per term. On create it requests the term
 * list ("GetTerm"). The reply reaches disposeMessage, which fills term_mData in reverse order,
 * builds one ScoreCheckFragment per term and opens the page flagged as current. Four inputs move
 * between terms: swiping, the two arrow buttons, and the term dialog opened from the date label,
 * whose choice arrives in disposeMsg as viewId 1. Each of them must keep position, the label text
 * and Ti_Code in step with the shown page. disposeMsg with viewId 2 reloads the term list.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetTerm;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;
import com.alneren.wisdomtourbusiness.dialog.TermSelectDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScoreCheck extends MyActivity{
	
	private ArrayList<Map<String, Object>> mData;
	/**
	 * One map per term with keys Ti_Type (the label text), Ti_Code and Ti_IsCurrent, in the
	 * reverse of the server's order; its indexes match the pager's page indexes.
	 */
	private ArrayList<Map<String, Object>> term_mData;
	
	ArrayList<Fragment> fragmentList;//fragmentList集合
	
	MyFragmentPagerAdapter mAdapter;
	private ViewPager mPager;

	
	ImageView img1,img2;
	String Ti_Code = "";
	/**
	 * Index of the shown term in both term_mData and mPager.
	 */
	int position;
	boolean isMove;
	TextView t_date;
	
	public AMLayout layout;
	HeadLayout headlayout;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.scorecheck);
		setId("ScoreCheck");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("成绩查询");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mPager = (ViewPager) findViewById(R.id.pager);
		
		img1 = (ImageView) findViewById(R.id.left_arrow);
		img2 =  (ImageView) findViewById(R.id.right_arrow);
		t_date =(TextView) findViewById(R.id.time_tv);
		img1.setOnClickListener(new onclic());
		img2.setOnClickListener(new onclic());
		t_date.setOnClickListener(new onclic());
		
		dataLoad(null);

	}

	@Override
	public void disposeMsg(int viewId, Object obj) {	
		if(viewId==1){
			// obj is the chosen index as a decimal string; 1 is the same id passed to
			// TermSelectDialog below.
			position = Integer.parseInt((String) obj);
			t_date.setText((String) term_mData.get(position).get("Ti_Type"));
			Ti_Code=(String) term_mData.get(position).get("Ti_Code");
			mPager.setCurrentItem(position);
		}else if (viewId==2) {
			
			if(mData!=null&&mData.size()>0){
				mData.clear();
			}
			dataLoad(null);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("GetTerm")) {
			Data_GetTerm term = (Data_GetTerm) son.build;
			term_mData = new ArrayList<Map<String, Object>>();
			// Walks backwards, so a server list [A, B, C] becomes term_mData [C, B, A] and page 0
			// shows C.
			for(int i=term.list.size()-1;i>=0;i--){
				//数据集合
				Map<String,Object> map = new HashMap<String, Object>();
				map.put("Ti_Type", term.list.get(i).Ti_Type);
				map.put("Ti_Code", term.list.get(i).Ti_Code);
				map.put("Ti_IsCurrent", term.list.get(i).Ti_IsCurrent);
				term_mData.add(map);
			}
			fragmentList= new ArrayList<Fragment>();
			
			for(int i=0;i<term_mData.size();i++){
				// If several terms are flagged "1", the last one wins. If none is, position keeps
				// its earlier value, which is 0 on first load.
				if(term_mData.get(i).get("Ti_IsCurrent").equals("1")){
					t_date.setText((String) term_mData.get(i).get("Ti_Type"));
					position=i;
					Ti_Code=(String) term_mData.get(i).get("Ti_Code");
				}
				// Each page gets its own term code plus its index, so pages load independently.
				ScoreCheckFragment rFragment = new ScoreCheckFragment((String) term_mData.get(i).get("Ti_Code"), i);
				fragmentList.add(rFragment);
			}
			
			mAdapter= new MyFragmentPagerAdapter(getSupportFragmentManager(),  
					fragmentList);  
			mPager.setAdapter(mAdapter);
			mPager.setCurrentItem(position);

			// Swiping updates position and the label only; the arrow and dialog paths also set
			// Ti_Code.
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
				@Override
				public void onPageScrolled(int arg0, float arg1,
						int arg2) {
					
				}
				@Override
				public void onPageSelected(int arg0) {
					position=arg0;
					t_date.setText((String) term_mData.get(position).get("Ti_Type"));
				}

			 });
		}
	}
	 public class onclic implements android.view.View.OnClickListener{
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.left_arrow://左箭头
					// Does nothing before the terms have loaded or when already on the first page.
					if(term_mData!=null&&term_mData.size()>0&&position>0){
						position--;
						t_date.setText((String) term_mData.get(position).get("Ti_Type"));
						Ti_Code=(String) term_mData.get(position).get("Ti_Code");
						mPager.setCurrentItem(position);
					}
					break;
				case R.id.right_arrow://右箭头
					// Stops at the last index, size() - 1.
					if(term_mData!=null&&term_mData.size()>0&&position<term_mData.size()-1){

						position++;
						t_date.setText((String) term_mData.get(position).get("Ti_Type"));
						Ti_Code=(String) term_mData.get(position).get("Ti_Code");
						View v = mPager.getChildAt(position);
						int count = mPager.getChildCount();
						mPager.setCurrentItem(position);
					}
					break;
				case R.id.time_tv://日期按钮
					// The dialog opens only once at least one term has loaded.
					if(term_mData!=null&&term_mData.size()!=0){
					TermSelectDialog dia = new TermSelectDialog(
							ScoreCheck.this, "ScoreCheck",
							term_mData,1);
					dia.show();}
					break;
				default:
					break;
				}
				
			}
		 }
	 
	@Override
	public void dataLoad(int[] viewIds) {
		// 获取学期列表
		loadData(new Updateone2jsonc[]{ new Updateone2jsonc("GetTerm", new String[][] { })});
	}

	@Override
	protected void onPause() {
		// Reports the pause to JPush before the framework's own onPause runs.
		JPushInterface.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
}
