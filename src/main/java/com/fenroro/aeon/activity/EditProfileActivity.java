/*
 * Shows the signed-in member's profile and lets them edit part of it before saving it back to the
 * server. onCreate builds the inputs in setup and waits for the store list through
 * BaseApp.getStore. getData then fetches the member, caches it in shared preferences, and setData
 * fills every input from it. Picker rows are filled from list dialogs that write the chosen text.
 * onClickNext checks the editable rows in a fixed order, copies every input back onto the loaded
 * mMember and sends it with updateMember. The mobile is changed on another screen, and on return
 * the member is reread from preferences and the inputs are refilled.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.fenroro.aeon.BaseApp;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.customlayout.ListChooseLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Address;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberField;
import com.fenroro.aeon.network.request.DefaultPasswordRequest;
import com.fenroro.aeon.network.request.MemberUpdateRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.LogUtil;
import com.fenroro.aeon.utils.MaterialAlertUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EditProfileActivity extends BaseActivity {

    /**
     * Reused dialog for validation errors. showEmptyLayout creates it on first use, and the back
     * key closes it while it is showing.
     */
    InfoDisplayLayout fieldEmptyLayout;
    ListChooseLayout listChooseLayout;

    /**
     * Option lists read from shared preferences by key. setData and onClickNext both go through
     * them to move between a stored value and the text shown in an input, so each list must be
     * loaded before either method runs.
     */
    ArrayList<MemberField> genders;
    ArrayList<MemberField> nationalitys;
    ArrayList<MemberField> occupations;
    /**
     * Filled only once BaseApp.getStore reports done, unlike the other lists, which setup reads
     * straight away. This is why getData waits for that callback.
     */
    ArrayList<MemberField> stores;
    ArrayList<MemberField> religions;
    ArrayList<MemberField> maritalStatus;
    ArrayList<MemberField> haveCreditCards;
    ArrayList<MemberField> monthlyIncomes;

    /**
     * Wrappers around the layout's input rows. The disabled ones are display only, yet onClickNext
     * still reads several of them back when saving.
     */
    InputTemplate inputName;
    InputTemplate inputBirthday;
    InputTemplate inputGender;
    InputTemplate inputMobile;
    InputTemplate inputNationality;
    InputTemplate inputOccupation;
    InputTemplate inputStore;
    InputTemplate inputEmail;
    InputTemplate inputConfirmEmail;
    InputTemplate inputReferreral;
    InputTemplate inputPostalCode;
    InputTemplate inputReligions;
    InputTemplate inputMaritalStatus;
    InputTemplate inputMonthlyIncome;
    InputTemplate inputHaveCreditCard;

    /**
     * Opens the PIN change screen and takes no part in the profile save.
     */
    InputTemplate inputChangePin;

    /**
     * Member last loaded from the server or from preferences. It is null until getData succeeds,
     * and onClickNext edits its MemberInfo in place before sending it.
     */
    Member mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setup();
        // The spinner is hidden only in getData's response, so it covers both the store load and
        // the member request.
        showProgress(true);
        ((BaseApp) getApplication()).getStore(new BaseApp.Callback() {
            @Override
            public void onDone() {
                // Read here rather than in setup because the store list is only ready once
                // getStore is done. getData runs after it so that setData can turn the member's
                // store value into a name.
                stores = SharedPreferenceUtil.getInstance(EditProfileActivity.this).getMemberFields("STORES");
                getData();
            }
        });
        // This only warns: the store load and member request above are still attempted when
        // offline.
        if (!isNetworkAvailable()) {
            showAlert(R.string.connect_error);
        }
    }

    @Override
    public void setup() {
        //header
        setHeaderBack();
        setHeaderTitle(R.string._05_member_edit_profile_title);

        //member field
        genders = SharedPreferenceUtil.getInstance(this).getMemberFields("GENDER");
        nationalitys = SharedPreferenceUtil.getInstance(this).getMemberFields("NATIONALITY");
        occupations = SharedPreferenceUtil.getInstance(this).getMemberFields("OCCUPATIONS");
        religions = SharedPreferenceUtil.getInstance(this).getMemberFields("RELIGION");
        maritalStatus = SharedPreferenceUtil.getInstance(this).getMemberFields("MARRIAGE");
        monthlyIncomes = SharedPreferenceUtil.getInstance(this).getMemberFields("MONTH_INCOME");
        haveCreditCards = SharedPreferenceUtil.getInstance(this).getMemberFields("HAVE_CREDIT_CARD");

        //init input
        inputName = new InputTemplate(findViewById(R.id.template_name), R.string._21_02_register_name_title, 0, 0);
        // Name, birthday, gender, nationality, store and referral rows are made read-only. setData
        // fills them, and onClickNext still copies name, gender, nationality and store back
        // unchanged.
        inputName.setDisable();

        inputBirthday = new InputTemplate(findViewById(R.id.template_birthday), R.string._21_02_register_birthday_title, 0, 0);
        inputBirthday.setDisable();

        inputGender = new InputTemplate(findViewById(R.id.template_gender), R.string._21_02_register_gender_title, 0, 0);
        inputGender.setDisable();

        // The mobile row is not edited in place; tapping it opens the mobile change flow for a
        // result.
        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string._05_member_mobile_title, R.string.mobile_hint_1, R.mipmap.gray_24_arrow_right);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        inputMobile.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code MODIFY_MOBILE must match the case in onActivityResult, or the
                // refreshed mobile is never shown.
                launchClassForResult(ModifyMobileStep1Activity.class, MODIFY_MOBILE);
            }

        });

        inputNationality = new InputTemplate(findViewById(R.id.template_nationality), R.string._21_02_register_nationality_title, 0, 0);
        inputNationality.setDisable();

        // Picker rows open a list dialog, and the chosen item's text becomes the input's text.
        inputOccupation = new InputTemplate(findViewById(R.id.template_occupation), R.string._21_02_register_occupation_title, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputOccupation.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOccupationAlert();
            }
        });

        inputReligions = new InputTemplate(findViewById(R.id.template_religion), R.string._21_02_register_religion, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputReligions.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears an error mark left by a failed save before the picker opens, so the row
                // looks normal while choosing.
                inputReligions.setRegular();
                showReligionAlert();
            }
        });

        inputMaritalStatus = new InputTemplate(findViewById(R.id.template_marital_status), R.string._21_02_register_marital_status, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputMaritalStatus.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMaritalStatus.setRegular();
                showMaritalAlert();
            }
        });

        inputMonthlyIncome = new InputTemplate(findViewById(R.id.template_monthly_income), R.string._21_02_register_monthly_income, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputMonthlyIncome.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMonthlyIncome.setRegular();
                showMonthlyIncomeAlert();
            }
        });

        inputHaveCreditCard = new InputTemplate(findViewById(R.id.template_credit_card), R.string._21_02_register_have_credit_card, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputHaveCreditCard.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputHaveCreditCard.setRegular();
                showCreditAlert();
            }
        });

        inputStore = new InputTemplate(findViewById(R.id.template_store_name), R.string._21_02_register_store_name_title, 0, 0);
        inputStore.setDisable();

        // Email and its confirmation are typed freely and only checked when saving.
        inputEmail = new InputTemplate(findViewById(R.id.template_email), R.string._21_03_register_email_title, R.string._21_03_register_email_hint, 0);
        inputEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        inputConfirmEmail = new InputTemplate(findViewById(R.id.template_confirm_email), R.string._21_03_register_confirm_email_title, R.string._21_01_register_hint_confirm_email, 0);
        inputConfirmEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        inputReferreral = new InputTemplate(findViewById(R.id.template_referral), R.string._21_03_register_referral_title, 0, 0);
        inputReferreral.setDisable();

        // Postal code takes digits only; onClickNext stores it as the address village.
        inputPostalCode = new InputTemplate(findViewById(R.id.template_postal_code), R.string._21_02_register_postal_code, R.string.please_enter_text, 0);
        inputPostalCode.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The PIN row has no content hint and only launches the PIN change screen.
        inputChangePin = new InputTemplate(findViewById(R.id.template_change_pin), R.string._05_member_change_pin_title, 0, R.mipmap.gray_24_arrow_right);
        inputChangePin.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchClass(ChangePinActivity.class);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getData() {
        // The request runs on an io thread and its answer is handled on the main thread, since
        // setData writes into views. The subscription is kept in mDisposables.
        mDisposables.add(ApiService.getInstance().getApi().getMemberInfo(DefaultPasswordRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {
                    // Hidden first so that a failed request does not leave the spinner up.
                    showProgress(false);
                    // On failure nothing is filled and mMember keeps its old value. On the first
                    // load it stays null, so a later save stops at the null check.
                    if (!handleResultSuccessNoAlert(result, throwable))
                        return;
                    try {
                        mMember = result.getResult();
                        // This cached copy is what onActivityResult reloads after the mobile
                        // change.
                        SharedPreferenceUtil.getInstance(this).setMember(mMember);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if the lines above threw. setData catches its own errors, so a
                    // null mMember only stops the filling.
                    setData();
                })));
    }

    /**
     * Checks run top to bottom and stop at the first failure, which opens the error dialog and
     * marks that row; rows that pass are reset to normal. For example, with occupation filled but
     * marital status empty, occupation is cleared, marital status is marked, and nothing after it
     * is checked.
     */
    @OnClick(R.id.btn_next)
    void onClickNext() {
        //check empty
        if (TextUtils.isEmpty(inputOccupation.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_occupation_empty_error_content));
            inputOccupation.setError();
            return;
        } else {
            inputOccupation.setRegular();
        }
        if (TextUtils.isEmpty(inputMaritalStatus.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_marital_empty_error_content));
            inputMaritalStatus.setError();
            return;
        } else {
            inputMaritalStatus.setRegular();
        }
        if (TextUtils.isEmpty(inputMonthlyIncome.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_income_empty_error_content));
            inputMonthlyIncome.setError();
            return;
        } else {
            inputMonthlyIncome.setRegular();
        }
        if (TextUtils.isEmpty(inputReligions.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_religion_empty_error_content));
            inputReligions.setError();
            return;
        } else {
            inputReligions.setRegular();
        }
        if (TextUtils.isEmpty(inputHaveCreditCard.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_credit_empty_error_content));
            inputHaveCreditCard.setError();
            return;
        } else {
            inputHaveCreditCard.setRegular();
        }
        if (TextUtils.isEmpty(inputEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_email_empty_error_content));
            inputEmail.setError();
            return;
        } else {
            inputEmail.setRegular();
        }
        // The format check comes after the empty check, so an empty email gets the empty message
        // rather than the format one.
        if (!Utils.isValidEmail(inputEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_email_confirm_error_content));
            inputEmail.setError();
            return;
        } else {
            inputEmail.setRegular();
        }
        if (TextUtils.isEmpty(inputConfirmEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_confirm_email_empty_error_content));
            inputConfirmEmail.setError();
            return;
        } else {
            inputConfirmEmail.setRegular();
        }
        // This is an exact, case-sensitive match, so a confirmation that differs only in letter
        // case is rejected.
        if (!inputEmail.editContent.getText().toString().equals(inputConfirmEmail.editContent.getText().toString())) {
            // Uses the generic error title instead of the default one from the one-argument
            // showEmptyLayout.
            showEmptyLayout(R.string.error_text, getString(R.string._21_02_register_email_confirm_error_content));
            inputConfirmEmail.setError();
            return;
        } else {
            inputConfirmEmail.setRegular();
        }

        // Without the loaded member the save would send blanks over the member's own details.
        if (mMember == null) {
            showAlert(R.string.connect_error);
            return;
        }
        //next step
        Member.MemberInfo memberInfo = mMember.getMemberInfo();
        // Each input shown here, including the read-only ones, is written onto the loaded member's
        // info. Fields this screen does not set, such as mobile, birthday and referral, keep their
        // loaded values.
        memberInfo.setName(inputName.editContent.getText().toString());
        memberInfo.setEmail(inputEmail.editContent.getText().toString());
        memberInfo.setGender(getMemberFieldId(genders, inputGender.editContent.getText().toString()));
        memberInfo.setNationality(getMemberFieldId(nationalitys, inputNationality.editContent.getText().toString()));
        memberInfo.setOccupation(getMemberFieldId(occupations, inputOccupation.editContent.getText().toString()));
        // Store text is turned back into a value through the list loaded in onCreate.
        memberInfo.setRecommandStore(getMemberFieldId(stores, inputStore.editContent.getText().toString()));

        memberInfo.setIncome(getMemberFieldId(monthlyIncomes, inputMonthlyIncome.editContent.getText().toString()));
        memberInfo.setReligion(getMemberFieldId(religions, inputReligions.editContent.getText().toString()));
        memberInfo.setMarriage(getMemberFieldId(maritalStatus, inputMaritalStatus.editContent.getText().toString()));
        // As at sign-up, only the field id "1" counts as having a credit card.
        memberInfo.setHaveCreditCard(getMemberFieldId(haveCreditCards, inputHaveCreditCard.editContent.getText().toString()).equals("1"));
        // A member may have no address yet; the postal code then starts one.
        if (memberInfo.getAddress() == null) {
            memberInfo.setAddress(new Address());
        }
        // The postal code goes into the address's village field, the same field setData reads it
        // from.
        memberInfo.getAddress().setVillage(inputPostalCode.editContent.getText().toString());

        // Logs the whole outgoing info as JSON, name and email included.
        LogUtil.v(new Gson().toJson(memberInfo));
        showProgress(true);
        // mMember already holds the edits before the server answers, so a failed save still leaves
        // them on the object.
        mDisposables.add(ApiService.getInstance().getApi().updateMember(MemberUpdateRequest.getRequest(this, memberInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable))
                        return;
                    // Success only shows a message. The screen stays open, and the preference
                    // cache is not updated here.
                    showTitleAlert(getString(R.string.success_text), getString(R.string._05_member_save_success_text));
                })));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open error dialog, then an open list chooser, and leaves the screen
        // only when neither is showing.
        if (fieldEmptyLayout != null && fieldEmptyLayout.isShowing()) {
            fieldEmptyLayout.dismiss();
        } else if (listChooseLayout != null && listChooseLayout.isShowing()) {
            listChooseLayout.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed mobile change leaves the screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MODIFY_MOBILE:
                // Reloads from preferences rather than the server, then setData rewrites every
                // row. Unsaved edits to email, pickers or postal code are therefore replaced by
                // the stored values.
                mMember = SharedPreferenceUtil.getInstance(this).getMember();
                setData();
                break;
        }
    }

    /**
     * The dialog shows the names from getMemberFieldTexts. Only the picked text is kept, not its
     * position, and onClickNext looks it up again in the same list when saving.
     */
    private void showMaritalAlert() {
        String[] maritalStatusTexts = getMemberFieldTexts(maritalStatus);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(maritalStatusTexts)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        inputMaritalStatus.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    /**
     * Same pattern as showMaritalAlert, for the monthly income list.
     */
    private void showMonthlyIncomeAlert() {
        String[] monthlyIncomesTexts = getMemberFieldTexts(monthlyIncomes);
        MaterialAlertUtil.getBuildWithTypeface(EditProfileActivity.this)
                .items(monthlyIncomesTexts)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        inputMonthlyIncome.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    /**
     * Same pattern as showMaritalAlert, for the religion list.
     */
    private void showReligionAlert() {
        String[] religionsTexts = getMemberFieldTexts(religions);
        MaterialAlertUtil.getBuildWithTypeface(EditProfileActivity.this)
                .items(religionsTexts)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        inputReligions.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    /**
     * Same pattern as showMaritalAlert. When saving, the picked name is later reduced to a yes or
     * no flag.
     */
    private void showCreditAlert() {
        String[] creditCardsTexts = getMemberFieldTexts(haveCreditCards);
        MaterialAlertUtil.getBuildWithTypeface(EditProfileActivity.this)
                .items(creditCardsTexts)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        inputHaveCreditCard.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    /**
     * Same pattern as showMaritalAlert, for the occupation list.
     */
    private void showOccupationAlert() {
        String[] occupationsText = getMemberFieldTexts(occupations);
        MaterialAlertUtil.getBuildWithTypeface(EditProfileActivity.this)
                .items(occupationsText)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        inputOccupation.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    /**
     * Shorthand that uses the register error title.
     */
    private void showEmptyLayout(String content) {
        showEmptyLayout(R.string._21_02_register_error_title, content);
    }

    /**
     * One dialog is built on first use and then reused, and both of its buttons only close it.
     * Each call replaces its title and text and shows it again.
     */
    private void showEmptyLayout(int title, String content) {
        if (fieldEmptyLayout == null) {
            fieldEmptyLayout = new InfoDisplayLayout(EditProfileActivity.this);
            fieldEmptyLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoLeftClick() {
                    fieldEmptyLayout.dismiss();
                }

                @Override
                public void onDisplayInfoRightClick() {
                    fieldEmptyLayout.dismiss();
                }
            });
        }
        fieldEmptyLayout.updateLayout(title, content, R.string.ok_text, 0);
        fieldEmptyLayout.show();
    }

    /**
     * Fills every row from mMember. The whole body sits in one try block, so the first null or
     * missing value stops the filling, and the rows after it keep their old text.
     */
    @Override
    public void setData() {
        try {
            Member.MemberInfo memberInfo = mMember.getMemberInfo();
            String mobile = memberInfo.getMobile();
            // Strips the country prefix so the row shows the local number. For example, with a
            // three-character prefix, a 13-character stored number shows its last 10 characters. A
            // number without the prefix is shown whole.
            if (mobile.startsWith(Variable.getExtraCountryCode())) {
                mobile = mobile.substring(Variable.getExtraCountryCode().length(), mobile.length());
            }
            inputName.editContent.setText(memberInfo.getName());
            // Day and month are zero-padded to two digits and the year is left as is: day 5, month
            // 3, year 1990 gives "05-03-1990".
            inputBirthday.editContent.setText(String.format("%02d", memberInfo.getBirthDay()) + "-" +
                    String.format("%02d", memberInfo.getBirthMonth()) + "-" +
                    memberInfo.getBirthYear());
            inputMobile.editContent.setText(mobile);
            inputReferreral.editContent.setText(memberInfo.getReferralCode());
            inputEmail.editContent.setText(memberInfo.getEmail());
            inputConfirmEmail.editContent.setText(memberInfo.getEmail());
            inputGender.editContent.setText(getMemberFieldName(genders, memberInfo.getGender()));
            inputNationality.editContent.setText(getMemberFieldName(nationalitys, memberInfo.getNationality()));
            inputOccupation.editContent.setText(getMemberFieldName(occupations, memberInfo.getOccupation()));
            inputStore.editContent.setText(getMemberFieldName(stores, memberInfo.getRecommandStore()));

            inputReligions.editContent.setText(getMemberFieldName(religions, memberInfo.getReligion()));
            inputMaritalStatus.editContent.setText(getMemberFieldName(maritalStatus, memberInfo.getMarriage()));
            inputMonthlyIncome.editContent.setText(getMemberFieldName(monthlyIncomes, memberInfo.getIncome()));
            // A null flag leaves the row empty. True shows the first option's name and false the
            // second's, so the credit card list needs at least two entries in that order.
            if (memberInfo.isHaveCreditCard() != null) {
                if (memberInfo.isHaveCreditCard()) {
                    inputHaveCreditCard.editContent.setText(haveCreditCards.get(0).getName());
                } else {
                    inputHaveCreditCard.editContent.setText(haveCreditCards.get(1).getName());
                }
            }
            // The postal code row is written only when the address has a non-empty village;
            // otherwise it keeps its text.
            if (memberInfo.getAddress() != null && !TextUtils.isEmpty(memberInfo.getAddress().getVillage()))
                inputPostalCode.editContent.setText(memberInfo.getAddress().getVillage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
