/*
 * Full-screen image pager. Intent extras give the image addresses and the start index, and
 * initData fills in an empty list and clamps the index into range. initView fills a ViewPager
 * whose pages are ImageViews loaded by Glide, and a page listener keeps the "n/total" counter in
 * step with swipes. Tapping any image, or a QuitGalleryEvent delivered on the main thread, closes
 * the screen.
 */
package com.valrorio.app.module.common.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.event.UiEvent;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片浏览: 图片地址列表 (images) 从 pos 开始翻页显示, 点击图片或返回关闭.
 * 正在浏览的车辆拍卖结束时 (UiEvent.QuitGalleryEvent) 自动关闭.
 */
public class ImageGallery extends BaseFragment {

    public static final String IMAGES = "images";
    public static final String POS = "pos";

    /**
     * Never null after initData, so the adapter and the counter read it without checks.
     */
    private List<String> mImages;
    private int mPos;

    @Override
    public int getLayoutId() {
        return R.layout.common_image_gallery;
    }

    @Override
    protected void handleIntentData(Intent intent) {
        if (intent != null) {
            mImages = intent.getStringArrayListExtra(IMAGES);
            mPos = intent.getIntExtra(POS, 0);
        }
    }

    @Override
    protected void initData() {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Clamps pos into range: with 5 images, 7 becomes 4 and -2 becomes 0. With no images, size
        // - 1 is -1, so min yields -1 and max lifts it to 0.
        mPos = Math.max(0, Math.min(mPos, mImages.size() - 1));
    }

    @Override
    protected void initView() {
        // FLAG_FULLSCREEN on the host activity's window hides the status bar while the gallery is
        // open.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewPager pager = getViews(R.id.image_gallery_pager);
        pager.setAdapter(new GalleryAdapter());
        pager.setCurrentItem(mPos);
        showIndex(mPos);
    }

    @Override
    protected void setEvent() {
        // Looked up again instead of kept in a field, which relies on initView having set up the
        // same pager.
        ViewPager pager = getViews(R.id.image_gallery_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /** 页码从1开始, 如 "1/5" */
    private void showIndex(int position) {
        // Pages count from 1, so position 2 of 5 shows "3/5". An empty list shows an empty counter
        // instead of "1/0".
        setText(R.id.image_gallery_index, mImages.isEmpty() ? "" : String.format("%s/%s", position + 1, mImages.size()));
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UiEvent.QuitGalleryEvent event) {
        finish();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, returned from instantiateItem, so
            // matching is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The address at this position is loaded into the page; if loading fails, the default
            // picture is shown.
            Glide.with(ImageGallery.this).load(mImages.get(position))
                    .error(R.drawable.auction_homepage1_default_pic5).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps, so only pages near the current one stay in
            // memory.
            container.removeView((View) object);
        }
    }
}
