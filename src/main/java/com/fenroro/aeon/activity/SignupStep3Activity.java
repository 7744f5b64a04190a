/*
 * Runs the last step of a sign-up flow. It collects an email, a confirmation email, a three-level
 * address picked from server lists, a street and an optional referral code into a Member passed in
 * as JSON, then registers and logs in. Text watchers copy each field's edits into the member. The
 * address levels load in a chain (getDistrict, then getCommune, then getVillage), and changing a
 * higher level resets the lists and indices below it. Next validates the fields in order and opens
 * a confirm dialog, whose right button sends the register request. The done layout then triggers
 * login, and leaving the page returns the member as JSON.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.customlayout.RegisterDoneLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Address;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.data.ServerAddress;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.RegisterRequest;
import com.fenroro.aeon.network.request.ServerAddressRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.MaterialAlertUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Acts as the callback for both the confirm dialog's two buttons and the register-done layout. The
 * field-error dialog gets its own anonymous callback, so its buttons only dismiss it.
 */
public class SignupStep3Activity extends BaseActivity implements InfoDisplayLayout.Callback, RegisterDoneLayout.Callback {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.view_check)
    View viewCheck;

    RegisterDoneLayout registerDoneLayout;
    /**
     * Asks for confirmation before registering; its buttons call onDisplayInfoLeftClick and
     * onDisplayInfoRightClick here.
     */
    InfoDisplayLayout infoDisplayLayout;
    /**
     * Created on the first validation error and reused for every later one.
     */
    InfoDisplayLayout fieldEmptyLayout;
    Member member;
    InputTemplate inputEmail, inputConfirmEmail, inputProvince, inputDistrict, inputWard, inputAddress, inputReferreral;

    /**
     * Display names for each address level's picker, in the same order as the server lists below.
     * Null means that level is not loaded or was discarded after a higher choice changed, and the
     * matching picker then ignores taps.
     */
    private String[] addressTextLv1, addressTextLv2, addressTextLv3;
    /**
     * Server entries per level. Level 2 is fetched for the chosen level-1 id, and level 3 for the
     * chosen level-1 and level-2 ids.
     */
    private ArrayList<ServerAddress> serverAddressLv1, serverAddressLv2, serverAddressLv3;

    /**
     * Selected position in each level's list, or -1 for none. These are mirrored into the member's
     * stored indices, so saved choices can be picked again once the lists reload.
     */
    private int lv1Index = -1, lv2Index = -1, lv3Index = -1;

    /**
     * Tags that tell getTextChangeListener which member field a watcher writes.
     */
    final int EMAIL = 0, CONFIRM_EMAIL = 1, CITY = 2, DISTRICT = 3, WARD = 4, ROAD = 5, REFERRAL = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step3);
        setup();
        // Runs after setup, so the saved lv indices are already set when the level-1 list arrives
        // and can select the saved entry.
        getDistrict();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._21_01_register_title_sign_up);
        setHeaderBack();
        btnNext.setText(R.string.send_text);

        // The member arrives as JSON under BUNDLE_DATA; endPage writes it back under the same key.
        member = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Member.class);

        Member.MemberInfo memberInfo = member.getMemberInfo();

        // The street and the address ids are written into this object later, so it must exist
        // before the watchers and setText calls below.
        if (memberInfo.getAddress() == null) {
            memberInfo.setAddress(new Address());
        }

        inputEmail = new InputTemplate(findViewById(R.id.template_email),
                R.string._21_03_register_email_title,
                R.string._21_03_register_email_hint,
                0);
        inputEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputConfirmEmail = new InputTemplate(findViewById(R.id.template_confirm_email),
                R.string._21_03_register_confirm_email_title,
                R.string._21_01_register_hint_confirm_email,
                0);
        inputConfirmEmail.editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputProvince = new InputTemplate(findViewById(R.id.template_povince),
                R.string._21_03_register_province_title,
                R.string.select_hint_text,
                R.mipmap.gray_24_arrow_right);
        inputProvince.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputProvince.setRegular();
                showProvinceAlert();
            }
        });
        inputDistrict = new InputTemplate(findViewById(R.id.template_district),
                R.string._21_03_register_district_title,
                R.string.select_hint_text,
                R.mipmap.gray_24_arrow_right);
        inputDistrict.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDistrict.setRegular();
                showDistrictAlert();
            }
        });
        inputWard = new InputTemplate(findViewById(R.id.template_ward),
                R.string._21_03_register_commune_title,
                R.string.select_hint_text,
                R.mipmap.gray_24_arrow_right);
        inputWard.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputWard.setRegular();
                showWardAlert();
            }
        });
        inputAddress = new InputTemplate(findViewById(R.id.template_street),
                R.string._21_03_register_address_title,
                R.string._21_03_register_address_hint,
                0);
        inputReferreral = new InputTemplate(findViewById(R.id.template_referral),
                R.string._21_03_register_referral_title,
                R.string._21_03_register_referral_hint,
                0);

        // Watchers are attached before the saved values are set, so those setText calls go through
        // the same path as typing.
        inputEmail.editContent.addTextChangedListener(getTextChangeListener(EMAIL));
        inputConfirmEmail.editContent.addTextChangedListener(getTextChangeListener(CONFIRM_EMAIL));
        inputProvince.editContent.addTextChangedListener(getTextChangeListener(CITY));
        inputDistrict.editContent.addTextChangedListener(getTextChangeListener(DISTRICT));
        inputWard.editContent.addTextChangedListener(getTextChangeListener(WARD));
        inputAddress.editContent.addTextChangedListener(getTextChangeListener(ROAD));
        inputReferreral.editContent.addTextChangedListener(getTextChangeListener(REFERRAL));

        inputEmail.editContent.setText(memberInfo.getEmail());
        inputConfirmEmail.editContent.setText(memberInfo.getConfirmEmail());
        inputAddress.editContent.setText(memberInfo.getAddress().getStreet());
        inputReferreral.editContent.setText(memberInfo.getReferralCode());

        // Saved selections from a previous visit; getDistrict and the calls it chains use them to
        // refill the three pickers.
        lv1Index = memberInfo.getLv1Index();
        lv2Index = memberInfo.getLv2Index();
        lv3Index = memberInfo.getLv3Index();

        // Draws the check box for the member's saved edm flag.
        changeEdm();
    }

    @OnClick(R.id.view_check)
    void onClickCheck() {
        // Toggles the stored flag and redraws the box; the flag travels with the member info sent
        // in the register request.
        member.getMemberInfo().setEdm(!member.getMemberInfo().isEdm());
        changeEdm();
    }

    private void changeEdm() {
        if (member.getMemberInfo().isEdm()) {
            viewCheck.setBackgroundResource(R.mipmap.primary_24_check);
        } else {
            viewCheck.setBackgroundResource(R.mipmap.gray_24_check);
        }
    }

    // Mirrors each input field's changes into the member being registered
    private TextWatcher getTextChangeListener(int type) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Member.MemberInfo memberInfo = member.getMemberInfo();
                Address address = member.getMemberInfo().getAddress();
                switch (type) {
                    case EMAIL:
                        memberInfo.setEmail(charSequence.toString());
                        break;
                    case CONFIRM_EMAIL:
                        memberInfo.setConfirmEmail(charSequence.toString());
                        break;
                    // Picker fields carry no typed value; when their text changes, the id at the
                    // current index is stored instead. Each picker callback sets the index before
                    // the text, so the id matches the new choice. When a text is cleared while its
                    // index is -1, the guard skips and the old id stays. Level 1 goes to district,
                    // level 2 to commune and level 3 to village.
                    case CITY:
                        if(serverAddressLv1 != null && serverAddressLv1.size() > lv1Index && lv1Index != -1) {
                            address.setDistrict(serverAddressLv1.get(lv1Index).getId());
                        }
                        break;
                    case DISTRICT:
                        if(serverAddressLv2 != null && serverAddressLv2.size() > lv2Index && lv2Index != -1) {
                            address.setCommune(serverAddressLv2.get(lv2Index).getId());
                        }
                        break;
                    case WARD:
                        if(serverAddressLv3 != null && serverAddressLv3.size() > lv3Index && lv3Index != -1) {
                            address.setVillage(serverAddressLv3.get(lv3Index).getId());
                        }
                        break;
                    case ROAD:
                        address.setStreet(charSequence.toString());
                        break;
                    case REFERRAL:
                        memberInfo.setReferralCode(charSequence.toString());
                        break;

                }
            }
            @Override public void afterTextChanged(Editable editable) { }
        };
    }

    @Override
    protected void onHeaderBtnBack(View v) {
        endPage();
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever dialog is open. While the done layout is showing, back is
        // ignored, so the user must use that layout's button.
        if (infoDisplayLayout != null && infoDisplayLayout.isShowing()) {
            infoDisplayLayout.dismiss();
            return;
        }
        if (fieldEmptyLayout != null && fieldEmptyLayout.isShowing()) {
            fieldEmptyLayout.dismiss();
            return;
        }
        if (registerDoneLayout != null && registerDoneLayout.isShowing()) {
            return;
        }
        endPage();
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // Checks run top to bottom and stop at the first failure, marking only that field as an
        // error. Each field that passes is reset to its regular look.
        if (TextUtils.isEmpty(inputEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_email_empty_error_content));
            inputEmail.setError();
            return;
        }
        inputEmail.setRegular();

        if (!Utils.isValidEmail(inputEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_email_confirm_error_content));
            inputEmail.setError();
            return;
        }
        inputEmail.setRegular();

        if (TextUtils.isEmpty(inputConfirmEmail.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_confirm_email_empty_error_content));
            inputConfirmEmail.setError();
            return;
        }
        inputConfirmEmail.setRegular();

        // Exact, case-sensitive comparison of the two entries.
        if (!inputEmail.editContent.getText().toString().equals(inputConfirmEmail.editContent.getText().toString())) {
            showEmptyLayout(R.string.error_text, getString(R.string._21_02_register_email_confirm_error_content));
            inputConfirmEmail.setError();
            return;
        }
        inputConfirmEmail.setRegular();


        // A picker field counts as filled only once a choice has put its name into the text.
        if(TextUtils.isEmpty(inputProvince.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_provance_error_content));
            inputProvince.setError();
            return;
        }
        inputProvince.setRegular();

        if(TextUtils.isEmpty(inputDistrict.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_district_error_content));
            inputDistrict.setError();
            return;
        }
        inputDistrict.setRegular();

        if(TextUtils.isEmpty(inputWard.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_ward_error_content));
            inputWard.setError();
            return;
        }
        inputWard.setRegular();

        if(TextUtils.isEmpty(inputAddress.editContent.getText().toString())) {
            showEmptyLayout(getString(R.string._21_02_register_street_error_content));
            inputAddress.setError();
            return;
        }
        inputAddress.setRegular();

        Member.MemberInfo memberInfo = member.getMemberInfo();

        // Written again even though the watcher also stores it, so the member holds exactly the
        // text that passed validation.
        memberInfo.setEmail(inputEmail.editContent.getText().toString());

        // An empty referral is stored as an empty string.
        if(!TextUtils.isEmpty(inputReferreral.editContent.getText().toString())) {
            memberInfo.setReferralCode(inputReferreral.editContent.getText().toString());
        } else {
            memberInfo.setReferralCode("");
        }

        Address address = member.getMemberInfo().getAddress();
        // Province is set first to the fixed default. If a level's list is null or its index is
        // -1, get throws. The exception is caught and printed, and the ids after the failing line
        // are not set.
        try {
            address.setProvince(Constant.DEFAULT_PROVINCE);
            address.setDistrict(serverAddressLv1.get(lv1Index).getId());
            address.setCommune(serverAddressLv2.get(lv2Index).getId());
            address.setVillage(serverAddressLv3.get(lv3Index).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        address.setStreet(inputAddress.editContent.getText().toString());

        // Nothing is sent yet; registration waits for the confirm dialog's right button.
        showInfoDisplayLayout();
    }

    /**
     * Returns the member, with everything entered here, to the calling activity as JSON with
     * RESULT_OK. It then calls the superclass back handling, which skips the dialog checks in this
     * class's onBackPressed.
     */
    private void endPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_DATA", new Gson().toJson(member));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void showEmptyLayout(String content) {
        showEmptyLayout(R.string._21_02_register_error_title, content);
    }

    /**
     * Created lazily and reused for every error; both of its buttons just dismiss it.
     */
    private void showEmptyLayout(int title, String content) {
        if (fieldEmptyLayout == null) {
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
        fieldEmptyLayout.updateLayout(title, content, R.string.ok_text, 0);
        fieldEmptyLayout.show();
    }

    private void showInfoDisplayLayout() {
        if (infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(this);
            infoDisplayLayout.setCallback(this);
        }
        infoDisplayLayout.updateLayout(R.string._21_03_register_layout_complete_title,
                R.string._21_03_register_layout_complete_subtitle,
                R.string.cancel_text,
                R.string.confirm_text);
        infoDisplayLayout.show();
    }

    /**
     * Shown after a successful register; its done button calls onDoneClick, which logs in.
     */
    private void showRegisterDoneLayout() {
        if (registerDoneLayout == null) {
            registerDoneLayout = new RegisterDoneLayout(this);
            registerDoneLayout.setCallback(this);
        }
        registerDoneLayout.show();
    }

    /**
     * Does nothing until getDistrict has loaded level 1.
     */
    private void showProvinceAlert() {
        if(addressTextLv1 == null) {
            return;
        }
        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(addressTextLv1)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the same entry keeps the lower choices. Moving from position 0
                        // to 2 sets lv1Index to 2 and resets both lower indices to -1 in the
                        // fields and the member. It also clears the lower texts, drops their lists
                        // and loads level 2 for entry 2's id.
                        if(lv1Index == which) {
                            return;
                        }
                        lv1Index = which;
                        lv2Index = -1;
                        lv3Index = -1;
                        member.getMemberInfo().setLv1Index(lv1Index);
                        member.getMemberInfo().setLv2Index(lv2Index);
                        member.getMemberInfo().setLv3Index(lv3Index);
                        inputProvince.editContent.setText(text.toString());
                        inputDistrict.editContent.setText("");
                        inputWard.editContent.setText("");
                        // The old province's lists are not offered while the new ones load.
                        addressTextLv2 = null;
                        addressTextLv3 = null;
                        getCommune(serverAddressLv1.get(which).getId());
                    }
                })
                .show();
    }

    private void showDistrictAlert() {
        // Needs a level-1 choice and a loaded level-2 list; otherwise taps are ignored.
        if(lv1Index == -1 || addressTextLv2 == null) {
            return;
        }

        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(addressTextLv2)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Unlike level 1, picking the same entry again still resets the ward and
                        // reloads level 3.
                        lv2Index = which;
                        lv3Index = -1;
                        inputWard.editContent.setText("");
                        member.getMemberInfo().setLv2Index(lv2Index);
                        member.getMemberInfo().setLv3Index(lv3Index);
                        inputDistrict.editContent.setText(text.toString());
                        addressTextLv3 = null;
                        // Level 3 is requested with both parent ids.
                        getVillage(serverAddressLv1.get(lv1Index).getId(), serverAddressLv2.get(which).getId());
                    }
                })
                .show();
    }

    private void showWardAlert() {
        // Needs both higher choices and a loaded level-3 list; otherwise taps are ignored.
        if(lv1Index == -1 || lv2Index == -1 || addressTextLv3 == null) {
            return;
        }

        MaterialAlertUtil.getBuildWithTypeface(this)
                .items(addressTextLv3)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        lv3Index = which;
                        member.getMemberInfo().setLv3Index(lv3Index);
                        inputWard.editContent.setText(text.toString());
                    }
                })
                .show();
    }

    @Override
    public void onDisplayInfoRightClick() {
        if(infoDisplayLayout == null) {
            return;
        }

        // The confirm dialog closes before the request, and the progress indicator stays until the
        // response is handled on the main thread.
        infoDisplayLayout.dismiss();

        showProgress(true);

        // Sends the whole member info plus the stored device uuid, and the subscription is tracked
        // in mDisposables. Errors and unsuccessful results are handled by handleResultSuccess and
        // stop here.
        mDisposables.add(ApiService.getInstance().getApi()
            .register(new RegisterRequest(member.getMemberInfo(), SharedPreferenceUtil.getInstance(this).getUuid()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                showProgress(false);

                if (!handleResultSuccess(result, throwable)) {
                    return;
                }
                showRegisterDoneLayout();

            })
        );
    }

    /**
     * Logs in with the mobile number and password that the member carries from earlier steps.
     */
    void doLogin() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
            .login(new LoginRequest(member.getMemberInfo().getMobile(), member.getMemberInfo().getPassword(), SharedPreferenceUtil.getInstance(this).getUuid()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                showProgress(false);

                if(!handleResultSuccess(result, throwable)) {
                    return;
                }

                // For this result code, the server's message is shown in a titled alert and the
                // page stays open. Any other successful result stores the password and access
                // token, then launches HomeActivity through launchWithClear.
                if("200204".equals(result.getRcrm().getRC())) {
                    showTitleAlert(getString(R.string.time_error_title_text), result.getRcrm().getRM());
                } else {
                    SharedPreferenceUtil.getInstance(this).setPassword(member.getMemberInfo().getPassword());
                    SharedPreferenceUtil.getInstance(this).setAccessToken(result.getResult().getMemberAccessToken());
                    launchWithClear(HomeActivity.class);
                }
            })
        );
    }

    /**
     * Loads level 1 for the fixed default province and builds the picker names. If the saved
     * lv1Index matches a position, it fills the province text, which the watcher turns into the
     * district id, and chains into getCommune with that entry's id. A null list leaves the picker
     * inactive.
     */
    private void getDistrict() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getDistrict(new ServerAddressRequest(Constant.DEFAULT_PROVINCE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                            showProgress(false);
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            serverAddressLv1 = result.getResult().getAddress();
                            if (serverAddressLv1 == null) {
                                return;
                            }
                            addressTextLv1 = new String[serverAddressLv1.size()];
                            String id = "";
                            for (int i = 0; i < serverAddressLv1.size(); i++) {
                                addressTextLv1[i] = serverAddressLv1.get(i).getName();
                                if(lv1Index == i) {
                                    inputProvince.editContent.setText(serverAddressLv1.get(i).getName());
                                    id = serverAddressLv1.get(i).getId();
                                }
                            }
                            if(lv1Index != -1) {
                                getCommune(id);
                            }
                        }
                )
        );
    }

    /**
     * Same pattern one level down: it loads the level-2 list for the given level-1 id. A saved
     * lv2Index refills the district text and continues to getVillage with both ids.
     */
    private void getCommune(String lv1Id) {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getCommune(new ServerAddressRequest(Constant.DEFAULT_PROVINCE, lv1Id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                            showProgress(false);
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            serverAddressLv2 = result.getResult().getAddress();
                            if (serverAddressLv2 == null) {
                                return;
                            }
                            addressTextLv2 = new String[serverAddressLv2.size()];
                            String id = "";
                            for (int i = 0; i < serverAddressLv2.size(); i++) {
                                addressTextLv2[i] = serverAddressLv2.get(i).getName();
                                if(lv2Index == i) {
                                    inputDistrict.editContent.setText(serverAddressLv2.get(i).getName());
                                    id = serverAddressLv2.get(i).getId();
                                }
                            }
                            if(lv2Index != -1) {
                                getVillage(lv1Id, id);
                            }
                        }
                )
        );
    }

    /**
     * Last level: a matching saved lv3Index only refills the ward text, as there is no further
     * level to load.
     */
    private void getVillage(String lv1Id, String lv2Id) {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getVillage(new ServerAddressRequest(Constant.DEFAULT_PROVINCE, lv1Id, lv2Id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                            showProgress(false);
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            serverAddressLv3 = result.getResult().getAddress();
                            if (serverAddressLv3 == null) {
                                return;
                            }
                            addressTextLv3 = new String[serverAddressLv3.size()];
                            for (int i = 0; i < serverAddressLv3.size(); i++) {
                                addressTextLv3[i] = serverAddressLv3.get(i).getName();
                                if(lv3Index == i) {
                                    inputWard.editContent.setText(serverAddressLv3.get(i).getName());
                                }
                            }
                        }
                )
        );
    }


    @Override
    public void onDisplayInfoLeftClick() {
        // Cancel only closes the confirm dialog; the entered data stays, so the user can edit and
        // confirm again.
        if (infoDisplayLayout == null) {
            return;
        }
        infoDisplayLayout.dismiss();
    }

    @Override
    public void onDoneClick() {
        doLogin();
    }
}
