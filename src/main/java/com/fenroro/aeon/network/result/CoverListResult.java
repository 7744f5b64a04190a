/*
 * Response whose payload is a bare list of Cover objects, read straight from the results key.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.Cover;

import java.util.ArrayList;

public class CoverListResult extends BaseResult {
    ArrayList<Cover> results;
    @Override
    public ArrayList<Cover> getResult() {
        return results;
    }
}
