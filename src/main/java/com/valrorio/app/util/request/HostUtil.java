package com.valrorio.app.util.request;

/**
 * 链接拼接
 */

public class HostUtil {

    /**
     * 选拼接主机地址路径
     *
     * @param hostUrl 主机地址
     * @param path    请求动作
     * @return
     */
    public static String splicelHost(String hostUrl, String path) {

        // A null host becomes empty, so the result starts with "/", e.g. null + "car/addCar" gives
        // "/car/addCar".
        if (hostUrl == null) {
            hostUrl = "";
        }

        if (!hostUrl.endsWith("/")) {
            hostUrl += "/";
        }

        // A null or empty path leaves only the host with a trailing slash.
        if (path != null && path.length() != 0) {
            hostUrl += path;
        }

        return hostUrl;
    }
}
