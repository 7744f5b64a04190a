/*
 * Runs the screen where a member changes their numeric PIN. setup builds three masked, digit-only
 * inputs capped at the configured PIN length. The save handler checks the old, new and
 * confirmation entries in that order before sending the old and new values to the update-password
 * API. Checking stops at the first failing field, which is marked and reported in a shared failure
 * dialog. The request runs on an IO thread and its result is handled on the main thread. Both
 * dialogs are created on first use and reused, and a back press closes a visible dialog before it
 * leaves the screen.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;

import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.UpdatePasswordRequest;
import com.fenroro.aeon.template.InputTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePinActivity extends BaseActivity {

    /**
     * Both stay null until the first showError or showSuccess call, which is why onBackPressed
     * checks for null before asking whether they are showing.
     */
    private InfoDisplayLayout failLayout, successLayout;

    InputTemplate inputOldPin;
    InputTemplate inputNewPin;
    InputTemplate inputConfirmPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setup, because setup looks up the template views with
        // findViewById.
        setContentView(R.layout.activity_change_pin);
        setup();
        setData();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._05_member_page_title);

        // The hint is formatted with the configured PIN length, so it matches the length the save
        // handler requires.
        inputOldPin = new InputTemplate(findViewById(R.id.template_old_pin),
                getString(R.string._05_member_old_pin_title),
                getString(R.string.pin_hint_text_format, Variable.getPasswordLength()),
                0);
        inputOldPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputOldPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops typing at the required length; with a length of 4, a fifth digit is
        // rejected, so the save check mostly catches entries that are too short.
        inputOldPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});

        inputNewPin = new InputTemplate(findViewById(R.id.template_new_pin),
                getString(R.string._05_member_new_pin_title),
                getString(R.string.pin_hint_text_format, Variable.getPasswordLength()),
                0);
        inputNewPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputNewPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputNewPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});

        // The confirmation field passes resource ids for its title and hint rather than strings,
        // but it gets the same masking, keyboard and length cap.
        inputConfirmPin = new InputTemplate(findViewById(R.id.template_confirm_pin),
                R.string._05_member_confirm_pin_title,
                R.string._05_member_confirm_pin_hint_text,
                0);
        inputConfirmPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputConfirmPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputConfirmPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});
    }

    @Override
    public void onBackPressed() {
        // A visible dialog takes the back press first, and the activity closes only when neither
        // dialog is showing.
        if(failLayout != null && failLayout.isShowing()){
            failLayout.dismiss();
            return;
        }

        if(successLayout != null && successLayout.isShowing()){
            successLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @OnClick(R.id.btn_save)
    void onClickSave() {
        String oldPin = inputOldPin.editContent.getText().toString();
        String newPin = inputNewPin.editContent.getText().toString();
        String confirmPin = inputConfirmPin.editContent.getText().toString();

        // Each field is checked for emptiness, then for exact length. With a length of 4, "12"
        // passes the empty check and fails the length check. setRegular clears a marker left by an
        // earlier attempt once the field passes.
        if (TextUtils.isEmpty(oldPin)) {
            inputOldPin.setError();
            showError(R.string._21_02_register_error_title, getString(R.string._05_member_old_pin_empyt));
            return;
        } else {
            if(oldPin.length() != Variable.getPasswordLength()){
                showError(R.string._21_02_register_error_title, getString(R.string.pin_must_4_text_format, Variable.getPasswordLength()));
                inputOldPin.setError();
                return;
            }

            inputOldPin.setRegular();
        }

        if (TextUtils.isEmpty(newPin)) {
            inputNewPin.setError();
            showError(R.string._21_02_register_error_title, getString(R.string._05_member_new_pin_empyt));
            return;
        } else {
            if(newPin.length() != Variable.getPasswordLength()){
                inputNewPin.setError();
                showError(R.string._21_02_register_error_title, getString(R.string.pin_must_4_text_format, Variable.getPasswordLength()));
                return;
            }

            inputNewPin.setRegular();
        }

        if (TextUtils.isEmpty(confirmPin)) {
            inputConfirmPin.setError();
            showError(R.string._21_02_register_error_title, R.string._05_member_confirm_pin_empyt);
            return;
        } else {
            // The confirmation is only compared with newPin. newPin has already passed the length
            // check, so a match also implies the right length.
            if(!confirmPin.equals(newPin)){
                inputConfirmPin.setError();
                showError(R.string._21_02_register_error_title, R.string._05_member_fail_pin_content);
                return;
            }

            inputConfirmPin.setRegular();
        }

        // Progress is shown before the request, and the callback hides it whether the call
        // succeeds or fails.
        showProgress(true);
        // The subscription is added to mDisposables so the base activity's container holds it
        // along with its other subscriptions.
        mDisposables.add(ApiService.getInstance().getApi().updatePassword(
                UpdatePasswordRequest.getRequest(ChangePinActivity.this, oldPin, newPin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if(handleResultSuccessNoAlert(result, throwable)){
                        showSuccess();
                    } else {
                        showError(R.string.fail_text, R.string._05_member_fail_pin_content);
                    }
                }));
    }

    /**
     * The dialog is built once and both of its buttons only dismiss it. updateLayout runs on every
     * call, so the latest message replaces the previous one.
     */
    private void showError(int title, String mess){
        if(failLayout == null){
            failLayout = new InfoDisplayLayout(ChangePinActivity.this);
            failLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    failLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    failLayout.dismiss();
                }
            });
        }

        failLayout.updateLayout(title, mess, R.string.ok_text, 0);
        failLayout.show();
    }

    /**
     * Resolves the message resource id to text and delegates to the String overload.
     */
    private void showError(int title, int id){
        showError(title, getString(id));
    }

    /**
     * Both buttons of the success dialog finish the activity. A back press while it is showing
     * only dismisses it, leaving the user on the form.
     */
    private void showSuccess(){
        if(successLayout == null){
            successLayout = new InfoDisplayLayout(ChangePinActivity.this);
            successLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    finish();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    finish();
                }
            });
        }

        successLayout.updateLayout(R.string.success_text,
                R.string._05_member_success_pin_content, R.string.ok_text, 0);
        successLayout.show();
    }
}
