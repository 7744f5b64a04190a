/*
 * Shows the contact screen using config entries cached in shared preferences. setup scans the list
 * for the address, phone and hour keys and renders the address as HTML. It joins the phone number
 * and the hours on two lines. A missing key leaves its text empty. An exception during this work
 * is printed and ignored.
 */
package com.fenroro.aeon.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.network.data.Config;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.txt_address_title)
    TextView txtAddressTitle;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_info_title)
    TextView txtInfoTitle;
    @BindView(R.id.txt_info)
    TextView txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);
        setup();
    }

    @Override
    public void setup() {
        setTemplateBottom(BottomTemplate.Mode.NONE);
        setHeaderTitle(R.string._17_contact_page_title);
        setHeaderBack();

        // If this returns null, the for-each loop inside the try throws, and the catch below
        // absorbs the error.
        ArrayList<Config> configs = SharedPreferenceUtil.getInstance(ContactActivity.this).getConfigs();

        try{
            String address = "", hour = "", phone = "", addressTitle = "", phoneTitle = "";
            // Later entries overwrite earlier ones, so if the address key appears twice, the
            // second entry's title and value are shown.
            for(Config config : configs){
                if(Constant.CONTACT_ADDRESS_KEY.equals(config.getKey())){
                    addressTitle = config.getTitle();
                    address = config.getValue();
                }

                if(Constant.CONTACT_PHONE_KEY.equals(config.getKey())){
                    phoneTitle = config.getTitle();
                    phone = config.getValue();
                }

                // For hours only the value is read; the entry's title is not used.
                if(Constant.CONTACT_HOUR_KEY.equals(config.getKey())){
                    hour = config.getValue();
                }
            }

            txtAddressTitle.setText(addressTitle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_COMPACT: block elements are separated by a single line break
                txtAddress.setText(Html.fromHtml(address, Html.FROM_HTML_MODE_COMPACT));
            } else {
                txtAddress.setText(Html.fromHtml(address));
            }

            txtInfoTitle.setText(phoneTitle);
            // With a phone of "123" and hours of "8-17", this shows two lines. If both keys are
            // missing, the text is just a line break.
            txtInfo.setText(phone + "\n" + hour);

        } catch (Exception e){
            // On failure, any text views set before the exception keep their new text, and the
            // rest keep what the layout gave them.
            e.printStackTrace();
        }
    }
}
