/*
 * Holds the rating totals for one magazine and title pair. The @SerializedName keys tell Gson
 * which JSON fields fill each member.
 */
package com.ralvovia.porseman.data.model;

import com.google.gson.annotations.SerializedName;

public class Rate {
    @SerializedName("mag_id")
    private int magId;
    @SerializedName("title_id")
    private int titleId;
    @SerializedName("total_points")
    private int points;
    /**
     * Without an annotation, Gson matches this field to the key "scorer" by its name.
     */
    private int scorer;
    @SerializedName("last_update")
    private String lastUpdate;

    /**
     * This form leaves lastUpdate null. TitleAdapter uses it for zero placeholder rates.
     */
    public Rate(int magId, int titleId, int points, int scorer) {
        this.magId = magId;
        this.titleId = titleId;
        this.points = points;
        this.scorer = scorer;
    }

    public Rate(int magId, int titleId, int points, int scorer, String lastUpdate) {
        this.magId = magId;
        this.titleId = titleId;
        this.points = points;
        this.scorer = scorer;
        this.lastUpdate = lastUpdate;
    }

    public int getMagId() {
        return magId;
    }

    public void setMagId(int magId) {
        this.magId = magId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getScorer() {
        return scorer;
    }

    public void setScorer(int scorer) {
        this.scorer = scorer;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
