package dk.ok.okbenzin.utils;

import android.os.Handler;

/**
 * Allows for easy scheduling of events
 *
 */
public class TimedEvent {

	/**
	 * The Handler binds to the Looper of the thread that creates the TimedEvent, so the event runs
	 * on that thread.
	 */
	Handler timerHandler = new Handler();
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Polls every 100 ms until the target is reached, so the event can run up to about 100
			// ms late.
			if (checkTime()) {
				// If timer is still running
				timerHandler.postDelayed(this, 100);
			}
		}
	};
	
	private long startTime;
	private int millisecondsTarget;
	private Event scheduledEvent;
	
	/**
	 * Starts the timer for the scheduled event with a certain amount of milliseconds.
	 */
	public void scheduleTimedEvent(Event e, int milliseconds) {
		startTime = Timing.start();
		scheduledEvent = e;
		millisecondsTarget = milliseconds;
		
		timerHandler.postDelayed(timerRunnable, 0);
	}
	
	/**
	 * Checks the timer to see if the scheduled event should be run.
	 * Execute the event if the timer has reached its target.
	 */
	private boolean checkTime() {
		boolean continueChecking = false;
		int millisecondsPassed = Timing.millisecondsSinceStartTime(startTime);
		
		// Execute event if it is time
		if (millisecondsPassed >= millisecondsTarget) {
			performScheduledEventNow();
			cancel();
		} else {
			continueChecking = true;
		}

		return continueChecking;
	}
	
	/**
	 * Cancels the scheduled event
	 */
	public void cancel() {
		timerHandler.removeCallbacks(timerRunnable);
	}
	
	/**
	 * Performs the scheduled event instantly. The timer will effectively be cancelled.
	 */
	public void performScheduledEventNow() {
		// Needs a prior scheduleTimedEvent call; otherwise scheduledEvent is null.
		scheduledEvent.run();
		cancel();
	}
	
	/**
	 * Interface to implement the Event
	 */
	public interface Event {
		public void run();
	}
	
}
