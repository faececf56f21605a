/*
 * Holds one parsed server reply: the HTTP status, the raw body text, and the errCode, errMsg and
 * data fields read from that body. isSuccess combines the status with the error code to decide the
 * outcome.
 */
package com.valrorio.app.lib.net;

import com.valrorio.app.lib.json.JNode;

public class NetData {
	private int mHttpCode;//http状态Code
	/**
	 * Raw response body. toString also returns it, so printing a NetData shows the server text
	 * unchanged.
	 */
	private String mResult;
	private int mErrCode;
	private String mErrMsg;
	private JNode mDataNode;
	private String mData;
	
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

	public int getErrCode() {
		return mErrCode;
	}

	public void setErrCode(int errCode) {
		mErrCode = errCode;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	public void setErrMsg(String errMsg) {
		mErrMsg = errMsg;
	}

	public JNode getDataNode() {
		return mDataNode;
	}

	public void setDataNode(JNode dataNode) {
		mDataNode = dataNode;
	}
	
	public String getData() {
		return mData;
	}

	public void setData(String data) {
		mData = data;
	}

	public boolean isSuccess() {
		// True only when the status is 200 and errCode equals ErrCode.SUCCESS (0). For example, a
		// 200 reply whose errCode is 100 (NEED_LOGIN) counts as a failure, and so does a 500 reply
		// whose errCode is 0.
		if(mHttpCode == 200 && mErrCode == ErrCode.SUCCESS) {
			return true;
		}
		return false;
	}

	public String toString() {
		return mResult;
	}
}
