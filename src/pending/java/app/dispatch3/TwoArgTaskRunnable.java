package app.dispatch3;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.core.impl.utils.Threads;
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
import app.inject.ProviderHandler;
import app.inject.ProviderHolder;
import app.tasks.TaskSource;
import app.util.ChartData;
import app.util.ChartRangeFactory;
import app.util.DoubleSerializer;
import app.util.GuardedChartData;

import dk.brarono.componentkit3.Promise;

import app.payment.DaldaTraDialog;
import app.payment.PaymentCardProvider;

import navigation.NavigationHelper;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

import app.evcharging.model.ChargingDetails;
import app.evcharging.model.EVChargingEffectState;
import app.evcharging.model.EVChargingStatusSingleton;

/**
 * Same dispatch pattern as the single-payload runner, with a second object. The types of both
 * fields depend on taskType, and a mismatch fails with a ClassCastException in run().
 */
public final class TwoArgTaskRunnable implements Runnable {
    public final int taskType;
    public final Object payload;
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
                    // The product chosen on the presented controller settles the promise. A value
                    // goes to returnValue and an error goes to returnError, both on the main
                    // thread.
                    ProductSelectionCallbacks controller = (ProductSelectionCallbacks) provider.getViewControllerSource().stationViewModel.getValue();
                    ((ProductSelectionCallbacks) NavigationHelper.present(provider.getNavigationPresenterCreator().createPresenter(), controller)).product()
                            .onMainValue(new PromiseResultAdapter(promise, 2))
                            .onMainError(new PromiseResultAdapter(promise, 3));
                    return;
                }
            // Cases 1 to 5 share one shape: read the view model from the flow's context, present
            // it, then pass the argument to one progress method.
            case 1:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    EVChargingStatusSingleton eVChargingStatusSingleton = (EVChargingStatusSingleton) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    ((EvChargingProvider) NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).pending(eVChargingStatusSingleton);
                    return;
                }
            case 2:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    Function0 function0 = (Function0) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    ((EvChargingProvider) NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).outro(function0);
                    return;
                }
            case 3:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    ChargingDetails chargingDetails = (ChargingDetails) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    ((EvChargingProvider) NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).charging(chargingDetails);
                    return;
                }
            case 4:
                {
                    TeldeTraFlowProvider flowProvider = (TeldeTraFlowProvider) this.payload;
                    Promise promise2 = (Promise) this.argument;
                    EvChargingProvider viewModel = ((TeldeTraHolder) flowProvider.context).getViewModel();
                    Promise result = ((EvChargingProvider) NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel))
                            .transactionUnavailable();
                    // A null result attaches nothing, and promise2 is not touched here.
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
                    ((EvChargingProvider) NavigationHelper.present(flowProvider.getNavigationPresenterCreator().createPresenter(), viewModel)).suspended(eVChargingEffectState);
                    return;
                }
            case 6:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.payload, (Uri) this.argument);
                return;
            case 7:
                MappingRedirectableLiveData.a((MappingRedirectableLiveData) this.payload, (LiveData) this.argument);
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
                DualSurfaceProcessor.g((DualSurfaceProcessor) this.payload, (SurfaceRequest) this.argument);
                return;
            case 10:
                DualSurfaceProcessor.f((DualSurfaceProcessor) this.payload, (SurfaceOutput) this.argument);
                return;
            case 11:
                LifecycleCamera.a((ResolvedFeatureGroup) this.payload, (SessionConfig) this.argument);
                return;
            case 12:
                AudioSource.d((AudioSource) this.payload, (BufferProvider) this.argument);
                return;
            case 13:
                // AudioSource's posted error notice: the callback hears the error.
                ((AudioSource.AudioSourceCallback) this.payload).onError((Throwable) this.argument);
                return;
            case 14:
                AudioSource.f((AudioSource) this.payload, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 15:
                AudioSource.i((AudioSource) this.payload, (AudioSource.AudioSourceCallback) this.argument);
                return;
            case 16:
                ViewTransition.a((ViewTransition) this.payload, (View[]) this.argument);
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
            case 19:
                androidx.work.impl.background.greedy.TimeLimiter.a((TimeLimiter) this.payload, (StartStopToken) this.argument);
                return;
            case 20:
                {
                    // ConstraintTracker's posted state change: each listener of the snapshot hears
                    // the tracker's current state.
                    List<ConstraintListener> listeners = (List<ConstraintListener>) this.payload;
                    ConstraintTracker tracker = (ConstraintTracker) this.argument;
                    for (ConstraintListener listener : listeners) {
                        listener.onConstraintChanged(tracker.getState());
                    }
                    return;
                }
            case 21:
                CancelWorkRunnable.d((WorkManagerImpl) this.payload, (UUID) this.argument);
                return;
            case 22:
                CancelWorkRunnable.f((WorkDatabase) this.payload, (WorkManagerImpl) this.argument);
                return;
            case 23:
                {
                    DeferredProvider deferredProvider = (DeferredProvider) this.payload;
                    ProviderHolder providerHolder = (ProviderHolder) this.argument;
                    // provide() may happen only once. The delegate still holding the NOT_PROVIDED
                    // marker is what shows it has not happened yet.
                    if (deferredProvider.delegate != DeferredProvider.NOT_PROVIDED) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    ProviderHandler handler;
                    // The handler is taken and cleared and the delegate is set in one locked step.
                    // The handler is then called after the lock is released.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = providerHolder;
                    }
                    handler.handle(providerHolder);
                    return;
                }
            case 24:
                {
                    ProviderSet providerSet = (ProviderSet) this.payload;
                    ProviderHolder providerHolder = (ProviderHolder) this.argument;
                    synchronized (providerSet) {
                        // Before the values list exists, holders wait in pending. After that, each
                        // holder is resolved with get() right away. Both branches run under the
                        // set's lock.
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
                    TaskSource taskSource = (TaskSource) this.payload;
                    androidx.work.impl.utils.c_2 c_2Var = (androidx.work.impl.utils.c_2) this.argument;
                    try {
                        c_2Var.call();
                        // On success the source completes with null. On an exception it fails, and
                        // the exception is also rethrown so the executor sees it.
                        taskSource.complete(null);
                        return;
                    } catch (Exception e10) {
                        taskSource.fail(e10);
                        throw new RuntimeException(e10);
                    }
                }
            case 26:
                {
                    Runnable runnable = (Runnable) this.payload;
                    ChartData chartData = (ChartData) this.argument;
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
                    // The wall-clock time in milliseconds is recorded before the run, so
                    // lastRunTime marks when the run started.
                    chartRangeFactory.lastRunTime = new Date().getTime();
                    a_2Var.run();
                    return;
                }
            case 28:
                {
                    DoubleSerializer doubleSerializer = (DoubleSerializer) this.payload;
                    Runnable runnable2 = (Runnable) this.argument;
                    runnable2.run();
                    // The release follows run(), so the permit comes back only after the runnable
                    // has returned.
                    doubleSerializer.semaphore.release();
                    return;
                }
            default:
                {
                    PaymentCardProvider paymentCardProvider = (PaymentCardProvider) this.payload;
                    Promise promise3 = (Promise) this.argument;
                    DaldaTraDialog dialog = new DaldaTraDialog();
                    ((DaldaTraDialog) NavigationHelper.present(paymentCardProvider.getNavigationPresenterCreator().createPresenter(), dialog)).pincode()
                            .onValue(new PromiseResultCoroutine(promise3, 2), paymentCardProvider.getDispatcher())
                            .onError(new PromiseResultCoroutine(promise3, 3), paymentCardProvider.getDispatcher());
                    return;
                }
        }
    }
}
