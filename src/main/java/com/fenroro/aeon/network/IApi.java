/*
 * Declares the app's server calls for Retrofit. Each method becomes an HTTP POST to the relative
 * path in its annotation, resolved against the base URL of the Retrofit instance that creates the
 * implementation. A @Body object is turned into the request body by that instance's converter, and
 * the reply is parsed into the declared result type the same way. Each call returns an RxJava
 * Single that emits that one result or an error. With Retrofit's RxJava adapter, nothing is sent
 * until the Single is subscribed, and each new subscription sends the request again.
 */
package com.fenroro.aeon.network;

import com.fenroro.aeon.network.request.ConfirmPasswordRequest;
import com.fenroro.aeon.network.request.CouponDetailRequest;
import com.fenroro.aeon.network.request.CouponGiveRequest;
import com.fenroro.aeon.network.request.CouponListRequest;
import com.fenroro.aeon.network.request.DefaultPasswordRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.ForgetPasswordRequest;
import com.fenroro.aeon.network.request.GetCaptchaRequest;
import com.fenroro.aeon.network.request.HistoryBonusRequest;
import com.fenroro.aeon.network.request.InviteCodeRequest;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.MemberUpdateRequest;
import com.fenroro.aeon.network.request.ModifyMobileRequest;
import com.fenroro.aeon.network.request.NewsDetailRequest;
import com.fenroro.aeon.network.request.NewsListRequest;
import com.fenroro.aeon.network.request.NotificationRequest;
import com.fenroro.aeon.network.request.PointGiveRequest;
import com.fenroro.aeon.network.request.PushTokenRequest;
import com.fenroro.aeon.network.request.RegisterCheckRequest;
import com.fenroro.aeon.network.request.RegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyForRegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.network.request.ServerAddressRequest;
import com.fenroro.aeon.network.request.TransactionRequest;
import com.fenroro.aeon.network.request.UpdatePasswordRequest;
import com.fenroro.aeon.network.request.VoucherRequest;
import com.fenroro.aeon.network.result.BonusHistoryListResponse;
import com.fenroro.aeon.network.result.BonusResult;
import com.fenroro.aeon.network.result.CaptchaResult;
import com.fenroro.aeon.network.result.CategoryListResult;
import com.fenroro.aeon.network.result.CheckRegisterResult;
import com.fenroro.aeon.network.result.ConfigResult;
import com.fenroro.aeon.network.result.CouponCodeResult;
import com.fenroro.aeon.network.result.CouponDetailResult;
import com.fenroro.aeon.network.result.CouponHistoryResult;
import com.fenroro.aeon.network.result.CouponListResult;
import com.fenroro.aeon.network.result.CoverDetailResult;
import com.fenroro.aeon.network.result.CoverListResult;
import com.fenroro.aeon.network.result.DiscountDayResult;
import com.fenroro.aeon.network.result.EmptyResult;
import com.fenroro.aeon.network.result.ExchangeResult;
import com.fenroro.aeon.network.result.LoginResult;
import com.fenroro.aeon.network.result.MemberCardResult;
import com.fenroro.aeon.network.result.MemberInfoResult;
import com.fenroro.aeon.network.result.MyCouponListResult;
import com.fenroro.aeon.network.result.NewsDetailResult;
import com.fenroro.aeon.network.result.NewsListResult;
import com.fenroro.aeon.network.result.NotificationListResult;
import com.fenroro.aeon.network.result.ServerAddressResult;
import com.fenroro.aeon.network.result.StoreListResult;
import com.fenroro.aeon.network.result.TransactionResult;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IApi {
    /**
     * login and register share the LoginResult reply type, so the same handling code can read
     * either reply.
     */
    @POST("api/member/login")
    Single<LoginResult> login(
            @Body LoginRequest body
    );

    @POST("api/member/register")
    Single<LoginResult> register(
            @Body RegisterRequest body
    );

    @POST("api/member/register_check")
    Single<CheckRegisterResult> registerCheck(
            @Body RegisterCheckRequest body
    );

    @POST("api/member/forget_password")
    Single<EmptyResult> forgetPassword(
            @Body ForgetPasswordRequest body
    );

    /**
     * The method names do not mirror the paths: verifyForRegister posts to verify_for_register
     * with a SendVerifyForRegisterRequest, while sendVerify posts to send_verify_for_register with
     * a SendVerifyRequest.
     */
    @POST("api/member/verify_for_register")
    Single<EmptyResult> verifyForRegister(
            @Body SendVerifyForRegisterRequest body
    );

    @POST("api/member/send_verify_for_register")
    Single<EmptyResult> sendVerify(
            @Body SendVerifyRequest body
    );

    @POST("api/member/invitecode")
    Single<EmptyResult> inviteCode(
            @Body InviteCodeRequest body
    );

    /**
     * voucherListSearch and voucherDetail both take CouponListRequest and both parse the reply as
     * CouponListResult; only the path differs.
     */
    @POST("api/coupon/search")
    Single<CouponListResult> voucherListSearch(
            @Body CouponListRequest body
    );

    @POST("api/coupon/detail")
    Single<CouponListResult> voucherDetail(
            @Body CouponListRequest body
    );

    @POST("api/push/push_all_history")
    Single<NotificationListResult> getNotificationList(
            @Body NotificationRequest body
    );

    @POST("api/coupon/exchange")
    Single<ExchangeResult> voucherExchange(
            @Body VoucherRequest body
    );

    /**
     * getMemberInfo takes DefaultPasswordRequest, whereas the bonus, card, discount-day and delete
     * calls below take DefaultRequest.
     */
    @POST("api/member/info")
    Single<MemberInfoResult> getMemberInfo(
            @Body DefaultPasswordRequest body
    );

    @POST("api/member/cost")
    Single<TransactionResult> getMemberCosts(
            @Body TransactionRequest body
    );

    @POST("api/member/bonus")
    Single<BonusResult> getMemberBonus(
            @Body DefaultRequest body
    );

    @POST("api/member/card")
    Single<MemberCardResult> getMemberCard(
            @Body DefaultRequest body
    );

    @POST("api/member/updatediscountday")
    Single<DiscountDayResult> updateDiscountDay(
            @Body DefaultRequest body
    );

    @POST("api/bonus/history")
    Single<BonusHistoryListResponse> getBonusHistoryList(
            @Body HistoryBonusRequest body
    );

    @POST("api/Cover_Story/Search")
    Single<CoverListResult> getCoverStoryList();

    @POST("api/Cover_Story/Detail")
    Single<CoverDetailResult> getCoverStoryDetail(
            @Body NewsDetailRequest body
    );

    /**
     * This call also posts with an empty body, like getCoverStoryList.
     */
    @POST("api/Category/Search")
    Single<CategoryListResult> getCategoryList();

    @POST("api/News/Search")
    Single<NewsListResult> getNewsList(
            @Body NewsListRequest body
    );

    @POST("api/News/Detail")
    Single<NewsDetailResult> getNewsDetail(
            @Body NewsDetailRequest body
    );

    @POST("api/member/coupon_history_detail")
    Single<CouponDetailResult> getMyCouponHistoryDetail(
            @Body CouponDetailRequest body
    );

    @POST("api/member/coupon_history")
    Single<CouponHistoryResult> getMyCouponHistoryList(
            @Body CouponListRequest body
    );

    @POST("api/member/coupon_search")
    Single<MyCouponListResult> getMyCouponList(
            @Body CouponListRequest body
    );

    /**
     * changeCouponCode and getCouponCode post to the same api/member/coupon_code path with the
     * same request type. They differ only in whether the reply is parsed as EmptyResult or as
     * CouponCodeResult.
     */
    @POST("api/member/coupon_code")
    Single<EmptyResult> changeCouponCode(
            @Body CouponDetailRequest body
    );
    @POST("api/member/coupon_give")
    Single<EmptyResult> couponGive(
            @Body CouponGiveRequest body
    );

    @POST("api/member/coupon_code")
    Single<CouponCodeResult> getCouponCode(
            @Body CouponDetailRequest body
    );

    /**
     * addMemberToken and unbindMemberToken send the same PushTokenRequest shape to two different
     * push paths.
     */
    @POST("api/push/add_member_token")
    Single<EmptyResult> addMemberToken(
            @Body PushTokenRequest body
    );

    @POST("api/push/unbind_member_token")
    Single<EmptyResult> unbindMemberToken(
            @Body PushTokenRequest body
    );

    @POST("api/member/update")
    Single<EmptyResult> updateMember(
            @Body MemberUpdateRequest body
    );

    @POST("api/member/update_cellphone")
    Single<EmptyResult> modifyMobile(
            @Body ModifyMobileRequest body
    );

    @POST("api/member/delete")
    Single<BonusResult> deleteMember(
            @Body DefaultRequest body
    );

    /**
     * Only the Accept-Language header is sent, with an empty body. Retrofit leaves the header out
     * entirely when lang is null.
     */
    @POST("api/Config/List")
    Single<ConfigResult> getConfig(
            @Header("Accept-Language") String lang
    );

    /**
     * This has the same shape as getConfig, with a different path, and its reply is also parsed as
     * ConfigResult.
     */
    @POST("api/props/list")
    Single<ConfigResult> getPropsConfig(
            @Header("Accept-Language") String lang
    );

    /**
     * The body is typed as Object, so any value the converter can serialize is accepted, and the
     * compiler checks nothing about its shape.
     */
    @POST("api/store/GetStoreInfoList")
    Single<StoreListResult> getStoreList(
            @Body Object body
    );

    @POST("api/member/update_password")
    Single<EmptyResult> updatePassword(
            @Body UpdatePasswordRequest body
    );

    @POST("api/member/GetCaptcha")
    Single<CaptchaResult> getCaptcha(
            @Body GetCaptchaRequest body
    );

    @POST("api/member/pwdconfirm")
    Single<EmptyResult> confirmPassword(
            @Body ConfirmPasswordRequest body
    );

    @POST("api/bonus/give")
    Single<BonusHistoryListResponse> giveBonus(
            @Body PointGiveRequest body
    );

    /**
     * The four address lookups share ServerAddressRequest and ServerAddressResult and differ only
     * in path. The parameter names province, district, commune and village label the level being
     * fetched, but the type is the same for all four.
     */
    @POST("api/address/list_province")
    Single<ServerAddressResult> getProvince(
            @Body ServerAddressRequest province
    );

    @POST("api/address/list_district")
    Single<ServerAddressResult> getDistrict(
            @Body ServerAddressRequest district
    );

    @POST("api/address/list_commune")
    Single<ServerAddressResult> getCommune(
            @Body ServerAddressRequest commune
    );

    @POST("api/address/list_village")
    Single<ServerAddressResult> getVillage(
            @Body ServerAddressRequest village
    );

}
