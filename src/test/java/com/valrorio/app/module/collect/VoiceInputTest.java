/*
 * Exercises the speech-to-text dialog of the base-info screen. The record icon opens a dialog,
 * found as the latest Robolectric dialog, and the test types into the dialog's first EditText and
 * presses its first Button in place of speaking. With words, the dialog closes, the words are
 * appended to the description, and 下一步 saves them to the draft. With none, a toast explains and
 * the dialog stays open.
 */
package com.valrorio.app.module.collect;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Voice to text (job 26) in the base-info description. */
public class VoiceInputTest extends AppTest {

    /** Job 26: words given to the speech dialog come back into the description field and the draft. */
    @Test
    public void spokenWordsFillTheDescription() {
        FrameActivity base = openBaseInfo();
        TextView field = view(base, R.id.tv_content);
        // Preset text shows that the result is appended after what was already there, giving
        // 一手车，车况良好.
        field.setText("一手车，");
        Dialog speech = openSpeechDialog(base);
        find(speech.getWindow().getDecorView(), EditText.class).setText("车况良好");
        // The first Button found depth-first in the dialog is the one pressed; the settle lets the
        // result reach the field.
        find(speech.getWindow().getDecorView(), Button.class).performClick();
        settle(50);

        assertTrue(!speech.isShowing());
        assertEquals("一手车，车况良好", field.getText().toString());
        // 下一步 writes the field into the draft that is read back below.
        tap(base.getWindow().getDecorView(), "下一步");
        assertEquals("一手车，车况良好", new LocalCarPresenterImpl()
                .getLocalCar(VehicleCollectManager.getInstance().getTimeStamp()).getBaseInfo().getCarDesc());
    }

    /** The speech dialog with nothing said returns nothing: it says so and the field stays as it was. */
    @Test
    public void nothingSaidReturnsNothing() {
        FrameActivity base = openBaseInfo();
        Dialog speech = openSpeechDialog(base);
        find(speech.getWindow().getDecorView(), Button.class).performClick();
        settle(50);

        assertEquals("您好像没有说话哦(错误码:10118)", ShadowToast.getTextOfLatestToast());
        // The dialog stays open so the user can try again.
        assertTrue(speech.isShowing());
        assertEquals("", ((TextView) view(base, R.id.tv_content)).getText().toString());
    }

    private static FrameActivity openBaseInfo() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        click(overview, R.id.lnv_base_info);
        return next(overview);
    }

    private static Dialog openSpeechDialog(FrameActivity base) {
        click(base, R.id.img_record);
        Dialog speech = ShadowDialog.getLatestDialog();
        assertTrue(speech.isShowing());
        return speech;
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its children in order, or null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
