/*
 * Gives a MaterialDialog builder preset with the app's bold title font and regular content font,
 * leaving callers to chain the rest and build.
 */
package com.fenroro.aeon.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.R;

public class MaterialAlertUtil {
    public static MaterialDialog.Builder getBuildWithTypeface(Context context) {
        //set the title and content fonts with custom fonts
        Typeface headFont = ResourcesCompat.getFont(context, R.font.nunitosans_bold);
        Typeface contentFont = ResourcesCompat.getFont(context, R.font.nunitosans_regular);

        // `typeface` takes the title font first and the content font second.
        return new MaterialDialog.Builder(context)
                .typeface(headFont, contentFont);
    }
}
