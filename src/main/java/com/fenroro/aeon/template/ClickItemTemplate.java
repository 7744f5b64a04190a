/*
 * Holds the container, icon and title views of one menu row, filled by
 * ClickItemTemplate_ViewBinding.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroro.aeon.R;

public class ClickItemTemplate {
    @BindView(R.id.view_content)
    View viewContent;
    @BindView(R.id.view_icon)
    View viewIcon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
}
