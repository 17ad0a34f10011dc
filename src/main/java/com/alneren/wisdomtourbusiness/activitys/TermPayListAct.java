/*
 * Loads the logged-in student's term registration list with RegisterDetail and shows it in a grid,
 * reloading on pull-to-refresh. A successful reply copies payment settings into F's static fields,
 * rebuilds mData and sets a new adapter. disposeMsg type 1 opens StudentFeeAct for one term and
 * type 2 clears the list and reloads it.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PullReloadView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_RegistDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.TermPayListAdapter;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学期注册缴费
 */
public class TermPayListAct extends MActivity {

	HeadLayout headlayout;
	MyGridView gridview;
	private PullReloadView prv;
	TermPayListAdapter adp;
	/**
	 * One map per term from the latest successful reply; it stays null until the first successful
	 * reply.
	 */
	private ArrayList<Map<String, Object>> mData;
	String T_id;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.termpaylist);
		setId("TermPayListAct");
		
		


		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("学期注册缴费");
		headlayout.setLeftClick(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		gridview = (MyGridView) findViewById(R.id.gridview);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);

		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				dataLoad(null);
			}
		});

		dataLoad(null);
		
		
		
		

	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			// The array is read in order as term code, term type, then registration state.
			String[] strs=(String[])obj;
			Intent i=new Intent();
			i.putExtra("Ti_Code", strs[0]);
			i.putExtra("Ti_Type", strs[1]);
			i.putExtra("RegState", strs[2]);
			
			i.setClass(TermPayListAct.this,
					StudentFeeAct.class);
			
			startActivity(i);
		}
		else if(type==2){
			// The list is cleared before the reload, which replaces it with a new one on success.
			if (mData.size() > 0) {
				mData.clear();
			}
			
			dataLoad(null);
		}

	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("RegisterDetail")) {
			Data_RegistDetail data = (Data_RegistDetail) son.build;
			// The result is compared ignoring case; on any other value the grid and F's fields
			// keep their earlier contents.
			if (data.result.equalsIgnoreCase("true")) {
				F.RSA_PRIVATE = data.RSAprivateKey;
				F.RSA_PUBLIC = data.RSApublicKey;
				F.PARTNER=data.AliPayPID;
				F.SELLER=data.AliPayPID;
				F.notify_url=data.notify_url;
				F.PayPlatSystemID=data.PayPlatSystemID;
				mData = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < data.list.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("Ti_Type", data.list.get(i).Ti_Type);
					map.put("Ti_Code", data.list.get(i).Ti_Code);
					map.put("RegState", data.list.get(i).RegState);
					map.put("RegStateName", data.list.get(i).RegStateName);
					map.put("Ti_IsCJ", data.list.get(i).Ti_IsCJ);
					mData.add(map);
				}

				adp = new TermPayListAdapter(TermPayListAct.this, mData,
						"TermPayListAct");
				gridview.setAdapter(adp);

			}
			// Runs whatever the result is, so the pull-to-refresh indicator always stops once a
			// RegisterDetail reply is handled.
			prv.refreshComplete();
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// Every load sends the same request, keyed by the logged-in user's Euid, so a refresh
		// repeats the initial load.
		loadData(new Updateone2jsonc[]{new Updateone2jsonc("RegisterDetail", new String[][]{
			           {"doType","RegisterDetail"},
			           {"StudentEuid",Utility.getLoginParserBean(
					TermPayListAct.this).getEuid()}
			   })});

	}
	
	
}
