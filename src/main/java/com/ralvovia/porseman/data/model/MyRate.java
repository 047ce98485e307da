/*
 * Room entity for table my_rate whose key is the pair mag_id and title_id, so each magazine and
 * title pair holds one row. point is stored as given, with no range check.
 */
package com.ralvovia.porseman.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The user's own rating of one title in one magazine.
 */
@Entity(tableName = "my_rate", primaryKeys = {"mag_id", "title_id"})
public class MyRate {
    @ColumnInfo(name = "mag_id")
    private int magId;
    @ColumnInfo(name = "title_id")
    private int titleId;
    private int point;

    public MyRate(int magId, int titleId, int point) {
        this.magId = magId;
        this.titleId = titleId;
        this.point = point;
    }

    public int getMagId() {
        return magId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getPoint() {
        return point;
    }
}
