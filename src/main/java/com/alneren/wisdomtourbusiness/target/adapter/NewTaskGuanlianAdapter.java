/*
 * Lists a task's attached files in an animated expandable list, grouped by file type. Each group
 * is a FileListEntity whose list holds FileEntity items. Group headers show the type's name and an
 * arrow whose selected state tracks expansion. Tapping a file downloads it through ServerUtil.
 * Long-pressing offers delete, view or cancel, and a successful delete removes the entry from its
 * group list and refreshes the adapter.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.entity.FileEntity;
import com.alneren.wisdomtourbusiness.target.entity.FileListEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;

import java.util.List;

public class NewTaskGuanlianAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept without copying. Groups and children are read from it by position
     * on every call, so any change to it must be followed by notifyDataSetChanged.
     */
    private List<FileListEntity> parentlist;
    private BaseFragmentActivity mContext;

    public NewTaskGuanlianAdapter(BaseFragmentActivity context, List<FileListEntity> parentlist) {
        inflater = LayoutInflater.from(context);
        this.parentlist = parentlist;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return parentlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Items are returned as stored, but the other methods cast them to FileEntity, so every
        // group list must hold FileEntity objects.
        return parentlist.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are recycled through a ParentViewHolder stored as the view's tag.
        ParentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ParentViewHolder();
            convertView = inflater.inflate(R.layout.target_zhibiao_parent, parent, false);
            viewHolder.iv_zhibiao_parent = (ImageView) convertView.findViewById(R.id.iv_zhibiao_parent);
            viewHolder.tv_zhibiao_parent = (TextView) convertView.findViewById(R.id.tv_zhibiao_parent);
            viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled header may come from a group with the opposite
        // expansion state; this way the arrow image reflects the current group.
        viewHolder.iv_zhibiao_parent.setSelected(isExpanded);
        // The header title is the file-type name looked up in F.fileTypeMap2 by the group's type.
        viewHolder.tv_zhibiao_parent.setText(F.fileTypeMap2.get(parentlist.get(groupPosition).getType()));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        SonViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SonViewHolder();
            convertView = inflater.inflate(R.layout.target_guanlian_son, parent, false);
            viewHolder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            viewHolder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.tv_item_person = (TextView) convertView.findViewById(R.id.tv_item_person);
            viewHolder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SonViewHolder) convertView.getTag();
        }
        // Name, owner and update time come from the FileEntity at this group and child position.
        viewHolder.tv_item_title.setText(((FileEntity) parentlist.get(groupPosition).getList().get(childPosition)).getName());
        viewHolder.tv_item_person.setText(((FileEntity) parentlist.get(groupPosition).getList().get(childPosition)).getOwner());
        viewHolder.tv_item_time.setText(((FileEntity) parentlist.get(groupPosition).getList().get(childPosition)).getUpdatetime());

        // Listeners are re-created on each bind so they capture this row's positions. A tap
        // downloads the file by its file id, passing "task" as the third argument.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String fileid = ((FileEntity) parentlist.get(groupPosition).getList().get(childPosition)).getFileId();
                ServerUtil.downloadFile(mContext, fileid, "task");
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The dialog's choice index matches this array: 0 is delete, 1 is view and 2 is
                // cancel.
                String[] items = new String[] { "删除", "查看", "取消" };
                TargetDialogUtil.showDialog(mContext, items, new TargetDialogUtil.ClickCallback() {

                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        switch (which) {
                        case 0:
                            // Deletion sends getId(), whereas the view and tap paths send
                            // getFileId().
                            final FileEntity file2 = (FileEntity) parentlist.get(groupPosition).getList().get(childPosition);
                            String fileId2 = file2.getId();
                            ServerUtil.deleteMissionFile(mContext, fileId2, new DataCallback<BaseTargetBean>() {

                                @Override
                                public void processData(int statusCode, BaseTargetBean paramObject, String paramString) {
                                    // A null result shows a generic error toast, and a result
                                    // marked unsuccessful shows the server's message; in both
                                    // cases the list is left untouched.
                                    if (paramObject == null) {
                                        TargetUtil.showErrorToast(mContext);
                                        return;
                                    }
                                    if (!paramObject.isSuccess()) {
                                        Toast.makeText(mContext, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The item is removed by the entity captured when the delete
                                    // was requested, so earlier removals do not shift it.
                                    parentlist.get(groupPosition).getList().remove(file2);
                                    // Refreshes the list so the removed row disappears and the
                                    // group's child count updates.
                                    NewTaskGuanlianAdapter.this.notifyDataSetChanged();
                                }
                            });
                            break;
                        case 1:
                            String fileid = ((FileEntity) parentlist.get(groupPosition).getList().get(childPosition)).getFileId();
                            // View repeats the tap action, downloading by file id.
                            ServerUtil.downloadFile(mContext, fileid, "task");
                            break;
                        case 2:
                            // Cancel closes the dialog explicitly; the other two choices do not
                            // call dismiss here.
                            dialog.dismiss();
                            break;
                        }
                    }
                });
                // Returning true consumes the long press, so on release the row's click
                // listener does not run.
                return true;
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Each group's list must be non-null; an empty list gives a group with no rows.
        return parentlist.get(groupPosition).getList().size();
    }

    /**
     * Static holders cache the views of a header and of a file row, and are stored as view tags
     * for recycling.
     */
    private static class ParentViewHolder {
        ImageView iv_zhibiao_parent;
        TextView tv_zhibiao_parent;
    }

    private static class SonViewHolder {
        ImageView iv_item_icon;
        TextView tv_item_title;
        TextView tv_item_person;
        TextView tv_item_time;
    }

}
