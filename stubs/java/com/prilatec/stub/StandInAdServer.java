// Stand-in for the ad networks' servers, shared by the network SDK stand-ins in stubs/:
// it answers a request later on the main thread, as a network SDK calls its listeners.
package com.prilatec.stub;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StandInAdServer {
    public static final int FILLED = 0;
    public static final int NO_FILL = 1;
    public static final int INVALID_REQUEST = 2;

    public interface Answer {
        void onAnswer(int result);
    }

    /** No ad unit id is an invalid request, an empty one gets no fill, any other gets an ad. */
    public static void request(final String adUnitId, final Answer answer) {
        post(() -> answer.onAnswer(adUnitId == null ? INVALID_REQUEST : adUnitId.isEmpty() ? NO_FILL : FILLED));
    }

    /** Runs each step later on the main thread, one after the other. */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** Writes a call that leaves no other trace, such as pause or resume, to the log. */
    public static void record(String call) {
        Log.i("StandInAdServer", call);
    }
}
