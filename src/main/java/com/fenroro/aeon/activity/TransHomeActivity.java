/*
 * Acts as a pass-through screen: onCreate hands straight to HomeActivity through the base class's
 * launchWithClear, and setup does nothing.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;

public class TransHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchWithClear(HomeActivity.class);
    }

    @Override
    public void setup() {

    }
}
