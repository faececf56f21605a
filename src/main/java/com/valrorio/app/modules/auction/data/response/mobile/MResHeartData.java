/*
 * Carries the server's current time in milliseconds as a heartbeat reply, through one getter and
 * one setter.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 心跳信息
 */
public class MResHeartData implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 服务器当前时间毫秒数 */
	private long serverMills;

	public long getServerMills() {
		return serverMills;
	}

	public void setServerMills(long serverMills) {
		this.serverMills = serverMills;
	}
}
