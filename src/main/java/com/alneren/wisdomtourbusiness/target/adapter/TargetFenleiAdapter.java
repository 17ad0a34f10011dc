/*
 * Shows DictionaryEntity entries as rows with a checkbox and a name, where a tap on the row
 * toggles that entry. Each entry's own checked flag drives the checkbox, and the public
 * choosedSort list mirrors the entries turned on or off through this adapter.
 */
package com.alneren.wisdomtourbusiness.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类
 */
public class TargetFenleiAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public, and the list passed in rather than a copy. The checked flags written here are
     * visible to whoever holds the list.
     */
    public List<DictionaryEntity> mTargetSort;
    private final LayoutInflater inflater;
    /**
     * Starts empty even when some entries arrive already checked, so it holds only entries toggled
     * through taps. Removal uses remove(Object), which relies on DictionaryEntity equality.
     */
    public List<DictionaryEntity> choosedSort;

    public TargetFenleiAdapter(Context context, List<DictionaryEntity> myTargetSort) {
        this.mContext = context;
        this.mTargetSort = myTargetSort;
        this.inflater = LayoutInflater.from(context);
        choosedSort = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mTargetSort.size();
    }

    @Override
    public Object getItem(int i) {
        return mTargetSort.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        viewHolder viewHolder;
        // A new row and holder are made only when there is no recycled view. Otherwise the holder
        // comes from the tag.
        if (view == null) {
            viewHolder = new viewHolder();
            view = inflater.inflate(R.layout.target_zhibiao_son, viewGroup, false);
            viewHolder.cb_zhibiaoson = (CheckBox) view.findViewById(R.id.cb_zhibiaoson);
            viewHolder.tv_zhibiao_son = (TextView) view.findViewById(R.id.tv_zhibiao_son);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TargetFenleiAdapter.viewHolder) view.getTag();
        }

        viewHolder.cb_zhibiaoson.setChecked(mTargetSort.get(position).isChecked());
        // The checkbox is made non-clickable and disabled so it never takes the tap itself. The
        // row listener owns toggling, and the box only shows the entity's flag.
        viewHolder.cb_zhibiaoson.setClickable(false);
        viewHolder.cb_zhibiaoson.setEnabled(false);
        viewHolder.tv_zhibiao_son.setText(mTargetSort.get(position).getName());
        // A new listener is set on each bind, so a recycled row always acts on its current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unchecked entry sets its flag and appends it to choosedSort. Tapping
                // it again clears the flag and removes it.
                if (mTargetSort.get(position).isChecked()) {
                    mTargetSort.get(position).setChecked(false);
                    choosedSort.remove(mTargetSort.get(position));
                } else {
                    mTargetSort.get(position).setChecked(true);
                    choosedSort.add(mTargetSort.get(position));
                }
                // Redraws the rows so the checkbox picks up the new flag through getView.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    private static class viewHolder {
        CheckBox cb_zhibiaoson;
        TextView tv_zhibiao_son;
    }
}
