/*
 * Binds the rows of a TargetListEntity to item_target views, showing title, date range, type,
 * personal type and priority labels, creator, owner, update time, a state button and a round
 * progress bar. needEnterDetail decides what a tap does: either open TargetDetailActivity by
 * target id, or return the chosen target as the hosting activity's result and finish it, turning
 * away targets in state "20" or "21". Rows flagged isShowDel also get a long-press delete that
 * calls ServerUtil.deleteTarget and drops the row on success. getView handles recycling and
 * listeners, and initData does the per-row display.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetListEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.view.RoundProgressBar;

import java.io.Serializable;

public class NewTargetAdapter extends BaseAdapter{
	private BaseFragmentActivity mContext;
	/**
	 * Every count, lookup and removal goes through getRows(), so a deletion shows up only if it
	 * returns the same list each time.
	 */
	private TargetListEntity list;
	private ViewHolder holder;
	/**
	 * True: a tap opens the detail screen. False: picker mode, where a tap returns the target to
	 * the caller.
	 */
	private boolean needEnterDetail;

	

	public NewTargetAdapter(BaseFragmentActivity mContext,
			TargetListEntity list, boolean needEnterDetail) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.needEnterDetail = needEnterDetail;
	}

	@Override
	public int getCount() {
		// getRows() has to be non-null, since the count is read from it without a guard.
		return list.getRows().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getRows().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.item_target, null);
			holder = new ViewHolder();
			holder.tv_target_content_title = (TextView) convertView.findViewById(R.id.tv_target_content_title);
			holder.tv_target_content_time = (TextView) convertView.findViewById(R.id.tv_target_content_time);
			holder.tv_target_leixing = (TextView) convertView.findViewById(R.id.tv_target_leixing);
			holder.tv_target_targetleixing = (TextView) convertView.findViewById(R.id.tv_target_targetleixing);
			holder.tv_target_youxianji = (TextView) convertView.findViewById(R.id.tv_target_youxianji);
			holder.tv_target_chuangjianren = (TextView) convertView.findViewById(R.id.tv_target_chuangjianren);
			holder.tv_target_zerenren = (TextView) convertView.findViewById(R.id.tv_target_zerenren);
			holder.tv_target_updatetime= (TextView) convertView.findViewById(R.id.tv_target_updatetime);
			holder.btn_target = (Button) convertView.findViewById(R.id.btn_target);
			holder.rpb_target = (RoundProgressBar) convertView.findViewById(R.id.rpb_target);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All field binding for this row's entity is delegated to initData.
		initData(holder,list.getRows().get(position));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(needEnterDetail){
					Intent i = new Intent(mContext, TargetDetailActivity.class);
					i.putExtra("targetId",list.getRows().get(position).getId());
					mContext.startActivity(i);
				}else{
					// equals is called on getState(), so a null state throws; "20" and "21" are
					// the only states refused here.
					if(list.getRows().get(position).getState().equals("20")||list.getRows().get(position).getState().equals("21")){
						Toast.makeText(mContext, "该目标已完成，请选择其他目标", Toast.LENGTH_SHORT).show();
					}else{
						Intent i = new Intent();
						i.putExtra("target",(Serializable)list.getRows().get(position));
						// The activity that started this one for a result reads the "target" extra
						// along with RESULT_OK, and finish() then closes the picker.
						mContext.setResult(BaseFragmentActivity.RESULT_OK,i);
						mContext.finish();
					}
				}
			}
		});
		
		// Only rows flagged isShowDel get the delete dialog.
		if(list.getRows().get(position).isShowDel()){
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					TargetDialogUtil.showDialog(mContext,new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
						@Override
						public void onClick(int j, DialogInterface dialog) {
							switch (j) {  
		                    // Same flow as the memo delete: a progress dialog, then a server call
		                    // whose callback always dismisses it and removes the row only on
		                    // success.
		                    case 0: 
		                    	Utility.showProgressDialog(mContext,"请稍后...");
		                		ServerUtil.deleteTarget(mContext,list.getRows().get(position).getId(),new DataCallback<BaseTargetBean>() {		
		                			@Override
		                			public void processData(int statusCode, BaseTargetBean result, String json) {
		                				Utility.dismissProgressDialog();
		                				if(result==null){
		                					TargetUtil.showErrorToast(mContext);
		                				}else{
		                					if(!result.isSuccess()){
		                						Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
		                					}else{
		                						list.getRows().remove(position);
		                						notifyDataSetChanged();
		                					}
		                				}
		                			}
		                		});
		                        break;  
		                    case 1:  
		                    	dialog.dismiss();
		                        break;  
		                    default:  
		                        break;  
		                    } 
						}
					});
					return true;
				}
			});
		}else{
			// Clears any delete listener left on a recycled view that earlier showed a flagged
			// row.
			convertView.setOnLongClickListener(null);
		}
		
		return convertView;
	}
	
	private void initData(ViewHolder holder,TargetEntity target) {
		holder.tv_target_content_title.setText(target.getTitle());
		// Start and end are joined with "~", so "a" and "b" give "a~b"; a null date shows up as
		// the text "null".
		holder.tv_target_content_time.setText(target.getSdate()+"~"+target.getEdate());
		holder.tv_target_leixing.setText(F.targetTypeMap2.get(target.getType()));
		// The text is reset when tType is empty, so a recycled row does not keep the previous
		// row's personal type.
		if(!TextUtils.isEmpty(target.gettType())){
			holder.tv_target_targetleixing.setText(F.myTargetTypeMap2.get(target.gettType()));
		}else{
			holder.tv_target_targetleixing.setText("");
		}
		holder.tv_target_youxianji.setText(F.levelMap2.get(target.getLevel()));
		holder.tv_target_chuangjianren.setText(target.getCreater().getName());
		holder.tv_target_zerenren.setText(target.getOwner().getName());
		holder.tv_target_updatetime.setText(target.getUpdatetime());
		// The priority text color depends on the level and is applied after the label text.
		TargetUtil.setLevelColor(mContext,target.getLevel(),holder.tv_target_youxianji);
		TargetUtil.updateBtn(mContext,holder.btn_target,target.getState(),target.getDelay());
		// With no progress data, the bar is reset to 0 of 0 so a recycled row does not keep old
		// progress.
		if(target.getProcess()==null){
			holder.rpb_target.setProgress(0, 0);
		}else{
			// Missions and sub-targets are counted together: 3 finished missions plus 1 finished
			// target, out of 5 missions and 3 targets, gives 4 of 8.
			holder.rpb_target.setProgress(target.getProcess().getFinishedmission()+target.getProcess().getFinishedTarget(), target.getProcess().getMission()+target.getProcess().getTarget());
		}

	}

	public class ViewHolder{
		TextView tv_target_content_title;
		TextView tv_target_content_time;
		TextView tv_target_leixing;//目标类型
		TextView tv_target_targetleixing;//个人目标类型
		TextView tv_target_youxianji;
		TextView tv_target_chuangjianren;
		TextView tv_target_zerenren;
		TextView tv_target_updatetime;
		Button btn_target;
		RoundProgressBar rpb_target;
	}
}
