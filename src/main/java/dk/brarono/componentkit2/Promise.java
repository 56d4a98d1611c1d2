/*
 * Holds one result, set by returnValue, returnError, returnResult or cancel, and lets callers
 * block for it or get callbacks when it arrives. A fair semaphore with zero starting permits gates
 * resolution: setResult stores the result and releases a permit, and each waiter acquires that
 * permit and then hands it back, so any number of later waits pass straight through. Result
 * callbacks start a task on a background executor that blocks in waitForResult and then passes the
 * result to a delivery executor. Notifications are a separate channel with one consumer at a time,
 * and one sent before a consumer is registered is kept and replayed on registration.
 */
package dk.brarono.componentkit2;

import dk.brarono.componentkit2.functions.Consumer;
import dk.brarono.componentkit3.ComponentKit;
import dk.brarono.componentkit3.executors.RecognizableExecutor;
import kotlin.Pair;
import dk.brarono.componentkit2.functions.Performer;
import dk.brarono.componentkit2.functions.Transformer;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class Promise<SuccessType, ErrorType extends Throwable, NotificationType> {
    /**
     * Holds the latest notification sent while no consumer and executor were registered;
     * onNotification replays it when it is not null.
     */
    private NotificationType lastNotification;
    /**
     * Only one consumer and executor pair is kept, and each onNotification call replaces both, so
     * a later registration takes over from an earlier one.
     */
    private Consumer<NotificationType> notificationConsumer;
    private Executor notificationExecutor;
    /**
     * Waiters block until setResult releases a permit; waitForResult gives the permit back after
     * acquiring it, so the promise stays open to further waiters.
     */
    private Semaphore sema = new Semaphore(0, true);
    /**
     * Stays null until the promise is resolved; waiters read it after acquiring the semaphore, or
     * directly after a timed-out wait.
     */
    private Result<SuccessType, ErrorType> result;
    /**
     * Used in the names of the background executors this promise creates, and passed on to the
     * promises made by map, mapValue and mapNotification.
     */
    private final String name;

    public Promise() {
        this("Unknown");
    }

    public Promise(String name) {
        this.name = name;
    }

    /**
     * Creates an already resolved promise: the permit is released here, so waitForResult returns
     * at once.
     */
    public Promise(Result<SuccessType, ErrorType> result) {
        this();
        setResult(result);
    }

    public Promise(String name, Result<SuccessType, ErrorType> result) {
        this(name);
        setResult(result);
    }

    /**
     * Stores a CANCELLED result only when none is set yet, so an earlier value or error is kept; a
     * permit is released in both cases, which wakes blocked waiters.
     */
    public
    void cancel() {
        if (result == null) {
            setResult(new Result<SuccessType, ErrorType>(null, null, Result.ResultType.CANCELLED));
        }
        sema.release();
    }

    /**
     * The new promise gets a pair once both promises have notified at least once, and each later
     * notification is paired with the other side's latest one: A from this, then X from other,
     * then B from this gives (A, X) and then (B, X). Registering here replaces any notification
     * consumer already set on this or other, and this method does not set the new promise's
     * result.
     */
    public <NotificationTypeSecond> Promise<SuccessType, ErrorType, Pair<NotificationType, NotificationTypeSecond>> combineLatest(Promise<SuccessType, ErrorType, NotificationTypeSecond> other, Executor executor) {
        Promise<SuccessType, ErrorType, Pair<NotificationType, NotificationTypeSecond>> newPromise = new Promise<>();
        // These raw references hold the latest notification from each side, and the flags tell a
        // stored null apart from no notification yet.
        final AtomicReference firstNotification = new AtomicReference(null);
        final AtomicReference secondNotification = new AtomicReference(null);
        final AtomicBoolean firstHasNotification = new AtomicBoolean(false);
        final AtomicBoolean secondHasNotification = new AtomicBoolean(false);

        onNotification(executor, (firstNotification1) -> {
            firstHasNotification.set(true);
            firstNotification.set(firstNotification1);

            if (secondHasNotification.get()) {
                newPromise.notify(new Pair(firstNotification.get(), secondNotification.get()));
            }
        });

        other.onNotification(executor, (secondNotification1) -> {
            secondHasNotification.set(true);
            secondNotification.set(secondNotification1);

            if (firstHasNotification.get()) {
                newPromise.notify(new Pair(firstNotification.get(), secondNotification.get()));
            }
        });

        return newPromise;
    }

    /**
     * Behaves like mapValue: only a SUCCESS result is transformed and returned on the new promise,
     * and ERROR and CANCELLED results are not passed on to it.
     */
    @Deprecated
    public <TransformType> Promise<TransformType, ErrorType, NotificationType> map(final Transformer<SuccessType, TransformType> transformer, Executor executor) {
        final Promise<TransformType, ErrorType, NotificationType> newPromise = new Promise<TransformType, ErrorType, NotificationType>(name);
        this.onValue((value) -> { newPromise.returnValue(transformer.transform(value)); }, executor);
        return newPromise;
    }

    public void mapErrorToNotification(final Transformer<ErrorType, NotificationType> transformer, Executor executor) {
        // Each ERROR result becomes a notification on this same promise, delivered through
        // whichever notification consumer is registered at that moment.
        this.onError((error) -> notify(transformer.transform(error)), executor);
    }

    public void mapErrorToValue(final Transformer<ErrorType, SuccessType> errorSuccessTransformer, final Executor executor) {
        // On ERROR, the transformed value replaces this promise's result with a SUCCESS and
        // releases another permit, so later waitForResult calls see the value instead of the
        // error.
        this.onError((error) -> {
            final SuccessType value = errorSuccessTransformer.transform(error);
            returnValue(value);
        }, executor);
    }

    public <TransformType> Promise<SuccessType, ErrorType, TransformType> mapNotification(final Transformer<NotificationType, TransformType> transformer) {
        Promise<SuccessType, ErrorType, TransformType> newPromise = new Promise<SuccessType, ErrorType, TransformType>(name);
        // Each call creates its own background executor, named from this promise and the calling
        // thread, and this registration becomes this promise's only notification route.
        this.onNotification(ComponentKit.createBackgroundExecutor("ComponentKit." + name + ".Promise.mapNotification." + Thread.currentThread().getName()), (notification) -> { newPromise.notify(transformer.transform(notification)); });
        return newPromise;
    }

    public <TransformType> Promise<TransformType, ErrorType, NotificationType> mapValue(final Transformer<SuccessType, TransformType> transformer, Executor executor) {
        final Promise<TransformType, ErrorType, NotificationType> newPromise = new Promise<>(name);
        // Only SUCCESS results are transformed; the new promise is not resolved for ERROR or
        // CANCELLED.
        this.onValue((value) -> { newPromise.returnValue(transformer.transform(value)); }, executor);
        return newPromise;
    }

    public void notify(NotificationType notification) {
        // With both a consumer and an executor registered, the notification is dispatched on that
        // executor; otherwise it is stored and overwrites any earlier undelivered one, so only the
        // latest is replayed.
        if (notificationExecutor != null && notificationConsumer != null) {
            notificationExecutor.execute(() -> { notificationConsumer.consume(notification); });
        } else {
            lastNotification = notification;
        }
    }

    /**
     * The filtering happens inside an onResult callback, so the performer runs on the given
     * executor and only for a CANCELLED result.
     */
    public Promise<SuccessType, ErrorType, NotificationType> onCancel(final Performer performer, Executor executor) {
        return onResult((result) -> {
            if (result.getResultType() == Result.ResultType.CANCELLED) {
                performer.perform();
            }
        }, executor);
    }

    public Promise<SuccessType, ErrorType, NotificationType> onError(final Consumer<ErrorType> consumer, Executor executor) {
        return onResult((result) -> {
            if (result.getResultType() == Result.ResultType.ERROR) {
                consumer.consume(result.getError());
            }
        }, executor);
    }

    /**
     * Works like onCancel, but the performer runs on the main executor through onMainResult.
     */
    public Promise<SuccessType, ErrorType, NotificationType> onMainCancel(final Performer performer) {
        return onMainResult((Result<SuccessType, ErrorType> result) -> {
            if (result.getResultType() == Result.ResultType.CANCELLED) {
                performer.perform();
            }
        });
    }

    public Promise<SuccessType, ErrorType, NotificationType> onMainError(final Consumer<ErrorType> consumer) {
        return onMainResult((Result<SuccessType, ErrorType> result) -> {
            if (result.getResultType() == Result.ResultType.ERROR) {
                consumer.consume(result.getError());
            }
        });
    }

    /**
     * Delivers the notifications on the main UI thread.
     *
     * @param consumer The block that is invoked upon a notification.
     * @return The promise.
     */
    public Promise<SuccessType, ErrorType, NotificationType> onMainNotification(Consumer<NotificationType> consumer) {
        Executor mainExecutor = ComponentKit.getMainExecutor();
        return onNotification(mainExecutor, consumer);
    }

    /**
     * Delivers this promise's result on the main UI thread.
     * As it runs on the main-thread it should preferably be as light as possible.
     *
     * @param consumer The block that is invoked upon the result of this promise
     * @return The promise.
     */
    public Promise<SuccessType, ErrorType, NotificationType> onMainResult(Consumer<Result<SuccessType, ErrorType>> consumer) {
        // The blocking wait runs on a new background executor so that the main executor is not
        // held up; only the consumer itself runs on the main executor.
        Executor executor = ComponentKit.createBackgroundExecutor("ComponentKit." + name + ".Promise.onMainResult." + Thread.currentThread().getName());
        Executor mainExecutor = ComponentKit.getMainExecutor();
        return onResult(consumer, executor, mainExecutor);
    }

    public Promise<SuccessType, ErrorType, NotificationType> onMainValue(Consumer<SuccessType> consumer) {
        return onMainResult((Result<SuccessType, ErrorType> result) -> {
            if (result.getResultType() == Result.ResultType.SUCCESS) {
                consumer.consume(result.getValue());
            }
        });
    }

    /**
     * Adds an consumer that is invoked whenever a notification has become available.
     *
     * @param consumer to be invoked upon notification.
     * @return The promise.
     */
    public Promise<SuccessType, ErrorType, NotificationType> onNotification(Executor executor, Consumer<NotificationType> consumer) {
        this.notificationConsumer = consumer;
        this.notificationExecutor = executor;

        // A notification sent before registration is replayed here through notify; it is not
        // cleared, so a later registration receives it again, and a null notification is not
        // replayed.
        if (lastNotification != null) {
            notify(lastNotification);
        }
        return this;
    }

    public Promise<SuccessType, ErrorType, NotificationType> onResult(Consumer<Result<SuccessType, ErrorType>> consumer, Executor executor) {
        // Creates a new background executor for each call to do the blocking wait, then delivers
        // the result on the caller's executor.
        Executor backgroundExecutor = ComponentKit.createBackgroundExecutor("ComponentKit." + name + ".Promise.onResult." + Thread.currentThread().getName());
        return onResult(consumer, backgroundExecutor, executor);
    }

    public Promise<SuccessType, ErrorType, NotificationType> onValue(Consumer<SuccessType> consumer, Executor executor) {
        return onResult((Result<SuccessType, ErrorType> result) -> {
            if (result.getResultType() == Result.ResultType.SUCCESS) {
                consumer.consume(result.getValue());
            }
        }, executor);
    }

    /**
     * Delivers an error as a result.
     *
     * @param error to be returned.
     */
    public void returnError(ErrorType error) {
        setResult(Result.error(error));
    }

    /**
     * Delivers a result.
     *
     * @param result to be returned.
     */
    public void returnResult(Result<SuccessType, ErrorType> result) {
        setResult(result);
    }

    /**
     * Delivers a value as a result.
     *
     * @param value to be returned.
     */
    public void returnValue(SuccessType value) {
        setResult(Result.success(value));
    }

    /**
     * Resolves the result of the promise on the current thread.
     *
     * @return The result of the promise.
     */
    public Result<SuccessType, ErrorType> waitForResult() {
        return waitForResult(null);
    }

    /**
     * Waits for the promise to resolve and blocks the current thread.
     *
     * @param timeoutSeconds The number of seconds to wait. If null is supplied, it will wait forever.
     * @return The result of the promise.
     */
    public Result<SuccessType, ErrorType> waitForResult(Double timeoutSeconds) {
        try {
            boolean success = false;
            if (timeoutSeconds != null) {
                // Seconds are converted to whole milliseconds: 2.5 becomes 2500, and 0.0004 rounds
                // to 0.
                long timeout = Math.round(1000 * timeoutSeconds);
                success = sema.tryAcquire(timeout, TimeUnit.MILLISECONDS);
            } else {
                // Acquires the semaphore or waits for at most 1 minute. If timeout occurs, it will then wait forever
                success = sema.tryAcquire(1, TimeUnit.MINUTES);

                // If it is not acquired after one minute, something is wrong
                if (!success) {
                    System.out.println(Thread.currentThread().getName() + " has been waiting for a result for 1 minute.");
                    sema.acquire();
                    success = true;
                }
            }

            // Returning the permit keeps it available, so every other waiter and any later one
            // also get through; without this, one setResult would release only a single waiter.
            if (success) {
                sema.release();
            }
        } catch (InterruptedException error) {
            // An interrupted wait returns a new CANCELLED result to this caller alone; the
            // promise's own result and permits stay unchanged.
            return (Result<SuccessType, ErrorType>) Result.cancelled();
        }
        // Reached after a successful wait or a timed-out one; after a timeout this is null unless
        // a result was set in the meantime.
        return result;
    }

    private void setResult(Result<SuccessType, ErrorType> result) {
        // The field is written before the permit is released, so a thread that acquires the permit
        // sees the new result.
        this.result = result;
        sema.release();
    }

    public Promise<SuccessType, ErrorType, NotificationType> onResult(Consumer<Result<SuccessType, ErrorType>> consumer, Executor executor, Executor executorToAwait) {
        // Fast path: when already running on the delivery executor with the result available, the
        // consumer runs before this method returns instead of being queued, and the permit is
        // handed back.
        if (executorToAwait instanceof RecognizableExecutor) {
            RecognizableExecutor recognizableExecutor = (RecognizableExecutor) executorToAwait;
            if (recognizableExecutor.isCurrentExecutor()) {
                if (sema.tryAcquire()) {
                    consumer.consume(result);
                    sema.release();
                    return this;
                }
            }
        }

        // Slow path: the executor task blocks until the result is set and then posts the consumer
        // to executorToAwait, so the waiting and the consuming happen on different executors.
        executor.execute(() -> {
            Result<SuccessType, ErrorType> result1 = waitForResult(null);
            executorToAwait.execute(() -> {
                consumer.consume(result1);
            });
        });
        return this;
    }

}
