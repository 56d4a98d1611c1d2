/*
 * Carries the analyzer, scanning view and current camera frame so a detection result list can be
 * forwarded to handleDetectedCodes together with them.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.camera.core.ImageProxy;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrResultHandler implements Function1 {
    public final QrScanningView.QrCodeAnalyzer analyzer;
    public final QrScanningView scanningView;
    public final ImageProxy imageProxy;

    public QrResultHandler(QrScanningView.QrCodeAnalyzer qrCodeAnalyzer, QrScanningView qrScanningView, ImageProxy imageProxy) {
        this.analyzer = qrCodeAnalyzer;
        this.scanningView = qrScanningView;
        this.imageProxy = imageProxy;
    }

    @Override
    public final Object invoke(Object object) {
        QrResultHandler qrResultHandler = this;
        ImageProxy imageProxy = qrResultHandler.imageProxy;
        // The result must be a List, else the cast throws ClassCastException; the ImageProxy
        // captured at construction goes with it, so one handler serves one frame.
        List list = (List)object;
        qrResultHandler.analyzer.handleDetectedCodes(qrResultHandler.scanningView, imageProxy, list);
        return Unit.INSTANCE;
    }
}
