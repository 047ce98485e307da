/*
 * Holds shared string keys and a numeric request code as static constants, so that every class
 * using them reads the same value.
 */
package com.ralvovia.porseman.data;

public class Constants {
    public static final int DOWNLOAD_REQUEST_CODE = 100;

    public static final String ENTRANCE = "entrance";
    public static final String NOT_FIRST_ENTRANCE = "notFirstEntrance";

    public static final String MAG_ID = "magId";
    public static final String TITLE_ID = "titleId";
}
