/*
 * Loads the list of top-level quota entries from the server and shows it in a pull-to-refresh list
 * with pulling turned off. Tapping an entry opens TargetZhibiaoSonActivity with that entry's name
 * and code, plus the missionId this screen received, and waits for its result. When that child
 * returns RESULT_OK, its data is handed unchanged to this screen's own caller and this screen
 * closes, so a pick made two levels down reaches the opener in one step.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewZhibianMainAdapter;
import com.alneren.wisdomtourbusiness.target.bean.QuotaMainBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaMainEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.util.List;

public class TargetZhibiaoMainActivity extends BaseFragmentActivity {
	private PullToRefreshListView pull_refresh_list;
	private List<QuotaMainEntity> mlist;
	private NewZhibianMainAdapter adapter;
	/**
	 * Read from the launching intent and only forwarded to the child screen.
	 */
	private String missionId;
	private boolean isFromDetail;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_zhibiaomain);
		missionId = getIntent().getStringExtra("missionId");
		F.addActivity(this);
		showTitle(getResources().getString(R.string.target_zhibiaomain), null);
		showBackBtn();
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
	}

	@Override
	protected void initData() {
		getDate();
	}

	private void getDate() {
		Utility.showProgressDialog(this, "加载中...");
		ServerUtil.GetQuotasMain(this, new DataCallback<QuotaMainBean>() {
			@SuppressWarnings("unused")
			@Override
			public void processData(int arg0, QuotaMainBean paramObject,
					String arg2) {
				// The dialog is dismissed before any check, so it closes on every outcome; a null
				// reply, a failed reply and a reply without data each show a toast and leave the
				// list empty.
				Utility.dismissProgressDialog();
				if (paramObject == null) {
					TargetUtil.showErrorToast(TargetZhibiaoMainActivity.this);
					return;
				}
				if (!paramObject.isSuccess()) {
					Toast.makeText(TargetZhibiaoMainActivity.this,
							paramObject.getMessage(), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (paramObject.getData() == null) {
					TargetUtil.showErrorToast(TargetZhibiaoMainActivity.this);
					return;
				}
				mlist = paramObject.getData();
				adapter = new NewZhibianMainAdapter(
						TargetZhibiaoMainActivity.this, mlist);
				((ListView) pull_refresh_list.getRefreshableView())
						.setAdapter(adapter);
				pull_refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
				pull_refresh_list
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The pull-to-refresh list places a header row at position 0, so
								// tapped position n maps to mlist index n - 1; the first entry, at
								// position 1, reads index 0.
								Intent intent = new Intent(
										TargetZhibiaoMainActivity.this,
										TargetZhibiaoSonActivity.class);
								intent.putExtra("targetZhibiaoName", mlist
										.get(position - 1).getName());
								intent.putExtra("targetZhibiaoCode", mlist
										.get(position - 1).getCode());
								intent.putExtra("missionId", missionId);
								startActivityForResult(intent, 0);
							}
						});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the only one used; a cancel or any other result code leaves this
		// screen open on its list.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				setResult(RESULT_OK, data);
				finish();
				break;
			}
		}
	}
}
