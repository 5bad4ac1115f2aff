/*
 * Carries an error as a numeric code plus an optional message, with the known codes kept as int
 * constants. Callers build one from the code, or from the code and a message, and read both back
 * through getters.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * <p>Title:Error</p>
 * <p>Descption:错误信息</p>
 *
 */
public class ErrorBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final int SESSION_TIME_OUT = 100000;
	
	/**
	 * 0xf << 0xC is 15 times 4096, giving 61440; the network code below is that plus one, 61441.
	 */
	public static final int PARSE_JSON_ERROR = 0xf << 0xC; //61440;
	public static final int MODULE_NETWORK_ERROR = (0xf << 0xC) + 1; //61441;
	
	public static final int XMPP_CONNECT_FAIL= 100001;
	public static final int WB_LOGIN_FAIL= 100001;
	
	private String errorMsg;
	private int errorNum;
	
	public ErrorBean() {
	}
	
	public ErrorBean( int errorNum ) {
		this.errorNum = errorNum;
	}
	
	public ErrorBean( int errorNum, String errorMsg) {
		this.errorNum = errorNum;
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getErrorNum() {
		return errorNum;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setErrorNum(int errorNum) {
		this.errorNum = errorNum;
	}
}
