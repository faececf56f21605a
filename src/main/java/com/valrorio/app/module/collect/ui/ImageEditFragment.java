/*
 * Lets the user draw on a photo and returns a result path to the hosting activity.
 * handleIntentData reads the input path, initData decodes it into mBitmap, and initView either
 * closes the screen on a failed decode or places a GraffitiView in the container. The title's
 * right button saves; onSaved writes a JPEG to the temp directory and returns that path.
 * Cancelling or a graffiti error returns the original path instead. finishEdit always reports
 * RESULT_OK, so the caller tells an edited image from an unedited one only by the path.
 */
package com.valrorio.app.module.collect.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import cn.forward.androids.utils.ImageUtils;
import cn.hzw.graffiti.GraffitiListener;
import cn.hzw.graffiti.GraffitiParams;
import cn.hzw.graffiti.GraffitiSelectableItem;
import cn.hzw.graffiti.GraffitiView;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.BitmapCompress;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class ImageEditFragment extends BaseFragment {

    //输入值
    public static final String DATA_IMAGE_PHOTO_PATH = "imgPath";
    /**
     * The result extra holds either the newly saved file path or the unchanged input path.
     */
    public static final String DATA_RESULT_PATH = "outPath";

    //变量
    private Bitmap mBitmap;
    /**
     * A default instance. Only its eraser path and resizable flag are passed to the GraffitiView.
     */
    private GraffitiParams mGraffitiParams = new GraffitiParams();
    private String mPhotoPath;

    //view
    GraffitiView mGraffitiView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_image_edit;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }


    @Override
    protected void handleIntentData(Intent data) {
        super.handleIntentData(data);
        // This must be set before initData decodes it.
        mPhotoPath = data.getStringExtra(DATA_IMAGE_PHOTO_PATH);
    }

    @Override
    protected void configTitleView(TitleView titleView) {
        super.configTitleView(titleView);
        titleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red_light));
        titleView.getRightTextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The save finishes through the onSaved callback. Any exception thrown here,
                    // including one from a view never created, shows a toast and keeps the screen
                    // open.
                    mGraffitiView.save();
                } catch (Exception e) {
                    showToast("保存图片失败！");
                }
            }
        });
        // Cancel still reports RESULT_OK, with the original path as the result.
        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不编辑，取消
                finishEdit(mPhotoPath);
            }
        });
    }

    /**
     * 编辑图片完成
     *
     * @param outPath 保存的图片路径
     */
    private void finishEdit(String outPath) {
        Intent data = new Intent();
        data.putExtra(DATA_RESULT_PATH, outPath);
        getActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }


    @Override
    protected void initData() {
        // The result is null when decoding fails, which initView checks.
        mBitmap = ImageUtils.createBitmapFromPath(mPhotoPath, getContext());
    }

    @Override
    protected void initView() {
        // A failed decode closes the screen without calling finishEdit, so no result path is set
        // here.
        if (mBitmap == null) {
            ViewUtil.showLongToast(getContext(), "图片错误！" + mPhotoPath);
            finish();
        } else {
            mGraffitiView = new GraffitiView(getContext(), mBitmap, mGraffitiParams.mEraserPath, mGraffitiParams.mEraserImageIsResizeable, new GraffitiListener() {
                @Override
                public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                    if (bitmapEraser != null) {
                        // Only the drawn bitmap is written out, so the eraser bitmap is recycled
                        // to free its memory.
                        bitmapEraser.recycle();
                    }

                    // A millisecond timestamp names each output file, so saves made in different
                    // milliseconds don't overwrite one another. The temp directory is joined to
                    // the name directly, so the file lands inside it only if that string ends with
                    // a separator.
                    String outPath = ApplicationData.getInstance().getTempDir() + System.currentTimeMillis() + ".jpg";
                    BitmapCompress.bitmapToFile(bitmap, outPath);

                    finishEdit(outPath);
                }

                @Override
                public void onReady() {
                    // Converts 5 dp to pixels; for example, a density of 2.0 gives 10 px.
                    mGraffitiView.setPaintSize(5 * getResources().getDisplayMetrics().density);
                }

                @Override
                public void onError(int i, String msg) {
                    // An error returns the original path, the same as cancelling.
                    finishEdit(mPhotoPath);
                }

                @Override
                public void onSelectedItem(GraffitiSelectableItem selectableItem, boolean selected) {

                }

                @Override
                public void onCreateSelectableItem(GraffitiView.Pen pen, float x, float y) {

                }
            });

            // The view fills the whole container in both directions.
            ViewGroup container = getViews(R.id.container);
            container.addView(mGraffitiView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void setEvent() {

    }


    @OnClick(R.id.btn_undo)
    void unDo() {
        // If the decode failed and mGraffitiView is null, the exception is caught and shown as a
        // toast.
        try {
            mGraffitiView.undo();
        } catch (Exception e) {
            showToast("操作失败！");
        }
    }
}
