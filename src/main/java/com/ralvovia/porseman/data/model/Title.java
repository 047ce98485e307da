/*
 * Room entity for table title, with one row per id and fifteen text columns named like the fields.
 * Room builds rows through the sixteen-argument constructor because the array constructor is
 * marked to be ignored. Callers holding the texts as one array use the array constructor instead.
 * getAllTitles turns the fifteen fields back into an array, so code can loop over titles by index
 * instead of calling each getter.
 */
package com.ralvovia.porseman.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The fifteen title texts of one magazine; a null text means the magazine lacks that title.
 */
@Entity(tableName = "title")
public class Title {
    @PrimaryKey
    private int id;
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;
    private String title6;
    private String title7;
    private String title8;
    private String title9;
    private String title10;
    private String title11;
    private String title12;
    private String title13;
    private String title14;
    private String title15;

    /**
     * Takes the texts as given; a null argument is stored as a null column, which the class note
     * reads as a missing title.
     */
    public Title(int id, String title1, String title2, String title3, String title4, String title5, String title6, String title7, String title8, String title9, String title10, String title11, String title12, String title13, String title14, String title15) {
        this.id = id;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
        this.title7 = title7;
        this.title8 = title8;
        this.title9 = title9;
        this.title10 = title10;
        this.title11 = title11;
        this.title12 = title12;
        this.title13 = title13;
        this.title14 = title14;
        this.title15 = title15;
    }

    /**
     * titles holds the fifteen texts in title order.
     */
    @Ignore
    public Title(int id, String[] titles) {
        // Needs at least fifteen entries: with fourteen it throws ArrayIndexOutOfBoundsException
        // at titles[14], and any entries past index 14 are ignored.
        this(id, titles[0], titles[1], titles[2], titles[3], titles[4], titles[5], titles[6], titles[7], titles[8], titles[9], titles[10], titles[11], titles[12], titles[13], titles[14]);
    }

    public int getId() {
        return id;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTitle5() {
        return title5;
    }

    public String getTitle6() {
        return title6;
    }

    public String getTitle7() {
        return title7;
    }

    public String getTitle8() {
        return title8;
    }

    public String getTitle9() {
        return title9;
    }

    public String getTitle10() {
        return title10;
    }

    public String getTitle11() {
        return title11;
    }

    public String getTitle12() {
        return title12;
    }

    public String getTitle13() {
        return title13;
    }

    public String getTitle14() {
        return title14;
    }

    public String getTitle15() {
        return title15;
    }

    /**
     * The fifteen texts in title order; index i holds title id i + 1.
     */
    public String[] getAllTitles() {
        // Builds a new array on each call, so changing its slots does not change the entity; null
        // slots are kept rather than skipped, so index and title id stay aligned.
        return new String[]{title1, title2, title3, title4, title5, title6, title7, title8, title9, title10, title11, title12, title13, title14, title15};
    }
}
