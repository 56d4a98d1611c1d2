/*
 * Carries a target, three objects, a Serializable, a flag and a kind, and on run does one of four
 * jobs: asks a video output for a fresh surface request, forwards a media load error to a listener
 * in two argument shapes, or starts a payment-card entry flow that settles a promise. The first
 * constructor takes the kind explicitly; the second always sets kind 2, so payment callers never
 * pass it.
 */
package androidx.camera.video;

import android.util.Pair;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.video.impl.VideoCaptureConfig;

import app.dispatch2.CallbackHolder;

import com.google.android.gms.internal.mlkit_common.f_2;

import dk.brarono.componentkit3.Promise;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import navigation.NavigationHelper;

import app.payment.PaymentCardProvider;

import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardDetailsProviderInterface;
import app.coroutines2.NetsPaymentDaldaTra;
import app.coroutines2.ReturnValueLambda;

import app.dispatch3.PromiseResultCoroutine;

import app.dispatch5.ResponseHolder;

import java.io.IOException;
import java.io.Serializable;
import kotlin.jvm.functions.Function2;

public final class s implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final boolean b;
    public final Object g;

    /**
     * g receives the Serializable, which is later cast to Timebase for kind 0 and to IOException
     * for kind 1 and the default.
     */
    public s(Object target, Object first, Object second, Object third, Serializable serializable, boolean enabled, int kind) {
        this.a = kind;
        this.c = target;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = serializable;
        this.b = enabled;
    }

    /**
     * Here g holds the Promise rather than a Serializable, and b is later passed on as begin's
     * fourth argument.
     */
    public s(PaymentCardProvider target, String first, String second, String third, boolean enabled, Promise extra) {
        this.a = 2;
        this.c = target;
        this.d = first;
        this.e = second;
        this.f = third;
        this.b = enabled;
        this.g = extra;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                // VideoCapture's app-edge invalidation: while the use case is still bound to this
                // camera, its output gets a new surface request from the edge.
                VideoCapture videoCapture = (VideoCapture) c;
                SurfaceEdge appEdge = (SurfaceEdge) d;
                CameraInternal camera = (CameraInternal) e;
                // This is a reference comparison: if the use case has been unbound or bound to a
                // different camera since this was queued, the request is skipped instead of going
                // to a stale camera.
                if (camera == videoCapture.getCamera()) {
                    ((VideoCaptureConfig<?>) f).getVideoOutput().onSurfaceRequested(appEdge.createSurfaceRequest(camera), (Timebase) g, b);
                }
                return;
            }
            case 1: {
                CallbackHolder callbackHolder = (CallbackHolder) c;
                // The pair supplies the window index (first, unboxed from Integer) and the media
                // period id (second); b is passed as onLoadError's wasCanceled flag.
                Pair pair = (Pair) d;
                LoadEventInfo requestInfo = (LoadEventInfo) e;
                MediaLoadData requestState = (MediaLoadData) f;
                IOException error = (IOException) g;
                ((ResponseHolder) callbackHolder.holder).listener.onLoadError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, requestInfo, requestState, error, b);
                return;
            }
            case 2: {
                PaymentCardProvider paymentCardProvider = (PaymentCardProvider) c;
                String firstText = (String) d;
                String secondText = (String) e;
                String thirdText = (String) f;
                Promise promise = (Promise) g;
                // Calling getClass() on the card service throws NullPointerException when it is
                // null, ending the run before any flow is presented.
                paymentCardProvider.getCardService().getClass();
                // A new flow object is presented through a freshly created navigation presenter,
                // started with the three strings and b, and its value and error paths both settle
                // the promise on the provider's dispatcher.
                NetsPaymentDaldaTra netsPaymentDaldaTra = new NetsPaymentDaldaTra();
                ((NetsPaymentDaldaTra) ((AddPaymentCardDetailsProviderInterface) NavigationHelper.present(paymentCardProvider.getNavigationPresenterCreator().createPresenter(), netsPaymentDaldaTra))).begin(firstText, secondText, thirdText, b).onValue((Function2) new ReturnValueLambda(promise, 0), paymentCardProvider.getDispatcher()).onError(new PromiseResultCoroutine(promise, 5), paymentCardProvider.getDispatcher());
                return;
            }
            // Unlike kind 1, d here must be a MediaSourceEventListener, not a Pair. The index and response
            // come from the f_2 held in c.
            default: {
                f_2 resultHolder = (f_2) c;
                LoadEventInfo requestInfo = (LoadEventInfo) e;
                MediaLoadData requestState = (MediaLoadData) f;
                IOException error = (IOException) g;
                // Only the index and period id are sourced differently from kind 1; the load info,
                // media data, error and flag are passed in the same order.
                int index = resultHolder.b;
                MediaSource.MediaPeriodId responseData = (MediaSource.MediaPeriodId) resultHolder.c;
                ((MediaSourceEventListener) d).onLoadError(index, responseData, requestInfo, requestState, error, b);
                return;
            }
        }
    }
}
