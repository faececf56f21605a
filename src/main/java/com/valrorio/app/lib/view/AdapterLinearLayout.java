/*
 * Vertical LinearLayout that builds its children from an Adapter and reuses old child views by
 * view type, the way a ListView does. setAdapter or an adapter notification sets a dirty flag and
 * requests layout. The next onLayout pools every current child by its recorded type, removes all
 * children, and asks the adapter for each position again, handing it a pooled view of the same
 * type when one exists. Outside addView calls are rejected, so the children always mirror the
 * adapter.
 */
package com.valrorio.app.lib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 移植自<code>Listview</code>部分代码重用机制
 * 此子类少用，优先使用<code>Listview</code>或其他滚动容器
 * 
 * */
public class AdapterLinearLayout extends LinearLayout {

	/**
	 * True whenever the children must be rebuilt from the adapter. It starts true so the first
	 * layout fills the view, and onLayout clears it after rebuilding.
	 */
	private boolean mIsDataChange = true;

	private Adapter mAdapter;
	/**
	 * 重用分发
	 */
	private SparseArray<List<View>> mRecyler = new SparseArray<List<View>>();
	private SparseIntArray mChildrenTypeInfos = new SparseIntArray(); // 用于回收时，通过该结构保存着每一个View对应的Type值

	public AdapterLinearLayout(Context context) {
		super(context);
		initView();
		setEvent();
	}

	public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		setEvent();
	}

	public AdapterLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != adapter) {
			// Only a different adapter forces a rebuild here. Setting the same one again just
			// re-registers the observer and requests layout.
			mIsDataChange = true;
		}
		// Unregistering before the swap stops the old adapter from marking this view dirty later.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}

		requestLayout();
	}

	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The rebuild runs inside onLayout, so children are replaced before super places them. The
		// measure pass before this layout measured the old children, so the posted requestLayout
		// makes the new ones get measured.
		if (mIsDataChange) {
			layoutChildren();
			// 修改部分视图后，父容器需要重新调整大小
			post(new Runnable() {
				@Override
				public void run() {
					AdapterLinearLayout.this.requestLayout();
				}
			});
			// Cleared after posting, so the posted layout pass does not rebuild again.
			mIsDataChange = false;
		}
		super.onLayout(changed, l, t, r, b);
	}

	private void layoutChildren() {
		// Order matters: views are pooled while still attached, so getChildAt works. They are then
		// detached, and the type records are cleared because getView records fresh ones by
		// position.
		recyleAllViews();
		removeAllViews();
		mChildrenTypeInfos.clear();
		addAllViews();
	}

	private void recyleAllViews() {
		int size = getChildCount();
		for (int i = 0; i < size; i++) {
			// Holds the type getView recorded for position i. SparseIntArray.get returns 0 when
			// there is no entry.
			Integer type = mChildrenTypeInfos.get(i);
			View recyleView = getChildAt(i);
			if (type != null) {
				List<View> typeViews = genTypeViews(type);
				typeViews.add(recyleView);
			}
		}
	}

	private void addAllViews() {
		if (mAdapter != null) {
			int size = mAdapter.getCount();
			for (int i = 0; i < size; i++) {
				View child = getView(i);
				// addView rejects every call unless this flag is set, so it is raised only around
				// this internal add.
				mIsAddBySelf = true; // 放开权限
				addView(child);
				mIsAddBySelf = false; // 更改回来
			}
		}
	}

	/**
	 * If position 3 has type 1 and pool 1 holds two views, the last one is removed and passed as
	 * convertView. With an empty pool, the adapter gets null and must inflate a view. The type is
	 * stored by position so the next rebuild can return the view to the right pool.
	 */
	private View getView(int position) {
		View result = null;

		if (mAdapter != null) {
			int type = mAdapter.getItemViewType(position);
			List<View> typeViews = genTypeViews(type);
			if (!typeViews.isEmpty()) {
				View recyleView = typeViews.remove(typeViews.size() - 1);
				result = mAdapter.getView(position, recyleView, this);
			} else {
				result = mAdapter.getView(position, null, this);
			}
			mChildrenTypeInfos.put(position, type);
		}

		return result;
	}

	/**
	 * Returns the pool for a type, creating and storing an empty list on first use so callers can
	 * add to it or take from it directly.
	 */
	private List<View> genTypeViews(int type) {
		List<View> typeViews = mRecyler.get(type);
		if (typeViews == null) {
			typeViews = new ArrayList<View>();
			mRecyler.put(type, typeViews);
		}
		return typeViews;
	}

	private boolean mIsAddBySelf;

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The one-argument addView used in addAllViews reaches this overload through ViewGroup, so
		// the flag check covers it too.
		if (!mIsAddBySelf) {
			throw new RuntimeException("Don't call this. Use setAdapter() instead.");
		}
		super.addView(child, index, params);
	}

	// ------------------初始化相关-----------------------

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
	}

	private void setEvent() {
		// Both change and invalidation only mark the children dirty and request layout. The
		// rebuild itself waits for onLayout.
		mDataSetObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				mIsDataChange = true;
				requestLayout();
			}

			@Override
			public void onInvalidated() {
				onChanged();
			}
		};
	}

	// ------------------监听相关------------------------

	private DataSetObserver mDataSetObserver;
}
