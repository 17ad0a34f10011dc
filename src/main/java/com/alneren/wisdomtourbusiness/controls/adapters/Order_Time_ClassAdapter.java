/*
 * Binds each per-class map to one Item_Order_Time_Class row: the class name, the student count and
 * total, and the count and price for breakfast, lunch and dinner. Each row also gets the adapter's
 * actFrom, and rows are reused when the list returns one.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.alneren.wisdomtourbusiness.views.Item_Order_Time_Class;

import java.util.List;
import java.util.Map;

public class Order_Time_ClassAdapter extends MAdapter<Map<String, Object>> {


    private List<Map<String, Object>> list;
    private String actFrom;

    public Order_Time_ClassAdapter(Context context, List<Map<String, Object>> list, String actFrom) {
        super(context, list);
        this.list = list;
        this.actFrom = actFrom;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> app = get(position);
        // A row is built only when none is handed in, so the cast below always meets this
        // adapter's own row type.
        if (convertView == null) {
            Item_Order_Time_Class item = new Item_Order_Time_Class(getContext());
            convertView = item;
        }
        Item_Order_Time_Class item = (Item_Order_Time_Class) convertView;
        item.setActFrom(actFrom);
        item.setClassName((String) app.get("ClassName"));
        // The setter names and map keys differ here: setClassCount reads StudentCount and
        // setClassPrice reads StudentTotalPrice. Renaming either side must keep this pairing.
        item.setClassCount((String) app.get("StudentCount"));
        item.setClassPrice((String) app.get("StudentTotalPrice"));
        // Each value is cast to String, so a numeric value stored in the map throws
        // ClassCastException, and a missing key passes null.
        item.setBreakFastCount((String) app.get("BreakFastCount"));
        item.setBreakFastPrice((String) app.get("BreakFastPrice"));
        item.setLunchCount((String) app.get("LunchCount"));
        item.setLunchPrice((String) app.get("LunchPrice"));
        item.setDinnerCount((String) app.get("DinnerCount"));
        item.setDinnerPrice((String) app.get("DinnerPrice"));
        return convertView;
    }

}
