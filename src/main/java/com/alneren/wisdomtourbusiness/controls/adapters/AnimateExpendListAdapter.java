/*
 * Adapter for an animated expandable list whose layout and binding depend on the type code fixed
 * in the constructor. The codes handled are 7, 19, 83 and 78, and any other code returns
 * convertView unbound. setData supplies GroupItem groups, each holding its ChildItem list. For
 * type 78, each child row shows one to three score buttons. These buttons are wired to the
 * listeners given through setPingfenListener.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

public class AnimateExpendListAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private final LayoutInflater inflater;
	private List<GroupItem> items;
	/**
	 * type is final, so every recycled convertView was inflated from this same type's layout, and
	 * its tag holder matches the branch that reads it.
	 */
	private final int type;

	public AnimateExpendListAdapter(Context context, int type) {
		inflater = LayoutInflater.from(context);
		this.type = type;
	}
	/**
	 * The list is kept as given, not copied. It must be set before the list view asks for counts
	 * or views, because every getter dereferences items.
	 */
	public void setData(List<GroupItem> items) {
		this.items = items;
	}

	@Override
	public ChildItem getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the child's position within its group, and groups likewise use their position.
		return childPosition;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		ChildItem item = getChild(groupPosition, childPosition);
		// The holder is built once per inflated view and stored as its tag. Later binds only look
		// up the views again through the tag.
		if(type==7){
			if (convertView == null) {
				holder = new ChildHolder();
				convertView = inflater.inflate(R.layout.child_item, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.group_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			holder.title.setText(item.title);
		}else if(type==19){
			if (convertView == null) {
				holder = new ChildHolder();
				convertView = inflater.inflate(R.layout.yellow_right_item, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.item1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.item2);
				holder.img = (ImageView) convertView.findViewById(R.id.item3);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			holder.title.setText(item.title);
			holder.tv2.setText(item.tel);
		}else if(type==83){
			if (convertView == null) {
				holder = new ChildHolder();
				convertView = inflater.inflate(R.layout.push_message_right_item, parent, false);
				holder.tv2 = (TextView) convertView.findViewById(R.id.item1);
				holder.img = (ImageView) convertView.findViewById(R.id.item3);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			// The selection icon follows the pushMessageItem flag on every bind, so a recycled row
			// never shows a stale state.
			if(item.pushMessageItem.isSelected())
				holder.img.setImageResource(R.drawable.icon_subjectselect_s);
			else{
				holder.img.setImageResource(R.drawable.icon_subjectselect_n);
			}
			holder.tv2.setText(item.title);
		}else if(type==78){
			if (convertView == null) {
				holder = new ChildHolder();
				convertView = inflater.inflate(R.layout.layout_three, parent, false);
				holder.layout = (LinearLayout) convertView;
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			// For type 78, the child title must be "low,high". The tel value is appended to every
			// button tag as "value,tel", so the click listener can read both. All three buttons
			// are hidden first, because a recycled row may have had any of them visible.
			String[] array=item.title.split(",");
			holder.layout.getChildAt(0).setVisibility(View.GONE);
			holder.layout.getChildAt(1).setVisibility(View.GONE);
			holder.layout.getChildAt(2).setVisibility(View.GONE);
			// A high value of "10000" shows only the first button, labelled with low. The other
			// two stay hidden.
			if(array[1].equals("10000")){
				holder.layout.getChildAt(0).setVisibility(View.VISIBLE);
				TextView fenshu1 = (TextView) holder.layout.getChildAt(0);
				fenshu1.setText(array[0]);
				holder.layout.getChildAt(0).setTag(array[0]+","+item.tel);
				holder.layout.getChildAt(0).setOnClickListener(clickListener1);
			}else{
				// The difference between high and low picks the number of buttons. For "3,4" it is
				// 1, which shows buttons 3 and 4. For "3,5" it is 2, which shows buttons 3, 4 and
				// 5, with tags "3,tel", "4,tel" and "5,tel". Non-numeric parts throw
				// NumberFormatException.
				int length=Integer.valueOf(array[1]) - Integer.valueOf(array[0]);
				switch (length) {
				case 1:
					TextView fenshu1 = (TextView) holder.layout.getChildAt(0);
					fenshu1.setText(array[0]);
					holder.layout.getChildAt(0).setTag(array[0]+","+item.tel);
					holder.layout.getChildAt(0).setOnClickListener(clickListener1);
					holder.layout.getChildAt(0).setVisibility(View.VISIBLE);
					
					TextView fenshu2 = (TextView) holder.layout.getChildAt(1);
					fenshu2.setText(Integer.valueOf(array[1])+"");
					holder.layout.getChildAt(1).setTag(array[1]+","+item.tel);
					holder.layout.getChildAt(1).setOnClickListener(clickListener2);
					holder.layout.getChildAt(1).setVisibility(View.VISIBLE);
					
					holder.layout.getChildAt(2).setVisibility(View.GONE);
					break;
				case 2:
					TextView fenshu11 = (TextView) holder.layout.getChildAt(0);
					fenshu11.setText(array[0]);
					holder.layout.getChildAt(0).setTag(array[0]+","+item.tel);
					holder.layout.getChildAt(0).setOnClickListener(clickListener1);
					holder.layout.getChildAt(0).setVisibility(View.VISIBLE);
					
					TextView fenshu22 = (TextView) holder.layout.getChildAt(1);
					fenshu22.setText(Integer.valueOf(array[1]) - 1+"");
					holder.layout.getChildAt(1).setTag(Integer.valueOf(array[1]) - 1+","+item.tel);
					holder.layout.getChildAt(1).setOnClickListener(clickListener2);
					holder.layout.getChildAt(1).setVisibility(View.VISIBLE);
					
					TextView fenshu3 = (TextView) holder.layout.getChildAt(2);
					fenshu3.setText(Integer.valueOf(array[1])+"");
					holder.layout.getChildAt(2).setTag(array[1]+","+item.tel);
					holder.layout.getChildAt(2).setOnClickListener(clickListener3);
					holder.layout.getChildAt(2).setVisibility(View.VISIBLE);
					break;
				// Any other difference leaves all three buttons hidden.
				default:
					break;
				}
			}
		}
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return items.get(groupPosition).items.size();
	}

	@Override
	public GroupItem getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		GroupItem item = getGroup(groupPosition);
		// Types 7, 19 and 83 all inflate the same group layout. The arrow image's selected state
		// follows isExpanded.
		if(type==7){
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = inflater.inflate(R.layout.useguide_group_item, parent,false);
				holder.title = (TextView) convertView.findViewById(R.id.group_item_tv);
				holder.img = (ImageView) convertView.findViewById(R.id.expendimg);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			holder.img.setSelected(isExpanded);
			holder.title.setText(item.title);
		}else if(type==19){
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = inflater.inflate(R.layout.useguide_group_item, parent,false);
				holder.title = (TextView) convertView.findViewById(R.id.group_item_tv);
				holder.img = (ImageView) convertView.findViewById(R.id.expendimg);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			
			holder.title.setText(item.title);
			// Types 19 and 83 clear any compound drawables from the title of a recycled view.
			holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.img.setSelected(isExpanded);
		}else if(type==83){
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = inflater.inflate(R.layout.useguide_group_item, parent,false);
				holder.title = (TextView) convertView.findViewById(R.id.group_item_tv);
				holder.img = (ImageView) convertView.findViewById(R.id.expendimg);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			
			holder.title.setText(item.title);
			holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.img.setSelected(isExpanded);
		}else if(type==78){
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = inflater.inflate(R.layout.rule_group_item, parent,false);
				holder.title = (TextView) convertView.findViewById(R.id.pingjia_tv);
				holder.content =(TextView) convertView.findViewById(R.id.content_tv);
				convertView.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
			}
			// For type 78, the group title is "label,content". The text before the comma goes to
			// the label view and the text after it goes to the content view.
			holder.title.setText(item.title.split(",")[0]);
			holder.content.setText(item.title.split(",")[1]);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	private static class GroupHolder {
		TextView title;
		ImageView img;
		LinearLayout layout;
		TextView content;
	}

	private static class ChildHolder {
		TextView title;
		ImageView img;
		TextView hint;
		LinearLayout layout;
		TextView tv2;

	}
	/**
	 * Listeners for the first, second and third score buttons. Rows bound before
	 * setPingfenListener is called keep the listener that was current when they were bound, until
	 * they are rebound.
	 */
	public View.OnClickListener clickListener1;
	public View.OnClickListener clickListener2;
	public View.OnClickListener clickListener3;
	public void setPingfenListener(View.OnClickListener clickListener1, View.OnClickListener clickListener2, View.OnClickListener clickListener3){
		this.clickListener1=clickListener1;
		this.clickListener2=clickListener2;
		this.clickListener3=clickListener3;
	}
}
