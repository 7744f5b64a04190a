/*
 * Bean for one level-1 area, filled through setters; getAreas returns the level-2 list exactly as
 * set, or null before setAreas runs.
 */
package com.fenroro.aeon.network.data;

import java.util.ArrayList;

/**
 * A level-1 area of the address asset with its level-2 areas.
 */
public class CountryAddressLv1 {
    private String nameEn;
    private String code;
    /**
     * Held by reference, so later changes to the passed list show through getAreas.
     */
    private ArrayList<CountryAddressLv2> areas;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<CountryAddressLv2> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<CountryAddressLv2> areas) {
        this.areas = areas;
    }
}
