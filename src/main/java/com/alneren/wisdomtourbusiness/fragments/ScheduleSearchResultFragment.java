package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;

public class ScheduleSearchResultFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The code is the lookup key of the schedule service that the type selects; both come from
		// the search's extras, or from KEY_VALUE alone as "code,type".
		String code = getActivity().getIntent().getStringExtra("KEY_VALUE");
		String type = getActivity().getIntent().getStringExtra("type");
		// a course tapped in a timetable sends "code,type" in KEY_VALUE (Utility.setClassIndexUp)
		if (type == null && code.contains(",")) {
			type = code.substring(code.lastIndexOf(",") + 1);
			code = code.substring(0, code.lastIndexOf(","));
		}
		View rootView = inflater.inflate(R.layout.myshedule, container, false);
		Log.i("NetUtil", code + " " + type);
		// The type, from its extra or from KEY_VALUE, must be present. "1", "2" and "3" each pick a
		// schedule service, and any other value returns the layout with no schedule data.
		if (type.equals("1")) {
			Utility.initScheduleUI(getActivity(), rootView,
					"GetTeacherSchedule", code);
		} else if (type.equals("2")) {
			Utility.initScheduleUI(getActivity(), rootView,
					"GetClassSchedule", code);
		} else if (type.equals("3")) {
			Utility.initScheduleUI(getActivity(), rootView,
					"GetTrainingRoomSchedule", code);
		}
		return rootView;
	}

}
