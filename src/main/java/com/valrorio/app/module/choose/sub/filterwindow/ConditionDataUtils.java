/*
 * Turns condition data into rows for the condition grid and turns a chosen set back into id
 * strings. parseConditionsDatas builds one titled section per category, getSelectedConditions
 * picks the chosen rows that belong to one category, and parseConditionIdsToString joins their ids
 * for a query.
 */
package com.valrorio.app.module.choose.sub.filterwindow;

import com.valrorio.app.module.choose.entity.Condition;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarSelectionConditionData;
import com.valrorio.appbase.famework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 数据转换等工具
 */
public class ConditionDataUtils {

    /**
     * Show types tag each option row with its category; ConditionFilterWindow combines the show
     * type with the condition id to form a row's saved-selection key.
     */
    public static final int SHOW_TYPE_CAR_STATUS = 1;
    public static final int SHOW_TYPE_CAR_PRICE = 2;
    public static final int SHOW_TYPE_CAR_AGE = 3;
    public static final int SHOW_TYPE_CAR_STANDARD = 4;


    /**
     * 将data数据转换为ui使用的数据条件
     *
     * @param conditionTitle 标题
     * @param conditionDatas 条件数据
     */
    public static List<Condition> parseConditionsDatas(String conditionTitle,
                                                       List<MResCarSelectionConditionData> conditionDatas,
                                                       int showType) {
        // The title row (style 1) always comes first, so null or empty data yields a section
        // holding only its title.
        List<Condition> result = new ArrayList<Condition>();

        result.add(addTitle(conditionTitle));
        if (conditionDatas == null || conditionDatas.isEmpty()) {
            return result;
        }

        for (MResCarSelectionConditionData condition : conditionDatas) {
            result.add(addLabel(condition, showType));
        }

        return result;
    }

    private static Condition addTitle(String title) {
        Condition result = new Condition();
        result.setLabel(title);
        result.setStyle(1);
        return result;
    }

    private static Condition addLabel(MResCarSelectionConditionData condition, int showType) {
        Condition result = new Condition();
        // Style 2 marks an option row; only option rows carry condition data.
        result.setStyle(2);
        result.setShowType(showType);
        result.setConditionData(condition);

        return result;
    }


    /**
     * 获取当前选中项的数据列表
     *
     * @param paramsCondition 传入查询的条件列表
     */
    public static List<MResCarSelectionConditionData> getSelectedConditions(
            List<Condition> condition, List<MResCarSelectionConditionData> paramsCondition) {

        List<MResCarSelectionConditionData> result = new ArrayList<MResCarSelectionConditionData>();
        // Null or empty input on either side gives an empty list.
        if (ListUtils.isEmpty(condition) || ListUtils.isEmpty(paramsCondition)) {
            return result;
        }

        for (Condition childCondition : condition) {
            // The result keeps the order of condition; membership is tested with List.contains, so
            // it depends on the data objects' equals.
            if (childCondition != null && paramsCondition.contains(childCondition.getConditionData())) {

                result.add(childCondition.getConditionData());
            }
        }

        return result;
    }


    public static String parseConditionIdsToString(List<MResCarSelectionConditionData> selectedDatas) {
        if (ListUtils.isEmpty(selectedDatas)) {
            // The empty string is also the value ConditionFilterWindow.reset stores for a cleared
            // category.
            return "";
        }

        StringBuilder sBuilder = new StringBuilder();
        final int count = selectedDatas.size();
        MResCarSelectionConditionData tmpData;

        // E.g. ids 3, 7 and 9 give "3,7,9"; null entries are skipped.
        for (int i = 0; i < count; ++i) {
            tmpData = selectedDatas.get(i);
            if (tmpData == null) {
                continue;
            }

            sBuilder.append(tmpData.getConditionId());
            if (i < count - 1) {
                sBuilder.append(",");
            }
        }

        return sBuilder.toString();
    }

}
