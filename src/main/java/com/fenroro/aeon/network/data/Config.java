package com.fenroro.aeon.network.data;

import java.util.ArrayList;

/**
 * One config entry (key, title, HTML or text value). Profile lists from api/props/list use the key
 * for the list name and carry their rows in items.
 */
public class Config {
    private String key;
    private String title;
    private String value;
    private ArrayList<MemberField> items;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<MemberField> getItems() {
        return items;
    }
}
