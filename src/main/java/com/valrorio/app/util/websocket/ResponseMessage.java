package com.valrorio.app.util.websocket;

/**
 * 返回数据
 */
class ResponseMessage {
    /** 通知信号 */
    String pushTag;
    /** 数据 */
    String data;
}
