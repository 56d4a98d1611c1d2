package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.camera.core.ImageProxy;

import w8.d;
import w8.f_2;
import w8.g;

/**
 * One instance serves a single role. Target is an ImageProxy when used for cancel or failure, and
 * a QrResultHandler when used for success.
 */
public final class QrAnalysisCallback implements d, f_2, g {
    public final Object target;

    public QrAnalysisCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onCanceled() {
        // Casts target to ImageProxy, so this must not fire on an instance built around a
        // QrResultHandler.
        QrScanningView.QrCodeAnalyzer.closeImageProxy((ImageProxy)this.target);
    }

    @Override
    public void onFailure(Exception exc) {
        QrScanningView.QrCodeAnalyzer.closeOnFailure((ImageProxy)this.target, exc);
    }

    @Override
    public void onSuccess(Object obj) {
        // Casts target to QrResultHandler, so this must not fire on an instance built around an
        // ImageProxy.
        QrScanningView.QrCodeAnalyzer.forwardSuccess((QrResultHandler)this.target, obj);
    }
}
