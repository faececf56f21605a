/*
 * Contract for uploading one image file for a car and reporting the parsed upload response through
 * a Callback.
 */
package com.valrorio.app.module.images.presenter;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarUploadImageData;

public interface I_ImageUploadPresenter {
    void uploadImage(long carId,int fileType, String filePath, Callback<MResCarAddCarUploadImageData> callback);
}
