/*
 * Lists the phone-finding states, each with a fixed integer code.
 */
package com.oppo.findphone.codes;

/**
 * 查找手机状态
 */
public enum FindStatus {

	CLOSE(0),
	OPEN(1),
	ERASE(2),
	LOCK(9);

	private int code;

	FindStatus(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

}
