/*
 * Generic base for one login call: the request parameters of type Req are fixed at construction
 * and read back by subclasses through getReqParams, and each subclass's requestLogin delivers a
 * Res result through the given Callback.
 */
package com.valrorio.app.module.manager.loginmanager;

import com.valrorio.app.module.listener.Callback;

public abstract class LoginRequest<Req, Res> {

    private Req mRequestParams;

    public LoginRequest(Req reqParams) {
        this.mRequestParams = reqParams;
    }

    protected Req getReqParams() {
        return mRequestParams;
    }

    public abstract void requestLogin(Callback<Res> callback);
}
