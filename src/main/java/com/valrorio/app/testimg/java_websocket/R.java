package com.valrorio.app.testimg.java_websocket;

public final class R {
	public static final class string {
		public static final int app_name = 2131099678;
	}
}
