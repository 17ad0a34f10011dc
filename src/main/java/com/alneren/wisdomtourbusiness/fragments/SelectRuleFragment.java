/*
 * Lets the user pick a rule type from a grid or search by text, and passes the choice to listeners
 * that the host sets. The rule types are fetched once through ServerUtil.GetLiRulesTypes and
 * cached in myparamObject, so a re-created view fills the grid from the cache. Grid taps reach
 * onButtonClick with the item as the view's tag, and searches reach onSeachButtonClick with the
 * entered text as the tag. Both listeners must be set before the user taps, because the handlers
 * call them without a null check. The voice icon opens SpeechActivity with the host's KEY_ID.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.SpeechActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.RuleTypesParserBean;
import com.alneren.wisdomtourbusiness.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

/**
 * 礼仪扣分选择规则
 */

public class SelectRuleFragment extends BackHandledFragment {
	private CommonAdapter gridadapter;

	private WebCommonFragment.OnButtonClick onButtonClick;

	private WebCommonFragment.OnButtonClick onSeachButtonClick;

	/**
	 * Cached response of the rule-type request; while it is non-null the grid is filled without
	 * another request, and the back button clears it.
	 */
	private RuleTypesParserBean myparamObject;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.select_rule, container,
				false);
		initSelectRuleFragmentUI(rootView);
		return rootView;

	}

	/**
	 * UI 初始化
	 * 
	 * @param rootView
	 */
	private void initSelectRuleFragmentUI(View rootView) {
		TextView layout = (TextView) rootView.findViewById(R.id.back_btn);
		final EditText nameOrEuid = (EditText) rootView
				.findViewById(R.id.nameOrEuid);
		Button searchBtn = (Button) rootView.findViewById(R.id.searchBtn);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
				// Clearing the cache after finishing the host makes a later view of this same
				// instance fetch the rule types again.
				myparamObject = null;
			}
		});
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty query shows the field's hint as a toast instead of searching.
				if (Utility.isNull(nameOrEuid.getText().toString()))
					showToastShort(nameOrEuid.getHint().toString());
				else {
					// The search listener reads the query text from the clicked view's tag.
					v.setTag(nameOrEuid.getText().toString());
					onSeachButtonClick.onClick(v);
				}

			}
		});
		TextView Right_tv = (TextView) rootView.findViewById(R.id.title_tv);
		ImageView yuyin2 = (ImageView) rootView.findViewById(R.id.yuyin2);
		Right_tv.setText("礼仪规范评分");
		GridViewWithHeaderAndFooter gridview = (GridViewWithHeaderAndFooter) rootView
				.findViewById(R.id.gridview);
		// Starts with an empty list, so the grid can be shown before the rule types arrive.
		gridadapter = new CommonAdapter(getActivity(), 76);
		gridadapter.setContent(new ArrayList<RuleTypesParserBean.RuleTypesItemParserBean>());

		gridview.setAdapter(gridadapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				view.setTag(position);
				RuleTypesParserBean.RuleTypesItemParserBean itemParserBean = (RuleTypesParserBean.RuleTypesItemParserBean) gridadapter
						.getItem(position);
				// This tag replaces the position set just above, so the listener receives the
				// rule-type item itself.
				view.setTag(itemParserBean);
				onButtonClick.onClick(view);

			}
		});
		yuyin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SpeechActivity.class).putExtra("KEY_ID", getActivity().getIntent().getStringExtra("KEY_ID")));
			}
		});
		getAllRuleType();
	}

	/**
	 * 获取所有规则类型
	 */
	private void getAllRuleType() {
		if (myparamObject == null) {
			Utility.showProgressDialog(getActivity(), "加载中...");
			ServerUtil.GetLiRulesTypes(getActivity(),
					new DataCallback<RuleTypesParserBean>() {

						@Override
						public void processData(int paramInt,
								RuleTypesParserBean paramObject,
								String paramString) {
							Utility.dismissProgressDialog();
							if (paramObject != null) {
								// The whole response is cached even when its result list is null;
								// the grid is refilled only when a list is present.
								myparamObject = paramObject;
								if (paramObject.getResult() != null) {
									gridadapter.setContent(paramObject
											.getResult());
									gridadapter.notifyDataSetChanged();
								}
							} else {
								if (Utility.isNotNull(paramString)) {
									showToastShort(paramString);
								} else {
									showToastShort(getResources().getString(
											R.string.net_not_connect));
								}
							}

						}
					});
		} else {
			if (myparamObject.getResult() != null) {
				gridadapter.setContent(myparamObject.getResult());
				gridadapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		// Always returns false, so this fragment adds no back handling of its own.
		return false;
	}

	public WebCommonFragment.OnButtonClick getOnButtonClick() {
		return onButtonClick;
	}

	public void setOnButtonClick(WebCommonFragment.OnButtonClick onButtonClick) {
		this.onButtonClick = onButtonClick;
	}

	public WebCommonFragment.OnButtonClick getOnSeachButtonClick() {
		return onSeachButtonClick;
	}

	public void setOnSeachButtonClick(
			WebCommonFragment.OnButtonClick onSeachButtonClick) {
		this.onSeachButtonClick = onSeachButtonClick;
	}

}
