/*
 * Maps one model to a list of models of the same type.
 */
package com.valrorio.app.widget.wheel;

import java.util.List;

public interface DatasGetter<T> {
    List<T> getDatas(T model);
}
