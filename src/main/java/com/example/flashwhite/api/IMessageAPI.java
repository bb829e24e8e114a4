package com.example.flashwhite.api;

import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.SystemMessage;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * limit and offset page through the messages and are sent as form integers, not strings.
 */
public interface IMessageAPI {
    // 获取用户的消息
    @FormUrlEncoded
    @POST("/message/get_user_messages")
    Observable<HttpResult<List<SystemMessage>>> getUserMessages(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("limit") int limit,
            @Field("offset") int offset
    );
}
