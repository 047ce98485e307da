/*
 * Room entity for table panel, holding one image blob and its update text under a caller-supplied
 * id. The constructor keeps the image array without copying, and getImage returns that same array.
 */
package com.ralvovia.porseman.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The home screen's panel image and the server's stamp of its last change.
 */
@Entity(tableName = "panel")
public class Panel {
    @PrimaryKey
    private int id;
    private byte[] image;
    @ColumnInfo(name = "update_time")
    private String updateTime;

    public Panel(int id, byte[] image, String updateTime) {
        this.id = id;
        this.image = image;
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public byte[] getImage() {
        return image;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
