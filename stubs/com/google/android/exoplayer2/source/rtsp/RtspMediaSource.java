// Stand-in for ExoPlayer's exoplayer-rtsp at the 2.19.1 API (served only at 2.14.2, whose classes
// call ExoPlayer 2.14 members that 2.19.1 no longer has, e.g. ParserException's public
// constructors and MediaItem.playbackProperties): the errors an RTSP session reports.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** Thrown when an exception or error is encountered during loading an RTSP stream. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable e) {
            super(e);
        }

        public RtspPlaybackException(String message, Throwable e) {
            super(message, e);
        }
    }

    /** Thrown when an RTSP Unsupported Transport error (461) is encountered. */
    public static final class RtspUdpUnsupportedTransportException extends RtspPlaybackException {
        public RtspUdpUnsupportedTransportException(String message) {
            super(message);
        }
    }
}
