/*
 * Lazily created singleton that ties the Getui PushManager SDK to login state. setContext has to
 * come first at startup: it stores the Context used by every later SDK call and at once
 * initializes the push service and the message-receiving service. The instance is registered on
 * EventBus when it is created. A login event turns push on and starts a background thread, which
 * waits for the SDK client id and then registers it with the server, making three attempts at
 * most. An invalid-login event turns push off. An incoming message only brings the app forward,
 * and only while the user is logged in.
 */
package com.valrorio.app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.module.push.IntentService;
import com.valrorio.app.module.push.PushService;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.igexin.sdk.PushManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推送通知相应的处理类
 */
public class GeTuiPushUtil {

    public static boolean mIsDebug = true;

    private static GeTuiPushUtil sPushUtil;

    private Context mContext;
    private UploadTokenThread mUploadTokenThread;

    private GeTuiPushUtil() {}

    public static GeTuiPushUtil getInstance() {
        // Registration happens only here, on creation, so the two @Subscribe handlers receive
        // events from the first getInstance() call onward.
        if (sPushUtil == null) {
            sPushUtil = new GeTuiPushUtil();
            EventBus.getDefault().register(sPushUtil);
        }
        return sPushUtil;
    }

    /**
     * Uses mContext, so it depends on setContext having stored the context first; setContext calls
     * it right after the assignment.
     */
    public void onAppStart() {
        // 注册 push服务，此方法调用后， sdk开始自动连接；
        PushManager.getInstance().initialize(mContext, PushService.class);

        // 注册 消息接收服务
        PushManager.getInstance().registerPushIntentService(mContext, IntentService.class);
    }

    //程序一启动的时候，就要把context传进来
    public void setContext(Context aContext) {
        mContext = aContext;
        onAppStart();
    }

    /** 登陆成功，需要把推送的token上传给服务器 */
    @Subscribe
    public void onEventMainThread(DataEvent.OnLoginEvent aEvent) {
        start();
    }

    @Subscribe
    public void onEventMainThread(DataEvent.OnLoginInvaildEvent aEvent) {
        PushManager.getInstance().turnOffPush(mContext);
    }

    //调用这个就能向服务器上传token了
    public void start() {
        PushManager.getInstance().turnOnPush(mContext);
        // The previous upload thread is flagged rather than interrupted. It leaves at its next
        // one-second poll, or skips its next request, so after two logins in a row only the second
        // thread registers the token.
        if (mUploadTokenThread != null) {
            mUploadTokenThread.mIsStop = true;
        }
        mUploadTokenThread = new UploadTokenThread();
        mUploadTokenThread.start();
    }

    //退出登录的时候执行的内容
    public void willLoginOutBySelf() {
        requestRemoveDeviceToken();
    }

    /**
     * 收到推送消息时的处理
     *
     * @param context
     * @param msg 需要处理的msg
     */
    public void onMessageReceived(Context context, String msg) {
        dealMsg(msg);
    }

    private void dealMsg(String aMsg) {
        // The message text is ignored. While logged in, any message brings the app forward;
        // otherwise nothing happens.
        if (ApplicationData.getInstance().isLogin()) {
            wakeUpApp(mContext);
        }
    }

    //把应用启动起来
    private static void wakeUpApp(Context aContext) {
        String pkName = aContext.getPackageName();
        Intent launchIntent = aContext.getPackageManager().getLaunchIntentForPackage(pkName);
        ActivityManager am = (ActivityManager) aContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 20 running tasks for one whose top activity belongs to this package. If one
        // is found, the launch intent is retargeted at that activity so the app comes back where
        // it was; if none is found, the package's plain launch intent is started.
        List<ActivityManager.RunningTaskInfo> task_info = am.getRunningTasks(20);
        for (int i = 0; i < task_info.size(); i++) {
            if (pkName.equals(task_info.get(i).topActivity.getPackageName())) {
                String cls = task_info.get(i).topActivity.getClassName();
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                try {
                    launchIntent.setComponent(new ComponentName(aContext, Class.forName(cls)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                break;
            }
        }
        aContext.startActivity(launchIntent);
    }

    private void requestRemoveDeviceToken() {
    }

    private String getClientId() {
        return PushManager.getInstance().getClientid(mContext);
    }

    private class UploadTokenThread extends Thread {

        /**
         * new Handler() binds to the looper of the thread that builds this object, which is the
         * thread that called start(). Posts therefore run registerDeviceToken there, not on this
         * worker thread.
         */
        private Handler mHandler = new Handler();
        private int mRequestCount;//用于记录已经请求了多少次了。 请求3次，就不再请求
        private int mMaxRequestCount = 3;
        private boolean mIsStop = false;

        @Override
        public void run() {
            // 等待推送sdk分配clientId
            while (TextUtils.isEmpty(getClientId())) {
                if (mIsStop) {
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Resets the counter so a fresh thread always gets its full number of attempts.
            mRequestCount = 0;//重置请求计数
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    registerDeviceToken();
                }
            });
        }

        private void registerDeviceToken() {
            if (mIsStop) {
                return;
            }
            String platform = "1";
            Request.getAccountRegisteDeviceToken(getClientId(), platform, new Post.FullListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long aCurr, long aAll) {
                }

                @Override
                public void onResult(NetData aResult) {
                    // A failed attempt raises the count and retries while the count is below 3.
                    // Failures give 1, then 2, then 3, so there are three attempts in all and then
                    // the thread stops. A success ends the chain.
                    if (!aResult.isSuccess()) {
                        mRequestCount++;
                        if (mRequestCount < mMaxRequestCount) {
                            registerDeviceToken();
                        }
                    }
                }
            });
        }
    }
}
