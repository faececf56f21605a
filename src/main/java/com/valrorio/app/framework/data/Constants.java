/*
 * Holds the shared integer and string codes used across the app: yes/no flags, car and auction
 * statuses, failure reasons, price states, role types, server result codes, message and push
 * kinds, intent extra keys, and activity request and result codes. Values are plain numbers
 * grouped by name prefix, and several groups reuse the same small numbers, so a value only has
 * meaning together with the group it came from.
 */
package com.valrorio.app.framework.data;

/**
 * 常量参数
 */
public class Constants {

    /**
     * Yes/no flags come as ints 0 and 1 and as the strings "0" and "1" for values handled as text.
     */
    public static final int USUAL_NO = 0;
    public static final int USUAL_YES = 1;

    public static final String USUAL_NO_STR = "0";
    public static final String USUAL_YES_STR = "1";
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final int CAR_STATUS_EDITING = 1;
    /**
     * Car statuses run in order from editing (1) to confirmed (6).
     */
    public static final int CAR_STATUS_EDIT_FAILED = 2;
    public static final int CAR_STATUS_SAVED = 3;
    public static final int CAR_STATUS_APPLY = 4;
    public static final int CAR_STATUS_APPLY_FAILED = 5;
    public static final int CAR_STATUS_CONFIRM = 6;

    /**
     * Zero marks an unknown failure reason; the documented reasons follow as 1 to 5.
     */
    public static final int AUCTION_FAILED_REASON_UNKNOWN = 0;
    /**
     * 1流拍（低于底价）
     */
    public static final int AUCTION_FAILED_REASON_LESS_FLOOR = 1;
    /**
     * 2匹配失败
     */
    public static final int AUCTION_FAILED_REASON_MATCH_FAILED = 2;
    /**
     * 3我是卖家，流拍是因为我的车马上要过期了（第二轮还没开始）
     */
    public static final int AUCTION_FAILED_REASON_NOW_MY_CAR = 3;
    /**
     * 4我是买家，流拍是因为我所看的车与其他买家最后流拍的车相同（第一轮的车下架了，第二轮我看的车最高价回到底价）
     */
    public static final int AUCTION_FAILED_REASON_MATCH_MY_CAR = 4;
    /**
     * 5竞拍中被撤拍（在竞拍中，主场后台把竞拍的车撤排时，该车在竞拍中出的价被删除，最后更新到底价，过期流拍）
     */
    public static final int AUCTION_FAILED_REASON_CANCELED = 5;
    /**
     * Price states: 0 normal, 1 near the cap, 2 capped.
     */
    public static final int AUCTION_PRICE_STATE_NORMAL = 0;
    /**
     * 临近封顶
     */
    public static final int AUCTION_PRICE_STATE_WILL_OVER = 1;
    /**
     * 已经封顶
     */
    public static final int AUCTION_PRICE_STATE_OVERED = 2;

    public static final int CAR_DETAIL_WORK_COUNT_DEFAULT = 5;
    /**
     * The string "1" marks a config database entry as a city.
     */
    public static final String CONFIG_DB_IS_CITY = "1";//是否是城市类型
    public static final String CONFIG_DB_COUNTRY_ID_CHINA = "";//中国

    /**
     * Matching modify status uses 1 for not modified and 2 for modified.
     */
    public static final int MATCHING_MODIFY_STATUS_NOT_MODIFY = 1;
    public static final int MATCHING_MODIFY_STATUS_MODIFYED = 2;

    /**
     * Auction roles 1 to 7 cover seller, buyer and other boss or staff plus platform staff;
     * ROLE_TYPE below reuses 1 to 4 with other meanings, so values from the two sets must not be
     * mixed.
     */
    public static final int AUCTION_ROLE_TYPE_SELL_BOSS = 1;
    public static final int AUCTION_ROLE_TYPE_SELL_STAFF = 2;
    public static final int AUCTION_ROLE_TYPE_BUYER_BOSS = 3;
    public static final int AUCTION_ROLE_TYPE_BUYER_STAFF = 4;
    public static final int AUCTION_ROLE_TYPE_PLATFORM_STAFF = 5;
    public static final int AUCTION_ROLE_TYPE_OTHER_BOSS = 6;
    public static final int AUCTION_ROLE_TYPE_OTHER_STAFF = 7;

    public static final int ROLE_TYPE_PLATFORM_BOSS = 1;
    public static final int ROLE_TYPE_PLATFORM = 2;
    public static final int ROLE_TYPE_SHOP_BOSS = 3;
    public static final int ROLE_TYPE_SHOP_STAFF = 4;

    /**
     * Platform roles in an auction: 0 other, 1 buyer manager, 2 seller manager.
     */
    public static final int AUCTION_PLATFORM_ROLE_TYPE_OTHER = 0;
    public static final int AUCTION_PLATFORM_ROLE_TYPE_BUYER_MANAGER = 1;
    public static final int AUCTION_PLATFORM_ROLE_TYPE_SELLER_MANAGER = 2;

    /**
     * Tells which side refused a match: 1 seller, 2 buyer.
     */
    public static final int AUCTION_MATCH_REFUSE_ROLE_SELLER = 1;
    public static final int AUCTION_MATCH_REFUSE_ROLE_BUYER = 2;

    /**
     * 返回的json数据状态码0：正常
     */
    public static final int POST_RESULT_CODE_SUCCESS = 0;//正常
    /**
     * 100	需要登陆
     */
    public static final int POST_RESULT_CODE_NEED_LOGIN = 100;
    /**
     * 101	已在其他设备登录
     */
    public static final int POST_RESULT_CODE_OTHER_LOGIN = 101;
    /**
     * 3007 老版手机登录，要求用验证码
     */
    public static final int POST_RESULT_CODE_NEED_RESET_PWD1 = 3007;
    /**
     * 3008 上次手机登录超过3个月，要求用验证码
     */
    public static final int POST_RESULT_CODE_NEED_RESET_PWD2 = 3008;


    // 信息界面拍卖状态（0：未知、1：报价中、2：匹配中，3：未开始,4:真实 5：匹配转真实，6:流拍
    public static final int AUCTION_STATUS_UNKNOWN = 0;
    /**
     * Values follow the comment above, from 1 quoting to 6 failed auction.
     */
    public static final int AUCTION_STATUS_ADDPRICE = 1;
    public static final int AUCTION_STATUS_MATCHING = 2;
    public static final int AUCTION_STATUS_UNSTART = 3;
    public static final int AUCTION_STATUS_REAL_TRANSACTIO = 4;
    public static final int AUCTION_STATUS_MATCHING_TRANSACTIO = 5;
    public static final int AUCTION_STATUS_LIUPAI = 6;
    //1-未开始、2-进行中、3-已结束
    public static final int AUCTION_SCREENINGS_STATUS_UNSTART = 1;
    /**
     * Session status: 1 not started, 2 running, 3 finished.
     */
    public static final int AUCTION_SCREENINGS_STATUS_DOING = 2;
    public static final int AUCTION_SCREENINGS_STATUS_FINISHED = 3;


    //消息类型
    //1-竞拍车辆、2-文字正文、3-转发信息
    public static final int MSG_ACTION_TO_AUCTION = 1;
    /**
     * Message actions: 1 opens an auction car, 2 text content, 3 forwarded web content.
     */
    public static final int MSG_ACTION_TO_TEXT = 2;
    public static final int MSG_ACTION_TO_WEB = 3;
    //1-竞拍开始、2-竞拍结束
    public static final int PUSH_AUCTION_START = 1;
    /**
     * Push kinds: 1 auction started, 2 auction ended.
     */
    public static final int PUSH_AUCTION_OVER = 2;

    //从collect界面传来的car信息
    public static final String KEY_COLLECT_CAR_DETAIL_DATA = "carDetailData";
    //从collect界面传来的配置信息
    public static final String KEY_COLLECT_CONFIG_DATA = "configData";
    //从collect界面传来的本地时间
    public static final String KEY_COLLECT_CAR_LOCAL_TIME = "localTime";

    /**
     * Request codes pair with result codes by their last digits, e.g. select notice time 10001
     * with 11001 and bind phone 10002 with 11002.
     */
    public static final int ACTIVITY_REQUEST_CODE_SELECT_NOTICE_TIME = 10001;
    public static final int ACTIVITY_REQUEST_CODE_BIND_PHONE_NUMBER = 10002;

    /**
     * Result code 11003 below has no matching request code.
     */
    public static final int ACTIVITY_RESULT_CODE_SELECT_NOTICE_TIME = 11001;
    public static final int ACTIVITY_RESULT_CODE_BIND_PHONE_NUMBER = 11002;

    /**
     * 返回时，不返回到市场界面,(即调用了startActivity返回、跳到登录界面)
     */
    public static final int ACTIVITY_RESULT_CODE_BACK_WITHOUT_LOGIN = 11003;
    /**
     * 4	规定时间无通信，socket上的token无效化
     */
    public static final int FAIL_TOKEN_TIMEOUT = 4;

}
