/*
 * Binds each map to one Item_OrderReport row, filling three text fields from the keys text1 to
 * text3 and passing along the adapter's actFrom. Rows are reused when the list hands one back.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_OrderReport;

import java.util.List;
import java.util.Map;

public class OrderReportAdapter extends MAdapter<Map<String, Object>> {

    private List<Map<String, Object>> list;
    String actFrom;

    public OrderReportAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
        super(context, list);
        this.list = list;
        this.actFrom = actFrom;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // A new row is created only for a null convertView, and a reused one is cast straight back
        // to Item_OrderReport.
        if (convertView == null) {
            Item_OrderReport item = new Item_OrderReport(getContext());
            convertView = item;
        }
        Item_OrderReport item = (Item_OrderReport) convertView;
        item.setActFrom(actFrom);
        // All three texts are set on every call, so recycled rows are fully overwritten. A missing
        // key yields null.
        item.setText1((String) app.get("text1"));
        item.setText2((String) app.get("text2"));
        item.setText3((String) app.get("text3"));
        return convertView;
    }

}
