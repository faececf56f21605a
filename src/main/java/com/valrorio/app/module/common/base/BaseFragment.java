/*
 * Base fragment that inflates the layout from getLayoutId and binds its fields with ButterKnife.
 * Once the activity exists, setup runs in a fixed order: title, intent data, data, views and
 * events. Subclasses supply the layout and the three abstract steps, and may return a TitleView
 * whose left button calls finish. Helpers find views by id, or by a chain of ids from the root
 * view, and set text, state or listeners on them. A one-shot listener receives the next activity
 * result.
 */
package com.valrorio.app.module.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;

public abstract class BaseFragment extends UsualFragment {

    /**
     * Tag taken from the runtime subclass name, not from BaseFragment.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 标题栏，大部分Activity都有，这里通用化
     */
    protected TitleView mTitleView;

    protected TitleView getTitleView() {
        return mTitleView;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set up first so mTitleView is ready for the later steps, and intent data is
        // read before initData can use it.
        initTitle();
        handleIntentData(getIntent());
        initData();
        initView();
        setEvent();
    }

    @Override
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 处理Intent携带的数据
     */
    protected void handleIntentData(Intent intent) {
    }

    /**
     * 初始化数据，在initView之前调用
     */
    protected abstract void initData();


    /**
     * ButterKnife帮我们写了View的findViewById函数，这里不需要做啥了
     */
    protected abstract void initView();

    /**
     * 设置事件响应
     */
    protected abstract void setEvent();

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitleView = initTitleView();
        // A null title means the subclass has no title bar, so configuration is skipped.
        if (mTitleView != null) {
            configTitleView(mTitleView);
        }
    }

    /**
     * 可以重写实现，返回有效的TitleView，也可以为空，意味着子类没有论Title的存在
     */
    protected TitleView initTitleView() {
        return null;
    }

    protected void configTitleView(TitleView title) {
        if (title != null) {
            // The returned TitleView must have a left image button, or this call throws
            // NullPointerException.
            title.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Every id in the path must resolve to a view; otherwise getViews returns null and the call on
     * it throws.
     */
    protected void setViewText(CharSequence text, @IdRes int... pathId) {
        TextView textView = getViews(pathId);
        textView.setText(text);
    }

    protected void setViewEnable(boolean isEnable, @IdRes int... pathId) {
        View lastView = getViews(pathId);
        lastView.setEnabled(isEnable);
    }

    protected void setViewVisiable(boolean isVisiable, @IdRes int... pathId) {
        View lastView = getViews(pathId);
        lastView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 在Fragment的根View中根据ID查找View
     */
    @Nullable
    protected <T extends View> T getViews(@IdRes int id) {
        return ViewUtil.getHolderView(getView(), id);
    }

    protected <T extends View> T getViews(@IdRes int... ids) {
        // The first id is looked up in the root view, and each later id inside the view found
        // before it. The search stops at the first null. The array must hold at least one id.
        View lastView = getViews(ids[0]);
        for (int i = 1; i < ids.length && lastView != null; ++i) {
            lastView = ViewUtil.getHolderView(lastView, ids[i]);
        }
        // Unchecked cast: if the found view is not the type the caller expects, a
        // ClassCastException is thrown where the result is used.
        return (T) lastView;
    }

    protected void setClickListener(@IdRes int id, View.OnClickListener l) {
        View view = getViews(id);
        view.setOnClickListener(l);
    }

    protected void setCheckedListener(@IdRes int id, CompoundButton.OnCheckedChangeListener l) {
        // The view with this id must be a CompoundButton and must exist, or this line or the next
        // one throws.
        CompoundButton view = getViews(id);
        view.setOnCheckedChangeListener(l);
    }

    protected void setText(@IdRes int id, String text) {
        ViewUtil.setText(getView(), id, text);
    }

    protected void setChecked(@IdRes int id, boolean isChecked) {
        CompoundButton view = getViews(id);
        view.setChecked(isChecked);
    }

    protected boolean isChecked(@IdRes int id) {
        CompoundButton view = getViews(id);
        return view.isChecked();
    }

    protected String getViewText(@IdRes int id) {
        return ViewUtil.getText(getView(), id);
    }

    /**
     * Holds the callback for at most one upcoming result; onActivityResult clears it.
     */
    private OnActivityResultListener mActivityResultListener;

    @Override
    public void setResultListener(OnActivityResultListener listener) {
        mActivityResultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The listener is used once and cleared before it runs, so one that it sets for the next request stays.
        OnActivityResultListener listener = mActivityResultListener;
        mActivityResultListener = null;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
