/*
 * Bean for one level-2 area, filled through setters; getAreas returns the level-3 list exactly as
 * set, or null before setAreas runs.
 */
package com.fenroro.aeon.network.data;

import java.util.ArrayList;

/**
 * A level-2 area of the address asset with its level-3 areas.
 */
public class CountryAddressLv2 {
    private String nameEn;
    private String code;
    /**
     * Held by reference, so later changes to the passed list show through getAreas.
     */
    private ArrayList<CountryAddressLv3> areas;

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<CountryAddressLv3> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<CountryAddressLv3> areas) {
        this.areas = areas;
    }
}
