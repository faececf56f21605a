/*
 * Inflates an add-photo button into the given parent. Each tap appends two check entries to the
 * adapter: an image entry and an image-remark entry, both built from one new MBImageValueData. The
 * thumbnail and description from the setters are read at tap time, so a later setter call affects
 * only later taps. The button starts hidden until setExtralBtnVisible(true) is called.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrorio.app.module.collect.adpater.VehicleCheckAdapter3;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.collect.utils.CheckDataFactory;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleCheckExtra2 {

    //相关类
    private VehicleCheckAdapter3 mCheckAdapter;
    private Context mContext;
    private ViewGroup mExtraParent;
    private Map<CheckData, CheckData> mCheckDataMap = new HashMap<>();

    //静态数据
    private String mThumbImg;
    private String mDesc;

    //view
    @BindView(R.id.btn_addphoto)
    View mLayoutView;


    public VehicleCheckExtra2(Context context, ViewGroup parent, VehicleCheckAdapter3 checkAdapter) {
        this.mContext = context;
        this.mExtraParent = parent;
        this.mCheckAdapter = checkAdapter;

        initView();
    }


    public void initView() {
        // Because a non-null root is passed, the layout is attached to mExtraParent and the parent
        // itself is returned. Binding therefore searches the whole parent for the button.
        View container = LayoutInflater.from(mContext).inflate(R.layout.collect_vehicle_button_add, mExtraParent);
        ButterKnife.bind(this, container);

        // GONE, rather than INVISIBLE, means the hidden button takes no space in the parent.
        setExtralBtnVisible(false);
    }


    public void setThumbImg(String mThumbImg) {
        this.mThumbImg = mThumbImg;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setExtralBtnVisible(boolean show) {
        mLayoutView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_addphoto)
    void addPhoto() {
        createExtraData();
    }


    private void createExtraData() {
        List<CheckData> datas = new ArrayList<>();

        // Sharing this one instance ties the remark entry to the same image value as the image
        // entry.
        MBImageValueData extraImage = new MBImageValueData();

        CheckData checkImage = CheckDataFactory.createImageData(extraImage, mThumbImg);
        datas.add(checkImage);

        CheckData checkDesc = CheckDataFactory.createImageRemarkData(extraImage, mDesc);
        datas.add(checkDesc);

        // Each tap appends two more entries; nothing here checks for duplicates.
        mCheckAdapter.addDatas(datas);
    }
}
