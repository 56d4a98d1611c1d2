/*
 * Hands the accepted value, together with b, to one of five static helpers picked by a; any kind
 * not 0 to 3 uses the last one.
 */
package androidx.camera.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class k_2 implements Consumer {
    public final int a;
    public final Object b;

    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        // The value's type must match the kind: a Uri for kinds 0, 1 and 3, a
        // SurfaceRequest.Result for kind 2 and a VideoSpec.Builder otherwise, or the cast throws
        // ClassCastException.
        switch (a) {
            case 0:
                Recorder.RecordingRecord.d((MediaStoreOutputOptions) b, (Uri) value);
                return;
            case 1:
                Recorder.RecordingRecord.g((ParcelFileDescriptor) b, (Uri) value);
                return;
            case 2:
                VideoEncoderSession.a((VideoEncoderSession) b, (SurfaceRequest.Result) value);
                return;
            case 3:
                Recorder.e((Recorder) b, (Uri) value);
                return;
            default:
                Recorder.Builder.a((QualitySelector) b, (VideoSpec.Builder) value);
                return;
        }
    }
}
