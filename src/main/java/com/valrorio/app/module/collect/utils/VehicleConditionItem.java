/*
 * Connects the three vehicle-condition sections (check, show and procedure) to the generic tree
 * builder. Each subclass supplies a child title, adding "（选填）" when the manager's require() does
 * not mark the item required. It also supplies a collected test that delegates to
 * CarVehicleConditionHelper, so tree nodes and section completeness share the same per-item rules.
 * Callers build one instance per section from its config and collected lists, then call
 * createItems().
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;

import java.util.List;

/**
 * Description :<br>
 * 车况的配置项转换为树形结构的 Item
 */
public class VehicleConditionItem {
    /**
     * Check-item section; its collected data are check-image groups that hold the selected option
     * id.
     */
    public static class CheckItem extends VehicleConditionsItemCreater<
            MResCarCollectConfigCarInfoCheckData, MBCarCheckImageGroupData> {

        /**
         * Singleton used only for the required flag in titles.
         */
        private VehicleCollectManager mManager = VehicleCollectManager.getInstance();

        public CheckItem(int dataType, String title, List<MResCarCollectConfigCarInfoCheckData> configs, List<MBCarCheckImageGroupData> collecteds) {
            super(dataType, title, configs, collecteds);
        }

        @Override
        protected String getItemTitle(MResCarCollectConfigCarInfoCheckData config) {
            // A config named X that is not required gets the title "X（选填）"; required items keep
            // the bare name.
            boolean isRequired = mManager.require().isCheckItemRequired(config.getId());
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(config.getName());
            if (!isRequired) {
                sBuilder.append("（选填）");
            }
            return sBuilder.toString();
        }

        @Override
        protected boolean checkItemIsCollected(MResCarCollectConfigCarInfoCheckData config, List<MBCarCheckImageGroupData> selectedData) {
            // A fresh helper is made per call. Its rule needs a selected option and, for type 1
            // options, all images uploaded.
            return new CarVehicleConditionHelper().isCheckConditionCollected(config, selectedData);
        }
    }

    /**
     * Show-item section; its collected data are plain image groups.
     */
    public static class ShowItem extends VehicleConditionsItemCreater<
            MResCarCollectConfigCarInfoShowData, MBImageGroupData> {

        private VehicleCollectManager mManager = VehicleCollectManager.getInstance();

        public ShowItem(int dataType, String title, List<MResCarCollectConfigCarInfoShowData> configs, List<MBImageGroupData> collecteds) {
            super(dataType, title, configs, collecteds);
        }

        @Override
        protected String getItemTitle(MResCarCollectConfigCarInfoShowData config) {
            boolean isRequired = mManager.require().isShowItemRequired(config.getId());
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(config.getName());
            if (!isRequired) {
                sBuilder.append("（选填）");
            }
            return sBuilder.toString();
        }

        @Override
        protected boolean checkItemIsCollected(MResCarCollectConfigCarInfoShowData config, List<MBImageGroupData> selectedData) {
            // Collected when the first group with the same id has at least one image with a
            // nonzero id and a URL.
            return new CarVehicleConditionHelper().isVehicleShowCollected(config, selectedData);
        }
    }


    /**
     * Procedure section; its collected data are plain image groups.
     */
    public static class ProcedureItem extends VehicleConditionsItemCreater<
            MResCarCollectConfigCarInfoProcedureData, MBImageGroupData> {

        private VehicleCollectManager mManager = VehicleCollectManager.getInstance();

        public ProcedureItem(int dataType, String title, List<MResCarCollectConfigCarInfoProcedureData> configs, List<MBImageGroupData> collecteds) {
            super(dataType, title, configs, collecteds);
        }

        @Override
        protected String getItemTitle(MResCarCollectConfigCarInfoProcedureData config) {
            boolean isRequired = mManager.require().isProcedureItemRequired(config.getId());
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(config.getName());
            if (!isRequired) {
                sBuilder.append("（选填）");
            }
            return sBuilder.toString();
        }

        @Override
        protected boolean checkItemIsCollected(MResCarCollectConfigCarInfoProcedureData config, List<MBImageGroupData> selectedData) {
            // Collected only when some group with the same id has a non-empty image list with
            // every URL set.
            return new CarVehicleConditionHelper().isProcedureCollected(config, selectedData);
        }
    }
}
