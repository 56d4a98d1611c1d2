package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class l_2 implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Here the kind comes first. Kind 0 needs MediaStoreOutputOptions and a Context with a Uri
     * value. Any other kind needs a Recorder and a Completer, with a Throwable value.
     */
    public l_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
                Recorder.RecordingRecord.c((MediaStoreOutputOptions) b, (Context) c, (Uri) value);
                return;
            default:
                Recorder.d((Recorder) b, (CallbackToFutureAdapter.Completer) c, (Throwable) value);
                return;
        }
    }
}
