/*
 * Shows a PIN entry panel with a title, a subtitle, an OK button on the left and a Cancel button
 * on the right. The constructor sets the PIN field to numeric, masked input capped at the
 * configured password length, and updateLayout fills in the two texts. OK reads the PIN and
 * reports an empty one through onFieldEmpty. Otherwise it clears the field and passes the PIN on.
 * Cancel clears the field and notifies. Neither button does anything until a callback is set.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.template.InputTemplate;

public class RedeemLayout extends BaseLayout {

    public interface Callback {
        void onFieldEmpty(String errString);

        void onDisplayInfoLeftClick(String pin);

        void onDisplayInfoRightClick();
    }

    @BindView(R.id.txt_alert_title) TextView txtAlertTitle;
    @BindView(R.id.txt_alert_subtitle) TextView txtAlertSubtitle;
    @BindView(R.id.btn_alert_left) Button btnAlertLeft ;
    @BindView(R.id.btn_alert_right) Button btnAlertRight;

    InputTemplate inputPin;

    private Callback mCallback;

    public RedeemLayout(Activity mActivity) {
        super(mActivity);

        // The hint is formatted with the same password length that the LengthFilter below
        // enforces.
        inputPin = new InputTemplate(mView.findViewById(R.id.template_pin), mActivity.getString(R.string.pin_text),
                mActivity.getString(R.string.pin_hint_text_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPin.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // With a length of 6, a seventh digit is rejected. Shorter PINs are not blocked here.
        inputPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});

        btnAlertLeft.setText(R.string.ok_text);
        btnAlertRight.setText(R.string.cancel_text);
    }

    public void updateLayout(String title, String content) {

        txtAlertTitle.setText(title);
        txtAlertSubtitle.setText(content);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_redeem;
    }

    @OnClick(R.id.btn_alert_left)
    void onClickLeft() {

        if (mCallback == null) return;

        String pin = inputPin.editContent.getText().toString();

        // Only emptiness is checked, so a PIN shorter than the configured length is passed on as
        // typed.
        if (TextUtils.isEmpty(pin)) {
            inputPin.setError();
            mCallback.onFieldEmpty(mActivity.getString(R.string._11_redeem_password_empty_text));
            return;
        }

        // The PIN was read above, so clearing the field here does not lose the value passed on.
        inputPin.setRegular();
        setRegular();

        mCallback.onDisplayInfoLeftClick(pin);
    }

    @OnClick(R.id.btn_alert_right)
    void onClickRight() {

        if (mCallback == null) return;

        setRegular();

        mCallback.onDisplayInfoRightClick();
    }

    /**
     * Empties the PIN field and restores its normal look, so the next use starts blank. It is not
     * run when validation fails, which leaves the input in place for correction.
     */
    private void setRegular() {
        inputPin.editContent.setText("");
        inputPin.setRegular();
    }
}
