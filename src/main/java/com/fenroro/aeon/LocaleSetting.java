package com.fenroro.aeon;

/**
 * Settings of the one local country besides English. The backend host and API token can be set
 * with the system properties "backend.host" and "backend.apiToken".
 */
public class LocaleSetting {
    public static int LEGAL_AGE = 18;

    public static String getHost() {
        return System.getProperty("backend.host", "http://localhost:8080/");
    }

    public static String getApiToken() {
        return System.getProperty("backend.apiToken", "stub-api-token");
    }

    public static int getPasswordLength() {
        return 4;
    }

    public static String getCountryName() {
        return "Cambodia";
    }

    public static String getCountryId() {
        return "KH";
    }

    public static String getBatchKey() {
        return "";
    }

    public static String getCountryCode() {
        return "km";
    }

    public static String getLocalLanguage() {
        return "km";
    }

    public static String getHeaderCountryLanguage() {
        return "km";
    }

    /**
     * Prefix put before the local mobile number.
     */
    public static String getExtraCountryCode() {
        return "855";
    }

    /**
     * {min, max} length of the local mobile number.
     */
    public static int[] getMobileLimit() {
        return new int[]{8, 9};
    }

    public static String getCurrencyUnit() {
        return " USD";
    }

    public static String getAeonCardUrl() {
        return getHost() + "card";
    }

    /**
     * Empty, so the home screen keeps the link row hidden.
     */
    public static String getGoJekUrl() {
        return "";
    }

    public static boolean displayMemberDelete() {
        return true;
    }

    public static boolean isDisplayDiscount() {
        return true;
    }
}
