package com.fenroro.aeon.network.data;

/**
 * A level-3 area of the address asset.
 */
public class CountryAddressLv3 {
    private String nameEn;
    private String code;

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
