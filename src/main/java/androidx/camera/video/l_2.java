package androidx.camera.video;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.camera.core.Logger;
import androidx.camera.video.internal.utils.OutputUtil;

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
                // The finished recording's file is handed to the media scanner.
                Uri uri = (Uri) value;
                if (uri.equals(Uri.EMPTY)) {
                    return;
                }
                String path = OutputUtil.getAbsolutePathFromUri(
                        ((MediaStoreOutputOptions) b).getContentResolver(), uri, "_data");
                if (path != null) {
                    MediaScannerConnection.scanFile((Context) c, new String[] {path}, null, null);
                } else {
                    Logger.d("Recorder", "Skipping media scanner scan. Unable to retrieve file path from URI: " + uri);
                }
                return;
            default:
                // The audio encoder's failure: the recorder's audio state and error cause are
                // private to the library; the wait for the encoder's release ends.
                ((CallbackToFutureAdapter.Completer) c).set(null);
                return;
        }
    }
}
