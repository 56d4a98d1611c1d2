/*
 * Runs one of six static helpers picked by a, passing b and c cast to the types that helper takes;
 * any kind not 0 to 4 takes the last one.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.concurrent.Executor;

public final class n implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public n(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.e((Recorder.RecordingRecord) b, (VideoRecordEvent) c);
                return;
            case 1:
                VideoCapture$2.a((VideoCapture$2) b, (SessionConfig.Builder) c);
                return;
            case 2:
                VideoEncoderSession.b((VideoEncoderSession) b, (Surface) c);
                return;
            case 3:
                // Argument order flips for kind 3: c is the Runnable and goes first, while b is
                // the Executor, so callers must store them that way round.
                Recorder.p((Runnable) c, (Executor) b);
                return;
            case 4:
                Recorder.g((Recorder) b, (VideoOutput.SourceState) c);
                return;
            default:
                VideoCapture.d((VideoCapture) b, (DeferrableSurface) c);
                return;
        }
    }
}
