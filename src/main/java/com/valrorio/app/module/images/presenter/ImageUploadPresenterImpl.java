/*
 * Uploads a car image through Request and relays the outcome to a Callback while a view operator
 * is attached. An empty path is answered with false at once. Otherwise the response is parsed into
 * MResCarAddCarUploadImageData and passed on in onComplete, and network failures are forwarded in
 * onFailed. detach clears the view operator so that later completions are dropped.
 */
package com.valrorio.app.module.images.presenter;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarUploadImageData;
import com.valrorio.app.util.request.Request;

public class ImageUploadPresenterImpl implements I_ImageUploadPresenter {

    /**
     * Set in the constructor and nulled by detach; its presence gates the success callback.
     */
    private FragmentListener.UsualViewOperator mViewOperator;

    public ImageUploadPresenterImpl(FragmentListener.UsualViewOperator viewOperator) {
        mViewOperator = viewOperator;
    }

    @Override
    public void uploadImage(long carId,int fileType, String filePath,
                            final Callback<MResCarAddCarUploadImageData> callback) {
        // An empty path skips the request and reports failure with no data synchronously; callback
        // is used without a null check on this path.
        if(filePath.isEmpty()) {
            callback.callback(false, null);
        } else {
           // fileType is sent as its decimal string, so 2 becomes "2".
           Request.getCarUploadAddImage(carId, String.valueOf(fileType), filePath,
                    ListenerAdapter.createObjectListener(
                            MResCarAddCarUploadImageData.class,
                            new UsualDataBackListener<MResCarAddCarUploadImageData>(mViewOperator) {
                                @Override
                                protected void onComplete(boolean isSuccess, MResCarAddCarUploadImageData data) {
                                    // After detach the result is discarded, so a finished upload
                                    // does not reach a view that has gone away.
                                    if(mViewOperator != null) {
                                        if(callback != null) {
                                            callback.callback(isSuccess, data);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(NetData result) {
                                    // The base listener handles the failure first, then the
                                    // callback is told; this path does not check mViewOperator.
                                    super.onFailed(result);
                                    if(callback != null) {
                                        callback.onFailed(result);
                                    }
                                }
                            }));
        }

    }

    /**
     * Clears the view operator so pending uploads stop delivering results through onComplete.
     */
    public void detach() {
        mViewOperator = null;
    }
}
