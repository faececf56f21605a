/*
 * Shows the car condition, price, year and emission standard options as one three-column grid in
 * the filter popup and turns the user's choice into per-category id strings. On Complete, the
 * adapter's selected rows are split by matching them against the four lists of the car list params
 * set through setCarListParam. The matches are joined into comma-separated ids, the whole
 * selection goes to the select listener, and the window is dismissed. saveSelectDatas and
 * restoreSelectDatas carry a selection across a data reload by matching rows on a show-type and id
 * key, not on object identity.
 */
package com.valrorio.app.module.choose.sub.filterwindow;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.common.collect.Lists;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.choose.adapter.ConditionAdapter;
import com.valrorio.app.module.choose.entity.Condition;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarSelectionConditionData;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;

import java.util.List;
import java.util.Locale;

/**
 * Desc: 车况/价格/年限/排放标准 筛选界面
 */
public class ConditionFilterWindow extends FilterWindow<Condition> {

    private RecyclerView mRecyclerView;
    private ConditionAdapter mAdapter;

    private MResCarListParamData mCarListParam;

    /**
     * Comma-separated ids per category: null until the first Complete with params set, and ""
     * after reset.
     */
    private String mCarConditionIds;
    private String mCarPriceIds;
    private String mCarYearIds;
    private String mEmissionStandardIds;
    private UsualFragment mUsualFragment;
    /**
     * Keys of the rows selected at the last saveSelectDatas call.
     */
    private List<String> mSavedSelectKeys = Lists.newArrayList();

    public ConditionFilterWindow(UsualFragment fragment, CheckBox eventView, View anchorView) {
        super(fragment, eventView, anchorView);
        mUsualFragment = fragment;
    }


    @Override
    protected int getContentId() {
        return R.layout.choose_filter_condition;
    }

    @Override
    protected void initWindowContent(View content) {
        super.initWindowContent(content);
        initConditionList(content);
        initButton(content);
    }

    private void initConditionList(View content) {
        mRecyclerView = (RecyclerView) content.findViewById(R.id.condition_options);
        mAdapter = new ConditionAdapter();

        // Seven options under one title fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int type = mAdapter.getItemViewType(position);
                // 标题占整行
                return type == 1 ? 3 : 1;
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initButton(View content) {

        Button btnReset = (Button) content.findViewById(R.id.condition_btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the on-screen selection; the stored id strings keep their values
                // until the next Complete, and the listener is not called.
                mAdapter.clearSelectedDatas();
            }
        });

        Button btnComplete = (Button) content.findViewById(R.id.condition_btn_complete);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Condition> conditions = mAdapter.getSelectedDatas();
                // Without params the id strings are left unchanged, but the listener still gets
                // the selection and the window still closes.
                if (mCarListParam != null) {
                    // Each call keeps the selected rows whose data occurs in that one category
                    // list.
                    List<MResCarSelectionConditionData> getCarCondition = ConditionDataUtils.getSelectedConditions(
                            conditions, mCarListParam.getCarConditionList());
                    List<MResCarSelectionConditionData> getCarPrice = ConditionDataUtils.getSelectedConditions(
                            conditions, mCarListParam.getCarPriceList());
                    List<MResCarSelectionConditionData> getCarYear = ConditionDataUtils.getSelectedConditions(
                            conditions, mCarListParam.getCarYearList());
                    List<MResCarSelectionConditionData> getCarEmission = ConditionDataUtils.getSelectedConditions(
                            conditions, mCarListParam.getEmissionStandardList());

                    mCarConditionIds = ConditionDataUtils.parseConditionIdsToString(getCarCondition);
                    mCarPriceIds = ConditionDataUtils.parseConditionIdsToString(getCarPrice);
                    mCarYearIds = ConditionDataUtils.parseConditionIdsToString(getCarYear);
                    mEmissionStandardIds = ConditionDataUtils.parseConditionIdsToString(getCarEmission);

                }

                if (getSelectListener() != null) {
                    getSelectListener().onSelect(conditions);
                }
                mWindow.dismiss();
            }
        });
    }

    @Override
    public void setDatas(List<Condition> datas) {
        // The base class gets the data first, then the adapter's rows are replaced; addDatas
        // extends them the same way.
        super.setDatas(datas);
        mAdapter.setDatas(datas);
    }

    @Override
    public void addDatas(List<Condition> datas) {
        super.addDatas(datas);
        mAdapter.addDatas(datas);
    }

    private String getConditionKey(Condition condition) {
        // The key pairs show type with condition id, e.g. show type 2 and id 15 give "type:2,
        // id:15"; rows without data get "", and saving skips them.
        return (condition == null || condition.getConditionData() == null)
                ? "" : String.format(Locale.getDefault(),
                "type:%d, id:%d", condition.getShowType(), condition.getConditionData().getConditionId());
    }

    /**
     * 保存选择的数据
     */
    public void saveSelectDatas() {

        // Before initWindowContent the adapter is null, and the earlier keys are kept.
        if (mAdapter != null) {
            mSavedSelectKeys.clear();
            List<Condition> selectDatas = mAdapter.getSelectedDatas();
            if (!ListUtils.isEmpty(selectDatas)) {
                for (Condition item : selectDatas) {
                    if (item.getConditionData() != null) {
                        mSavedSelectKeys.add(getConditionKey(item));
                    }
                }
            }
        }
    }

    /**
     * 恢复选择的数据
     */
    public void restoreSelectDatas() {
        if (mAdapter == null || mSavedSelectKeys == null) {
            return;
        }

        // Matches against the adapter's current rows, so new Condition objects with the same show
        // type and id are selected again.
        List<Condition> newSelectDatas = Lists.newArrayList();
        List<Condition> newDatas = mAdapter.getDatas();

        for (Condition item : newDatas) {
            if (item.getConditionData() != null) {
                String key = getConditionKey(item);
                if (mSavedSelectKeys.contains(key)) {
                    newSelectDatas.add(item);
                }
            }
        }

        // When no key matches, the adapter's current selection is left untouched.
        if (!ListUtils.isEmpty(newSelectDatas)) {
            mAdapter.setSelectedDatas(newSelectDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCarListParam(MResCarListParamData carListParam) {
        mCarListParam = carListParam;
    }

    public String getCarConditionIds() {
        return mCarConditionIds;
    }

    public String getCarPriceIds() {
        return mCarPriceIds;
    }

    public String getCarYearIds() {
        return mCarYearIds;
    }

    public String getEmissionStandardIds() {
        return mEmissionStandardIds;
    }

    /**
     * Needs initWindowContent to have run, since it uses the adapter; ids become "", the same
     * value parseConditionIdsToString gives for an empty selection.
     */
    public void reset() {
        mAdapter.clearSelectedDatas();
        mCarConditionIds = "";
        mCarPriceIds = "";
        mCarYearIds = "";
        mEmissionStandardIds = "";
    }
}
