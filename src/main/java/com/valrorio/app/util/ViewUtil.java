package com.valrorio.app.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

/**
 * View helpers: look up a child by id and set its text, visibility, click, image; show toasts.
 * Lookups are not cached through the view tag, which callers keep for their own data.
 */
public class ViewUtil {

    private static Toast sNotRepeatToast;

    @SuppressWarnings("unchecked")
    public static <T extends View> T getHolderView(View parent, @IdRes int id) {
        if (parent == null) return null;
        return (T) parent.findViewById(id);
    }

    public static void setText(View parent, @IdRes int id, CharSequence text) {
        TextView textView = getHolderView(parent, id);
        if (textView != null) textView.setText(text);
    }

    public static String getText(View parent, @IdRes int id) {
        TextView textView = getHolderView(parent, id);
        return textView == null ? "" : textView.getText().toString();
    }

    public static void setViewVisible(View parent, @IdRes int id, boolean visible) {
        View view = getHolderView(parent, id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setViewClickListener(View parent, @IdRes int id, View.OnClickListener l) {
        View view = getHolderView(parent, id);
        if (view != null) view.setOnClickListener(l);
    }

    /**
     * A tap on the row toggles the switch; the switch's checked changes go to the listener.
     */
    public static void bindLineAndSwitch(View parent, @IdRes int lineId, @IdRes int switchId,
                                         CompoundButton.OnCheckedChangeListener l) {
        final CompoundButton switchView = getHolderView(parent, switchId);
        View line = getHolderView(parent, lineId);
        if (switchView == null) return;
        switchView.setOnCheckedChangeListener(l);
        if (line != null && line != switchView) {
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchView.toggle();
                }
            });
        }
    }

    public static void bindImage(View parent, @IdRes int id, @DrawableRes int res) {
        ImageView imageView = getHolderView(parent, id);
        if (imageView != null) imageView.setImageResource(res);
    }

    public static void bindImage(View parent, @IdRes int id, String url) {
        bindImage(parent, id, url, 0);
    }

    public static void bindImage(View parent, @IdRes int id, String url, @DrawableRes int placeholder) {
        ImageView imageView = getHolderView(parent, id);
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) imageView.setImageResource(placeholder);
            else imageView.setImageDrawable(null);
            return;
        }
        DrawableRequestBuilder<String> request =
                Glide.with(imageView.getContext().getApplicationContext()).load(url);
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }

    public static int dp2px(Context context, int dp) {
        return DpUtil.dp2px(context, dp);
    }

    public static void showShortToast(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * One toast is reused, so repeated calls replace its text instead of queueing new toasts.
     */
    public static void showShortToastNotRepeat(Context context, String text) {
        if (context == null) return;
        if (sNotRepeatToast == null) {
            sNotRepeatToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sNotRepeatToast.setText(text);
        }
        sNotRepeatToast.show();
    }
}
