/*
 * Collector that forwards each emitted value to its owning SessionWatchComponent. Depending on the
 * kind fixed at construction, the value goes straight to the result handler or through the
 * suspending status update.
 */
package evcharging.sessions;

import dk.brarono.componentkit3.Result;
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionEventCollector implements kz.k_2 {
   // 0 collects results, anything else session statuses.
   public final int kind;
   public final SessionWatchComponent owner;

   public SessionEventCollector(SessionWatchComponent owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.kind) {
         case 0: {
            Result result = (Result)value;
            this.owner.resultHandler.handle(result);
            return Unit.INSTANCE;
         }
         default: {
            EVChargingSessionStatus status = (EVChargingSessionStatus)value;
            Object outcome = SessionWatchComponent.updateSessionFromStatus(this.owner, status, continuation);
            // Passes COROUTINE_SUSPENDED through so the caller suspends until the update resumes;
            // any other outcome completes the emit with Unit.
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
      }
   }
}
