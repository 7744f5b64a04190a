/*
 * Holds one image URL; NewsDetailActivity loads a news item's detail image from it with Glide.
 */
package com.fenroro.aeon.network.data;

public class ImageInfo {
    /**
     * An absolute image URL.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
