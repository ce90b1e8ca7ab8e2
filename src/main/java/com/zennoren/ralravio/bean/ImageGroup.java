/*
 * Pairs a date key with its photo list; the list is kept by reference, so later edits to it show
 * through the group.
 */
package com.zennoren.ralravio.bean;

import java.util.List;

/** The photos that share one date key. */
public class ImageGroup {
    private final String key;
    private final List<ImageData> imageDataList;

    public ImageGroup(String key, List<ImageData> imageDataList) {
        this.key = key;
        this.imageDataList = imageDataList;
    }

    public String getKey() {
        return key;
    }

    public List<ImageData> getImageDataList() {
        return imageDataList;
    }
}
