package com.oppo.upgrade.model;

/**
 * Device and app details sent with each upgrade check.
 */
public class PhoneInfo {
    public String product_code;
    public String version_code;
    public String screen_size;
    public String platform;
    public String system_type;
    public String rom_version;
    public String mobile_name;
    public String brand;
    public String rom_type;
}
