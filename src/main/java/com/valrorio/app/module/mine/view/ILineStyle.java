/*
 * Contract for applying a style to a LineViewText row the caller passes in.
 */
package com.valrorio.app.module.mine.view;

import com.valrorio.app.widget.view.lineview.LineViewText;

public interface ILineStyle {

    void fillStyle(LineViewText line);

}
