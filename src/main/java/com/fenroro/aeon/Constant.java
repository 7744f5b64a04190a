package com.fenroro.aeon;

/**
 * Fixed values shared by the screens. The keys and codes must match what the member backend
 * sends.
 */
public class Constant {
    // Language stored in preferences, and the one sent to the server, for English.
    public static final String LANGUAGE_UK = "en";
    public static final String LANGUAGE_SERVER_UK = "en";

    // Config keys from api/Config/List.
    public static final String CONFIG_TERMS_KEY = "terms";
    public static final String CONFIG_PRIVACY_KEY = "privacy";
    public static final String CONFIG_FAQ_KEY = "faq";
    public static final String CONFIG_DELETE_MEMBER_KEY = "delete_member";
    public static final String CONTACT_ADDRESS_KEY = "contact_address";
    public static final String CONTACT_PHONE_KEY = "contact_phone";
    public static final String CONTACT_HOUR_KEY = "contact_hour";

    // Coupon states: "0" unused, "1" used, "2" expired, "3" given.
    public static final String COUPON_USED_UNUSE = "0";
    public static final String COUPON_USED_SUCCESS = "1";

    /**
     * Position of the male row in the gender picker; the ids are the GENDER list ids.
     */
    public static final int GENDER_MALE = 0;
    public static final String GENDER_MALE_DATA = "1";
    public static final String GENDER_FEMALE_DATA = "2";

    // Year the birthday picker starts from.
    public static final int DEFAULT_BIRTHDAY_YEAR = 1990;

    // Province whose districts the address picker lists.
    public static final String DEFAULT_PROVINCE = "12";
}
