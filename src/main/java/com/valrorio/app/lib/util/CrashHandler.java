/*
 * Records exceptions as text, writes them to a local log file and posts them to a server. init
 * must run first: it stores the context and upload URL, rotates an oversized log file, and
 * installs the singleton as the process-wide default uncaught-exception handler while keeping the
 * previous one. Both uncaughtException and handleException go through saveAndUploadException. That
 * method builds the record, writes it under a lock on the log file, and starts a thread that posts
 * it as the form field "exception" with up to three attempts. For an uncaught exception the caller
 * waits for that thread, which ends the process.
 */
package com.valrorio.app.lib.util;

import android.content.Context;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 崩溃捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    //----------------------------------------------------
    // Public methods

    /**
     * 获取单例
     */
    public static CrashHandler getInstance() {
        // The instance is created eagerly when the class loads, so every caller shares one handler
        // and its state.
        return sHandler;
    }

	/**
     * 初始化 
     * 
     * @param context : ApplicationContext
     * @param url : 日志上报url
     * @param logDir : 崩溃日志本地保存路径
     */
    public void init(Context context, String url, String logDir){
        
        // 初始化内部变量
        mContext = context;
        // Until this is set, handleException does nothing.
        mIsEnable = true;
        mUrl = url;
        // Rotation happens only here, once per init, so the active crash.log can grow past 1 MiB
        // during a run.
        mLogFile = initLogFile(logDir, "crash.log", "crash%02d.log");
        
        // 设置为默认的异常处理类
        sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is kept so uncaughtException can still pass the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // isNeedExit is true here, so this waits for the upload thread, which then ends the
        // process with System.exit(0) before the default handler runs.
        saveAndUploadException("CrashHanlder", ex, true);
        if (sDefaultHandler != null){
            sDefaultHandler.uncaughtException(thread, ex);        
        }
    }
    
    /**
     * Unlike a crash, this returns right after starting the upload thread and shows the message in
     * a short Toast, which uses the context stored by init.
     */
    public void handleException(String tag, Throwable ex) {
        if (mIsEnable){
            saveAndUploadException(tag, ex, false);
            // 弹出异常 debug
            if (ex != null) {            
                Toast.makeText(mContext, "异常:"+ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    //----------------------------------------------------
    // Private methods
    
    /**
     * 初始化文件
     */
    private File initLogFile(String logPath, String logName, String logNameformat){
        // The threshold of 1024*1024 bytes is 1 MiB; a 2 MiB crash.log is moved to crash00.log, or
        // to crash01.log if that name exists, and the same crash.log path is returned for new
        // writes.
        File file = new File(logPath + "/" + logName);
        // 如果 file 文件大小大于 1M ，则重命名该文件
        if (FileHelper.getFileSizes(file)  >= 1024*1024) {
            renameFile(file, logPath + "/" + logNameformat);
        }
       
        return file;
    }
    
    /**
     * 重命名文件
     */
    private void renameFile(File fromFile, String logNameformat){
        // The format is filled with 0, 1, 2 and so on until a name that does not exist is found,
        // so older rotated logs are not overwritten; %02d pads to two digits, as in crash07.log.
        int nameIndex = 0;
        File storeFile = null;
        do{
            storeFile = new File(String.format(logNameformat, nameIndex));
            nameIndex ++;
        }while(storeFile.exists());
        
        fromFile.renameTo(storeFile);
    }
    
    private void saveAndUploadException(String TAG, Throwable ex, boolean isNeedExit){
        
        String logString = getLogString(TAG, ex);
        // Locking on the shared File keeps records from concurrent threads from interleaving in
        // the file; mLogFile is set only by init, so init must run before any exception is
        // handled.
        synchronized (mLogFile) {
            FileHelper.writeString(mLogFile.toString(), logString);
        }
        
        // 上传到Web服务器
        uploadLog(mUrl, logString, isNeedExit);
    }
    
    /**
     * 上传日志
     */
    private void uploadLog(final String url, final String log, final boolean isNeedExit) {
        
        // Upload runs on a new thread so network work never happens on the calling thread; when
        // exit is requested, the caller waits for it to finish.
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing or empty URL or log skips the upload, but an exit request still ends
                // the process.
                if (url != null && 
                    log != null && 
                    !url.isEmpty() && 
                    !log.isEmpty()){
                    NameValuePair nameValuePair = new BasicNameValuePair("exception", log);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(nameValuePair);
                    sendPost(url, params);
                }
                if (isNeedExit){
                    System.exit(0);
                }
            }
        });
        uploadThread.start();
        if (isNeedExit) {
            try {
                // Joining keeps the crashing thread alive until the upload finishes and
                // System.exit runs; if interrupted, the interrupt flag is restored and the method
                // returns.
                uploadThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
    
    private static String getLogString(String tag, Throwable tr){
        Calendar cal = Calendar.getInstance();
        String timeString = mTimeFormat.format(cal.getTime());
        // With no throwable the message is empty; with a throwable whose message is null,
        // appending null writes the text "null".
        String msg = tr != null ? tr.getMessage() : "";
        
        Writer bufwriter = null;
        PrintWriter printWriter = null;
        try{
            bufwriter = new StringWriter();
            printWriter = new PrintWriter(bufwriter);
            
            String versionCode = PhoneInfo.getAndroidVersionname();
            String mac = PhoneInfo.getAndroidMac();
            // Builds a record of the form: newline, time, " E/", tag, space, message, newline,
            // then "version:... mac:..." and a newline, then the stack trace if there is one.
            bufwriter.append('\n').append(timeString).append(" ")
                     .append("E").append('/')
                     .append(tag).append(" ")
                     .append(msg).append('\n');
            
            bufwriter.append("version:").append(versionCode).append(' ');
            bufwriter.append("mac:").append(mac).append('\n');
            
            bufwriter.flush();
            if (tr != null){
                tr.printStackTrace(printWriter);
            }
            printWriter.flush();
        }catch (Exception e) {
            // Ignored
        }finally{
            // Closing a StringWriter does not discard its buffer, so toString below still returns
            // the text.
            closeQuietly(bufwriter);
            closeQuietly(printWriter);
        }
        return bufwriter != null ? bufwriter.toString() : "";
    }
    
    /** 
     * 关闭流 
     */   
    private static void closeQuietly(Closeable closeable) {  
        if(closeable != null) {  
            try {
                closeable.close();   
            } catch (IOException e) {
                // Ignored
            }  
        }   
    }
    
    /**
     * http 上传日志
     */
    private void sendPost(String url, List<NameValuePair> pairs) {
        final int RESEND_COUNT = 3; // 重试次数
        // 重试 n 次
        for (int i = 0; i < RESEND_COUNT; ++i ){
            try{
                HttpPost httpRequest = null;
                HttpResponse httpResponse = null;
                HttpEntity entity = null;
                int timeOut = 3000; // 超时设置
                
                //新建HttpPost对象
                httpRequest = new HttpPost(url);
                // This bounds only connection setup, at 3000 ms per attempt.
                httpRequest.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeOut);
                
                //添加POST参数
                entity = new UrlEncodedFormEntity(pairs, "UTF-8");
                httpRequest.setEntity(entity);
                //发送POST 请求
                httpResponse = new DefaultHttpClient().execute(httpRequest);
                int rc = httpResponse.getStatusLine().getStatusCode();
                if (rc == HttpStatus.SC_OK) {
                    break;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    //----------------------------------------------------
    // Variables
    
    // 系统默认的UncaughtException处理类
    private static Thread.UncaughtExceptionHandler sDefaultHandler;
    // 传递给当前APP内容的上下文
    private Context mContext;
    // 日志需要上传的url
    private String mUrl = "";
    // 是否启用异常处理
    private boolean mIsEnable;
    // 日志保存文件
    private File mLogFile;
    
    /**
     * The pattern gives month-day and time down to milliseconds, with no year.
     */
    private static final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());

    // CrashHandler实例
    private static final CrashHandler sHandler = new CrashHandler();
    
}
