/*
 * Fetches the vehicle collect config through the collect config model obtained for the given
 * fragment, and passes the result to the callback.
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.collect.model.ICollectConfigModel;
import com.valrorio.app.module.collect.model.impl.CollectConfigModelImpl;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

public class CarConfigLoadHelper {


    public static void getCollectConfig(UsualFragment fragment,Callback<MResCarCollectConfigData>callback){
        ICollectConfigModel collectConfigModel = CollectConfigModelImpl.getInstance(fragment);
        collectConfigModel.getCarCollectData(callback);
    }
}
