package com.fenroro.aeon.network.data;

/**
 * A news or country category; the id is sent back in NewsListRequest.
 */
public class Category {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
