/*
 * Connects the six click handlers of MineMainFragment that are marked @OnClick to their views in
 * the inflated layout. The constructor looks up each view and attaches a debounced listener that
 * calls the matching fragment method. The fields keep those views so that unbind can detach the
 * listeners and release the fragment.
 */
package com.valrorio.app.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class MineMainFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Its null value is also what marks the bindings as already released.
     */
    private MineMainFragment target;

    /**
     * Each of these fields holds one bound view, kept only so that unbind can remove its listener.
     */
    private View view2131493635;
    private View view2131493638;
    private View view2131493643;
    private View view2131493644;
    private View view2131493645;
    private View view2131493646;

    @UiThread
    public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted
        // description names the bound method in the error.
        view = Utils.findRequiredView(source, R.id.mine_layout_info_bg, "method 'onInfoBackgroundOnClick'");
        view2131493635 = view;
        // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a double
        // tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoBackgroundOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_img_msg, "method 'onMsgClick'");
        view2131493638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_opts_setting, "method 'onOptionsSetClick'");
        view2131493643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsSetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_lnv_opts_rule, "method 'onOptionsRuleClick'");
        view2131493644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsRuleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_lnv_opts_problems, "method 'onOptionsProblemsClick'");
        view2131493645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsProblemsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_lnv_opts_services, "method 'onOptionsServiceCallClick'");
        view2131493646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsServiceCallClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws instead of failing silently on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners capture target, so they are detached before the views are
        // dropped. Otherwise the views would keep the fragment reachable.
        view2131493635.setOnClickListener(null);
        view2131493635 = null;
        view2131493638.setOnClickListener(null);
        view2131493638 = null;
        view2131493643.setOnClickListener(null);
        view2131493643 = null;
        view2131493644.setOnClickListener(null);
        view2131493644 = null;
        view2131493645.setOnClickListener(null);
        view2131493645 = null;
        view2131493646.setOnClickListener(null);
        view2131493646 = null;
    }
}
