package com.fenroro.aeon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.network.data.Config;
import com.fenroro.aeon.network.data.CountryAddressLv1;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberBonusInfo;
import com.fenroro.aeon.network.data.MemberField;
import com.fenroro.aeon.network.result.CategoryListResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * A handy class to manage everything related to sharedPreferences
 */
public class SharedPreferenceUtil {


    /**
     * Private key names for entries in the "data" preferences file.
     */
    private final String CONFIG_DATA_EN = "CONFIG_DATA_EN";
    private final String CONFIG_DATA_LOCAL = "CONFIG_DATA_LOCAL";
    private final String PASSWORD = "PASSWORD";
    private final String COUNTRY_ADDRESS = "COUNTRY_ADDRESS";
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String UUID_KEY = "UUID_KEY";
    private final String MEMBER = "MEMBER";
    private final String LANGUAGE = "LANGUAGE";
    private final String CATEGORY_RESULT = "CATEGORY";
    /**
     * Public key names. `setMemberFields` and `getMemberFields` accept any key, so callers can
     * pass these; the count, push-token and bonus methods below use some of them directly.
     */
    public final static String NUMBER_OF_MEMBERS = "NUMBER_OF_MEMBERS";
    public final static String ID_TYPE = "ID_TYPE";
    public final static String GENDER = "GENDER";
    public final static String RELIGION = "RELIGION";
    public final static String MARRIAGE = "MARRIAGE";
    public final static String OCCUPATIONS = "OCCUPATIONS";
    public final static String NATIONALITY = "NATIONALITY";
    public final static String HAVE_CREDIT_CARD = "HAVE_CREDIT_CARD";
    public final static String HAVE_INSURANCE = "HAVE_INSURANCE";
    public final static String MEMBER_CARD_NUMBER = "MEMBER_CARD_NUMBER";
    public final static String MEMBER_CARD_NAME = "MEMBER_CARD_NAME";
    public final static String STORES = "STORES";
    public final static String MONTH_INCOME = "MONTH_INCOME";
    public final static String VOUCHER_COUNT = "VOUCHER_COUNT";
    public final static String TRANSACTION_COUNT = "TRANSACTION_COUNT";
    public final static String COUPON_COUNT = "COUPON_COUNT";

    public final static String PUSH_TOKEN = "PUSH_TOKEN";
    public final static String BONUS_INFO = "BONUS_INFO";





    /**
     * The instance keeps only the `SharedPreferences` object, never the `Context` passed in.
     */
    static SharedPreferenceUtil instance;

    private SharedPreferences sharedPreferences;

    private SharedPreferenceUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    //singleton method
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                instance = new SharedPreferenceUtil(context);
            }
        }
        return instance;
    }


    /**
     * The English and local lists are stored under separate keys, so both can be cached at once.
     * `apply` updates memory right away and writes to disk in the background.
     */
    public void setConfigs(ArrayList<Config> list, boolean isEn) {
        String key = isEn ? CONFIG_DATA_EN : CONFIG_DATA_LOCAL;
        sharedPreferences
                .edit()
                .putString(key, new Gson().toJson(list))
                .apply();
    }

    public ArrayList<Config> getConfigs() {
        // The key comes from the stored language, not a parameter: `LANGUAGE_UK` reads the English
        // list, and any other value, including an unset "", reads the local list.
        String key = getLanguage().equals(Constant.LANGUAGE_UK) ? CONFIG_DATA_EN : CONFIG_DATA_LOCAL;
        String json = sharedPreferences.getString(key, "");
        Type listType = new TypeToken<ArrayList<Config>>() {
        }.getType();
        // Gson returns null for the empty default string, so a missing entry becomes an empty
        // list.
        ArrayList<Config> list = new Gson().fromJson(json, listType);
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    public void setLanguage(String language) {
        sharedPreferences.edit().putString(LANGUAGE, language).apply();
    }


    public String getLanguage() {
        // Returns "" when never set, which `getConfigs` and `getMemberFields` treat as non-UK.
        return sharedPreferences.getString(LANGUAGE, "");
    }

    /**
     * Generated only when the stored value is empty: the current epoch milliseconds followed
     * directly by a random UUID string, with no separator. It is persisted, so later calls return
     * the same value.
     */
    public String getUuid() {
        String uuid = sharedPreferences.getString(UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = new Date().getTime() + UUID.randomUUID().toString();
            sharedPreferences.edit().putString(UUID_KEY, uuid).apply();
        }
        return uuid;
    }



    public void setAccessToken(String accessToken) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        // Returns "" when no token has been saved.
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }


    public void setVoucherCount(String count) {
        sharedPreferences.edit().putString(VOUCHER_COUNT, count).apply();
    }

    /**
     * Counts are stored as strings, and "0" is returned when nothing has been saved.
     */
    public String getVoucherCount() {
        return sharedPreferences.getString(VOUCHER_COUNT, "0");
    }

    public void setTransactionCount(String count) {
        sharedPreferences.edit().putString(TRANSACTION_COUNT, count).apply();
    }

    public String getTransactionCount() {
        return sharedPreferences.getString(TRANSACTION_COUNT, "0");
    }

    public void setCouponCount(String count) {
        sharedPreferences.edit().putString(COUPON_COUNT, count).apply();
    }

    public String getCouponCount() {
        return sharedPreferences.getString(COUPON_COUNT, "0");
    }

    public void setPushToken(String pushToken) {
        sharedPreferences.edit().putString(PUSH_TOKEN, pushToken).apply();
    }

    public String getPushToken() {
        return sharedPreferences.getString(PUSH_TOKEN, "");

    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }


    public void setCountryAddress(ArrayList<CountryAddressLv1> list) {
        sharedPreferences
                .edit()
                .putString(COUNTRY_ADDRESS, new Gson().toJson(list))
                .apply();
    }

    public ArrayList<CountryAddressLv1> getCountryAddress() {
        String json = sharedPreferences.getString(COUNTRY_ADDRESS, "");
        Type listType = new TypeToken<ArrayList<CountryAddressLv1>>() {
        }.getType();
        ArrayList<CountryAddressLv1> list = new Gson().fromJson(json, listType);
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    public void setMemberFields(String key, ArrayList<MemberField> list) {
        sharedPreferences
                .edit()
                .putString(key, new Gson().toJson(list))
                .apply();
    }

    /**
     * Each read recomputes `name` from the stored English and local names without writing it back.
     * The English name is used when the language is UK or the local name is empty; otherwise the
     * local one is used. For example, an unset language with a non-empty local name gives the
     * local name.
     */
    public ArrayList<MemberField> getMemberFields(String key) {
        String json = sharedPreferences.getString(key, "");
        Type listType = new TypeToken<ArrayList<MemberField>>() {
        }.getType();
        ArrayList<MemberField> list = new Gson().fromJson(json, listType);
        if (list == null) {
            list = new ArrayList<>();
        }

        String language = getLanguage();
        for (MemberField field : list) {
            if (Constant.LANGUAGE_UK.equals(language) || TextUtils.isEmpty(field.getNameLocal())) {
                field.setName(field.getNameEn());
            } else {
                field.setName(field.getNameLocal());
            }
        }
        return list;
    }


    public void setBonusInfo(MemberBonusInfo.BonusSummaryInfo info) {
        sharedPreferences.edit().putString(BONUS_INFO, new Gson().toJson(info)).apply();
    }

    /**
     * Unlike the list getters, this returns null when nothing is stored.
     */
    public MemberBonusInfo.BonusSummaryInfo getBonusInfo() {
        String json = sharedPreferences.getString(BONUS_INFO, "");
        return new Gson().fromJson(json, MemberBonusInfo.BonusSummaryInfo.class);
    }

    public void setMember(Member member) {
        sharedPreferences.edit().putString(MEMBER, new Gson().toJson(member)).apply();
    }

    /**
     * A missing entry yields a new `Member` with an empty `MemberInfo` attached, not null.
     */
    public Member getMember() {
        String json = sharedPreferences.getString(MEMBER, "");
        Member member = new Gson().fromJson(json, Member.class);
        if (member == null) {
            member = new Member();
            member.setMemberInfo(new Member.MemberInfo());
        }
        return member;
    }


    public void setCategoryResult(CategoryListResult.CategoryResult categoryResult) {
        sharedPreferences.edit().putString(CATEGORY_RESULT, new Gson().toJson(categoryResult)).apply();
    }

    /**
     * Returns null when no category result has been saved.
     */
    public CategoryListResult.CategoryResult getCategoryResult() {
        String json = sharedPreferences.getString(CATEGORY_RESULT, "");
        return new Gson().fromJson(json, CategoryListResult.CategoryResult.class);
    }



}
