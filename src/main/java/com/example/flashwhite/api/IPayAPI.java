package com.example.flashwhite.api;

import com.example.flashwhite.dto.remote.GetBankSmsCodeData;
import com.example.flashwhite.dto.remote.HtmlUrl;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RedirectUrl;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getSmsCode and bankcardBind post to the same path, /pay/bankcardBind. bankcardBind sends the
 * same card fields plus sms_code and the ticket from the code response, so the code request has to
 * come first. In repayment, Retrofit sends the double in its string form, so 100 goes out as
 * "100.0"; createHostingDeposit takes its amount as text as it is. The pay password calls send no
 * password field and return a RedirectUrl. Per the existing comment, queryIsSetPayPassword signals
 * a missing password only by an error code, so its NullData body carries nothing.
 */
public interface IPayAPI {
    // 1.开户和绑卡
    // 获取短信验证码
    @FormUrlEncoded
    @POST("/pay/bankcardBind")
    Observable<HttpResult<GetBankSmsCodeData>> getSmsCode(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("mobile") String mobile, // 手机号
            @Field("bank_code") String bank_code, // 银行卡编码
            @Field("bank_no") String bank_no,  // 银行卡卡号
            @Field("province_id") String province_id,  // 省份
            @Field("city_id") String city_id,  // 城市
            @Field("sub_bank") String sub_bank  // 支行
    );

    // 绑卡
    @FormUrlEncoded
    @POST("/pay/bankcardBind")
    Observable<HttpResult<NullData>> bankcardBind(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("mobile") String mobile, // 手机号
            @Field("bank_code") String bank_code, // 银行卡编码
            @Field("bank_no") String bank_no,  // 银行卡卡号
            @Field("province_id") String province_id,  // 省份
            @Field("city_id") String city_id,  // 城市
            @Field("sub_bank") String sub_bank,  // 支行
            @Field("sms_code") String sms_code, // 验证码
            @Field("ticket") String ticket // 验证码返回的ticket
    );

    // 解绑
    @FormUrlEncoded
    @POST("/pay/bankcardUnbind")
    Observable<HttpResult<NullData>> bankcardUnbind(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 2.还款充值
    // 主动还款
    @FormUrlEncoded
    @POST("/pay/repayment")
    Observable<HttpResult<HtmlUrl>> repayment(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("amount") double amount,
            @Field("borrow_code") String borrow_code
    );

    // 个人充值
    @FormUrlEncoded
    @POST("/pay/createHostingDeposit")
    Observable<HttpResult<HtmlUrl>> createHostingDeposit(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("amount") String amount
    );

    // 3.支付密码相关业务
    // 设置交易密码
    @FormUrlEncoded
    @POST("/pay/setPayPassword")
    Observable<HttpResult<RedirectUrl>> setPayPassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 修改交易密码
    @FormUrlEncoded
    @POST("/pay/modifyPayPassword")
    Observable<HttpResult<RedirectUrl>> modifyPayPassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 找回交易密码
    @FormUrlEncoded
    @POST("/pay/findPayPassword")
    Observable<HttpResult<RedirectUrl>> findPayPassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 查询是否设置支付密码
    // 未设置有错误码
    @FormUrlEncoded
    @POST("/pay/queryIsSetPayPassword")
    Observable<HttpResult<NullData>> queryIsSetPayPassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );
}
