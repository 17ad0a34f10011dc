package com.alneren.wisdomtourbusiness.fragments;

import com.alneren.wisdomtourbusiness.controls.listeners.BackHandledInterface;

/**
 * A fragment that gets the first chance at the back key: when it starts it tells its host
 * (a BackHandledInterface) that it is the one shown, and the host asks onBackPressed first.
 */
public abstract class BackHandledFragment extends BaseFragment {

	/**
	 * Returns true when the fragment has handled the back key itself.
	 */
	public abstract boolean onBackPressed();

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof BackHandledInterface) {
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
		}
	}
}
