/*
 * Takes values emitted by a flow and drives an EVProgressFlow. The variant decides what the values
 * are: 0 means receipt results, 1 means transactions, and any other value means stop results. A
 * loaded or failed result becomes a UI state through updateUi or an event through handleEvent, and
 * a loading result changes nothing. When the called method suspends, emit returns its
 * COROUTINE_SUSPENDED marker so the coroutine resumes later; otherwise emit returns Unit.
 */
package app.teldetra;

import app.evcharging.model.ReceiptUnavailableState;
import app.common.ChargerLoaded;
import app.common.ErrorState;
import app.common.LoadingState2;
import app.common.ValueProvider;
import app.logging2.Logger2;

import dk.brarono.evcharging.home.entities.RennoFenReceipt;
import dk.brarono.evcharging.home.entities.RennoFenTransaction;
import dk.brarono.evcharging.home.entities.errors.RennoFenTorriLorError;
import dk.brarono.evcharging.home.feature.charging_flow.progress.EVProgressFlow;
import dk.brarono.evcharging.shared.entities.EVChargingStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressFlowCollector implements FlowCollector {
    public final int variant;
    public final EVProgressFlow progressViewModel;

    public ProgressFlowCollector(EVProgressFlow progressFlow, int variant) {
        this.variant = variant;
        this.progressViewModel = progressFlow;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                ValueProvider receiptResult = (ValueProvider) obj;
                if (receiptResult instanceof ChargerLoaded) {
                    EVProgressFlow receiptFlow = this.progressViewModel;
                    RennoFenReceipt receipt = (RennoFenReceipt) ((ChargerLoaded) receiptResult).getValue();
                    Object receiptUpdate = receiptFlow.updateUi(new OutroState(receipt), continuation);
                    return receiptUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? receiptUpdate : Unit.INSTANCE;
                }
                // A failure caused by maximumFailuresExceeded is shown as a CompletedProgressState
                // holding ReceiptUnavailableState. Any other error shows RECEIPT_FAILED.
                if (receiptResult instanceof ErrorState) {
                    if (((ErrorState) receiptResult).getError() instanceof RennoFenTorriLorError.maximumFailuresExceeded) {
                        EVProgressFlow exceededFlow = this.progressViewModel;
                        Object exceededUpdate = exceededFlow.updateUi(new CompletedProgressState(ReceiptUnavailableState.INSTANCE), continuation);
                        return exceededUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? exceededUpdate : Unit.INSTANCE;
                    }
                    EVProgressFlow failedFlow = this.progressViewModel;
                    Object failedUpdate = failedFlow.updateUi(ChargingActionKind.RECEIPT_FAILED, continuation);
                    return failedUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? failedUpdate : Unit.INSTANCE;
                }
                // The result is expected to be a ChargerLoaded, an ErrorState or a LoadingState2.
                // Any other ValueProvider throws NoWhenBranchMatchedException, and LoadingState2
                // returns Unit with no update.
                if (!(receiptResult instanceof LoadingState2)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 1:
                RennoFenTransaction transaction = (RennoFenTransaction) obj;
                EVProgressFlow transactionFlow = this.progressViewModel;
                // Every emitted transaction, null included, is logged with the session id before
                // any check.
                Logger2.AutoStartLogger.verbose("[RennoFenProgress] " + transactionFlow.sessionId + ", " + transaction);
                // A null transaction, or one whose status is null, sends no event. Otherwise its
                // status is wrapped in a SessionStatusChangedEvent and passed to handleEvent.
                if (transaction != null) {
                    EVChargingStatus.SessionStatus status = transaction.getStatus();
                    if (status != null) {
                        Object statusEvent = EVProgressFlow.handleEvent(transactionFlow, new SessionStatusChangedEvent(status), continuation);
                        if (statusEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return statusEvent;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ValueProvider stopResult = (ValueProvider) obj;
                EVProgressFlow stopFlow = this.progressViewModel;
                // Logged on every stop emission, loading results included, together with the
                // flow's transactionId.
                Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - FROM_APP - stopCharging() called with Charging Token : ".concat(stopFlow.transactionId));
                if (stopResult instanceof ChargerLoaded) {
                    // A loaded stop result moves on by passing ReceiptEvent to handleEvent. The
                    // value inside the result is never read.
                    Object stopEvent = EVProgressFlow.handleEvent(stopFlow, ReceiptEvent.INSTANCE, continuation);
                    return stopEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? stopEvent : Unit.INSTANCE;
                }
                if (stopResult instanceof ErrorState) {
                    // Every ErrorState shows STOP_FAILED, whatever error it holds.
                    Object stopFailedUpdate = stopFlow.updateUi(ChargingActionKind.STOP_FAILED, continuation);
                    return stopFailedUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? stopFailedUpdate : Unit.INSTANCE;
                }
                // As with receipts, only LoadingState2 passes through without an update, and an
                // unknown ValueProvider throws.
                if (!(stopResult instanceof LoadingState2)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
