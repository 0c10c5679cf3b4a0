/*
 * Sends one ad event as a JSON POST to the address set in Common, on a new thread, so the caller
 * returns without waiting on the network. The body carries the ad kind and log type, the entry's
 * zone, ad id, uuid, order and price, and the network name that ADS resolves from the entry's
 * adtype. Failures never reach the caller; they are only written to the log.
 */
package com.prilatec.sdk;

import android.content.Context;

import com.prilatec.sdk.defined.ADS;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtil {

    /**
     * Posts one log as JSON to Common's log server address, on a thread of its own. A failed send
     * is only written to the log.
     */
    public static void send_Log(Context context, final String adtype, final String logtype, final AdEntry entry) {
        final String address = Common.getLogServerUrl();
        // An empty address turns log sending off, and the check runs before any thread is started.
        if (address.isEmpty()) {
            LogUtil.write_Log("", "send_Log skipped, no log server : " + logtype);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject log = new JSONObject();
                    log.put("adtype", adtype);
                    log.put("logtype", logtype);
                    log.put("zoneid", entry.getZoneid());
                    log.put("adid", entry.getAdid());
                    log.put("uuid", entry.getUuid());
                    // An adtype that ADS does not know gives null, and org.json's put with a null
                    // value leaves the "network" key out of the body.
                    log.put("network", ADS.getNetworkName(entry.getAdtype()));
                    log.put("order", entry.getOrder());
                    log.put("price", entry.getPrice());
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(log.toString().getBytes("UTF-8"));
                    }
                    // Reading the response code waits for the server's reply; any status other
                    // than 200 is only logged.
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogUtil.write_Log("", "send_Log failed : HTTP " + code);
                    }
                } catch (Exception e) {
                    LogUtil.write_Log("", "send_Log failed : " + e);
                }
            }
        }).start();
    }
}
