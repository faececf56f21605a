/*
 * Sends every server call listed here by turning a method's arguments into named string parameters
 * and handing them to a new AppPostWraper. Each method follows the same four steps. It asks
 * HostUtil.splicelHost to join the server URL, read from the ApplicationData singleton, with a
 * fixed relative path such as "car/carList". It adds its arguments as Post.ParamNameValuePair
 * entries in a fixed order. It attaches an empty file-parameter list and the caller's
 * Post.FullListener, then calls doPost. Every method is void, so a caller can only get a response
 * through the listener it passes in.
 */
package com.valrorio.app.util.request;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no fields and every member is static, so nothing here needs an instance and no
 * call leaves state behind for the next one; each call builds its own lists and its own wrapper.
 */
public class RequestBase {
    //公共数据
    public static void getCommonConfigData(Post.FullListener fullListener)
    {
        // The server URL is read from ApplicationData on every call rather than cached in this
        // class, so a changed server URL is used from the next request on; the second argument is
        // the path relative to that host.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "common/configData");
        // Both lists are created empty and nothing is added to them, so this request carries no
        // form fields and no files; the listener is the only thing the caller supplies.
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        // The three setters run in the same order in every method here and doPost always comes
        // last, so the wrapper has its params, file params and listener before the request is
        // issued.
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取交易条件
    public static void getCommonTradingRules(Post.FullListener fullListener)
    {
        // Same path as the four-argument overload below, but the parameter list stays empty, so
        // the request has no parentId, start or size fields at all, not empty values for them.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "common/tradingRules");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取交易条件
    public static void getCommonTradingRules(String parentId,String start,String size,Post.FullListener fullListener)
    {
        // Example: getCommonTradingRules("5", "0", "20", l) builds [parentId=5, start=0, size=20]
        // in that order for common/tradingRules; start and size are Strings, so callers convert
        // page numbers to text before calling.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "common/tradingRules");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        // Values are added unchanged; nothing here checks for null or empty strings, so whatever
        // the caller passes goes straight into the pair constructor.
        paramList.add(new Post.ParamNameValuePair("parentId", parentId));
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //常见问题
    public static void getCommonCommonProblem(Post.FullListener fullListener)
    {
        // Paired with the overload below in the same way as the trading-rules pair: this one posts
        // to common/commonProblem with an empty parameter list.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "common/commonProblem");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //常见问题
    public static void getCommonCommonProblem(String parentId,String start,String size,Post.FullListener fullListener)
    {
        // The key strings are the field names the server receives, so a key may only change if the
        // endpoint reads the new name; here parentId, start and size go in the same order as the
        // trading-rules overload.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "common/commonProblem");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("parentId", parentId));
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //登录
    public static void getAccountUserLogin(String account,String password,String smsCodel,String loginType,Post.FullListener fullListener)
    {
        // Login sends four fields in the order account, password, smsCodel, loginType; the key is
        // the literal string smsCodel, which differs from the smsCode key used by the password and
        // phone change methods below, so the two are not interchangeable.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/userLogin");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        // The password is added exactly as the caller passed it; this method does not transform it
        // before it becomes a parameter.
        paramList.add(new Post.ParamNameValuePair("account", account));
        paramList.add(new Post.ParamNameValuePair("password", password));
        paramList.add(new Post.ParamNameValuePair("smsCodel", smsCodel));
        paramList.add(new Post.ParamNameValuePair("loginType", loginType));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //自动登录
    public static void getAccountUserAutoLogin(String userId,String account,String autoLoginPassword,Post.FullListener fullListener)
    {
        // Auto-login uses its own path and its own field set, userId, account and
        // autoLoginPassword, and takes no password or SMS code; all three values are added even if
        // null or empty, since no check is made.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/userAutoLogin");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("userId", userId));
        paramList.add(new Post.ParamNameValuePair("account", account));
        paramList.add(new Post.ParamNameValuePair("autoLoginPassword", autoLoginPassword));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //发送短信
    public static void getAccountSendSms(String mobile,String type,Post.FullListener fullListener)
    {
        // Both mobile and type are forwarded as given; this method does not limit type to any set
        // of values, so the caller must pass one the endpoint accepts.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/sendSms");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("mobile", mobile));
        paramList.add(new Post.ParamNameValuePair("type", type));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //修改密码
    public static void getAccountChangePwdBySms(String mobile,String smsCode,String password,Post.FullListener fullListener)
    {
        // Sends mobile, smsCode and password in one request to account/changePwdBySms; the code
        // key here is smsCode, not the smsCodel key that login sends.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/changePwdBySms");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("mobile", mobile));
        paramList.add(new Post.ParamNameValuePair("smsCode", smsCode));
        paramList.add(new Post.ParamNameValuePair("password", password));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //选择公司
    public static void getAccountSelectCompany(String companyId,String cityId,String roleType,Post.FullListener fullListener)
    {
        // companyId, cityId and roleType are sent as strings in that order; this method keeps no
        // copy of the selection, so anything the app must remember about it has to be stored by
        // the caller or in the listener.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/selectCompany");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("companyId", companyId));
        paramList.add(new Post.ParamNameValuePair("cityId", cityId));
        paramList.add(new Post.ParamNameValuePair("roleType", roleType));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //修改手机
    public static void getAccountChangePhone(String mobile,String smsCode,Post.FullListener fullListener)
    {
        // Only mobile and smsCode are sent; unlike the password change, no password field goes
        // with this request.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/changePhone");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("mobile", mobile));
        paramList.add(new Post.ParamNameValuePair("smsCode", smsCode));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //注册用户 DeviceToken
    public static void getAccountRegisteDeviceToken(String deviceToken,String platform,Post.FullListener fullListener)
    {
        // deviceToken and platform are both free-form strings forwarded without trimming or
        // validation; the caller decides what platform value to send.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "account/registeDeviceToken");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("deviceToken", deviceToken));
        paramList.add(new Post.ParamNameValuePair("platform", platform));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //首页数据
    public static void getHomeHomeData(Post.FullListener fullListener)
    {
        // No fields are added, so every call to this method builds the same request for
        // home/homeData; only the server URL read above can differ between calls.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "home/homeData");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取拍卖城市数据
    public static void getHomeAuctionCityList(Post.FullListener fullListener)
    {
        // Another request with no fields; like the other no-field methods it creates fresh empty
        // lists on each call instead of sharing one list between requests.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "home/auctionCityList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //车辆详情
    public static void getCarCarDetail(String auctionCarId,Post.FullListener fullListener)
    {
        // The car is identified by the key auctionCarId; getCarGarage, getCarGetCarAddDetail and
        // getAuctionApplyAuction send a key named carId instead, so the two keys are not
        // interchangeable.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/carDetail");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //当前拍卖数据
    public static void getCarCurrentAuctionCarDetails(String screenId,Post.FullListener fullListener)
    {
        // screenId is the only field here; the auction bid, price change, seller refusal and buyer
        // handling methods send the same screenId key.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/currentAuctionCarDetails");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("screenId", screenId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //关注车辆列表
    public static void getCarFollowCarList(String start,String size,Post.FullListener fullListener)
    {
        // Paged list: start then size, both strings. Example: getCarFollowCarList("0", "20", l)
        // produces [start=0, size=20] posted to car/followCarList.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/followCarList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //关注车辆
    public static void getCarFollowCar(String auctionCarId,String isFollow,Post.FullListener fullListener)
    {
        // isFollow is forwarded as a string with auctionCarId; this method does not choose between
        // following and unfollowing, it sends whatever value the caller gives.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/followCar");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        paramList.add(new Post.ParamNameValuePair("isFollow", isFollow));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //意向车辆列表
    public static void getCarInterestedCarList(String start,String size,Post.FullListener fullListener)
    {
        // Same paging pair in the same order as the followed-cars list, start before size, posted
        // to car/interestedCarList.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/interestedCarList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //筛选参数
    public static void getCarCarListParam(Post.FullListener fullListener)
    {
        // Takes nothing but the listener; the request posts to car/carListParam with empty field
        // and file lists.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/carListParam");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //全部车辆
    public static void getCarCarList(Post.FullListener fullListener)
    {
        // This method sends no paging or filter fields, unlike the followed, matched and history
        // lists around it, so the request for car/carList is the same on every call.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/carList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //已成交车辆列表
    public static void getCarMatchedCarList(String start,String size,Post.FullListener fullListener)
    {
        // Paging fields only; start comes before size, as in every paged method in this class.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/matchedCarList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //买入车辆历史记录
    public static void getCarBuyCarHistoryList(String start,String size,Post.FullListener fullListener)
    {
        // Differs from the sell-history method below only in its path, car/buyCarHistoryList; the
        // start and size fields are the same.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/buyCarHistoryList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //卖出车辆历史记录
    public static void getCarSellCarHistoryList(String start,String size,Post.FullListener fullListener)
    {
        // Same two paging fields as the buy history above, posted to car/sellCarHistoryList
        // instead.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/sellCarHistoryList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //车库车辆列表
    public static void getCarGarageCarList(String companyId,String start,String size,Post.FullListener fullListener)
    {
        // companyId is added first, then paging. Example: getCarGarageCarList("7", "0", "10", l)
        // produces [companyId=7, start=0, size=10] for car/garageCarList.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/garageCarList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        //公司id
        paramList.add(new Post.ParamNameValuePair("companyId", companyId));
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //车库车辆详情
    public static void getCarGarage(String companyId,String carId,Post.FullListener fullListener)
    {
        // carId is sent together with companyId, so the same carId paired with a different
        // companyId makes a different request.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/garage");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        //公司id
        paramList.add(new Post.ParamNameValuePair("companyId", companyId));
        paramList.add(new Post.ParamNameValuePair("carId", carId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //添加车辆
    public static void getCarAddCarConfig(Post.FullListener fullListener)
    {
        // No fields are sent; this call only posts to car/addCarConfig, while the car itself is
        // submitted by getCarAddCar, which posts the info fields to car/addCar.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/addCarConfig");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //添加车辆 获取品牌数据
    public static void getCarBrandConifg(Post.FullListener fullListener)
    {
        // The path segment brandConifg is sent letter for letter, so it has to match the server
        // route exactly as written.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/brandConifg");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //代录车辆列表
    public static void getCarListAddCars(String visitUserId,String shopId,String start,String size,Post.FullListener fullListener)
    {
        // Four fields in the order visitUserId, shopId, start, size; the first two are added even
        // when empty, so the request always has all four keys.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/listAddCars");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("visitUserId", visitUserId));
        paramList.add(new Post.ParamNameValuePair("shopId", shopId));
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取上传参数
    public static void getCarUploadAddImage(String type,Post.FullListener fullListener)
    {
        // The file-parameter list is empty here as in every method, so this request uploads no
        // file; the only field sent to car/uploadAddImage is type.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/uploadAddImage");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("type", type));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //代录车辆详情
    public static void getCarGetCarAddDetail(String carId,Post.FullListener fullListener)
    {
        // Sends the key carId, not auctionCarId, with car/getCarAddDetail as the path.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/getCarAddDetail");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("carId", carId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //代录车辆
    public static void getCarAddCar(String userInfo,String baseInfo,String carInfo,String workInfo,Post.FullListener fullListener)
    {
        // Each of userInfo, baseInfo, carInfo and workInfo is sent as one string value with no
        // splitting or encoding here, so any structured data must already be turned into text by
        // the caller.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "car/addCar");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("userInfo", userInfo));
        paramList.add(new Post.ParamNameValuePair("baseInfo", baseInfo));
        paramList.add(new Post.ParamNameValuePair("carInfo", carInfo));
        paramList.add(new Post.ParamNameValuePair("workInfo", workInfo));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取当前拍卖专场列表
    public static void getAuctionScreenList(Post.FullListener fullListener)
    {
        // No fields; the request for auction/screenList names no screen or city.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/screenList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //查询专场车辆列表
    public static void getAuctionCarList(Post.FullListener fullListener)
    {
        // auction/carList is a separate path from car/carList above; this method sends no
        // screenId, so the request names no screen.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/carList");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //出价
    public static void getAuctionAddPrice(String screenId,String auctionCarId,String price,Post.FullListener fullListener)
    {
        // Bid fields go in the order screenId, auctionCarId, price; price is a string, so its
        // formatting is settled by the caller before this call.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/addPrice");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("screenId", screenId));
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        paramList.add(new Post.ParamNameValuePair("price", price));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //改价
    public static void getAuctionModifyPrice(String screenId,String auctionCarId,String price,Post.FullListener fullListener)
    {
        // Same three fields in the same order as getAuctionAddPrice; only the path
        // auction/modifyPrice differs, so calling the wrong method sends the same price to the
        // other endpoint.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/modifyPrice");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("screenId", screenId));
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        paramList.add(new Post.ParamNameValuePair("price", price));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //卖家拖车
    public static void getAuctionSellerRefuseMatch(String screenId,String auctionCarId,Post.FullListener fullListener)
    {
        // Only screenId and auctionCarId are sent; no price or other detail goes with
        // auction/sellerRefuseMatch.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/sellerRefuseMatch");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("screenId", screenId));
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //处理买家成交
    public static void getAuctionBuyerHandleMatch(String screenId,String auctionCarId,String handleMatch,Post.FullListener fullListener)
    {
        // handleMatch is forwarded as given; this method has no branch on its value and adds it
        // after screenId and auctionCarId.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/buyerHandleMatch");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("screenId", screenId));
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        paramList.add(new Post.ParamNameValuePair("handleMatch", handleMatch));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //申请上拍
    public static void getAuctionApplyAuction(String carId,String price,Post.FullListener fullListener)
    {
        // Uses carId rather than auctionCarId, together with price, for auction/applyAuction.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/applyAuction");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("carId", carId));
        paramList.add(new Post.ParamNameValuePair("price", price));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //选择拍卖城市
    public static void getAuctionSettingCity(String auctionCarId,String cityId,Post.FullListener fullListener)
    {
        // Sends auctionCarId and cityId, in that order, to auction/settingCity.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "auction/settingCity");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("auctionCarId", auctionCarId));
        paramList.add(new Post.ParamNameValuePair("cityId", cityId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //个人资料 账户管理
    public static void getUserMine(Post.FullListener fullListener)
    {
        // No fields; user/mine is requested with empty field and file lists.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/mine");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //客户经理信息
    public static void getUserAccountManagerDetails(String accountManagerId,Post.FullListener fullListener)
    {
        // accountManagerId is the only field sent to user/accountManagerDetails.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/accountManagerDetails");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("accountManagerId", accountManagerId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //设置项
    public static void getUserUserSettingInfo(Post.FullListener fullListener)
    {
        // No fields; the request for user/userSettingInfo is the same on every call.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/userSettingInfo");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //声音提醒
    public static void getUserVoiceSetting(String isOpne,Post.FullListener fullListener)
    {
        // The key is the literal string isOpne; the vibration method below sends the same key, and
        // the two differ only in their path.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/voiceSetting");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("isOpne", isOpne));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //震动提醒
    public static void getUserVibrationSetting(String isOpne,Post.FullListener fullListener)
    {
        // Same single isOpne field as the voice setting above, posted to user/vibrationSetting.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/vibrationSetting");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("isOpne", isOpne));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //开启推送
    public static void getUserOpenPushSetting(String isOpenPush,Post.FullListener fullListener)
    {
        // This method's key is isOpenPush, spelled differently from the isOpne key of the two
        // methods above.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/openPushSetting");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("isOpenPush", isOpenPush));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //推送安静设置
    public static void getUserPushUndisturbSetting(String undisturbStartTime,String undisturbEndTime,Post.FullListener fullListener)
    {
        // Both times are passed through as strings; nothing here checks their format or that the
        // start comes before the end.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "user/pushUndisturbSetting");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("undisturbStartTime", undisturbStartTime));
        paramList.add(new Post.ParamNameValuePair("undisturbEndTime", undisturbEndTime));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //获取未读消息数
    public static void getMessageListMessageType(Post.FullListener fullListener)
    {
        // No fields are sent to message/listMessageType.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "message/listMessageType");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //分类获取消息列表
    public static void getMessageListMessage(String type,String start,String size,Post.FullListener fullListener)
    {
        // type is added before the paging pair. Example: getMessageListMessage("1", "0", "20", l)
        // produces [type=1, start=0, size=20].
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "message/listMessage");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("type", type));
        paramList.add(new Post.ParamNameValuePair("start", start));
        paramList.add(new Post.ParamNameValuePair("size", size));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }
    //查看消息 标记已读
    public static void getMessageReadMessage(String messageId,Post.FullListener fullListener)
    {
        // messageId is the only field; it is sent to message/readMessage as given.
        String apiFullPath = HostUtil.splicelHost(ApplicationData.getInstance().getServerUrl(), "message/readMessage");
        List<Post.ParamNameValuePair> paramList = new ArrayList<Post.ParamNameValuePair>();
        paramList.add(new Post.ParamNameValuePair("messageId", messageId));
        List<Post.ParamNameValuePair> uploadFileParamList = new ArrayList<Post.ParamNameValuePair>();
        AppPostWraper appPostWraper = new AppPostWraper(apiFullPath);
        appPostWraper.setParams(paramList);
        appPostWraper.setFileParams(uploadFileParamList);
        appPostWraper.setFullListener(fullListener);
        appPostWraper.doPost();
    }

}
