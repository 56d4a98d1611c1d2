/*
 * Runs one of many posted actions chosen by an integer code, each taking a payload and an argument
 * that run casts to the types that code expects. The charging cases 0 to 5 and the default branch
 * create a new presenter and present a view model or dialog before making one call. The other
 * cases forward to camera, audio, work, provider, chart or executor objects. runLibraryBody
 * reaches private library bodies by reflection and rethrows their failures unwrapped.
 */
package app.dispatch3;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import app.components.DeferredProvider;
import app.components.ProviderSet;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import app.util.ChartData;
import app.util.ChartRangeFactory;
import app.util.DoubleSerializer;
import app.util.GuardedChartData;

import dk.brarono.componentkit3.Promise;

import app.payment.DaldaTraDialog;
import app.payment.PaymentCardProvider;

import navigation.NavigationHelper;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

import app.evcharging.model.ChargingDetails;
import app.evcharging.model.EVChargingEffectState;
import app.evcharging.model.EVChargingStatusSingleton;

public final class TwoArgTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; codes outside 0 to 28, negatives included, take the payment
     * pincode default.
     */
    public final int taskType;
    /**
     * Its type depends on the code; a mismatch throws ClassCastException when run executes, not at
     * construction.
     */
    public final Object payload;
    /**
     * Second input for most branches; case 22 reads only this field and ignores the payload.
     */
    public final Object argument;

    public TwoArgTaskRunnable(int taskType, Object payload, Object argument) {
        this.taskType = taskType;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                {
                    EVChargingProviderImpl provider = (EVChargingProviderImpl) this.payload;
                    Promise promise = (Promise) this.argument;
                    // The station view model's current value must implement
                    // ProductSelectionCallbacks; the product result settles promise through two
                    // adapters, one for a value and one for an error, both on the main thread.
                    ProductSelectionCallbacks controller = (ProductSelectionCallbacks) provider.getViewControllerSource().stationViewModel.getValue();
                    (NavigationHelper.present(provider.getNavigationPresenterCreator().createPresenter(), controller)).product()
                            .onMainValue(new PromiseResultAdapter(promise, 2))
                            .onMainError(new PromiseResultAdapter(promise, 3));
                    return;
                }
            case 1:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    EVChargingStatusSingleton eVChargingStatusSingleton = (EVChargingStatusSingleton) this.argument;
                    // Cases 1 to 5 each take the view model from the flow provider's context,
                    // which must be a TeldeTraHolder, and present it on a freshly created
                    // presenter before one state call.
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    (NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).pending(eVChargingStatusSingleton);
                    return;
                }
            case 2:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    Function0 function0 = (Function0) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    (NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).outro(function0);
                    return;
                }
            case 3:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    ChargingDetails chargingDetails = (ChargingDetails) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    (NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).charging(chargingDetails);
                    return;
                }
            case 4:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    Promise promise2 = (Promise) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    // transactionUnavailable may return null; then nothing is chained and promise2
                    // is not touched here.
                    Promise result = (NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel))
                            .transactionUnavailable();
                    if (result != null) {
                        result.onMainResult(new PromiseResultCoroutine(promise2, 1));
                    }
                    return;
                }
            case 5:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    EVChargingEffectState eVChargingEffectState = (EVChargingEffectState) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    (NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).suspended(eVChargingEffectState);
                    return;
                }
            case 6:
                // The pool's connection-closed body: the connection for the scope is forgotten.
                // No public API does that, so the served library's own body runs.
                runLibraryBody(TrustedWebActivityServiceConnectionPool.class, "lambda$connect$0", new Class<?>[]{Uri.class},
                        (TrustedWebActivityServiceConnectionPool) this.payload, (Uri) this.argument);
                return;
            case 7:
                // MappingRedirectableLiveData.redirectTo's main-thread body: the live data now
                // follows the new source, through its own redirectTo.
                ((MappingRedirectableLiveData) this.payload).redirectTo((LiveData) this.argument);
                return;
            case 8:
                {
                    // Threads.runOnMainSync's posted body: the runnable runs on the main thread,
                    // then the waiting caller's latch is released.
                    Runnable runnable = (Runnable) this.payload;
                    CountDownLatch latch = (CountDownLatch) this.argument;
                    runnable.run();
                    latch.countDown();
                    return;
                }
            case 9:
                // DualSurfaceProcessor.onInputSurface's GL-thread body: the processor takes the
                // input surface request; a processing failure is thrown on unchecked.
                try {
                    ((DualSurfaceProcessor) this.payload).onInputSurface((SurfaceRequest) this.argument);
                } catch (ProcessingException e) {
                    throw new RuntimeException(e);
                }
                return;
            case 10:
                // DualSurfaceProcessor.onOutputSurface's GL-thread body: the processor registers
                // the output surface; a processing failure is thrown on unchecked.
                try {
                    ((DualSurfaceProcessor) this.payload).onOutputSurface((SurfaceOutput) this.argument);
                } catch (ProcessingException e) {
                    throw new RuntimeException(e);
                }
                return;
            case 11:
                {
                    // LifecycleCamera.bind's feature-selection notice: the session's listener hears
                    // the features of the resolved group (none when there is no group).
                    ResolvedFeatureGroup featureGroup = (ResolvedFeatureGroup) this.payload;
                    SessionConfig sessionConfig = (SessionConfig) this.argument;
                    Set features = new HashSet<>();
                    if (featureGroup != null) {
                        features.addAll(featureGroup.getFeatures());
                    }
                    sessionConfig.getFeatureSelectionListener().accept(features);
                    return;
                }
            case 12:
                // AudioSource.setBufferProvider's body: the source takes the buffer provider.
                ((AudioSource) this.payload).setBufferProvider((BufferProvider) this.argument);
                return;
            case 13:
                // AudioSource's posted error notice: the callback hears the error.
                ((AudioSource.AudioSourceCallback) this.payload).onError((Throwable) this.argument);
                return;
            case 14:
                // AudioSource.release's body: the source is released and the completer follows
                // the release's outcome.
                Futures.propagate(((AudioSource) this.payload).release(), (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 15:
                // AudioSource.postMaxAmplitude's posted body: the callback hears the source's
                // latest amplitude, which only the library's own body reads.
                runLibraryBody(AudioSource.class, "lambda$postMaxAmplitude$11", new Class<?>[]{AudioSource.AudioSourceCallback.class},
                        (AudioSource) this.payload, (AudioSource.AudioSourceCallback) this.argument);
                return;
            // The cast to Object makes the view array a single argument; without it, varargs would
            // spread the views into separate arguments and invoke would see the wrong argument
            // count.
            case 16:
                // ViewTransition.applyTransition's end body: the views get the transition's set
                // and cleared tags, which only the library's own body reads.
                runLibraryBody(ViewTransition.class, "lambda$applyTransition$0", new Class<?>[]{View[].class},
                        (ViewTransition) this.payload, (Object) (View[]) this.argument);
                return;
            case 17:
                // FontCallback.callbackSuccessAsync's posted body: the callback gets the font.
                ((ResourcesCompat.FontCallback) this.payload).onFontRetrieved((Typeface) this.argument);
                return;
            case 18:
                {
                    // TransactionExecutor.execute's queued body: the command runs, and the next
                    // queued command is scheduled even when it throws.
                    Runnable command = (Runnable) this.payload;
                    TransactionExecutor executor = (TransactionExecutor) this.argument;
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            // The static body is found by its two exact parameter types and invoked with a null
            // target.
            case 19:
                // TimeLimiter.track's timeout body: the limiter's own launcher stops the work that
                // ran out of time; the launcher is private to the library, so its body runs.
                runLibraryBody(TimeLimiter.class, "track$lambda$0", new Class<?>[]{TimeLimiter.class, StartStopToken.class},
                        null, (TimeLimiter) this.payload, (StartStopToken) this.argument);
                return;
            case 20:
                {
                    // ConstraintTracker's posted state change: each listener of the snapshot hears
                    // the tracker's current state.
                    List<ConstraintListener> listeners = (List<ConstraintListener>) this.payload;
                    ConstraintTracker tracker = (ConstraintTracker) this.argument;
                    // getState is called once per listener, so each listener hears the state as of
                    // its own call.
                    for (ConstraintListener listener : listeners) {
                        listener.onConstraintChanged(tracker.getState());
                    }
                    return;
                }
            case 21:
                // CancelWorkRunnable.forId's body: the work with the id is cancelled.
                CancelWorkRunnable.forId((UUID) this.argument, (WorkManagerImpl) this.payload);
                return;
            case 22:
                // CancelWorkRunnable.forAll's body: all unfinished work is cancelled, in the work
                // manager's own database (the one this task carries as payload).
                CancelWorkRunnable.forAll((WorkManagerImpl) this.argument);
                return;
            case 23:
                {
                    DeferredProvider deferredProvider = (DeferredProvider) this.payload;
                    Provider providerHolder = (Provider) this.argument;
                    // The once-only check runs outside the lock; swapping out the handler and
                    // storing the delegate happen together under it.
                    if (deferredProvider.delegate != DeferredProvider.NOT_PROVIDED) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    Deferred.DeferredHandler handler;
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = providerHolder;
                    }
                    // The handler runs after the lock is released, so its code never runs while
                    // holding the provider's monitor.
                    handler.handle(providerHolder);
                    return;
                }
            case 24:
                {
                    ProviderSet providerSet = (ProviderSet) this.payload;
                    Provider providerHolder = (Provider) this.argument;
                    synchronized (providerSet) {
                        // While values is still null, the provider is queued in pending; once
                        // values exists, the provider is resolved at once through get.
                        if (providerSet.values == null) {
                            providerSet.pending.add(providerHolder);
                        } else {
                            providerSet.values.add(providerHolder.get());
                        }
                    }
                    return;
                }
            case 25:
                {
                    TaskCompletionSource taskSource = (TaskCompletionSource) this.payload;
                    androidx.work.impl.utils.c_2 c_2Var = (androidx.work.impl.utils.c_2) this.argument;
                    try {
                        // Success completes the task with null; a failure both sets the task's
                        // exception and is rethrown wrapped, so whatever runs this task also sees
                        // it.
                        c_2Var.call();
                        taskSource.setResult(null);
                        return;
                    } catch (Exception e10) {
                        taskSource.setException(e10);
                        throw new RuntimeException(e10);
                    }
                }
            case 26:
                {
                    Runnable runnable = (Runnable) this.payload;
                    ChartData chartData = (ChartData) this.argument;
                    // The permit is released in finally, so it comes back even when the runnable
                    // throws.
                    try {
                        runnable.run();
                    } finally {
                        ((GuardedChartData) chartData).semaphore.release();
                    }
                    return;
                }
            case 27:
                {
                    ChartRangeFactory chartRangeFactory = (ChartRangeFactory) this.payload;
                    com.google.firebase.firestore.remote.a_2 a_2Var = (com.google.firebase.firestore.remote.a_2) this.argument;
                    // The time is stamped before the runnable runs, so it records the start of
                    // this run.
                    chartRangeFactory.lastRunTime = new Date().getTime();
                    a_2Var.run();
                    return;
                }
            case 28:
                {
                    DoubleSerializer doubleSerializer = (DoubleSerializer) this.payload;
                    Runnable runnable2 = (Runnable) this.argument;
                    // The permit is released only after the runnable returns.
                    runnable2.run();
                    doubleSerializer.semaphore.release();
                    return;
                }
            default:
                {
                    PaymentCardProvider paymentCardProvider = (PaymentCardProvider) this.payload;
                    Promise promise3 = (Promise) this.argument;
                    // Default: a new dialog is created on each run, and the pincode's value and
                    // error settle promise3 on the provider's dispatcher.
                    DaldaTraDialog dialog = new DaldaTraDialog();
                    (NavigationHelper.present(paymentCardProvider.getNavigationPresenterCreator().createPresenter(), dialog)).pincode()
                            .onValue(new PromiseResultCoroutine(promise3, 2), paymentCardProvider.getDispatcher())
                            .onError(new PromiseResultCoroutine(promise3, 3), paymentCardProvider.getDispatcher());
                    return;
                }
        }
    }

    /**
     * Runs a body that the served library keeps private (its own lambda), on target (null for a
     * static body). A failure inside the body is thrown on.
     */
    private static void runLibraryBody(Class<?> owner, String name, Class<?>[] types, Object target, Object... args) {
        try {
            // getDeclaredMethod needs the exact declared parameter types, so types must match the
            // private body's signature, and it ignores inherited methods.
            java.lang.reflect.Method body = owner.getDeclaredMethod(name, types);
            body.setAccessible(true);
            body.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The reflective wrapper is removed so the body's RuntimeException or Error surfaces
            // unchanged; a checked cause is wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures become IllegalStateException; this catch follows its
            // subclass caught above, so failures inside the body never reach it.
            throw new IllegalStateException(e);
        }
    }
}
