// Stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not served; the served
// 2.14.2 calls ExoPlayer 2.14 members that 2.19.1 lacks): the session state that the app's RTSP
// message handling (app.dispatch8.TaskRunnable kind 3) reads and writes, its request sender
// (messageSender), the requests waiting for their responses, and the listeners it reports to.
// Requests go out as lines through the message channel it is given; no RTP data is received.
package rtspclient;

import android.net.Uri;
import android.util.SparseArray;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import headers.HeaderBuilder;

public final class RtspClient {
    /** -1 uninitialized, 0 init, 1 ready, 2 playing. */
    public static final int RTSP_STATE_UNINITIALIZED = -1;

    /** Hears the session's description and errors. */
    public interface SessionInfoListener {
        void onDescribeResponse(Object describeResponse);

        void onSessionError(String message, Throwable cause);
    }

    /** Hears playback start and the end of track setup. */
    public interface PlaybackEventListener {
        void onPlaybackStarted(long startPositionUs, List<?> trackTimingList);

        void onRtspSetupCompleted();
    }

    /** Sends a message, one line per list element, to the server. */
    public interface MessageChannel {
        void send(List<String> message);
    }

    /**
     * Builds and sends this client's requests: b is the next CSeq, d_2 the client. h(...) builds a
     * request with the common headers, y(request) sends it, x() sends the last request again.
     */
    public static final class MessageSender {
        public int b;
        public final RtspClient d_2;
        private RtspRequest lastRequest;

        MessageSender(RtspClient client) {
            this.d_2 = client;
        }

        public RtspRequest h(int method, String sessionId, Map<String, String> additionalHeaders, Uri uri) {
            HeaderBuilder builder = new HeaderBuilder(d_2.userAgent, sessionId, b++);
            if (d_2.authenticationInfo != null && d_2.authUserInfo != null) {
                builder.add("Authorization", "Basic " + android.util.Base64.encodeToString(
                    (d_2.authUserInfo.username + ":" + d_2.authUserInfo.password).getBytes(),
                    android.util.Base64.NO_WRAP));
            }
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
            return new RtspRequest(uri, method, new RtspHeaders(builder), "");
        }

        public void y(RtspRequest request) {
            int cSeq = Integer.parseInt(request.headers.get("CSeq"));
            d_2.pendingRequests.put(cSeq, request);
            d_2.messageChannel.send(RtspMessageUtil.serializeRequest(request));
            lastRequest = request;
        }

        /** Sends the last request again under a new CSeq, with the authorization now known. */
        public void x() {
            RtspRequest request = lastRequest;
            if (request == null) {
                throw new IllegalStateException();
            }
            String sessionId = request.headers.get("Session");
            y(h(request.method, sessionId, Collections.<String, String>emptyMap(), request.uri));
        }
    }

    /**
     * Hears the server's messages for this client (c): h(describeResponse) hands a DESCRIBE
     * response to the session listener, i() takes a PAUSE response.
     */
    public static final class MessageListener {
        public final RtspClient c;

        public MessageListener(RtspClient client) {
            this.c = client;
        }

        public void h(Object describeResponse) {
            c.sessionInfoListener.onDescribeResponse(describeResponse);
        }

        /** Paused: the client is ready again, and a seek asked for meanwhile starts playback there. */
        public void i() {
            if (c.rtspState != 2) {
                throw new IllegalStateException();
            }
            c.rtspState = 1;
            if (c.pendingSeekPositionUs != Long.MIN_VALUE + 1) {
                long positionMs = c.pendingSeekPositionUs / 1000;
                c.messageSender.y(c.messageSender.h(6, c.sessionId,
                    Collections.singletonMap("Range", "npt=" + (positionMs / 1000.0) + "-"), c.uri));
            }
        }
    }

    public final MessageSender messageSender = new MessageSender(this);
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final SessionInfoListener sessionInfoListener;
    public final PlaybackEventListener playbackEventListener;
    public final String userAgent;
    public final MessageChannel messageChannel;
    public KeepAliveMonitor keepAliveMonitor;
    public Uri uri;
    public String sessionId;
    public int rtspState = RTSP_STATE_UNINITIALIZED;
    /** Long.MIN_VALUE + 1 while no seek is pending. */
    public long pendingSeekPositionUs = Long.MIN_VALUE + 1;
    public RtspMessageUtil.RtspAuthUserInfo authUserInfo;
    public boolean authenticationRetried;
    public RtspMessageUtil.RtspAuthenticationInfo authenticationInfo;
    /** Set once a session description has given the session's tracks and timeline. */
    public boolean hasUpdatedTimelineAndTracks;
    /** Set while a PAUSE request waits for its response. */
    public boolean hasPendingPauseRequest;
    private final List<Uri> pendingSetups;

    public RtspClient(SessionInfoListener sessionInfoListener, PlaybackEventListener playbackEventListener,
                      String userAgent, Uri uri, MessageChannel messageChannel, List<Uri> trackUris) {
        this.sessionInfoListener = sessionInfoListener;
        this.playbackEventListener = playbackEventListener;
        this.userAgent = userAgent;
        this.uri = RtspMessageUtil.removeUserInfo(uri);
        this.authUserInfo = RtspMessageUtil.parseUserInfo(uri);
        this.messageChannel = messageChannel;
        this.pendingSetups = new java.util.ArrayList<>(trackUris);
    }

    /** Sets up the next track over TCP, or tells the listener that every track is set up. */
    public void continueSetup() {
        if (pendingSetups.isEmpty()) {
            playbackEventListener.onRtspSetupCompleted();
            return;
        }
        Uri trackUri = pendingSetups.remove(0);
        messageSender.y(messageSender.h(10, sessionId,
            Collections.singletonMap("Transport", "RTP/AVP/TCP;unicast;interleaved=0-1"), trackUri));
    }

    /** Asks the server to play from {@code offsetMs} into the session. */
    public void startPlayback(long offsetMs) {
        messageSender.y(messageSender.h(6, sessionId,
            Collections.singletonMap("Range", "npt=" + (offsetMs / 1000.0) + "-"), uri));
    }

    /** Reports a failed request or response to the session listener. */
    public static void reportError(RtspClient client, com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException error) {
        String message = error.getMessage();
        client.sessionInfoListener.onSessionError(message == null ? "" : message, error);
    }
}
