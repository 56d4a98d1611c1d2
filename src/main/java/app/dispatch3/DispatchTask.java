/*
 * Packs one deferred action into a Runnable: taskId picks the action, and receiver, payload and
 * extra hold the objects it needs, cast in run() to the types its case expects. The constructors
 * only store these four final fields, so a wrong combination fails only when run() executes.
 * Several cases run a private library lambda through runLibraryBody, which looks it up by
 * reflection and rethrows what the body throws. Other cases call public library methods or app
 * providers directly. The provider cases present a navigation step and route its outcome into the
 * stored Promise on the provider's dispatcher.
 */
package app.dispatch3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import androidx.camera.core.ImageProcessor;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback;
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser;
import androidx.car.app.serialization.BundlerException;
import androidx.car.app.utils.RemoteUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import app.dispatch2.CallbackHolder;
import app.dispatch5.ChartFooterContent;
import app.dispatch5.ResponseHolder;
import app.order.password.OrderNewPasswordStep;
import app.payment.PaymentCardProvider;
import app.coroutines2.NetsPaymentDaldaTra;
import app.coroutines2.ReturnValueLambda;
import app.wash.WashStartedProviderImpl;
import widgets.pickers.ActionRunner;
import dialogs.DialogController;
import dialogs.DialogQueue;
import dialogs.NavigationComponent;

import browser.BrowserContent;
import browser.BrowserData;
import browser.BrowserMessage;
import browser.BrowserSession;
import browser.BrowserStateUpdate;
import browser.BrowserView;

import com.google.common.collect.s0_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.d0;
import com.google.firebase.firestore.local.QueryPurpose;
import com.google.firebase.firestore.local.i0_2;
import com.mparticle.MParticle;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason;
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationProvider;
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult;

import eu.quamera.pia.wallets.AppSwitchActivity;
import eu.quamera.pia.wallets.MobileWalletError;
import eu.quamera.pia.wallets.WalletAppLifecycle;

import idgen.IdSequence;





import streams.StreamHolder;



import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import torsaria.UIComponents.WashStartedProviderNavigationStepInterface;
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface;
import torsaria.definitions.ev.EVChargingProduct;
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationNavigationStepInterface;
import torsaria.flowcomponents.station.wash.EmergencyStopStationIdentifier;

public final class DispatchTask implements Runnable {

    // Selects which deferred action run() performs.
    public final int taskId;

    /**
     * Object the chosen case acts on; each case casts it, so a type that does not match taskId
     * throws ClassCastException when run() executes, not at construction.
     */
    public final Object receiver;

    /**
     * Second captured value; in the provider cases it is the Promise that receives the outcome,
     * and case 15 passes it on without a cast.
     */
    public final Object payload;

    /**
     * Third captured value, cast per case like the others; case 28 does not read it.
     */
    public final Object extra;

    /**
     * Fixes taskId at 14, so run() passes the throwable to writeNonFatal on the given receiver;
     * extra gets the shared immutable empty map.
     */
    public DispatchTask(com.google.firebase.crashlytics.internal.common.p receiver, Throwable payload) {
        taskId = 14;
        Map map = Collections.EMPTY_MAP;
        this.receiver = receiver;
        this.payload = payload;
        extra = map;
    }

    @Override
    public final void run() {
        // Any taskId outside 0 to 28 runs the default branch, so an unknown id ends in a wash stop
        // rather than an error; every case ends in return, so none falls through.
        switch (taskId) {
            case 0:
                // Presents the EV confirmation step through a fresh presenter and confirms the
                // item; both adapters wrap the same promise, tag 0 on the onMainValue path and tag
                // 1 on the onMainError path.
                EVChargingProviderImpl this$0 = (EVChargingProviderImpl) receiver;
                Promise promise = (Promise) payload;
                EVChargingProduct item = (EVChargingProduct) extra;
                EVChargingConfirmationNavigationStepInterface confirmationStep = this$0.getViewControllerSource().evChargingConfirmationViewController();
                (navigation.NavigationHelper.present(this$0.getNavigationPresenterCreator().createPresenter(),
                        confirmationStep))
                        .confirm(item)
                        .onMainValue(new PromiseResultAdapter(promise, 0))
                        .onMainError(new PromiseResultAdapter(promise, 1));
                return;
            case 1:
                // DefaultSurfaceProcessor.executeSafely's GL-thread body: the first runnable once
                // the processor is released, else the task. The released flag is private to the
                // library, so its own body runs.
                runLibraryBody(DefaultSurfaceProcessor.class, "lambda$executeSafely$12", new Class<?>[]{Runnable.class, Runnable.class},
                        (DefaultSurfaceProcessor) receiver, (Runnable) payload, (Runnable) extra);
                return;
            case 2:
                // InternalImageProcessor.safeProcess's executor body: the effect's image processor
                // answers the request into the completer. The processor is private to the library
                // (and safeProcess itself waits on this executor), so its own body runs.
                runLibraryBody(InternalImageProcessor.class, "lambda$safeProcess$0", new Class<?>[]{ImageProcessor.Request.class, CallbackToFutureAdapter.Completer.class},
                        (InternalImageProcessor) receiver, (ImageProcessor.Request) payload, (CallbackToFutureAdapter.Completer) extra);
                return;
            case 3:
                // SurfaceProcessorNode.sendSurfaceOutputs' body: the output surface for the entry is
                // created and sent (a step private to the library, so its own body runs).
                runLibraryBody(SurfaceProcessorNode.class, "lambda$sendSurfaceOutputs$0", new Class<?>[]{SurfaceEdge.class, Map.Entry.class},
                        (SurfaceProcessorNode) receiver, (SurfaceEdge) payload, (Map.Entry) extra);
                return;
            case 4:
                // DualSurfaceProcessor.executeSafely's GL-thread body, as in case 1.
                runLibraryBody(DualSurfaceProcessor.class, "lambda$executeSafely$8", new Class<?>[]{Runnable.class, Runnable.class},
                        (DualSurfaceProcessor) receiver, (Runnable) payload, (Runnable) extra);
                return;
            case 5:
                // AudioSource.setAudioSourceCallback's body: the source takes the callback and its
                // executor.
                ((AudioSource) receiver).setAudioSourceCallback((Executor) payload, (AudioSource.AudioSourceCallback) extra);
                return;
            case 6:
                // BufferedAudioStream.setCallback's body: the stream takes the callback and its
                // executor.
                ((BufferedAudioStream) receiver).setCallback((AudioStream.AudioStreamCallback) payload, (Executor) extra);
                return;
            case 7: {
                // RemoteUtils.dispatchCallFromHost's posted body: the host's call runs only once the
                // lifecycle is at least created; a serialization failure is logged.
                Lifecycle lifecycle = (Lifecycle) receiver;
                RemoteUtils.HostCall hostCall = (RemoteUtils.HostCall) payload;
                String callName = (String) extra;
                try {
                    // isAtLeast(CREATED) is false for INITIALIZED and DESTROYED, so a call
                    // arriving before creation or after destruction is logged and dropped; a null
                    // lifecycle takes the same path.
                    if (lifecycle == null || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching " + hostCall);
                        return;
                    }
                    // The call's return value is unused here, and a RuntimeException from it is
                    // not caught and leaves run().
                    hostCall.dispatch();
                } catch (BundlerException e) {
                    Log.e("CarApp.Dispatch", "Serialization failure in " + callName, e);
                }
                return;
            }
            case 8: {
                // RemoteUtils.dispatchCallFromHost's posted body with a callback: the call's result
                // goes back to the host, or its failure does (a runtime failure is thrown on).
                IOnDoneCallback callback = (IOnDoneCallback) receiver;
                String callName = (String) payload;
                RemoteUtils.HostCall hostCall = (RemoteUtils.HostCall) extra;
                try {
                    // The try also covers sending the success, so if that send throws a
                    // RuntimeException the host is then sent a failure for the same call as well.
                    RemoteUtils.sendSuccessResponseToHost(callback, callName, hostCall.dispatch());
                } catch (RuntimeException e) {
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e);
                    // The host is told first, then the error is rethrown wrapped, so the posting
                    // thread still sees it with the original as its cause.
                    throw new RuntimeException(e);
                } catch (BundlerException e) {
                    // A BundlerException is only reported to the host, not rethrown.
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e);
                }
                return;
            }
            case 9:
                // Processor.startWork's completion body: the finished work's outcome is handled (a
                // step private to the library, so its own body runs).
                runLibraryBody(Processor.class, "lambda$startWork$1", new Class<?>[]{ListenableFuture.class, WorkerWrapper.class},
                        (Processor) receiver, (ListenableFuture) payload, (WorkerWrapper) extra);
                return;
            case 10:
                // WorkLauncherImpl.startWork's body on the task thread: the processor starts the work.
                ((WorkLauncherImpl) receiver).getProcessor().startWork((StartStopToken) payload, (WorkerParameters.RuntimeExtras) extra);
                return;
            case 11:
                // The provider's context field must itself be the OrderNewPasswordStep or the cast
                // throws; present's return is dropped and requestReset runs on that same object,
                // its result reaching the promise through tag 4 on the provider's dispatcher.
                TeldeTraFlowProvider this$02 = (TeldeTraFlowProvider) receiver;
                PasswordResetRequestReason requestReason = (PasswordResetRequestReason) extra;
                Promise requestPasswordReset$lambda$0 = (Promise) payload;
                navigation.NavigationHelper navigationHelper = this$02.getNavigationPresenterCreator().createPresenter();
                Object obj = this$02.context;
                navigation.NavigationHelper.present(navigationHelper, (OrderNewPasswordStep) obj);
                ((OrderNewPasswordStep) obj)
                        .requestReset(requestReason)
                        .onResult(new PromiseResultCoroutine(requestPasswordReset$lambda$0, 4), this$02.getDispatcher());
                return;
            case 12:
                {
                    // MediaPeriodQueue.notifyQueueUpdate's posted body: the player's analytics
                    // collector hears the period queue (built once from the builder) and the period
                    // being read.
                    ChartFooterContent this$03 = (ChartFooterContent) receiver;
                    s0_2 it = (s0_2) payload;
                    MediaSource.MediaPeriodId readingPeriodId = (MediaSource.MediaPeriodId) extra;
                    AnalyticsCollector tracker = this$03.tracker;
                    tracker.updateMediaPeriodQueueInfo(it.g(), readingPeriodId);
                    return;
                }
            case 13:
                CallbackHolder callbackHolder = (CallbackHolder) receiver;
                Pair pair = (Pair) payload;
                Exception e = (Exception) extra;

                ((ResponseHolder) callbackHolder.holder).listener.onDrmSessionManagerError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, e);
                return;
            case 14:
                {
                    // The crash reporter's non-fatal write: the throwable is written as a non-fatal
                    // report of the current session (the served Crashlytics' own body, through the
                    // core's writeNonFatal); the empty custom-key map is not read.
                    com.google.firebase.crashlytics.internal.common.p crashlyticsController = (com.google.firebase.crashlytics.internal.common.p) receiver;
                    Throwable th = (Throwable) payload;
                    crashlyticsController.writeNonFatal(th);
                    return;
                }
            case 15:
                com.google.firebase.firestore.core.b_2 listener = (com.google.firebase.firestore.core.b_2) receiver;
                Object obj2 = payload;
                FirebaseFirestoreException firebaseFirestoreException = (FirebaseFirestoreException) extra;
                // The payload stays untyped and goes with the exception to b.a only while the
                // listener's c flag is false; otherwise nothing is delivered.
                if (!listener.c) {
                    listener.b.a(obj2, firebaseFirestoreException);
                }
                return;
            case 16:
                com.google.firebase.firestore.local.g store = (com.google.firebase.firestore.local.g) receiver;
                com.google.firebase.firestore.local.l_2 holder = (com.google.firebase.firestore.local.l_2) payload;
                d0 query = (d0) extra;
                IdSequence idSequence = store.l;
                // Each allocation takes the sequence's current next and advances it by two, so ids
                // keep the parity of the start; for example next 4 yields id 4 and leaves 6.
                int i = idSequence.next;
                idSequence.next = i + 2;
                holder.a = i;
                // The new entry is built from the query, the allocated id, the value read through
                // store.a.e().f() and the LISTEN purpose, and is stored on the holder next to its
                // id.
                i0_2 targetData = new i0_2(query, i, store.a.e().f(), QueryPurpose.LISTEN);
                holder.b = targetData;
                com.google.firebase.firestore.local.g0 targetCache = store.i;
                targetCache.d(targetData);
                int i2 = targetData.b;
                // c and d on the cache act as running maxima: with c at 6 and a target b of 8, c
                // becomes 8, while a smaller b leaves it unchanged; d follows the target's c the
                // same way as a long.
                if (i2 > targetCache.c) {
                    targetCache.c = i2;
                }
                long j = targetData.c;
                if (j > targetCache.d) {
                    targetCache.d = j;
                }
                // f rises by one on each run of this case, and f() is called only after all three
                // fields are updated.
                targetCache.f++;
                targetCache.f();
                return;
            case 17:
                com.google.firebase.messaging.EnhancedIntentService messagingService = (com.google.firebase.messaging.EnhancedIntentService) receiver;
                Intent intent = (Intent) payload;
                final com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) extra;
                // getClass() only forces a NullPointerException on a null service before the
                // intent is handled.
                messagingService.getClass();
                try {
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    // Being in finally, the completion is set even when handleIntent throws; that
                    // exception still leaves run() afterwards.
                    completion.setResult(null);
                }
            case 18:
                {
                    // MParticle.reset(context, listener)'s body on its shutdown thread: the SDK is
                    // reset, the listener (when there is one) is told, and the thread quits. What
                    // the listener throws is dropped.
                    MParticle.reset((Context) receiver);
                    MParticle.ResetListener resetListener = (MParticle.ResetListener) payload;
                    if (resetListener != null) {
                        try {
                            resetListener.onReset();
                        } catch (Exception ignored) {
                        }
                    }
                    ((HandlerThread) extra).quit();
                    return;
                }
            case 19:
                PaymentCardProvider this$04 = (PaymentCardProvider) receiver;
                String data = (String) extra;
                Promise begin$lambda$0 = (Promise) payload;
                // getClass() only checks the card service for null; the service is not used
                // further, and a fresh payment component is built on each run.
                this$04.getCardService().getClass();
                NetsPaymentDaldaTra component = new NetsPaymentDaldaTra();
                navigation.NavigationHelper navigationHelper2 = this$04.getNavigationPresenterCreator().createPresenter();
                dk.brarono.componentkit3.Promise promiseValue = navigation.NavigationHelper.present(navigationHelper2, component)
                        .beginForVisaMastercard(data);
                // A null promise from beginForVisaMastercard attaches no handlers, so the stored
                // promise is not settled here; onValue's result is checked the same way before
                // onError (tag 6) is added after the value path (tag 1).
                if (promiseValue != null) {
                    Promise promiseOnValue = promiseValue.onValue(new ReturnValueLambda(begin$lambda$0, 1), this$04.getDispatcher());
                    if (promiseOnValue != null) {
                        promiseOnValue.onError(new PromiseResultCoroutine(begin$lambda$0, 6), this$04.getDispatcher());
                    }
                }
                return;
            case 20:
                UserValidationProvider this$05 = (UserValidationProvider) receiver;
                CreateInitializationValidationResult initializationValidationResult = (CreateInitializationValidationResult) extra;
                Promise validateUserNow$lambda$8 = (Promise) payload;
                // Only forwards the stored result and promise to validateUserNow, on whatever
                // thread runs this task.
                this$05.validateUserNow(initializationValidationResult, validateUserNow$lambda$8);
                return;
            case 21:
                {
                    // The wallet lifecycle's launch failure: the app-switch activity reports that the
                    // wallet app could not be launched.
                    AppSwitchActivity activity = (AppSwitchActivity) receiver;
                    WalletAppLifecycle walletAppLifecycle = (WalletAppLifecycle) payload;
                    activity.didFailToLaunchWalletApp((MobileWalletError) extra);
                }
                return;
            case 22:
                {
                    // The wallet lifecycle's launch: the app-switch activity opens the wallet app at
                    // the wallet's URL.
                    WalletAppLifecycle walletAppLifecycle = (WalletAppLifecycle) receiver;
                    // Here the payload is the wallet URI and extra the activity; startActivity
                    // throws ActivityNotFoundException if no installed app can view that URI.
                    Uri walletUrl = (Uri) payload;
                    ((AppSwitchActivity) extra).startActivity(new Intent(Intent.ACTION_VIEW, walletUrl));
                }
                return;
            case 23:
                // A media source's event dispatcher (window index, media period id) posting a
                // downstream format change to a listener.
                com.google.android.gms.internal.mlkit_common.f_2 resultHolder = (com.google.android.gms.internal.mlkit_common.f_2) receiver;
                Object exception = payload;
                MediaLoadData obj3 = (MediaLoadData) extra;
                ((MediaSourceEventListener) exception).onDownstreamFormatChanged(resultHolder.b, (MediaSource.MediaPeriodId) resultHolder.c, obj3);
                return;
            case 24:
                // ExoPlayer's DRM event dispatcher posting a session-manager error to a listener,
                // with the dispatcher's window index and media period.
                DrmSessionEventListener.EventDispatcher entry = (DrmSessionEventListener.EventDispatcher) receiver;
                Object event = payload;
                Exception exception2 = (Exception) extra;
                ((DrmSessionEventListener) event).onDrmSessionManagerError(entry.windowIndex, entry.mediaPeriodId, exception2);
                return;
            case 25:
                // AnalyticsParser.parseAnalyticsBundle's body: the bundle's event (payload is its name)
                // reaches the callback, here on the running thread; the parser reads the event name
                // from the bundle itself.
                AnalyticsParser.parseAnalyticsBundle((Bundle) extra, Runnable::run, (AnalyticsCallback) receiver);
                return;
            case 26:
                DialogController this$06 = (DialogController) receiver;
                DialogQueue this$12 = (DialogQueue) payload;
                DialogController it2 = (DialogController) extra;
                // The dismiss callback, an ActionRunner tagged 20 over the queue and the extra
                // dialog, is installed before dismiss() so it is in place when the dismissal runs.
                this$06.setOnDismissCallback((kotlin.jvm.functions.Function0) new ActionRunner(20, this$12, it2));
                this$06.dismiss();
                return;
            case 27:
                BrowserStateUpdate update = (BrowserStateUpdate) receiver;
                String newState = (String) payload;
                BrowserMessage browserMessage = (BrowserMessage) extra;
                BrowserSession session = (BrowserSession) update.host.session;
                BrowserView view = session.view;
                // The session state changes even when the message carries no content.
                session.state = newState;
                BrowserContent content = browserMessage.getContent();
                if (content != null) {
                    int oneOfCase = browserMessage.getContentCase();

                    BrowserData data2 = view.data;
                    // Content is stored in the view's cache under the message's content case
                    // number, so a later message of the same case uses the same key.
                    data2.cache.items.put(oneOfCase, content);

                    view.dirty = true;
                }
                // refresh() runs on every path; dirty is set only when content was stored, so a
                // message without content refreshes without marking the view.
                view.refresh();
                return;
            case 28:
                StreamHolder outStream = (StreamHolder) receiver;
                byte[] b = (byte[]) payload;
                // getClass() sits before the try, so a null holder throws out of run(); any
                // exception from the write itself, a null stream field included, is swallowed and
                // the bytes are dropped.
                outStream.getClass();
                try {
                    outStream.stream.write(b);
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                WashStartedProviderImpl this$07 = (WashStartedProviderImpl) receiver;
                EmergencyStopStationIdentifier stationID = (EmergencyStopStationIdentifier) extra;
                Promise emergencyStop$lambda$6 = (Promise) payload;
                // getTaktRequested() chooses the takt status step over the plain one; both are
                // built for the current hall number and told washStopped with the station id.
                boolean z = this$07.getTaktRequested();
                WashStartedProviderViewControllerCreatorInterface washStartedProviderViewControllerCreatorInterface = this$07.getWashStartedProviderViewControllerCreator();
                if (z) {
                    WashStartedProviderNavigationStepInterface taktStep = washStartedProviderViewControllerCreatorInterface.taktWashStatusViewController(this$07.getCurrentHallNumber());
                    navigation.NavigationHelper navigationHelper3 = this$07.getNavigationPresenterCreator().createPresenter();
                    // On the takt path the value and error reach the promise through tags 19 and
                    // 20 on the provider's dispatcher; the plain path below uses 21 and 22.
                    navigation.NavigationHelper.present(navigationHelper3, taktStep)
                            .washStopped(stationID)
                            .onValue(new PromiseResultCoroutine(emergencyStop$lambda$6, 19), this$07.getDispatcher())
                            .onError(new PromiseResultCoroutine(emergencyStop$lambda$6, 20), this$07.getDispatcher());
                } else {
                    WashStartedProviderNavigationStepInterface statusStep = washStartedProviderViewControllerCreatorInterface.washStatusViewController(this$07.getCurrentHallNumber());
                    navigation.NavigationHelper navigationHelper4 = this$07.getNavigationPresenterCreator().createPresenter();
                    navigation.NavigationHelper.present(navigationHelper4, statusStep)
                            .washStopped(stationID)
                            .onValue(new PromiseResultCoroutine(emergencyStop$lambda$6, 21), this$07.getDispatcher())
                            .onError(new PromiseResultCoroutine(emergencyStop$lambda$6, 22), this$07.getDispatcher());
                }
                return;
        }
    }

    /**
     * Runs a body that the served library keeps private (its own lambda) on target. A failure
     * inside the body is thrown on.
     */
    private static void runLibraryBody(Class<?> owner, String name, Class<?>[] types, Object target, Object... args) {
        try {
            // getDeclaredMethod looks only at owner itself, so the name and parameter types must
            // match the library's exactly; a missing method surfaces as IllegalStateException.
            java.lang.reflect.Method body = owner.getDeclaredMethod(name, types);
            // Required to call a private body; without it invoke throws IllegalAccessException,
            // which ends as IllegalStateException.
            body.setAccessible(true);
            // The body's return value is discarded.
            body.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the body's own failure: a RuntimeException or Error is rethrown as it is and
            // a checked cause is wrapped in RuntimeException, so callers see the body's exception
            // rather than the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // Reached only for lookup or access failures, since the subclass
            // InvocationTargetException is caught first; Java rejects the reverse order as
            // unreachable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * General form used with any taskId; run() relies on the three objects matching the chosen
     * case.
     */
    public DispatchTask(Object receiver, Object payload, int taskId, Object extra) {
        this.taskId = taskId;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Provider form: the promise becomes payload and the item extra, the layout read by cases 0,
     * 11, 19 and 20 and by the default branch.
     */
    public DispatchTask(NavigationComponent provider, Object extra, Promise promise, int taskId) {
        this.taskId = taskId;
        receiver = provider;
        this.extra = extra;
        payload = promise;
    }
}
