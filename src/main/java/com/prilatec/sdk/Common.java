package com.prilatec.sdk;

/**
 * Settings the app gives the SDK.
 */
public class Common {
    private static String ggTestDeviceid = "";
    /** Address the logs are sent to, such as "http://127.0.0.1:8080/log". Empty sends none. */
    private static String logServerUrl = "";

    public static String getGgTestDeviceid() { return ggTestDeviceid; }
    public static void setGgTestDeviceid(String id) { ggTestDeviceid = id == null ? "" : id; }
    public static String getLogServerUrl() { return logServerUrl; }
    public static void setLogServerUrl(String url) { logServerUrl = url == null ? "" : url; }
}
