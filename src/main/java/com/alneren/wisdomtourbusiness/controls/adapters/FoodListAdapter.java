/*
 * Binds a list of string maps to Item_FoodList rows, and each map fills two entries in a single
 * row. Keys ending in 1 feed the first entry and keys ending in 2 feed the second. Rows are reused
 * when the list hands one back, and every row gets the adapter's actFrom.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_FoodList;

import java.util.List;
import java.util.Map;

public class FoodListAdapter extends MAdapter<Map<String, Object>> {

    private List<Map<String, Object>> list;
    String actFrom;

    public FoodListAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
        super(context, list);
        this.list = list;
        this.actFrom = actFrom;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // A row is created only when none is passed in. The cast below holds because this adapter
        // creates no other view type.
        if (convertView == null) {
            Item_FoodList item = new Item_FoodList(getContext());
            convertView = item;
        }
        Item_FoodList item = (Item_FoodList) convertView;
        // Each value is cast to String, so a non-String value throws ClassCastException and a
        // missing key passes null to the setter.
        item.setTitle1((String) app.get("title1"));
        item.setNewPrice1((String) app.get("newprice1"));
        item.setOldPrice1((String) app.get("oldprice1"));
        item.setImg1((String) app.get("img1"));
        item.setItemid1((String) app.get("itemid1"));
        item.setTitle2((String) app.get("title2"));
        item.setNewPrice2((String) app.get("newprice2"));
        item.setOldPrice2((String) app.get("oldprice2"));
        item.setImg2((String) app.get("img2"));
        item.setItemid2((String) app.get("itemid2"));
        item.setActFrom(actFrom);
        return convertView;
    }
}
