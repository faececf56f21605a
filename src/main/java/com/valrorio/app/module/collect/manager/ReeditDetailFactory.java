/*
 * Builds a LocalCarReeditDetail from a saved car record, marking with the value 1 each item that
 * must be redone. Only a record whose base info edit status is 1 gets marks. Base info keys come
 * from its invalid item list. Show, procedure and check groups are keyed by id, and work items by
 * check item id, each taken when its valid status is 2. Any other status returns the detail just
 * as it was constructed.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;

import java.util.List;
import java.util.Map;

/**
 * 记录修改状态的数据工厂
 */
public class ReeditDetailFactory {

    // 静态工厂方法;
    public static LocalCarReeditDetail createReeditData(LocalCarDetailData carDetail) {
        LocalCarReeditDetail reeditDetail = new LocalCarReeditDetail();
        // Requires base info. For status 1, the car info, its show, procedure and check lists, and
        // the work list must all be non-null, since each is iterated directly.
        if (carDetail.getBaseInfo().getEditStatus() == 1) {
            // 创建基本信息中需要修改的数据;
            createBaseInfoReeditData(reeditDetail, carDetail.getBaseInfo());
            // 创建展示信息中需要修改的数据;
            createVehicleReeditData(reeditDetail, carDetail.getCarInfo());
            // 创建检测工况中需要修改的数据;
            createWorkReditData(reeditDetail, carDetail.getWorkInfo());
        }
        return reeditDetail;
    }

    // 基本信息中需要修改的数据
    private static void createBaseInfoReeditData(LocalCarReeditDetail reeditDetail, MBCarAddDetailBaseInfoData baseInfo) {
        List<String> invalidateItems = baseInfo.getInvaildItems();
        if (invalidateItems != null) {
            for (String modifyItem : invalidateItems) {
                // A key listed twice yields one entry; a null invalid list adds nothing.
                reeditDetail.getBaseInfoReeditStatus().put(modifyItem, 1);
            }
        }
    }

    // 创建展示信息中需要修改的数据
    private static void createVehicleReeditData(LocalCarReeditDetail reeditDetail, MBCarAddDetailCarInfoData carData) {
        createVehicleImageGroupReeditData(carData.getShow(), reeditDetail.getShowReeditStatus());// 创建媒体类展示信息
        createVehicleImageGroupReeditData(carData.getProcedure(), reeditDetail.getProcedureReeditStatus());// 创建媒体类证件信息
        createCheckReeditData(carData.getCheck(), reeditDetail.getCheckReeditStatus());// 创建媒体类检测报告信息
    }

    // 媒体类信息修改状态数据
    private static void createVehicleImageGroupReeditData(List<MBImageGroupData> checkDatas, Map<Long, Integer> datas) {
        for (MBImageGroupData img : checkDatas) {
            // 记录状态为2的项
            if (img.getVaildStatus() == 2) {
                // Example: show groups with ids 5 and 6 and valid statuses 2 and 0 leave the map
                // as {5=1}.
                createReeditData(img.getId(), datas);
            }
        }
    }

    // 创建修复状态数据,记为1
    private static void createReeditData(Long key, Map<Long, Integer> datas) {
        // The long id is boxed to a Long key, and a repeated id overwrites its entry with the same
        // 1.
        datas.put(key, 1);
    }

    // 检测报告信息修改状态数据
    private static void createCheckReeditData(List<MBCarCheckImageGroupData> checkData, Map<Long, Integer> data) {
        for (MBCarCheckImageGroupData item : checkData) {
            // 记录状态为2的ItemId
            if (item.getVaildStatus() == 2) {
                createReeditData(item.getId(), data);
            }
        }
    }

    // 创建检测工况中需要修改的数据;
    private static void createWorkReditData(LocalCarReeditDetail reeditDetail, List<MBCarAddDetailWorkListData> workDatas) {
        for (MBCarAddDetailWorkListData item : workDatas) {
            // 记录状态为2的ItemId
            if (item.getVaildStatus() == 2) {
                // Work items are keyed by check item id, the same id WorkConditionHelper matches
                // against config item ids.
                createReeditData(item.getCheckItemId(), reeditDetail.getWorkReeditStatus());
            }
        }
    }
}
