/*
 * Tracks a command from waiting to send, through delivery, to the client's result; each state has
 * an integer code and a Chinese label.
 */
package com.oppo.findphone.codes;

/**
 * 命令发送状态
 */
public enum SendState {
	/** 待发送 */
	SEND_STAY(0, "待发送"),
	/** 发送中 */
	SENDING(1, "发送中"),
	/** 发送成功 */
	SEND_SUCCESS(2, "发送成功"),
	/** 发送失败 */
	SEND_FAIL(3, "发送失败"),
	/** 客户端执行成功 */
	SEND_CLIENT_SUCCESS(4, "客户端执行成功"),
	/** 客户端执行失败 */
	SEND_CLIENT_FAIL(5, "客户端执行失败"),

	INNE_REOPEN(6, "重新开启清理");

	private int code;
	private String message;

	SendState(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Callers store or compare this number, e.g. SEND_SUCCESS gives 2.
	 */
	public final int getCode() {
		return code;
	}

}
