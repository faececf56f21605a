/* Stand-in for the Graffiti library 4.x (cn.hzw.graffiti), which no reachable registry serves; only what ImageEditFragment calls. */
package cn.hzw.graffiti;

import android.graphics.Bitmap;

/** Callbacks of a GraffitiView. */
public interface GraffitiListener {
    void onSaved(Bitmap bitmap, Bitmap bitmapEraser);

    void onError(int i, String msg);

    void onReady();

    void onSelectedItem(GraffitiSelectableItem selectableItem, boolean selected);

    void onCreateSelectableItem(GraffitiView.Pen pen, float x, float y);
}
