/*
 * Drives a five-tab bottom bar. ButterKnife fills the text and icon views and routes taps on each
 * tab container to one of the onClick methods. setMode records the current tab and restyles it.
 * Each click method then forwards to the matching Callback method, unless no callback is set or
 * the tapped tab is the current one. Callers may call setMode and setCallback in either order once
 * the views are bound.
 */
package com.fenroro.aeon.template;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;

public class BottomTemplate {

    @BindView(R.id.txt_bottom_home_text)
    TextView txtBottomHome;
    @BindView(R.id.txt_bottom_news_text)
    TextView txtBottomNews;
    @BindView(R.id.txt_bottom_member_text)
    TextView txtBottomMember;
    @BindView(R.id.txt_bottom_redeem_text)
    TextView txtBottomRedeem;
    @BindView(R.id.txt_bottom_invite_text)
    TextView txtBottomInvite;
    @BindView(R.id.view_bottom_home_icon)
    View viewHome;
    @BindView(R.id.view_bottom_news_icon)
    View viewNews;
    @BindView(R.id.view_bottom_member_icon)
    View viewMember;
    @BindView(R.id.view_bottom_redeem_icon)
    View viewRedeem;
    @BindView(R.id.view_bottom_invite_icon)
    View viewInvite;
    /**
     * Current tab, null until setMode runs, so before then every tab tap is forwarded. NONE
     * matches no tab, so with it every tap is forwarded and nothing is highlighted.
     */
    private Mode mMode;
    Callback mCallback;

    /**
     * Tab identity, with int values running 0 to 5 in declaration order and NONE as the no-tab
     * state.
     */
    public enum Mode {
        Home(0), NEWS(1), MEMBER(2), REDEEM(3), INVITE(4), NONE(5);
        private int value;

        Mode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    @OnClick(R.id.cl_bottom_home)
    void onClickHome() {
        // Tapping the tab that is already current does nothing: after setMode(Mode.NEWS), a news
        // tap returns here while a home tap reaches onBottomHomeClick.
        if (mCallback == null || mMode == Mode.Home) {
            return;
        }
        mCallback.onBottomHomeClick();
    }

    @OnClick(R.id.cl_bottom_news)
    void onClickNews() {
        if (mCallback == null || mMode == Mode.NEWS) {
            return;
        }
        mCallback.onBottomNewsClick();
    }

    @OnClick(R.id.cl_bottom_member)
    void onClickMember() {
        if (mCallback == null || mMode == Mode.MEMBER) {
            return;
        }
        mCallback.onBottomMemberClick();
    }

    @OnClick(R.id.cl_bottom_redeem)
    void onClickRedeem() {
        if (mCallback == null || mMode == Mode.REDEEM) {
            return;
        }
        mCallback.onBottomRedeemClick();
    }

    @OnClick(R.id.cl_bottom_invite)
    void onClickInvite() {
        if (mCallback == null || mMode == Mode.INVITE) {
            return;
        }
        mCallback.onBottomInviteClick();
    }

    /**
     * Only the chosen tab gets the accent text colour and its primary icon, and the other tabs are
     * not touched. NONE changes no view, and a null mode throws NullPointerException at the
     * switch.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        switch (mode) {
            case Home:
                txtBottomHome.setTextColor(Color.parseColor("#a20061"));
                viewHome.setBackgroundResource(R.mipmap.primary_24_home);
                break;
            case NEWS:
                txtBottomNews.setTextColor(Color.parseColor("#a20061"));
                viewNews.setBackgroundResource(R.mipmap.primary_24_news);
                break;
            case MEMBER:
                txtBottomMember.setTextColor(Color.parseColor("#a20061"));
                viewMember.setBackgroundResource(R.mipmap.primary_24_account);
                break;
            case REDEEM:
                txtBottomRedeem.setTextColor(Color.parseColor("#a20061"));
                viewRedeem.setBackgroundResource(R.mipmap.primary_24_redeem);
                break;
            case INVITE:
                txtBottomInvite.setTextColor(Color.parseColor("#a20061"));
                viewInvite.setBackgroundResource(R.mipmap.primary_24_invite);
                break;
        }
    }

    /**
     * Read at tap time, so it may be set before or after setMode; null turns every tab tap off.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onBottomHomeClick();

        void onBottomNewsClick();

        void onBottomMemberClick();

        void onBottomRedeemClick();

        void onBottomInviteClick();
    }
}
