/*
 * Shows a club's intro text above a two-tab article list that loads a page at a time, and opens a
 * tapped article's link in another activity. Each tab keeps its own item list, page number and
 * page count. type holds the selected tab and decides which set getData reads and fills. The list
 * has two header views, the expandable intro and an inline tab bar. commonlay is a second tab bar
 * that appears once the intro has scrolled away, and clicks on either bar select the same index on
 * both. The scroll listener asks for the next page at the end of the rows. getData's callback puts
 * the tab's list into the adapter and shows the footer only while that list is empty.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonThirdActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser;
import com.alneren.wisdomtourbusiness.domains.SheTuanArticleParserBean;

import java.util.ArrayList;
import java.util.List;

public class SheTuanDetailFragment extends BaseFragment {

	private CommonAdapter mAdapter;
	private ListView actualListView;

	/**
	 * Page counts taken from the latest reply for tab 0 and tab 1; paging stops once the tab's
	 * page number reaches its count.
	 */
	protected int hdtotal;
	protected int zxtotal;

	private int total;
	/**
	 * Selected tab, 0 or 1; tab clicks set it, and getData, its callback and the scroll listener
	 * all read it.
	 */
	private int type;

	/**
	 * Items from every loaded page of each tab; each reply is appended, so pages pile up in the
	 * order they arrive.
	 */
	private List<SheTuanArticleParserBean.SheTuanArticleItemParserBean> Hdlist;
	private List<SheTuanArticleParserBean.SheTuanArticleItemParserBean> Zxlist;

	private String content;
	private String hdid;
	private String zxid;

	/**
	 * The last page asked for on each tab; a scroll to the end asks for the next one.
	 */
	private int hdpageNum = 1;
	private int zxpageNum = 1;

	/**
	 * Adapter index of the last visible data row; onScroll updates it and onScrollStateChanged
	 * compares it with the item count.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Footer row that stays attached only while the current tab has no items.
	 */
	private View footview;

	/**
	 * content fills the intro text; hdid is sent for tab 0 and zxid for tab 1. The arguments keep
	 * them for a fragment that the system re-creates.
	 */
	public SheTuanDetailFragment(String content, String hdid, String zxid) {
		this.content = content;
		this.hdid = hdid;
		this.zxid = zxid;
		Bundle args = new Bundle();
		args.putString("content", content);
		args.putString("hdid", hdid);
		args.putString("zxid", zxid);
		setArguments(args);
	}

	/**
	 * No-argument constructor used when the fragment is re-created; the values then come from the
	 * saved arguments in onCreateView.
	 */
	public SheTuanDetailFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reads from the arguments rather than the fields, so a re-created fragment gets the same
		// values; getArguments must be non-null, as the three-argument constructor ensures.
		content = getArguments().getString("content");
		hdid = getArguments().getString("hdid");
		zxid = getArguments().getString("zxid");
		View rootView = inflater.inflate(R.layout.shetuan_listwith_tab, container, false);

		initSheTuanDetailUI(rootView);

		return rootView;
	}

	/**
	 * 获得文本的一个特定图片
	 */
	private String descString(String text) {
		// Puts an img tag before the text; its source is an integer that the image getter below
		// reads as a drawable resource id.
		return "<img src='2130837706'/>"
				+ text;
	}

	/**
	 * 给动态textview加入一个图片
	 */
	@SuppressWarnings("unused")
	public Html.ImageGetter getImageGetterInstance() {
		// Each drawable is sized to 1.2 times the small text size in height and keeps its aspect
		// ratio. A source that is not an integer makes parseInt throw NumberFormatException.
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				Drawable drawable = null;
				int fontH = (int) (getResources().getDimension(R.dimen.text_size_small) * 1.2);
				int id = Integer.parseInt(source);
				drawable = getResources().getDrawable(id);
				int height = fontH;
				// Width follows the aspect ratio: a 40x20 image with a 30px target height gets
				// width 60. If the product truncates to 0, the intrinsic width is used.
				int width = (int) ((((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight()) * fontH);
				if (width == 0) {
					width = drawable.getIntrinsicWidth();
				}
				drawable.setBounds(0, 0, width, height);
				return drawable;
			}
		};
		return imgGetter;
	}

	private void initSheTuanDetailUI(View rootView) {
		// Both headers are inflated without a parent and then added to the list, with expendview
		// at position 0 and view at position 1.
		final View expendview = View.inflate(getActivity(), R.layout.common_expend_textview, null);
		View view = View.inflate(getActivity(), R.layout.shetuan_detail_fragment, null);
		footview = View.inflate(getActivity(), R.layout.footview, null);
		LinearLayout tab_lay = (LinearLayout) view.findViewById(R.id.tab_lay);

		final TextView content_tv = (TextView) expendview.findViewById(R.id.content_tv);
		final TextView btn_tv = (TextView) expendview.findViewById(R.id.btn_tv);
		// The 0-to-5 range colors exactly the five-character label in orange, leaving the intro
		// text in its normal color.
		String reason = "社团简介：" + content;
		Utility.changeTextColor(content_tv, reason, this.getResources().getColor(R.color.orange), 0, 5);

		// Unselected means collapsed at 2 lines; each click swaps the button text and the line
		// limit (2 or 20), then flips this flag.
		btn_tv.setSelected(false);

		//实现底部加载脚
		footview.setEnabled(false);

		// 简介展开功能
		btn_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!btn_tv.isSelected()) {
					btn_tv.setText("收起部分");
					content_tv.setMaxLines(20);
				} else {
					btn_tv.setText("展开全部");
					content_tv.setMaxLines(2);
				}
				btn_tv.setSelected(!btn_tv.isSelected());
			}
		});

		actualListView = (ListView) rootView.findViewById(R.id.custom_list_view);

		LinearLayout commonlay = (LinearLayout) rootView.findViewById(R.id.lay);

		// Both bars are wired before tab 0 is marked selected, which matches type's default of 0.
		setonClickListener(tab_lay, commonlay);
		tab_lay.getChildAt(0).setSelected(true);

		Hdlist = new ArrayList<SheTuanArticleParserBean.SheTuanArticleItemParserBean>();
		Zxlist = new ArrayList<SheTuanArticleParserBean.SheTuanArticleItemParserBean>();
		mAdapter = new CommonAdapter(getActivity(), 41);

		// The adapter starts on an empty list until getData gives it the selected tab's list.
		List<LostAndFoundParser.LostAndFoundParserItem> list = new ArrayList<>();
		mAdapter.setContent(list);

		// The order and count of headers matter: the item-click handler and visibleLastIndex each
		// subtract exactly two.
		actualListView.addHeaderView(expendview);
		actualListView.addHeaderView(view);
		actualListView.addFooterView(footview);
		actualListView.setAdapter(mAdapter);

		actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = mAdapter.getCount();
				System.out.println("数据集最后一项的索引itemsLastIndex:" + itemsLastIndex);
				// Fetches the tab's next page, while there is one, when the scroll state changes
				// while the last visible item is the last adapter item. For example, with two
				// headers and 10 items, first=4 and visible=8 give 10.
				if (visibleLastIndex == itemsLastIndex) {
					if (type == 0 && hdpageNum < hdtotal) {
						hdpageNum++;
						getData();
					} else if (type == 1 && zxpageNum < zxtotal) {
						zxpageNum++;
						getData();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Once the intro header is off screen, the floating bar copies the inline bar's
				// selection and shows; at the top it hides again.
				if (firstVisibleItem >= 1) {
					for (int i = 0; i < tab_lay.getChildCount(); i++)
						commonlay.getChildAt(i).setSelected(tab_lay.getChildAt(i).isSelected());
					commonlay.setVisibility(View.VISIBLE);
				} else {
					commonlay.setVisibility(View.GONE);
				}

				// 计算视图中最后一个的索引
				visibleLastIndex = firstVisibleItem + visibleItemCount - 2;// 因为ListView列表两个head，所以visibleItemCount要减二
			}
		});

		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// Positions 0 and 1 are the headers, so position 2 opens adapter item 0. With an
				// empty list the footer sits at position 2, and the count check skips it.
				if (position >= 2 && mAdapter.getCount() > 0) {
					startActivity(new Intent(getActivity(), CommonThirdActivity.class).putExtra("KEY_FROM", 42)
							.putExtra("KEY_URL", ((SheTuanArticleParserBean.SheTuanArticleItemParserBean) mAdapter.getItem(position - 2)).getLink()));
				}
			}
		});

		getData();
	}

	/**
	 * Tags each child of both bars with its index and gives both bars the same click logic. The
	 * clicked index becomes type and is selected on both bars, and the others are deselected. A
	 * tab that already has items is shown at once with the footer removed; an empty tab calls
	 * getData for its current page. The bars need equal child counts, since each loop reads the
	 * other bar at the same index.
	 */
	private void setonClickListener(final LinearLayout listtablay, final LinearLayout yincangtablay) {
		for (int i = 0; i < listtablay.getChildCount(); i++) {
			listtablay.getChildAt(i).setTag(i);// 把tab栏布局的索引添加入tag
			listtablay.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = Integer.valueOf(v.getTag().toString());
					for (int i = 0; i < listtablay.getChildCount(); i++) {
						if (index == i) {
							type = i;
							listtablay.getChildAt(i).setSelected(true);
							yincangtablay.getChildAt(i).setSelected(true);
							if (type == 0) {
								if (Hdlist.size() > 0) {
									actualListView.removeFooterView(footview);
									mAdapter.setContent(Hdlist);
								} else {
									getData();
								}
							} else {
								if (Zxlist.size() > 0) {
									actualListView.removeFooterView(footview);
									mAdapter.setContent(Zxlist);
								} else {
									getData();
								}
							}
							mAdapter.notifyDataSetChanged();
						} else {
							listtablay.getChildAt(i).setSelected(false);
							yincangtablay.getChildAt(i).setSelected(false);
						}
					}
				}
			});
		}

		for (int i = 0; i < yincangtablay.getChildCount(); i++) {
			yincangtablay.getChildAt(i).setTag(i);// 把tab栏布局的索引添加入tag
			yincangtablay.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = Integer.valueOf(v.getTag().toString());
					for (int i = 0; i < yincangtablay.getChildCount(); i++) {
						if (index == i) {
							type = i;
							listtablay.getChildAt(i).setSelected(true);
							yincangtablay.getChildAt(i).setSelected(true);
							if (type == 0) {
								if (Hdlist.size() > 0) {
									actualListView.removeFooterView(footview);
									mAdapter.setContent(Hdlist);
								} else {
									getData();
								}
							} else {
								if (Zxlist.size() > 0) {
									actualListView.removeFooterView(footview);
									mAdapter.setContent(Zxlist);
								} else {
									getData();
								}
							}
							mAdapter.notifyDataSetChanged();
						} else {
							listtablay.getChildAt(i).setSelected(false);
							yincangtablay.getChildAt(i).setSelected(false);
						}
					}
				}
			});
		}
	}

	/**
	 * Shows a progress dialog and asks for the selected tab's id and page number. The callback
	 * reads type again when the reply arrives, so the reply is filed under whichever tab is
	 * selected at that moment.
	 */
	private void getData() {
		Utility.showProgressDialog(getActivity(), "加载中...");
		ServerUtil.getSheTuanInfoArticleList(getActivity(), type == 0 ? hdid : zxid, type == 0 ? hdpageNum : zxpageNum, new DataCallback<SheTuanArticleParserBean>() {
			@Override
			public void processData(int paramInt, SheTuanArticleParserBean paramObject, String strMsg) {
				Utility.dismissProgressDialog();
				if (paramObject != null) {
					if (type == 0) {
						// Each successful reply refreshes the tab's page count, even when it
						// carries no data.
						hdtotal = paramObject.getTotalpage();
						if (paramObject.getData() != null)
							Hdlist.addAll(paramObject.getData());
					} else {
						zxtotal = paramObject.getTotalpage();
						if (paramObject.getData() != null)
							Zxlist.addAll(paramObject.getData());
					}
				} else {
					// A failed next page is asked for again on the next scroll.
					if (type == 0 && hdpageNum > 1) {
						hdpageNum--;
					} else if (type == 1 && zxpageNum > 1) {
						zxpageNum--;
					}
					// The reply may come after the user has left the screen.
					if (getActivity() != null) {
						if (Utility.isNotNull(strMsg)) {
							showToastShort(strMsg);
						} else {
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				}

				// The footer is removed first and re-added only for an empty list, so it is never
				// attached twice; a tab with items shows no footer.
				if (mAdapter != null) {
					if (type == 0) {
						mAdapter.setContent(Hdlist);
						if (Hdlist.size() == 0) {
							actualListView.removeFooterView(footview);
							actualListView.addFooterView(footview);
						} else
							actualListView.removeFooterView(footview);
					} else {
						mAdapter.setContent(Zxlist);
						if (Zxlist.size() == 0) {
							actualListView.removeFooterView(footview);
							actualListView.addFooterView(footview);
						} else
							actualListView.removeFooterView(footview);
					}

					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}
