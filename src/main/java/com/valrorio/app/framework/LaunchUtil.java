/*
 * Runs the app's start-up setup: onAppLaunch looks up the name of the current process, compares it
 * with the package name and passes the result to onLaunch. onLaunch does all of its work only when
 * that check is true, so the app's other processes start with none of these helpers prepared. In
 * the main process it sets up fonts, the heartbeat, crash reporting, the storage, network and
 * database helpers, the config model, the websocket connection, Weixin sharing, push, package info
 * and speech.
 */
package com.valrorio.app.framework;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.lib.storage.DataBaseHelper;
import com.valrorio.app.lib.storage.DataBaseUtils;
import com.valrorio.app.lib.storage.Storage;
import com.valrorio.app.lib.util.CrashHandler;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.lib.util.TipUtil;
import com.valrorio.app.lib.view.FloatPostViewHelper;
import com.valrorio.app.module.db.ConfigModel;
import com.valrorio.app.module.mine.model.AuctionSocketModel;
import com.valrorio.app.util.FontUtil;
import com.valrorio.app.util.GeTuiPushUtil;
import com.valrorio.app.util.PackageUtil;
import com.valrorio.app.util.request.AppPostWraper;
import com.valrorio.app.util.websocket.HeartHelper;
import com.valrorio.app.util.websocket.WebSocketHelper;
import com.iflytek.cloud.SpeechUtility;
import com.rallanex.app.auction.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

/**
 * 应用启动工具类
 */
public class LaunchUtil {

    /**
     * Application 中Application的OnCreat方法中调用的方法，用来初始化程序的参数、变量等
     * @param context 全局上下文
     */
    public static void onAppLaunch(Context context) {
        // If no running process has this pid, the name comes back null, TextUtils.equals treats it
        // as unequal, and all setup is skipped.
        String processName = getCurrentProcessName(context);
        // The main process is named exactly like the package, so a secondary process named like
        // "pkg:push" fails this test.
        boolean isMainProcess = TextUtils.equals(processName, context.getPackageName());
        onLaunch(context, isMainProcess);
    }

    private static void onLaunch(Context context, boolean isMainProcess) {
        if (isMainProcess) {
            FontUtil.init();
            HeartHelper.getInstace().init();
            // One local flag drives the floating post view, request-wrapper debugging and Bugly's
            // debug mode, so they always switch together.
            final boolean isDebug = false;
            FloatPostViewHelper.getInstance().setIsShowFloat(isDebug);
            AppPostWraper.IS_DEBUG = isDebug;
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug);
            if (isDebug) {
                Post.IS_DEBUG = isDebug;
                String url = "http://203.0.113.83/logs/uploadException.php?app=auction";
                String tempDir = ApplicationData.getInstance().getTempDir() + "/log/";
                CrashHandler.getInstance().init(context, url, tempDir);
            }
            // Each static helper gets the application context here, before DataBaseUtils and
            // ConfigModel are initialized below.
            Storage.setContext(context);
            PhoneInfo.setContext(context);
            Post.setContext(context);
            TipUtil.setContext(context);
            DataBaseHelper.setContext(context);
            DataBaseUtils.init(context);
            ConfigModel.getInstace().init(context);
            WebSocketHelper.getInstance().setRequestUri(ApplicationData.getInstance().getWebSocketRequestUri());
            WebSocketHelper.getInstance().setResponseUri(ApplicationData.getInstance().getWebSocketResponseUri());
            WebSocketHelper.getInstance().connect();
            // The auction socket model is initialized only after the connect call above.
            AuctionSocketModel.getInstace().init();
            Resources res = context.getResources();
            // The Weixin app id and secret are read from string resources, and share results come
            // back through WXEntryActivity.
            PlatformConfig.setWeixin(res.getString(R.string.WeiX_AppId), res.getString(R.string.WeiX_AppSecret));
            GeTuiPushUtil.getInstance().setContext(context);
            PackageUtil.init(context);
            SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
        }
    }

    /**
     * 获取当前运行的进程名
     */
    private static String getCurrentProcessName(Context context) {
        // The caller's own pid is matched against the list of running app processes to find its
        // name.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // The loop stops at the first process with a matching pid; if none matches, null is
        // returned.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()){
            if (appProcess.pid == pid){
                processName = appProcess.processName;
                break;
            }
        }

        return processName;
    }

}
