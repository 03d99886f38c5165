/*
 * Despite the name, it holds a single store's id and display name. A list of these makes up a
 * trainer's stores.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A store where a trainer teaches (trainer/trainerStoreList.json).
 */
public class PtStoreList {
    private int storeId;
    private String storeName;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
