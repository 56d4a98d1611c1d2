// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): keeps a session alive with an OPTIONS request every 30 s once
// started.
package rtspclient;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class KeepAliveMonitor implements Runnable {
    private static final long INTERVAL_MS = 30_000;

    private final RtspClient client;
    public final Handler keepAliveHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public boolean isStarted;

    public KeepAliveMonitor(RtspClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.messageSender.y(client.messageSender.h(4, client.sessionId,
            Collections.<String, String>emptyMap(), client.uri));
        keepAliveHandler.postDelayed(this, INTERVAL_MS);
    }
}
