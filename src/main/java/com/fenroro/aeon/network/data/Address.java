package com.fenroro.aeon.network.data;

/**
 * The member's address as ids of each level. The sign-up and profile screens keep the postal code
 * in village.
 */
public class Address {
    private String province;
    private String district;
    private String commune;
    private String village;
    private String street;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
