/*
 * Shows one item's score list in a paged list view, with makeup results and dates in a footer.
 * Each time the fragment becomes visible to the user it checks for a login, opens a progress
 * dialog and requests the scores; only after those arrive does it request the makeup data, whose
 * callback closes the dialog and fills the footer and the two date labels. Both callbacks rebuild
 * their row lists from scratch, and a failure in either shows the server's message or a network
 * hint.
 */
package com.alneren.wisdomtourbusiness.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.ScoreCheckAdapter;
import com.alneren.wisdomtourbusiness.domains.MakeupScoreQueryStuBean;
import com.alneren.wisdomtourbusiness.domains.ScoreCheckBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AMyLayout extends Fragment {
	private ScoreCheckAdapter adp;
	public int catory = 804;
	private PageListView lv;
	private ArrayList<Map<String, Object>> mData;
	private ArrayList<Map<String, Object>> mData_Foot;
	View rootView;
	private Head_ScoreCheck head_scorecheck;
	private Foot_ScoreCheck foot_scorecheck;
	TextView bukao_time, kaixue_time;
	String itemid;
	int position;

	public AMyLayout(String itemid, int position) {
		this.itemid = itemid;
		this.position = position;
		// Kept in the arguments for a fragment that the system re-creates.
		Bundle args = new Bundle();
		args.putString("itemid", itemid);
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * Empty constructor for re-creation by the system; onCreate then reads itemid and position
	 * from the restored arguments.
	 */
	public AMyLayout() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Values come from the arguments rather than the fields so a re-created fragment, built
		// with the empty constructor, still knows its item.
		itemid = getArguments().getString("itemid");
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.scorelist, container, false);
		lv = (PageListView) rootView.findViewById(R.id.listview);
		bukao_time = (TextView) rootView.findViewById(R.id.bukao_time);
		kaixue_time = (TextView) rootView.findViewById(R.id.kaixue_time);
		// The header is only added to the list and nothing here fills it; the footer later
		// receives the makeup rows.
		head_scorecheck = new Head_ScoreCheck(getActivity());
		foot_scorecheck = new Foot_ScoreCheck(getActivity());
		lv.setAdapter(null);
		lv.addFooterView(foot_scorecheck);
		lv.addHeaderView(head_scorecheck);
		return rootView;
	}

	public void getData() {
		// Without a login (an expired session, say) nothing is asked for.
		if (Utility.getLoginParserBean(getActivity()) == null) {
			Toast.makeText(getActivity(), "请重新登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog opened here is closed either in the failure branch below or in the makeup
		// callback, so each path that ends the request chain dismisses it.
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.GetScoreData(getActivity(),
				Utility.getLoginParserBean(getActivity()).getEuid(), itemid,
				new DataCallback<ScoreCheckBean>() {

					@Override
					public void processData(int paramInt,
							ScoreCheckBean paramObject, String paramString) {
						if (paramObject != null) {
							// Each row map holds the course name under "CC_Name" and the overall
							// result under "AF_GeneralResults"; a fresh list and adapter replace
							// the old ones on every load.
							mData = new ArrayList<Map<String, Object>>();
							for (int i = 0; i < paramObject.getList().size(); i++) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("CC_Name", paramObject.getList().get(i)
										.getCC_Name());
								map.put("AF_GeneralResults", paramObject
										.getList().get(i)
										.getAF_GeneralResults());
								mData.add(map);
							}
							adp = new ScoreCheckAdapter(getActivity(), mData);
							lv.setAdapter(adp);
							setScore_BuKao();
						} else {
							// The second request, which closes the wait, is not sent.
							Utility.dismissProgressDialog();
							showFailure(paramString);
						}
					}
				});

	}

	private void setScore_BuKao() {
		ServerUtil.GetScoreMakeUpData(getActivity(), Utility.getLoginParserBean(getActivity()).getEuid(), itemid, new DataCallback<MakeupScoreQueryStuBean>() {
			@Override
			public void processData(int paramInt, MakeupScoreQueryStuBean paramObject, String paramString) {
				Utility.dismissProgressDialog();

				if (paramObject != null) {
					mData_Foot = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < paramObject.getList().getMakeUpInfo().size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("CC_Name", paramObject.getList().getMakeUpInfo().get(i).getCC_Name());
						// Makeup results go under the same "AF_GeneralResults" key as the main
						// rows, so the footer rows use the same two keys.
						map.put("AF_GeneralResults", paramObject.getList().getMakeUpInfo().get(i).getMARD_Results());
						mData_Foot.add(map);
					}
					foot_scorecheck
							.setPingYu(paramObject.getList().getComment());
					foot_scorecheck.setCXDD(paramObject.getList().getConduct());
					foot_scorecheck.setBuKaoVISIBLE();
					foot_scorecheck.setAdapter(mData_Foot);
					// The makeup time label shows only for a non-null, non-empty value and is
					// hidden otherwise.
					if (paramObject.getList().getmakeupTime() != null
							&& !paramObject.getList().getmakeupTime().equals("")) {
						bukao_time.setVisibility(View.VISIBLE);
						bukao_time.setText("补考时间："
								+ paramObject.getList().getmakeupTime());
					} else {
						bukao_time.setVisibility(View.GONE);
					}
					// The enrollment label is set whatever the value; a null time makes the text
					// end in "null" through string concatenation.
					kaixue_time.setText("开学时间："
							+ paramObject.getList().getEnrollTime());
				} else {
					showFailure(paramString);
				}
			}
		});
	}

	/** Shows why a score request failed: the server's message, or a network hint without one. */
	private void showFailure(String paramString) {
		if (Utility.isNotNull(paramString)) {
			Toast.makeText(getActivity(), paramString,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "网络连接异常，请检查网络！",
					Toast.LENGTH_SHORT).show();
		}
	}

	private static final String TAG = "NetUtil";

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i(TAG, "FragmentThree---->setUserVisibleHint方法执行了...."
				+ isVisibleToUser);
		// Runs on every change to visible, so returning to this page repeats both requests.
		if (isVisibleToUser) {
			getData();
		}
	}

}
