package reports

import com.google.android.datatransport.Transport

/**
 * Holds the transport that the reports are sent through. Its flush (TaskRunnable case 4) forces
 * the events the transport has queued out at the highest priority, then releases the waiting
 * latch.
 */
class PushMessageSender(val transport: Transport<*>)
