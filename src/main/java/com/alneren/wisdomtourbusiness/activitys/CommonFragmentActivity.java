/*
 * Hosts a fragment flow for picking a rule and submitting a score for the student whose id comes
 * in the KEY_ID extra. When KEY_FROM is 76, or missing, initData shows SelectRuleFragment. Its
 * search button opens RuleNextDetailFragment with keywords, and its type button opens
 * Rule_DetailRuleFragment, whose items open the same detail with content. Any other KEY_FROM goes
 * straight to the detail with the KEY_TEXT keywords. The detail's button asks for confirmation and
 * then calls ServerUtil.SaveEtiquette. Back presses go first to the fragment registered through
 * setSelectedFragment, then to the back stack.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.listeners.BackHandledInterface;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.RuleOfTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.RuleTypesParserBean;
import com.alneren.wisdomtourbusiness.fragments.BackHandledFragment;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.fragments.RuleNextDetailFragment;
import com.alneren.wisdomtourbusiness.fragments.Rule_DetailRuleFragment;
import com.alneren.wisdomtourbusiness.fragments.SelectRuleFragment;
import com.alneren.wisdomtourbusiness.fragments.WebCommonFragment;

public class CommonFragmentActivity extends BaseFragmentActivity implements BackHandledInterface {
	
	private BackHandledFragment mBackHandedFragment;
	private String StudentEuid;
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.liyi_rule_view);
		// 76 is also the default when the intent has no KEY_FROM extra, so a missing extra takes
		// the selection path in initData.
		from=getIntent().getIntExtra("KEY_FROM",76);
	}

	@Override
	protected void initData() {
		if(from==76){
			// StudentEuid is read on both paths and passed to SaveEtiquette.
			StudentEuid = getIntent().getStringExtra("KEY_ID");
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			final SelectRuleFragment newsFragment = new SelectRuleFragment();
			fragmentTransaction.replace(R.id.fragment,newsFragment);
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragmentTransaction.addToBackStack("first");
			// commitAllowingStateLoss commits even after the activity state has been saved, at the
			// cost of the transaction possibly not surviving a restore.
			fragmentTransaction.commitAllowingStateLoss();
            newsFragment.setOnSeachButtonClick(new WebCommonFragment.OnButtonClick() {
				
				@Override
				public void onClick(View v) {
					// The tag's string form becomes the search keywords, and content is left
					// empty.
					showRuleNextDetail("",v.getTag().toString());
				}
			});
            newsFragment.setOnButtonClick(new WebCommonFragment.OnButtonClick() {
				
				@Override
				public void onClick(View v) {
					// The clicked view's tag must be a RuleTypesItemParserBean, otherwise this
					// cast throws ClassCastException.
					RuleTypesParserBean.RuleTypesItemParserBean itemParserBean=(RuleTypesParserBean.RuleTypesItemParserBean) v.getTag();
					FragmentManager fragmentManager = getSupportFragmentManager();
		            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		            // This local newsFragment shadows the outer SelectRuleFragment. Its id and
		            // name come from the chosen rule type.
		            final Rule_DetailRuleFragment newsFragment = new Rule_DetailRuleFragment(itemParserBean.getEST_ID(),itemParserBean.getEST_Name());
		            fragmentTransaction.replace(R.id.fragment,newsFragment);
		            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		            fragmentTransaction.addToBackStack("second");
		            fragmentTransaction.commitAllowingStateLoss();
		            newsFragment.setOnButtonClick(new WebCommonFragment.OnButtonClick() {
						
						@Override
						public void onClick(View v) {
							RuleOfTypeParserBean.RuleOfTypeItemParserBean itemParserBean=(RuleOfTypeParserBean.RuleOfTypeItemParserBean) v.getTag();
							// An item pick passes its ES_Content as content, with empty keywords,
							// the opposite of the search path.
							showRuleNextDetail(itemParserBean.getES_Content(),"");
						}
					});
				}
			});
		}else{
			StudentEuid = getIntent().getStringExtra("KEY_ID");
			String text=getIntent().getStringExtra("KEY_TEXT");
			showRuleNextDetail("",text);
		}
	}

	
	/**
	 * Pushes a new RuleNextDetailFragment onto the back stack under "third" on every call. Callers
	 * fill exactly one of content or keywords and pass "" for the other.
	 */
	private void showRuleNextDetail(String content,String keywords) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		final RuleNextDetailFragment newsFragment = new RuleNextDetailFragment(content,keywords);
		fragmentTransaction.replace(R.id.fragment,newsFragment);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.addToBackStack("third");
		fragmentTransaction.commitAllowingStateLoss();
		// A single dialog per detail fragment is shared by the confirm and cancel handlers, so
		// both can dismiss it.
		final CustomDialog customDialog=new CustomDialog(this);
		newsFragment.setOnButtonClick(new WebCommonFragment.OnButtonClick() {
					
					@Override
					public void onClick(View v) {
						// tag holds "score,id"
						final String[] array = v.getTag().toString().split(",");
						// Example: tag "5,12" gives array {"5","12"}. The dialog shows 5, and
						// confirming sends id 12 with score 5.
						customDialog.showNormalDialog("您选择的分值是\n"+array[0],"确定","取消",new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								customDialog.dismiss();
								// The progress dialog opened here is closed first thing in the
								// callback, whatever the outcome.
								Utility.showProgressDialog(CommonFragmentActivity.this, "处理中...");
								ServerUtil.SaveEtiquette(CommonFragmentActivity.this, StudentEuid, array[1], array[0], new DataCallback<BaseParserBean>() {

									@Override
									public void processData(int statusCode,BaseParserBean paramObject, String json) {
										Utility.dismissProgressDialog();
										if (paramObject != null) {
											// On error code "0" the activity finishes, and the
											// server message is still toasted on the next line in
											// every case.
											if("0".equals(paramObject.getErrorCode())){
												finish();
											}
											showToastShort(paramObject.getErrorMsg());
										} else {
											// With no parsed bean, the raw response text is shown
											// if present; otherwise the network-unavailable string
											// is shown.
											if(Utility.isNotNull(json)){
												showToastShort(json);
											}else{
												showToastShort(getResources().getString(R.string.net_not_connect));
											}
										}
									}
								});
							}
						},new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										customDialog.dismiss();										
									}
								});
					}
				});
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		// Fragments register themselves here, and onBackPressed consults this reference before
		// touching the back stack.
		this.mBackHandedFragment = selectedFragment;
	}

	@Override
	@SuppressLint("NewApi")
	protected void back() {
		// Routes the base class's back action through the same logic as the hardware back key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// A registered fragment that returns true from onBackPressed consumes the press, and the
		// stack is left alone.
		if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
	        if(getSupportFragmentManager().getBackStackEntryCount() <= 1) {
	            // 如果Fragment的Stack里只剩一个Fragment
	            finish();
	        } else {
	            // 该方法会使Stack里最上层的Fragment退出
	            getSupportFragmentManager().popBackStack();
	        }
	    }
	}
}
