/*
 * Holds the backend endpoint strings and server result codes as static members, so callers use
 * them without an instance. Most endpoints are built by joining a version prefix, a module segment
 * and an action. For example, MEMBER is V1 + "/member", giving "/v1/member", and LOGIN extends
 * that to "/v1/member/login". Other constants are complete URLs that already contain the scheme
 * and host, so one file mixes relative paths and absolute addresses. DEBUG_HOST and DEBUG_PORT are
 * the only non-final fields, and EnvironmentInterceptor reads them on every request. ResponseCode
 * holds the codes that Response and HttpResultObserver compare against.
 */
package com.priverel.xiandong.retrofit;

public class ApiConfig {
    /**
     * Scheme plus host, with no path and no trailing slash. The full-URL constants below repeat
     * this prefix as literal text instead of appending to it, so a change of host must also be
     * made in each of those literals.
     */
    public static final String BASE_URL = "http://app.backend.example";
    /**
     * Root for the questionnaire entries at the end of the class. Appending "/show?member=" leaves
     * the query open, and the caller adds the member value after the equals sign.
     */
    public static final String QUES = "http://app.backend.example/v1/ques"; // 调查问卷
    /**
     * Full-URL root of the system module. The system entries below write out this same prefix
     * themselves instead of concatenating it.
     */
    public static final String SYSTEM = "http://app.backend.example/v1/system"; // 服务条款封装
    /**
     * An empty value means no redirection. EnvironmentInterceptor tests this field with
     * TextUtils.isEmpty before each request. When it is non-empty, the host of every outgoing URL
     * is replaced, including the absolute constants in this class.
     */
    public static String DEBUG_HOST = "";
    /**
     * Only applied together with a non-empty DEBUG_HOST. It must then hold a real port from 1 to
     * 65535, because OkHttp's URL builder rejects the default 0 with an exception.
     */
    public static int DEBUG_PORT = 0;

    /**
     * 接口版本
     */
    public static final String V1 = "/v1";// 接口版本V1
    /**
     * Used directly only by TRAIN2 and CARDPRICE2. For example, TRAIN2 resolves to "/v2/train".
     */
    public static final String V2 = "/v2";// 接口版本V2

    /**
     * 接口
     */
    public static final String SYSTEMARCS = V1 + "/system/systemArcs";// 系统文章

    /**
     * The query parameter is left open at the end, so the caller concatenates the article id
     * string straight after the equals sign. Nothing in this class encodes it.
     */
    public static final String SYSARCDETAIL = "http://app.backend.example/v1/system/sysArcsDetail?article_id=";// 系统文章详情article_id=1

    public static final String NOTICETYPECOUNT = "http://app.backend.example/v1/system/noticeRedType";// 各类消息数量

    public static final String REPORTlIST = "http://app.backend.example/v1/system/reportList";// 举报理由

    /**
     * Resolves to the relative path "/v1/version/getVersion". Unlike the absolute system entries
     * around it, it carries no host, so it depends on whatever base it is resolved against.
     */
    public static final String CHECKVERSION = V1 + "/version/getVersion";// 检查版本更新

    public static final String REPORTDEL = "http://app.backend.example/v1/system/reportDel";// 投诉提交

    public static final String PRIVRULE = "http://app.backend.example/v1/system/privRule";// 隐私条款

    public static final String ALLCOUNT = "http://app.backend.example/v1/system/noticeAllCount";// 消息数量接口

    public static final String SERVRULE = "http://app.backend.example/v1/system/servRule";// 服务协议

    public static final String MYNOTICECOUNT = "http://app.backend.example/v1/system/noticeRed";// 我的消息中各种消息的数量

    public static final String MYNOTICE = "http://app.backend.example/v1/system/myNotice";// 我的消息

    /**
     * These three notice lists are relative paths under "/v1/system", while MYNOTICE just above is
     * an absolute URL with the same path prefix.
     */
    public static final String MYNOTICECOMMENTS = V1 + "/system/myNoticeComments";// 我的消息-评论

    public static final String MYNOTICEFOLLOWS = V1 + "/system/myNoticeFollows";// 我的消息-关注

    public static final String MYNOTICELIKES = V1 + "/system/myNoticeLikes";// 我的消息-点赞

    public static final String KECHENGXIEYI = "http://app.backend.example/v1/system/keChengXieYi";// 课程约定

    public static final String USEHELP = "http://app.backend.example/v1/system/userHelp";// 使用介绍

    public static final String ABOUTUS = "http://app.backend.example/v1/system/aboutUs";// 关于我们

    // 文章详情
    public static final String ARTCLEDETAIL = "http://app.backend.example/v1/mine/articleDetail?id=";

    /**
     * Possible values of Response.code. Response.isSucess treats only SUCCESS as success.
     * HttpResultObserver gives ERROR_QUERY_FAIL and ERROR_APPKEY their own handling, and every
     * other code ends in a toast of the server message.
     */
    public interface ResponseCode {
        /**
         * The single success value: any other code makes HttpRequestFunc and HttpRequestMsgFunc
         * throw ApiException.
         */
        int SUCCESS = 1;            //请求成功
        int ERROR_PARAMS = 2001;     //参数异常
        int ERROR_ADD_FAIL = 2002;   //插入数据失败
        int ERROR_UPDATE_FAIL = 2003;//修改数据失败
        int ERROR_DELETE_FAIL = 2004;//删除数据失败
        /**
         * An ApiException with this code is sent to HttpResultObserver.onEmpty instead of a toast,
         * so an empty query can be shown as an empty state.
         */
        int ERROR_QUERY_FAIL = 2005; //查询数据失败
        /**
         * token失效
         */
        int ERROR_APPKEY = 1054;
    }

    /**
     * 用户相关
     */
    public static final String MEMBER = V1 + "/member";
    /**
     * Each member endpoint is MEMBER plus one segment. For example, LOGOUT resolves to
     * "/v1/member/logout" and GETCODE to "/v1/member/getCode".
     */
    public static final String LOGOUT = MEMBER + "/logout"; // 登出接口
    public static final String GETCODE = MEMBER + "/getCode"; // 前台获取验证码
    public static final String LOGIN = MEMBER + "/login"; //前台会员登录
    /**
     * A separate endpoint from CHANGEPWD below. This one resolves to "/v1/member/changeMyPwd" and
     * that one to "/v1/member/changePwd".
     */
    public static final String MODIFYPWD = MEMBER + "/changeMyPwd"; // 修改密码
    public static final String REGISTER = MEMBER + "/reg"; // 注册
    public static final String REGCARDINFO = MEMBER + "/getRegCardInfo"; // 获取注册卡信息
    public static final String CHECKMEMBERPOSITION = MEMBER + "/checkMemberPosition"; // 检测会员位置
    public static final String PERFECTUSERINFO = MEMBER + "/improveMemberInfo"; // 完善会员信息
    public static final String CHECKUSERNAME = MEMBER + "/checkUsername"; // 检测用户名重名
    public static final String CHECKMOBILE = MEMBER + "/checkMobile"; // 手机号验证
    public static final String CHANGEPWD = MEMBER + "/changePwd"; // 修改密码
    public static final String CHECKCODE = MEMBER + "/checkCode"; // 验证验证码
    public static final String PASSWORDCODE = MEMBER + "/getPasswordCode"; // 获取密码验证码
    public static final String BUYCARDINFO = MEMBER + "/getBuyCardInfo"; // 获取购卡类别
    /**
     * A second prefix, nested inside the member block but not built from MEMBER. The entries after
     * it append to it; for example, LIKE becomes "/v1/moments/like".
     */
    public static final String MOMENTS = V1 + "/moments"; // 动态接口封装
    public static final String DYNAMIC = MOMENTS + "/postMoments"; // 发布动态接口
    public static final String FRIENDSMOMENTS = MOMENTS + "/getFriendsMoments"; // 获取好友动态
    public static final String GETALBUM = MOMENTS + "/getMoments"; // 查看日志
    public static final String MOMTENTDETAIL = MOMENTS + "/getMomentDetail"; // 查看动态详情
    public static final String DElCOLLECT = MOMENTS + "/delCollect"; // 删除我的收藏
    public static final String FOLLOW = MOMENTS + "/followOrNot"; // 关注 or 取消关注
    public static final String LIKE = MOMENTS + "/like"; // 点赞 or 取消点赞
    public static final String TIPOFF = MOMENTS + "/tipoff"; // 举报
    public static final String COLLECT = MOMENTS + "/collect"; // 收藏 or 取消收藏
    public static final String COMMENT = MOMENTS + "/comment"; // 评论

    /**
     * 训练数据
     */
    public static final String TRAIN = V1 + "/train"; // 训练数据接口
    /**
     * Training endpoints append to TRAIN; for example, CHECKIFCANPAY resolves to
     * "/v1/train/checkIfCanPay".
     */
    public static final String CHECKIFCANPAY = TRAIN + "/checkIfCanPay"; // 训练课程模块剩余次数校验
    public static final String GETWEIGHT = TRAIN + "/getWeight"; // 获取体重
    public static final String TRAINSTATUS = TRAIN + "/trainStatus"; // 体重站立时校验站立人
    public static final String TRAINPLAN = TRAIN + "/trainPlan"; // 选择训练计划
    public static final String PLANDETAIL = TRAIN + "/planDetail"; // 获取模块(计划)详情
    public static final String GETPAYED = TRAIN + "/getPayed"; // 获取计划支付是否支付
    public static final String MANAGERPAY = TRAIN + "/managerPay"; // 管理员支付
    /**
     * The three screen entries skip TRAIN and sit directly under "/v1/screen". For example,
     * STARTCOMPRESSOR is "/v1/screen/startCompressor".
     */
    public static final String SENDSTATUSTOSCREEN = V1 + "/screen/sendStatusToScreen"; // 发送训练状态给screen
    public static final String STARTCOMPRESSOR = V1 + "/screen/startCompressor"; // 启动压缩机
    public static final String GETCOMP = V1 + "/screen/getRedisComp"; // 获取screen的comp数据
    public static final String STARTTRAINING = TRAIN + "/startTraining"; // 启动和计算训练时间等其他相关操作
    /**
     * The segment keeps its underscore, giving "/v1/train/getHeart_rate".
     */
    public static final String GETHEARTRATE = TRAIN + "/getHeart_rate"; // 获取心率数据
    public static final String ENDTRAINING = TRAIN + "/endTraining"; // 更新训练结束时间
    public static final String WEIGHTBOARD = TRAIN + "/weightBoard"; // 登板显示
    public static final String GETQUES = TRAIN + "/getQues"; // 获取问卷相关问题及选项列表
    public static final String UPDATECOMFORT = TRAIN + "/updateComfort"; // 更新问卷舒适度结果
    public static final String BUILDORDER = TRAIN + "/buildOrder"; // 生成订单
    public static final String GETMANAGER = TRAIN + "/getManager"; // 获取管理员信息
    public static final String TRAININGTIPS = TRAIN + "/trainingTips"; // 获取训练相关提示(会员等级、是否训练中、是否使用帮助)
    public static final String DEVICETYPE = TRAIN + "/getDeviceType"; // 获取设备类型
    public static final String TRAININGLEFT = TRAIN + "/trainingLeft"; // 获取使用及剩余时间
    public static final String TRAINMEMBERS = TRAIN + "/getTrainingMembers"; // 获取在线训练会员

    /**
     * 新逻辑训练数据V2
     */
    public static final String TRAIN2 = V2 + "/train"; // 训练数据接口V2
    /**
     * The V2 training paths reuse the V1 segment names under "/v2/train".
     */
    public static final String CHECKBOOK = TRAIN2 + "/checkBook";            //前台检测是否已经预约
    /**
     * Differs from BUILDORDER only by version prefix: "/v2/train/buildOrder" versus
     * "/v1/train/buildOrder". The same holds for STARTTRAINING2 and ENDTRAINING2.
     */
    public static final String BUILDORDER2 = TRAIN2 + "/buildOrder";
    public static final String STARTTRAINING2 = TRAIN2 + "/startTraining";
    public static final String ENDTRAINING2 = TRAIN2 + "/endTraining";


    /**
     * 新支付方式
     */
    public static final String PAYMENT = V1 + "/payment"; // 支付接口封装
    /**
     * Resolves to "/v1/payment/cardPrice".
     */
    public static final String CARDPRICE = PAYMENT + "/cardPrice"; // 套餐卡价格V1
    /**
     * Written out from V2 instead of appended to PAYMENT, so it resolves to
     * "/v2/payment/cardPrice".
     */
    public static final String CARDPRICE2 = V2 + "/payment/cardPrice"; // 套餐卡价格V2
    /**
     * Resolves to "/v1/payment/myCard", a different path from MINECARD's "/v1/mine/myCard" further
     * down.
     */
    public static final String MYCARD = PAYMENT + "/myCard"; // 我的卡包
    public static final String FREECARDONCE = PAYMENT + "/getFreeCardOnce"; // 每月一次免费领新卡
    public static final String CARDINFO = PAYMENT + "/rb_card"; // 获取卡内详细信息
    public static final String PAYORDER = PAYMENT + "/payOrder"; // 创建用户购卡订单和支付
    public static final String CARDPAY = PAYMENT + "/cardPay"; // 购卡校验
    public static final String BUYCARDTIP = PAYMENT + "/buyCardTip"; // 为服务号发送购买成功消息
    public static final String BUYCARD = PAYMENT + "/buyCard"; // 包月或计次购买套餐卡


    /**
     * 订单接口
     */
    public static final String ORDER = V1 + "/order"; // 我的订单
    /**
     * Resolves to "/v1/order/orderCount", which is not the same endpoint as ORDERCOUNTS,
     * "/v1/mine/orderCounts".
     */
    public static final String ORDERCOUNT = ORDER + "/orderCount"; // 订单数量
    public static final String COMMENTORDERS = ORDER + "/toCommentOrders"; // 订单列表
    public static final String EVALUATEDDETAIL = ORDER + "/orderDetail"; // 订单详情

    /**
     * 管理员
     */
    public static final String MANAGER = V1 + "/Manager"; // 管理员接口
    /**
     * MANAGER keeps an upper-case M, so these entries resolve to paths such as
     * "/v1/Manager/myOrders".
     */
    public static final String ORDERMANAGER = MANAGER + "/myOrders"; // 顾客订单(管理员)
    /**
     * Resolves to "/v1/Manager/orderDetail", distinct from EVALUATEDDETAIL,
     * "/v1/order/orderDetail".
     */
    public static final String ORDERDETAIL = MANAGER + "/orderDetail"; // 订单详情(管理员)
    public static final String PAYDETAIL = MANAGER + "/payDetail"; // 支付详情(管理员)

    /**
     * 管理员我的训练
     */
    public static final String TRAINLOG = V1 + "/mine/trainingLog"; // 管理员登录我的训练

    /**
     * 课程
     */
    public static final String COURSE = V1 + "/course"; // 课程
    /**
     * Appended to V1, not to COURSE, so it resolves to "/v1/createCourseOrder".
     */
    public static final String COURSEORDER = V1 + "/createCourseOrder"; // 课程订单
    public static final String COURSEINFO = COURSE + "/course_info"; // 课程详情
    public static final String CARDLIST = COURSE + "/getCardList"; // 获取课程卡列表
    /**
     * Listed with the course entries but built from V1 + "/mine", giving "/v1/mine/carousel".
     */
    public static final String CAROUSEL = V1 + "/mine/carousel"; // 轮播图

    /**
     * 我的页面
     */
    public static final String MINE = V1 + "/mine"; // 我的接口
    /**
     * Every entry in this block is MINE plus one segment. For example, HOMETRAINING is
     * "/v1/mine/index_statistics".
     */
    public static final String HOMETRAINING = MINE + "/index_statistics"; // 首页训练相关
    public static final String ORDERCOUNTS = MINE + "/orderCounts"; // 订单数量
    public static final String PROVINCE = MINE + "/getProvince"; // 获取省市区
    public static final String MINECARD = MINE + "/myCard"; // 获取卡包
    public static final String CHANGEPROFILE = MINE + "/changeProfile"; // 个人资料修改
    public static final String MYMEMBERS = MINE + "/myMembers"; // 我的会员(管理员)
    public static final String MYPROFILE = MINE + "/myProfile"; // 我的资料(另一种)
    public static final String MYCOLLECTS = MINE + "/myCollects"; // 个人收藏
    /**
     * Resolves to "/v1/mine/getCity", a separate endpoint from PROVINCE's "/v1/mine/getProvince".
     */
    public static final String CITY = MINE + "/getCity"; // 获取市
    public static final String USEDSTATS = MINE + "/usedStats"; // 训练数据
    public static final String DATAREPORT = MINE + "/statistics"; // 数据报表(分钟)
    public static final String MEMBERDETAIL = MINE + "/memberDetail"; // 会员详情(管理员)
    public static final String MEMBERINFO = MINE + "/memberInfo"; // 基础信息2
    public static final String INSTIUTIONFROFILE = MINE + "/institutionProfile"; // 机构信息
    public static final String DEVICESTATS = MINE + "/deviceStats"; // 设备信息统计
    public static final String INDUSTRY = MINE + "/getIndustry"; // 获取行业
    public static final String MYSTATS = MINE + "/myStats"; // 我的统计
    public static final String CHECKBUYEDCOURSEORNOT = MINE + "/checkBuyedCourseOrNot"; // 是否购买过该课程
    public static final String CHECKHASBOOK = MINE + "/checkHasBook"; // 是否有最近预约
    public static final String FREECARD = MINE + "/getFreeCard"; // 领取免费卡
    public static final String POPADS = MINE + "/getPopAd"; // 首页弹窗广告
    public static final String FREEGOT = MINE + "/freeGot"; // 是否领取免费训练
    public static final String MANAGERS = MINE +"/managers";// 管理员列表
    public static final String DEVICEINFO = MINE +"/deviceInfo";// 设备信息
    public static final String DEVICEUSEDDETAIL = MINE +"/deviceUsedDetail";//用户数据统计
    public static final String DEVICEUSEDSTATS = MINE +"/deviceUsedStats";// 设备使用数据
    public static final String KNOWLEDGE = MINE + "/diyangArticles"; // 知识库
    public static final String ARTICLES = MINE + "/articles"; // 文章列表




    /**
     * BOOK is absolute, so MYBOOKHISTORY, which is built from it further down, is absolute too.
     * The other booking entries write their full URLs out as literals.
     */
    public static final String BOOK = "http://app.backend.example/v1/book";            //预约区域
    public static final String  VIEWBOOK="http://app.backend.example/v1/book/viewBook";//获取预约信息
    public static final String BOOKTIMES="http://app.backend.example/v1/book/getBookTimeList";//获取预约时间列表
    public static final String DATELIST="http://app.backend.example/v1/book/getDateList";//获取日期列表
    public static final String CHANGEBOOK="http://app.backend.example/v1/book/changeBook";//更改预约时间，日期接口
    public static final String BOOKTRAIN="http://app.backend.example/v1/book/bookTrain";//创建订单，调用预约接口
    public static final String CHECKBOOKCER="http://app.backend.example/v1/book/checkBookCer";//检测是否有预约的功能
    public static final String CANCELBOOK="http://app.backend.example/v1/book/cancelBook";//取消预约
     public static final String DEVICELIST="http://app.backend.example/v1/book/bookPanel";//预约设备列表
     public static final String   INSTITUTIONLIST="http://app.backend.example/v1/book/getInstitutionList";//获取机构列表
    public static final String INSTITUTIONINFO="http://app.backend.example/v1/book/getInstitutionInfo";//获取机构相关信息
    public static final String MAPINSTITUTION="http://app.backend.example/v1/book/getMapInstitution";//地图相关初始化接口
   /**
    * PACKET is relative, so PACKETLIST resolves to "/v1/packet/packetList" and USEABLEPACKETCOUNT
    * to "/v1/packet/getUseablePacketCount".
    */
   public static final String PACKET =  V1 + "/packet"; //套餐
   public static final String PACKETLIST =  PACKET + "/packetList"; //套餐列表
    public static final String USEABLEPACKETCOUNT = PACKET + "/getUseablePacketCount"; //可用套餐数量
    /**
     * Built from V1 rather than TRAIN, yet it resolves under the same prefix:
     * "/v1/train/getTrainingMembersCount".
     */
    public static final String TRAINMEMBERSCOUNT = V1 + "/train/getTrainingMembersCount";//在线用户等级数量
   public static final String MYBOOKHISTORY = BOOK + "/myBookHistory";//预约历史
    /**
     * QUES plus "/show?member=". The caller appends the member value, and VIEWTABLE below follows
     * the same pattern with "/viewTable?member=".
     */
    public static final String QUESTIONNAIRE = QUES + "/show?member=";//调查问卷
    public static final String VIEWTABLE = QUES + "/viewTable?member=";//问卷结果

}
