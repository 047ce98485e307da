package com.ralvovia.porseman.data.model;

/**
 * One magazine's text for a title: the magazine id and the text.
 */
public class TitleItem {
    private int id;
    private String text;

    public TitleItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
