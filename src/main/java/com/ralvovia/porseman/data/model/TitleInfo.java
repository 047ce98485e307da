/*
 * Maps title ids to fixed display names and to matching column names "title1" to "title15". Both
 * lookups send any id outside 1 to 14 to the fifteenth entry, so neither ever returns null.
 * getAllTitleNames gives the same names in id order, so list positions convert to ids by adding
 * one.
 */
package com.ralvovia.porseman.data.model;

public class TitleInfo {
    /**
     * NUMBER equals the fifteen titles below and the length of the array from getAllTitleNames.
     */
    public static final int NUMBER = 15;

    /**
     * Each titleN is the display text for id N and columnN its column name. The two switches keep
     * them paired by the same number.
     */
    private static final String title1 = "بر خط";
    private static final String column1 = "title1";
    private static final String title2 = "آیینه";
    private static final String column2 = "title2";
    private static final String title3 = "ره نما";
    private static final String column3 = "title3";
    private static final String title4 = "سایه";
    private static final String column4 = "title4";
    private static final String title5 = "دوربرگردان";
    private static final String column5 = "title5";
    private static final String title6 = "دیدگاه";
    private static final String column6 = "title6";
    private static final String title7 = "پیش خوان";
    private static final String column7 = "title7";
    private static final String title8 = "نگاهي از تو";
    private static final String column8 = "title8";
    private static final String title9 = "راه و رسم";
    private static final String column9 = "title9";
    private static final String title10 = "چند خطی";
    private static final String column10 = "title10";
    private static final String title11 = "چالش";
    private static final String column11 = "title11";
    private static final String title12 = "غمچین";
    private static final String column12 = "title12";
    private static final String title13 = "زیرنویس";
    private static final String column13 = "title13";
    private static final String title14 = "شناسه";
    private static final String column14 = "title14";
    private static final String title15 = "آزاد";
    private static final String column15 = "title15";

    /**
     * Ids 1 to 14 select their own name. Any other value, including 0, negatives and 15 or more,
     * returns title15. For example, 3 returns title3 and 40 returns title15.
     */
    public static String getTitleName(int titleId) {
        switch (titleId) {
            case 1:
                return title1;
            case 2:
                return title2;
            case 3:
                return title3;
            case 4:
                return title4;
            case 5:
                return title5;
            case 6:
                return title6;
            case 7:
                return title7;
            case 8:
                return title8;
            case 9:
                return title9;
            case 10:
                return title10;
            case 11:
                return title11;
            case 12:
                return title12;
            case 13:
                return title13;
            case 14:
                return title14;
            default:
                return title15;
        }
    }

    /**
     * Follows the same mapping as getTitleName: 7 returns "title7", and 0 or 99 return "title15".
     */
    public static String getColumnName(int titleId) {
        switch (titleId) {
            case 1:
                return column1;
            case 2:
                return column2;
            case 3:
                return column3;
            case 4:
                return column4;
            case 5:
                return column5;
            case 6:
                return column6;
            case 7:
                return column7;
            case 8:
                return column8;
            case 9:
                return column9;
            case 10:
                return column10;
            case 11:
                return column11;
            case 12:
                return column12;
            case 13:
                return column13;
            case 14:
                return column14;
            default:
                return column15;
        }
    }

    /**
     * Builds a new array on each call, with index i holding the name for id i+1. Changing the
     * returned array leaves the constants untouched.
     */
    public static String[] getAllTitleNames() {
        return new String[]{title1, title2, title3, title4, title5,
                title6, title7, title8, title9, title10, title11,
                title12, title13, title14, title15};
    }
}
