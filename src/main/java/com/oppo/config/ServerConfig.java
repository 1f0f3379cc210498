package com.oppo.config;

/**
<<<<<<< HEAD
 * Server settings shared by the statistics and upgrade code.
 */
public final class ServerConfig {
    /** Statistics server: 0 the release server, 1 and 2 test servers, 3 the other release server. */
    public static int serverEnv = 0;
    /** Channel reported when the app carries no channel asset. */
    public static final int DEFAULT_CHANNEL = 0;

    private ServerConfig() {
    }
=======
 * Server settings shared by the app and its SDKs.
 */
public class ServerConfig {
    /** Selects the server set; 0 is the production hosts. */
    public static int serverEnv = 0;
>>>>>>> main
}
