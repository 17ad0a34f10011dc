/*
 * Puts full-width header rows in front of a GridView's items by wrapping the caller's adapter in
 * HeaderAdapter whenever headers exist. Each header fills one row of columns() cells. The row's
 * first cell is a FullWidthLayout holding the header, and its other cells are invisible RowFillers
 * of the same height. The wrapper shifts every position by headerCellCount() before passing it to
 * the inner adapter. The click listener wrapper applies the same shift in reverse. addHeaderView
 * re-runs setAdapter so the cell count matches the header list.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that can show header views above its items, each across the full width of the grid.
 * A header takes one whole row of cells; item clicks report the position in the grid's own
 * adapter, and clicks on a header are not reported.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Header i occupies cells i*columns() through i*columns()+columns()-1.
     */
    private final ArrayList<View> headers = new ArrayList<View>();
    /**
     * Kept unwrapped so that adding a header can wrap it again.
     */
    private ListAdapter realAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        headers.add(v);
        if (realAdapter != null) {
            // A header added before any adapter is picked up when setAdapter is first called.
            setAdapter(realAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter previous = getAdapter();
        // Unregistering stops the replaced wrapper from forwarding changes from its inner adapter.
        if (previous instanceof HeaderAdapter) {
            ((HeaderAdapter) previous).release();
        }
        realAdapter = adapter;
        // With no headers, or a null adapter, nothing is wrapped and headerCellCount() stays 0.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 columns and one header, positions 0 to 2 are the header and are dropped.
                // Position 5 is reported as item 2.
                int itemPosition = position - headerCellCount();
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    private int columns() {
        // A floor of 1 gives each header at least one cell and keeps the modulo below from
        // dividing by zero.
        return Math.max(1, getNumColumns());
    }

    private int headerCellCount() {
        return getAdapter() instanceof HeaderAdapter ? headers.size() * columns() : 0;
    }

    /**
     * Holds a header; it measures as wide as the grid, so the first cell of the header's row
     * spans the whole row.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's inner width, so the header is not squeezed to one column. Before the grid
            // is measured this is not positive, and the given spec is used instead.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Fills the rest of a header's row, as tall as that header, so the next row starts below it.
     */
    private class RowFiller extends View {
        View header;

        RowFiller(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes its height from the header's measured height, and is 0 when no header is set.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header == null ? 0 : header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Forwards change and invalidation events from the inner adapter to the grid.
         */
        private final android.database.DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            observer = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        private void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCellCount() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCellCount();
            return position < cells ? null : adapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCellCount();
            return position < cells ? -1 : adapter.getItemId(position - cells);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCellCount();
            // Header cells are disabled, so the grid does not treat them as clickable or
            // selectable.
            return position >= cells && adapter.isEnabled(position - cells);
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types, one for header holders and one for fillers. They are numbered after
            // the inner adapter's types so recycled views never mix.
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCellCount();
            if (position < cells) {
                // With one inner type and 3 columns, position 0 gets type 1 as a holder, and
                // positions 1 and 2 get type 2 as fillers.
                return adapter.getViewTypeCount() + (position % columns() == 0 ? 0 : 1);
            }
            return adapter.getItemViewType(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCellCount();
            if (position >= cells) {
                return adapter.getView(position - cells, convertView, parent);
            }
            // At position 4 with 3 columns this is header 1, and 4 % 3 = 1 selects a filler.
            View header = headers.get(position / columns());
            if (position % columns() != 0) {
                RowFiller filler = convertView instanceof RowFiller ? (RowFiller) convertView : new RowFiller(getContext());
                filler.header = header;
                return filler;
            }
            FullWidthLayout holder = convertView instanceof FullWidthLayout ? (FullWidthLayout) convertView
                    : new FullWidthLayout(getContext());
            // A view can have only one parent. The header is detached from any earlier holder, and
            // a recycled holder is cleared of the header it last showed.
            if (header.getParent() != holder) {
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                holder.removeAllViews();
                holder.addView(header);
            }
            return holder;
        }
    }
}
