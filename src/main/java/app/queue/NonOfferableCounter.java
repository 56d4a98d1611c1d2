/*
 * AtomicInteger that is also a FusedQueue whose offer always throws UnsupportedOperationException.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import fusion.FusedQueue;

public abstract class NonOfferableCounter extends AtomicInteger implements FusedQueue {
   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
   }
}
