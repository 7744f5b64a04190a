/*
 * Holds the date and points text views of an expiry row, public so code in other packages can set
 * their text.
 */
package com.fenroro.aeon.template;

import android.widget.TextView;

import butterknife.BindView;

import com.fenroro.aeon.R;

public class ExpiredInfoTemplate {

    @BindView(R.id.txt_expired_date)
    public TextView txtExpiredDate;
    @BindView(R.id.txt_expired_points)
    public TextView txtExpiredPoints;
}
