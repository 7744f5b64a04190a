/*
 * JSON body carrying a single id string, set once by the constructor.
 */
package com.fenroro.aeon.network.request;

public class NewsDetailRequest {
    private String id;

    public NewsDetailRequest(String id) {
        this.id = id;
    }
}
