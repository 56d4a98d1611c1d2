/*
 * Listens to a detection task's cancel, failure and success outcomes, with target an ImageProxy
 * for the first two and a QrResultHandler for success.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class QrAnalysisCallback implements OnCanceledListener, OnFailureListener, OnSuccessListener {
    public final Object target;

    public QrAnalysisCallback(Object obj) {
        this.target = obj;
    }

    /**
     * Closing the frame hands it back to CameraX, which delivers no further analysis frames while
     * it stays open.
     */
    @Override
    public void onCanceled() {
        ((ImageProxy)this.target).close();
    }

    @Override
    public void onFailure(Exception exc) {
        ((ImageProxy)this.target).close();
    }

    @Override
    public void onSuccess(Object obj) {
        ((QrResultHandler)this.target).invoke(obj);
    }
}
