/*
 * Declares the server's HTTP endpoints for Retrofit, which generates the implementation in
 * ApiClient; each path is relative to the base URL chosen there. Every method but receiveAdv
 * returns a Flowable of DataResponse, whose data payload DataObserver or BaseObserver unwraps and
 * hands to onSuccess, while receiveAdv returns the raw body text through StringConverterFactory.
 * Methods marked @FormUrlEncoded send @Field and @FieldMap values as form fields, @Body methods
 * send an object through the converter factory registered in ApiClient, and GET methods carry
 * their values as query parameters. No request is made until the returned Flowable is subscribed.
 */
package com.telvovan.yiqitou.api;

import com.telvovan.commlib.base.DataResponse;
import com.telvovan.yiqitou.model.AreaCodeBean;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.model.BannerBean;
import com.telvovan.yiqitou.model.BasicRequest;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarCodeRequest;
import com.telvovan.yiqitou.model.CarCollectRecordVO;
import com.telvovan.yiqitou.model.CarGoodsCollectQueryParam;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.CarSourceRequest;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.model.GetCarRequest;
import com.telvovan.yiqitou.model.GoodsCodeVO;
import com.telvovan.yiqitou.model.HomeStatisticsVO;
import com.telvovan.yiqitou.model.LeaveMessageBean;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.model.OrderApplicationBean;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.model.OrderVO;
import com.telvovan.yiqitou.model.PlateTypeVO;
import com.telvovan.yiqitou.model.PubKeyBean;
import com.telvovan.yiqitou.model.ReportRecordBean;
import com.telvovan.yiqitou.model.StatisticdBean;
import com.telvovan.yiqitou.model.StatisticsBean;
import com.telvovan.yiqitou.model.SubmitOrderParamVO;
import com.telvovan.yiqitou.model.TokenBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    @FormUrlEncoded
    @POST("register")
    Flowable<DataResponse<String>> register(@FieldMap Map<String, String> params);

    /**
     * If no token or user id is stored when this is called, buildHeaders omits the X-Access-Token
     * and X-Uid headers from the request.
     */
    @FormUrlEncoded
    @POST("login")
    Flowable<DataResponse<TokenBean>> login(@Field("phone") String phone, @Field("password") String password, @Field("pcid") String pcid);

    @FormUrlEncoded
    @POST("password/reset")
    Flowable<DataResponse<String>> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/isAccountExistByuid")
    Flowable<DataResponse<String>> isAccountExistByUid(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("user/password/update")
    Flowable<DataResponse<String>> updatePassword(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("user/upgGradePassword")
    Flowable<DataResponse<String>> updateUpgGradePassword(@Field("phone") String phone, @Field("uid") String uid, @Field("vcode") String vcode);


    @FormUrlEncoded
    @POST("register/pre")
    Flowable<DataResponse<String>> verifyRegisterPre(@Field("phone") String phone, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("user/isAccountExist")
    Flowable<DataResponse<String>> isAccountExist(@Field("phone") String phone);

    /**
     * The user id is passed in the query string, in addition to any X-Uid header the interceptor
     * adds.
     */
    @GET("user/logout")
    Flowable<DataResponse<String>> logout(@Query("userId") String userId);

    @GET("security/crypto/pubkey")
    Flowable<DataResponse<PubKeyBean>> getPubKey();

    @GET("vcode/sms")
    Flowable<DataResponse<String>> getSmsVcode(@Query("phone") String phone, @Query("type") String type);

    /**
     * Every map entry becomes a query parameter, so the caller chooses the paging and filter keys.
     */
    @GET("loanmng/order/getStandardOrderVos")
    Flowable<DataResponse<List<OrderBean>>> getStandardOrders(@QueryMap Map<String, String> params);

    /**
     * The page and pageSize ints are written into the query string as decimal text.
     */
    @GET("order/list")
    Flowable<DataResponse<OrderVO.OrderVOS>> getOrderList(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("order/app/list")
    Flowable<DataResponse<OrderApplicationBean>> getAppOrderList(@Query("sellerId") String sellerId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Both this and approveAppOrder take the order id and the acting user id as query parameters.
     */
    @GET("order/app/reject")
    Flowable<DataResponse<String>> rejectAppOrder(@Query("id") String id, @Query("userId") String userId);

    @GET("order/app/approve")
    Flowable<DataResponse<String>> approveAppOrder(@Query("id") String id, @Query("userId") String userId);

    /**
     * DataResponse<Object> leaves the payload untyped, so onSuccess receives whatever object the
     * converter produced for the data field.
     */
    @POST("loanmng/order/refuseOrder")
    Flowable<DataResponse<Object>> refuseOrder(@Body SubmitOrderParamVO param);

    /**
     * A POST with neither body nor parameters; only the interceptor's headers identify the caller.
     */
    @POST("basic/getHomePhotoList")
    Flowable<DataResponse<List<BannerBean>>> getHomeBanners();

    /**
     * The same BasicRequest type also drives the two shop queries below; the body is serialized by
     * the general converter factory.
     */
    @POST("car/shop/myCarShop")
    Flowable<DataResponse<CarShopDetailVO>> getMyCarShop(@Body BasicRequest basicRequest);

    @POST("car/shop/queryCarShopByName")
    Flowable<DataResponse<List<CarShopDetailVO>>> queryCarShopByName(@Body BasicRequest basicRequest);

    @POST("car/shop/myCollectedShopList")
    Flowable<DataResponse<List<CarShopDetailVO>>> getMyCollectedShopList(@Body BasicRequest basicRequest);

    //收藏店铺
    @POST("car/shop/collectCarShop")
    Flowable<DataResponse<String>> collectCarShop(@Body CarAgentRecordVO carAgentRecordVO);

    /**
     * Counterpart of collectCarShop on the same CarAgentRecordVO; isAgent and isNotAgent below
     * follow the same pairing.
     */
    @POST("car/shop/isNotCollectCarShop")
    Flowable<DataResponse<String>> isNotCollectCarShop(@Body CarAgentRecordVO carAgentRecordVO);

    @POST("car/source/isAgent")
    Flowable<DataResponse<String>> isAgent(@Body CarAgentRecordVO carAgentRecordVO);

    @POST("car/source/isNotAgent")
    Flowable<DataResponse<String>> isNotAgent(@Body CarAgentRecordVO carAgentRecordVO);

    //收藏商品
    @POST("car/source/isCollect")
    Flowable<DataResponse<String>> isCollect(@Body CarCollectRecordVO carCollectRecordVO);

    // 取消收藏
    @POST("car/source/isNotCollect")
    Flowable<DataResponse<String>> isNotCollect(@Body CarCollectRecordVO carCollectRecordVO);

    //收藏列表
    @POST("car/source/queryCarCollect")
    Flowable<DataResponse<List<CarGoodsVO>>> queryCarCollect(@Body CarGoodsCollectQueryParam carGoodsCollectQueryParam);

    /**
     * Form-encoded, so the uid travels in the request body as a field, not in the URL.
     */
    @FormUrlEncoded
    @POST("basic/topRecommend")
    Flowable<DataResponse<List<CarGoodsVO>>> getTopRecommend(@Field("uid") String uid);

    /**
     * The payload is declared as ArrayList rather than List, so callers receive that concrete
     * type.
     */
    @POST("car/source/getMenuByPlateType")
    Flowable<DataResponse<ArrayList<CarTypeBean>>> getMenuByPlateType(@Body PlateTypeVO plateTypeVO);

    @FormUrlEncoded
    @POST("basic/hotGoodsCodeMenu")
    Flowable<DataResponse<ArrayList<CarTypeBean>>> getHotGoodsCodeMenu(@Field("code") String code);

    // 获取商品
    @POST("basic/goodsCode")
    Flowable<DataResponse<AreaCodeMenu>> getGoodsCode(@Body AreaCodeBean areaCodeBean);

    /**
     * This and queryCarGoods post the same parameter type to the same path and expect the same
     * result type; only the method name differs.
     */
    @POST("car/source/QueryParam")
    Flowable<DataResponse<List<CarGoodsVO>>> queryCarGoodsPaged(@Body CarGoodsQueryParam carGoodsQueryParam);

    @POST("car/source/QueryParam")
    Flowable<DataResponse<List<CarGoodsVO>>> queryCarGoods(@Body CarGoodsQueryParam carGoodsQueryParam);

    //我的车源管理
    @POST("car/source/getCarList")
    Flowable<DataResponse<List<CarGoodsVO>>> getCarList(@Body GetCarRequest getCarRequest);

    //上架
    @POST("car/source/up")
    Flowable<DataResponse<String>> upCarSource(@Body CarSourceRequest carSourceRequest);

    //下架
    @POST("car/source/down")
    Flowable<DataResponse<String>> downCarSource(@Body CarSourceRequest carSourceRequest);

    //删除
    @POST("car/source/delete")
    Flowable<DataResponse<String>> deleteCarSource(@Body CarSourceRequest carSourceRequest);

    /**
     * isDistribute and isNotDistribute take the same CarSourceRequest as the up, down and delete
     * calls above.
     */
    @POST("car/source/isDistribute")
    Flowable<DataResponse<String>> isDistribute(@Body CarSourceRequest carSourceRequest);

    @POST("car/source/isNotDistribute")
    Flowable<DataResponse<String>> isNotDistribute(@Body CarSourceRequest carSourceRequest);

    // 保存车源
    @POST("car/source/saveGoodsCode")
    Flowable<DataResponse<GoodsCodeVO>> saveGoodsCode(@Body CarCodeRequest carCodeRequest);

    @FormUrlEncoded
    @POST("basic/myOptions")
    Flowable<DataResponse<MyOptionsVO>> getMyOptions(@Field("uid") String uid);

    /**
     * Sends uid and phone together as form fields.
     */
    @FormUrlEncoded
    @POST("basic/getFinancialService")
    Flowable<DataResponse<List<FinancialServiceVO>>> getFinancialService(@Field("uid") String uid, @Field("phone") String phone);

    //留言
    @POST("leaveMessage/sendMessage")
    Flowable<DataResponse<Boolean>> sendLeaveMessage(@Body LeaveMessageBean.SendMessageRequest sendMessageRequest);

    //留言弹窗
    @POST("leaveMessage/popLeaveMessageWindow")
    Flowable<DataResponse<LeaveMessageBean.LeaveMessageVo>> popLeaveMessageWindow(@Body LeaveMessageBean.PopWindowRequest popWindowRequest);

    //获取留言详情
    @GET("leaveMessage/messageDetail")
    Flowable<DataResponse<LeaveMessageBean.LeaveMessageVo>> getLeaveMessageDetail(@Query("baseId") int baseId);

    /**
     * queryReportRecord and deleteReportRecord share the ReportRecordRequest type.
     */
    @POST("car/source/queryReportRecord")
    Flowable<DataResponse<List<ReportRecordBean.ReportRecordVO>>> queryReportRecord(@Body ReportRecordBean.ReportRecordRequest reportRecordRequest);

    @POST("leaveMessage/sendCar")
    Flowable<DataResponse<Boolean>> sendCar(@Query("baseId") int baseId);

    @POST("car/source/deleteReportRecord")
    Flowable<DataResponse<String>> deleteReportRecord(@Body ReportRecordBean.ReportRecordRequest carCodeRequest);


    //首页统计
    @POST("basic/getStatistics")
    Flowable<DataResponse<HomeStatisticsVO>> getHomeStatistics(@Body StatisticdBean deviceVO);

    /**
     * The only endpoint not wrapped in DataResponse. Its String result type makes
     * StringConverterFactory return the body unparsed, so it cannot go through DataObserver, which
     * expects BaseBean items.
     */
    @POST("v1/servlet/ReceiveAdv")
    Flowable<String> receiveAdv(@Body StatisticsBean deviceVO);
}
