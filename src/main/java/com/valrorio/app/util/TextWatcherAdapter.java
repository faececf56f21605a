package com.valrorio.app.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose only hook is onTextChange with the new text.
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChange(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void onTextChange(CharSequence s) {
    }
}
