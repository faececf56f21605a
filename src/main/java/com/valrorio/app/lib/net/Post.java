/*
 * Sends a multipart POST through one static LiteHttp client and delivers the parsed JSON reply to
 * the listeners. setContext must run first to build that client. A caller then creates a Post,
 * adds text and file params, sets listeners and calls doPost. doPost drops incomplete params,
 * records a PostData summary, queues the request and fires the start callbacks. When the request
 * ends, a failed connection is resent up to a limit. A finished reply is parsed off the main
 * thread into NetData, copied into the PostData, and handed to Listener, FullListener and then
 * each GlobleListener.
 */
package com.valrorio.app.lib.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valrorio.app.lib.json.JNode;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Post {
	/**
	 * When true, the request URL with its joined params and each response body are written to the
	 * log.
	 */
	public static boolean IS_DEBUG = false;
	//共享的LiteHttp实例
	protected static LiteHttp mLiteHttp;
	//timeout
	private static int mTimeOut = 10000;
	
	/**
	 * 全局监听器
	 * 在API层的方法可以访问的Post监听器
	 * */
	public interface GlobleListener {
		/**
		 * Called for each Post with that request's PostData. onRequestBack later receives the same
		 * object after its HTTP code and result have been filled in.
		 */
		void onStartRequest(PostData postData);
		void onRequestBack(PostData postData);
	}
	
	/**
	 * 完全监听器
	 * 除了有结果，还应该包括生命周期的监听
	 * */
	public interface FullListener extends Listener {
		void onStart();
		/**
		 * The first argument is the number of bytes sent so far and the second is the total, as
		 * reordered by onListenerProgress.
		 */
		void onProgress(long current, long total);
	}
	
	/**
	 * 结果监听器
	 * */
	public interface Listener {
		void onResult(NetData data);
	}
	
	public enum ParamType {
		kObject,
		kArray,
		kString
	}
	
	/**
	 * Used for both text and file params. For a file param the value is a filesystem path, which
	 * is opened as a File only when the body is built.
	 */
	public static class ParamNameValuePair {
		private String mName;
		private String mValue;
		private ParamType mType = ParamType.kString;
		public ParamNameValuePair() {}
		public ParamNameValuePair(String name, String value) {
			mName = name;
			mValue = value;
			mType = ParamType.kString;
		}
		public ParamNameValuePair(String name, String value, ParamType type) {
			mName = name;
			mValue = value;
			mType = type;
		}
		public String getName() {
			return mName;
		}
		public String getValue() {
			return mValue;
		}
		public ParamType getType() {
			return mType;
		}
	}
	
	//全局监听
	private static List<GlobleListener> mGlobleListeners = new ArrayList<GlobleListener>();
	
	//请求基本参数
	private String mUrl;
	/**
	 * Any value of zero or below keeps the shared client's 10000 ms timeouts. A positive value
	 * overrides both the socket and connect timeouts for this request only.
	 */
	private int mConnectTimeOut = -1;
	/**
	 * Text params. When mIsClearNullParam is set, doPost replaces this list with a filtered copy.
	 */
	protected List<ParamNameValuePair> mParams = new ArrayList<ParamNameValuePair>();
	protected List<ParamNameValuePair> mFileParams = new ArrayList<ParamNameValuePair>();
	protected boolean mIsClearNullParam = true;
	//结果监听器
	private Listener mListener;
	private FullListener mFullListener;
	
	//返回结果存储
	private String mContent;
	/**
	 * Stays -1 until a response with a status arrives. It is also -1 when the connection fails or
	 * the status is missing.
	 */
	private int mHttpCode = -1;
	//全局监听Data
	private PostData mPostData;
	//请求次数
	private int mRequestCount;
	/**
	 * init post
	 * */
	public static void setContext(Context context) {
			// Must be called before any doPost, because _doPost sends through the static mLiteHttp
			// that is built here. Calling it again replaces the shared client for all later
			// requests.
			initLiteHttp(context);
	}
	
	/**
	 * add Globle Listener
	 * */
	public static void addGlobleListener(GlobleListener listener) {
		if(listener != null) {
			// The list is static and shared by every Post instance. Adding the same listener twice
			// means it is notified twice.
			mGlobleListeners.add(listener);
		}
	}
	
	/**
	 * remove Globle Listener
	 * */
	public static void remvoeGlobleListener(GlobleListener listener) {
			if(listener != null) {
				mGlobleListeners.remove(listener);
			}
	}
	
	/**
	 * 初始化通用LiteHttp配置
	 * */
	private static void initLiteHttp(Context context) {
		// Builds the shared client with URL-connection transport, Gson conversion, statistics,
		// network detection and 10000 ms socket and connect timeouts.
		mLiteHttp = LiteHttp.build(context)
				.setHttpClient(new HttpUrlClient())
				.setJsonConvertor(new GsonImpl())
				.setDoStatistics(true)
				.setDetectNetwork(true)
				.setSocketTimeout(mTimeOut)
				.setConnectTimeout(mTimeOut)
				.create();
	}
	
	public Post(String url) {
		setUrl(url);
	}
	
	/**
	 * 设置请求地址
	 * */
	public void setUrl(String url) {
		mUrl = url;
	}
	
	/**
	 * 设置超时时间
	 * */
	public void setConnectTimeOut(int timeOut) {
		mConnectTimeOut = timeOut;
	}
	
	/**
	 * 是否清空空参数
	 * */
	public boolean isIsClearNullParam() {
		return mIsClearNullParam;
	}

	/**
	 * 是否清空空参数，默认为清空
	 * @param isClearNullParam
	 *  true	是
	 *  false	否
	 * */
	public void setIsClearNullParam(boolean isClearNullParam) {
		this.mIsClearNullParam = isClearNullParam;
	}

	/**
	 * 添加文本参数
	 * @param name 参数名称
	 * @param value 参数值
	 * */
	public void addParam(String name, String value) {
		ParamNameValuePair pair = new ParamNameValuePair(name, value);
		mParams.add(pair);
	}
	
	/**
	 * 添加文件参数
	 * @param name 文件参数名称
	 * @param path 文件参数路径
	 * */
	public void addFileParam(String name, String path) {
		ParamNameValuePair pair = new ParamNameValuePair(name, path);
		mFileParams.add(pair);
	}
	
	/**
	 * 设置所有参数
	 * @param params 全部字符串参数
	 * */
	public void setParams(List<ParamNameValuePair> params) {
		// The given list is kept by reference, so later changes the caller makes to it reach the
		// request, unless clearNullParam swaps in a copy first.
		mParams = params != null ? params : new ArrayList<ParamNameValuePair>();
	}
	
	/**
	 * 设置所有文件参数
	 * @param params 所有文件参数
	 * */
	public void setFileParams(List<ParamNameValuePair> params) {
		mFileParams = params != null ? params : new ArrayList<ParamNameValuePair>();
	}
	
	/**
	 * 添加Listener
	 * */
	public void setListener(Listener listener) {
		mListener = listener;
	}
	
	/**
	 * 设置FullListener
	 * */
	public void setFullListener(FullListener fullListener) {
		mFullListener = fullListener;
	}
	
	/**
	 * 对返回值进行解析处理
	 * */
	protected NetData parseResult(int httpCode, String content) {
		// Reads the top-level data, errCode and errMsg children of the JSON body, while the raw
		// body is stored whatever the parse finds. Subclasses can override this to map a different
		// reply layout into NetData.
		NetData netData = new NetData();
		JNode resultNode = new JNode(content);
		
		netData.setHttpCode(httpCode);
		netData.setResult(content);
		
		JNode dataNode = resultNode.getChild("data");
		JNode errCodeNode = resultNode.getChild("errCode");
		JNode errMsgNode = resultNode.getChild("errMsg");
		
		netData.setDataNode(dataNode);
		netData.setData(dataNode.getJsonString());
		netData.setErrCode(errCodeNode.getInt(-1));
		netData.setErrMsg(errMsgNode.getString());
		return netData;
	}
	
	/**
	 * 发送请求
	 * */
	public void doPost() {
		// Filtering runs before the PostData is built, so the logged param string and the sent
		// body both show only the kept pairs.
		if(mIsClearNullParam) {
			clearAllNullParam();
		}
		// Text params come first, then file params. For example, name=a plus the file
		// avatar=/sdcard/a.jpg gives "name=a&avatar=/sdcard/a.jpg".
		List<ParamNameValuePair> allParams = new ArrayList<ParamNameValuePair>();
		allParams.addAll(mParams);
		allParams.addAll(mFileParams);
		mPostData = createPostData(mUrl, allParams);
		// The request is queued before onListenerStart runs, so start callbacks fire after
		// dispatch. Result callbacks arrive later, from the async response.
		_doPost();
		onListenerStart();
	}
	
	private void _doPost() {
		// Reset on each attempt so that a resend does not carry the previous attempt's status or
		// body.
		mHttpCode = -1;
		mContent = null;
		
		StringRequest postRequest = new StringRequest(mUrl);
		
		postRequest.setHttpBody(createHttpBody()).setMethod(HttpMethods.Post);//post method
		
        postRequest.setHttpListener(new HttpListener<String>(true, false, true) {
			@Override
			public void onStart(AbstractRequest<String> request) {
				super.onStart(request);
			}

			@Override
			public void onUploading(AbstractRequest<String> request, long total, long len) {
				// The library passes the total first; onListenerProgress swaps the order to
				// (current, total) for FullListener.
				onListenerProgress(total, len);
			}

			@Override
			public void onEnd(Response<String> response) {
				if(IS_DEBUG) {
					Log.i("Response：", "result：" + (String) response.getResult());
				}
				if(response.isConnectSuccess()) {
					// A missing status leaves mHttpCode at -1, and the body is still parsed.
					if(response.getHttpStatus() != null) {
						mHttpCode = response.getHttpStatus().getCode();
					}
					mContent = (String) response.getResult();
					onResult(mHttpCode, mContent);
				} else {
					// Each connection failure adds one. The third failure, or a failure while
					// mHttpCode is 200, reports -1 with an empty body instead of resending. For
					// example: fail (count 1), resend; fail (2), resend; fail (3), report.
					mRequestCount++;
					if(mRequestCount >= 3 || mHttpCode == 200) {
						onResult(-1, "");
					} else {
						//重试
						_doPost();
					}
				}
			}
		});
        // Applies the per-request override to both timeouts.
        if(mConnectTimeOut > 0) {
        	postRequest.setSocketTimeout(mConnectTimeOut).setConnectTimeout(mConnectTimeOut);
        }
        mLiteHttp.executeAsync(postRequest);
	}
	
	protected HttpBody createHttpBody() {
		// Adds one string part per text param, then one file part per file param, each group in
		// list order.
		MultipartBody content = new MultipartBody();
		for(ParamNameValuePair param:mParams){
			content.addPart(new StringPart(param.getName(), param.getValue()));
		}
		for(ParamNameValuePair param: mFileParams) {
			content.addPart(new FilePart(param.getName(), new File(param.getValue())));
		}
		return content;
	}
	
	private void onResult(int httpCode, String content) {
		// Parsing runs on an AsyncTask background thread. onPostExecute then calls
		// onResult(NetData) on the main thread, so every listener is invoked there.
		AsyncTask<Void, Void, NetData> parseAsyncTask = new AsyncTask<Void, Void, NetData>(){
			@Override
			protected NetData doInBackground(Void... params) {
				NetData netData = new NetData();
				netData.setHttpCode(-1);
				return parseResult(httpCode, content);
			}

			@Override
			protected void onPostExecute(NetData result) {
				onResult(result);
			}
		};
		parseAsyncTask.execute();
	}
	
	protected void onResult(NetData result) {
		// Copies the raw body and status into the PostData shared with global listeners, so
		// onRequestBack sees the outcome.
		if(mPostData != null) {
			mPostData.setResult(result.getResult());
			mPostData.setHttpCode(result.getHttpCode());
		}
		
		onListenerComplete(result);
	}

	private void onListenerStart () {
		// FullListener.onStart runs first, then each global listener in registration order.
		if(mFullListener != null) {
			mFullListener.onStart();
		}
		for (GlobleListener globleListener : mGlobleListeners) {
			globleListener.onStartRequest(mPostData);
		}
	}
	
	private void onListenerProgress(long total, long len) {
		if(mFullListener != null) {
			mFullListener.onProgress(len, total);
		}
	}
	
	private void onListenerComplete(NetData result) {
		// Delivery order is Listener, then FullListener, then each GlobleListener with the
		// PostData.
		if(mListener != null) {
			mListener.onResult(result);
		}
		
		if(mFullListener != null) {
			mFullListener.onResult(result);
		}
		for (GlobleListener globleListener : mGlobleListeners) {
			globleListener.onRequestBack(mPostData);
		}
	}
	
	private void clearAllNullParam() {
		mParams = clearNullParam(mParams);
		mFileParams = clearNullParam(mFileParams);
	}
	
	/**
	 * 对参数列表中的空参数进行清空，属于protected方法，可以进行复写
	 * */
	protected List<ParamNameValuePair> clearNullParam(List<ParamNameValuePair> oldParams) {
		// Returns a new list that keeps only pairs whose name and value are both non-null; empty
		// strings are kept. A null input yields an empty list. For example,
		// [(a,1),(b,null),(null,2)] becomes [(a,1)].
		List<ParamNameValuePair> newParams = new ArrayList<ParamNameValuePair>();
		if(oldParams != null) {
			for(ParamNameValuePair param:oldParams){
				if(param.getName() != null) {
					if(param.getValue() != null) {
						newParams.add(param);
					}
				}
			}
		}
		return newParams;
	}
	
	/**
	 * 创建PostData对象，用于统计
	 * */
	private PostData createPostData(String url, List<ParamNameValuePair> params) {
		// Joins name=value pairs with "&" and no trailing separator, because the separator is
		// added only while i < size-1. No params give an empty string. If null filtering is off,
		// null parts appear as the text "null".
		String paramStr = "";
		for(int i = 0; i < params.size(); i++) {
			ParamNameValuePair pair = params.get(i);
			paramStr = paramStr + pair.getName() + "=" + pair.getValue();
			if(i < params.size() - 1) {
				paramStr = paramStr + "&";
			}
		}
		PostData postData = new PostData();
		postData.setUrl(url);
		postData.setParam(paramStr);
		if(IS_DEBUG) {
			Log.i("Request：", "url：" + url + "\nparams：" + paramStr);
		}
		return postData;
	}
}
