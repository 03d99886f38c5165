package com.brarofen.JQSportsAD.retrofit;

import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ClassCardDetailInfo;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.bean.EvaluationItem;
import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.bean.GroupClassType;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.IntegrationInfo;
import com.brarofen.JQSportsAD.bean.IntegrationInfoItem;
import com.brarofen.JQSportsAD.bean.MemberCard;
import com.brarofen.JQSportsAD.bean.MemberCardDetailInfo;
import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.bean.OrderTimeBean;
import com.brarofen.JQSportsAD.bean.PhysiqueTestInfo;
import com.brarofen.JQSportsAD.bean.PriceListBean;
import com.brarofen.JQSportsAD.bean.PtClassDetailInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.bean.PtStoreList;
import com.brarofen.JQSportsAD.bean.ResultBean;
import com.brarofen.JQSportsAD.bean.StoreDetail;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.bean.StoreValueInfo;
import com.brarofen.JQSportsAD.bean.StoreValueItem;
import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.bean.StoredValueCardDetail;
import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.bean.TimeCardDetailInfo;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.bean.VersionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <br/>描述:网络请求的api接口
 */
public interface HttpApi {

    /**
     * <h1>自动登录</h1>
     */
    @GET("login/doSessionLogin.json")
    Flowable<Response<String>> sessionLogin();

    /**
     * <h1>获取场馆详情</h1>
     *
     * @param id 场馆Id
     */
    @GET("store/getStoreInfoById.json")
    Flowable<Response<StoreDetail>> getStoreInfo(@Query("id") int id);

    /**
     * <h1>使用课程卡预约团课</h1>
     *
     * @param cardId         课程卡id
     * @param storeCourseId  团课信息id
     */
    @GET("reservation/gcReservationByCourseCard.json")
    Flowable<Response> reserveGroupClassByCard(@Query("cardId") int cardId, @Query("storeCourseId") int storeCourseId);

    /**
     * <h1>获取页面用户详情</h1>
     */
    @GET("customerCard/userDetailPage.json")
    Flowable<Response<List<ResultBean>>> getUserDetailPage(@Query("id") int id,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("currentPage") int currentPage);

    /**
     * <h1>描述   :获取私教课程卡列表</h1>
     */
    @GET("customerCard/ptCourseCardList.json")
    Flowable<Response<List<ClassCard>>> getPtCourseCards(@Query("courseId") int id,
                                                         @Query("trainerId") int trainerId,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("currentPage") int currentPage);

    /**
     * <h1>描述   :私教预约</h1>
     */
    @GET("reservation/ptReservation.json")
    Flowable<Response> reservePtClass(@Query("cardId") int cardId,
                                      @Query("trainerId") int trainerId,
                                      @Query("courseId") int courseId,
                                      @Query("storeId") int storeId,
                                      @Query("teachDate") String teachDateStr,
                                      @Query("teachStartTime") String teachStartTime);

    /**
     * <h1>描述   :获取次卡列表</h1>
     */
    @GET("customerCard/getTimeCardListPage.json")
    Flowable<Response<List<TimeCard>>> getTimeCardList(@Query("pageSize") int pageSize,
                                                       @Query("currentPage") int currentPage,
                                                       @Query("status") String status);

    /**
     * <h1>描述:获取会员卡详情</h1>
     *
     * @param cardId   卡id
     * @param cardType 卡类型
     */
    @GET("card/getCardInfo.json")
    Flowable<Response<MemberCardDetailInfo>> getMemberCardDetail(@Query("id") int cardId, @Query("cardType") String cardType);

    /**
     * <h1>描述:创建订单</h1>
     *
     * @param id             商品id
     * @param orderType      商品类型
     * @param introducerType 订单推荐人类型
     */
    @FormUrlEncoded
    @POST("order/orderCreate.json")
    Flowable<Response<CreateOrderInfo>> createOrder(@Field("id") int id,
                                                    @Field("orderType") String orderType,
                                                    @Field("count") int count,
                                                    @Field("introducerType") String introducerType,
                                                    @Field("introducerCode") String introducerCode);

    /**
     * <h1>描述:转卡</h1>
     *
     * @param id     卡id
     * @param phone  电话
     * @param type   类型
     */
    @FormUrlEncoded
    @POST("customerCard/transformCard.json")
    Flowable<Response<String>> transformCard(@Field("id") int id,
                                             @Field("phone") String phone,
                                             @Field("type") String type);

    /**
     * <h1>新增评价</h1>
     */
    @FormUrlEncoded
    @POST("evaluate/addEvaluate.json")
    Flowable<Response> addEvaluate(@Field("courseReservationId") int id,
                                   @Field("content") String content,
                                   @Field("picture") String pictures,
                                   @Field("isAnonymous") String isAnonymous,
                                   @Field("scoreList") String scores,
                                   @Field("evaluateScore") int totalScore); // 评价总分

    /**
     * <h1>登陆验证码</h1>
     */
    @FormUrlEncoded
    @POST("login/sendPhoneCaptcha.json")
    Flowable<Response> sendLoginCaptcha(@Field("phone") String phone);

    /**
     * <h1>获取订单列表</h1>
     */
    @GET("order/getOrderListPage.json")
    Flowable<Response<List<OrderInfo>>> getOrderList(@Query("status") String status,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("currentPage") int currentPage);

    /**
     * <h1>获取多种卡列表</h1>
     */
    @GET("customerCard/getCourseCardList.json")
    Flowable<Response<List<ClassCard>>> getCourseCardList(@Query("cardType") String cardType,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("status") String status);

    /**
     * <h1>获取页面的团课列表</h1>
     */
    @GET("store/getStoreCourseListPage.json")
    Flowable<Response<List<GroupClassInfo>>> getGroupClassList(@Query("belongRegion") String belongRegion,
                                                               @Query("storeId") int storeId,
                                                               @Query("courseTypeId") int courseTypeId,
                                                               @Query("teachDateStr") String date,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("currentPage") int currentPage);

    /**
     * <h1>获取页面的场馆列表</h1>
     */
    @GET("store/getStoreListPage.json")
    Flowable<Response<List<StoreInfo>>> getStoreList(@Query("belongRegion") String belongRegion,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("longitude") String longitude,
                                                     @Query("latitude") String latitude);

    /**
     * <h1>登陆</h1>
     */
    @FormUrlEncoded
    @POST("login/doLogin.json")
    Flowable<Response<String>> login(@Field("loginName") String mobile,
                                     @Field("password") String pass);

    /**
     * <h1>注册</h1>
     */
    @FormUrlEncoded
    @POST("register/register.json")
    Flowable<Response<String>> register(@Field("loginName") String loginName,
                                        @Field("password") String pass,
                                        @Field("captcha") String code);

    /**
     * <h1>上传文件</h1>
     */
    @Multipart
    @POST("common/uploadFiles.json")
    Flowable<Response<List<UpLoadFileResp>>> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * <h1>获取评论列表</h1>
     */
    @GET("evaluate/getEvaluateListPage.json")
    Flowable<Response<List<EvCustomerEvaluate>>> getEvaluateList(@QueryMap Map<String, Object> options);

    /**
     * <h1>上传文件</h1>
     */
    @Multipart
    @POST("common/uploadFile.json")
    Flowable<Response<UpLoadFileResp>> uploadFile(@Part MultipartBody.Part file);

    /**
     * <h1>登出</h1>
     */
    @GET("login/doLogout.json")
    Flowable<Response> logout();

    /**
     * <h1>获取团课详情</h1>
     */
    @GET("store/getStoreCourseByPrimaryKey.json")
    Flowable<Response<GroupClassDetailInfo>> getGroupClassDetail(@Query("id") int id);

    /**
     * <h1>获取储值卡明细</h1>
     */
    @GET("customerCard/getSvcDetailList.json")
    Flowable<Response<List<StoreValueItem>>> getStoredValueDetailList(@Query("pageSize") int pageSize,
                                                                      @Query("currentPage") int currentPage);

    /**
     * <h1>取消预约</h1>
     *
     * @param id         预约id
     * @param courseType 课程类型
     */
    @GET("reservation/reservationCancel.json")
    Flowable<Response> cancelReservation(@Query("id") int id, @Query("courseType") String courseType);

    /**
     * <h1>发送注册验证码</h1>
     */
    @FormUrlEncoded
    @POST("register/sendPhoneCaptcha.json")
    Flowable<Response> sendRegisterCaptcha(@Field("phone") String loginName);

    /**
     * <h1>手机号登陆</h1>
     */
    @FormUrlEncoded
    @POST("login/doPhoneLogin.json")
    Flowable<Response<String>> loginByPhone(@Field("loginName") String mobile,
                                            @Field("captcha") String code);

    /**
     * <h1>重置密码</h1>
     */
    @FormUrlEncoded
    @POST("user/updatePassword.json")
    Flowable<Response> updatePassword(@Field("phone") String loginName,
                                      @Field("password") String loginPass,
                                      @Field("captcha") String code);

    /**
     * <h1>获取教练列表</h1>
     */
    @GET("trainer/getTrainerListPage.json")
    Flowable<Response<List<PtSimpleInfo>>> getTrainerList(@QueryMap Map<String, Object> params);

    /**
     * <h1>获取用户信息</h1>
     */
    @GET("user/queryCurUserInfo.json")
    Flowable<Response<UserInfo>> getUserInfo();

    /**
     * <h1>获取教练详情</h1>
     *
     * @param id 教练id
     */
    @GET("trainer/getTrainerInfoById.json")
    Flowable<Response<PtDetailInfo>> getTrainerDetail(@Query("id") int id);

    /**
     * <h1>获取积分明细</h1>
     */
    @GET("customerCard/getIntegralDetailList.json")
    Flowable<Response<List<IntegrationInfoItem>>> getIntegralDetailList(@Query("pageSize") int pageSize,
                                                                        @Query("currentPage") int currentPage);

    /**
     * <h1>取消排队</h1>
     *
     * @param id         排队的预约id
     * @param courseType 课程类型
     */
    @GET("reservation/gcCancelQueue.json")
    Flowable<Response> cancelGroupClassQueue(@Query("id") int id, @Query("courseType") String courseType);

    /**
     * <h1>查询新一个版本信息</h1>
     */
    @FormUrlEncoded
    @POST("clientVersion/queryClientVersion.json")
    Flowable<Response<VersionBean>> queryClientVersion(@Field("runningEnvironment") String env);

    /**
     * <h1>更新用户密码</h1>
     */
    @FormUrlEncoded
    @POST("user/updateUserPassWord.json")
    Flowable<Response> updateUserPassword(@Field("oldPassWord") String oldPass,
                                          @Field("newPassWord") String newPass);

    /**
     * <h1>修改用户信息</h1>
     */
    @FormUrlEncoded
    @POST("user/updateUserInfo.json")
    Flowable<Response> updateUserInfo(@FieldMap Map<String, Object> map);

    /**
     * <h1>获取团课的所有课程类型</h1>
     */
    @GET("course/getCourseType.json")
    Flowable<Response<List<GroupClassType>>> getGroupClassTypes();

    /**
     * <h1>获取私教课详情</h1>
     */
    @GET("trainer/getPtCourseInfo.json")
    Flowable<Response<PtClassDetailInfo>> getPtClassDetail(@Query("id") int id);

    /**
     * <h1>获取储值卡列表</h1>
     */
    @GET("card/storedValueCardList.json")
    Flowable<Response<List<StoredValueCard>>> getStoredValueCards(@Query("pageSize") int pageSize,
                                                                  @Query("currentPage") int currentPage);

    /**
     * <h1>签到</h1>
     *
     * @param id         预约id
     * @param courseType 课程类型
     */
    @GET("reservation/sign.json")
    Flowable<Response> signIn(@Query("id") int id, @Query("courseType") String courseType);

    /**
     * <h1>重置密码验证码</h1>
     */
    @FormUrlEncoded
    @POST("user/sendRepasswordCaptcha.json")
    Flowable<Response> sendResetPasswordCaptcha(@Field("phone") String loginName);

    /**
     * 城市、经纬度 配置接口
     */
    @GET("config/getCityConfig.json")
    Flowable<Response<List<ConfigCity>>> getCityConfig(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * <h1>获取订单预约列表</h1>
     */
    @GET("reservation/getCourseReservationListPage.json")
    Flowable<Response<List<OrderClassInfo>>> getCourseReservations(@QueryMap Map<String, Object> map);

    /**
     * <h1>获取会员卡列表</h1>
     * @return card list
     */
    @GET("card/getCardList.json")
    Flowable<Response<List<MemberCard>>> getMemberCards();

    /**
     * <h1>获取多种卡详情</h1>
     * @param id courseCardId
     * @return CardDetail
     */
    @GET("customerCard/getCourseCardInfoById.json")
    Flowable<Response<ClassCardDetailInfo>> getClassCardDetail(@Query("id") int id);

    /**
     * <h1>获取运动详情</h1>
     */
    @FormUrlEncoded
    @POST("user/customerMotionDetail.json")
    Flowable<Response<List<MotionDetailBean>>> getMotionDetails(@Field("currentPage") int page, @Field("pageSize") int size);

    /**
     * <h1>获取教练的课表</h1>
     */
    @GET("trainer/getTrainerScheduleList.json")
    Flowable<Response<List<List<ClassTimeData>>>> getTrainerSchedule(@Query("trainerId") int trainerId,
                                                                     @Query("dateList") String dateListStr);

    /**
     * <h1>获取轮播图</h1>
     */
    @GET("config/getCarouselConfig.json")
    Flowable<Response<List<ImageInfo>>> getCarouselImages(@Query("belongRegion") String region);

    /**
     * <h1>支付</h1>
     * @param orderNo 订单号
     * @param payType 支付方式
     */
    @FormUrlEncoded
    @POST("pay/payOrder.json")
    Flowable<Response> payOrder(@Field("orderNo") String orderNo, @Field("payType") String payType);

    /**
     * <h1>获取储值卡信息</h1>
     */
    @GET("customerCard/getCustomerSvc.json")
    Flowable<Response<StoreValueInfo>> getStoredValueInfo();

    /**
     * <h1>获取次卡详情</h1>
     */
    @GET("customerCard/getTimeCardDetail.json")
    Flowable<Response<TimeCardDetailInfo>> getTimeCardDetail(@Query("id") int id);

    /**
     * <h1>获取运动团课记录</h1>
     */
    @FormUrlEncoded
    @POST("user/customerGcDetail.json")
    Flowable<Response<List<MotionDetailBean>>> getGroupClassRecords(@Field("currentPage") int page, @Field("pageSize") int size);

    /**
     * <h1>取消订单</h1>
     *
     * @param orderNo 订单号
     */
    @FormUrlEncoded
    @POST("order/cancelOrder.json")
    Flowable<Response> cancelOrder(@Field("orderNo") String orderNo);

    /**
     * <h1>获取积分信息</h1>
     */
    @GET("customerCard/getCustomerIntegral.json")
    Flowable<Response<IntegrationInfo>> getIntegralInfo();

    /**
     * <h1>获取储值卡详情</h1>
     *
     * @param id 储值卡id
     */
    @GET("card/getSvcById.json")
    Flowable<Response<StoredValueCardDetail>> getStoredValueCardDetail(@Query("id") int id);

    /**
     * <h1>获取私教运动记录</h1>
     */
    @FormUrlEncoded
    @POST("user/customerPtDetail.json")
    Flowable<Response<List<MotionDetailBean>>> getPtRecords(@Field("currentPage") int page, @Field("pageSize") int size);

    /**
     * <h1>获取评价项</h1>
     * @param targetCode 评价对象类型
     */
    @GET("evaluate/indexList.json")
    Flowable<Response<List<EvaluationItem>>> getEvaluationItems(@Query("targetCode") String targetCode);

    /**
     * <h1>获取客服电话</h1>
     */
    @GET("config/customerServicePhone.json")
    Flowable<Response<String>> getCustomerServicePhone();

    /**
     * <h1>获取体测结果</h1>
     */
    @FormUrlEncoded
    @POST("user/physiqueTest.json")
    Flowable<Response<List<PhysiqueTestInfo>>> getPhysiqueTests(@Field("count") int count);

    /**
     * <h1>获取课程价格</h1>
     * @param courseId  课程id
     * @param trainerId 教练id
     */
    @FormUrlEncoded
    @POST("trainer/coursePirce.json")
    Flowable<Response<List<PriceListBean>>> getCoursePrices(@Field("courseId") int courseId, @Field("trainerId") int trainerId);

    /**
     * <h1>获取订单倒数时间</h1>
     *
     * @param orderNo 订单号
     */
    @GET("order/orderTimer.json")
    Flowable<Response<OrderTimeBean>> getOrderTimer(@Query("orderNo") String orderNo);

    /**
     * <h1>获取二维码</h1>
     */
    @GET("user/getQRCode.json")
    Flowable<Response<String>> getQrCode();

    /**
     * <h1>获取教练所在的场馆列表</h1>
     * @param id 教练id
     */
    @FormUrlEncoded
    @POST("trainer/trainerStoreList.json")
    Flowable<Response<List<PtStoreList>>> getTrainerStores(@Field("id") int id);
}
