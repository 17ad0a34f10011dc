/*
 * Lists MemoMainEntity items in item_target_memorandum rows showing title, time and content.
 * Tapping a row opens TargetMemorandumDetailActivity with the memo in the "memo" extra. A long
 * press shows a two-choice dialog. Its first choice shows a progress dialog and calls
 * ServerUtil.deleteMemo, and a successful reply removes the entry from the shared list and
 * refreshes the rows.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetMemorandumDetailActivity;
import com.alneren.wisdomtourbusiness.target.entity.MemoMainEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.io.Serializable;
import java.util.List;

public class MemorandumAdapter extends BaseAdapter{
	
	/**
	 * The hosting activity; it is the inflation context, starts the detail screen and owns the
	 * progress and choice dialogs.
	 */
	private BaseFragmentActivity mContext;
	private ViewHolder holder;
	private List<MemoMainEntity> list;

	public MemorandumAdapter(BaseFragmentActivity mContext,
			List<MemoMainEntity> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates only when there is nothing to recycle; otherwise the holder is taken back from
		// the tag.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_target_memorandum, null);
			holder.tv_memorandum_name = (TextView) convertView.findViewById(R.id.tv_memorandum_name);
			holder.tv_memorandum_time = (TextView) convertView.findViewById(R.id.tv_memorandum_time);
			holder.tv_memorandum_content = (TextView) convertView.findViewById(R.id.tv_memorandum_content);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_memorandum_name.setText(list.get(position).getTitle());
		holder.tv_memorandum_time.setText(list.get(position).getTime());
		holder.tv_memorandum_content.setText(list.get(position).getContent());
		
		// Listeners are set on every bind so recycled rows act on their current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, TargetMemorandumDetailActivity.class);
				i.putExtra("memo", (Serializable)list.get(position));
				mContext.startActivity(i);
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Choice index 0 deletes and index 1 dismisses; any other index does nothing.
				TargetDialogUtil.showDialog(mContext,new String[]{"删除","取消"},new TargetDialogUtil.ClickCallback() {
					@Override
					public void onClick(int j, DialogInterface dialog) {
						switch (j) {  
	                    case 0:  
	                    	// The progress dialog is shown before the request, and the callback
	                    	// dismisses it on every path, including a null result.
	                    	Utility.showProgressDialog(mContext,"请稍后...");
	                		ServerUtil.deleteMemo(mContext, list.get(position).getId(), new DataCallback<BaseTargetBean>() {		
	                			@Override
	                			public void processData(int statusCode, BaseTargetBean result, String json) {
	                				Utility.dismissProgressDialog();
	                				// A null result gives a generic error toast, and a failed
	                				// result shows the server message; only a success changes the
	                				// list.
	                				if(result==null){
	                					TargetUtil.showErrorToast(mContext);
	                				}else{
	                					if(!result.isSuccess()){
	                						Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
	                					}else{
	                						// Removes the position captured at bind time, then
	                						// notifyDataSetChanged rebinds the rest, so later rows
	                						// move up by one: deleting position 2 of 5 leaves 4
	                						// rows, and the old position 3 becomes 2.
	                						list.remove(position);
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
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
		return convertView;
	}
	
	public class ViewHolder{
		TextView tv_memorandum_name;
		TextView tv_memorandum_time;
		TextView tv_memorandum_content;
	}
}
