/*
 * Response whose payload is a bare list of News items, read straight from the results key.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.News;

import java.util.ArrayList;

public class NewsListResult extends BaseResult {
    ArrayList<News> results;
    @Override
    public ArrayList<News> getResult() {
        return results;
    }
}
