package com.alneren.wisdomtourbusiness.target.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alneren.wisdomtourbusiness.controls.adapters.MyFragmentPagerAdapter;

import java.util.List;

/**
 * The target module's name for MyFragmentPagerAdapter: pages over a fixed list of fragments.
 */
public class KeyResultDialogAdapter extends MyFragmentPagerAdapter {

	public KeyResultDialogAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
