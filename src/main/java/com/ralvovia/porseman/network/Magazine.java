package com.ralvovia.porseman.network;

import com.google.gson.annotations.SerializedName;

/**
 * One magazine as fetch.php and get_update.php send it. Gson maps the annotated fields by their
 * JSON names.
 */
public class Magazine {
    private int id;
    @SerializedName("publish_status")
    private int publishStatus;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * The fifteen title texts in title order, null where the magazine lacks a title.
     */
    private String[] titles;
    /**
     * The fifteen page image URLs in title order, then the poster's URL.
     */
    private String[] images;

    public int getId() {
        return id;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String[] getTitleArray() {
        return titles;
    }

    public String[] getImageArray() {
        return images;
    }
}
