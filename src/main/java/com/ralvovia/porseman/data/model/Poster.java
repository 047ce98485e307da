/*
 * Pairs an integer id with its poster bitmap. Both are set once in the constructor and only read
 * afterwards.
 */
package com.ralvovia.porseman.data.model;

import android.graphics.Bitmap;

public class Poster {
    private int id;
    private Bitmap poster;

    public Poster(int id, Bitmap poster) {
        this.id = id;
        this.poster = poster;
    }

    public int getId() {
        return id;
    }

    public Bitmap getPoster() {
        return poster;
    }
}
