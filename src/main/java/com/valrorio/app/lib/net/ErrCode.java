/*
 * Integer codes compared against the errCode field that Post.parseResult reads from a server
 * reply.
 */
package com.valrorio.app.lib.net;

public class ErrCode {
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;
	public static final int NEED_LOGIN = 100;
}
