package com.example.flashwhite.api;

import com.example.flashwhite.dto.remote.BulletinData;
import com.example.flashwhite.dto.remote.CollectReqData;
import com.example.flashwhite.dto.remote.DataSourceData;
import com.example.flashwhite.dto.remote.DownloadData;
import com.example.flashwhite.dto.remote.GetBankCardData;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.IdentityPhoto;
import com.example.flashwhite.dto.remote.LoginData;
import com.example.flashwhite.dto.remote.MyHomeData;
import com.example.flashwhite.dto.remote.NetTokenData;
import com.example.flashwhite.dto.remote.NetXuexinTokenData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.SocialCityData;
import com.example.flashwhite.dto.remote.SocialTypeData;
import com.example.flashwhite.dto.remote.UpdatePhotoData;
import com.example.flashwhite.dto.remote.UserContact;
import com.example.flashwhite.dto.remote.UserInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface IUserAPI {
    // 登录
    @FormUrlEncoded
    @POST("/user/login")
    Observable<HttpResult<LoginData>> login(
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    // 注册
    @FormUrlEncoded
    @POST("/user/register")
    Observable<HttpResult<LoginData>> register(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code,
            @Field("invite_code") String invite_code
    );

    // 获取用户信息
    @FormUrlEncoded
    @POST("/user/get_user_info")
    Observable<HttpResult<UserInfo>> getUserInfo(
            @Field("user_id") String userId,
            @Field("token_id") String tokenId
    );

    // 更新用户信息
    @FormUrlEncoded
    @POST("/user/update_user_info")
    Observable<HttpResult<NullData>> updateUserInfo(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("real_name") String real_name,  // 真实姓名
            @Field("gender") String gender,  // 性别
            @Field("id_number") String id_number,   // 身份证号
            @Field("alipay") String alipay,   // 支付宝
            @Field("wechat_id") String wechat_id,  // 微信号
            @Field("qq") String qq,  // qq号
            @Field("home_addr") String home_addr,   // 家庭住址
            @Field("city_code") String city_code,  // 家庭住址CODE
            @Field("company_name") String company_name,  // 工作单位
            @Field("department") String department,   // 部门
            @Field("duties") String duties,   // 职务
            @Field("company_tel") String company_tel,  // 工作电话
            @Field("company_addr") String company_addr   // 单位地址
    );

    // 更新用户身份信息
    @FormUrlEncoded
    @POST("/user/update_user_id_number")
    Observable<HttpResult<NullData>> updateUserIdNumber(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("real_name") String real_name,  // 真实姓名
            @Field("gender") String gender,  // 性别
            @Field("id_number") String id_number   // 身份证号
    );

    // 获取用户照片
    @FormUrlEncoded
    @POST("/user/get_identity_photos")
    Observable<HttpResult<IdentityPhoto>> getIdentityPhotos(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 更新用户照片
    @Multipart
    @POST("/user/update_photo")
    Observable<HttpResult<UpdatePhotoData>> updatePhoto(
            @Part("user_id") RequestBody user_id,
            @Part("token_id") RequestBody token_id,
            @Part("photo_type") RequestBody photo_type,
            @Part MultipartBody.Part file);

    // 获取用户联系人
    @FormUrlEncoded
    @POST("/user/get_user_contact")
    Observable<HttpResult<UserContact>> getUserContact(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 更新用户联系人
    @FormUrlEncoded
    @POST("/user/update_user_contact")
    Observable<HttpResult<NullData>> updateUserContact(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("contact_name_1") String contact_name_1,  // 联系人姓名1
            @Field("contact_name_2") String contact_name_2,  // 联系人姓名2
            @Field("contact_name_3") String contact_name_3,  // 联系人姓名3
            @Field("contact_relation_1") String contact_relation_1,  // 联系人关系1
            @Field("contact_relation_2") String contact_relation_2,  // 联系人关系2
            @Field("contact_relation_3") String contact_relation_3,  // 联系人关系3
            @Field("contact_mobile_1") String contact_mobile_1,  // 联系人手机号1
            @Field("contact_mobile_2") String contact_mobile_2,  // 联系人手机号2
            @Field("contact_mobile_3") String contact_mobile_3,  // 联系人手机号3
            @Field("contact_mobile_1_location") String contact_mobile_1_location,  // 联系人手机号归属地1
            @Field("contact_mobile_2_location") String contact_mobile_2_location,  // 联系人手机号归属地2
            @Field("contact_mobile_3_location") String contact_mobile_3_location,  // 联系人手机号归属地3
            @Field("contact_name_1_nick") String contact_name_1_nick,  // 联系人昵称1
            @Field("contact_name_2_nick") String contact_name_2_nick,  // 联系人昵称2
            @Field("contact_name_3_nick") String contact_name_3_nick  // 联系人昵称3
    );

    // 上传用户联系人的字符串
    @FormUrlEncoded
    @POST("/user/new_upload_contacts")
    Observable<HttpResult<NullData>> uploadContactsStr(
            @Field("user_id") String userId,
            @Field("contacts") String contacts
    );

    // 获取通信运营商列表
    @FormUrlEncoded
    @POST("/user/jxlRequestToken")
    Observable<HttpResult<NetTokenData>> getRequestToken(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 获取运营商数据采集状态
    @FormUrlEncoded
    @POST("/user/jxlDataSources")
    Observable<HttpResult<DataSourceData>> getDataSources(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 采集运营商信息并获取报告
    @FormUrlEncoded
    @POST("/user/jxlCollectReq")
    Observable<HttpResult<CollectReqData>> collectReq(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("token") String token,  // 加密后的key
            @Field("website") String website,  // 运营商ID
            @Field("account") String account,  // 手机号
            @Field("password") String password   // 密码
    );

    /**
     * Same path as collectReq, with captcha and type added. changeMobilePassword takes the same
     * token, website, account, password, captcha and type fields on its own path.
     */
    @FormUrlEncoded
    @POST("/user/jxlCollectReq")
    Observable<HttpResult<CollectReqData>> collectReq2(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("token") String token,  // 加密后的key
            @Field("website") String website,  // 运营商ID
            @Field("account") String account,  // 手机号
            @Field("password") String password,   // 密码
            @Field("captcha") String captcha,
            @Field("type") String type
    );

    // 修改运营商服务密码
    @FormUrlEncoded
    @POST("/user/jxlChangeMobilePassword")
    Observable<HttpResult<NullData>> changeMobilePassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("type") String type,
            @Field("token") String token,
            @Field("account") String account,   // 手机号
            @Field("website") String website,
            @Field("password") String password,   // 服务密码
            @Field("captcha") String captcha   // 验证码
    );

    // 修改密码
    @FormUrlEncoded
    @POST("/user/change_password")
    Observable<HttpResult<NullData>> modifyPassword(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("old_password") String old_password,
            @Field("new_password") String new_password
    );

    // 忘记密码
    @FormUrlEncoded
    @POST("/user/reset_password")
    Observable<HttpResult<NullData>> resetPassword(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code
    );

    // 获取短信验证码
    @FormUrlEncoded
    @POST("/user/send_sms_code")
    Observable<HttpResult<NullData>> sendSmsCode(
            @Field("mobile") String mobile
    );

    // 更新头像
    @Multipart
    @POST("/user/update_avatar")
    Observable<HttpResult<NullData>> updateAvatar(@Part("user_id") RequestBody user_id,
                                                  @Part("token_id") RequestBody token_id,
                                                  @Part("userfile\"; filename=\"avatar.jpg") RequestBody avatar);

    // 获取我的银行卡
    @FormUrlEncoded
    @POST("/user/getMyBankCard")
    Observable<HttpResult<GetBankCardData>> getMyBankCard(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 存设备token
    @FormUrlEncoded
    @POST("/user/set_device_token")
    Observable<HttpResult<NullData>> setDeviceToken(
            @Field("user_id") String userId,
            @Field("device_token") String device_token
    );

    // 获取社保可以查询的城市
    @FormUrlEncoded
    @POST("/user/jxlSocialInsuranceAllCities")
    Observable<HttpResult<List<SocialCityData>>> getSocialAllCities(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 获取某个城市的采集类型
    @FormUrlEncoded
    @POST("/user/jxlSocialInsuranceGetType")
    Observable<HttpResult<SocialTypeData>> getSocialType(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("fullcode") String fullcode
    );

    // 采集城市社保信息
    @POST("/user/jxlSocialInsurance")
    Observable<HttpResult<NullData>> updateSocialInsurance(
            @Body RequestBody body
    );

    // 获取学信网采集的请求token
    @FormUrlEncoded
    @POST("/user/jxlXueXinRequsestToken")
    Observable<HttpResult<NetXuexinTokenData>> getXuexinRequestToken(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    // 采集学信网信息
    @FormUrlEncoded
    @POST("/user/jxlXueXinCollectReq")
    Observable<HttpResult<NullData>> xuexinCollectReq(
            @Field("user_id") String userId,
            @Field("token_id") String token_id,
            @Field("token") String token,
            @Field("website") String website,
            @Field("account") String account,
            @Field("password") String password
    );

    // 获取公告
    @FormUrlEncoded
    @POST("/user/bulletin")
    Observable<HttpResult<BulletinData>> getBulletin(
            @Field("user_id") String userId,
            @Field("token_id") String token_id
    );

    /**
     * 我的首页(借款总数,可用额度,协议列表)
     */
    @FormUrlEncoded
    @POST("/user/myHome")
    Observable<HttpResult<MyHomeData>> getMyHomeInfo(
            @Field("user_id") String user_id,
            @Field("token_id") String token_id
    );


    /**
     * 下载页面链接
     */
    @FormUrlEncoded
    @POST("/user/download")
    Observable<HttpResult<DownloadData>> download(
            @Field("version") int version
    );

}
