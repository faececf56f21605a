/*
 * Composite image view that stacks a full-size background image, a centered photo button and a
 * top-right delete button in one frame. The constructor reads three drawable ids from XML
 * attributes, builds the children, then wires their click handlers, in that order: the builders
 * read those ids, and the wiring needs the built children. Clicks on either button are forwarded
 * to listeners the owner sets. setPhoto and clearPhoto change only the background image, which
 * falls back to the attribute drawable.
 */
package com.valrorio.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rallanex.app.auction.R;

public class PhotoView extends FrameLayout {

    /**
     * Drawable ids read from attributes, 0 when an attribute is absent. backgroundSrc also serves
     * as the load error image and as the image clearPhoto restores.
     */
    @DrawableRes private int backgroundSrc;
    @DrawableRes private int photoButtonSrc;
    @DrawableRes private int deleteButtonSrc;

    private ImageView mImgBackground;
    private ImageView mImgPhoto;
    private ImageView mImgDelete;

    /**
     * Owner callbacks are read at click time, so they may be set or replaced after construction;
     * while null, clicks are ignored.
     */
    private OnClickListener mPhotoButtonClickListener;
    private OnClickListener mDeleteButtonClickListener;

    public void setPhotoButtonClickListener(OnClickListener listener) {
        mPhotoButtonClickListener = listener;
    }

    public void setDeleteButtonClickListener(OnClickListener listener) {
        mDeleteButtonClickListener = listener;
    }

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: the child builders read the drawable ids, and setEvent needs the children
        // to exist.
        initAttributeSet(context, attrs);
        addChildViews();
        setEvent();
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        try {
            // Reads positions 0, 1 and 2 of the PhotoView styleable; recycling in finally releases
            // the array even if a read throws.
            backgroundSrc = ta.getResourceId(0, 0);
            photoButtonSrc = ta.getResourceId(1, 0);
            deleteButtonSrc = ta.getResourceId(2, 0);
        } finally {
            ta.recycle();
        }
    }

    /**
     * FrameLayout draws children in add order, so the background goes first to sit under both
     * buttons, and the delete button goes last to sit on top.
     */
    private void addChildViews() {
        mImgBackground = createBackgroundImage();
        addView(mImgBackground);

        mImgPhoto = createPhotoImage();
        addView(mImgPhoto);

        mImgDelete = createDeleteImage();
        addView(mImgDelete);
    }

    private ImageView createBackgroundImage() {
        ImageView result = new ImageView(getContext());
        result.setImageResource(backgroundSrc);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        result.setLayoutParams(params);

        // Center-crop fills the whole frame from the resource while keeping its aspect ratio.
        result.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return result;
    }

    private ImageView createPhotoImage() {
        ImageView result = new ImageView(getContext());
        result.setImageResource(photoButtonSrc);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Wrap-content with center gravity keeps the photo button at its natural size in the
        // middle of the frame.
        params.gravity = Gravity.CENTER;
        result.setLayoutParams(params);

        return result;
    }

    private ImageView createDeleteImage() {
        ImageView result = new ImageView(getContext());
        result.setImageResource(deleteButtonSrc);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        result.setLayoutParams(params);

        return result;
    }

    private void setEvent() {
        mImgPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the PhotoView itself, not the tapped child, so one listener can serve
                // several PhotoViews and tell them apart.
                if (mPhotoButtonClickListener != null)
                    mPhotoButtonClickListener.onClick(PhotoView.this);
            }
        });

        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteButtonClickListener != null)
                    mDeleteButtonClickListener.onClick(PhotoView.this);
            }
        });
    }

    public void setPhoto(String url) {
        // Loads the URL asynchronously into the background child, decoded as a bitmap and
        // center-cropped. The source data is kept in the disk cache and memory caching stays on;
        // if loading fails, backgroundSrc is shown.
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .error(backgroundSrc)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(mImgBackground);
    }

    /**
     * Restores the attribute background, the same drawable used as the load error image.
     */
    public void clearPhoto() {
        mImgBackground.setImageResource(backgroundSrc);
    }

    /**
     * Shows a drawable resource as the background directly, without going through Glide.
     */
    public void setPhoto(@DrawableRes int res) {
        mImgBackground.setImageResource(res);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Mirrors the flag onto both buttons, so disabling the view also stops their forwarded
        // clicks.
        super.setClickable(clickable);
        mImgPhoto.setClickable(clickable);
        mImgDelete.setClickable(clickable);
    }

    @Override
    public void invalidate() {
        // Also invalidates the background child so it redraws along with the frame.
        super.invalidate();
        mImgBackground.invalidate();
    }
}
