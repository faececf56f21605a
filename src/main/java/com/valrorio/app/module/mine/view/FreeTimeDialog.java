/*
 * DialogFragment subclass whose only shown content is a nested listener interface reporting a
 * begin and end value.
 */
package com.valrorio.app.module.mine.view;

import android.support.v4.app.DialogFragment;

public class FreeTimeDialog extends DialogFragment {

    public interface OnFreeTimeChangeListener {

        void onFreeTimeChanged(long begin, long end);

    }
}
