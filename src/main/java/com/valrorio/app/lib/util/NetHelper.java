/*
 * Network helpers: a connectivity check, two blocking HTTP downloads (to a file or to a String)
 * and an asynchronous HEAD status probe. Both downloads open an HttpURLConnection and pass its
 * stream to downLoadToStream, which copies it in chunks, reports progress to an optional
 * DownLoadListener on the calling thread and closes both streams. The status probe runs on a new
 * thread and posts its result back through a Handler bound to the caller's thread, where the
 * CheckUrlStatusListener is called.
 */
package com.valrorio.app.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetHelper {

    /**
     * Returns false only when neither Wi-Fi nor mobile is both available and connected. A null
     * NetworkInfo counts as not connected, and mobile is queried only after Wi-Fi fails.
     */
    public static boolean isNetWork(Context context) {

        boolean isNetWork = true;

        ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi == null || !(mWifi.isAvailable() && mWifi.isConnected())) {
            NetworkInfo mMobile = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobile == null || !(mMobile.isAvailable() && mMobile.isConnected())) {
                isNetWork = false;
            }
        }

        return isNetWork;
    }

    public static void downLoadToFile(String urlStr, String savePath, final DownLoadListener listener){
        final int timeOut = 3000;

        try {
            // Resolving the canonical path first makes it absolute, so a bare name such as "a.txt"
            // still has a non-null parent directory to create.
            File dirFile = new File(new File(savePath).getCanonicalPath()).getParentFile();
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }

            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            // The connect phase and each read are bounded at 3000 ms, so a stalled transfer fails
            // instead of blocking indefinitely.
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);

            // getContentLength gives -1 when the server sends no length, and that -1 is then the
            // total in every update call.
            int byteLen = connection.getContentLength();
            InputStream iStream = connection.getInputStream();
            OutputStream oStream = new FileOutputStream(savePath);
            downLoadToStream(iStream, oStream, byteLen, listener);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures before the copy starts land here, because downLoadToStream catches its own;
            // the listener then gets onOver(false) with no onStart before it.
            if(listener != null){
                listener.onOver(false);
            }
        }
    }

    public static String downLoadToString(String urlStr){
        String result = null;
        final int timeOut = 3000;

        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);

            int byteLen = connection.getContentLength();
            InputStream iStream = connection.getInputStream();
            OutputStream oStream = new ByteArrayOutputStream();

            boolean isSuccess = downLoadToStream(iStream, oStream, byteLen, null);
            if(isSuccess){
                // ByteArrayOutputStream.toString decodes the bytes with the platform default
                // charset.
                result = oStream.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Closes both streams once both are non-null, on success or failure. If either is null,
     * nothing is read and onStart is skipped, but onOver(false) is still delivered.
     */
    protected static boolean downLoadToStream(InputStream httpInputStream, OutputStream oStream, int allByte, DownLoadListener listener){
        boolean isDownSuccess = false;

        if(oStream != null && httpInputStream != null){
            if(listener != null){
                listener.onStart();
            }

            int downLen = 0;
            try {
                int readLen;
                byte[] buffer = new byte[5 * 1024];
                while ((readLen = httpInputStream.read(buffer)) != -1) {
                    oStream.write(buffer, 0, readLen);
                    // downLen is cumulative: a 12000-byte body read as 5120, 5120 and 1760 bytes
                    // reports 5120, 10240, then 12000, each time with allByte as the total.
                    downLen = downLen + readLen;
                    if(listener != null){
                        listener.update(downLen, allByte);
                    }
                }
                oStream.flush();
                // Set only after end of stream and a successful flush; any exception leaves it
                // false.
                isDownSuccess = true;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    httpInputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    oStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        if(listener != null){
            listener.onOver(isDownSuccess);
        }
        return isDownSuccess;
    }

    /**
     * Returns with no callback for a null or empty URL or a null listener. The Handler is created
     * on the calling thread, which therefore needs a Looper, and the listener runs there.
     */
    public static void checkWebStatusCode(final String web_url,final CheckUrlStatusListener listener) {
        if(web_url == null || web_url.isEmpty() || listener == null)
            return;
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // what 0 carries the status code boxed in msg.obj; what 1 means failure
                        // and carries nothing.
                        Integer status = (Integer) msg.obj;
                        listener.onSuccess(status);
                        break;
                    case 1:
                        listener.onFailure();
                        break;
                }
            }
        };
        Runnable runnable = new Runnable() {
            int status = -1;

            @Override
            public void run() {
                try {
                    HttpHead head = new HttpHead(web_url);
                    HttpClient client = new DefaultHttpClient();
                    HttpResponse resp = client.execute(head);
                    status = resp.getStatusLine().getStatusCode();
                } catch (Exception e) {
                    // The return skips the success message, so each run posts exactly one message.
                    handler.obtainMessage(1).sendToTarget();
                    return;
                }
                handler.obtainMessage(0, status).sendToTarget();
            }
        };
        new Thread(runnable).start();
    }

    public interface CheckUrlStatusListener{
        public void onSuccess(int status);
        public void onFailure();
    }


    public interface DownLoadListener {
        public void onStart();
        public void update(int downLen, int totalLen);
        public void onOver(boolean isSuccess);
    }

}
