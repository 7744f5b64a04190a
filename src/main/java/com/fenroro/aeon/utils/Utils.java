package com.fenroro.aeon.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenroro.aeon.LocaleSetting;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens and data classes: date and number text, hashing, HTML
 * wrapping and intents to other apps.
 */
public class Utils {
    // Every datetime the server sends has this form, in server local time.
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Server datetime to dd-MM-yyyy. Input that does not parse is returned as it is, null as "".
     */
    public static String convertDate(String date) {
        return convertFormat(date, SERVER_DATE_TIME, "dd-MM-yyyy");
    }

    /**
     * Server datetime to dd-MM-yyyy HH:mm. Input that does not parse is returned as it is, null as
     * "".
     */
    public static String convertDateTime(String date) {
        return convertFormat(date, SERVER_DATE_TIME, "dd-MM-yyyy HH:mm");
    }

    /**
     * Fallback for a datetime written with spaces and slashes, "yyyy/MM/dd HH:mm:ss", giving
     * dd-MM-yyyy HH:mm:ss. Input that does not parse is returned as it is, null as "".
     */
    public static String convertDateHyphen(String date) {
        return convertFormat(date, "yyyy/MM/dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss");
    }

    private static String convertFormat(String date, String from, String to) {
        if (date == null)
            return "";
        try {
            Date parsed = new SimpleDateFormat(from, Locale.US).parse(date);
            return new SimpleDateFormat(to, Locale.US).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Current time for the member card clock, with seconds, as the card refreshes it twice a
     * second.
     */
    public static String getDisplayDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Rounds to a whole number and groups the thousands: 12345.6 gives "12,346".
     */
    public static String doubleToStringNoDecimal(double value) {
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    public static String doubleToStringNoDecimal(int value) {
        return doubleToStringNoDecimal((double) value);
    }

    /**
     * SHA-512 of the UTF-8 bytes, as 128 lower-case hex characters.
     */
    public static String getSHA512SecurePassword(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] bytes = md.digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width, images included.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /**
     * Like getHtmlData, but a value that is already a whole page is left as it is.
     */
    public static String getFullPageHtmlData(String html) {
        if (html != null && html.toLowerCase(Locale.US).contains("<html"))
            return html;
        return getHtmlData(html);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Opens the url in the browser; an empty url or no browser does nothing.
     */
    public static void openWeb(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(context, intent);
    }

    /**
     * Opens this app's page in the store app, or on the web when there is no store app.
     */
    public static void openGooglePlay(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            openWeb(context, "https://play.google.com/store/apps/details?id=" + packageName);
            return;
        }
        startActivity(context, intent);
    }

    public static void openGoJek(Context context) {
        openWeb(context, LocaleSetting.getGoJekUrl());
    }

    /**
     * Offers the text to the apps that can send it.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(context, Intent.createChooser(intent, null));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The string resource with this name, or "" when there is none.
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
