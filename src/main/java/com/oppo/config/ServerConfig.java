package com.oppo.config;

/**
 * Server settings shared by the app and its SDKs.
 */
public class ServerConfig {
    /** Selects the server set; 0 is the production hosts. */
    public static int serverEnv = 0;
}
