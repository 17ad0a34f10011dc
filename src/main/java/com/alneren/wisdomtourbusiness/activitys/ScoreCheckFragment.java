/*
 * Shows one term's page in the score pager: a list of course scores, plus a footer holding make-up
 * exam results, a comment and a conduct mark, and labels for the make-up and enrolment times. The
 * term code and page index come in through the constructor, and onCreate reads them back from the
 * arguments. Data loads each time the page becomes visible to the user and on pull-to-refresh.
 * dataLoad sends two requests, and disposeMessage handles each reply by its method name, then ends
 * the refresh indicator.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MFragment;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.JsonClass.Data_ScoreBuKao;
import com.alneren.wisdomtourbusiness.JsonClass.Data_ScoreQueryStu;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.ScoreCheckAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.Foot_ScoreCheck;
import com.alneren.wisdomtourbusiness.views.Head_ScoreCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScoreCheckFragment extends MFragment {
	
	private ScoreCheckAdapter adp;
	private static final String TAG = "NetUtil";
	public int catory = 804;
	private ArrayList<Map<String, Object>> mData, mData_Foot;
	private PageListView lv;
	private PullReloadView prv;
	private Head_ScoreCheck head_scorecheck;
	private Foot_ScoreCheck foot_scorecheck;

	TextView bukao_time, kaixue_time;
	String itemid;
	int position;

	public ScoreCheckFragment(String itemid, int position) {
		this.itemid = itemid;
		this.position = position;
		// Kept in the arguments for a fragment that the system re-creates.
		Bundle args = new Bundle();
		args.putString("itemid", itemid);
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * Leaves itemid and position unset here; onCreate fills them from the arguments, which must
	 * already be set for that read to succeed.
	 */
	public ScoreCheckFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is only set when the two-argument constructor was used.
		itemid = getArguments().getString("itemid");
		position = getArguments().getInt("position");
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.scorelist);
		setId("ScoreCheckFragment");
		lv = (PageListView) findViewById(R.id.listview);
		bukao_time = (TextView) findViewById(R.id.bukao_time);
		kaixue_time = (TextView) findViewById(R.id.kaixue_time);
		head_scorecheck = new Head_ScoreCheck(getActivity());
		foot_scorecheck = new Foot_ScoreCheck(getActivity());
		lv.setAdapter(null);
		lv.addFooterView(foot_scorecheck);
		lv.addHeaderView(head_scorecheck);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		// Pulling down sends both requests again and replaces the previous data.
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				dataLoad(null);
			}
		});

	}
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			Log.i(TAG, "FragmentThree---->setUserVisibleHint方法执行了...."
					+ isVisibleToUser);
			// Every switch back to this page triggers a fresh load, not only the first visit.
			if (isVisibleToUser) {
				// 页面可见时加载数据
				dataLoad(null);
			}
		}
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("ScoreQueryStu")) {
			Data_ScoreQueryStu score = (Data_ScoreQueryStu) son.build;
			// "0" marks success; any other code shows the server's errorMsg as a short toast and
			// leaves the list unchanged.
			if (score.errorCode.equals("0")) {

				// Rebuilt from scratch on each reply, so old rows never mix with new ones.
				mData = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < score.list.size(); i++) {
					// 数据集合
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("CC_Name", score.list.get(i).CC_Name);
					map.put("AF_GeneralResults",
							score.list.get(i).AF_GeneralResults);
					mData.add(map);
				}
				adp = new ScoreCheckAdapter(getActivity(), mData);
				lv.setAdapter(adp);
				
			} else {
				Toast.makeText(getActivity(), score.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		else if (son.build != null && son.mgetmethod.equals("ScoreBuKao")) {
			Data_ScoreBuKao score_bukao = (Data_ScoreBuKao) son.build;
			if (score_bukao.errorCode.equals("0")) {
				
				
				mData_Foot = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < score_bukao.list.size(); i++) {
					// 数据集合
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("CC_Name", score_bukao.list.get(i).CC_Name);
					// Make-up results are stored under the same AF_GeneralResults key as normal
					// scores, so both lists share one map shape.
					map.put("AF_GeneralResults",
							score_bukao.list.get(i).MARD_Results);
					mData_Foot.add(map);
				}
				adp = new ScoreCheckAdapter(getActivity(), mData);
				lv.setAdapter(adp);
				foot_scorecheck.setPingYu(score_bukao.comment);
				foot_scorecheck.setCXDD(score_bukao.conduct);
				foot_scorecheck.setBuKaoVISIBLE();
				foot_scorecheck.setAdapter(mData_Foot);

				// A missing or empty make-up time hides its label; otherwise the label is shown
				// with the time appended.
				if(score_bukao.makeupTime==null||score_bukao.makeupTime.equals("")){
					bukao_time.setVisibility(View.GONE);
				}else{
					bukao_time.setVisibility(View.VISIBLE);
					bukao_time.setText("补考时间："+score_bukao.makeupTime);
				}
				kaixue_time.setText("开学时间："+score_bukao.enrollTime);
				
			} else {
				Toast.makeText(getActivity(), score_bukao.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after a success or an error toast for either reply, so the pull-to-refresh spinner
		// stops even when a request fails.
		prv.refreshComplete();
	}

	
	 

	@Override
	public void dataLoad(int[] viewIds) {
		
		// One load sends two requests, both keyed by the logged-in user's Euid and this page's
		// term code. Replies are told apart by the method name ("ScoreBuKao"), not by the doType
		// ("MakeupScoreQueryStu"). Without a login (an expired session, say) nothing is asked for.
		if (Utility.getLoginParserBean(getActivity()) == null) {
			Toast.makeText(getActivity(), "请重新登录！", Toast.LENGTH_SHORT).show();
			if (prv != null)
				prv.refreshComplete();
			return;
		}
		loadData(new Updateone2jsonc[]{ new Updateone2jsonc("ScoreQueryStu", new String[][] { { "doType", "ScoreQueryStu" }, 
				{ "UserEuid", Utility.getLoginParserBean(getActivity()).getEuid()},{ "TermID", itemid}}),
				new Updateone2jsonc("ScoreBuKao", new String[][] { { "doType", "MakeupScoreQueryStu" }, 
					{ "UserEuid", Utility.getLoginParserBean(getActivity()).getEuid()},{ "TermID", itemid}})});
		
	}

	
}
