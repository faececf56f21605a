package com.valrorio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.widget.dialog.SelfAlertDialog;

/**
 * Compares this app's version code with the newest one in the server config; offers the download
 * when newer, else says the app is up to date.
 */
public class CheckUpdateUtil {

    private static CheckUpdateUtil sInstance;
    private final Context mContext;

    private CheckUpdateUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CheckUpdateUtil getInstance(Context context) {
        if (sInstance == null) sInstance = new CheckUpdateUtil(context);
        return sInstance;
    }

    public void checkUpdateApp(UsualFragment fragment) {
        PackageUtil.init(mContext);
        AppConfig config = AppConfig.getInstace();
        final String url = config.getMaxVersionUrl();
        if (config.getMaxVersionCode() <= PackageUtil.getVersionCode() || TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        SelfAlertDialog dialog = new SelfAlertDialog();
        String name = config.getMaxVersionName();
        dialog.setTitleText(TextUtils.isEmpty(name) ? "发现新版本" : "发现新版本 " + name);
        dialog.setText(config.getMaxVersionDes());
        dialog.setSureText("立即更新");
        dialog.setCancelText("以后再说");
        dialog.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "CheckUpdateDialog");
    }
}
