/*
 * Runs an in-process JDK HttpServer on a loopback port, parses each body posted to /log as JSON
 * and stores it, and points Common at that URL while the object is open. A test opens it in
 * try-with-resources, starts SDK work, then awaits or counts logs by logtype. waitFor runs
 * Robolectric's main looper between polls so that queued callbacks get to run. close stops the
 * server and clears the URL.
 */
package com.prilatec.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A local log server for the tests: Common points the SDK at it while it is open. */
public class LogCapture implements AutoCloseable {
    public final List<JSONObject> logs = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LogCapture() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back from getAddress; a backlog of
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            try {
                // A body that is not valid JSON throws here, so no response is sent and nothing is
                // recorded for that request.
                logs.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 means a response with no body; closing the exchange ends the request.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Common.setLogServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
    }

    /** Waits for a log of this type and returns it. */
    public JSONObject await(String logtype) {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (JSONObject log : logs) {
                // The loop has no break, so when several logs share the type the last one wins.
                if (log.optString("logtype").equals(logtype)) found[0] = log;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public long count(String logtype) {
        return logs.stream().filter(log -> log.optString("logtype").equals(logtype)).count();
    }

    @Override
    public void close() {
        server.stop(0);
        Common.setLogServerUrl("");
    }

    /** Runs the main looper until the condition holds, for 8 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 8000 ms from now. The condition is tested before the deadline, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Running the main looper's queued tasks lets callbacks that were posted to the main
            // thread fire while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 10 ms pause between polls gives background threads, such as the server's,
                // time to make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
