/*
 * Binds each order map to one Item_MyOrderList row, giving it the adapter's actFrom and then the
 * image, title, price, date, state and order number. Rows are reused when the list hands one back.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_MyOrderList;

import java.util.List;
import java.util.Map;

public class MyOrderListAdapter extends MAdapter<Map<String, Object>> {


    private List<Map<String, Object>> list;
    String actFrom;

    public MyOrderListAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
        super(context, list);
        this.list = list;
        this.actFrom = actFrom;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // A new row is made only for a null convertView. Otherwise the recycled row is cast back,
        // which holds because this adapter builds only this type.
        if (convertView == null) {
            Item_MyOrderList item = new Item_MyOrderList(getContext());
            convertView = item;
        }
        Item_MyOrderList item = (Item_MyOrderList) convertView;
        item.setActFrom(actFrom);
        // Keys are matched exactly, so the mixed spellings order_state and orderNum must match
        // what the list's maps contain. A missing key passes null, and a non-String value throws.
        item.setImg((String) app.get("img"));
        item.setTitle((String) app.get("title"));
        item.setPrice((String) app.get("price"));
        item.setDate((String) app.get("date"));
        item.setOrder_State((String) app.get("order_state"));
        item.setOrderNum((String) app.get("orderNum"));
        return convertView;
    }
}
