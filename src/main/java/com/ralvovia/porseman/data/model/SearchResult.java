package com.ralvovia.porseman.data.model;

/**
 * One search hit: the magazine id and the title id whose text holds the word.
 */
public class SearchResult {
    private int id;
    private int title;

    public SearchResult(int id, int title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }
}
