/* Stand-in for the Graffiti library 4.x (cn.hzw.graffiti), which no reachable registry serves; only what ImageEditFragment calls. */
package cn.hzw.graffiti;

/** Editing options. */
public class GraffitiParams {
    /** Image shown by the eraser; null erases to the original picture. */
    public String mEraserPath;
    public boolean mEraserImageIsResizeable = true;
}
