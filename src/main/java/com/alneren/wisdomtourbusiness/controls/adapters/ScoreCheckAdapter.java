/*
 * Binds each map to one Item_ScoreCheck row, showing the CC_Name value as the name and
 * AF_GeneralResults as the score. Row backgrounds alternate by position, and rows are reused when
 * the list returns one.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_ScoreCheck;

import java.util.List;
import java.util.Map;

public class ScoreCheckAdapter extends MAdapter<Map<String, Object>> {


    private List<Map<String, Object>> list;

    public ScoreCheckAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
        this.list = list;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // New rows are made only for a null convertView, so the cast below always finds an
        // Item_ScoreCheck.
        if (convertView == null) {
            Item_ScoreCheck item = new Item_ScoreCheck(getContext());
            convertView = item;
        }
        Item_ScoreCheck item = (Item_ScoreCheck) convertView;
        item.setName((String) app.get("CC_Name"));
        // A non-String value under either key throws on the cast, and a missing key passes null.
        item.setScore((String) (app.get("AF_GeneralResults")));
        // Both branches set a color, so a recycled row never keeps the stripe of its earlier
        // position. Position 0 gets opaque white 0xFFFFFFFF and position 1 gets light grey
        // 0xFFeeeeee, repeating down the list.
        if (position % 2 == 0)
            item.setLayoutBackground(0xFFFFFFFF);
        else
            item.setLayoutBackground(0xFFeeeeee);
        return convertView;
    }

}
