/*
 * ButterKnife binding for VoiceTransToTextView. The constructor looks up tv_content and img_record
 * in source and assigns them to the target's package-visible fields. It routes img_record clicks
 * through a DebouncingOnClickListener to onRecordClick. unbind clears those fields and the click
 * listener; it works once, and a second call throws IllegalStateException.
 */
package com.valrorio.app.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class VoiceTransToTextView_ViewBinding implements Unbinder {
  private VoiceTransToTextView target;

  private View mImgRecordView;

  @UiThread
  public VoiceTransToTextView_ViewBinding(VoiceTransToTextView target) {
    // Uses the target itself as the lookup root, matching a layout inflated into the view.
    this(target, target);
  }

  @UiThread
  public VoiceTransToTextView_ViewBinding(final VoiceTransToTextView target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_record, "field 'mImgRecord' and method 'onRecordClick'");
    target.mImgRecord = Utils.castView(view, R.id.img_record, "field 'mImgRecord'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    mImgRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceTransToTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mTvContent = null;
    target.mImgRecord = null;

    mImgRecordView.setOnClickListener(null);
    mImgRecordView = null;

  }
}
