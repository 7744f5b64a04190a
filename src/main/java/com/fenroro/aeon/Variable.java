/*
 * Static helpers that many screens call for locale-dependent settings, mostly by passing straight
 * through to LocaleSetting, plus a few that fill TextViews with fixed string resources.
 * setHomeMoney shows the cached voucher count at once, then fetches the coupon list off the main
 * thread and writes the new count to both the label and the SharedPreferenceUtil cache.
 * setCountryAddress turns a flat address list from the app's assets into a three-level tree and
 * caches it there too. The mobile-number helpers read LocaleSetting's limit array as either one
 * exact length or a min/max pair.
 */
package com.fenroro.aeon;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenroro.aeon.activity.BaseActivity;
import com.fenroro.aeon.activity.VoucherListActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.CountryAddressLv1;
import com.fenroro.aeon.network.data.CountryAddressLv2;
import com.fenroro.aeon.network.data.CountryAddressLv3;
import com.fenroro.aeon.network.data.OriginAddress;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Variable {
    public static String getApiToken() {
        return LocaleSetting.getApiToken();
    }

    public static String getHost() {
        return LocaleSetting.getHost();
    }

    public static int getPasswordLength() {
        return LocaleSetting.getPasswordLength();
    }

    public static String getDefaultCountryName() {
        return LocaleSetting.getCountryName();
    }

    public static String getCountryId() {
        return LocaleSetting.getCountryId();
    }

    public static String getBatchKey() {
        return LocaleSetting.getBatchKey();
    }

    public static String getCountryCode() {
        return LocaleSetting.getCountryCode();
    }

    public static boolean displayEarnPoint() {
        return false;
    }

    public static String getLocalLanguage() {
        return LocaleSetting.getLocalLanguage();
    }

    public static String getHeaderCountryLanguage() {
        return LocaleSetting.getHeaderCountryLanguage();
    }

    public static String getExtraCountryCode() {
        return LocaleSetting.getExtraCountryCode();
    }

    /**
     * Returns the argument unchanged, null included.
     */
    public static String filterCountryCode(String countryCode) {
        return countryCode;
    }

    public static void setDrawerMoney(TextView voucherText) {
        voucherText.setText(R.string._02_menu_my_voucher_text);
    }

    /**
     * The cached count is shown first so the label has a value while the request runs; the
     * subscription is added to the activity's disposable container.
     */
    public static void setHomeMoney(BaseActivity activity, TextView moneyText, TextView voucherText) {
        moneyText.setText(R.string._01_home_card_vochers_text);
        voucherText.setText(SharedPreferenceUtil.getInstance(activity).getVoucherCount());

        activity.getDisposable().add(ApiService.getInstance().getApi().getMyCouponList(CouponListRequest.getRequest(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result, error) -> {
                    // On a failed result or error the cached count stays on screen and the cache
                    // is not touched.
                    if (!activity.handleResultSuccessNoAlert(result, error))
                        return;

                    // A missing result body or coupon list throws here; the exception is printed
                    // and the label keeps its earlier value.
                    try {
                        int count = result.getResult().getMyCouponList().size();
                        // Example: 150 coupons shows and stores "99+", while 42 gives "42". The
                        // same string goes to the cache so later screens start from it.
                        if (count > 99) {
                            voucherText.setText("99+");
                            SharedPreferenceUtil.getInstance(activity).setVoucherCount("99+");
                        } else {
                            voucherText.setText("" + count);
                            SharedPreferenceUtil.getInstance(activity).setVoucherCount("" + count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    public static void goEmoneyPage(BaseActivity activity) {
        activity.launchClass(VoucherListActivity.class);
    }

    //若尚無快取，從assets的address.json讀取平面地址資料，依第一、二層名稱分組後存入快取
    public static void setCountryAddress(Context context) {
        // Only a non-empty cached list skips the rebuild; a null or empty cache leads to reading
        // the asset again.
        ArrayList<CountryAddressLv1> cacheList = SharedPreferenceUtil.getInstance(context).getCountryAddress();
        if (cacheList != null && cacheList.size() > 0)
            return;

        ArrayList<CountryAddressLv1> countryList = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("address.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String data;
            while ((data = reader.readLine()) != null)
                sb.append(data);
            // Closing the reader closes the asset stream too, before the parsing that may throw.
            reader.close();

            Type type = new TypeToken<ArrayList<OriginAddress>>() {}.getType();
            ArrayList<OriginAddress> list = new Gson().fromJson(sb.toString(), type);
            CountryAddressLv1 address1 = new CountryAddressLv1();
            address1.setAreas(new ArrayList<>());
            CountryAddressLv2 address2 = new CountryAddressLv2();
            address2.setAreas(new ArrayList<>());

            // Grouping depends on rows with the same level-1 and level-2 names being adjacent; a
            // name seen again later opens a new group instead of merging. Example rows
            // (A,x,1),(A,x,2),(A,y,3),(B,z,4) give A:[x:[1,2], y:[3]] and B:[z:[4]].
            for (OriginAddress address : list) {
                // Only the first row finds the level-1 group unnamed; every later group is named
                // when it is created.
                if (TextUtils.isEmpty(address1.getNameEn())) {
                    address1.setNameEn(address.getLevel1En());
                    address1.setCode(address.getLevel1Code());
                }
                // A new level-1 name closes the open level-2 group into the current level-1 group
                // and that group into the result, then opens fresh groups named after this row, so
                // the two checks below then match.
                if (!address1.getNameEn().equals(address.getLevel1En())) {
                    address1.getAreas().add(address2);
                    address2 = new CountryAddressLv2();
                    address2.setAreas(new ArrayList<>());
                    address2.setNameEn(address.getLevel2En());
                    address2.setCode(address.getLevel2Code());

                    countryList.add(address1);
                    address1 = new CountryAddressLv1();
                    address1.setAreas(new ArrayList<>());
                    address1.setNameEn(address.getLevel1En());
                    address1.setCode(address.getLevel1Code());
                }
                // As with level 1, this seeds the unnamed level-2 group on the first row only.
                if (TextUtils.isEmpty(address2.getNameEn())) {
                    address2.setNameEn(address.getLevel2En());
                    address2.setCode(address.getLevel2Code());
                }
                // A new level-2 name under the same level-1 name closes the open level-2 group and
                // starts one from this row.
                if (!address2.getNameEn().equals(address.getLevel2En())) {
                    address1.getAreas().add(address2);
                    address2 = new CountryAddressLv2();
                    address2.setAreas(new ArrayList<>());
                    address2.setNameEn(address.getLevel2En());
                    address2.setCode(address.getLevel2Code());
                }

                CountryAddressLv3 address3 = new CountryAddressLv3();
                address3.setNameEn(address.getLevel3En());
                address3.setCode(address.getLevel3Code());

                address2.getAreas().add(address3);
            }

            // The loop closes groups only on a name change, so the last open pair is added here.
            // For an empty list this adds one unnamed level-1 entry holding an unnamed, empty
            // level-2 entry.
            address1.getAreas().add(address2);
            countryList.add(address1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a caught exception too, so whatever countryList holds at that point, even if
        // empty or part-built, is cached.
        SharedPreferenceUtil.getInstance(context).setCountryAddress(countryList);
    }

    public static void setGameDes(TextView text) {
        text.setText(R.string._12_game_coming_soon);
    }

    /**
     * A one-element limit is an exact length; with two elements they are read as min and max, and
     * the max is returned. Example: [8,10] returns 10.
     */
    public static int getMobileLength() {
        int[] limit = LocaleSetting.getMobileLimit();
        if(limit.length == 1)
            return limit[0];

        return limit[1];
    }

    /**
     * Example: [9] gives "9" and [8,10] gives "8 ~ 10".
     */
    public static String getMobileLimitRange() {
        int[] limit = LocaleSetting.getMobileLimit();
        if(limit.length == 1)
            return String.valueOf(limit[0]);

        return limit[0] + " ~ " + limit[1];
    }

    /**
     * Null or empty input is rejected before the limit is read. Example with [8,10]: a 9-character
     * number passes and a 7-character one fails; with [9] only exactly 9 characters pass.
     */
    public static boolean isMatchMobileLength(String mobile) {
        if(TextUtils.isEmpty(mobile))
            return false;

        int[] limit = LocaleSetting.getMobileLimit();
        if(limit.length == 1)
            return mobile.length() == limit[0];

        return mobile.length() >= limit[0] && mobile.length() <= limit[1];
    }

    public static String getCurrencyUnit() {
        return LocaleSetting.getCurrencyUnit();
    }

    public static int getGameTitle() {
        return R.string._02_menu_game_text;
    }

    public static boolean displayGame() {
        return false;
    }

    /**
     * Reads a constant field, not a method like the other LocaleSetting lookups.
     */
    public static int getLegalAge() {
        return LocaleSetting.LEGAL_AGE;
    }

    public static String getAeonCardUrl() {
        return LocaleSetting.getAeonCardUrl();
    }

    public static boolean displayMemberDelete() {
        return LocaleSetting.displayMemberDelete();
    }

    public static boolean isDisplayDiscount() {
        return LocaleSetting.isDisplayDiscount();
    }
}
