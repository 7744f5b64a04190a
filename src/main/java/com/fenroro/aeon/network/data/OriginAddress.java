/*
 * Maps one asset object onto six string fields by their snake_case keys, a code and an English
 * name for each of the three levels; the getters only return what Gson filled in.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * One flat row of the address.json asset: the codes and English names of all three levels.
 */
public class OriginAddress {
    /**
     * Gson matches the JSON keys through SerializedName, so a field can be renamed without
     * breaking the mapping; a key missing from a row leaves its field null.
     */
    @SerializedName("level1_code")
    private String level1Code;

    @SerializedName("level1_en")
    private String level1En;

    @SerializedName("level2_code")
    private String level2Code;

    @SerializedName("level2_en")
    private String level2En;

    @SerializedName("level3_code")
    private String level3Code;

    @SerializedName("level3_en")
    private String level3En;

    public String getLevel1Code() {
        return level1Code;
    }

    public String getLevel1En() {
        return level1En;
    }

    public String getLevel2Code() {
        return level2Code;
    }

    public String getLevel2En() {
        return level2En;
    }

    public String getLevel3Code() {
        return level3Code;
    }

    public String getLevel3En() {
        return level3En;
    }
}
