/*
 * Shows the students of one class who have not paid for a selected term, in a paged list under a
 * header that carries the school, the class, the amount due and the amount paid. The term list and
 * the class arrive in the intent, or, when PowerNo is "4", a class list arrives and the terms are
 * fetched with GetTermAll. Either way ToLoadClassInfo then starts the paged GetNoPayByClass
 * requests. Term changes from the dialog, the arrows or the class grid update Ti_Code or
 * ClassName, clear the shown rows and reload the list.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetNoPayByClass;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetTerm;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.adapters.ClassPayConditionAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.Class_SelectAdapter;
import com.alneren.wisdomtourbusiness.dialog.TermSelectDialog;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Head_ClassPayCondition;
import com.alneren.wisdomtourbusiness.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassPayConditionAct extends MActivity {
	private HeadLayout headlayout;
	LinearLayout class_layout;
	public Button right_arrow;
	Head_ClassPayCondition head_classpayconditon;
	public Button left_arrow;
	TextView t_date;
	MyGridView grv;
	private Class_SelectAdapter adp_class;
	PageListView lv;
	/**
	 * Rows of the current page (Si_Euid, Si_XM_CName); rebuilt for each response and cleared
	 * before each reload.
	 */
	private ArrayList<Map<String, Object>> mData;
	private ArrayList<Map<String, Object>> class_mData;
	private ArrayList<Map<String, Object>> term_mData;
	String Ti_Code = "";
	String ClassName = "";
	String SD_Name = "";
	String PowerNo="";
	/**
	 * Index into term_mData of the term shown in t_date; the arrows and the term dialog move it.
	 */
	int position;
	/**
	 * Page number passed by PageListView and sent as PageIndex.
	 */
	private int mPage = 1;
	/**
	 * True until the first page request, which goes through dataLoadByDelay instead of dataLoad.
	 */
	private boolean loaddelay = true;
	ClassPayConditionAdapter adp;
	@SuppressWarnings("unchecked")
	@Override
	protected void create(Bundle savedInstanceState) {
	    setId("ClassPayConditionAct");
		setContentView(R.layout.classpaycondition);
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("班级未缴费人信息");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
      t_date=(TextView)findViewById(R.id.time_tv);
      right_arrow=(Button)findViewById(R.id.right_arrow);
	  left_arrow=(Button)findViewById(R.id.left_arrow);
      head_classpayconditon=new Head_ClassPayCondition(this);

	  grv=(MyGridView)findViewById(R.id.gridview);
 	  lv = (PageListView) findViewById(R.id.listview);
      lv.addHeaderView(head_classpayconditon);
	  left_arrow.setOnClickListener(new onclic());
	  right_arrow.setOnClickListener(new onclic());
	  t_date.setOnClickListener(new onclic());
	  class_layout=(LinearLayout)findViewById(R.id.layout_class);
		if(getIntent()!=null)
		{
			Bundle bundle=getIntent().getExtras();
			PowerNo=bundle.getString("PowerNo");
			// Any PowerNo other than "4" brings a fixed class and a ready term list. "4" brings a
			// list of classes, and the terms must be requested.
			if(!PowerNo.equals("4"))
				{
				   Ti_Code=bundle.getString("Ti_Code");
				   ClassName=bundle.getString("ClassName");
				   term_mData = (ArrayList<Map<String, Object>>) bundle.getSerializable("term_mData");
				   // Finds the term whose Ti_Code matches the passed one; position stays 0 if none
				   // matches.
				   for(int i=0;i<term_mData.size();i++)
				   {
					  if(term_mData.get(i).get("Ti_Code").equals(Ti_Code))
					  {
						 position=i;
						 t_date.setText((String) term_mData.get(i).get("Ti_Type"));
					  } 
				   }
				   // SD_Name is still empty here; it is filled from the first row of the first
				   // response.
				   head_classpayconditon.setText(SD_Name, ClassName);
				   ToLoadClassInfo();
				}else
				{   class_mData = (ArrayList<Map<String, Object>>) bundle.getSerializable("class_mData");
				   // The first class becomes the selected one; the class grid is shown only when
				   // there is a choice of more than one.
				   if(class_mData.size()!=0){
					   ClassName=(String) class_mData.get(0).get("Ci_ClassName");
						SD_Name=(String) class_mData.get(0).get("SD_Name");
					   head_classpayconditon.setText(SD_Name, ClassName);
				     if(class_mData.size()>1)
				     {
					   class_layout.setVisibility(View.VISIBLE);
					   adp_class=new Class_SelectAdapter(this,class_mData,"ClassPayConditionAct");
					   grv.setAdapter(adp_class);
				     }
				     // Requests the terms; the list starts only once disposeMessage has handled
				     // GetTermAll.
				     dataLoad(new int[] { 1 });
				   }
				}
		}
	}
	
    /**
     * Binds the paging callback and requests page 1, so Ti_Code and ClassName must already be set.
     */
    private void ToLoadClassInfo()
    {
	  lv.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				mPage = page;
				if (loaddelay) {
					dataLoadByDelay(null);
					loaddelay = false;
				} else
					dataLoad();
			}
		});
		lv.start(1);
    }
	
	@Override
	public void disposeMsg(int type, Object obj) {
		 // Type 1 comes from the term dialog with the chosen index as a String, for example "2"
		 // selects term_mData.get(2).
		 if(type==1)
		   {
			  position=Integer.parseInt((String)obj);
			  t_date.setText((String)term_mData.get(position).get("Ti_Type"));
			  Ti_Code=(String) term_mData.get(position).get("Ti_Code");  
			  if(mData!=null && mData.size()>0)
			  {
				 mData.clear();  
			  }
			  lv.reload();
		   }else if(type==2)
		   {
			  // Type 2 carries {class name, SD_Name}; the header takes them in reverse order.
			  String str[]=(String[]) obj;
			  ClassName=str[0];
			  head_classpayconditon.setText(str[1], str[0]);
			  // Marks only the chosen class with ischecked "1" and resets any previously checked
			  // one to "0", so the grid shows one selection.
			  for(int i=0;i<class_mData.size();i++)
			  {
				 if(class_mData.get(i).get("Ci_ClassName").equals(ClassName))
				 {
				  class_mData.get(i).remove("ischecked");
			      class_mData.get(i).put("ischecked", "1");
				 }else
				 { 
				   if(class_mData.get(i).get("ischecked").equals("1"))
				   {
					  class_mData.get(i).remove("ischecked");
					  class_mData.get(i).put("ischecked", "0");
				   }
				 }
			  }
			  adp_class.notifyDataSetChanged();
			  if(mData!=null && mData.size()>0)
			  {
				 mData.clear();  
			  }
			  lv.reload();
		   }
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		    // Handles one page of unpaid students: the totals go to the header and the rows are
		    // appended to the list.
		    if (son.build != null && son.mgetmethod.equals("GetNoPayByClass")) {
			    Data_GetNoPayByClass	data = (Data_GetNoPayByClass) son.build;
			    head_classpayconditon.setMustPay(data.AllAmount);
			    head_classpayconditon.setPaid(data.AllPayAmount);
				mData = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < data.list.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("Si_Euid", data.list.get(i).Si_Euid);
		            map.put("Si_XM_CName", data.list.get(i).Si_XM_CName);
		            // Fills the school name once, from the first row, when no class list supplied
		            // it.
		            if(SD_Name.equals(""))
		            {
		               SD_Name=data.list.get(i).SD_Name;
			           head_classpayconditon.setText(SD_Name, ClassName);
		            }
					mData.add(map);
				}
				adp = new ClassPayConditionAdapter(ClassPayConditionAct.this,mData);
				lv.addData(adp);
				// A page shorter than F.Per_Page means there are no more rows, so further paging
				// stops.
				if (data.list.size() < F.Per_Page)
					lv.endPage();
			return;
		}else if (son.build != null && son.mgetmethod.equals("GetTermAll")) {
			 Data_GetTerm data = (Data_GetTerm) son.build;
			 term_mData = new ArrayList<Map<String, Object>>();
             for(int i=0;i<data.list.size();i++)
    		   {
    			  Map<String, Object> map = new HashMap<String, Object>();
    			  map.put("Ti_Type", data.list.get(i).Ti_Type);
    			  map.put("Ti_Code", data.list.get(i).Ti_Code);
    			  map.put("Ti_IsCurrent", data.list.get(i).Ti_IsCurrent);
    			  if(data.list.get(i).Ti_IsCurrent.equals("1"))
    			  {
    				 t_date.setText(data.list.get(i).Ti_Type);
    				 position=i;
    				 Ti_Code=data.list.get(i).Ti_Code;
    			  }
    			  term_mData.add(map);
    		   }
             ToLoadClassInfo();
		}
	}

	@Override
	public void dataLoad(int... types) {
		// A null types argument requests a page of unpaid students for the current term, class and
		// page; types {1} requests all terms.
		if (types == null) {
	    	loadData(new Updateone2jsonc("GetNoPayByClass",
					new String[][] {{"TermID",Ti_Code},{"ClassName",ClassName},{"PageSize",String.valueOf(F.Per_Page)},{"PageIndex",String.valueOf(mPage)}}));
		} else {
		  if (types[0] == 1) {
				loadData(new Updateone2jsonc("GetTermAll", new String[][] {}));
			}
		} 
	}
	
	public class onclic implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.time_tv:
				if(term_mData!=null && term_mData.size()!=0)
				{
				    // The dialog reports the chosen term back through disposeMsg with type 1.
				    TermSelectDialog dia=new TermSelectDialog(ClassPayConditionAct.this, "ClassPayConditionAct", term_mData, 1);
				    dia.show();
				}
				break;
			 // The right arrow moves toward index 0 of the term list and the left arrow toward its
			 // end; both stop at the bounds. For example, at position 0 the right arrow does
			 // nothing.
			 case R.id.right_arrow: 
					if(term_mData!=null && term_mData.size()!=0)
					{
					  if(position!=0)
					  {
						  position--;
						  t_date.setText((String) term_mData.get(position).get("Ti_Type"));
						  Ti_Code=(String) term_mData.get(position).get("Ti_Code");
						  // Empties the old rows before reload so the list does not keep rows of
						  // the previous term.
						  if(mData!=null && mData.size()>0)
						  {
							 mData.clear();  
						  }
						  lv.reload();
					  } 
					} 
					break;
			 case R.id.left_arrow:
				 if(term_mData!=null && term_mData.size()!=0)
				 {
					  if(position != term_mData.size()-1)
					  {
						  position++;
						  t_date.setText((String) term_mData.get(position).get("Ti_Type"));
						  Ti_Code=(String) term_mData.get(position).get("Ti_Code");
						  if(mData!=null && mData.size()>0)
						  {
							 mData.clear();  
						  }
						  lv.reload();
					  } 
				 }
					break;
			default:
				break;
			}
		}

	}
	
}
