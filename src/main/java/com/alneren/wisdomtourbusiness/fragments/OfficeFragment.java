/*
 * Shows a two-column directory. The left list holds categories fetched once when the view is
 * built, and the right list holds the entries of the selected category. The first category's
 * entries load automatically, and tapping a left row requests that row's D_Num. Each reply
 * replaces the contents of typedata or contentdata in place and redraws that list's adapter.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;

import java.util.ArrayList;
import java.util.List;

public class OfficeFragment extends  BaseFragment
{
     private ListView colum1;
	private ListView colum2;
	private CommonAdapter adapter1;
	private CommonAdapter adapter2;
	private List<SchoolYellowPageParser.SchoolYellowPageItemParser> typedata;
	private List<SchoolYellowPageContentParser.SchoolYellowPageContentItemParser> contentdata;
	/**
	 * Passed unchanged into every content request, and kept in the arguments for a fragment that
	 * the system re-creates.
	 */
	private int type;
	/**
	 * Stores type both in the field and in the arguments, since onCreateView reads it back from
	 * the arguments.
	 */
	public OfficeFragment(int type)
	{
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
    }

	/**
	 * The no-argument constructor lets the system re-create the fragment; type then comes only
	 * from the restored arguments.
	 */
	public OfficeFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Requires arguments holding "type"; a fragment made with the no-argument constructor must
		// have them set before its view is built.
		type = getArguments().getInt("type");
		View rootview = inflater.inflate(R.layout.officepage, container, false);
		initOfficeUI(rootview);
		return rootview;
	}
	
	private void initOfficeUI(View rootview){
		 colum1 =   (ListView) rootview.findViewById(R.id.colum1);
		 colum2   =   (ListView) rootview.findViewById(R.id.colum2);
		 
		  adapter1 = new CommonAdapter(getActivity(), 18);
		  typedata = new ArrayList<SchoolYellowPageParser.SchoolYellowPageItemParser>();
		  adapter1.setContent(typedata);
		  
		  adapter2 = new CommonAdapter(getActivity(), 19);
		  contentdata = new ArrayList<SchoolYellowPageContentParser.SchoolYellowPageContentItemParser>();
		  adapter1.setContent(typedata);
		  adapter2.setContent(contentdata);
		  
		  colum1.setAdapter(adapter1);
		  colum2.setAdapter(adapter2);
		  
		  colum1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The clicked position is handed to the adapter's notifisetchanged before the
					// redraw, and a dialog is shown that getDepNoData's callback dismisses.
					adapter1.notifisetchanged(position);
					adapter1.notifyDataSetChanged();
					Utility.showProgressDialog(getActivity(), "加载中...");
					getDepNoData(typedata.get(position).getD_Num());
	            }
	        });
		  
		  colum2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {	
	            }
	        });
		  
		  // getDepNoData's callback dismisses this dialog; this callback does only when no content
		  // is fetched.
		  Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.GetYellowPagesList(
				getActivity(), new DataCallback<SchoolYellowPageParser>() {

					@Override
					public void processData(int paramInt,
							SchoolYellowPageParser paramObject,
							String paramString) {
						if (paramObject == null || paramObject.getResult().size() == 0) {
							Utility.dismissProgressDialog();
						}
						if(paramObject!= null){
							if(paramObject.getResult().size()>0){
								// The first category's entries are loaded without a tap, so the
								// right column is filled when the page opens.
								getDepNoData(paramObject.getResult().get(0).getD_Num());
							}
							 // removeAll with the list itself empties it in place, so the list
							 // passed to setContent is the one refilled.
							 typedata.removeAll(typedata);
							 typedata.addAll(paramObject.getResult());
							adapter1.notifyDataSetChanged();
						}else if(getActivity() != null){
							if(Utility.isNotNull(paramString)){
								showToastShort(paramString);
							}else
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				});
	}
	
	/**
	 * Fetches the entries for department number depNo with the stored type and replaces
	 * contentdata with them; on a null reply contentdata is left as it is and a message is shown.
	 */
	private void getDepNoData(String depNo){
		ServerUtil.GetYellowPagesContentList(getActivity(), depNo, type,
				new DataCallback<SchoolYellowPageContentParser>() {

					@Override
					public void processData(int paramInt,
							SchoolYellowPageContentParser paramObject,
							String paramString) {
						// Dismisses unconditionally, closing the dialog opened either by the
						// initial load or by a left-column tap.
						Utility.dismissProgressDialog();
						if(paramObject!= null){
							contentdata.removeAll(contentdata);
							contentdata.addAll(paramObject.getResult());
							adapter2.notifyDataSetChanged();
						}else if(getActivity() != null){
							if(Utility.isNotNull(paramString)){
								showToastShort(paramString);
							}else
					    	showToastShort(getResources().getString(R.string.net_not_connect));	
						}
					}
				});
	}
}
