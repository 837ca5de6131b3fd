/*
 * Holds app-wide values: compile-time keys, codes, date patterns and enums, plus mutable static
 * fields that serve as shared state filled at run time. For example, CommonRequest.getParam sets
 * sysInfoItems and CommonRequest.getActivityConfigure sets activityStatuses. Object fields are
 * null until something assigns them. Several path values are computed from Environment and from
 * AppManager's application when the class is initialized, so that application must be available by
 * then.
 */
package com.pridatra.app.tools;

import android.os.Environment;

import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.SysInfoItem;

import java.io.File;
import java.util.List;

public class Constant {
    /**
     * Plain static flags that any code can read or set. auditOrclose starts as true, and the other
     * two start as false.
     */
    public static boolean drawOpen;

    public static boolean isDebug;
    public static boolean auditOrclose = true;

    public static final String REFREASH = "refreash";
    /**
     * Replaced wholesale by CommonRequest.getParam, and null until its first success.
     */
    public static List<SysInfoItem> sysInfoItems;
    public static List<HornMsg> hornMsgs;
    /**
     * Replaced wholesale by CommonRequest.getActivityConfigure, and null until its first success.
     */
    public static List<ActivityStatus> activityStatuses;
    /**
     * valueOf on a string succeeds only for an exact, case-sensitive match with one of these
     * names. Any other string throws IllegalArgumentException.
     */
    public enum TRADE_TYPE {

        GIVE_COIN,
        GIVEN_COIN,
        BUY_ALIPAY_ORDER,
        BUY_WECHAT_ORDER,
        RECHARGE_GIFT,
        REGISTER_GIFT,
        ZJ_BET,//页面点击下注成功
        BET_SETTLE_FINISH,//开奖结束
        BET_FROZEN,//开奖冻结
        BET_UNFROZEN,//开奖回退冻结
        BET_CANCEL,//撤销
        BET_RE_SETTLE,//重新开启 重新结算
        BUY_GOODS //购买商品
    }

    /**
     * The same exact-name matching applies to these status constants.
     */
    public enum ORDER_STATUS {
        ZJ_ORDER_START,
        ZJ_ORDER_ACCEPT,
        ZJ_ORDER_CANCEL,
        ZJ_ORDER_BACK_CANCEL,
        ZJ_ORDER_FINISH;
    }

    /**
     * Each value is identical to its constant's name.
     */
    public static final String ALIPAY_RECHARGE_SUC = "ALIPAY_RECHARGE_SUC";
    public static final String WECHAT_RECHARGE_SUC = "WECHAT_RECHARGE_SUC";
    public static final String GIVE_SUC = "GIVE_SUC";
    public static final String GIVEN_SUC = "GIVEN_SUC";
    public static final String GIVE_CANCEL = "GIVE_CANCEL";
    public static final String GIVEN_CANCEL = "GIVEN_CANCEL";
    public static final String GIVE_ACCEPT = "GIVE_ACCEPT";
    public static final String GIVEN_ACCEPT = "GIVEN_ACCEPT";
    public static final String ALIPAY = "ALIPAY";
    public static final String WECHAT = "WECHAT";
    public static final String PASSLOGIN = "PASSLOGIN";
    public static final String SMSLOGIN = "SMSLOGIN";
    public static final String REGISTER_GIFT = "REGISTER_GIFT";
    /**
     * Bet types are strings, not ints, so they must be compared with equals and not with ==.
     */
    public static final String BETTYPE_TEAM = "1";
    public static final String BETTYPE_ANCHOR = "2";
    public static final String SYMBOL = "btcusdt";
    public static final String PERIOD = "period";
    public static final String PERIOD_MIN_1 = "1min";
    public static final String PERIOD_MIN_60 = "60min";
    public static final String COINTYPE_USDT = "USDT";
    public static final String DIRECTION_BUY = "buy";
    public static final String DIRECTION_SELL = "sell";
    public static final String BET_TYPE = "betType";
    public static final int LIVEMODE_CUSTOM = 1;
    public static final int LIVEMODE_GAME = 2;
    /**
     * Date patterns for java.text-style formatters. Only ASCII letters are pattern letters, so the
     * Chinese characters are literal text. FORMAT_TIME_PERIOD yields ten digits (year, month, day,
     * hour).
     */
    public static final String FORMAT_DATA_ALL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_SEC = "MM-dd HH:mm:ss";
    public static final String FORMAT_TIME_PERIOD = "yyyyMMddHH";
    public static final String FORMAT_MIN_PERIOD = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YEAR_MONTH = "yyyy年MM月";
    public static final String FORMAT_MONTH_DAY = "MM月dd日";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_HOUR_TIME = "HH:mm";
    /**
     * The zeros are not pattern letters and print literally, so a time of 14:37 becomes "14:00".
     */
    public static final String FORMAT_INT_HOUR = "HH:00";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";
    public static final String TYPE = "type";
    public static final String QUESTION = "question";
    public static final String MOBILEAREA = "mobileArea";
    public static final String MOBILE = "mobile";
    public static final String SMSCODE = "smsCode";
    public static final String URL_PREFIX_HTTP = "http://";
    public static final String URL_PREFIX_HTTPS = "https://";
    public static final String URL_PREFIX_RTMP = "rtmp://";
    public static final String URL_SUFFIX_FLV = ".flv";
    public static final String URL_SUFFIX_MP4 = ".mp4";
    public static final String URL_CONTENT_M3U8 = "m3u8";
    public static final String URL_TX_SECRET = "txSecret";
    public static final String URL_BIZID = "bizid";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String INTRODUCTION = "introduction";
    public static final String TABINDEX = "tabIndex";
    public static final String RESET = "reset";
    public static final String CHANNEL = "channel";
    /**
     * Some codes share values, for example TYPE_LOGIN_MSGCODE and TYPE_FORGET_PWD are both 2. A
     * bare number cannot tell them apart without knowing the request it belongs to.
     */
    public static final int CHAIN_TYPE = 1;
    public static final int TYPE_CHANGE_PWD = 3;
    public static final int TYPE_LOGIN_MSGCODE = 2;
    public static final int TYPE_FORGET_PWD = 2;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_LOGIN_PASSWORD = 1;
    public static final int MIN_SEND_COIN = 50;

    public static final String CLIENTTYPE = "Android";
    public static final String MSG_CODE = "msg_code";
    public static final String REQUEST_CODE = "request_code";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String HOME_POP_ADDR = "HOME_POP_ADDR";
    public static final String ASSERT_AGREEMENT = "http://www.h5host.example/h5-user";
    public static final String ASSERT_PRIVATE = "http://www.h5host.example/h5-privacy";
    public static final String ASSERT_EXCHANGE = "http://www.h5host.example/h5-exchange";
    public static final String ASSERT_BETRULE = "http://www.h5host.example/h5-prophecy";
    public static final String ASSERT_RECHARGE = "http://www.h5host.example/h5-recharge";
    /**
     * These non-constant finals are computed when Constant is initialized. Reading a compile-time
     * constant such as FORMAT_DATE does not trigger that, but reading drawOpen or sysInfoItems
     * does.
     */
    public static final String COMMON_PATH = Environment.getExternalStorageDirectory() + File.separator + "panda";
    public static final String COMPRESS_DIR_PATH = AppManager.getsApplication().getExternalCacheDir() + File.separator
            + "panda";

    public static final String LIVEROOM = "liveRoom";

    public static final String APPTYPE_WEIXING = "wechat";
    public static final String APPTYPE_QQ = "qq";
    public static final String QQ = "QQ";

    /**
     * Request codes 17 to 21 are all distinct, so a result can be matched to the request that
     * produced it.
     */
    public static final int REQUEST_PICK_PICTURE = 17;
    public static final int REQUEST_INPUT_CODE = 18;
    public static final int REQUEST_PICK_AVATAR = 19;
    public static final int REQUEST_PICK_NICKNAME = 20;
    public static final int REQUEST_SCAN = 21;
    /**
     * Page size used for list paging.
     */
    public static final int PAGE_SIZE = 40;
    public static final int BET_STATUS_OPEN = 1; //可以下注
    public static final int BET_STATUS_LOCK = 2; //封盘
    public static final int BET_STATUS_BLOCK = 3; //冻结
    public static final int BET_STATUS_SETTLED = 4; //已结算
    public static final int BET_STATUS_CANCEL = 5; //已撤销

    public static String WX_APPId = "";
    public static final String WX_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String OS_TYPE = "ANDROID";
    public static final String MOBILE_AREA = "86";
    /**
     * Package name plus ".fileprovider". A FileProvider only resolves URIs whose authority matches
     * the one it declares.
     */
    public static final String FILE_PROVIDER = AppManager.getsApplication().getPackageName() + ".fileprovider";

    /**
     * H5请求头部
     **/
    public static final String H_CLIENT_TYPE = "h-client-type";
    public static final String localStrKey = "LOCAL_STR_KEY_PLACEHOLDER";

    /*请求字段打包所需**/
    public static final String PARAMS_DATA = "data";
    /**
     * Same key as TYPE. Both are "type".
     */
    public static final String PARAMS_TYPE = "type";
    public static final String PARAMS_SUB_TYPE = "subtype";
    public static final String PARAMS_TIME = "time";
    public static final String PARAMS_SIGN = "sign";
    public static final String PARAMS_NONCE = "nonce";
    public static final String PARAMS_ID = "id";

    /*服务器错误码（自定义的）*/
    public static final int HTTP_CODE_HAS_REGIST = 600100;

    /**
     * Direction codes: 1 for up and 0 for down.
     */
    public static final int RISE = 1;  //上涨
    public static final int FALL = 0; //下跌

    public static final int TYPE_BANNER_LAUNCH = 1; //开机图
    public static final int TYPE_BANNER_UNLOGIN = 2; //未登录大图
    public static final int TYPE_BANNER_MORE = 3; //获取更多大图
    public static final int TYPE_BANNER_LIVE_ROOM = 4; //直播间大图

    /**
     * Live room states run from 0 to 2.
     */
    public static final int TYPE_LIVE_ROOM_STATUS_WAIT = 0; //未开播
    public static final int TYPE_LIVE_ROOM_STATUS_PLAY = 1; //开播中
    public static final int TYPE_LIVE_ROOM_STATUS_OVER = 2; //已结束

    public static final int STATUS_GOING = 1;  //执行中
    public static final int STATUS_SUCCESS = 2; //成功
    public static final int STATUS_FAILED = 3;  //失败

    /**
     * These are not final, so any code can reassign them. CommonRequest.checkActivity matches
     * PROMO_REVIVAL and PROMO_QUIZ_REBATE with TextUtils.equals, which is case-sensitive and
     * treats two nulls as equal.
     */
    public static String RECHARGE_DAILY = "RECHARGE_DAILY";
    public static String RECHARGE_FIRST = "RECHARGE_FIRST";
    public static String FIVE_CASH_BEFORE = "FIVE_CASH_BEFORE";
    public static String FIVE_CASH_AFTER = "FIVE_CASH_AFTER";
    public static String PODCAST_RUB_HEAT = "PODCAST_RUB_HEAT";
    public static String PROMO_REVIVAL = "PROMO_REVIVAL";
    public static String PROMO_QUIZ_REBATE = "PROMO_QUIZ_REBATE";
}
