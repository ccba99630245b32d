package com.priverel.xiandong.retrofit;

import a.ab;

import c.b.c_2;
import c.b.e;
import c.b.f;
import c.b.l;
import c.b.o;
import c.b.r;
import c.b.t;
import c.b_2;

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

public interface ApiInterface {
    //注册，附带图片上传
    interface register {
        @l
        @o(a = "/v1/member/reg")
        b_2<Response<LoginModel>> post(@r Map<String, ab> map);
    }

    //检查用户是否已经存在
    interface checkmobile {
        @e
        @o(a = "/v1/member/checkMobile")
        b_2<Response<Object>> post(@c_2(a = "mobile") String mobile);
    }

    //获取短信验证码
    interface getCode {
        @e
        @o(a = "/v1/member/getCode")
        b_2<Response<Object>> post(@c_2(a = "mobile") String mobile);
    }

    //验证验证码
    interface checkcode {
        @e
        @o(a = "/v1/member/checkCode")
        b_2<Response<Object>> post(@c_2(a = "mobile") String mobile, @c_2(a = "code") String code);
    }

    //登录
    interface login {
        @e
        @o(a = "/v1/member/login")
        b_2<Response<LoginModel>> post(@c_2(a = "mobile") String mobile,
                                       @c_2(a = "password") String password);
    }

    //完善个人资料
    interface perfect {
        @e
        @o(a = "/v1/member/improveMemberInfo")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id,
                                   @c_2(a = "sex") int sex,
                                   @c_2(a = "birth") String birth,
                                   @c_2(a = "height") int height,
                                   @c_2(a = "weight") float weight,
                                   @c_2(a = "x") double x,
                                   @c_2(a = "y") double y,
                                   @c_2(a = "city") String city,
                                   @c_2(a = "private_coach") String private_coach);
    }

    //登出
    interface logout {
        @e
        @o(a = "/v1/member/logout")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id);
    }

    //获取发现动态列表
    interface getAlbum {
        @e
        @o(a = "/v1/moments/getMoments")
        b_2<Response<List<AlbumModel>>> post(@c_2(a = "member_id") int member_id, @c_2(a = "p") int p);
    }

    //发送动态，图片上传
    interface dynamic {
        @l
        @o(a = "/v1/moments/postMoments")
        b_2<Response<Object>> post(@r Map<String, ab> map);
    }

    //健康报告
    interface dataReport {
        @e
        @o(a = "/v1/mine/statistics")
        b_2<Response<List<DataReportModel>>> post(@c_2(a = "member_id") int member_id);
    }

    //获取朋友动态
    interface getFriendsMoments {
        @f(a = "/v1/moments/getFriendsMoments")
        b_2<Response<List<SportModel>>> get(@t(a = "p") int p);
    }

    //获取对应的动态
    interface getMomentDetail {
        @e
        @o(a = "/v1/moments/getMomentDetail")
        b_2<Response<DynamicDetailModel>> post(@c_2(a = "moment") int moment, @c_2(a = "member_id") int member_id);
    }

    //给动态评论或者回复评论
    interface comment {
        @e
        @o(a = "/v1/moments/comment")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id,
                                   @c_2(a = "moment") int moment,
                                   @c_2(a = "comment_id") int comment_id,
                                   @c_2(a = "content") String content);
    }

    //给动态或者评论点赞或者取消点赞
    interface like {
        @e
        @o(a = "/v1/moments/like")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id,
                                   @c_2(a = "type") int type,
                                   @c_2(a = "moment") int moment,
                                   @c_2(a = "comment") int comment);
    }

    //关注或取消关注
    interface follow {
        @e
        @o(a = "/v1/moments/followOrNot")
        b_2<Response<Object>> post(@c_2(a = "member") int member_id, @c_2(a = "follow") int follow, @c_2(a = "type") int type);
    }

    //获取设备类型
    interface deviceType {
        @f(a = "/v1/train/getDeviceType")
        b_2<Response<String>> get(@t(a = "sn") String sn, @t(a = "member_id") int member_id);
    }

    //收藏动态
    interface collect {
        @e
        @o(a = "/v1/moments/collect")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id, @c_2(a = "moment") int moment);
    }

    //获取设备管理员
    interface getManager {
        @e
        @o(a = "/v1/train/getManager")
        b_2<Response<List<ManagerModel>>> post(@c_2(a = "sn") String sn, @c_2(a = "member_id") int member_id);
    }

    //创建订单
    interface buildOrder {
        @e
        @o(a = "/v2/train/buildOrder")
        b_2<Response<OrderModel>> post(@c_2(a = "member_id") int member_id, @c_2(a = "username") String username, @c_2(a = "sn") String sn);
    }

    //管理员订单列表
    interface orderManager {
        @e
        @o(a = "/v1/Manager/myOrders")
        b_2<Response<List<OrderManagerModel>>> post(@c_2(a = "member_id") int member_id, @c_2(a = "pay_type") int pay_type, @c_2(a = "p") int p);
    }

    //管理员订单详情
    interface orderDetail {
        @f(a = "/v1/Manager/orderDetail")
        b_2<Response<OrderDetailModel>> get(@t(a = "id") int id);
    }

    //订单费用明细
    interface payDetail {
        @f(a = "/v1/Manager/payDetail")
        b_2<Response<PayDetailModel>> get(@t(a = "member_id") int member_id);
    }

    //注意事项
    interface trainingTips {
        @f(a = "/v1/train/trainingTips")
        b_2<Response<TrainingTipModel>> get();
    }

    //管理员支出
    interface managerPay {
        @e
        @o(a = "/v1/train/managerPay")
        b_2<Response<Object>> post(@c_2(a = "order_id") int order_id, @c_2(a = "member_id") int member_id, @c_2(a = "money") int money);
    }

    //得到订单是否支付成功
    interface getPayed {
        @e
        @o(a = "/v1/train/getPayed")
        b_2<Response<Integer>> post(@c_2(a = "order_id") int order_id);
    }

    //查看体重
    interface getWeight {
        @f(a = "/v1/train/getWeight")
        b_2<Response<Float>> get(@t(a = "member_id") int member_id);
    }

    //查看心率
    interface getHeartRate {
        @f(a = "/v1/train/getHeart_rate")
        b_2<Response<Float>> get(@t(a = "member_id") int member_id);
    }

    //开始训练
    interface startTraining {
        @e
        @o(a = "/v2/train/startTraining")
        b_2<Response<Object>> post(@c_2(a = "member_id") int member_id, @c_2(a = "countdown") int countdown, @c_2(a = "sn") String sn);
    }

    //结束训练
    interface endTraing {
        @e
        @o(a = "/v2/train/endTraining")
        b_2<Response<EndTrainModel>> post(@c_2(a = "member_id") int member_id, @c_2(a = "sn") String sn);
    }

    //更改舒适度
    interface updateComfort {
        @e
        @o(a = "/v1/train/updateComfort")
        b_2<Response<Object>> post(@c_2(a = "comfort") int comfort, @c_2(a = "training_log") int training_log);
    }

    //剩余次数
    interface trainingLeft {
        @f(a = "/v1/train/trainingLeft")
        b_2<Response<TrainLeftModel>> get(@t(a = "member_id") int member_id);
    }

    //训练状态
    interface trainStatus {
        @e
        @o(a = "/v1/train/trainStatus")
        b_2<Response<OrderModel>> post(@c_2(a = "member_id") int member_id);
    }

    //付款
    interface payment {
        @e
        @o(a = "/v1/payment/payOrder")
        b_2<Response<AlipayWechatModel>> post(@c_2(a = "order_id") int order_id,
                                              @c_2(a = "pay_type") String pay_type,
                                              @c_2(a = "packet_id") int packet_id,
                                              @c_2(a = "packet_money") double money);
    }

    //我的会员卡
    interface myCard {
        @f(a = "/v1/payment/myCard")
        b_2<Response<MyCardModel>> get(@t(a = "member_id") int member_id);
    }

    //订单支付
    interface cardPay {
        @e
        @o(a = "/v1/payment/cardPay")
        b_2<Response<String>> post(@c_2(a = "order_id") int order_id,
                                   @c_2(a = "member_id") int member_id,
                                   @c_2(a = "card_id") int card_id);
    }

    //主页训练统计
    interface homeTraining {
        @e
        @o(a = "/v1/mine/index_statistics")
        b_2<Response<TrainingModel>> post(@c_2(a = "member_id") int member_id);
    }

    //会员信息
    interface myProfile {
        @e
        @o(a = "/v1/mine/myProfile")
        b_2<Response<MyInfoModel>> post(@c_2(a = "member_id") int member_id);
    }

    //订单数
    interface orderCount {
        @f(a = "/v1/mine/orderCounts")
        b_2<Response<Integer>> get(@t(a = "member_id") int member_id);
    }

    //修改信息
    interface changeProfile {
        @l
        @o(a = "/v1/mine/changeProfile")
        b_2<Response<Object>> post(@r Map<String, ab> map);
    }

    //获取个人信息
    interface memberInfo {
        @f(a = "/v1/mine/memberInfo")
        b_2<Response<MemberInfoModel>> get(@t(a = "member_id") int member_id);
    }

    //获取训练中会员信息
    interface trainMembers {
        @e
        @o(a = "/v1/train/getTrainingMembers")
        b_2<Response<List<MemberModel>>> post(@c_2(a = "p") int p);
    }

    //获取训练中会员数
    interface trainMembersCount {
        @f(a = "/v1/train/getTrainingMembersCount")
        b_2<Response<Integer>> get();
    }

    //获取训练日志
    interface trainLog {
        @e
        @o(a = "/v1/mine/trainingLog")
        b_2<Response<List<DiaryModel>>> post(@c_2(a = "member_id") int member_id, @c_2(a = "p") int p);
    }

    //获取训练设施
    interface deviceInfo {
        @e
        @o(a = "/v1/mine/deviceInfo")
        b_2<Response<DeviceInfoModel>> post(@c_2(a = "institution") int institution);
    }

    //获取使用详情
    interface deviceStats {
        @e
        @o(a = "/v1/mine/deviceStats")
        b_2<Response<List<DeviceStatsModel>>> post(@c_2(a = "institution") int institution);
    }

    //设施使用统计
    interface usedStats {
        @e
        @o(a = "/v1/mine/usedStats")
        b_2<Response<List<UsedStatsModel>>> post(@c_2(a = "institution") int institution, @c_2(a = "p") int p);
    }

    //体重榜
    interface weightBoard {
        @e
        @o(a = "/v1/train/weightBoard")
        b_2<Response<List<WeightBoardModel>>> post(@c_2(a = "p") int p);
    }

    //本店会员
    interface myMembers {
        @e
        @o(a = "/v1/mine/myMembers")
        b_2<Response<List<VipModel>>> post(@c_2(a = "institution") int institution, @c_2(a = "p") int p);
    }

    //店家资料-联系店家
    interface institutionProfile {
        @e
        @o(a = "/v1/mine/institutionProfile")
        b_2<Response<InstitutionProfileModel>> post(@c_2(a = "institution") int institution);
    }

    //店员列表
    interface managers {
        @e
        @o(a = "/v1/mine/managers")
        b_2<Response<List<ManagerDetailModel>>> post(@c_2(a = "institution") int institution, @c_2(a = "p") int p);
    }

    //我的收藏
    interface myCollects {
        @e
        @o(a = "/v1/mine/myCollects")
        b_2<Response<List<CollectModel>>> post(@c_2(a = "member_id") int member_id, @c_2(a = "p") int p);
    }

    //获取广告
    interface ads {
        @f(a = "/v1/mine/carousel")
        b_2<Response<List<AdsModel>>> get();
    }

    //获取资讯
    interface articles {
        @f(a = "/v1/mine/articles")
        b_2<Response<List<ArticlesModel>>> get();
    }

    //我的统计
    interface myStats {
        @e
        @o(a = "/v1/mine/myStats")
        b_2<Response<MyStatsModel>> post(@c_2(a = "member_id") int member_id);
    }

    //训练计划
    interface trainPlan {
        @e
        @o(a = "/v1/train/trainPlan")
        b_2<Response<PlanModel>> post(@c_2(a = "member_id") int member_id);
    }

    //训练计划详情
    interface planDetail {
        @e
        @o(a = "/v1/train/planDetail")
        b_2<Response<PlanDetailModel>> post(@c_2(a = "member_id") int member_id, @c_2(a = "course_id") int course_id);
    }

    //系统通知
    interface systemArcs {
        @f(a = "/v1/system/systemArcs")
        b_2<Response<List<SystemArcsModel>>> get(@t(a = "member") int member, @t(a = "p") int p);
    }

    //点赞我的
    interface myNoticeLikes {
        @f(a = "/v1/system/myNoticeLikes")
        b_2<Response<List<NoticeLikeModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p);
    }

    //关注我的
    interface myNoticeFollow {
        @f(a = "/v1/system/myNoticeFollows")
        b_2<Response<List<NoticeLikeModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p);
    }

    //评论我的
    interface myNoticeComments {
        @f(a = "/v1/system/myNoticeComments")
        b_2<Response<List<NoticeLikeModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p);
    }

    //地址省份接口
    interface province {
        @f(a = "/v1/mine/getProvince")
        b_2<Response<List<CityModel>>> get();
    }

    //地址城市接口
    interface city {
        @f(a = "/v1/mine/getCity")
        b_2<Response<List<CityModel>>> get(@t(a = "id") int id);
    }

    //行业列表
    interface industry {
        @f(a = "/v1/mine/getIndustry")
        b_2<Response<List<CityModel>>> get();
    }

    //获取首页弹窗广告
    interface getPopAds {
        @f(a = "/v1/mine/getPopAd")
        b_2<Response<PopAdsModel>> get();
    }

    //会员卡信息
    interface cardInfo {
        @f(a = "/v1/payment/rb_card")
        b_2<Response<CardInfoModel>> get();
    }

    //会员卡价格
    interface cardPrice {
        @f(a = "/v1/payment/cardPrice")
        b_2<Response<List<CardPriceModel>>> get(@t(a = "type") int type);
    }

    //会员卡价格
    interface cardPrice2 {
        @f(a = "/v2/payment/cardPrice")
        b_2<Response<List<CardPriceModel>>> get(@t(a = "member") int member);
    }

    //购卡
    interface buyCard {
        @f(a = "/v1/payment/buyCard")
        b_2<Response<AlipayWechatModel>> get(@t(a = "member_id") int member_id,
                                             @t(a = "price") float price,
                                             @t(a = "card_id") int card_id,
                                             @t(a = "pay_type") String pay_type,
                                             @t(a = "address") String address,
                                             @t(a = "reciever") String reciever,
                                             @t(a = "mobile") String mobile);
    }

    //会员卡列表
    interface mineCard {
        @f(a = "/v1/mine/myCard")
        b_2<Response<List<MyCardModel>>> get(@t(a = "member_id") int member_id);
    }

    //获取问题
    interface getQues {
        @f(a = "/v1/train/getQues")
        b_2<Response<QuesModel>> get();
    }

    //待评价订单
    interface toCommentOrders {
        @f(a = "/v1/order/toCommentOrders")
        b_2<Response<List<CommentOrderModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p);
    }

    //订单详情
    interface evaluatedDetail {
        @f(a = "/v1/order/orderDetail")
        b_2<Response<EvaluatedDetailModel>> get(@t(a = "id") int id);
    }

    //红包列表
    interface packetList {
        @f(a = "/v1/packet/packetList")
        b_2<Response<List<RedEnvelopeModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p, @t(a = "money") double money);
    }

    //可用红包数量
    interface useablePacketCount {
        @f(a = "/v1/packet/getUseablePacketCount")
        b_2<Response<Integer>> get(@t(a = "member_id") int member_id, @t(a = "money") String money);
    }

    //购卡提示
    interface buyCardTip {
        @f(a = "/v1/payment/buyCardTip")
        b_2<Response<BuyCardTipModel>> get();
    }

    //免费卡领取状态
    interface freeGot {
        @f(a = "/v1/mine/freeGot")
        b_2<Response<Integer>> get(@t(a = "member_id") int member_id);
    }

    //领取免费卡
    interface getFreeCard {
        @f(a = "/v1/mine/getFreeCard")
        b_2<Response<Object>> get();
    }

    //订单数量
    interface orderMCount {
        @f(a = "/v1/order/orderCount")
        b_2<Response<Integer>> get(@t(a = "member_id") int member_id);
    }

    //个人信息的训练信息
    interface memberDetail {
        @f(a = "/v1/mine/memberDetail")
        b_2<Response<List<MemberDetailModel>>> get(@t(a = "member_id") int member_id, @t(a = "ym") String ym);
    }

    //向屏幕发送状态
    interface sendStatusToScreen {
        @f(a = "/v1/screen/sendStatusToScreen")
        b_2<Response<Object>> get(@t(a = "sn") String sn, @t(a = "tag") String tag);
    }

    //免费会员卡信息
    interface freeCardOnce {
        @f(a = "/v1/payment/getFreeCardOnce")
        b_2<Response<FreeCardOnceModel>> get(@t(a = "member_id") int member_id);
    }

    //启动压缩机
    interface startCompressor {
        @f(a = "/v1/screen/startCompressor")
        b_2<Response<Object>> get(@t(a = "sn") String sn);
    }

    //显示所有的消息数量
    interface myNoticeCount {
        @f(a = "http://app.booking-api.example/v1/system/noticeRed")
        b_2<Response<Integer>> get(@t(a = "member") int member);
    }

    //显示我的消息列表
    interface myNotice {
        @f(a = "http://app.booking-api.example/v1/system/myNotice")
        b_2<Response<List<NoticeModel>>> get(@t(a = "member_id") int member_id, @t(a = "p") int p);
    }

    //显示活动消息小红点
    interface noticeRedType {
        @f(a = "http://app.booking-api.example/v1/system/noticeRedType")
        b_2<Response<Integer>> get(@t(a = "member") int member, @t(a = "type") int type);
    }

    //显示活动消息数量
    interface allCount {
        @f(a = "http://app.booking-api.example/v1/system/noticeAllCount")
        b_2<Response<NoticeAllCountModel>> get(@t(a = "member") int member);
    }

    //当前使用器材的使用情况
    interface deviceUsedStats {
        @f(a = "/v1/mine/deviceUsedStats")
        b_2<Response<List<DeviceUsedInfoModel>>> get(@t(a = "sn") String sn, @t(a = "p") int p);
    }

    //消除收藏
    interface delCollect {
        @f(a = "/v1/moments/delCollect")
        b_2<Response<Object>> get(@t(a = "member_id") int member_id, @t(a = "moment_id") int moment_id);
    }

    //正在使用设施的会员信息
    interface deviceUsedDetail {
        @f(a = "/v1/mine/deviceUsedDetail")
        b_2<Response<DeviceUsedDetailModel>> get(@t(a = "id") int id);
    }

    //注册卡信息
    interface regCardInfo {
        @f(a = "/v1/member/getRegCardInfo")
        b_2<Response<RegCardInfoModel>> get(@t(a = "member_id") int member_id);
    }

    //举报
    interface tipOff {
        @f(a = "/v1/moments/tipoff")
        b_2<Response<Object>> get(@t(a = "type") int type, @t(a = "tipster") int tipster, @t(a = "member") int member, @t(a = "moment") int moment, @t(a = "comment") int comment);
    }

    //检测订单是否可以支付
    interface checkIfCanPay {
        @f(a = "/v1/train/checkIfCanPay")
        b_2<Response<String>> get(@t(a = "order_id") int order_id);
    }

    //按设备号获取缓存信息
    interface getRedisComp {
        @f(a = "/v1/screen/getRedisComp")
        b_2<Response<String>> get(@t(a = "sn") String sn);
    }

    //获取修改密码验证码
    interface passwordCode {
        @f(a = "/v1/member/getPasswordCode")
        b_2<Response<String>> get(@t(a = "mobile") String mobile);
    }

    //更改密码
    interface changePwd {
        @e
        @o(a = "/v1/member/changePwd")
        b_2<Response<Object>> post(@c_2(a = "mobile") String mobile, @c_2(a = "password") String password);
    }

    //修改密码
    interface modifyPwd {
        @e
        @o(a = "/v1/member/changeMyPwd")
        b_2<Response<Object>> post(@c_2(a = "mobile") String mobile, @c_2(a = "password") String password, @c_2(a = "old_pass") String old_pass);
    }

    //版本更新
    interface checkVersion {
        @f(a = "/v1/version/getVersion")
        b_2<Response<VersionModel>> get();
    }

    //检测用户名
    interface checkUserName {
        @f(a = "/v1/member/checkUsername")
        b_2<Response<Object>> get(@t(a = "username") String username);
    }

    //获取会员排位
    interface checkMemberPosition {
        @f(a = "/v1/member/checkMemberPosition")
        b_2<Response<CheckMemberPositionModel>> get(@t(a = "member_id") int member_id);
    }

    //获取文章列表
    interface diyangArticles {
        @f(a = "/v1/mine/diyangArticles")
        b_2<Response<List<ArticlesModel>>> get();
    }

    //检查是否有预约
    interface checkHasBook {
        @f(a = "/v1/mine/checkHasBook")
        b_2<Response<MineBookModel>> get(@t(a = "member") int member);
    }

    //创建课程订单
    interface createCourseOrder {
        @f(a = "/v1/createCourseOrder")
        b_2<Response<Object>> get(@t(a = "member") int member,
                                  @t(a = "shoujianren") String shoujianren,
                                  @t(a = "mobile") String mobile,
                                  @t(a = "address") String address,
                                  @t(a = "money") String money,
                                  @t(a = "pay_type") String pay_type);
    }

    //课程信息
    interface courseinfo {
        @f(a = "/v1/course/course_info")
        b_2<Response<CourseModel>> get(@t(a = "member") int member);
    }

    //课程会员卡列表
    interface cardList {
        @f(a = "/v1/course/getCardList")
        b_2<Response<List<CardModel>>> get(@t(a = "id") int id, @t(a = "member") int member);
    }

    //查询会员是否购买课程
    interface checkBuyedCourseOrNot {
        @f(a = "/v1/mine/checkBuyedCourseOrNot")
        b_2<Response<Object>> get(@t(a = "member") int member);
    }

    //预约
    interface bookTrain {
        @f(a = "http://app.booking-api.example/v1/book/bookTrain")
        b_2<Response<Object>> get(@t(a = "id") int book_id,
                                  @t(a = "member") int member,
                                  @t(a = "device_id") int device_id,
                                  @t(a = "sn") String sn,
                                  @t(a = "month") String month,
                                  @t(a = "day") String day,
                                  @t(a = "time_block") String time_block,
                                  @t(a = "time_str") String time_str);
    }

    //预约时间
    interface timesList {
        @f(a = "http://app.booking-api.example/v1/book/getBookTimeList")
        b_2<Response<List<TimesModel>>> get(@t(a = "institution") int institution, @t(a = "month") String month, @t(a = "day") String day);
    }

    //面板数量
    interface bookPanel {
        @f(a = "http://app.booking-api.example/v1/book/bookPanel")
        b_2<Response<List<DeviceModel>>> get(@t(a = "id") int id, @t(a = "year") String year, @t(a = "month") String month, @t(a = "day") String day);
    }

    //预约日期
    interface dateList {
        @f(a = "http://app.booking-api.example/v1/book/getDateList")
        b_2<Response<List<BookDateModel>>> get();
    }

    //预约/获取预约证书
    interface checkBookCer {
        @f(a = "http://app.booking-api.example/v1/book/checkBookCer")
        b_2<Response<Integer>> get(@t(a = "member") int member);
    }

    //预约/获取预约馆信息
    interface institution {
        @f(a = "http://app.booking-api.example/v1/book/getInstitutionList")
        b_2<Response<List<InstitutionModel>>> get(@t(a = "x") double x, @t(a = "y") double y, @t(a = "p") int p);
    }

    //预约/获取预约馆地图
    interface mapInstitution {
        @f(a = "http://app.booking-api.example/v1/book/getMapInstitution")
        b_2<Response<List<MapInstitutionModel>>> get(@t(a = "member") int member);
    }

    //预约/用户约课信息
    interface viewBook {
        @f(a = "http://app.booking-api.example/v1/book/viewBook")
        b_2<Response<BookInfoModel>> get(@t(a = "member") int member);
    }

    //预约/约课记录
    interface myBookHistory {
        @f(a = "http://app.booking-api.example/v1/book/myBookHistory")
        b_2<Response<List<BookHistoryModel>>> get(@t(a = "member") int member, @t(a = "p") int p);
    }

    //预约/取消约课
    interface cancelBook {
        @f(a = "http://app.booking-api.example/v1/book/cancelBook")
        b_2<Response<Object>> get(@t(a = "book_id") int book_id, @t(a = "member") int member);
    }

    //预约/改约课
    interface changeBook {
        @f(a = "http://app.booking-api.example/v1/book/changeBook")
        b_2<Response<Object>> get(@t(a = "book_id") int book_id,
                                  @t(a = "time_block") String time_block,
                                  @t(a = "time_str") String time_str,
                                  @t(a = "year") String year,
                                  @t(a = "month") String month,
                                  @t(a = "day") String day);
    }

    //显示举报列表
    interface reportList {
        @f(a = "http://app.booking-api.example/v1/system/reportList")
        b_2<Response<List<SystemReportModel>>> get(@t(a = "member") int member, @t(a = "p") int p);
    }

    //删除举报
    interface reportDel {
        @f(a = "http://app.booking-api.example/v1/system/reportDel")
        b_2<Response<Object>> get(@t(a = "id") int id);
    }

    //购卡信息
    interface buyCardInfo {
        @f(a = "/v1/member/getBuyCardInfo")
        b_2<Response<String>> get(@t(a = "member_id") int member_id);
    }

    //检测预约
    interface checkBook {
        @f(a = "/v2/train/checkBook")
        b_2<Response<CheckBookModel>> get(@t(a = "member") int member, @t(a = "sn") String sn);
    }

    //预约/获取场馆信息
    interface institutionInfo {
        @f(a = "http://app.booking-api.example/v1/book/getInstitutionInfo")
        b_2<Response<InstitutionModel>> get(@t(a = "sn") String sn);
    }

}
