/*
 * Makes a set of CheckBoxes act as a single-choice group. setViews looks up the boxes and attaches
 * click listeners, and every click then unchecks all the boxes except the one clicked.
 */
package com.valrorio.app.util;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选CheckBox组的帮助类
 */
public class CheckGroupHelper {

    private List<CheckBox> mChildren;

    public CheckGroupHelper() {
    }

    /**
     * 设置要使用的checkbox的id
     *
     * @param parent 包含这些checkbox的父视图
     * @param viewIds 要使用的checkbox的id
     */
    public void setViews(View parent, int ... viewIds) {
        // A null id array gives an empty group, which has no listeners.
        mChildren = new ArrayList<CheckBox>(viewIds != null ? viewIds.length : 0);
        if (viewIds != null) {
            for (int viewId : viewIds) {
                CheckBox view  = (CheckBox)parent.findViewById(viewId);
                mChildren.add(view);
            }
        }
        setEvent();
    }

    private void setEvent() {
        for (CheckBox child : mChildren) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id is passed on, so two boxes with the same id would both be spared
                    // from unchecking.
                    onViewClicked(v.getId());
                }
            });
        }
    }

    private void onViewClicked(int checkBoxViewId) {
        if (mChildren != null) {
            for (CheckBox child : mChildren) {
                // The clicked box keeps the state its own click toggled it to, so clicking the box
                // that is already checked can leave none checked.
                if (child.getId() != checkBoxViewId) {
                    child.setChecked(false);
                }
            }
        }
    }
}
