package evcharging.sessions;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The Continuation parameter makes clear a suspending call; statuses come back as a flow.
 */
public interface SessionStatusRepository {
   Object clear(Continuation continuation);

   kz.j getSessionStatuses();

   void watch(List ids);
}
