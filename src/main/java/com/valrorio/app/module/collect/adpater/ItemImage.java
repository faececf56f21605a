/*
 * Binds list rows of type 1 to a photo widget plus an optional thumbnail, and runs a capture,
 * edit, compress and upload chain for each row's MBImageValueData. The photo button opens
 * MakePhotoDialog in takePhoto, the first returned path goes to the image editor in toEditPhoto,
 * and that result is compressed to a temp file and sent by uploadPhoto. A successful upload writes
 * the returned URL and id back into the same MBImageValueData. setUsualFragment must be called
 * before any photo action, because the dialog, the editor, the result listener and the uploader
 * all use that fragment.
 */
package com.valrorio.app.module.collect.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.images.presenter.I_ImageUploadPresenter;
import com.valrorio.app.module.images.presenter.ImageUploadPresenterImpl;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarUploadImageData;
import com.valrorio.app.util.BitmapCompress;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.PhotoView;
import com.valrorio.app.widget.dialog.MakePhotoDialog;
import com.rallanex.app.auction.R;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.Date;
import java.util.List;

/**
 * 车况展示
 */
public class ItemImage implements ItemViewDelegate<CheckData> {

    /**
     * The delete button calls deleteModule on this adapter so the adapter can remove the row
     * together with its paired remark.
     */
    private VehicleCheckAdapter3 mAdapter;
    /**
     * Written directly by VehicleCheckAdapter3.setEditable and applied to the photo view's
     * clickability on every bind.
     */
    boolean isEditable = true;
    /**
     * Set by VehicleCheckAdapter3.setItemInvalidate; the thumbnail is shown only when this is true
     * and the thumbnail URL is non-empty.
     */
    boolean invalidate = false; // item 失效，重新编辑驳回
    // 用于拍照使用
    private UsualFragment mUsualFragment;
    /**
     * Sent to uploadImage as the image category; VehicleCheckAdapter3.setCheckType sets it, and it
     * stays 0 until then.
     */
    private int mImgType;

    public ItemImage(VehicleCheckAdapter3 adapter) {
        mAdapter = adapter;
    }

    public void setUsualFragment(UsualFragment usualFragment) {
        mUsualFragment = usualFragment;
    }

    public void setImgType(int imgType) {
        mImgType = imgType;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.collect_vehicle_exhibition_item;
    }

    @Override
    public boolean isForViewType(CheckData item, int position) {
        // Only rows with mType 1 use this delegate; VehicleCheckAdapter3.deleteModule and
        // getImagesCount count the same value as image rows.
        return item.mType == 1;
    }

    @Override
    public void convert(ViewHolder holder, CheckData data, int position) {

        // 车况展示
        PhotoView photoView = (PhotoView) holder.getView(R.id.photo_view);
        ImageView mImgThumb = (ImageView) holder.getView(R.id.img_thumb);
        // Stays empty when mData is not an MBImageValueData, which hides the thumbnail at the end
        // of convert.
        String thumbUrl = "";
        if (data.mData instanceof MBImageValueData) {
            final MBImageValueData imgData = (MBImageValueData) data.mData;
            // The placeholder drawable is shown first and is replaced below by the uploaded URL or
            // the extra string; it stays when neither applies.
            photoView.setPhoto(R.drawable.auction_homepage1_pic);
            // mExtra is cast without a type check here, so for image rows it must be a String or
            // null.
            thumbUrl = (String) data.mExtra;
            setPhoto(mImgThumb.getContext(), thumbUrl, mImgThumb);
            // When there is no uploaded URL yet, the extra string is shown in the photo view in
            // its place.
            if (TextUtils.isEmpty(imgData.getUrl())) {
                if (data.mExtra instanceof String) {
                    photoView.setPhoto((String) data.mExtra);
                }
            } else {
                photoView.setPhoto(imgData.getUrl());
            }
            // Handlers are rebound on every bind and capture this row's imgData, so a recycled
            // view acts on the row it currently shows.
            photoView.setPhotoButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto(photoView, imgData);
                }
            });
            photoView.setDeleteButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no photo is removed entirely, and the adapter keeps at least one
                    // image row; a row with a photo keeps its place and only loses the photo and
                    // URL.
                    if (TextUtils.isEmpty(imgData.getUrl())) {
                        mAdapter.deleteModule(data);
                    } else {
                        photoView.clearPhoto();
                        imgData.setUrl("");
                    }
                }
            });

            photoView.invalidate();
        }
        // Editability is applied on every bind, so a change through setEditable shows on the next
        // redraw.
        photoView.setClickable(isEditable);
        mImgThumb.setVisibility(invalidate ? View.VISIBLE : View.GONE);
        if(TextUtils.isEmpty(thumbUrl)){
            mImgThumb.setVisibility(View.GONE);
        }
    }

    /**
     * Glide's older API: asBitmap decodes the URL as a still bitmap, failures show the placeholder
     * drawable, and SOURCE disk caching stores the downloaded data.
     */
    public void setPhoto(Context context, String url, ImageView imgView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.auction_homepage1_pic)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(imgView);
    }

    /**
     * 拍照
     *
     * @param photoView 显示位置
     * @param data      图片数据
     */
    private void takePhoto(final PhotoView photoView, final MBImageValueData data) {
        MakePhotoDialog dialog = new MakePhotoDialog();
        dialog.setCrop(true);
        // Crop to a 4:3 aspect with a 1024 by 768 output size.
        dialog.setCropParams(4, 3, 1024, 768);
        dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
            @Override
            public void onComplete(List<String> imgFilePaths) {

                // Only the first returned path is used; a null or empty list leaves the row
                // unchanged.
                if (imgFilePaths != null && !imgFilePaths.isEmpty()) {
                    String img = imgFilePaths.get(0);
                    toEditPhoto(img, photoView, data);
                }
            }
        });
        // Fails if setUsualFragment has not been called, since mUsualFragment is used without a
        // null check here.
        dialog.show(mUsualFragment.getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * 跳转到照片修改界面
     *
     * @param path 拍照返回照片路径
     */
    private void toEditPhoto(String path, final PhotoView photoView, final MBImageValueData imgData) {
        // The editor is opened first and the result listener is then registered on the same
        // fragment to receive its output.
        FragmentJumpUtil.toImageEditFragment(mUsualFragment, path);
        mUsualFragment.setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Cancelled results, or results without an intent, leave the photo unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    if (mUsualFragment != null) { // 加载框
                        mUsualFragment.showLoadingDialog();
                    }
                    String img = data.getStringExtra("outPath");
                    // The temp file name is the current epoch milliseconds plus ".jpg", so each
                    // result gets its own file unless two arrive in the same millisecond.
                    String outPath = ApplicationData.getInstance().getTempDir() + new Date().getTime() + ".jpg";
                    // Passes a size of 200 * 1024 = 204800 bytes to the compressor.
                    BitmapCompress.compress(img, outPath, 200 * 1024L);
                    // Uploads under the row's current image id, which a previous successful upload
                    // replaces with the server's id.
                    uploadPhoto(imgData.getId(), photoView, outPath, imgData);

                    // Runs as soon as uploadPhoto returns, not from the upload callback.
                    if (mUsualFragment != null) {
                        mUsualFragment.dismissLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 照片上传
     */
    private void uploadPhoto(long id, final PhotoView photoView, String file, final MBImageValueData data) {
        // A new presenter is created for each upload and bound to the host fragment.
        I_ImageUploadPresenter uploadPresenter = new ImageUploadPresenterImpl(mUsualFragment);
        uploadPresenter.uploadImage(id, mImgType, file, new CallbackAdapter<MResCarAddCarUploadImageData>() {
            @Override
            public void callback(boolean isSuccess, MResCarAddCarUploadImageData resultData) {
                super.callback(isSuccess, resultData);
                // On success, the server URL and id replace the model's values so later binds and
                // saves see the uploaded image; a failure or null result clears the photo and URL.
                if (isSuccess && resultData != null) {
                    data.setUrl(resultData.getUrl());
                    data.setId(resultData.getId());
                    photoView.setPhoto(resultData.getUrl());
                } else {
                    photoView.clearPhoto();
                    data.setUrl("");
                }
            }

            @Override
            public void onFailed(NetData result) {
                if (mUsualFragment != null) {
                    String msg = result.getDataNode().getString();
                    if (TextUtils.isEmpty(msg))
                        msg = result.getErrMsg();
                    mUsualFragment.showToast(msg);
                }
            }
        });
    }

}
