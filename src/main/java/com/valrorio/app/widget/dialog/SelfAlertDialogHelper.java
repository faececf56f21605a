/*
 * Static helpers that build a SelfAlertDialog with the given message, attach the confirm-button
 * listener and show it through the given FragmentManager. The overloads differ in the tag they
 * show it under and in whether the confirm button text is set.
 */
package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.Random;

public class SelfAlertDialogHelper {

    public static void showDialog(FragmentManager fragmentManager, String text, View.OnClickListener listener){
        // A random integer serves as the tag, so repeated calls seldom share a tag.
        showDialog(fragmentManager, text, String.valueOf(new Random().nextInt()), listener);
    }

    public static void showDialog(FragmentManager fragmentManager, String text, String tag, View.OnClickListener listener){
        SelfAlertDialog dialog = new SelfAlertDialog();
        dialog.setText(text);

        dialog.show(fragmentManager, tag);
        // The listener is set after show has been called.
        dialog.setSureClickListener(listener);
    }

    public static void showDialog(FragmentManager fragmentManager, String text,
                                  String sureText, String tag, View.OnClickListener listener) {
        SelfAlertDialog dialog = new SelfAlertDialog();
        dialog.setText(text);
        dialog.setSureText(sureText);
        dialog.setSureClickListener(listener);
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

}
