/*
 * Room entity for table mag_info, one row per caller-supplied id, mapping the fields to snake_case
 * columns. The constructor sets all three values once and they are only read afterwards;
 * updateTime stays as text and is not parsed here.
 */
package com.ralvovia.porseman.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A magazine's publish status (1 is published) and the server's stamp of its last change.
 */
@Entity(tableName = "mag_info")
public class MagInfo {
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "publish_status")
    private int publishStatus;
    @ColumnInfo(name = "update_time")
    private String updateTime;

    public MagInfo(int id, int publishStatus, String updateTime) {
        this.id = id;
        this.publishStatus = publishStatus;
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
