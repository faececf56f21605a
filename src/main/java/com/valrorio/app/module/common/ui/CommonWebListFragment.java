/*
 * Shows a paged, pull-to-refresh list of help entries of one kind (trading rules or common
 * problems) under a parent id taken from the Intent, titled with the Intent's title. Pulling down
 * requests the first page, and pulling up requests the next page starting at the current item
 * count. The response listener either replaces or appends the adapter data, then turns pull-up off
 * or on depending on whether a full page came back. Tapping an entry with dirType 1 opens another
 * instance of this list one level deeper under that entry's help id, while dirType 2 opens the
 * entry's url in a web page.
 */
package com.valrorio.app.module.common.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.auction.data.response.mobile.MResHelpListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

import java.util.List;

public class CommonWebListFragment extends BaseFragment {

	public static final String INTENT_WEB_TYPE = "INTENT_WEB_TYPE";
	public static final String WEB_LIST_DOCUMENT_PARENT_ID = "parentId";
	public static final String WEB_LIST_TITLE = "webListTitle";
	public static final int WEB_TYPE_RULE = 1;
	public static final int WEB_TYPE_QUESTION = 2;
	
	private int mType;
	/**
	 * Parent directory whose children are listed; it stays 0 when no extra is given and is sent as
	 * a string with every request.
	 */
	private int mParentId = 0;
	private String mTitle;
	
	private CustomPtrListView mPtrListView;
	private WebListAdapter mWebListAdapter;
	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// mType defaults to 0, which matches neither WEB_TYPE_RULE nor WEB_TYPE_QUESTION, so
			// requestWebList then sends nothing.
			mType = intent.getIntExtra(INTENT_WEB_TYPE, 0);
			mParentId = intent.getIntExtra(WEB_LIST_DOCUMENT_PARENT_ID, 0);
			mTitle = intent.getStringExtra(WEB_LIST_TITLE);
		}
		mWebListAdapter = new WebListAdapter();
		// Requests the first page right away; the adapter created just above receives the result
		// when the response arrives.
		refreshList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_web_list_fragment;
	}

	@Override
	protected void setEvent() {
		mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MResHelpListData helpListData = (MResHelpListData) parent.getItemAtPosition(position);
				// Only dirType 1 and 2 react. 1 drills into a new list under this entry's help id
				// with the same mType, 2 opens its url, and any other value is ignored.
				if (helpListData != null) {
					// 1. 存在子级概念
					// 2. 外链
					if (helpListData.getDirType() == 1) {
						// 继续加深 Fragment 界面 : Web-list
						FragmentJumpUtil.toWebList(getUsualFragment(), mType, helpListData.getHelpId(), helpListData.getTitle());
					} else if (helpListData.getDirType() == 2) {
						// 显示详情,外链
						FragmentJumpUtil.toWeb(getUsualFragment(), helpListData.getTitle(), helpListData.getUrl());
					}
				}
			}
		});
		mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreList();
			}
		});
	}

	@Override
	protected TitleView initTitleView() {
		return ViewUtil.getHolderView(getView(), R.id.common_title);
	}
	
	@Override
	protected void initView() {
		getTitleView().setTitleText(mTitle);
		mPtrListView = ViewUtil.getHolderView(getView(), R.id.common_ptr_lv);
		ListViewUtils.setDefaultEmpty(mPtrListView.getRefreshableView());
		mPtrListView.setAdapter(mWebListAdapter);
	}
	
	/**
	 * Page size, sent with every request and compared with the returned count to decide whether
	 * another page may exist.
	 */
	private int sizePerPage = 20;
	private void refreshList() {
		requestWebList(mType, 0, false);
	}
	private void loadMoreList() {
		// The next page starts at the number of items already shown, e.g. after two full pages
		// getCount() is 40, so start is 40.
		requestWebList(mType, mWebListAdapter.getCount() , true);
	}
	/**
	 * Picks the endpoint by type; both take parent id, start offset and page size as strings, and
	 * both get the same kind of listener.
	 */
	private void requestWebList(int type, int start, boolean isLoadMore) {
		if (type == WEB_TYPE_RULE) {
			// * 交易规则
			Request.getCommonTradingRules(String.valueOf(mParentId), String.valueOf(start), String.valueOf(sizePerPage), createWebListListener(isLoadMore));
		} else if (type == WEB_TYPE_QUESTION) {
			// * 常见问题
			Request.getCommonCommonProblem(String.valueOf(mParentId), String.valueOf(start), String.valueOf(sizePerPage), createWebListListener(isLoadMore));
		}
	}
	
	private Post.FullListener createWebListListener() {
		return ListenerAdapter.createArrayListener(MResHelpListData.class, new UsualDataBackListener<List<MResHelpListData>>(getUsualFragment()) {
			@Override
			protected void onComplete(boolean isSuccess, List<MResHelpListData> data) {
				if (isSuccess) {
					mWebListAdapter.setDatas(data);
				}
				mPtrListView.onRefreshComplete();
			}
		});
	}
	/**
	 * isLoadMore is captured per request, so a pull-up result is appended and a pull-down result
	 * replaces the list.
	 */
	private Post.FullListener createWebListListener(final boolean isLoadMore) {
		return ListenerAdapter.createArrayListener(MResHelpListData.class, new UsualDataBackListener<List<MResHelpListData>>(getUsualFragment()) {
			@Override
			protected void onComplete(boolean isSuccess, List<MResHelpListData> data) {
				// The refresh indicator is stopped before the success check, so it also stops when
				// the request fails.
				mPtrListView.onRefreshComplete();
				if (isSuccess) {
					if (isLoadMore) {
						mWebListAdapter.addAll((data));
					} else {
						mWebListAdapter.setDatas(data);
					}
					// A short page marks the end: e.g. 7 items with sizePerPage 20 leaves only
					// pull-down enabled, while a full 20 keeps pull-up on for the next page.
					if (sizePerPage > data.size()) {
						mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
					}
				}
			}
		});
	}
	
	
	/**
	 * Renders each entry as a line showing its title, a dirType icon and a divider that depends on
	 * the row's position.
	 */
	private static class WebListAdapter extends QuickAdapter<MResHelpListData> {
		@Override
		protected int getLayoutRes(int type) {
			return R.layout.common_web_list_item_layout;
		}

		@Override
		protected void fillView(int position, View convertView, ViewGroup parent, MResHelpListData item) {
			LineViewHelper.setTitle(convertView, R.id.common_web_list_line, item.getTitle());
			// The inner line is made non-clickable so the row's tap goes to the list's item click
			// listener set in setEvent.
			ViewUtil.getHolderView(convertView, R.id.common_web_list_line).setClickable(false);
			// Rows before the last get the short divider and the last row gets the long one, e.g.
			// with 5 items only position 4 shows divider_long.
			if (position < getCount()-1) {
				ViewUtil.getHolderView(convertView, R.id.divider_short).setVisibility(View.VISIBLE);
				ViewUtil.getHolderView(convertView, R.id.divider_long).setVisibility(View.GONE);
			} else {
				ViewUtil.getHolderView(convertView, R.id.divider_short).setVisibility(View.GONE);
				ViewUtil.getHolderView(convertView, R.id.divider_long).setVisibility(View.VISIBLE);
			}
			
			LineViewText lnv = ViewUtil.getHolderView(convertView, R.id.common_web_list_line);
			// Icon 0 means no drawable, so entries whose dirType is neither 1 nor 2 show no left
			// icon.
			int icon = 0;
			if (item.getDirType() == 1) {
				icon = R.drawable.public_file;
			} else if (item.getDirType() == 2) {
				icon = R.drawable.public_file_catalog;
			}
			// Only the left drawable is set; the zeros for top, right and bottom leave those sides
			// empty.
			lnv.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		}
	}
}
