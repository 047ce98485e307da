/*
 * Room entity for table image, with one row per id, fifteen page blobs and a poster blob, each
 * field stored in a column of the same name. Room builds rows through the seventeen-argument
 * constructor because the array constructor is marked to be ignored. Callers that hold the images
 * as one array use the array constructor instead. Getters hand back the stored arrays themselves.
 * getAllImages regroups the page fields for index-based access, and the poster stays apart.
 */
package com.ralvovia.porseman.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The fifteen page images and the poster of one magazine, as compressed image bytes.
 */
@Entity(tableName = "image")
public class Image {
    @PrimaryKey
    private int id;
    private byte[] image1;
    private byte[] image2;
    private byte[] image3;
    private byte[] image4;
    private byte[] image5;
    private byte[] image6;
    private byte[] image7;
    private byte[] image8;
    private byte[] image9;
    private byte[] image10;
    private byte[] image11;
    private byte[] image12;
    private byte[] image13;
    private byte[] image14;
    private byte[] image15;
    private byte[] poster;

    /**
     * Stores each array as given, without copying, so a caller that later changes an array changes
     * this entity too; null arguments stay null columns.
     */
    public Image(int id, byte[] image1, byte[] image2, byte[] image3, byte[] image4, byte[] image5, byte[] image6, byte[] image7, byte[] image8, byte[] image9, byte[] image10, byte[] image11, byte[] image12, byte[] image13, byte[] image14, byte[] image15, byte[] poster) {
        this.id = id;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.image15 = image15;
        this.poster = poster;
    }

    /**
     * images holds the fifteen page images, then the poster.
     */
    @Ignore
    public Image(int id, byte[][] images) {
        // Needs at least sixteen entries: with fifteen it throws ArrayIndexOutOfBoundsException at
        // images[15], and entries past index 15 are ignored.
        this(id, images[0], images[1], images[2], images[3], images[4], images[5], images[6], images[7], images[8], images[9], images[10], images[11], images[12], images[13], images[14], images[15]);
    }

    public int getId() {
        return id;
    }

    public byte[] getImage1() {
        return image1;
    }

    public byte[] getImage2() {
        return image2;
    }

    public byte[] getImage3() {
        return image3;
    }

    public byte[] getImage4() {
        return image4;
    }

    public byte[] getImage5() {
        return image5;
    }

    public byte[] getImage6() {
        return image6;
    }

    public byte[] getImage7() {
        return image7;
    }

    public byte[] getImage8() {
        return image8;
    }

    public byte[] getImage9() {
        return image9;
    }

    public byte[] getImage10() {
        return image10;
    }

    public byte[] getImage11() {
        return image11;
    }

    public byte[] getImage12() {
        return image12;
    }

    public byte[] getImage13() {
        return image13;
    }

    public byte[] getImage14() {
        return image14;
    }

    public byte[] getImage15() {
        return image15;
    }

    public byte[] getPoster() {
        return poster;
    }

    /**
     * The fifteen page images in title order; index i belongs to title id i + 1.
     */
    public byte[][] getAllImages() {
        // Builds a new outer array of length fifteen on each call, holding the entity's own byte
        // arrays rather than copies.
        return new byte[][]{image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12, image13, image14, image15};
    }
}
