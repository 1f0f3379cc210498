/*
 * Maps each remote phone command to its own integer code, and finds a command again from a
 * received code.
 */
package com.oppo.findphone.codes;

/**
 * 具体指令
 */
public enum CommandType {
	/** 定位 */
	LOCATION(0x0c),
	/** 发声 */
	RING(0x0f),
	/** 锁屏 */
	LOCK(0x30),
	/** 清除数据 */
	ERASE_DATA(0x33),
	/** 换卡 */
	CHANGE_SIM(0x3c),
	/** 解锁 */
	UNLOCK(0x3f),

	REG(0x35),
	DEL_SIM(0x2a),
	LOCATION_CONTINUE(0x21),
	CHANGE_SIM1(0x03),
	CHANGE_SIM2(0x15),

	REG_BY_SIM1(0x12),
	REG_BY_SIM2(0x19),

	DEL_DEVICE(0x64);

	private int code;

	private CommandType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * Scans values() in order and returns the match, or null when no constant has the code; codes
	 * are distinct, so fromCode(0x0c) gives LOCATION and fromCode(0x00) gives null.
	 */
	public static CommandType fromCode(int code) {
		for (CommandType typ : CommandType.values()) {
			if (typ.getCode() == code) {
				return typ;
			}
		}
		return null;
	}

}
