/*
 * Builds a two-level tree for one config section: a parent node of type 1 holding the section
 * title and data type, and one child of type 2 for each config item, in list order. Subclasses
 * supply each child's title and whether it is collected. The parent's description is computed
 * after all children exist, so it reflects their statuses.
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.module.collect.entity.ItemData;

import java.util.List;

/**
 * Description :<br>
 * 配置项的一个配置信息创建成树形的单层子Item
 */
public abstract class VehicleConditionsItemCreater<K, V> {

    private String title;
    private List<K> mConfigs;
    private List<V> mCollecteds;
    private int dataType;

    public VehicleConditionsItemCreater(int dataType, String title, List<K> configs, List<V> collecteds) {
        this.dataType = dataType;
        this.title = title;
        mConfigs = configs;
        mCollecteds = collecteds;
    }

    /**
     * 创建节点的子Tree结构的数据集合
     */
    public ItemData createItems() {
        return createNodeData(dataType, title, mConfigs, mCollecteds);
    }

    private ItemData createNodeData(int dataType, String title, List<K> configs, List<V> collecteds) {
        ItemData nodeData = new ItemData();
        // mType 1 marks the parent node and 2 marks its children.
        nodeData.mType = 1;
        nodeData.mTitle = title;
        nodeData.mDataType = dataType;
        createSubItemDatas(dataType, nodeData, configs, collecteds);
        // Must run after the children are created, otherwise the count would read 0/0.
        nodeData.mDesc = getNodeDesc(nodeData);
        return nodeData;
    }

    private void createSubItemDatas(int dataType, ItemData mParentData, List<K> configs, List<V> selectedDatas) {
        // configs must be non-null; an empty config gives no children and "0/0项".
        for (K data : configs) {
            createSubItem(dataType, mParentData, data, selectedDatas);
        }
    }

    private void createSubItem(int dataType, ItemData mParentData, K configData, List<V> selectedDatas) {
        ItemData subData = new ItemData();
        // The child is attached first and filled in afterwards; mData keeps the config object for
        // later use.
        mParentData.mChildren.add(subData);
        subData.mType = 2;
        subData.mData = configData;
        subData.mDataType = dataType;
        subData.mTitle = getItemTitle(configData);
        if (checkItemIsCollected(configData, selectedDatas)) {
            // Collected children get status 20; the others keep the default mStatus.
            subData.mDesc = "已完成";
            subData.mStatus = 20;
        } else {
            subData.mDesc = "未完成";
        }
    }

    /**
     * 获取子Item的标题
     */
    protected abstract String getItemTitle(K config);

    /**
     * 判断当前子Item是否已采集
     */
    protected abstract boolean checkItemIsCollected(K config, List<V> selectedData);

    /**
     * 统计状态为 20 或 30 的子Item数量，格式为 "已完成数/总数项"
     */
    private String getNodeDesc(ItemData nodeData) {
        int total = nodeData.mChildren.size();
        int count = 0;
        for (ItemData item : nodeData.mChildren) {
            // Both 20 and 30 count as done, though this class sets only 20. For example, three
            // children with two collected gives "2/3项".
            if (item.mStatus == 20 || item.mStatus == 30) {
                count++;
            }
        }
        return String.format("%d/%d项", count, total);
    }
}
