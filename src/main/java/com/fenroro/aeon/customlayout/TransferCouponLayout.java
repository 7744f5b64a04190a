/*
 * Collects a mobile number and a PIN behind Cancel (left) and OK (right) buttons. The constructor
 * sets up both numeric fields with their length caps and shows the title that the caller supplies.
 * OK checks, in order, that the mobile is present, that Variable accepts its length, and that the
 * PIN is present. It reports the first failure through onFieldEmpty and marks that field. On
 * success, both fields are cleared before the values, which were read earlier, are passed on.
 * Cancel clears both fields and notifies.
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

public class TransferCouponLayout extends BaseLayout {

    public interface Callback {
        void onFieldEmpty(String tip);

        void onDisplayInfoLeftClick();

        void onDisplayInfoRightClick(String mobile, String pin);
    }

    @BindView(R.id.txt_alert_title) TextView txtAlertTitle;
    @BindView(R.id.txt_alert_subtitle) TextView txtAlertSubtitle;

    @BindView(R.id.btn_alert_left) Button btnAlertLeft;
    @BindView(R.id.btn_alert_right) Button btnAlertRight;

    InputTemplate inputMobile;
    InputTemplate inputPin;
    private Callback mCallback;

    /**
     * title is a string resource id passed to setText(int), not literal text.
     */
    public TransferCouponLayout(Activity mActivity, int title) {
        super(mActivity);

        // Unlike the PIN template, this one takes resource ids for its label and hint.
        inputMobile = new InputTemplate(mView.findViewById(R.id.template_mobile), R.string._07_coupons_transfer_coupon_receive_mobile_title, R.string.please_enter_text, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});

        inputPin = new InputTemplate(mView.findViewById(R.id.template_pin), mActivity.getString(R.string.pin_text),
                mActivity.getString(R.string.pin_hint_text_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only the PIN is masked; the mobile number stays readable.
        inputPin.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});

        txtAlertTitle.setText(title);
        txtAlertSubtitle.setText(R.string._07_coupons_transfer_coupon_layout_subtitle);

        btnAlertLeft.setText(R.string.cancel_text);
        btnAlertRight.setText(R.string.ok_text);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_transfer_coupon;
    }

    @OnClick(R.id.btn_alert_left)
    void onClickLeft() {

        if (mCallback == null) return;

        setRegular();
        mCallback.onDisplayInfoLeftClick();
    }

    @OnClick(R.id.btn_alert_right)
    void onClickRight() {

        if (mCallback == null) return;

        // Both values are read before any check, so the later clearing in setRegular cannot change
        // what is sent.
        String mobile = inputMobile.editContent.getText().toString();
        String pin = inputPin.editContent.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            mCallback.onFieldEmpty(mActivity.getString(R.string.error_mobile_empty));
            inputMobile.setError();
            return;
        }

        inputMobile.setRegular();

        // A non-empty mobile whose length Variable rejects is also reported through onFieldEmpty,
        // with the accepted range formatted into the message.
        if(!Variable.isMatchMobileLength(mobile))
        {
            mCallback.onFieldEmpty(mActivity.getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
            inputMobile.setError();
            return;
        }

        inputMobile.setRegular();

        // Beyond the input filter, the PIN's length is not checked, so any non-empty PIN passes.
        if (TextUtils.isEmpty(pin)) {
            mCallback.onFieldEmpty(mActivity.getString(R.string._07_coupons_transfer_coupon_pin_empty));
            inputPin.setError();
            return;
        }

        inputPin.setRegular();
        setRegular();

        mCallback.onDisplayInfoRightClick(mobile, pin);
    }

    /**
     * Runs on Cancel and after a successful OK, but not after a validation failure, so the user
     * can correct what they typed.
     */
    private void setRegular() {
        inputMobile.editContent.setText("");
        inputPin.editContent.setText("");

        inputMobile.setRegular();
        inputPin.setRegular();
    }
}
