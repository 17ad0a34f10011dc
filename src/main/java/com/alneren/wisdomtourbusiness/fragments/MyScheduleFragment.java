/*
 * Inflates the schedule layout and has Utility.initScheduleUI fill it for the logged-in user's
 * Euid, choosing the student or the teacher schedule request by role.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;

public class MyScheduleFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myscheduleview = inflater.inflate(R.layout.myshedule, container,
				false);

		// Only a role equal to "student" takes the student request; every other role gets the
		// teacher one.
		if (Utility.getLoginParserBean(getActivity()).getUserRole()
				.equals("student")) {
			Utility.initScheduleUI(getActivity(), myscheduleview,
					"GetStudentSchedule", Utility
							.getLoginParserBean(getActivity()).getEuid());
		} else {
			Utility.initScheduleUI(getActivity(), myscheduleview,
					"GetTeacherSchedule", Utility
							.getLoginParserBean(getActivity()).getEuid());
		}

		return myscheduleview;
	}

}
