/*
 * Pairs a config object with its collected data under separate generic types.
 */
package com.valrorio.app.module.collect.entity;

public class CollectPageData<V1, V2> {

    public V1 mConfig;
    public V2 mData;

}
