/*
 * Sets up a side drawer. The constructor binds the header views, then configures fifteen included
 * menu rows by id, giving each an icon, a title and a click listener. Each row's listener forwards
 * to the Callback method for that row, and the close button forwards to onDrawerCloseClick. Both
 * read the callback at tap time and ignore taps while it is null. The FAQs through logout rows are
 * shortened to a text-only style, the e-money title comes from Variable, and the game row's
 * visibility is decided once, at construction.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.utils.Utils;

public class DrawerTemplate {

    /**
     * Filled through DrawerTemplate_ViewBinding when the constructor calls ButterKnife.bind.
     */
    @BindView(R.id.txt_drawer_username)
    TextView txtDrawerUsername;
    @BindView(R.id.btn_drawer_close)
    Button btnDrawerClose;
    @BindView(R.id.fl_blur_content)
    FrameLayout flBlurContent;

    /**
     * Set through setmCallback, and may stay null, in which case every drawer tap is ignored.
     */
    private Callback mCallback;

    /**
     * One method per menu row plus onDrawerCloseClick, each called only from the listeners here
     * and only while the callback is set.
     */
    public interface Callback {
        void onDrawerCloseClick();

        void onAccountClick();

        void onPointsClick();

        void onCouponsClick();

        void onEmoneyClick();

        void onTransactionsClick();

        void onNewsClick();

        void onRedeemClick();

        void onInviteClick();

        void onFaqsClick();

        void onTermClick();

        void onPrivacyClick();

        void onContactClick();

        void onSettingClick();

        void onLogoutClick();

        void onGameClick();
    }

    /**
     * Reached through the debounced listener in DrawerTemplate_ViewBinding, whereas the row taps
     * below go through plain listeners without debouncing.
     */
    @OnClick(R.id.btn_drawer_close)
    void onClickClose() {
        if (mCallback == null) {
            return;
        }
        mCallback.onDrawerCloseClick();
    }

    public DrawerTemplate(View view) {
        // Binding comes first so the header fields exist, and it throws if the view lacks any id
        // bound here.
        ButterKnife.bind(this, view);
        // The empty listener makes the drawer root clickable. Taps on its blank areas are then
        // consumed by the drawer rather than passing to views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each id must name an included row that contains view_content, view_icon and txt_title,
        // because setView binds a ClickItemTemplate to it.
        setView(view.findViewById(R.id.template_item_account));
        setView(view.findViewById(R.id.template_item_points));
        setView(view.findViewById(R.id.template_item_coupons));
        setView(view.findViewById(R.id.template_item_emoney));
        setView(view.findViewById(R.id.template_item_transactions));
        setView(view.findViewById(R.id.template_item_news));
        setView(view.findViewById(R.id.template_item_redeem));
        setView(view.findViewById(R.id.template_item_invite));
        setView(view.findViewById(R.id.template_item_faqs));
        setView(view.findViewById(R.id.template_item_terms));
        setView(view.findViewById(R.id.template_item_privacy));
        setView(view.findViewById(R.id.template_item_contact));
        setView(view.findViewById(R.id.template_item_settings));
        setView(view.findViewById(R.id.template_item_logout));
        setView(view.findViewById(R.id.template_item_game));
    }

    /**
     * Binds a fresh ClickItemTemplate to the row, styles the row by its id and wires its container
     * to getOnClickListener. The ClickItemTemplate is not kept after this method; only the
     * listener, which captures the id, stays attached.
     */
    private void setView(View view) {
        ClickItemTemplate itemTemplate = new ClickItemTemplate();
        ButterKnife.bind(itemTemplate, view);
        switch (view.getId()) {
            case R.id.template_item_account:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_account);
                itemTemplate.txtTitle.setText(R.string._02_menu_member_account_text);
                break;
            case R.id.template_item_points:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_points);
                itemTemplate.txtTitle.setText(R.string._02_menu_my_points_text);
                break;
            case R.id.template_item_coupons:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_coupon);
                itemTemplate.txtTitle.setText(R.string._02_menu_my_coupons_text);
                break;
            case R.id.template_item_emoney:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_voucher);
                // This row takes its title from Variable.setDrawerMoney instead of from a string
                // resource.
                Variable.setDrawerMoney(itemTemplate.txtTitle);
                break;
            case R.id.template_item_transactions:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_transaction);
                itemTemplate.txtTitle.setText(R.string._02_menu_my_transactions_text);
                break;
            case R.id.template_item_news:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_news);
                itemTemplate.txtTitle.setText(R.string._02_menu_news_text);
                break;
            case R.id.template_item_redeem:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_redeem);
                itemTemplate.txtTitle.setText(R.string._02_menu_redeem_text);
                break;
            case R.id.template_item_invite:
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_invite);
                itemTemplate.txtTitle.setText(R.string._02_menu_invite_text);
                break;
            case R.id.template_item_faqs:
                // Secondary rows get their content height set from Utils.dp2px with 36 and lose
                // their icon, making them text-only entries. The same three steps repeat through
                // the logout case.
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_faqs_text);
                break;
            case R.id.template_item_terms:
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_terms_text);
                break;
            case R.id.template_item_privacy:
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_privacy_text);
                break;
            case R.id.template_item_contact:
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_contact_us_text);
                break;
            case R.id.template_item_settings:
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_settings_text);
                break;
            case R.id.template_item_logout:
                itemTemplate.viewContent.getLayoutParams().height = Utils.dp2px(view.getContext(), 36);
                itemTemplate.viewIcon.setVisibility(View.GONE);
                itemTemplate.txtTitle.setText(R.string._02_menu_logout_text);
                break;
            case R.id.template_item_game:
                // Visibility is fixed here, so a later change in Variable.displayGame() has no
                // effect until a new DrawerTemplate is built. The icon and title are set even when
                // the row is hidden.
                if (Variable.displayGame()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                itemTemplate.viewIcon.setBackgroundResource(R.mipmap.dark_24_game);
                itemTemplate.txtTitle.setText(R.string._02_menu_game_text);
                break;
        }

        // The listener is attached to view_content rather than to the row root.
        itemTemplate.viewContent.setOnClickListener(getOnClickListener(view.getId()));
    }

    /**
     * Returns a new listener that dispatches on the captured id, and an id with no case does
     * nothing. The callback is read when the tap happens, so setmCallback may be called after
     * construction, and replacing the callback takes effect for existing rows.
     */
    public View.OnClickListener getOnClickListener(final int id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) {
                    return;
                }
                switch (id) {
                    case R.id.template_item_account:
                        mCallback.onAccountClick();
                        break;
                    case R.id.template_item_points:
                        mCallback.onPointsClick();
                        break;
                    case R.id.template_item_coupons:
                        mCallback.onCouponsClick();
                        break;
                    case R.id.template_item_emoney:
                        mCallback.onEmoneyClick();
                        break;
                    case R.id.template_item_transactions:
                        mCallback.onTransactionsClick();
                        break;
                    case R.id.template_item_news:
                        mCallback.onNewsClick();
                        break;
                    case R.id.template_item_redeem:
                        mCallback.onRedeemClick();
                        break;
                    case R.id.template_item_invite:
                        mCallback.onInviteClick();
                        break;
                    case R.id.template_item_faqs:
                        mCallback.onFaqsClick();
                        break;
                    case R.id.template_item_terms:
                        mCallback.onTermClick();
                        break;
                    case R.id.template_item_privacy:
                        mCallback.onPrivacyClick();
                        break;
                    case R.id.template_item_contact:
                        mCallback.onContactClick();
                        break;
                    case R.id.template_item_settings:
                        mCallback.onSettingClick();
                        break;
                    case R.id.template_item_logout:
                        mCallback.onLogoutClick();
                        break;
                    case R.id.template_item_game:
                        mCallback.onGameClick();
                        break;
                }
            }
        };
    }

    /**
     * Sets the receiver for both row taps and close taps; passing null turns both off.
     */
    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

}
