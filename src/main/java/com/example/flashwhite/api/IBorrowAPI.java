package com.example.flashwhite.api;

import com.example.flashwhite.dto.remote.BorrowHistoryData;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RepayInfoData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call is a form-encoded POST that identifies the user by user_id and token_id. Each
 * response comes wrapped in HttpResult, with NullData where no payload is read. Amount, period and
 * the fast flag go as strings, so their formatting is up to the caller.
 */
public interface IBorrowAPI {

    // 用户提交借款申请
    @POST("/borrow/new_borrow")
    @FormUrlEncoded
    Observable<HttpResult<NullData>> newBorrow(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("borrow_amount") String borrow_amount,  // 申请金额
            @Field("borrow_period") String borrow_period,  // 申请期限
            @Field("fast_borrow") String fast_borrow,  // 快速申请
            @Field("deviceModel") String deviceModel  // 设备信息
    );

    // 用户进行信息完整性验证
    @POST("/borrow/VerifyingIntegrity")
    @FormUrlEncoded
    Observable<HttpResult<NullData>> verifyingIntegrity(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 还款信息
    @POST("/borrow/repay_info")
    @FormUrlEncoded
    Observable<HttpResult<RepayInfoData>> repayInfo(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 获取借贷状态
    @POST("/borrow/get_borrow_status")
    @FormUrlEncoded
    Observable<HttpResult<BorrowStatusData>> getBorrowStatus(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 获取借款历史
    @POST("/borrow/get_borrow_history")
    @FormUrlEncoded
    Observable<HttpResult<List<BorrowHistoryData>>> getBorrowHistory(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

}
