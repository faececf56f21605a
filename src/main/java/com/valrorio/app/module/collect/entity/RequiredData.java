/*
 * Records which items in each collect section are required, with one set per section. Base info
 * items are named by String and the others by long id. Each public add/is pair goes through two
 * private helpers that take a raw Set, so the section is chosen only by which field the method
 * passes.
 */
package com.valrorio.app.module.collect.entity;

import java.util.LinkedHashSet;
import java.util.Set;

public class RequiredData {

    /**
     * LinkedHashSet keeps items in the order they were added and ignores duplicates, so adding an
     * id twice changes nothing.
     */
    private Set<String> mBaseInfoRequiredItems = new LinkedHashSet<String>();
    private Set<Long> mShowRequiredItems = new LinkedHashSet<Long>();
    private Set<Long> mCheckRequiredItems = new LinkedHashSet<Long>();
    private Set<Long> mProcedureRequiredItems = new LinkedHashSet<Long>();
    private Set<Long> mWorkRequiredItems = new LinkedHashSet<Long>();

    public void addBaseRequiredItem(String item) {
        addRequiredItem(item, mBaseInfoRequiredItems);
    }

    public boolean isBaseItemRequired(String item) {
        return isItemRequired(item, mBaseInfoRequiredItems);
    }

    /**
     * The raw Set accepts any object; a long argument is boxed to Long, which equals the Long
     * elements added earlier to the same section.
     */
    private void addRequiredItem(Object item, Set items) {
        items.add(item);
    }

    /**
     * Returns false for any item never added to this set, including every lookup made before the
     * first add.
     */
    private boolean isItemRequired(Object item, Set items) {
        return items.contains(item);
    }

    public void addShowRequiredItem(long id) {
        addRequiredItem(id, mShowRequiredItems);
    }

    public boolean isShowItemRequired(long id) {
        return isItemRequired(id, mShowRequiredItems);
    }

    public void addCheckRequiredItem(long id) {
        addRequiredItem(id, mCheckRequiredItems);
    }

    public boolean isCheckItemRequired(long id) {
        return isItemRequired(id, mCheckRequiredItems);
    }

    public void addProcedureRequiredItem(long id) {
        addRequiredItem(id, mProcedureRequiredItems);
    }

    public boolean isProcedureItemRequired(long id) {
        return isItemRequired(id, mProcedureRequiredItems);
    }

    public void addWorkRequiredItem(long id) {
        addRequiredItem(id, mWorkRequiredItems);
    }

    public boolean isWorkItemRequired(long id) {
        return isItemRequired(id, mWorkRequiredItems);
    }

}
