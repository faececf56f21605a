/*
 * Sends the app's form POST requests. Each sending method joins the server URL from
 * ApplicationData with a fixed path through HostUtil. It fills one list of text parameters and one
 * of file parameters, hands both and the caller's listener to an AppPostWraper, then calls doPost.
 * The methods return nothing, so results reach callers only through the listener. The two
 * deprecated no-argument overloads send empty parameter lists, and the deprecated type-only
 * overload throws instead of sending.
 */
package com.valrorio.app.util.request;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddCarDetailData;
import com.valrorio.app.modules.auction.data.request.mobile.MReqPickCarListData;
import com.valrorio.app.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求封装工具类
 *
 */
public class Request extends RequestBase {

    /**
     * 车辆详细信息修改（添加车辆）
     *
     * URL http://ip:port/car/addCar
     */
    public static void getCarAddCar(MBCarAddCarDetailData data, Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "car/addCar");

        // The whole car object travels as one JSON string under the DataParam key instead of one
        // parameter per field.
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        // 请求参数
        params.add(new Post.ParamNameValuePair("DataParam", ParseUtil.toJsonString(data)));
        // No file is attached here, but an empty list is still passed so the wrapper gets both
        // lists, as in every other sending method.
        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        // The listener is attached before doPost so it is registered by the time the request goes
        // out.
        post.setFullListener(listener);

        post.doPost();
    }


    /**
     * 当前可拍列表
     *
     * URL http://ip:port/auction/carList
     */
    @Deprecated
    public static void getAuctionCarList(Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "auction/carList");

        // Deprecated form that sends an empty parameter list, with no filters or paging.
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        post.setFullListener(listener);

        post.doPost();
    }


    /**
     * 当前可拍列表
     *
     * URL http://ip:port/auction/carList
     */
    public static void getAuctionCarList(String screenId,
                                         String sortId,
                                         String brandId,
                                         String seriseId,
                                         String modelsId,
                                         String carConditionIds,
                                         String carPriceIds,
                                         String carYearIds,
                                         String emissionStandardIds,
                                         String start,
                                         String size,
                                         Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "auction/carList");

        // Eleven parameters are added in argument order, each unchecked, so a null argument still
        // becomes a pair under its key; keys are sent exactly as written, including seriseId.
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        // 请求参数
        params.add(new Post.ParamNameValuePair("screenId", screenId));
        params.add(new Post.ParamNameValuePair("sortId", sortId));
        params.add(new Post.ParamNameValuePair("brandId", brandId));
        params.add(new Post.ParamNameValuePair("seriseId", seriseId));
        params.add(new Post.ParamNameValuePair("modelsId", modelsId));
        params.add(new Post.ParamNameValuePair("carConditionIds", carConditionIds));
        params.add(new Post.ParamNameValuePair("carPriceIds", carPriceIds));
        params.add(new Post.ParamNameValuePair("carYearIds", carYearIds));
        params.add(new Post.ParamNameValuePair("emissionStandardIds", emissionStandardIds));
        // Paging values arrive as strings, so callers convert numbers to text themselves.
        params.add(new Post.ParamNameValuePair("start", start));
        params.add(new Post.ParamNameValuePair("size", size));

        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        post.setFullListener(listener);

        post.doPost();
    }


    /**
     * 选车列表
     *
     * URL http://ip:port/car/carList
     */
    @Deprecated
    public static void getCarCarList(Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "car/carList");

        // Deprecated form that sends no parameters at all, unlike the overload below that posts a
        // request object.
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        post.setFullListener(listener);

        // 发送请求
        post.doPost();
    }


    /**
     * 选车列表
     *
     * URL http://ip:port/car/carList
     */

    public static void getCarCarList(MReqPickCarListData data, Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "car/carList");

        // Uses the same path as the deprecated overload but serializes the pick-list request to
        // JSON under DataParam.
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        // 请求参数
        params.add(new Post.ParamNameValuePair("DataParam", ParseUtil.toJsonString(data)));

        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        post.setFullListener(listener);

        // 发送请求
        post.doPost();
    }


    // 已废弃，调用即抛出异常
    @Deprecated
    public static void getCarUploadAddImage(String type, Post.FullListener listener) {

        // IllegalStateException is unchecked, so the compiler does not flag remaining callers and
        // they fail only at runtime.
        throw new IllegalStateException("此方法已失效！");
    }

    /**
     * 车辆增项照片上传
     *
     * @param id       车辆ID
     * @param type     类型
     * @param imgPath  照片路径
     * @param listener
     * @URL http://ip:port/car/uploadAddImage
     */
    public static void getCarUploadAddImage(long id, String type, String imgPath, Post.FullListener listener) {

        // 获取URL连接
        String url = HostUtil.splicelHost(
                ApplicationData.getInstance().getServerUrl(), "car/uploadAddImage");

        // The numeric id is turned into text with String.valueOf, so 42 is sent as "42".
        List<Post.ParamNameValuePair> params = new ArrayList<>();

        // 请求参数
        params.add(new Post.ParamNameValuePair("id", String.valueOf(id))); // 车辆ID
        params.add(new Post.ParamNameValuePair("type", type));

        List<Post.ParamNameValuePair> fileParams = new ArrayList<>();

        // 上传照片
        fileParams.add(new Post.ParamNameValuePair("image", imgPath));

        // 生成POST请求
        AppPostWraper post = new AppPostWraper(url);

        // 携带参数
        post.setParams(params);
        post.setFileParams(fileParams);

        post.setFullListener(listener);

        // 发送请求
        post.doPost();
    }

}
