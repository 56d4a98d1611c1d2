/*
 * Contract to finish a session, stream statuses, invalidate a cache as a suspend call, and watch
 * an id.
 */
package evcharging.sessions;

import kotlin.coroutines.Continuation;

public interface ChargingSessionSource {
   void finishCurrentSession(boolean flag);

   kotlinx.coroutines.flow.Flow getSessionStatuses();

   Object invalidateCache(Continuation continuation);

   void watch(String id);
}
