/*
 * Holds the error code, error message and decoded payload that ResponsePaser fills in.
 */
package com.valrorio.app.util.websocket;

/**
 * websocket服务器返回数据实体
 */
class JsonResponseData {
    int errCode;
    String errMsg;
    Object data;
}
