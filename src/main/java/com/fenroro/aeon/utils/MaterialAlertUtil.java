package com.fenroro.aeon.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.R;

public class MaterialAlertUtil {
    public static MaterialDialog.Builder getBuildWithTypeface(Context context) {
        AssetManager assetManager = context.getAssets();

        //set the title and content fonts with custom fonts
        Typeface headFont = ResourcesCompat.getFont(context, R.font.nunitosans_bold);
        Typeface contentFont = ResourcesCompat.getFont(context, R.font.nunitosans_regular);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .typeface(headFont, contentFont);

        return builder;
    }
}
