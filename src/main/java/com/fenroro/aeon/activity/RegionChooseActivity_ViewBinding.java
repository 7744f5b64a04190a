/*
 * Connects RegionChooseActivity to its layout. Three text views are stored as plain fields. The
 * sign-up and login buttons and the two flag images are stored in fields and also get debounced
 * click listeners that call the activity's handlers; the local-flag image is tied to
 * onClickCambodia. The four clickable views are also kept in this binding's own fields so unbind
 * can remove their listeners. unbind may be called only once: it nulls the seven activity fields,
 * detaches the four listeners and then lets the parent binding clean up.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RegionChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private RegionChooseActivity target;

  private View viewBtnSignup;

  private View viewBtnLogin;

  private View viewImageFlagLocalCountry;

  private View viewImageFlagUk;

  public RegionChooseActivity_ViewBinding(RegionChooseActivity target) {
    // Binds from the window's decor view, so ids anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  public RegionChooseActivity_ViewBinding(final RegionChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has a different type, so layout
    // mismatches surface here.
    target.txtLocalCountry = Utils.findRequiredViewAsType(source, R.id.txt_local_country, "field 'txtLocalCountry'", TextView.class);
    target.txtCountryUk = Utils.findRequiredViewAsType(source, R.id.txt_country_uk, "field 'txtCountryUk'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    // For views that are both a field and a click target, the view is found once and then cast, so
    // a wrong widget type is reported under the field's name.
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onClickSignup'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    viewBtnSignup = view;
    // Debounced, so rapid repeated taps do not each run onClickSignup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // The description strings naming the field and method are used only in the exception message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.image_flag_local_country, "field 'imageFlagLocalCountry' and method 'onClickCambodia'");
    target.imageFlagLocalCountry = Utils.castView(view, R.id.image_flag_local_country, "field 'imageFlagLocalCountry'", ImageView.class);
    viewImageFlagLocalCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCambodia();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_flag_uk, "field 'imageFlagUk' and method 'onClickUk'");
    target.imageFlagUk = Utils.castView(view, R.id.image_flag_uk, "field 'imageFlagUk'", ImageView.class);
    viewImageFlagUk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUk();
      }
    });
  }

  @Override
  public void unbind() {
    RegionChooseActivity target = this.target;
    // Throws on a second call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocalCountry = null;
    target.txtCountryUk = null;
    target.txtSubtitle = null;
    target.btnSignup = null;
    target.btnLogin = null;
    target.imageFlagLocalCountry = null;
    target.imageFlagUk = null;

    // The anonymous listeners reference the activity, so they are detached before the view
    // references are dropped.
    viewBtnSignup.setOnClickListener(null);
    viewBtnSignup = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewImageFlagLocalCountry.setOnClickListener(null);
    viewImageFlagLocalCountry = null;
    viewImageFlagUk.setOnClickListener(null);
    viewImageFlagUk = null;

    // Parent cleanup runs after this class's own fields are cleared.
    super.unbind();
  }
}
