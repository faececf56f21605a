/*
 * Sends a request to follow or unfollow one auction car and passes the result to an optional
 * callback. The callback learns only whether the request succeeded, because the response body is
 * parsed as Void.
 */
package com.valrorio.app.module.usual.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.util.request.Request;

public class CarFollowCarModelImpl extends AbsModel {
    public CarFollowCarModelImpl(FragmentListener.UsualViewOperator mViewOperator) {
        super(mViewOperator);
    }

    public void followCar(long auctionCarId,final boolean isFollow,final Callback<Void> l){
        // The id is sent as its decimal string and the flag as "1" to follow or "0" to unfollow. A
        // null callback means the outcome is simply dropped.
        Request.getCarFollowCar(String.valueOf(auctionCarId), isFollow?"1":"0", ListenerAdapter.createObjectListener(Void.class, new UsualDataBackListener<Void>(getOperator()) {
            @Override
            protected void onComplete(boolean isSuccess, Void data) {
                if (l!=null)l.callback(isSuccess,data);
            }
        }.notShowLoading()));
    }
}
