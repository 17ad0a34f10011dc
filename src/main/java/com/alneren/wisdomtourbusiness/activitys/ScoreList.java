/*
 * Lists the scores for a single term in a standalone screen. The term code comes from the
 * "Ti_Code" Intent extra. create sends one ScoreQueryStu request for the logged-in user and that
 * term. disposeMessage turns the reply into rows of course name and general result for
 * ScoreCheckAdapter. An empty result shows a "no scores for this term" toast and clears the list,
 * and a non-zero errorCode shows the server's message.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_ScoreQueryStu;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.ScoreCheckAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScoreList extends MActivity {


	ScoreCheckAdapter adp;

	PageListView lv;

	private ArrayList<Map<String, Object>> mData;
	String position;
	
	String Ti_Code;
	ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.scorelist);
		setId("ScoreList");

		Ti_Code = getIntent().getStringExtra("Ti_Code");
		position = getIntent().getStringExtra("position");
		lv = (PageListView) findViewById(R.id.listview);
	
		dataLoad(null);
	}

	
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("ScoreQueryStu")) {
			Data_ScoreQueryStu score = (Data_ScoreQueryStu) son.build;
			if (score.errorCode.equals("0")) {
				
				mData = new ArrayList<Map<String, Object>>();
				// An empty list clears any earlier adapter, so stale rows from a previous load are
				// not left on screen.
				if(score.list.size()!=0){
				for (int i = 0; i < score.list.size(); i++) {
					// 数据集合
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("CC_Name", score.list.get(i).CC_Name);
					map.put("AF_GeneralResults",
							score.list.get(i).AF_GeneralResults);
					mData.add(map);
				}
				adp = new ScoreCheckAdapter(this, mData);
				lv.setAdapter(adp);}
				else
				{
					Toast.makeText(this, "所选学期暂无成绩", Toast.LENGTH_SHORT).show();
					lv.setAdapter(null);
				}
			} else {
				Toast.makeText(this, score.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	

	@Override
	public void dataLoad(int[] viewIds) {
		// Only the null call made from create sends the request; calls with view ids do nothing.
		if (viewIds == null) {
			loadData(new Updateone2jsonc[]{ new Updateone2jsonc("ScoreQueryStu", new String[][] { { "doType", "ScoreQueryStu" }, 
					{ "UserEuid", Utility.getLoginParserBean(this).getEuid()},{ "TermID", Ti_Code}})});
		}
	}

	
}
