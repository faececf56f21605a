/*
 * Decides, from a car's base info edit status and its list of invalid item keys, whether the whole
 * detail and each keyed field may be edited. It also picks the text color for each field and
 * applies both results to a LineViewText row.
 */
package com.valrorio.app.module.collect.manager;

import android.text.TextUtils;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示车辆信息的编辑状态管理
 */
public class BaseInfoEditableManager {
    /**
     * Copied from the base info at construction, so later changes to that list are not seen here.
     */
    private List<String> mInvalidates = new ArrayList<>();

    private MBCarAddDetailBaseInfoData mBaseInfo;

    public BaseInfoEditableManager(MBCarAddDetailBaseInfoData baseInfo) {
        mBaseInfo = baseInfo;
        if (baseInfo.getInvaildItems() != null && !baseInfo.getInvaildItems().isEmpty()) {
            mInvalidates.addAll(baseInfo.getInvaildItems());
        }
    }

    public boolean isDetailEditable() {
        int status = mBaseInfo.getEditStatus();
        // Statuses 2 and 3 lock the whole detail. Any other value, including 1 and the 4 given to
        // new base info, leaves it editable.
        return !(status == 2 || status == 3);
    }

    public boolean isApplyFailure() {
        return mBaseInfo.getEditStatus() == 1;
    }

    public boolean isItemEditable(String key) {
        boolean editable = true;

        if (!isDetailEditable()) {
            editable = false;
        } else {
            // With status 1 only keys listed as invalid stay editable. For example, with invalid
            // keys {"a"}, key "a" is editable and "b" is locked.
            if (isApplyFailure()) {
                editable = isItemApplyFailure(key);
            } else {
                editable = true;
            }
        }
        return editable;
    }

    private boolean isItemApplyFailure(String key) {
        boolean failure = false;
        for (String invalidate : mInvalidates) {
            if (invalidate.equals(key)) {
                failure = true;
                break;
            }
        }
        return failure;
    }

    public int getItemColor(String key) {
        int color = R.color.text_black_2;
        // The red color depends only on the key being listed, not on the edit status.
        if (isItemApplyFailure(key)) {
            color = R.color.text_red_light;
        }
        return AppApplication.getInstance().getResources().getColor(color);
    }

    public void controlViewStatus(LineViewText lnv, String key) {
        // A null row or an empty key leaves the view untouched.
        if (lnv != null && !TextUtils.isEmpty(key)) {
            lnv.setEnabled(isItemEditable(key));
            lnv.getTitleTextView().setTextColor(getItemColor(key));
            lnv.getContentTextView().setTextColor(getItemColor(key));
        }
    }
}
