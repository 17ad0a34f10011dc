/*
 * Turns lists of parsed server records into rows for Android list views, picking one of many row
 * layouts by an integer type code given at construction or through setType. Callers hand over data
 * with setContent and click handlers through the one-, two- and three-listener setters. getView
 * casts each element to the bean class the current type expects, inflates or recycles a row, and
 * fills it, caching child views in a ViewHolder kept as the row's tag. Wherever a caller-supplied
 * listener is attached, that view also gets its row position as its tag, so one shared listener
 * can tell rows apart. Types 85 and 89 build a second instance of this adapter with type 88 to
 * show a nested class/course list inside each row, and type 89 also uses the user power level from
 * the three-argument constructor to decide which review buttons are active.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.AduitClassParserBean;
import com.alneren.wisdomtourbusiness.domains.AlternativeParserBean;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParser;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParserBean;
import com.alneren.wisdomtourbusiness.domains.BreakRecordParserBean;
import com.alneren.wisdomtourbusiness.domains.Custom_RecordsBean;
import com.alneren.wisdomtourbusiness.domains.DoorStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.GongziParserBean;
import com.alneren.wisdomtourbusiness.domains.HeadTeacherPowerParser;
import com.alneren.wisdomtourbusiness.domains.HearderTeacherMsgParser;
import com.alneren.wisdomtourbusiness.domains.KQBean;
import com.alneren.wisdomtourbusiness.domains.KaoqinClassesStudentsBean;
import com.alneren.wisdomtourbusiness.domains.LeaveParserBean;
import com.alneren.wisdomtourbusiness.domains.LeaveTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser;
import com.alneren.wisdomtourbusiness.domains.LostThingsParser;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.alneren.wisdomtourbusiness.domains.MyClassKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.MyKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.MySelectedClassParserBean;
import com.alneren.wisdomtourbusiness.domains.MySheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.NewsParserBean;
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;
import com.alneren.wisdomtourbusiness.domains.RuleOfTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.RuleTypesParserBean;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;
import com.alneren.wisdomtourbusiness.domains.SelectedClassParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanArticleParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.ShopingTypeParser;
import com.alneren.wisdomtourbusiness.domains.StudentInfoParserBean;
import com.alneren.wisdomtourbusiness.views.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: CommonAdapter 
* @Description: 通用适配器 
*  
*/
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CommonAdapter extends BaseAdapter{
	/**
	 * Rows come from this list, and getView casts each element to the bean class matching the
	 * current type, so the list contents must match the type or the cast throws
	 * ClassCastException.
	 */
	private List<?> list;
	private String TAG;
	/**
	 * Starts at 10 and is replaced by the list size only while a list is set, so getCount reports
	 * 10 before any setContent call, and the last seen size after the list is set back to null.
	 */
	private int size=10;
	/**
	 * Selects the branch in getView; -1 matches no branch, so getView then hands back the
	 * passed-in view untouched.
	 */
	private int type = -1;//默认为-1
	public final Context context;
	/**
	 * Single shared handler used by the rows of types 84, 71 and 70; the clicked view's tag holds
	 * the row position.
	 */
	private OnClickListener clickListener;
	/**
	 * Position of the highlighted row in the type 18 left-hand column list, compared against each
	 * row's position in getView.
	 */
	private int index;
	
	/**
	 * Only the type 89 branch reads this; the two-argument constructor leaves it at 0.
	 */
	private int userpower;
	/**
	 * These three handlers are shared by every row; which view gets which one depends on the type
	 * branch, and the row position travels in the clicked view's tag.
	 */
	private OnClickListener listener1;
	private OnClickListener listener2;
	private OnClickListener listener3;
	

	/**
	 * Description:一个按钮的回调
	 * @param onclickListener
	 */
	public void setOnclickListener(OnClickListener onclickListener){
		// Read at bind time, so rows already on screen keep the previous listener until they are
		// bound again.
		this.clickListener = onclickListener;
	}
	
	/**
	 * Only records the index for type 18 rows; it does not call notifyDataSetChanged, so the
	 * highlight moves when rows are next bound.
	 */
	public void notifisetchanged(int index){
		this.index = index;
	}
	
	/**
	 * 构造方法
	 * @param context
	 * @param type
	 */
	public CommonAdapter(Context context,int type){
		this.context = context;
		this.type = type;
	}
	
	/**
	 * Needed for type 89, where userpower decides which review stage the user may act on.
	 */
	public CommonAdapter(Context context,int type,int userpower){
		this.context = context;
		this.type = type;
		this.userpower = userpower;
	}
	
	/**
	 * The list is kept by reference and nothing here notifies the view, so callers must trigger a
	 * refresh after changing it.
	 */
	public void setContent(List<?> list){
		this.list = list;
	}
	
	public List<?> getContent(){
		return this.list;
	}
	
	/**
	 * Description: 两个按钮的回调
	 * @param listener1
	 * @param listener2
	 */
	public void setTwoButtonOnClickListener(OnClickListener listener1,OnClickListener listener2){
		// Writes the same fields as the three-button setter, so a later call of either replaces
		// the earlier handlers; listener3 keeps its old value here.
		this.listener1 = listener1;
		this.listener2 = listener2;
	}
	
	
	/**
	 * Description:三个按钮的回调
	 * @param listener1
	 * @param listener2
	 * @param listener3
	 */
	public void setThreeButtonOnClicListener(OnClickListener listener1,OnClickListener listener2, OnClickListener listener3){
		// listener3 is read only by type 85 rows, on the submit view.
		this.listener1 = listener1;
		this.listener2 = listener2;
		this.listener3 = listener3;
		
	}
	
	
	/**
	 * 设置type
	 * @param type
	 */
	public void setType(int type){
		// Changing the type does not re-bind rows already on screen; their views were built from
		// the old type's layout.
		this.type = type;
	}

	
	@Override
	public int getCount() {
		// With a list present the count follows list.size(), so an empty list gives 0 rows.
		if(list!=null){
			size = list.size();
		}
		return size;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null when no list is set; an out-of-range position throws from List.get.
		return list!=null?list.get(arg0):null;
	}

	@Override
	public long getItemId(int arg0) {
		// The position itself serves as the id, so ids are not stable across changes to the list
		// order.
		return arg0;
	}
	/**
	 * Kept as a field rather than a local, so every getView call overwrites it before use and
	 * nothing else should rely on its value between calls.
	 */
	private ViewHolder holder = null;
	
	/**
	 * @Description: 每个Item的布局与绑定资源
	 * @param position
	 * @param converview
	 * @param parent
	 */
	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		
		// Each branch below follows the same recycle pattern: inflate a layout and build a
		// ViewHolder when no view is passed in, else reuse the holder stored in the view's tag,
		// then bind the element at position.
		if(type == 5){//校园
			
			// School news rows: an image, title, author and date.
			if (converview == null) {
				converview = View.inflate(context, R.layout.schoolnews_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.item_actor);
				holder.tv3 = (TextView) converview.findViewById(R.id.item_date);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			NewsParserBean.NewParserItem newParserItem = (NewsParserBean.NewParserItem) list.get(position);
			// Setting the tag on both paths leaves recycled rows pointing at the same holder they
			// already had.
			converview.setTag(holder);
			
			// Clearing the drawable first keeps a recycled row from briefly showing the previous
			// row's picture while the new one loads.
			holder.img.setImageDrawable(null);
			// Rows without an image collapse the ImageView with GONE, so the text takes the full
			// width; rows with one switch it back to VISIBLE, since a recycled view may have been
			// hidden.
			if(Utility.isNotNull(newParserItem.getImage())){
				holder.img.setVisibility(View.VISIBLE);
				Utility.showImage(context, holder.img, newParserItem.getImage(),null,true,true,R.drawable.loadingimg,R.drawable.noimg);
			}else{
				holder.img.setVisibility(View.GONE);
			}
			
			holder.tv1.setText(newParserItem.getTitle());
			holder.tv2.setText("作者："+newParserItem.getAuthor());
			holder.tv3.setText("日期："+newParserItem.getDate());
			
		}else if(type == 62){//头条标题
			
			// Headline title rows share the menu_item2 layout with type 23 but restyle it here.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item2, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				// Colour and background do not depend on the row, so they are applied once when
				// the view is first inflated and survive recycling.
				holder.tv1.setTextColor(context.getResources().getColor(R.color.textGrayColor));
				holder.lay.setBackgroundResource(R.drawable.granden_bg);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			NewsParserBean.NewParserItem newParserItem = (NewsParserBean.NewParserItem) list.get(position);
			holder.tv1.setText(newParserItem.getTitle());
			
			
		}else if(type == 64){//我的报修记录
			
			if (converview == null) {
				converview = View.inflate(context, R.layout.breakrecord_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.question_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.answer_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.date_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			// Repair record rows: problem type with remark, a result line and a creation time.
			BreakRecordParserBean.BreakRecordParserItemBean newParserItem = (BreakRecordParserBean.BreakRecordParserItemBean) list.get(position);
			//报错类型与具体问题
			String question = newParserItem.getTRC_Type()+"："+newParserItem.getTRC_Remark();
			// Colours from index 0 through the type text plus the colon; for a type of 4
			// characters the range is 0 to 5, so "XXXX：" is orange and the remark keeps the
			// default colour.
			Utility.changeTextColor(holder.tv1, question, context.getResources().getColor(R.color.orange), 0, newParserItem.getTRC_Type().length()+1);
			//时间
			long time = Utility.getDefineDateTime(newParserItem.getTRC_CreateTime(), "yyyyMMddHHmmss");
			// The stored creation time is read through the pattern yyyyMMddHHmmss and shown as
			// yyyy-MM-dd HH:mm.
			holder.tv3.setText(Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm"));
			 //状态
			if(Utility.isNull(newParserItem.getTRC_Result())){
				// A row with no result shows a grey placeholder; the colour is set on both paths
				// because a recycled row may still carry the other state's colour.
				holder.tv2.setTextColor(context.getResources().getColor(R.color.textGrayColor));
				holder.tv2.setText("感谢您的报告，故障正在处理中...");
			}else{
				holder.tv2.setTextColor(context.getResources().getColor(R.color.green));
				holder.tv2.setText(newParserItem.getTRC_Result());
			}
			
		}else if(type == 10){//请假记录
			// Teacher view of leave requests, with a hidden detail panel holding times, reason, a
			// review note and pass/fail views.
			if (converview == null) {
				converview = View.inflate(context, R.layout.leave_item_teacher, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.lay2 = (LinearLayout) converview.findViewById(R.id.detail_lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.type_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.time_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.status_tv);
				//请假详情部分
				holder.tv5 = (TextView) converview.findViewById(R.id.start_time);
				holder.tv6 = (TextView) converview.findViewById(R.id.end_time);
				holder.tv7 = (TextView) converview.findViewById(R.id.reason);
				holder.ed1 = (EditText) converview.findViewById(R.id.check_reason);
				// Cast to TextView, the holder's declared type for btn1 and btn2, since this
				// layout's pass/fail views are not relied on to be Buttons.
				holder.btn1 = (TextView) converview.findViewById(R.id.pass);
				holder.btn2 = (TextView) converview.findViewById(R.id.not_pass);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			//背景隔行变色
			if(position%2==0){
				// Even positions get white and odd ones title_bar_bg; both are set because
				// recycled rows keep the old colour.
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
			
			
			// Copied to a final local so each anonymous listener below controls the detail panel
			// of its own row, not whatever the shared holder field points to at click time.
			final LinearLayout detailLay = holder.lay2;
			//点击状态显示详情
			holder.tv4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the status label opens this row's detail panel.
					detailLay.setVisibility(View.VISIBLE);
				}
			});
			
			//点击通过或不通过隐藏详情
			holder.btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Pass and fail only hide the panel here; no result is sent from this adapter.
					detailLay.setVisibility(View.GONE);
					
				}
			});
			
			holder.btn2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					detailLay.setVisibility(View.GONE);
					
				}
			});
			
			
			// Same leave bean as type 43, read field by field into the summary and detail views.
			LeaveParserBean.LeaveParserItemBean newParserItem = (LeaveParserBean.LeaveParserItemBean) list.get(position);
			holder.tv1.setText(newParserItem.getLI_Creater());
			holder.tv2.setText(newParserItem.getLI_TypeName());
			long time = Utility.getDefineDateTime(newParserItem.getLI_CreateTime(), "yyyyMMddHHmmss");
			// Creation time shown as day plus hour:minute, read through the pattern
			// yyyyMMddHHmmss.
			holder.tv3.setText(Utility.getDefineDateTime(time, "dd号HH:mm"));
			holder.tv4.setText(newParserItem.getLI_StateName());
			//详情部分
			String content = "请假开始时间：" + newParserItem.getLI_StartTime();
			// The prefix 请假开始时间： is 7 characters, so colouring from 7 to the end tints only the
			// start time value; the end-time line uses the same 7-character offset.
			Utility.changeTextColor(holder.tv5, content, context.getResources().getColor(R.color.leave_textcolor), 7,content.length());
			
			//结束时间
			String endcontent = "请假结束时间：" + newParserItem.getLI_EndTime();
			Utility.changeTextColor(holder.tv6, endcontent, context.getResources().getColor(R.color.leave_textcolor), 7,endcontent.length());
			
			//请假事由
			String reason = "请假事由：" + newParserItem.getLI_Reason();
			// 请假事由： is 5 characters, so the reason text starting at index 5 gets the leave colour.
			Utility.changeTextColor(holder.tv7, reason, context.getResources().getColor(R.color.leave_textcolor), 5,reason.length());
			
		}else if(type == 43){//请假记录--学生请假
			
			// Student-side leave rows use an ExpandableLayout with handle and content views
			// instead of the click-to-show panel of type 10.
			if (converview == null) {
				converview = View.inflate(context, R.layout.student_leave_layout, null);
				holder = new ViewHolder();
				holder.exlay = (ExpandableLayout) converview.findViewById(R.id.app_detail_safety_info);
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.type_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.time_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.status_tv);
				//请假详情部分
				holder.tv5 = (TextView) converview.findViewById(R.id.start_time);
				holder.tv6 = (TextView) converview.findViewById(R.id.end_time);
				holder.tv7 = (TextView) converview.findViewById(R.id.reason);
				holder.tv8 = (TextView) converview.findViewById(R.id.check_techer_mark);
				
				holder.btn1 = (TextView) converview.findViewById(R.id.pass);
				holder.btn2 = (TextView) converview.findViewById(R.id.not_pass);
				// The collapsed handle and expanded content parts of the expandable row are cached
				// but not bound below.
				holder.mHandleView = (LinearLayout) converview.findViewById(R.id.collapse_value);
				holder.mContentView = (RelativeLayout) converview.findViewById(R.id.expand_value);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			//背景隔行变色
			if(position%2==0){
				// Alternating background is applied to the whole expandable layout.
				holder.exlay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.exlay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
			
			LeaveParserBean.LeaveParserItemBean newParserItem = (LeaveParserBean.LeaveParserItemBean) list.get(position);
			holder.tv1.setText(newParserItem.getLI_Creater());
			holder.tv2.setText(newParserItem.getLI_TypeName());
			long time = Utility.getDefineDateTime(newParserItem.getLI_CreateTime(), "yyyyMMddHHmmss");
			holder.tv3.setText(Utility.getDefineDateTime(time, "dd号HH:mm"));
			holder.tv4.setText(newParserItem.getLI_StateName());
			//详情部分
			String content = "请假开始时间：" + newParserItem.getLI_StartTime();
			Utility.changeTextColor(holder.tv5, content, context.getResources().getColor(R.color.leave_textcolor), 7,content.length());
			
			//结束时间
			String endcontent = "请假结束时间：" + newParserItem.getLI_EndTime();
			Utility.changeTextColor(holder.tv6, endcontent, context.getResources().getColor(R.color.leave_textcolor), 7,endcontent.length());
			
			//请假事由
			String reason = "请假事由：" + newParserItem.getLI_Reason();
			Utility.changeTextColor(holder.tv7, reason, context.getResources().getColor(R.color.leave_textcolor), 5,reason.length());
			
			// Concatenating with an empty string turns the remark into a String before setText.
			holder.tv8.setText(newParserItem.getLI_Remark()+"");
			
		}else if(type == 11){//请假类型
			// Leave type picker rows show just the type name.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			// Background reset to white on every bind so recycled rows all look the same.
			holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
			LeaveTypeParserBean.LeaveTypeParserItemBean itemBean = (LeaveTypeParserBean.LeaveTypeParserItemBean) list.get(position);
			holder.tv1.setText(itemBean.getLIT_Name());
			
		}else if(type == 12){//我的消费记录
			// Consumption records: time, cost type with amount, and balance.
			if (converview == null) {
				converview = View.inflate(context, R.layout.custom_record_item, null);
				holder = new ViewHolder();
				holder.lay  = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.type_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.time_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			//背景隔行变色
			if(position%2==0){
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
			
			Custom_RecordsBean.Custom_RecordsBeanItem recordsBeanItem = (Custom_RecordsBean.Custom_RecordsBeanItem) list.get(position);
			// This source time uses the pattern yyyy-MM-dd HH:mm:ss, unlike the compact
			// yyyyMMddHHmmss used by most other types, and is shown as day plus hour:minute.
			long date = Utility.getDefineDateTime(recordsBeanItem.getOccurTime(),"yyyy-MM-dd HH:mm:ss");
			holder.tv1.setText(Utility.getDefineDateTime(date,"dd号HH:mm"));
			// Cost type and amount joined by a full-width colon, for example a type and 12.50 give
			// "type：12.50".
			holder.tv2.setText(recordsBeanItem.getCostType()+"："+recordsBeanItem.getTransMoney());
			holder.tv3.setText("余额："+recordsBeanItem.getBalance()+"元");
			
		}else if(type == 18){//黄页左侧栏目
			
			// Yellow-page category column; the row matching index is drawn as selected.
			if (converview == null) {
				converview = View.inflate(context, R.layout.yellowpage_left_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.left_item_name);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			// Both selected state and background are set on each path, since a recycled view may
			// carry the other state; after notifisetchanged(2), the row at position 2 is the
			// highlighted one.
			if(index == position){
				holder.tv1.setBackgroundResource(R.drawable.left_colum_item_selected);
				holder.tv1.setSelected(true);
			}else{
				holder.tv1.setSelected(false);
				holder.tv1.setBackgroundResource(R.drawable.left_item_unselected);
			}
			
			// Category name from the yellow-page item.
			SchoolYellowPageParser.SchoolYellowPageItemParser itemParser= (SchoolYellowPageParser.SchoolYellowPageItemParser) list.get(position);
			holder.tv1.setText(itemParser.getD_Name());
			
		}else if(type == 19){//黄页右侧栏目
			
			// Yellow-page entries: name and phone number.
			if (converview == null) {
				converview = View.inflate(context, R.layout.yellow_right_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.item1);
				holder.tv2 = (TextView) converview.findViewById(R.id.item2);
				holder.img = (ImageView) converview.findViewById(R.id.item3);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			SchoolYellowPageContentParser.SchoolYellowPageContentItemParser contentItemParser= (SchoolYellowPageContentParser.SchoolYellowPageContentItemParser) list.get(position);
			holder.tv1.setText(contentItemParser.getSyp_Name());
			holder.tv2.setText(contentItemParser.getSyp_Tel());
			
		}else if(type == 23){//大厅购物分类
			
			// Shopping category rows reuse menu_item2 with a white background and a right arrow.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item2, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview .findViewById(R.id.name_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			ShopingTypeParser.ShopingTypeItemParser itemParser = (ShopingTypeParser.ShopingTypeItemParser) list.get(position);
			holder.tv1.setText(itemParser.getFmt_Name());
			holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
			// Arguments are left, top, right, bottom; only the right drawable is set.
			holder.tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unselected_right_arrow, 0);
		}else if(type == 22){//大厅商品列表
			// Product list rows: image, title, description, current and original price, and date.
			if (converview == null) {
				converview = View.inflate(context, R.layout.business_factory_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView)converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.item_nowprice);
				holder.tv4 = (TextView)converview.findViewById(R.id.item_preprice);
				holder.tv5 = (TextView)converview.findViewById(R.id.item_date);
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			 ProductsListParser.ProductsListItemParser productsListItemParser = (ProductsListParser.ProductsListItemParser) list.get(position);
			 // Each bind starts a fresh image request for the recycled ImageView with the
			 // product's image value.
			 Utility.showImage(context, holder.img, productsListItemParser.getFmi_image(),null,true,true,R.drawable.loadingimg,R.drawable.noimg);
			 holder.tv1.setText(productsListItemParser.getFmi_Title());
			 holder.tv2.setText(productsListItemParser.getFmi_Content());
			 holder.tv3.setText("￥"+productsListItemParser.getFmi_price());
             // Creation time read through yyyyMMddHHmmss and reduced to yyyy-MM-dd.
             long time = Utility.getDefineDateTime(productsListItemParser.getFmi_Createtime(), "yyyyMMddHHmmss");
             String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd");
			 holder.tv4.setText("￥"+productsListItemParser.getFmi_OriginalCost());
			 // OR-ing the strike-through flag into the existing flags keeps other paint flags;
			 // repeating it on a recycled row leaves the flags unchanged.
			 holder.tv4.getPaint().setFlags(holder.tv4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 holder.tv5.setText(str_time);
		}else if(type == 30){//大厅失物招领列表（查看用）
			
			// Read-only found-items list: image, title, content, place, time and a claimed/waiting
			// badge.
			if (converview == null) {
				converview = View.inflate(context, R.layout.lost_find_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView)converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.item_address);
				holder.tv4 = (TextView)converview.findViewById(R.id.item_date);
				holder.tv5 = (TextView)converview.findViewById(R.id.status_tv);
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			LostAndFoundParser.LostAndFoundParserItem productsListItemParser = (LostAndFoundParser.LostAndFoundParserItem) list.get(position);
			 Utility.showImage(context, holder.img, productsListItemParser.getLp_Images(),null,true,true,R.drawable.loadingimg,R.drawable.noimg);
			 holder.tv1.setText(productsListItemParser.getLp_Title());
			 holder.tv2.setText(productsListItemParser.getLp_Content());
			 holder.tv3.setText("发现地址："+productsListItemParser.getLp_FindAddress());
			 // Only a 14-character find time is reformatted to yyyy-MM-dd HH:mm; any other length
			 // is shown as received.
			 if(productsListItemParser.getLp_FindTime().length()==14){
				 long time = Utility.getDefineDateTime(productsListItemParser.getLp_FindTime(), "yyyyMMddHHmmss");
			     String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm");
			     holder.tv4.setText("发现时间："+str_time);
			 }else{
		         holder.tv4.setText("发现时间："+productsListItemParser.getLp_FindTime());
			 }
			 
			 // "1" means claimed (green badge); any other value, including null, gives the orange
			 // waiting badge.
			 if("1".equals(productsListItemParser.getLp_IsClose())){
				 holder.tv5.setText("已领");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.green));
			 }else{
				 holder.tv5.setText("待领");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.orange));
			 }
			
			
		}else if(type == 52){//我的失物招领列表
			
			// The user's own found-items list, with delete and status buttons.
			if (converview == null) {
				converview = View.inflate(context, R.layout.mylost_find_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView)converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.item_address);
				holder.tv4 = (TextView)converview.findViewById(R.id.item_date);
				holder.tv5 = (TextView)converview.findViewById(R.id.status_tv);
				// Here the views are Buttons; they fit the holder's TextView fields because Button
				// extends TextView.
				holder.btn1 = (Button)converview.findViewById(R.id.delBtn);
				holder.btn2 = (Button)converview.findViewById(R.id.downBtn);
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			LostAndFoundParser.LostAndFoundParserItem productsListItemParser = (LostAndFoundParser.LostAndFoundParserItem) list.get(position);
			 Utility.showImage(context, holder.img, productsListItemParser.getLp_Images(),null,true,true,R.drawable.loadingimg,R.drawable.noimg);
			 
			 
			 holder.tv1.setText(productsListItemParser.getLp_Title());
			 holder.tv2.setText(productsListItemParser.getLp_Content());
			 holder.tv3.setText("发现地址："+productsListItemParser.getLp_FindAddress());
			 holder.tv4.setText("发现时间："+productsListItemParser.getLp_FindTime());
			 
			 // Both buttons carry the row position so listener1 and listener2 can find the
			 // element.
			 holder.btn1.setTag(position);
			 holder.btn2.setTag(position);
			 
			 // Only the badge and the second button's label differ between the two states; both
			 // buttons get listener1 and listener2 either way.
			 if("1".equals(productsListItemParser.getLp_IsClose())){
				 holder.tv5.setText("已领");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.green));
				 holder.btn2.setText("已经领取");
				 holder.btn1.setOnClickListener(listener1);
				 holder.btn2.setOnClickListener(listener2); 
			 }else{
				 holder.tv5.setText("待领");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.orange));
				 holder.btn2.setText("改为领取");
				 holder.btn1.setOnClickListener(listener1);
				 holder.btn2.setOnClickListener(listener2); 
			 }
			
			
		}else if(type == 31){
			
			// Read-only lost-items list: title, content, place, time and a found/lost badge.
			if (converview == null) {
				converview = View.inflate(context, R.layout.lost_info_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.item_address);
				holder.tv4 = (TextView) converview.findViewById(R.id.item_date);
				holder.tv5 = (TextView) converview.findViewById(R.id.item_status);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			LostThingsParser.LostThingItem productsListItemParser = (LostThingsParser.LostThingItem) list.get(position);
			 holder.tv1.setText(productsListItemParser.getLt_Title());
			 holder.tv2.setText(productsListItemParser.getLt_Content());
			 holder.tv3.setText("遗失地址："+productsListItemParser.getLt_LostAddress());
			 // "1" shows the found badge in linecolor, anything else the lost badge in green.
			 if("1".equals(productsListItemParser.getLt_IsClose())){
				 holder.tv5.setText("已寻回");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.linecolor));
			 }else{
				 holder.tv5.setText("遗失");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.green));
			 }
			
			 // As in type 30, only a 14-character lost time goes through the yyyyMMddHHmmss
			 // pattern.
			 if(productsListItemParser.getLt_LostTime().length()==14){
				 long time = Utility.getDefineDateTime(productsListItemParser.getLt_LostTime(), "yyyyMMddHHmmss");
			     String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm");
			     holder.tv4.setText("遗失时间："+str_time);
			 }else{
		     holder.tv4.setText("遗失时间："+productsListItemParser.getLt_LostTime());
			 }
			
		}else if(type == 53){
			
			// The user's own lost-items list; same fields as type 31 plus delete and status
			// buttons.
			if (converview == null) {
				converview = View.inflate(context, R.layout.mylost_info_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.item_address);
				holder.tv4 = (TextView) converview.findViewById(R.id.item_date);
				holder.tv5 = (TextView) converview.findViewById(R.id.item_status);
				holder.btn1 = (Button) converview.findViewById(R.id.delBtn);
				holder.btn2 = (Button) converview.findViewById(R.id.downBtn);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			LostThingsParser.LostThingItem productsListItemParser = (LostThingsParser.LostThingItem) list.get(position);
			 holder.tv1.setText(productsListItemParser.getLt_Title());
			 holder.tv2.setText(productsListItemParser.getLt_Content());
			 holder.tv3.setText("遗失地址："+productsListItemParser.getLt_LostAddress());
			 
			 if(productsListItemParser.getLt_LostTime().length()==14){
				 long time = Utility.getDefineDateTime(productsListItemParser.getLt_LostTime(), "yyyyMMddHHmmss");
			     String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm");
			     holder.tv4.setText("遗失时间："+str_time);
			 }else{
		         holder.tv4.setText("遗失时间："+productsListItemParser.getLt_LostTime());
			 }
			 
			 // Positions stored before the listeners are wired, so the handlers see the current
			 // row on recycled views.
			 holder.btn1.setTag(position);
			 holder.btn2.setTag(position);
			 
			 // The second button reads 已经寻回 for closed items and 改为已寻回 otherwise; the listeners
			 // are the same in both cases.
			 if("1".equals(productsListItemParser.getLt_IsClose())){
				 holder.tv5.setText("已寻回");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.linecolor));
				 holder.btn2.setText("已经寻回");
				 holder.btn1.setOnClickListener(listener1); 
				 holder.btn2.setOnClickListener(listener2); 
			 }else{
				 holder.tv5.setText("遗失");
				 holder.tv5.setBackgroundColor(context.getResources().getColor(R.color.green));
				 holder.btn2.setText("改为已寻回");
				 holder.btn1.setOnClickListener(listener1); 
				 holder.btn2.setOnClickListener(listener2); 
			 }
			 
		}else if(type == 33){//考勤记录
			// Attendance grid of students: photo, id with name on two lines, and a status badge.
			if (converview == null) {
				converview = View.inflate(context, R.layout.attendence_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview .findViewById(R.id.headimg);
				holder.tv1 = (TextView) converview.findViewById(R.id.status_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.name_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			KaoqinClassesStudentsBean student = (KaoqinClassesStudentsBean) list.get(position);
			Utility.showImage(context, holder.img, student.getStudentImg(), null,false,true,R.drawable.loadingimg,R.drawable.noimg);
			// The newline puts the student id above the name.
			holder.tv2.setText(student.getStudentEuid() + "\n" + student.getStudentName());
			// A switch on a String throws NullPointerException when the status is null, so every
			// student needs a status value.
			switch (student.getStudent_status()) {
			// Status "0" hides the badge; "1" to "4" show it with their own label and colour.
			case "0":
				//正常
				holder.tv1.setVisibility(View.GONE);
				break;
				
			case "1":
				//请假
				holder.tv1.setVisibility(View.GONE);
				holder.tv1.setVisibility(View.VISIBLE);
				holder.tv1.setText("请假");
				holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.linecolor));
				break;	
				
			case "2":
				//迟到
				holder.tv1.setVisibility(View.VISIBLE);
				holder.tv1.setText("迟到");
				holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.green));
				break;
				
			case "3":
				//早退
				holder.tv1.setVisibility(View.VISIBLE);
				holder.tv1.setText("早退");
				holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.blue));
				break;	
				
			case "4":
				//旷课
				holder.tv1.setVisibility(View.VISIBLE);
				holder.tv1.setText("旷课");
				holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.zi));
				break;
				
				
			// Unknown codes leave the badge as the recycled view had it.
			default:
				break;
			}
		}else if(type == 34){//校园一言
			// Campus one-line news: title, source, author and date.
			if (converview == null) {
			   converview = View.inflate(context, R.layout.oneword_news_item_nostatus, null);
			   holder = new ViewHolder();
			   holder.tv1 = (TextView) converview .findViewById(R.id.item_title);
			   holder.tv2 = (TextView) converview.findViewById(R.id.from_tv);
			   holder.tv3 = (TextView) converview.findViewById(R.id.antor_tv);
			   holder.tv4 = (TextView) converview.findViewById(R.id.date_tv);
			   converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			OneWordNewsParserBean.OneWordNewsItemParserBean item = (OneWordNewsParserBean.OneWordNewsItemParserBean) list.get(position);
			holder.tv1.setText(item.getAwn_Titile());
			holder.tv2.setText(item.getAwn_InfoSource());
			holder.tv3.setText(item.getAwn_Author());
			long time = Utility.getDefineDateTime(item.getAwn_CreateTime(), "yyyyMMddHHmmss");
			// Creation time read through yyyyMMddHHmmss and shown as yyyy-MM-dd.
			holder.tv4.setText(Utility.getDefineDateTime(time,"yyyy-MM-dd"));
		}else if(type == 59){
			
			// Head-teacher notice rows: title and creation time.
			if (converview == null) {
				converview = View.inflate(context, R.layout.head_teacher_power_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv4 = (TextView) converview.findViewById(R.id.date_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			HeadTeacherPowerParser.HeadTeacherPowerItemParser item = (HeadTeacherPowerParser.HeadTeacherPowerItemParser) list.get(position);
			holder.tv1.setText(item.getHm_Title());
			
			// A 14-character time is shown as yyyy-MM-dd HH:mm:ss; any other length is shown raw.
			if(item.getHm_Createtime().length() == 14){
				long time = Utility.getDefineDateTime(item.getHm_Createtime(), "yyyyMMddHHmmss");
				holder.tv4.setText(Utility.getDefineDateTime(time, "yyyy-MM-dd HH:mm:ss"));
			}else{
				holder.tv4.setText(item.getHm_Createtime());
			}
			
		}else if(type == 21){
			
			// Club list rows: cover image, name, description, follower and view counts.
			if (converview == null) {
				converview = View.inflate(context, R.layout.shetuan_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.item_gz);
				holder.tv4 = (TextView) converview.findViewById(R.id.item_see);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			SheTuanParserBean.SheTuanParserItemBean itemBean = (SheTuanParserBean.SheTuanParserItemBean) list.get(position);
			Utility.showImage(context, holder.img, itemBean.getFrame(), null, true, true,R.drawable.loadingimg, R.drawable.noimg);
			holder.tv1.setText(itemBean.getName());
			holder.tv2.setText(itemBean.getSeo_description());
			// Counts get a label prefix, for example 关注： before the follower count.
			holder.tv3.setText("关注："+itemBean.getGz());
			holder.tv4.setText("查看："+itemBean.getHit());
			
		}else if (type == 41) {
			
			// Club article titles in a single line with a left arrow.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			// Only the left compound drawable is set.
			holder.tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unselected_right_arrow, 0, 0, 0);
			SheTuanArticleParserBean.SheTuanArticleItemParserBean itemBean = (SheTuanArticleParserBean.SheTuanArticleItemParserBean) list.get(position);
			holder.tv1.setText(itemBean.getTitle());
			// Single-line, size 16 and grey are applied on every bind, not just at inflate.
			holder.tv1.setSingleLine(true);
			holder.tv1.setTextSize(16);
			holder.tv1.setTextColor(context.getResources().getColor(R.color.textGrayColor));
		}else if(type == 46){//消息盒子
			
			// Message box rows: title, formatted time and a read/unread dot.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item3, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.time_tv);
				holder.img = (ImageView) converview.findViewById(R.id.image);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			MsgBean msg = (MsgBean) list.get(position);
			String time = msg.getMsgTime();
			// Slices a compact time of at least 12 characters, so YYYYMMDDhhmm… becomes
			// "YYYY-MM-DD hh:mm"; a shorter string throws StringIndexOutOfBoundsException.
			String result = time.substring(0,4)+"-"+time.substring(4,6)+"-"+time.substring(6,8)+" "+time.substring(8,10)+":"+time.substring(10,12);
			
			// A non-zero read flag gives the white dot and 0 gives the red one.
			if (msg.getIsread()!=0) {
				holder.img.setImageResource(R.drawable.icon_dot_white);
			}else{
			    holder.img.setImageResource(R.drawable.icon_dot_red);
			}
			holder.tv1.setText(msg.getTitle());
			holder.tv2.setText(result);
		}else if(type == 84){
			
			// Class/course pairs with a select view wired to clickListener.
			if (converview == null) {
				converview = View.inflate(context, R.layout.my_class_course_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.class_tv);
				holder.tv2 = (TextView)converview.findViewById(R.id.course_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.selectBtn_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			ApplyClassParser applyClassParser = (ApplyClassParser) list.get(position);
			holder.tv1.setText(applyClassParser.getApply_class());
			holder.tv2.setText(applyClassParser.getApply_course());
			// The listener is shared, so the position tag is what identifies the pair that was
			// tapped.
			holder.tv3.setOnClickListener(clickListener);
			holder.tv3.setTag(position);
			
		}else if(type == 88){
			
			// Plain class/course pairs; this is the type the nested lists of types 85 and 89 use.
			if (converview == null) {
				converview = View.inflate(context, R.layout.my_class_course_item2, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.class_tv);
				holder.tv2 = (TextView)converview.findViewById(R.id.course_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			ApplyClassParser applyClassParser = (ApplyClassParser) list.get(position);
			holder.tv1.setText(applyClassParser.getApply_class());
			holder.tv2.setText(applyClassParser.getApply_course());
			
		}else if(type == 69){
			
			// Message titles only, in the simple menu_item layout.
			if (converview == null) {
				converview = View.inflate(context, R.layout.menu_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			MsgBean msg = (MsgBean) list.get(position);
			holder.tv1.setText(msg.getTitle());
			
		}else if(type == 55){
			
			// Followed clubs: logo image wired to listener1 through Utility.showImage, and a
			// status label wired to listener2.
			if (converview == null) {
				converview = View.inflate(context, R.layout.gz_shetuan_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.status_tv);
				holder.img = (ImageView) converview.findViewById(R.id.headimg);
				// The status background is fixed, so it is set once at inflate time.
				holder.tv2.setBackgroundColor(context.getResources().getColor(R.color.green));
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			MySheTuanParserBean.MySheTuanParserBeanItem msg = (MySheTuanParserBean.MySheTuanParserBeanItem) list.get(position);
			// Both clickable views carry the row position.
			holder.img.setTag(position);
			holder.tv2.setTag(position);
			Utility.showImage(context, holder.img, msg.getFrame(),listener1, false,true, R.drawable.loadingimg,R.drawable.noimg);
			holder.tv1.setText(msg.getName());
			holder.tv2.setOnClickListener(listener2);
			
		}else if(type==56){
			
			// Messages to the head teacher, with the reply state.
			if (converview == null) {
				converview = View.inflate(context, R.layout.header_teacher_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.createtime_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.content_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.response_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			HearderTeacherMsgParser.HearderTeacherMsgItemParser msg = (HearderTeacherMsgParser.HearderTeacherMsgItemParser) list.get(position);
			holder.tv1.setText("我说："+msg.getHm_Title());
			long createtime = Utility.getDefineDateTime(msg.getHm_Createtime(), "yyyyMMddHHmmss");
			holder.tv2.setText(Utility.getDefineDateTime(createtime, "yyyy-MM-dd"));
			holder.tv3.setText(msg.getHm_Content());
			// "待回复" shows only the state in dark red; any other state is shown with the result
			// after a colon in green.
			if("待回复".equals(msg.getHm_State())){
				holder.tv4.setText(msg.getHm_State());
				holder.tv4.setTextColor(context.getResources().getColor(R.color.dark_red));
			}else{
				holder.tv4.setText(msg.getHm_State()+"："+msg.getHm_Result());
				holder.tv4.setTextColor(context.getResources().getColor(R.color.green));
			}
			
		}else if(type == 51){
			
			// The user's own products: same fields as type 22 plus delete and take-down buttons.
			if (converview == null) {
				converview = View.inflate(context, R.layout.myproduct_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.item_title);
				holder.tv2 = (TextView)converview.findViewById(R.id.introduce_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.item_nowprice);
				holder.tv4 = (TextView)converview.findViewById(R.id.item_preprice);
				holder.tv5 = (TextView)converview.findViewById(R.id.item_date);
				holder.img = (ImageView) converview.findViewById(R.id.item_img);
				holder.btn1 = (Button) converview.findViewById(R.id.delBtn);
				holder.btn2 = (Button) converview.findViewById(R.id.downBtn);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			 ProductsListParser.ProductsListItemParser productsListItemParser = (ProductsListParser.ProductsListItemParser) list.get(position);
			 Utility.showImage(context, holder.img, productsListItemParser.getFmi_image(),null,true,true,R.drawable.loadingimg,R.drawable.noimg);
			 holder.tv1.setText(productsListItemParser.getFmi_Title());
			 holder.tv2.setText(productsListItemParser.getFmi_Content());
			 holder.tv3.setText("￥"+productsListItemParser.getFmi_price());
             long time = Utility.getDefineDateTime(productsListItemParser.getFmi_Createtime(), "yyyyMMddHHmmss");
             String str_time = Utility.getDefineDateTime(time, "yyyy-MM-dd");
			 holder.tv4.setText("￥"+productsListItemParser.getFmi_OriginalCost());
			 holder.tv4.getPaint().setFlags(holder.tv4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 holder.tv5.setText(str_time);
			 // A closed item ("1") shows 已下架 and loses its take-down listener so taps do nothing;
			 // others keep listener2.
			 if("1".equals(productsListItemParser.getFmi_IsClose())){
				 holder.btn2.setText("已下架");
				 holder.btn2.setOnClickListener(null);
			 }else{
				 holder.btn2.setText("下架");
				 holder.btn2.setOnClickListener(listener2);
			 }
			// Delete is wired to listener1 in every state.
			holder.btn1.setTag(position);
			holder.btn2.setTag(position);
			holder.btn1.setOnClickListener(listener1);
			
		}else if(type == 44){
			
			// Teacher attendance records: time, section, class name and a saved/submitted badge.
			if (converview == null) {
				converview = View.inflate(context, R.layout.record_kaoqin_item, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.time_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.section_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.className_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.status_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			 KQBean msg = (KQBean) list.get(position);
			 holder.tv1.setText(msg.getClasstime());
			 holder.tv2.setText(msg.getClasssection());
			 // 班 is appended to the class name.
			 holder.tv3.setText(msg.getClassname()+"班");
			 // Status "0" reads as saved; any other value, including null, reads as submitted.
			 if("0".equals(msg.getClasststatus())){
				 holder.tv4.setText("已保存");
				 holder.tv4.setBackgroundColor(context.getResources().getColor(R.color.linecolor));
			 }else {
				 holder.tv4.setText("已提交");
				 holder.tv4.setBackgroundColor(context.getResources().getColor(R.color.orange));
			}
			 
			 // Alternating row background as in the other list types.
			 if(position%2==0){
					holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
				}else {
					holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
				}
		
		}else if(type == 45){//学生本人
			
			// The student's own attendance records.
			if (converview == null) {
				converview = View.inflate(context, R.layout.myrecord_kaoqin_item, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.time_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.section_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.status_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			if(position%2==0){
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
			MyKaoQinPaserBean.MyKaoQinItemPaserBean msg = (MyKaoQinPaserBean.MyKaoQinItemPaserBean) list.get(position);
			// Every row shows the same name, the logged-in user's, from
			// Utility.getLoginParserBean.
			holder.tv1.setText(Utility.getLoginParserBean(context).getUserName());
			long time = Utility.getDefineDateTime(msg.getRc_ClassTime(), "yyyyMMddHHmmss");
			// Class time read through yyyyMMddHHmmss and cut to month-day.
			holder.tv2.setText(Utility.getDefineDateTime(time, "MM-dd"));
			holder.tv3.setText("（"+msg.getRc_Section()+"）");
			// Codes here start at "0" for leave, one lower than the type 33 status codes; a null
			// code throws NullPointerException and an unknown one keeps the recycled label.
			switch (msg.getRc_Type()) {
			case "0":
				holder.tv4.setText("请假");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.green));
				break;
				
			case "1":
				holder.tv4.setText("迟到");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.green));
				break;	
				
			case "2":
				holder.tv4.setText("早退");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.blue));
				break;
				
				
			case "3":
				holder.tv4.setText("旷课");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.zi));
				break;
				
			default:
				break;
			}
		}else if(type == 86){//查看本班学生
			
			// Class-wide attendance records using the same layout as type 45, but each row names
			// its own student.
			if (converview == null) {
				converview = View.inflate(context, R.layout.myrecord_kaoqin_item, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.time_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.section_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.status_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			if(position%2==0){
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
			MyClassKaoQinPaserBean.MyClassKaoQinItemPaserBean msg = (MyClassKaoQinPaserBean.MyClassKaoQinItemPaserBean) list.get(position);
			holder.tv1.setText(msg.getRc_StudentName());
			// The class time is shown as received, with no date reformatting.
			holder.tv2.setText(msg.getRc_ClassTime());
			holder.tv3.setText("（"+msg.getRc_Section()+"）");
			
			// Same codes as type 45, except leave uses the gray colour.
			switch (msg.getRc_Type()) {
			case "0":
				holder.tv4.setText("请假");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.gray));
				break;
				
			case "1":
				holder.tv4.setText("迟到");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.green));
				break;	
				
			case "2":
				holder.tv4.setText("早退");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.blue));
				break;
				
				
			case "3":
				holder.tv4.setText("旷课");
				holder.tv4.setTextColor(context.getResources().getColor(R.color.zi));
				break;
				
			default:
				break;
			}
		}else if(type == 67){//宿舍查询学生信息
			
			// Dormitory student search results: id, name, department and class.
			if (converview == null) {
				converview = View.inflate(context, R.layout.door_search_item, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.euid_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.name_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.xiName_tv);
				holder.tv4 = (TextView) converview.findViewById(R.id.class_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			DoorStudentParserBean.DoorStudentItemParserBean item = (DoorStudentParserBean.DoorStudentItemParserBean) list.get(position);
			holder.tv1.setText(item.getSi_Euid());
			holder.tv2.setText(item.getRealName());
			holder.tv3.setText(item.getSD_Name());
			holder.tv4.setText(item.getCi_ClassName());
			
		}else if(type == 71){
			
			// Elective course rows with a select view, course details and seat counts.
			if (converview == null) {
				converview = View.inflate(context, R.layout.class_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.selectBtn_tv);
				holder.tv2 = (TextView)converview.findViewById(R.id.className_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.name);
				holder.tv4 = (TextView)converview.findViewById(R.id.location_tv);
				holder.tv5 = (TextView)converview.findViewById(R.id.jiaocai_tv);
				holder.tv6 = (TextView)converview.findViewById(R.id.time_tv);
				holder.tv7 = (TextView)converview.findViewById(R.id.nums_tv);
				holder.tv8 = (TextView)converview.findViewById(R.id.selectnums_tv);
				holder.tv9 = (TextView)converview.findViewById(R.id.leftNums);
				holder.tv10 = (TextView) converview.findViewById(R.id.score_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			// Every row's select view goes to clickListener; the position tag tells which course
			// was chosen.
			holder.tv1.setOnClickListener(clickListener);
			holder.tv1.setTag(position);
			AlternativeParserBean.AlternativeItemParserBean item = (AlternativeParserBean.AlternativeItemParserBean) list.get(position);
			holder.tv2.setText(item.getSm_Name());
			holder.tv3.setText(item.getTI_Name());
			holder.tv4.setText(item.getSm_ClassAddress());
			holder.tv5.setText(item.getSm_IsHave()+"教材");
			holder.tv6.setText(item.getSm_ClassTime());
			// Counts get label and unit text, for example planned 30 is shown as "计划：30人".
			holder.tv7.setText("计划："+item.getSm_planCount()+"人");
			holder.tv8.setText("已选："+item.getSm_YXCount()+"人");
			holder.tv9.setText("剩余："+item.getSm_SYCount()+"人");
			holder.tv10.setText(item.getSm_Credit());
		}else if(type == 70){//已选课程
			
			// Selected courses; the first view shows the review state and may offer deletion.
			if (converview == null) {
				converview = View.inflate(context, R.layout.shenghe_class_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.selectBtn_tv);
				holder.tv2 = (TextView)converview.findViewById(R.id.className_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.name);
				holder.tv4 = (TextView)converview.findViewById(R.id.location_tv);
				holder.tv5 = (TextView)converview.findViewById(R.id.jiaocai_tv);
				holder.tv6 = (TextView)converview.findViewById(R.id.time_tv);
				holder.tv7 = (TextView) converview.findViewById(R.id.score_tv);
				// View.setBackground needs API 16, which the class-level TargetApi annotation
				// covers.
				holder.tv1.setBackground(context.getResources().getDrawable(R.drawable.semi_selector_littlte_blue_round_backgroud));
				holder.tv1.setText("删除");
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			SelectedClassParserBean.SelectedClassItemParserBean item = (SelectedClassParserBean.SelectedClassItemParserBean) list.get(position);
			holder.tv1.setTag(position);
			holder.tv2.setText(item.getSm_Name());
			holder.tv3.setText(item.getTI_Name());
			holder.tv5.setText(item.getSm_IsHave()+"教材");
			holder.tv4.setText(item.getSm_ClassAddress());
			holder.tv6.setText(item.getSm_ClassTime());
			
            // An approved course ("已审核") shows only its state and has no listener; any other state
            // shows state plus 删除 and goes to clickListener.
            if("已审核".equals(item.getTss_State())){
            	holder.tv1.setText(item.getTss_State());
            	holder.tv1.setOnClickListener(null);
            }else{
            	holder.tv1.setText(item.getTss_State()+"\\删除");
            	holder.tv1.setOnClickListener(clickListener);
            }
		}else if(type == 81){

			// The student's chosen courses with qualification, term, teacher, time and credits.
			if (converview == null) {
				converview = View.inflate(context, R.layout.myselect_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView)converview.findViewById(R.id.state_tv);
				holder.tv2 = (TextView)converview.findViewById(R.id.className_tv);
				holder.tv3 = (TextView)converview.findViewById(R.id.terms_tv);
				holder.tv4 = (TextView)converview.findViewById(R.id.time);
				holder.tv5 = (TextView)converview.findViewById(R.id.teacher);
				holder.tv6 = (TextView)converview.findViewById(R.id.score_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			MySelectedClassParserBean.MySelectedClassItemParserBean item = (MySelectedClassParserBean.MySelectedClassItemParserBean) list.get(position);
			holder.tv1.setText(item.getQualification());
			holder.tv2.setText(item.getSm_Name());
			holder.tv3.setText("学期："+item.getTi_Type());
			holder.tv5.setText("老师："+item.getTI_Name());
			holder.tv4.setText("时间："+item.getSm_ClassTime());
			// A null credit is replaced with "0" on the list element itself, so the change
			// persists in the data.
			if(item.getRe_Credit() == null){
				item.setRe_Credit("0");
			}
			String temp = "获得学分\n"+item.getRe_Credit();
			// "获得学分\n" is 5 characters, so with a credit of "2" the text is 6 long and the range 5
			// to 6 colours just the credit.
			Utility.changeTextColor(holder.tv6, temp, context.getResources().getColor(R.color.orange), temp.length()-item.getRe_Credit().length(),temp.length());
		}else if(type == 85){//申请记录
			// Class adjustment applications: applicant, term, review state, details, a nested
			// course list and delete/edit/submit actions.
			if (converview == null) {
				converview = View.inflate(context, R.layout.class_apply_list_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.teacherName_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.class_term);
				holder.tv3 = (TextView) converview.findViewById(R.id.examine_status);
				holder.tv4 = (TextView) converview.findViewById(R.id.applyclass_reason);
				holder.tv5 = (TextView) converview.findViewById(R.id.class_type);
				holder.tv6 = (TextView) converview.findViewById(R.id.apply_time);
				holder.tv7 = (TextView) converview.findViewById(R.id.final_examiner);
				holder.tv8 = (TextView) converview.findViewById(R.id.begin_time);
				holder.tv9 = (TextView ) converview.findViewById(R.id.end_time);
				holder.tv10 = (TextView) converview.findViewById(R.id.remark);
				holder.tv13 = (TextView) converview.findViewById(R.id.delete);
				holder.tv14 = (TextView) converview.findViewById(R.id.edit);
				holder.tv15 = (TextView) converview.findViewById(R.id.submit);
				holder.lv1 = (ListView) converview.findViewById(R.id.classCoures_listview);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			ApplyClassParserBean.ApplyClassItemParser item = (ApplyClassParserBean.ApplyClassItemParser) list.get(position);
			// The field is a comma list of class/course pairs; "A/x,B/y" becomes two entries, A
			// with x and B with y.
			String[] shuzu = item.getClassAndCourse().split(",");
			String[] shuzu2;
			List<ApplyClassParser> list_apply = new ArrayList<ApplyClassParser>();
			for(int i=0;i<shuzu.length;i++){
				shuzu2 = shuzu[i].split("/");
				ApplyClassParser applyClassParser = new ApplyClassParser();
				applyClassParser.setApply_class(shuzu2[0]);
				// Each pair needs a slash, otherwise index 1 throws
				// ArrayIndexOutOfBoundsException.
				applyClassParser.setApply_course(shuzu2[1]);
				list_apply.add(applyClassParser);
			}
			// A fresh type 88 adapter is built on every bind, so the nested list always matches
			// this row's element.
			CommonAdapter mAdapter = new CommonAdapter(context, 88);
			mAdapter.setContent(list_apply);
			holder.lv1.setAdapter(mAdapter);
			//按子项高度之和设置内嵌列表高度
			ListAdapter listAdapter = holder.lv1.getAdapter();   
			// The nested ListView sits inside an outer list row, so its height is set to the sum
			// of its rows' heights to show every pair at once.
			int totalHeight = 0;  
            for (int i = 0; i < listAdapter.getCount(); i++) {  
                View listItem = listAdapter.getView(i, null, holder.lv1);   
                // A measure spec of 0 is UNSPECIFIED mode with size 0, letting each row take its
                // natural height; three rows of 40 px give 120 px, and dividers are not counted.
                listItem.measure(0,0);   
                totalHeight += listItem.getMeasuredHeight();    
            }  
            ViewGroup.LayoutParams params = holder.lv1.getLayoutParams();  
            params.height = totalHeight;  
            holder.lv1.setLayoutParams(params); 
			
			holder.tv1.setText(item.getApplier());
			holder.tv2.setText(item.getTi_Type());
			holder.tv3.setText(item.getCAA_ExamineState());
			// The review code must parse as an integer; even codes get the blue round background
			// and odd ones the selector round. In Java -3 % 2 is -1, so "-3" takes the odd branch.
			int get_IsExamine = Integer.parseInt(item.getCAA_IsExamine());
				if(get_IsExamine%2 ==0){
					holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				}else{
					holder.tv3.setBackgroundResource(R.drawable.semi_selector_round);
				}
		    holder.tv4.setText(item.getAdjustTypeName());
			holder.tv5.setText(item.getCAA_TypeName());
			holder.tv6.setText(item.getCAA_CreateTime());
			holder.tv7.setText(item.getExaminer());
			holder.tv8.setText(item.getCAA_StartTime());
			holder.tv9.setText(item.getCAA_EndTime());
			holder.tv10.setText(item.getCAA_Explain());
			// Only code "-3" enables delete, edit and submit, each wired to its own listener with
			// the position tag.
			if(item.getCAA_IsExamine().equals("-3")){
				holder.tv13.setOnClickListener(listener1);
				holder.tv13.setTag(position);
				holder.tv13.setTextColor(context.getResources().getColor(R.color.black));
				
				holder.tv14.setTextColor(context.getResources().getColor(R.color.black));
				holder.tv14.setOnClickListener(listener2);
				holder.tv14.setTag(position);
				
				holder.tv15.setTextColor(context.getResources().getColor(R.color.black));
				holder.tv15.setOnClickListener(listener3);
				holder.tv15.setTag(position);
			}else{
				// Any other code greys the three actions with the divider colour and removes their
				// listeners, so a recycled row cannot keep the old handlers.
				holder.tv13.setTextColor(context.getResources().getColor(R.color.devider));
				holder.tv14.setTextColor(context.getResources().getColor(R.color.devider));
				holder.tv15.setTextColor(context.getResources().getColor(R.color.devider));
				holder.tv13.setOnClickListener(null);
				holder.tv14.setOnClickListener(null);
				holder.tv15.setOnClickListener(null);
			}
			
		}else if(type == 89){//教务管理
			// Review management of the same applications, with 审核 and 反审核 actions gated by user
			// power and review code.
			if (converview == null) {
				converview = View.inflate(context, R.layout.class_apply_list_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.teacherName_tv);
				holder.tv2 = (TextView) converview.findViewById(R.id.class_term);
				holder.tv3 = (TextView) converview.findViewById(R.id.examine_status);
				holder.tv4 = (TextView) converview.findViewById(R.id.applyclass_reason);
				holder.tv5 = (TextView) converview.findViewById(R.id.class_type);
				holder.tv6 = (TextView) converview.findViewById(R.id.apply_time);
				holder.tv7 = (TextView) converview.findViewById(R.id.final_examiner);
				holder.tv8 = (TextView) converview.findViewById(R.id.begin_time);
				holder.tv9 = (TextView ) converview.findViewById(R.id.end_time);
				holder.tv10 = (TextView) converview.findViewById(R.id.remark);
				holder.tv13 = (TextView) converview.findViewById(R.id.delete);
				holder.tv14 = (TextView) converview.findViewById(R.id.edit);
				holder.lv1 = (ListView) converview.findViewById(R.id.classCoures_listview);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			// The class/course field is split and measured exactly as in type 85, including the
			// slash requirement.
			AduitClassParserBean.AduitClassItemParser item = (AduitClassParserBean.AduitClassItemParser) list.get(position);
			String[] shuzu = item.getClassAndCourse().split(",");
			String[] shuzu2;
			List<ApplyClassParser> list_apply = new ArrayList<ApplyClassParser>();
			for(int i=0;i<shuzu.length;i++){
				shuzu2 = shuzu[i].split("/");
				ApplyClassParser applyClassParser = new ApplyClassParser();
				applyClassParser.setApply_class(shuzu2[0]);
				applyClassParser.setApply_course(shuzu2[1]);
				list_apply.add(applyClassParser);
			}
			CommonAdapter mAdapter = new CommonAdapter(context, 88);
			mAdapter.setContent(list_apply);
			holder.lv1.setAdapter(mAdapter);
			//按子项高度之和设置内嵌列表高度
			ListAdapter listAdapter = holder.lv1.getAdapter();   
			int totalHeight = 0;  
            for (int i = 0; i < listAdapter.getCount(); i++) {  
                View listItem = listAdapter.getView(i, null, holder.lv1);   
                listItem.measure(0,0);   
                // Height is summed from getMeasuredHeightAndState here, where type 85 uses
                // getMeasuredHeight.
                totalHeight += listItem.getMeasuredHeightAndState();    
            }  
            ViewGroup.LayoutParams params = holder.lv1.getLayoutParams();  
            params.height = totalHeight;  
            holder.lv1.setLayoutParams(params); 
			
			holder.tv1.setText(item.getApplier());
			holder.tv2.setText(item.getTi_Type());
			holder.tv3.setText(item.getCAA_ExamineState());

			// Codes -1, 0, 1, 3 and 5 get the blue round background and 2, 4 and 6 the selector
			// round; other codes keep the recycled background.
			switch (item.getCAA_IsExamine()) {
			case "-1":
				holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				break;
				
			case "0":
				holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				break;
				
			case "1":
				holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				break;
				
			case "2":
				holder.tv3.setBackgroundResource(R.drawable.semi_selector_round);
				break;
				
			case "3":
				holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				break;
				
			case "4":
				holder.tv3.setBackgroundResource(R.drawable.semi_selector_round);
				break;
				
			case "5":
				holder.tv3.setBackgroundResource(R.drawable.semi_blueround_backgroud);
				break;
				
			case "6":
				holder.tv3.setBackgroundResource(R.drawable.semi_selector_round);
				break;
				
			default:
				break;
			}
			holder.tv4.setText(item.getAdjustTypeName());
			holder.tv5.setText(item.getCAA_TypeName());
			holder.tv6.setText(item.getCAA_CreateTime());
			holder.tv7.setText(item.getExaminer());
			holder.tv8.setText(item.getCAA_StartTime());
			holder.tv9.setText(item.getCAA_EndTime());
			holder.tv10.setText(item.getCAA_Explain());
			
			// The two action views are relabelled review and reverse review for this type.
			holder.tv13.setText("审核");
			holder.tv14.setText("反审核");
			
			
			//第几次审核
			int userPowerAndStats = 0;
				// Throws NumberFormatException if the code is not an integer.
				int get_IsExamine = Integer.parseInt(item.getCAA_IsExamine());
				
				// Power levels 1, 2 and 3 map to stages 2, 4 and 6; any other level, such as the
				// default 0, leaves the stage at 0.
				if(userpower*2 ==2){
					userPowerAndStats = 2;
				}else if(userpower*2 ==4){
					userPowerAndStats = 4;
				}else if(userpower*2 ==6){
					userPowerAndStats = 6;
				}
			
			//反审核是否出现
			boolean ExamineBack = false;
			// Reverse review is allowed when the code equals the stage or the stage minus 1: stage
			// 4 allows it for codes 3 and 4, and stage 0 for codes -1 and 0.
			if(userPowerAndStats-1 == get_IsExamine||userPowerAndStats == get_IsExamine){
				    ExamineBack = true;
			}
			
				//审核是否出现
				boolean Examine = false;
				// Review is allowed only for the pairs stage 2 with code 0, stage 4 with code 1,
				// and stage 6 with code 3.
				if((userPowerAndStats == 2 && get_IsExamine == 0)||(userPowerAndStats == 4 && get_IsExamine == 1)||(userPowerAndStats == 6 && get_IsExamine == 3)){
					Examine = true;
				}
			 
			 if(ExamineBack&&Examine){
				 //可审核也可反审核
				 holder.tv13.setTextColor(context.getResources().getColor(R.color.black));
				 holder.tv13.setOnClickListener(listener1); 						
				 holder.tv13.setTag(position);
					
				 holder.tv14.setTextColor(context.getResources().getColor(R.color.black));
				 holder.tv14.setOnClickListener(listener2);    					
				 holder.tv13.setTag(position);
				 holder.tv14.setTag(position);
				 
			 }
			
			 // Only 反审核 gets a listener here. 审核 is greyed and its listener is cleared.
			 if(ExamineBack&&!Examine){
				 //只可反审核
				 holder.tv13.setOnClickListener(null);
				 holder.tv14.setTextColor(context.getResources().getColor(R.color.black));
				 holder.tv13.setTextColor(context.getResources().getColor(R.color.devider));
				 holder.tv14.setOnClickListener(listener2);                          
				 holder.tv13.setTag(position);
                 holder.tv14.setTag(position);
			 }

			 // Only review: reverse review is greyed and unwired, review gets listener1.
			 if(!ExamineBack&&Examine){
				 //只可审核
				 holder.tv14.setOnClickListener(null);
				 holder.tv13.setTextColor(context.getResources().getColor(R.color.black));
				 holder.tv14.setTextColor(context.getResources().getColor(R.color.devider));
				 holder.tv13.setOnClickListener(listener1);                          
				 holder.tv13.setTag(position);
                 holder.tv14.setTag(position);
			 }
			
			 // Neither action applies: both are greyed and lose their listeners.
			 if(!ExamineBack&&!Examine){
				//既不能审核也不能反审核
				 holder.tv13.setOnClickListener(null);
				 holder.tv14.setOnClickListener(null);
				 holder.tv13.setTextColor(context.getResources().getColor(R.color.devider));
				 holder.tv14.setTextColor(context.getResources().getColor(R.color.devider));
				 holder.tv13.setTag(position);
                 holder.tv14.setTag(position);
			 }
			 
			 // Runs after the four cases so an expired window overrides whatever they enabled; a
			 // null or empty end time skips the check.
			 if(item.getCAA_EndTime()!=null&&!item.getCAA_EndTime().equals("")){
				//判断当前时间是否超过了结束时间
				int currenttime = Integer.parseInt(Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMdd"));
				// Removing dashes, spaces and colons from "YYYY-MM-DD hh:mm" leaves digits whose
				// first 8 are the yyyyMMdd date; fewer than 8 characters would make substring
				// throw.
				String endtime = item.getCAA_EndTime().replace("-", "").replace(" ", "").replace(":", "");
				int enndTime = Integer.parseInt(endtime.substring(0, 8));
				// Strictly greater, so actions stay available through the end date itself; an
				// 8-digit date fits easily in an int.
				if(currenttime >enndTime){
					//已超过结束时间，置灰并禁用审核、反审核按钮
					holder.tv13.setTextColor(context.getResources().getColor(R.color.devider));
					holder.tv13.setOnClickListener(null);
					holder.tv14.setTextColor(context.getResources().getColor(R.color.devider));
					holder.tv14.setOnClickListener(null);
				}
			}
			
			
		}else if(type == 74){//搜索学生信息
        
			// Student search results: name, id, department and class.
			if (converview == null) {
				converview = View.inflate(context, R.layout.li_search_result_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.name);
				holder.tv2 = (TextView) converview.findViewById(R.id.euid_tv);
				holder.tv3 = (TextView) converview.findViewById(R.id.xiName);
				holder.tv4 = (TextView) converview.findViewById(R.id.className);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			StudentInfoParserBean.StudentInfoItemParserBean item = (StudentInfoParserBean.StudentInfoItemParserBean) list.get(position);
			holder.tv1.setText(item.getSi_XM_CName());
			holder.tv2.setText(item.getSi_Euid());
			holder.tv3.setText(item.getXiBuName());
			holder.tv4.setText(item.getClassName());
		}else if(type == 76){
			// Rule category names.
			if (converview == null) {
				converview = View.inflate(context, R.layout.ruleview_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.rulename_tv);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			RuleTypesParserBean.RuleTypesItemParserBean item = (RuleTypesParserBean.RuleTypesItemParserBean) list.get(position);
			holder.tv1.setText(item.getEST_Name());
		}else if(type == 77){
			
			// Rule text under one category.
			if (converview == null) {
				converview = View.inflate(context, R.layout.rule_result_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.content);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			RuleOfTypeParserBean.RuleOfTypeItemParserBean item = (RuleOfTypeParserBean.RuleOfTypeItemParserBean) list.get(position);
			holder.tv1.setText(item.getES_Content());
		}else if(type == 80){
			// Pay items: name, amount in yuan, and alternating background.
			if (converview == null) {
				converview = View.inflate(context, R.layout.gongzi_result_item, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.lay);
				holder.tv1 = (TextView) converview.findViewById(R.id.name);
				holder.tv2 = (TextView) converview.findViewById(R.id.value);
				converview.setTag(holder);
			}else{
				holder = (ViewHolder) converview.getTag();
			}
			
			GongziParserBean.GongziParserItemBean item = (GongziParserBean.GongziParserItemBean) list.get(position);
			holder.tv1.setText(item.getPaytype());
			holder.tv2.setText(item.getPaycount()+"元");
			//背景隔行变色
			if(position%2==0){
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.white));
			}else {
				holder.lay.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg));
			}
		}
		// The inflated or recycled row; when the type matches no branch this is the view passed
		// in, which may be null.
		return converview;
	}
	
	/**
	 * Superset of child-view slots for every row type; each branch fills only the fields its
	 * layout has, so the others stay null for that row.
	 */
	public class ViewHolder{
		LinearLayout lay;
		LinearLayout lay2;
		ExpandableLayout exlay;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
		TextView tv8;
		TextView tv9;
		TextView tv10;
		TextView tv11;
		TextView tv12;
		TextView tv13;
		TextView tv14;
		TextView tv15;
		EditText ed1;
		/**
		 * Declared as TextView so both Button and plain TextView action views fit.
		 */
		TextView btn1;
		TextView btn2;
		ImageView img,img2;
		
		/**
		 * Nested list for the class/course pairs in types 85 and 89.
		 */
		ListView lv1;
		
		/**
		 * Handle and content views of the type 43 expandable row.
		 */
		LinearLayout mHandleView;
		RelativeLayout mContentView;
	}
	
}
