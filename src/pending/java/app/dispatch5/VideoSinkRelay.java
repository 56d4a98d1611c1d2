/*
 * Relays video-frame and camera-motion callbacks to up to two listeners each. One listener comes
 * from a VideoListenerProvider and the other is set directly. handleMessage assigns them by
 * message type: 7 sets the video sink, 8 sets the camera-motion sink, and 10000 swaps the provider
 * listeners.
 */
package app.dispatch5;

import android.media.MediaFormat;

import motion.CameraMotionListener;
import motion.VideoListenerProvider;

import video.VideoFrameMetadataListener;

public final class VideoSinkRelay implements VideoFrameMetadataListener, CameraMotionListener, ChartFlowSource {
    public VideoFrameMetadataListener videoSink;
    public CameraMotionListener cameraMotionSink;
    public VideoFrameMetadataListener videoFrameMetadataListener;
    public CameraMotionListener cameraMotionListener;

    @Override
    public final void onCameraMotion(float[] fArr, long j) {
        // The provider's listener is called before the directly set sink, and a null target is
        // skipped.
        CameraMotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onCameraMotion(fArr, j);
        }
        CameraMotionListener sink = this.cameraMotionSink;
        if (sink != null) {
            sink.onCameraMotion(fArr, j);
        }
    }

    @Override
    public final void onCameraMotionReset() {
        CameraMotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
        CameraMotionListener sink = this.cameraMotionSink;
        if (sink != null) {
            sink.onCameraMotionReset();
        }
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        // obj must match the type for its message, or the cast throws ClassCastException.
        if (i == 7) {
            this.videoSink = (VideoFrameMetadataListener) obj;
            return;
        }
        if (i == 8) {
            this.cameraMotionSink = (CameraMotionListener) obj;
            return;
        }
        // Message types other than 7, 8 and 10000 change nothing.
        if (i != 10000) {
            return;
        }
        VideoListenerProvider provider = (VideoListenerProvider) obj;
        // A null provider clears only the provider's listeners; sinks set through types 7 and 8
        // are kept.
        if (provider == null) {
            this.videoFrameMetadataListener = null;
            this.cameraMotionListener = null;
        } else {
            this.videoFrameMetadataListener = provider.getVideoFrameMetadataListener();
            this.cameraMotionListener = provider.getCameraMotionListener();
        }
    }

    @Override
    public final void onVideoFrame(long j, long j2, MarkerBase markerBase, MediaFormat mediaFormat) {
        // Same order as the camera path: the provider listener first, then the sink.
        VideoFrameMetadataListener listener = this.videoFrameMetadataListener;
        if (listener != null) {
            listener.onVideoFrame(j, j2, markerBase, mediaFormat);
        }
        VideoFrameMetadataListener sink = this.videoSink;
        if (sink != null) {
            sink.onVideoFrame(j, j2, markerBase, mediaFormat);
        }
    }
}
