package com.valrorio.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.util.DpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to take a photo with the camera or pick one from the album, optionally cropped;
 * the resulting file path is handed to the listener.
 */
public class MakePhotoDialog extends BottomDialogFragment {

    public interface OnMakePhotoListener {
        void onComplete(List<String> imgFilePaths);
    }

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;

    private boolean mCrop;
    private int mAspectX = 1, mAspectY = 1, mOutputX, mOutputY;
    private OnMakePhotoListener mListener;
    private String mCameraPath;
    private String mCropPath;
    private boolean mWaitingResult;

    public MakePhotoDialog() {
        super();
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
    }

    public void setOnMakePhotoListener(OnMakePhotoListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet stays hidden while the camera, album or crop screen is open.
        if (mWaitingResult) getDialog().hide();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCamera();
            }
        });
        addItem(root, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                start(intent, REQUEST_ALBUM);
            }
        });
        addItem(root, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    private void addItem(LinearLayout root, String text, View.OnClickListener listener) {
        TextView item = new TextView(root.getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        item.setOnClickListener(listener);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(root.getContext(), 50)));
    }

    private String newTempPath(String prefix) {
        File dir = new File(ApplicationData.getInstance().getTempDir());
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg").getPath();
    }

    private void takeCamera() {
        mCameraPath = newTempPath("camera_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPath)));
        start(intent, REQUEST_CAMERA);
    }

    /** Starts the picker from this fragment and hides the sheet until its result arrives. */
    private boolean start(Intent intent, int requestCode) {
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            if (requestCode != REQUEST_CROP) {
                Toast.makeText(getContext(), "没有可用的应用", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        startActivityForResult(intent, requestCode);
        mWaitingResult = true;
        if (getDialog() != null) getDialog().hide();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWaitingResult = false;
        if (resultCode != Activity.RESULT_OK) {
            dismissAllowingStateLoss();
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            path = mCameraPath;
        } else if (requestCode == REQUEST_ALBUM) {
            path = data == null ? null : copyToTemp(data.getData());
        } else if (requestCode == REQUEST_CROP) {
            complete(mCropPath);
            return;
        }
        if (path == null || !new File(path).exists()) {
            dismissAllowingStateLoss();
        } else if (!mCrop || !startCrop(path)) {
            complete(path);
        }
    }

    private String copyToTemp(Uri uri) {
        if (uri == null) return null;
        String path = newTempPath("album_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean startCrop(String path) {
        mCropPath = newTempPath("crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mAspectX);
        intent.putExtra("aspectY", mAspectY);
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropPath)));
        return start(intent, REQUEST_CROP);
    }

    private void complete(String path) {
        dismissAllowingStateLoss();
        if (mListener != null && path != null) {
            List<String> paths = new ArrayList<>();
            paths.add(path);
            mListener.onComplete(paths);
        }
    }
}
