/*
 * Callback pair for showing or hiding the children of a given data item.
 */
package com.valrorio.app.module.collect.intf;

public interface Expand<D> {

    void expandChildren(D data);

    void hideChildren(D data);

}
