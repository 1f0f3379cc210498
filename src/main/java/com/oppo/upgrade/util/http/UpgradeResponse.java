package com.oppo.upgrade.util.http;

/**
 * A reply of the upgrade server: HTTP status, body, and the result code the check sets
 * (0 new version, 304 none).
 */
public class UpgradeResponse {
    /**
     * The HTTP status, kept apart from code.
     */
    public int statusCode;
    public String content;
    public int code;
}
