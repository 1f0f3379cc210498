package com.nearme.aidl;

/**
 * Stand-in for the separate account app's reply type (that app is not here): a result code, a
 * message, the account name and its token.
 */
public class UserEntity {
    private final int code;
    private final String msg;
    private final String name;
    private final String token;

    public UserEntity(int code, String msg, String name, String token) {
        this.code = code;
        this.msg = msg;
        this.name = name;
        this.token = token;
    }

    /** The account name. */
    public String a() {
        return name;
    }

    /** The token. */
    public String b() {
        return token;
    }

    /** The result code; 30001001 is success. */
    public int c() {
        return code;
    }

    @Override
    public String toString() {
        return "UserEntity{" + code + ", " + msg + "}";
    }
}
