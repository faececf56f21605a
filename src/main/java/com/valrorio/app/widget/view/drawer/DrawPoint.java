package com.valrorio.app.widget.view.drawer;

/**
 * A point of a drawn path.
 */
public class DrawPoint {

    /**
     * Mutable fields and no equals override, so two points compare only by identity.
     */
    public float x;
    public float y;
}
