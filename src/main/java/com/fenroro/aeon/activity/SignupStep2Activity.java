/*
 * Second sign-up step: it collects a profile form, checks it field by field, fills one Member
 * record, then registers the account and logs in. setup loads the choice lists from
 * SharedPreferenceUtil and seeds the member with the mobile number from the launching intent, a
 * default birth date and the default nationality. getData fills the store list later, after
 * BaseApp finishes loading it. Each choice field opens a list dialog that writes the chosen
 * display text, and onClickNext maps those texts back to ids through getMemberFieldId. Terms and
 * privacy acceptance arrive through onActivityResult from WebviewActivity. After the user
 * confirms, register runs; the done screen then runs login, saves the password and access token,
 * and opens HomeActivity with the back stack cleared.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.fenroro.aeon.BaseApp;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.DatePickerLayout;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.customlayout.ListChooseLayout;
import com.fenroro.aeon.customlayout.RegisterDoneLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Address;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.MemberField;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.RegisterRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.MaterialAlertUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The single member object is the shared state here: setup seeds it, the dialogs and activity
 * results update it, onClickNext completes it, and the register and login calls read it when their
 * buttons are pressed.
 */
public class SignupStep2Activity extends BaseActivity {
    /**
     * Bound by ButterKnife, and its clicks go to onClickNext. setup replaces its label with the
     * send text.
     */
    @BindView(R.id.btn_next) Button btnNext;

    /**
     * Request codes passed to launchClassExtraForResult and matched in onActivityResult. They must
     * stay distinct so that each result sets the right acceptance flag.
     */
    final int PRIVACY_PAGE = 20101;
    final int TERMS_PAGE = 20102;
    final int NEXT_PAGE = 20103;

    /**
     * Read once, when the activity instance is constructed. The id seeds memberInfo's nationality
     * and the name prefills the nationality field; on submit, onClickNext overwrites the id with
     * the one looked up from the field text.
     */
    final String DEFAULT_COUNTRY_ID = Variable.getCountryId();
    final String DEFAULT_COUNTRY_NAME = Variable.getDefaultCountryName();

    // Inputs
    InputTemplate inputName;
    /**
     * Each template wraps an included layout. Its editContent holds the text that onClickNext
     * validates. For choice fields that text is a display name picked from a dialog, not an id.
     */
    InputTemplate inputBirthday;
    InputTemplate inputGender;
    InputTemplate inputNationality;
    InputTemplate inputOccupation;
    InputTemplate inputReligions;
    InputTemplate inputMaritalStatus;
    InputTemplate inputMonthlyIncome;
    InputTemplate inputHaveCreditCard;
    InputTemplate inputStore;
    InputTemplate inputEmail;
    InputTemplate inputConfirmEmail;
    InputTemplate inputPostalCode;
    InputTemplate inputPin;
    InputTemplate inputConfirmPin;
    InputTemplate inputTerms;
    InputTemplate inputPrivacy;
    InputTemplate inputReferreral;

    // Vars
    ArrayList<MemberField> genders;
    /**
     * These are option lists read from SharedPreferenceUtil under fixed keys. setup loads all of
     * them except stores, which getData assigns only when the BaseApp store callback fires, so
     * stores stays null until then.
     */
    ArrayList<MemberField> nationalitys;
    ArrayList<MemberField> occupations;
    ArrayList<MemberField> religions;
    ArrayList<MemberField> maritalStatus;
    ArrayList<MemberField> monthlyIncomes;
    ArrayList<MemberField> haveCreditCards;
    ArrayList<MemberField> stores;

    /**
     * The memberInfo is replaced in setup and may be replaced wholesale by a NEXT_PAGE result, so
     * callbacks read member at call time rather than caching it.
     */
    Member member = new Member();

    ListChooseLayout listChooseLayout;
    /**
     * Each dialog is created lazily on its first show and reused afterwards. onBackPressed
     * dismisses whichever of them is showing.
     */
    RegisterDoneLayout registerDoneLayout;
    InfoDisplayLayout infoDisplayLayout;
    InfoDisplayLayout dateErrorLayout;
    InfoDisplayLayout fieldEmptyLayout;
    DatePickerLayout datePickerLayout;

    /**
     * The checks run in a fixed order and stop at the first failure. A failure shows
     * fieldEmptyLayout, or the age dialog for the birthday, marks that field with setError and
     * returns. A passing field is reset with setRegular, which clears any earlier error mark. Only
     * when every check passes are the values copied into memberInfo and the confirmation dialog
     * shown; no request is sent from here.
     */
    @OnClick(R.id.btn_next)
    void onClickNext(){
        String name = inputName.editContent.getText().toString();
        if (TextUtils.isEmpty(name)){
            showEmptyLayout(getString(R.string._21_02_register_name_empty_error_content));
            inputName.setError();
            return;
        }

        inputName.setRegular();
        // check name
        if (name.length() < 2 || getBlankCount(name) >= name.length() - 1){
            showEmptyLayout(getString(R.string._21_02_register_name_contain_empty_text));
            inputName.setError();
            return;
        }

        inputName.setRegular();
        // check birthday
        if (TextUtils.isEmpty(inputBirthday.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_birth_empty_error_content));
            inputBirthday.setError();
            return;
        }

        // The text is non-empty only after a date was picked. isUnderLegalAge then compares the
        // stored birth fields, and a true result blocks the step with the age error.
        inputBirthday.setRegular();
        // check age

        if (isUnderLegalAge()){
            inputBirthday.setError();
            showDateErrorLayout();
            return;
        }

        inputBirthday.setRegular();
        // check gender
        if (TextUtils.isEmpty(inputGender.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_gender_empty_error_content));
            inputGender.setError();
            return;
        }

        inputGender.setRegular();
        // check nationality
        if (TextUtils.isEmpty(inputNationality.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_nationality_empty_error_content));
            inputNationality.setError();
            return;
        }

        inputNationality.setRegular();
        // check occupation
        if (TextUtils.isEmpty(inputOccupation.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_occupation_empty_error_content));
            inputOccupation.setError();
            return;
        }

        inputOccupation.setRegular();
        // check maritial status
        if (TextUtils.isEmpty(inputMaritalStatus.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_marital_empty_error_content));
            inputMaritalStatus.setError();
            return;
        }

        inputMaritalStatus.setRegular();
        // check monthly income
        if (TextUtils.isEmpty(inputMonthlyIncome.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_income_empty_error_content));
            inputMonthlyIncome.setError();
            return;
        }

        inputMonthlyIncome.setRegular();
        // check religion
        if (TextUtils.isEmpty(inputReligions.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_religion_empty_error_content));
            inputReligions.setError();
            return;
        }

        inputReligions.setRegular();
        // check credit card
        if (TextUtils.isEmpty(inputHaveCreditCard.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_credit_empty_error_content));
            inputHaveCreditCard.setError();
            return;
        }

        inputHaveCreditCard.setRegular();
        // check registration store
        if (TextUtils.isEmpty(inputStore.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_registration_store_empty_error_content));
            inputStore.setError();
            return;
        }

        inputStore.setRegular();
        // check pin
        if (TextUtils.isEmpty(inputPin.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_pin_empty_error_content));
            inputPin.setError();
            return;
        }
        // The LengthFilter set in setup caps typing at the password length. This check therefore
        // catches only PINs shorter than that length.
        if (inputPin.editContent.getText().toString().length() != Variable.getPasswordLength()) {
            showEmptyLayout(getString(R.string._21_02_register_pin_wrong_error_content));
            inputPin.setError();
            return;
        }

        inputPin.setRegular();
        // check confirm pin
        if (TextUtils.isEmpty(inputConfirmPin.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_confirm_pin_empty_error_content));
            inputConfirmPin.setError();
            return;
        }

        inputConfirmPin.setRegular();
        // check pin is same
        if (!inputConfirmPin.editContent.getText().toString().equals(inputPin.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_pin_not_match));
            inputConfirmPin.setError();
            return;
        }

        inputConfirmPin.setRegular();
        // check email
        if (TextUtils.isEmpty(inputEmail.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_email_empty_error_content));
            inputEmail.setError();
            return;
        }

        inputEmail.setRegular();
        // check email
        if (!Utils.isValidEmail(inputEmail.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_email_confirm_error_content));
            inputEmail.setError();
            return;
        }

        inputEmail.setRegular();
        // check confirm email
        if (TextUtils.isEmpty(inputConfirmEmail.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_confirm_email_empty_error_content));
            inputConfirmEmail.setError();
            return;
        }

        inputConfirmEmail.setRegular();
        // check email is same
        if (!inputEmail.editContent.getText().toString().equals(inputConfirmEmail.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_email_confirm_error_content));
            inputConfirmEmail.setError();
            return;
        }

        // Check postal code
        inputConfirmEmail.setRegular();
        if (TextUtils.isEmpty(inputPostalCode.editContent.getText().toString())){
            showEmptyLayout(getString(R.string._21_02_register_postal_empty_error_content));
            inputPostalCode.setError();
            return;
        }
        inputPostalCode.setRegular();

        // check terms accept
        Member.MemberInfo memberInfo = member.getMemberInfo();
        // Both acceptance flags start false and become true only in onActivityResult, after
        // WebviewActivity returns RESULT_OK. Both failures show the same message, but each marks a
        // different row.
        if (!memberInfo.isAcceptInformation()){
            showEmptyLayout(getString(R.string._21_02_register_agreement_empty_content));
            inputTerms.setError();
            return;
        }

        inputTerms.setRegular();
        // check privacy accept
        if (!memberInfo.isAcceptPrivacy()){
            showEmptyLayout(getString(R.string._21_02_register_agreement_empty_content));
            inputPrivacy.setError();
            return;
        }

        inputPrivacy.setRegular();
        // show complete layout
        memberInfo.setName(inputName.editContent.getText().toString());
        // The gender id found from the field text overwrites the value showGenderAlert stored by
        // list position. Every choice field is resolved this way, by matching the visible text
        // against its option list.
        memberInfo.setGender(getMemberFieldId(genders, inputGender.editContent.getText().toString()));
        memberInfo.setNationality(getMemberFieldId(nationalitys, inputNationality.editContent.getText().toString()));
        memberInfo.setOccupation(getMemberFieldId(occupations, inputOccupation.editContent.getText().toString()));
        memberInfo.setRecommandStore(getMemberFieldId(stores, inputStore.editContent.getText().toString()));
        memberInfo.setPassword(inputPin.editContent.getText().toString());
        memberInfo.setEmail(inputEmail.editContent.getText().toString());
        memberInfo.setIncome(getMemberFieldId(monthlyIncomes, inputMonthlyIncome.editContent.getText().toString()));
        memberInfo.setReligion(getMemberFieldId(religions, inputReligions.editContent.getText().toString()));
        // The credit-card answer becomes a boolean. It is true only when the matched option's id
        // is the string "1", and any other id gives false.
        memberInfo.setHaveCreditCard(getMemberFieldId(haveCreditCards, inputHaveCreditCard.editContent.getText().toString()).equals("1"));
        memberInfo.setMarriage(getMemberFieldId(maritalStatus, inputMaritalStatus.editContent.getText().toString()));
        Address address = new Address();
        // The postal code is stored as the address's village, and the other address parts stay
        // unset.
        address.setVillage(inputPostalCode.editContent.getText().toString());
        memberInfo.setAddress(address);
        // The referral code is never validated, so an empty field is sent as an empty string.
        memberInfo.setReferralCode(inputReferreral.editContent.getText().toString());
        // Registration is not triggered here. It happens only when the user presses the confirm
        // button of this dialog.
        showInfoDisplayLayout();
    }

    /**
     * In Java 8 and later, split("") yields one-character strings with no leading empty entry. The
     * loop counts only the ASCII space; tabs and other whitespace are not counted. For example, "a
     * b c" gives 2, and null or "" gives 0.
     */
    private int getBlankCount(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }

        int count = 0;
        for (String text : string.split("")) {
            if (" ".equals(text)) {
                count += 1;
            }
        }

        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setup, because setup finds views by id and uses the bound
        // button.
        setContentView(R.layout.activity_signup_step2);
        setup();
        getData();
    }

    /**
     * The progress indicator stays visible until BaseApp reports that the stores are loaded. The
     * list is then read from preferences under the "STORES" key rather than taken from the
     * callback.
     */
    @Override
    public void getData() {
        showProgress(true);
        ((BaseApp)getApplication()).getStore(new BaseApp.Callback() {
            @Override
            public void onDone() {
                showProgress(false);
                stores = SharedPreferenceUtil.getInstance(SignupStep2Activity.this).getMemberFields("STORES");
            }
        });
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._21_01_register_title_sign_up);
        setHeaderBack();
        btnNext.setText(R.string.send_text);
        // Get field datas
        genders = SharedPreferenceUtil.getInstance(this).getMemberFields("GENDER");
        nationalitys = SharedPreferenceUtil.getInstance(this).getMemberFields("NATIONALITY");
        occupations = SharedPreferenceUtil.getInstance(this).getMemberFields("OCCUPATIONS");
        religions = SharedPreferenceUtil.getInstance(this).getMemberFields("RELIGION");
        maritalStatus = SharedPreferenceUtil.getInstance(this).getMemberFields("MARRIAGE");
        monthlyIncomes = SharedPreferenceUtil.getInstance(this).getMemberFields("MONTH_INCOME");
        haveCreditCards = SharedPreferenceUtil.getInstance(this).getMemberFields("HAVE_CREDIT_CARD");

        // Only the year is replaced, so the default birth date is today's month and day in
        // Constant.DEFAULT_BIRTHDAY_YEAR.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Constant.DEFAULT_BIRTHDAY_YEAR);

        member.setMemberInfo(new Member.MemberInfo());
        // The launching activity must supply the mobile number under "BUNDLE_DATA". The login
        // after registration reuses this number.
        member.getMemberInfo().setMobile(getIntent().getExtras().getString("BUNDLE_DATA"));
        member.getMemberInfo().setBirthYear(calendar.get(Calendar.YEAR));
        // Calendar months are 0-based, but the member stores months 1-based. The date picker and
        // isUnderLegalAge subtract 1 again.
        member.getMemberInfo().setBirthMonth(calendar.get(Calendar.MONTH) + 1);
        member.getMemberInfo().setBirthDay(calendar.get(Calendar.DAY_OF_MONTH));
        member.getMemberInfo().setNationality(DEFAULT_COUNTRY_ID);

        // Setup components
        inputName = new InputTemplate(findViewById(R.id.template_name), R.string._21_02_register_name_title, R.string.please_enter_text, 0);
        inputBirthday = new InputTemplate(findViewById(R.id.template_birthday), R.string._21_02_register_birthday_title, R.string.select_hint_text, R.mipmap.gray_24_calendar);
        inputBirthday.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBirthday.setRegular();
                showBirthdayAlert();
            }
        });

        inputGender = new InputTemplate(findViewById(R.id.template_gender), R.string._21_02_register_gender_title, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputGender.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputGender.setRegular();
                showGenderAlert();
            }
        });

        inputNationality = new InputTemplate(findViewById(R.id.template_nationality), R.string._21_02_register_nationality_title, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        // The prefilled name lets the nationality check pass without opening the dialog;
        // onClickNext then resolves it to an id by name.
        inputNationality.editContent.setText(DEFAULT_COUNTRY_NAME);
        inputNationality.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputNationality.setRegular();
                showNationalityAlert();
            }
        });

        inputOccupation = new InputTemplate(findViewById(R.id.template_occupation), R.string._21_02_register_occupation_title, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputOccupation.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputOccupation.setRegular();
                showOccupationAlert();
            }
        });

        inputReligions = new InputTemplate(findViewById(R.id.template_religion), R.string._21_02_register_religion, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputReligions.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        inputStore = new InputTemplate(findViewById(R.id.template_store_name), R.string._21_02_register_registration_store, R.string.select_hint_text, R.mipmap.gray_24_arrow_right);
        inputStore.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputStore.setRegular();
                showStoreAlert();
            }
        });

        inputEmail = new InputTemplate(findViewById(R.id.template_email), R.string._21_03_register_email_title, R.string._21_03_register_email_hint, 0);
        inputEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputConfirmEmail = new InputTemplate(findViewById(R.id.template_confirm_email), R.string._21_03_register_confirm_email_title,  R.string._21_01_register_hint_confirm_email, 0);
        inputConfirmEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputPostalCode = new InputTemplate(findViewById(R.id.template_postal_code), R.string._21_02_register_postal_code, R.string.please_enter_text, 0);
        inputPostalCode.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The hint is formatted with the required digit count. A numeric input type, a masking
        // transformation and a LengthFilter of the same count keep the entry to digits no longer
        // than the required length.
        inputPin = new InputTemplate(findViewById(R.id.template_pin), getString(R.string._21_02_register_pin_title), getString(R.string.number_digits_text_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPin.editContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Variable.getPasswordLength())});

        inputConfirmPin = new InputTemplate(findViewById(R.id.template_confirm_pin), R.string._21_02_register_confirm_pin_title, R.string.confirm_hint_text, 0);
        inputConfirmPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputConfirmPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputConfirmPin.editContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Variable.getPasswordLength())});

        // The terms row has no hint and starts with a gray check. Tapping it opens the terms page
        // in WebviewActivity with a button shown, and onActivityResult turns the check to the
        // primary color once that page returns OK.
        inputTerms = new InputTemplate(findViewById(R.id.template_terms), R.string._21_02_register_terms_title, 0, R.mipmap.gray_24_arrow_right);
        inputTerms.setViewLeft(R.mipmap.gray_24_check);
        inputTerms.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputTerms.setRegular();
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", "WEBVIEW_TYPE_TERMS");
                bundle.putBoolean("BUNDLE_DISPLAY_BUTTON", true);
                launchClassExtraForResult(WebviewActivity.class, bundle, TERMS_PAGE);
            }
        });

        inputPrivacy = new InputTemplate(findViewById(R.id.template_privacy), R.string._21_02_register_privacy_title, 0, R.mipmap.gray_24_arrow_right);
        inputPrivacy.setViewLeft(R.mipmap.gray_24_check);
        inputPrivacy.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPrivacy.setRegular();
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", "WEBVIEW_TYPE_PRIVACY");
                bundle.putBoolean("BUNDLE_DISPLAY_BUTTON", true);
                launchClassExtraForResult(WebviewActivity.class, bundle, PRIVACY_PAGE);
            }
        });
        inputReferreral = new InputTemplate(findViewById(R.id.template_referral), R.string._21_03_register_referral_title, R.string._21_03_register_referral_hint, 0);
    }

    /**
     * Any result other than RESULT_OK is ignored, so backing out of a terms page leaves its flag
     * false. A NEXT_PAGE result replaces the whole member with the one parsed from the JSON in the
     * "BUNDLE_DATA" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PRIVACY_PAGE:
                inputPrivacy.setViewLeft(R.mipmap.primary_24_check);
                member.getMemberInfo().setAcceptPrivacy(true);
                break;
            case TERMS_PAGE:
                inputTerms.setViewLeft(R.mipmap.primary_24_check);
                member.getMemberInfo().setAcceptInformation(true);
                break;
            case NEXT_PAGE:
                member = new Gson().fromJson(data.getExtras().getString("BUNDLE_DATA"), Member.class);
                break;
        }
    }

    /**
     * The dialog and its callback are built once. The callback reads member when it is clicked, so
     * a later resubmit sends the latest values.
     */
    private void showInfoDisplayLayout(){
        if (infoDisplayLayout == null){
            infoDisplayLayout = new InfoDisplayLayout(this);
            infoDisplayLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    if (infoDisplayLayout == null){
                        return;
                    }
                    infoDisplayLayout.dismiss();
                    showProgress(true);
                    // The register call sends memberInfo and the device UUID. It runs on the io
                    // scheduler and is observed on the main thread, and the subscription is kept
                    // in mDisposables.
                    mDisposables.add(ApiService.getInstance().getApi().register(new RegisterRequest(member.getMemberInfo(), SharedPreferenceUtil.getInstance(SignupStep2Activity.this).getUuid())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result, e) -> {
                                showProgress(false);
                                // The progress indicator is already hidden, so a failed call
                                // simply ends here. Outcomes that handleResultSuccess does not
                                // accept never reach the done screen.
                                if (!handleResultSuccess(result, e)) {
                                    return;
                                }

                                showRegisterDoneLayout();
                            }));
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    if (infoDisplayLayout == null){
                        return;
                    }
                    infoDisplayLayout.dismiss();
                }
            });
        }
        infoDisplayLayout.updateLayout(R.string._21_03_register_layout_complete_title, R.string._21_03_register_layout_complete_subtitle, R.string.cancel_text, R.string.confirm_text);
        infoDisplayLayout.show();
    }

    /**
     * Once the done screen is showing, onBackPressed swallows back presses, so its done button is
     * the only way forward.
     */
    private void showRegisterDoneLayout(){
        if (registerDoneLayout == null){
            registerDoneLayout = new RegisterDoneLayout(this);
            registerDoneLayout.setCallback(new RegisterDoneLayout.Callback() {
                @Override
                public void onDoneClick() {
                    // auto login
                    showProgress(true);
                    // This login reuses the mobile number from the intent and the PIN just
                    // registered, so the user does not have to enter them again.
                    mDisposables.add(ApiService.getInstance().getApi().login(new LoginRequest(member.getMemberInfo().getMobile(), member.getMemberInfo().getPassword(), SharedPreferenceUtil.getInstance(SignupStep2Activity.this).getUuid())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result, e) -> {
                                showProgress(false);
                                if (!handleResultSuccess(result, e)) {
                                    return;
                                }

                                // The password and access token are saved only after a successful
                                // login. launchWithClear then replaces this screen and the earlier
                                // sign-up screens with HomeActivity.
                                SharedPreferenceUtil.getInstance(SignupStep2Activity.this).setPassword(member.getMemberInfo().getPassword());
                                SharedPreferenceUtil.getInstance(SignupStep2Activity.this).setAccessToken(result.getResult().getMemberAccessToken());
                                launchWithClear(HomeActivity.class);
                            }));
                }
            });
        }
        registerDoneLayout.show();
    }

    /**
     * Each list dialog shows the option texts and writes the picked text into the field.
     * onClickNext later looks up the id by that text, not by position.
     */
    private void showMaritalAlert(){
        String[] names = getMemberFieldTexts(maritalStatus);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputMaritalStatus.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showMonthlyIncomeAlert(){
        String[] names = getMemberFieldTexts(monthlyIncomes);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputMonthlyIncome.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showReligionAlert(){
        String[] names = getMemberFieldTexts(religions);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputReligions.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showCreditAlert(){
        String[] names = getMemberFieldTexts(haveCreditCards);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputHaveCreditCard.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showStoreAlert(){
        String[] storeNames = getMemberFieldTexts(stores);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(storeNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputStore.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showOccupationAlert(){
        String[] occupationNames = getMemberFieldTexts(occupations);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(occupationNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        inputOccupation.editContent.setText(text.toString());
                    }
                }).show();
    }

    private void showNationalityAlert(){
        String[] nationalityNames = getMemberFieldTexts(nationalitys);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(nationalityNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        // The picked name is trimmed before it is shown, so the id lookup in
                        // onClickNext matches against the trimmed text.
                        inputNationality.editContent.setText(text.toString().trim());
                    }
                }).show();
    }

    private void showGenderAlert(){
        String[] genderNames = getMemberFieldTexts(genders);
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(genderNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        // The position is compared with Constant.GENDER_MALE, and every other
                        // position stores the female data value. onClickNext later overwrites this
                        // with the id found from the text.
                        if (position == Constant.GENDER_MALE){
                            member.getMemberInfo().setGender(Constant.GENDER_MALE_DATA);
                        } else {
                            member.getMemberInfo().setGender(Constant.GENDER_FEMALE_DATA);
                        }
                        inputGender.editContent.setText(text.toString());
                    }
                }).show();
    }

    /**
     * The picker is built once and starts from member's birth date, which is the setup default the
     * first time. Later openings reuse the same picker.
     */
    private void showBirthdayAlert(){
        if (datePickerLayout == null){
            datePickerLayout = new DatePickerLayout(this);
            datePickerLayout.updateLayout(member.getMemberInfo().getBirthYear(), member.getMemberInfo().getBirthMonth() - 1, member.getMemberInfo().getBirthDay());
            datePickerLayout.setCallback(new DatePickerLayout.Callback() {
                @Override
                public void onDateSelect(int year, int month, int day) {
                    datePickerLayout.dismiss();
                    member.getMemberInfo().setBirthYear(year);
                    // The picker supplies a 0-based month, so 1 is added before storing. For
                    // example, day 7 and month index 2 produce the text "07-03-" followed by the
                    // year.
                    member.getMemberInfo().setBirthMonth(month + 1);
                    member.getMemberInfo().setBirthDay(day);
                    String dob = String.format("%02d", day) + "-" + String.format("%02d", (month + 1)) + "-" + year;
                    inputBirthday.editContent.setText(dob);

                    // dob is never empty at this point, so the branch depends only on the age
                    // check. An under-age date is marked and the age dialog is shown right away,
                    // as well as again on submit.
                    if (!TextUtils.isEmpty(dob) && !isUnderLegalAge()){
                        inputBirthday.setRegular();
                    } else {
                        inputBirthday.setError();
                        showDateErrorLayout();
                    }
                }
            });
        }

        datePickerLayout.show();
    }

    /**
     * One dialog is reused for every validation message. Each call replaces its text and shows a
     * single OK button, which dismisses it like the other button does.
     */
    private void showEmptyLayout(String text){
        if (fieldEmptyLayout == null){
            fieldEmptyLayout = new InfoDisplayLayout(this);
            fieldEmptyLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    fieldEmptyLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    fieldEmptyLayout.dismiss();
                }
            });
        }
        fieldEmptyLayout.updateLayout(R.string._21_02_register_error_title, text, R.string.ok_text, 0);
        fieldEmptyLayout.show();
    }

    private void showDateErrorLayout(){
        if (dateErrorLayout == null){
            dateErrorLayout = new InfoDisplayLayout(this);
            dateErrorLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    dateErrorLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    dateErrorLayout.dismiss();
                }
            });
        }
        dateErrorLayout.updateLayout(R.string._21_02_register_age_error_title, R.string._21_02_register_age_error_content, R.string.ok_text, 0);
        dateErrorLayout.show();
    }

    /**
     * The same Calendar is first moved back by the legal age in years to get the cutoff instant,
     * then set to the stored birth date. The time of day carries over between the two, so only the
     * dates decide the result. Being born after the cutoff returns true. Being born exactly on the
     * cutoff date gives equal millis and returns false, so that date is accepted. For example, if
     * getLegalAge returned N, a birth date one day later than today's date N years ago is under
     * age.
     */
    private boolean isUnderLegalAge(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - Variable.getLegalAge());
        long leagalTime = calendar.getTimeInMillis();

        calendar.set(Calendar.YEAR, member.getMemberInfo().getBirthYear());
        calendar.set(Calendar.MONTH, member.getMemberInfo().getBirthMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, member.getMemberInfo().getBirthDay());
        return leagalTime < calendar.getTimeInMillis();
    }

    /**
     * Back presses are handled in priority order: validation dialog, confirmation dialog, done
     * screen, age error, date picker, list chooser. The first one showing is dismissed and the
     * press consumed, except the done screen, which blocks back without closing. Only when none is
     * showing does the activity itself go back.
     */
    @Override
    public void onBackPressed() {
        if (fieldEmptyLayout != null && fieldEmptyLayout.isShowing()){
            fieldEmptyLayout.dismiss();
            return;
        }
        if (infoDisplayLayout != null && infoDisplayLayout.isShowing()){
            infoDisplayLayout.dismiss();
            return;
        }
        if (registerDoneLayout != null && registerDoneLayout.isShowing()){
            return;
        }
        if (dateErrorLayout != null && dateErrorLayout.isShowing()){
            dateErrorLayout.dismiss();
            return;
        }
        if (datePickerLayout != null && datePickerLayout.isShowing()){
            datePickerLayout.dismiss();
            return;
        }
        if (listChooseLayout != null && listChooseLayout.isShowing()){
            listChooseLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }
}
