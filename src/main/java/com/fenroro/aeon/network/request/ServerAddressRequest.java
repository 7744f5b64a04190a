/*
 * Builds a JSON body of nested location codes under CountryID, ProvinceGis, DistrictGis and
 * CommuneGis. CountryID comes from Variable.getCountryId() at construction. The three constructors
 * fill one, two or three of the remaining levels, and any level not given stays null.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.Variable;

public class ServerAddressRequest {
    @SerializedName("CountryID")
    private String countryId = Variable.getCountryId();

    @SerializedName("ProvinceGis")
    private String provinceGis;

    @SerializedName("DistrictGis")
    private String districtGis;

    @SerializedName("CommuneGis")
    private String communeGis;

    public ServerAddressRequest(String provinceGis) {
        this.provinceGis = provinceGis;
    }

    public ServerAddressRequest(String provinceGis, String districtGis) {
        this.provinceGis = provinceGis;
        this.districtGis = districtGis;
    }

    public ServerAddressRequest(String provinceGis, String districtGis, String communeGis) {
        this.provinceGis = provinceGis;
        this.districtGis = districtGis;
        this.communeGis = communeGis;
    }
}
