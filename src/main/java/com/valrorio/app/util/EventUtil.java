/*
 * Posts a destroy-all-UI event on the default EventBus, where every subscriber to that event type
 * receives it.
 */
package com.valrorio.app.util;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.event.UiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息处理的封装类，为特殊事件提供更为方便的操作方式
 */
public class EventUtil {

    public static void destoryAllUi(UsualFragment from, boolean keepSelf) {
        UiEvent.OnDestoryAllUIEvent event = new UiEvent.OnDestoryAllUIEvent();
        EventBus.getDefault().post(event);
    }

}
