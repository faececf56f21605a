/*
 * Callback that reports an entity's new checked state.
 */
package com.valrorio.app.module.collect.adpater;

public interface OnItemCheckChangeListener<D> {

    void onCheckedChange(D entity, boolean isChecked);
}
