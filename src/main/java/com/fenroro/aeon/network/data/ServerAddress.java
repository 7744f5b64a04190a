package com.fenroro.aeon.network.data;

/**
 * One district, commune or village from the address lists.
 */
public class ServerAddress {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
