/*
 * Declares the app's HTTP endpoints for Retrofit, one nested interface per endpoint, each with a
 * single post or get method. A caller gets an implementation by passing a nested interface class
 * to Retrofit's create, calls the method to get a Call, and then executes or enqueues that Call
 * once. Arguments travel as form fields, multipart parts or URL query parameters, and each reply
 * is deserialized into Response wrapping a model, a list, a String, a number or Object. Paths that
 * start with a slash resolve against the host root of the Retrofit base URL and drop any path it
 * has, while the notice and booking endpoints give a full URL with their own host.
 */
package com.priverel.xiandong.retrofit;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.Call;

import com.priverel.xiandong.model.AdsModel;
import com.priverel.xiandong.model.AlbumModel;
import com.priverel.xiandong.model.AlipayWechatModel;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.BookDateModel;
import com.priverel.xiandong.model.BookHistoryModel;
import com.priverel.xiandong.model.BookInfoModel;
import com.priverel.xiandong.model.BuyCardTipModel;
import com.priverel.xiandong.model.CardInfoModel;
import com.priverel.xiandong.model.CardModel;
import com.priverel.xiandong.model.CardPriceModel;
import com.priverel.xiandong.model.CheckBookModel;
import com.priverel.xiandong.model.CheckMemberPositionModel;
import com.priverel.xiandong.model.CityModel;
import com.priverel.xiandong.model.CollectModel;
import com.priverel.xiandong.model.CommentOrderModel;
import com.priverel.xiandong.model.CourseModel;
import com.priverel.xiandong.model.DataReportModel;
import com.priverel.xiandong.model.DeviceInfoModel;
import com.priverel.xiandong.model.DeviceModel;
import com.priverel.xiandong.model.DeviceStatsModel;
import com.priverel.xiandong.model.DeviceUsedDetailModel;
import com.priverel.xiandong.model.DeviceUsedInfoModel;
import com.priverel.xiandong.model.DiaryModel;
import com.priverel.xiandong.model.DynamicDetailModel;
import com.priverel.xiandong.model.EndTrainModel;
import com.priverel.xiandong.model.EvaluatedDetailModel;
import com.priverel.xiandong.model.FreeCardOnceModel;
import com.priverel.xiandong.model.InstitutionModel;
import com.priverel.xiandong.model.InstitutionProfileModel;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.model.ManagerDetailModel;
import com.priverel.xiandong.model.ManagerModel;
import com.priverel.xiandong.model.MapInstitutionModel;
import com.priverel.xiandong.model.MemberDetailModel;
import com.priverel.xiandong.model.MemberInfoModel;
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.model.MineBookModel;
import com.priverel.xiandong.model.MyCardModel;
import com.priverel.xiandong.model.MyInfoModel;
import com.priverel.xiandong.model.MyStatsModel;
import com.priverel.xiandong.model.NoticeAllCountModel;
import com.priverel.xiandong.model.NoticeLikeModel;
import com.priverel.xiandong.model.NoticeModel;
import com.priverel.xiandong.model.OrderDetailModel;
import com.priverel.xiandong.model.OrderManagerModel;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.model.PayDetailModel;
import com.priverel.xiandong.model.PlanDetailModel;
import com.priverel.xiandong.model.PlanModel;
import com.priverel.xiandong.model.PopAdsModel;
import com.priverel.xiandong.model.QuesModel;
import com.priverel.xiandong.model.RedEnvelopeModel;
import com.priverel.xiandong.model.RegCardInfoModel;
import com.priverel.xiandong.model.SportModel;
import com.priverel.xiandong.model.SystemArcsModel;
import com.priverel.xiandong.model.SystemReportModel;
import com.priverel.xiandong.model.TimesModel;
import com.priverel.xiandong.model.TrainLeftModel;
import com.priverel.xiandong.model.TrainingModel;
import com.priverel.xiandong.model.TrainingTipModel;
import com.priverel.xiandong.model.UsedStatsModel;
import com.priverel.xiandong.model.VersionModel;
import com.priverel.xiandong.model.VipModel;
import com.priverel.xiandong.model.WeightBoardModel;

import java.util.List;
import java.util.Map;

/**
 * Declares no methods of its own and acts only as a namespace, so callers pass nested types such
 * as ApiInterface.login.class to create; passing ApiInterface.class would give a proxy with
 * nothing to call.
 */
public interface ApiInterface {
    //注册，附带图片上传
    interface register {
        /**
         * Each map key becomes a part name, so the caller builds one RequestBody per text value
         * and per image under the names the server expects; a method cannot combine multipart with
         * form encoding.
         */
        @Multipart
        @POST("/v1/member/reg")
        Call<Response<LoginModel>> post(@PartMap Map<String, RequestBody> map);
    }

    //检查用户是否已经存在
    interface checkmobile {
        /**
         * Retrofit throws when a Field parameter appears on a method without form encoding. The
         * payload is declared as Object, so callers rely on the wrapper rather than on a typed
         * body.
         */
        @FormUrlEncoded
        @POST("/v1/member/checkMobile")
        Call<Response<Object>> post(@Field("mobile") String mobile);
    }

    //获取短信验证码
    interface getCode {
        /**
         * Sends the same single mobile field as checkmobile; Retrofit leaves a null mobile out of
         * the body instead of sending an empty value.
         */
        @FormUrlEncoded
        @POST("/v1/member/getCode")
        Call<Response<Object>> post(@Field("mobile") String mobile);
    }

    //验证验证码
    interface checkcode {
        /**
         * Pairs the code with the mobile it was requested for, and both go in one URL-encoded
         * body.
         */
        @FormUrlEncoded
        @POST("/v1/member/checkCode")
        Call<Response<Object>> post(@Field("mobile") String mobile, @Field("code") String code);
    }

    //登录
    interface login {
        /**
         * Yields the same LoginModel payload type as register, and the password goes in the POST
         * body rather than in the URL.
         */
        @FormUrlEncoded
        @POST("/v1/member/login")
        Call<Response<LoginModel>> post(@Field("mobile") String mobile,
                                       @Field("password") String password);
    }

    //完善个人资料
    interface perfect {
        /**
         * Primitive parameters cannot be null, so sex, height, weight, x and y are always sent.
         * Their text comes from the value's string form, so a weight of 70.5f goes out as 70.5.
         */
        @FormUrlEncoded
        @POST("/v1/member/improveMemberInfo")
        Call<Response<Object>> post(@Field("member_id") int member_id,
                                   @Field("sex") int sex,
                                   @Field("birth") String birth,
                                   @Field("height") int height,
                                   @Field("weight") float weight,
                                   @Field("x") double x,
                                   @Field("y") double y,
                                   @Field("city") String city,
                                   @Field("private_coach") String private_coach);
    }

    //登出
    interface logout {
        /**
         * Only the member id is sent, with nothing else in the body.
         */
        @FormUrlEncoded
        @POST("/v1/member/logout")
        Call<Response<Object>> post(@Field("member_id") int member_id);
    }

    //获取发现动态列表
    interface getAlbum {
        /**
         * p is the page number; the same member_id plus p pattern recurs in the other paged lists
         * below.
         */
        @FormUrlEncoded
        @POST("/v1/moments/getMoments")
        Call<Response<List<AlbumModel>>> post(@Field("member_id") int member_id, @Field("p") int p);
    }

    //发送动态，图片上传
    interface dynamic {
        /**
         * Like register and changeProfile, the caller supplies every part, text and images alike,
         * as RequestBody values in the map.
         */
        @Multipart
        @POST("/v1/moments/postMoments")
        Call<Response<Object>> post(@PartMap Map<String, RequestBody> map);
    }

    //健康报告
    interface dataReport {
        /**
         * Posts only the member id and gets back a list of report entries rather than one object.
         */
        @FormUrlEncoded
        @POST("/v1/mine/statistics")
        Call<Response<List<DataReportModel>>> post(@Field("member_id") int member_id);
    }

    //获取朋友动态
    interface getFriendsMoments {
        /**
         * Unlike getAlbum, this is a GET that takes only the page number as a query parameter and
         * sends no member id.
         */
        @GET("/v1/moments/getFriendsMoments")
        Call<Response<List<SportModel>>> get(@Query("p") int p);
    }

    //获取对应的动态
    interface getMomentDetail {
        /**
         * The moment id goes in a field named moment, the same name that comment, like and collect
         * use.
         */
        @FormUrlEncoded
        @POST("/v1/moments/getMomentDetail")
        Call<Response<DynamicDetailModel>> post(@Field("moment") int moment, @Field("member_id") int member_id);
    }

    //给动态评论或者回复评论
    interface comment {
        /**
         * comment_id is a primitive, so it is always present in the body and the caller must pass
         * some value even for a top-level comment.
         */
        @FormUrlEncoded
        @POST("/v1/moments/comment")
        Call<Response<Object>> post(@Field("member_id") int member_id,
                                   @Field("moment") int moment,
                                   @Field("comment_id") int comment_id,
                                   @Field("content") String content);
    }

    //给动态或者评论点赞或者取消点赞
    interface like {
        /**
         * type selects the target, but moment and comment are both primitives and are always sent,
         * whichever target is chosen.
         */
        @FormUrlEncoded
        @POST("/v1/moments/like")
        Call<Response<Object>> post(@Field("member_id") int member_id,
                                   @Field("type") int type,
                                   @Field("moment") int moment,
                                   @Field("comment") int comment);
    }

    //关注或取消关注
    interface follow {
        /**
         * The Java parameter is member_id, but the form field is named member; the annotation
         * value, not the parameter name, decides what goes over the wire.
         */
        @FormUrlEncoded
        @POST("/v1/moments/followOrNot")
        Call<Response<Object>> post(@Field("member") int member_id, @Field("follow") int follow, @Field("type") int type);
    }

    //获取设备类型
    interface deviceType {
        /**
         * Looks up by device serial sn and returns a plain String payload rather than a model.
         */
        @GET("/v1/train/getDeviceType")
        Call<Response<String>> get(@Query("sn") String sn, @Query("member_id") int member_id);
    }

    //收藏动态
    interface collect {
        /**
         * Its counterpart delCollect further down is a GET and sends the moment as moment_id
         * instead of moment.
         */
        @FormUrlEncoded
        @POST("/v1/moments/collect")
        Call<Response<Object>> post(@Field("member_id") int member_id, @Field("moment") int moment);
    }

    //获取设备管理员
    interface getManager {
        /**
         * Takes the same sn and member_id pair as deviceType, but as form fields in a POST body.
         */
        @FormUrlEncoded
        @POST("/v1/train/getManager")
        Call<Response<List<ManagerModel>>> post(@Field("sn") String sn, @Field("member_id") int member_id);
    }

    //创建订单
    interface buildOrder {
        /**
         * Uses the v2 path, and returns the same OrderModel payload type that trainStatus yields.
         */
        @FormUrlEncoded
        @POST("/v2/train/buildOrder")
        Call<Response<OrderModel>> post(@Field("member_id") int member_id, @Field("username") String username, @Field("sn") String sn);
    }

    //管理员订单列表
    interface orderManager {
        /**
         * pay_type is an int here, while payment and buyCard send pay_type as a String.
         */
        @FormUrlEncoded
        @POST("/v1/Manager/myOrders")
        Call<Response<List<OrderManagerModel>>> post(@Field("member_id") int member_id, @Field("pay_type") int pay_type, @Field("p") int p);
    }

    //管理员订单详情
    interface orderDetail {
        /**
         * Fetches one order by id through a query parameter.
         */
        @GET("/v1/Manager/orderDetail")
        Call<Response<OrderDetailModel>> get(@Query("id") int id);
    }

    //订单费用明细
    interface payDetail {
        /**
         * Keyed by member_id rather than by an order id.
         */
        @GET("/v1/Manager/payDetail")
        Call<Response<PayDetailModel>> get(@Query("member_id") int member_id);
    }

    //注意事项
    interface trainingTips {
        /**
         * Takes no arguments, so every call builds the same request.
         */
        @GET("/v1/train/trainingTips")
        Call<Response<TrainingTipModel>> get();
    }

    //管理员支出
    interface managerPay {
        /**
         * money is an int here, unlike payment's double packet_money and buyCard's float price.
         */
        @FormUrlEncoded
        @POST("/v1/train/managerPay")
        Call<Response<Object>> post(@Field("order_id") int order_id, @Field("member_id") int member_id, @Field("money") int money);
    }

    //得到订单是否支付成功
    interface getPayed {
        /**
         * The payload is a boxed Integer, and unboxing it without a null check throws if the
         * payload is absent.
         */
        @FormUrlEncoded
        @POST("/v1/train/getPayed")
        Call<Response<Integer>> post(@Field("order_id") int order_id);
    }

    //查看体重
    interface getWeight {
        /**
         * Returns a boxed Float, so the same null caution as getPayed applies.
         */
        @GET("/v1/train/getWeight")
        Call<Response<Float>> get(@Query("member_id") int member_id);
    }

    //查看心率
    interface getHeartRate {
        /**
         * Same shape as getWeight: a member_id query and a Float payload.
         */
        @GET("/v1/train/getHeart_rate")
        Call<Response<Float>> get(@Query("member_id") int member_id);
    }

    //开始训练
    interface startTraining {
        /**
         * countdown and sn travel with the member id in one v2 form body, and endTraing later
         * sends the same member and sn.
         */
        @FormUrlEncoded
        @POST("/v2/train/startTraining")
        Call<Response<Object>> post(@Field("member_id") int member_id, @Field("countdown") int countdown, @Field("sn") String sn);
    }

    //结束训练
    interface endTraing {
        /**
         * Sends the same member_id and sn pair as startTraining to the v2 path.
         */
        @FormUrlEncoded
        @POST("/v2/train/endTraining")
        Call<Response<EndTrainModel>> post(@Field("member_id") int member_id, @Field("sn") String sn);
    }

    //更改舒适度
    interface updateComfort {
        /**
         * Identifies the entry by training_log, not by member or device.
         */
        @FormUrlEncoded
        @POST("/v1/train/updateComfort")
        Call<Response<Object>> post(@Field("comfort") int comfort, @Field("training_log") int training_log);
    }

    //剩余次数
    interface trainingLeft {
        /**
         * A plain GET with the member id as its only query parameter.
         */
        @GET("/v1/train/trainingLeft")
        Call<Response<TrainLeftModel>> get(@Query("member_id") int member_id);
    }

    //训练状态
    interface trainStatus {
        /**
         * Returns an OrderModel, the same payload type as buildOrder.
         */
        @FormUrlEncoded
        @POST("/v1/train/trainStatus")
        Call<Response<OrderModel>> post(@Field("member_id") int member_id);
    }

    //付款
    interface payment {
        /**
         * The Java parameter money is sent as the field packet_money, together with packet_id. The
         * double is written in its string form, so 9.9 goes out as 9.9 and 10 as 10.0.
         */
        @FormUrlEncoded
        @POST("/v1/payment/payOrder")
        Call<Response<AlipayWechatModel>> post(@Field("order_id") int order_id,
                                              @Field("pay_type") String pay_type,
                                              @Field("packet_id") int packet_id,
                                              @Field("packet_money") double money);
    }

    //我的会员卡
    interface myCard {
        /**
         * Returns one MyCardModel, whereas mineCard reads a list of the same type from a different
         * path.
         */
        @GET("/v1/payment/myCard")
        Call<Response<MyCardModel>> get(@Query("member_id") int member_id);
    }

    //订单支付
    interface cardPay {
        /**
         * All three ids are required primitives, and the result comes back as a String payload.
         */
        @FormUrlEncoded
        @POST("/v1/payment/cardPay")
        Call<Response<String>> post(@Field("order_id") int order_id,
                                   @Field("member_id") int member_id,
                                   @Field("card_id") int card_id);
    }

    //主页训练统计
    interface homeTraining {
        /**
         * Calls index_statistics, a different path from dataReport's statistics, and returns one
         * TrainingModel rather than a list.
         */
        @FormUrlEncoded
        @POST("/v1/mine/index_statistics")
        Call<Response<TrainingModel>> post(@Field("member_id") int member_id);
    }

    //会员信息
    interface myProfile {
        /**
         * Reads profile data through a POST form field, while memberInfo reads member data through
         * a GET query.
         */
        @FormUrlEncoded
        @POST("/v1/mine/myProfile")
        Call<Response<MyInfoModel>> post(@Field("member_id") int member_id);
    }

    //订单数
    interface orderCount {
        /**
         * This is separate from orderMCount, which takes the same member_id argument but calls a
         * path under order rather than mine.
         */
        @GET("/v1/mine/orderCounts")
        Call<Response<Integer>> get(@Query("member_id") int member_id);
    }

    //修改信息
    interface changeProfile {
        /**
         * Multipart like register, so image parts and text parts share one map of RequestBody
         * values.
         */
        @Multipart
        @POST("/v1/mine/changeProfile")
        Call<Response<Object>> post(@PartMap Map<String, RequestBody> map);
    }

    //获取个人信息
    interface memberInfo {
        @GET("/v1/mine/memberInfo")
        Call<Response<MemberInfoModel>> get(@Query("member_id") int member_id);
    }

    //获取训练中会员信息
    interface trainMembers {
        /**
         * Paged by p alone; its companion trainMembersCount takes no arguments and returns a
         * single Integer.
         */
        @FormUrlEncoded
        @POST("/v1/train/getTrainingMembers")
        Call<Response<List<MemberModel>>> post(@Field("p") int p);
    }

    //获取训练中会员数
    interface trainMembersCount {
        @GET("/v1/train/getTrainingMembersCount")
        Call<Response<Integer>> get();
    }

    //获取训练日志
    interface trainLog {
        /**
         * A paged list keyed by member_id and p.
         */
        @FormUrlEncoded
        @POST("/v1/mine/trainingLog")
        Call<Response<List<DiaryModel>>> post(@Field("member_id") int member_id, @Field("p") int p);
    }

    //获取训练设施
    interface deviceInfo {
        /**
         * This endpoint and several after it take an institution id instead of a member id.
         */
        @FormUrlEncoded
        @POST("/v1/mine/deviceInfo")
        Call<Response<DeviceInfoModel>> post(@Field("institution") int institution);
    }

    //获取使用详情
    interface deviceStats {
        /**
         * Returns the whole list in one call, with no page parameter.
         */
        @FormUrlEncoded
        @POST("/v1/mine/deviceStats")
        Call<Response<List<DeviceStatsModel>>> post(@Field("institution") int institution);
    }

    //设施使用统计
    interface usedStats {
        /**
         * Takes the same institution id as deviceStats plus a page number p.
         */
        @FormUrlEncoded
        @POST("/v1/mine/usedStats")
        Call<Response<List<UsedStatsModel>>> post(@Field("institution") int institution, @Field("p") int p);
    }

    //体重榜
    interface weightBoard {
        /**
         * Paged by p only, with no member or institution argument.
         */
        @FormUrlEncoded
        @POST("/v1/train/weightBoard")
        Call<Response<List<WeightBoardModel>>> post(@Field("p") int p);
    }

    //本店会员
    interface myMembers {
        /**
         * Paged by institution and p, like managers below.
         */
        @FormUrlEncoded
        @POST("/v1/mine/myMembers")
        Call<Response<List<VipModel>>> post(@Field("institution") int institution, @Field("p") int p);
    }

    //店家资料-联系店家
    interface institutionProfile {
        /**
         * Returns one profile object for the institution id rather than a list.
         */
        @FormUrlEncoded
        @POST("/v1/mine/institutionProfile")
        Call<Response<InstitutionProfileModel>> post(@Field("institution") int institution);
    }

    //店员列表
    interface managers {
        @FormUrlEncoded
        @POST("/v1/mine/managers")
        Call<Response<List<ManagerDetailModel>>> post(@Field("institution") int institution, @Field("p") int p);
    }

    //我的收藏
    interface myCollects {
        /**
         * Paged like trainLog, by member_id and p.
         */
        @FormUrlEncoded
        @POST("/v1/mine/myCollects")
        Call<Response<List<CollectModel>>> post(@Field("member_id") int member_id, @Field("p") int p);
    }

    //获取广告
    interface ads {
        /**
         * Reads the carousel path and takes no arguments.
         */
        @GET("/v1/mine/carousel")
        Call<Response<List<AdsModel>>> get();
    }

    //获取资讯
    interface articles {
        /**
         * Shares ArticlesModel with diyangArticles, which reads from its own path.
         */
        @GET("/v1/mine/articles")
        Call<Response<List<ArticlesModel>>> get();
    }

    //我的统计
    interface myStats {
        @FormUrlEncoded
        @POST("/v1/mine/myStats")
        Call<Response<MyStatsModel>> post(@Field("member_id") int member_id);
    }

    //训练计划
    interface trainPlan {
        /**
         * Returns the plan as one PlanModel, and planDetail then asks for a single course_id under
         * the same member.
         */
        @FormUrlEncoded
        @POST("/v1/train/trainPlan")
        Call<Response<PlanModel>> post(@Field("member_id") int member_id);
    }

    //训练计划详情
    interface planDetail {
        @FormUrlEncoded
        @POST("/v1/train/planDetail")
        Call<Response<PlanDetailModel>> post(@Field("member_id") int member_id, @Field("course_id") int course_id);
    }

    //系统通知
    interface systemArcs {
        /**
         * Sends the member id under the query name member, while the three notice lists below use
         * member_id.
         */
        @GET("/v1/system/systemArcs")
        Call<Response<List<SystemArcsModel>>> get(@Query("member") int member, @Query("p") int p);
    }

    //点赞我的
    interface myNoticeLikes {
        /**
         * Likes, follows and comments all share NoticeLikeModel as their item type and the same
         * member_id and p query.
         */
        @GET("/v1/system/myNoticeLikes")
        Call<Response<List<NoticeLikeModel>>> get(@Query("member_id") int member_id, @Query("p") int p);
    }

    //关注我的
    interface myNoticeFollow {
        @GET("/v1/system/myNoticeFollows")
        Call<Response<List<NoticeLikeModel>>> get(@Query("member_id") int member_id, @Query("p") int p);
    }

    //评论我的
    interface myNoticeComments {
        @GET("/v1/system/myNoticeComments")
        Call<Response<List<NoticeLikeModel>>> get(@Query("member_id") int member_id, @Query("p") int p);
    }

    //地址省份接口
    interface province {
        /**
         * Provinces, cities and industries all reuse CityModel as the item type.
         */
        @GET("/v1/mine/getProvince")
        Call<Response<List<CityModel>>> get();
    }

    //地址城市接口
    interface city {
        /**
         * Takes one id query parameter, unlike province and industry, which take none.
         */
        @GET("/v1/mine/getCity")
        Call<Response<List<CityModel>>> get(@Query("id") int id);
    }

    //行业列表
    interface industry {
        @GET("/v1/mine/getIndustry")
        Call<Response<List<CityModel>>> get();
    }

    //获取首页弹窗广告
    interface getPopAds {
        @GET("/v1/mine/getPopAd")
        Call<Response<PopAdsModel>> get();
    }

    //会员卡信息
    interface cardInfo {
        @GET("/v1/payment/rb_card")
        Call<Response<CardInfoModel>> get();
    }

    //会员卡价格
    interface cardPrice {
        /**
         * The v1 path filters by a type number, while cardPrice2 below uses the v2 path and sends
         * a member id instead.
         */
        @GET("/v1/payment/cardPrice")
        Call<Response<List<CardPriceModel>>> get(@Query("type") int type);
    }

    //会员卡价格
    interface cardPrice2 {
        @GET("/v2/payment/cardPrice")
        Call<Response<List<CardPriceModel>>> get(@Query("member") int member);
    }

    //购卡
    interface buyCard {
        /**
         * Every argument, address and mobile included, goes into the URL as a query parameter that
         * Retrofit URL-encodes. The float price is written in its string form, so 99f becomes
         * 99.0.
         */
        @GET("/v1/payment/buyCard")
        Call<Response<AlipayWechatModel>> get(@Query("member_id") int member_id,
                                             @Query("price") float price,
                                             @Query("card_id") int card_id,
                                             @Query("pay_type") String pay_type,
                                             @Query("address") String address,
                                             @Query("reciever") String reciever,
                                             @Query("mobile") String mobile);
    }

    //会员卡列表
    interface mineCard {
        @GET("/v1/mine/myCard")
        Call<Response<List<MyCardModel>>> get(@Query("member_id") int member_id);
    }

    //获取问题
    interface getQues {
        @GET("/v1/train/getQues")
        Call<Response<QuesModel>> get();
    }

    //待评价订单
    interface toCommentOrders {
        /**
         * Paged by member_id and p; evaluatedDetail then fetches a single order by id.
         */
        @GET("/v1/order/toCommentOrders")
        Call<Response<List<CommentOrderModel>>> get(@Query("member_id") int member_id, @Query("p") int p);
    }

    //订单详情
    interface evaluatedDetail {
        /**
         * Reads order/orderDetail, which is a different path from the Manager/orderDetail used by
         * orderDetail above.
         */
        @GET("/v1/order/orderDetail")
        Call<Response<EvaluatedDetailModel>> get(@Query("id") int id);
    }

    //红包列表
    interface packetList {
        /**
         * money is a double here but a String in useablePacketCount, so the caller formats it
         * differently for the two calls.
         */
        @GET("/v1/packet/packetList")
        Call<Response<List<RedEnvelopeModel>>> get(@Query("member_id") int member_id, @Query("p") int p, @Query("money") double money);
    }

    //可用红包数量
    interface useablePacketCount {
        @GET("/v1/packet/getUseablePacketCount")
        Call<Response<Integer>> get(@Query("member_id") int member_id, @Query("money") String money);
    }

    //购卡提示
    interface buyCardTip {
        @GET("/v1/payment/buyCardTip")
        Call<Response<BuyCardTipModel>> get();
    }

    //免费卡领取状态
    interface freeGot {
        /**
         * Returns an Integer payload for the member, while getFreeCard below takes no arguments at
         * all.
         */
        @GET("/v1/mine/freeGot")
        Call<Response<Integer>> get(@Query("member_id") int member_id);
    }

    //领取免费卡
    interface getFreeCard {
        @GET("/v1/mine/getFreeCard")
        Call<Response<Object>> get();
    }

    //订单数量
    interface orderMCount {
        @GET("/v1/order/orderCount")
        Call<Response<Integer>> get(@Query("member_id") int member_id);
    }

    //个人信息的训练信息
    interface memberDetail {
        /**
         * ym is a String passed through as given, with no format imposed here, so the caller must
         * build it.
         */
        @GET("/v1/mine/memberDetail")
        Call<Response<List<MemberDetailModel>>> get(@Query("member_id") int member_id, @Query("ym") String ym);
    }

    //向屏幕发送状态
    interface sendStatusToScreen {
        /**
         * Both sn and tag are Strings, and Retrofit drops a null tag from the query rather than
         * sending it empty.
         */
        @GET("/v1/screen/sendStatusToScreen")
        Call<Response<Object>> get(@Query("sn") String sn, @Query("tag") String tag);
    }

    //免费会员卡信息
    interface freeCardOnce {
        @GET("/v1/payment/getFreeCardOnce")
        Call<Response<FreeCardOnceModel>> get(@Query("member_id") int member_id);
    }

    //启动压缩机
    interface startCompressor {
        /**
         * Sends only the device serial, as a GET query.
         */
        @GET("/v1/screen/startCompressor")
        Call<Response<Object>> get(@Query("sn") String sn);
    }

    //显示所有的消息数量
    interface myNoticeCount {
        /**
         * The annotation holds a full URL, so this call goes to that host instead of the base
         * URL's host; the other full-URL endpoints below behave the same way.
         */
        @GET("http://app.booking-api.example/v1/system/noticeRed")
        Call<Response<Integer>> get(@Query("member") int member);
    }

    //显示我的消息列表
    interface myNotice {
        @GET("http://app.booking-api.example/v1/system/myNotice")
        Call<Response<List<NoticeModel>>> get(@Query("member_id") int member_id, @Query("p") int p);
    }

    //显示活动消息小红点
    interface noticeRedType {
        /**
         * Takes the notice type as an int alongside member.
         */
        @GET("http://app.booking-api.example/v1/system/noticeRedType")
        Call<Response<Integer>> get(@Query("member") int member, @Query("type") int type);
    }

    //显示活动消息数量
    interface allCount {
        @GET("http://app.booking-api.example/v1/system/noticeAllCount")
        Call<Response<NoticeAllCountModel>> get(@Query("member") int member);
    }

    //当前使用器材的使用情况
    interface deviceUsedStats {
        /**
         * Paged by p for the device serial sn; deviceUsedDetail reads one entry by id.
         */
        @GET("/v1/mine/deviceUsedStats")
        Call<Response<List<DeviceUsedInfoModel>>> get(@Query("sn") String sn, @Query("p") int p);
    }

    //消除收藏
    interface delCollect {
        /**
         * A GET that changes state, and the moment is sent as moment_id.
         */
        @GET("/v1/moments/delCollect")
        Call<Response<Object>> get(@Query("member_id") int member_id, @Query("moment_id") int moment_id);
    }

    //正在使用设施的会员信息
    interface deviceUsedDetail {
        @GET("/v1/mine/deviceUsedDetail")
        Call<Response<DeviceUsedDetailModel>> get(@Query("id") int id);
    }

    //注册卡信息
    interface regCardInfo {
        @GET("/v1/member/getRegCardInfo")
        Call<Response<RegCardInfoModel>> get(@Query("member_id") int member_id);
    }

    //举报
    interface tipOff {
        /**
         * All five values are primitives and always sent, so the caller passes some value for
         * moment and comment even when reporting only one of them.
         */
        @GET("/v1/moments/tipoff")
        Call<Response<Object>> get(@Query("type") int type, @Query("tipster") int tipster, @Query("member") int member, @Query("moment") int moment, @Query("comment") int comment);
    }

    //检测订单是否可以支付
    interface checkIfCanPay {
        /**
         * Returns a String payload rather than a boolean or number.
         */
        @GET("/v1/train/checkIfCanPay")
        Call<Response<String>> get(@Query("order_id") int order_id);
    }

    //按设备号获取缓存信息
    interface getRedisComp {
        @GET("/v1/screen/getRedisComp")
        Call<Response<String>> get(@Query("sn") String sn);
    }

    //获取修改密码验证码
    interface passwordCode {
        /**
         * Unlike getCode, this is a GET that puts mobile in the query string.
         */
        @GET("/v1/member/getPasswordCode")
        Call<Response<String>> get(@Query("mobile") String mobile);
    }

    //更改密码
    interface changePwd {
        /**
         * Sends only the mobile and the new password, while modifyPwd also sends old_pass.
         */
        @FormUrlEncoded
        @POST("/v1/member/changePwd")
        Call<Response<Object>> post(@Field("mobile") String mobile, @Field("password") String password);
    }

    //修改密码
    interface modifyPwd {
        @FormUrlEncoded
        @POST("/v1/member/changeMyPwd")
        Call<Response<Object>> post(@Field("mobile") String mobile, @Field("password") String password, @Field("old_pass") String old_pass);
    }

    //版本更新
    interface checkVersion {
        @GET("/v1/version/getVersion")
        Call<Response<VersionModel>> get();
    }

    //检测用户名
    interface checkUserName {
        /**
         * The username is URL-encoded into the query, so spaces and non-ASCII letters are
         * percent-escaped.
         */
        @GET("/v1/member/checkUsername")
        Call<Response<Object>> get(@Query("username") String username);
    }

    //获取会员排位
    interface checkMemberPosition {
        @GET("/v1/member/checkMemberPosition")
        Call<Response<CheckMemberPositionModel>> get(@Query("member_id") int member_id);
    }

    //获取文章列表
    interface diyangArticles {
        @GET("/v1/mine/diyangArticles")
        Call<Response<List<ArticlesModel>>> get();
    }

    //检查是否有预约
    interface checkHasBook {
        /**
         * Uses the query name member rather than member_id.
         */
        @GET("/v1/mine/checkHasBook")
        Call<Response<MineBookModel>> get(@Query("member") int member);
    }

    //创建课程订单
    interface createCourseOrder {
        /**
         * The path sits directly under v1 with no section segment, and money is a String, so the
         * caller decides its exact text.
         */
        @GET("/v1/createCourseOrder")
        Call<Response<Object>> get(@Query("member") int member,
                                  @Query("shoujianren") String shoujianren,
                                  @Query("mobile") String mobile,
                                  @Query("address") String address,
                                  @Query("money") String money,
                                  @Query("pay_type") String pay_type);
    }

    //课程信息
    interface courseinfo {
        @GET("/v1/course/course_info")
        Call<Response<CourseModel>> get(@Query("member") int member);
    }

    //课程会员卡列表
    interface cardList {
        /**
         * Takes two query parameters, id and member.
         */
        @GET("/v1/course/getCardList")
        Call<Response<List<CardModel>>> get(@Query("id") int id, @Query("member") int member);
    }

    //查询会员是否购买课程
    interface checkBuyedCourseOrNot {
        @GET("/v1/mine/checkBuyedCourseOrNot")
        Call<Response<Object>> get(@Query("member") int member);
    }

    //预约
    interface bookTrain {
        /**
         * The Java parameter book_id is sent under the query name id. month, day, time_block and
         * time_str are Strings passed through unchanged, so the caller sets their formats.
         */
        @GET("http://app.booking-api.example/v1/book/bookTrain")
        Call<Response<Object>> get(@Query("id") int book_id,
                                  @Query("member") int member,
                                  @Query("device_id") int device_id,
                                  @Query("sn") String sn,
                                  @Query("month") String month,
                                  @Query("day") String day,
                                  @Query("time_block") String time_block,
                                  @Query("time_str") String time_str);
    }

    //预约时间
    interface timesList {
        /**
         * Needs institution, month and day; bookPanel also takes a year, which this call does not
         * send.
         */
        @GET("http://app.booking-api.example/v1/book/getBookTimeList")
        Call<Response<List<TimesModel>>> get(@Query("institution") int institution, @Query("month") String month, @Query("day") String day);
    }

    //面板数量
    interface bookPanel {
        @GET("http://app.booking-api.example/v1/book/bookPanel")
        Call<Response<List<DeviceModel>>> get(@Query("id") int id, @Query("year") String year, @Query("month") String month, @Query("day") String day);
    }

    //预约日期
    interface dateList {
        /**
         * Takes no arguments.
         */
        @GET("http://app.booking-api.example/v1/book/getDateList")
        Call<Response<List<BookDateModel>>> get();
    }

    //预约/获取预约证书
    interface checkBookCer {
        @GET("http://app.booking-api.example/v1/book/checkBookCer")
        Call<Response<Integer>> get(@Query("member") int member);
    }

    //预约/获取预约馆信息
    interface institution {
        /**
         * x and y are doubles written in their string form, so 116.4 goes out as 116.4, and p
         * pages the results.
         */
        @GET("http://app.booking-api.example/v1/book/getInstitutionList")
        Call<Response<List<InstitutionModel>>> get(@Query("x") double x, @Query("y") double y, @Query("p") int p);
    }

    //预约/获取预约馆地图
    interface mapInstitution {
        @GET("http://app.booking-api.example/v1/book/getMapInstitution")
        Call<Response<List<MapInstitutionModel>>> get(@Query("member") int member);
    }

    //预约/用户约课信息
    interface viewBook {
        @GET("http://app.booking-api.example/v1/book/viewBook")
        Call<Response<BookInfoModel>> get(@Query("member") int member);
    }

    //预约/约课记录
    interface myBookHistory {
        @GET("http://app.booking-api.example/v1/book/myBookHistory")
        Call<Response<List<BookHistoryModel>>> get(@Query("member") int member, @Query("p") int p);
    }

    //预约/取消约课
    interface cancelBook {
        /**
         * Here the booking id is sent as book_id, not as id the way bookTrain sends it.
         */
        @GET("http://app.booking-api.example/v1/book/cancelBook")
        Call<Response<Object>> get(@Query("book_id") int book_id, @Query("member") int member);
    }

    //预约/改约课
    interface changeBook {
        /**
         * Sends year, month and day as separate Strings, matching bookPanel's date shape rather
         * than bookTrain's, which has no year.
         */
        @GET("http://app.booking-api.example/v1/book/changeBook")
        Call<Response<Object>> get(@Query("book_id") int book_id,
                                  @Query("time_block") String time_block,
                                  @Query("time_str") String time_str,
                                  @Query("year") String year,
                                  @Query("month") String month,
                                  @Query("day") String day);
    }

    //显示举报列表
    interface reportList {
        /**
         * Paged by member and p; reportDel removes one entry by id.
         */
        @GET("http://app.booking-api.example/v1/system/reportList")
        Call<Response<List<SystemReportModel>>> get(@Query("member") int member, @Query("p") int p);
    }

    //删除举报
    interface reportDel {
        @GET("http://app.booking-api.example/v1/system/reportDel")
        Call<Response<Object>> get(@Query("id") int id);
    }

    //购卡信息
    interface buyCardInfo {
        /**
         * Returns a String payload from the member path rather than from payment.
         */
        @GET("/v1/member/getBuyCardInfo")
        Call<Response<String>> get(@Query("member_id") int member_id);
    }

    //检测预约
    interface checkBook {
        /**
         * A v2 path that sends the member and the device serial together.
         */
        @GET("/v2/train/checkBook")
        Call<Response<CheckBookModel>> get(@Query("member") int member, @Query("sn") String sn);
    }

    //预约/获取场馆信息
    interface institutionInfo {
        /**
         * Looks the venue up by device serial sn rather than by an institution id, on the same
         * full-URL booking host as the calls above.
         */
        @GET("http://app.booking-api.example/v1/book/getInstitutionInfo")
        Call<Response<InstitutionModel>> get(@Query("sn") String sn);
    }

}
