package com.oppo.config;

/**
 * Server settings shared by the app and its SDKs.
 */
public class ServerConfig {
    /** Selects the server set; 0 is the production hosts. */
    public static int serverEnv = 0;
    /** Channel reported when the app carries no channel asset. */
    public static final int DEFAULT_CHANNEL = 0;
}
