/*
 * Supplies, for each of two wheels, a list of items and the TextGetter paired with it.
 */
package com.valrorio.app.widget.wheel;

import com.valrorio.app.lib.util.TextGetter;

import java.util.List;

public interface TimeType<T> {
    List<T> getWheel1Datas();

    TextGetter<T> getWheel1TextGetter();

    List<T> getWheel2Datas();

    TextGetter<T> getWheel2TextGetter();
}
