/*
 * Summary of one request: its URL and joined param string, later filled with the HTTP code and raw
 * reply. Post passes the same object to global listeners at start and at completion.
 */
package com.valrorio.app.lib.net;

public class PostData {
	protected String mUrl;
	protected String mParam;
	protected int mHttpCode;
	protected String mResult;
	protected boolean mIsShowAll;
	
	
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String url) {
		mUrl = url;
	}
	public String getParam() {
		return mParam;
	}
	public void setParam(String param) {
		mParam = param;
	}
	public int getHttpCode() {
		return mHttpCode;
	}
	public void setHttpCode(int httpCode) {
		mHttpCode = httpCode;
	}
	public String getResult() {
		return mResult;
	}
	public void setResult(String result) {
		mResult = result;
	}
	public boolean isIsShowAll() {
		return mIsShowAll;
	}
	public void setIsShowAll(boolean isShowAll) {
		mIsShowAll = isShowAll;
	}
}
