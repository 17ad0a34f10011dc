/*
 * Binds each order-detail map to one Item_OrderInfo row: actFrom first, then image, title, price,
 * euid, name, date, phone, order number and state. Rows are reused when the list returns one.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_OrderInfo;

import java.util.List;
import java.util.Map;

public class OrderInfoAdapter extends MAdapter<Map<String, Object>> {

    private List<Map<String, Object>> list;
    String actFrom;

    public OrderInfoAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
        super(context, list);
        this.list = list;
        this.actFrom = actFrom;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // Rows are built only when none is passed in, so the cast below always meets an
        // Item_OrderInfo.
        if (convertView == null) {
            Item_OrderInfo item = new Item_OrderInfo(getContext());
            convertView = item;
        }
        Item_OrderInfo item = (Item_OrderInfo) convertView;
        item.setActFrom(actFrom);
        // Every field is set on each call, so a reused row cannot show another order's values.
        // Absent keys give null, and non-String values throw on the cast.
        item.setImg((String) app.get("img"));
        item.setTitle((String) app.get("title"));
        item.setPrice((String) app.get("price"));
        item.setEuid((String) app.get("euid"));
        item.setName((String) app.get("name"));
        item.setDate((String) app.get("date"));
        item.setPhone((String) app.get("phone"));
        item.setOrderNum((String) app.get("orderNum"));
        item.setOrder_State((String) app.get("order_state"));
        return convertView;
    }

}
