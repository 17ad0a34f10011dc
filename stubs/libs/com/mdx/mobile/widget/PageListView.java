/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. PageListView is a list that loads page by page: start(page) asks the
 * PageRun for that page, addData(adapter) appends the page's rows, and when the end of the list
 * comes into view the next page is asked for, until endPage(). reload() starts again from the
 * first page with no rows. An adapter over the same list as one already shown replaces it (a
 * screen that keeps all rows in one list). Without a PageRun it is a plain ListView.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mdx.mobile.adapter.MAdapter;

import java.util.ArrayList;

public class PageListView extends ListView {
	private PageRun pageRun;
	private int firstPage = 1, page = 1;
	private boolean loading, ended;
	private final ArrayList<MAdapter<?>> pages = new ArrayList<MAdapter<?>>();
	private final PagesAdapter rows = new PagesAdapter();

	public interface PageRun {
		void run(int page);
	}

	public PageListView(Context context) {
		super(context);
		init();
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (visible > 0 && first + visible >= total)
					nextPage();
			}
		});
	}

	public void setLoadData(PageRun pageRun) {
		this.pageRun = pageRun;
	}

	public void start(int page) {
		firstPage = page;
		this.page = page;
		ended = false;
		for (MAdapter<?> a : pages)
			a.unregisterDataSetObserver(rows.observer);
		pages.clear();
		rows.notifyDataSetChanged();
		if (pageRun != null) {
			loading = true;
			pageRun.run(page);
		}
	}

	public void reload() {
		start(firstPage);
	}

	public void addData(MAdapter<?> adapter) {
		int i = 0;
		while (i < pages.size() && pages.get(i).getList() != adapter.getList())
			i++;
		if (i < pages.size())
			pages.get(i).unregisterDataSetObserver(rows.observer);
		if (i < pages.size())
			pages.set(i, adapter);
		else
			pages.add(adapter);
		adapter.registerDataSetObserver(rows.observer);
		loading = false;
		ListAdapter shown = getAdapter();
		if (shown instanceof HeaderViewListAdapter)
			shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
		if (shown != rows)
			setAdapter(rows);
		rows.notifyDataSetChanged();
	}

	public void endPage() {
		ended = true;
		loading = false;
	}

	private void nextPage() {
		if (pageRun == null || loading || ended || pages.isEmpty())
			return;
		loading = true;
		page++;
		pageRun.run(page);
	}

	/** The rows of all pages, one after the other. */
	private class PagesAdapter extends BaseAdapter {
		final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		};

		public int getCount() {
			int n = 0;
			for (MAdapter<?> a : pages)
				n += a.getCount();
			return n;
		}

		private int page(int position) {
			int i = 0;
			while (position >= pages.get(i).getCount())
				position -= pages.get(i++).getCount();
			return i;
		}

		private int offset(int page) {
			int n = 0;
			for (int i = 0; i < page; i++)
				n += pages.get(i).getCount();
			return n;
		}

		public Object getItem(int position) {
			int p = page(position);
			return pages.get(p).getItem(position - offset(p));
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int p = page(position);
			return pages.get(p).getView(position - offset(p), convertView, parent);
		}
	}
}
