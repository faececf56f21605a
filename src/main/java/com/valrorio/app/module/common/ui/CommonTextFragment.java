/*
 * Shows a title and a block of text taken from the host Intent's TITLE and CONTENT extras. When
 * there is no text, it swaps the text view for an empty-state layout. initView uses the fields
 * that initData fills, and with no Intent both stay null.
 */
package com.valrorio.app.module.common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class CommonTextFragment extends BaseFragment {

	public static final String TITLE = "TITLE";
	public static final String CONTENT = "CONTENT";
	
	/**
	 * Both fields stay null when there is no Intent or the extra is absent.
	 */
	private String mTitle, mContent;
	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			mTitle = intent.getStringExtra(TITLE);
			mContent = intent.getStringExtra(CONTENT);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_text_fragment;
	}

	@Override
	protected void setEvent() {
		
	}

	@Override
	protected TitleView initTitleView() {
		return ViewUtil.getHolderView(getView(), R.id.common_title);
	}

	@Override
	protected void initView() {
		getTitleView().setTitleText(mTitle);
		ViewUtil.setText(getView(), R.id.common_text, mContent);
		// TextUtils.isEmpty treats null and "" alike, so a missing CONTENT extra also shows the
		// empty layout instead of a blank text view.
		if (TextUtils.isEmpty(mContent)) {
			ViewUtil.getHolderView(getView(), R.id.common_text).setVisibility(View.GONE);
			ViewUtil.getHolderView(getView(), R.id.common_text_empty_layout).setVisibility(View.VISIBLE);
		} else {
			ViewUtil.getHolderView(getView(), R.id.common_text).setVisibility(View.VISIBLE);
			ViewUtil.getHolderView(getView(), R.id.common_text_empty_layout).setVisibility(View.GONE);
		}
	}

}
