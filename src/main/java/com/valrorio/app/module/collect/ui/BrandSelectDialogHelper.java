/*
 * Drives one level of a cascading brand picker attached to a LineViewText row. The caller supplies
 * a map keyed by level number, and this helper reads and writes only the entry for its own level.
 * createDialog sets up a wheel dialog that shows entry names with the stored entry preselected,
 * and a pick is saved into the map before it is passed to the optional outside listener. Until
 * then, and again after clearDialog, tapping the row only checks that earlier levels are filled
 * and shows a prompt if they are not.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述: 选择品牌配置
 */
public class BrandSelectDialogHelper  {

    private FragmentManager mFragmentManager;

    private LineViewText mLineViewText;

    private int mBrandType;

    /**
     * Kept by reference, not copied, so writes here are visible to the caller; clearDialog stores
     * null for a level rather than removing the key.
     */
    private Map<Integer, MResBrandData> mSelectedResult;

    private WheelDialogHelper.OnWheelSelectedListener mSelectedListener;

    public void setSelectedListener(WheelDialogHelper.OnWheelSelectedListener<MResBrandData> selectedListener) {
        this.mSelectedListener = selectedListener;
    }

    public BrandSelectDialogHelper(@NonNull FragmentManager fm, int brandType, LineViewText lnv,
                                   Map<Integer, MResBrandData> selectedResult) {
        mFragmentManager = fm;
        mBrandType = brandType;
        mLineViewText = lnv;
        mSelectedResult = selectedResult;
        resetViewEvent();
    }

    public void createDialog(List<MResBrandData> mDatas) {
        // A null list becomes an empty one, so the wheel helper always receives a list.
        List<MResBrandData> list = (mDatas == null)
                ? new ArrayList<MResBrandData>() : mDatas;
        createSelectDialog(mLineViewText, mLineViewText.getContentTextView(),
                list, mSelectedResult.get(mBrandType), new WheelDialogHelper.OnWheelSelectedListener<MResBrandData>() {
                    @Override
                    public void onSelected(int index, String value, MResBrandData data) {
                        // The map is updated before the outside listener runs, so that listener
                        // already sees the new choice if it reads the map.
                        mSelectedResult.put(mBrandType, data);
                        if (mSelectedListener != null) {
                            mSelectedListener.onSelected(index, value, data);
                        }
                    }
                });
    }

    private void createSelectDialog(View eventView, TextView showView, List<MResBrandData> configData,
                                    MResBrandData selectedData, WheelDialogHelper.OnWheelSelectedListener<MResBrandData> l) {
        WheelDialogHelper<MResBrandData> helper = new WheelDialogHelper<>(mFragmentManager);
        helper.setDatas(configData);
        if (selectedData != null) {
            showView.setText(selectedData.getName());
        }
        helper.setSelectedData(selectedData);
        helper.setTextGetter(new TextGetter<MResBrandData>() {
            @Override
            public String getText(MResBrandData obj) {
                return obj.getName();
            }
        });
        helper.setListener(l);
        helper.setEventView(eventView, showView);
    }

    public void clearDialog() {
        mSelectedResult.put(mBrandType, null);
        mLineViewText.setText("");
        // setOnClickListener replaces whatever listener the row had, so after clearing, a tap only
        // runs the prerequisite check again.
        resetViewEvent();
    }


    private void resetViewEvent() {
        mLineViewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = checkBrandSelect(mBrandType);
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(mLineViewText.getContext(), msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private String checkBrandSelect(int brandSelect) {
        String msg = "";
        switch (brandSelect) {
            // The cases fall through: level 4 checks levels 3, 2 and 1 in turn, and each later
            // check overwrites msg, so the prompt names the lowest missing level. For example,
            // type 4 with levels 1 and 3 both null yields the level-1 prompt. Types other than 2,
            // 3 and 4 return an empty string, so no toast appears.
            case 4:
                if (mSelectedResult.get(3) == null) msg = "请先选择车系！";
            case 3:
                if (mSelectedResult.get(2) == null) msg = "请先选择品牌！";
            case 2:
                if (mSelectedResult.get(1) == null) msg = "请先选择派系！";
                break;
        }
        return msg;
    }

    public int getBrandType() {
        return mBrandType;
    }
}
