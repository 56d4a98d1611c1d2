package dk.brarono.handleable.exception;

import androidx.annotation.Nullable;

import app.errors.ErrorInfo;
import app.errors.HandledResult;

/**
 * Exception that carries a code, a user-facing error message, an optional secondary message and a
 * handled flag.
 */
public class HandleableException extends Exception implements HandledResult, ErrorInfo {

    private Integer code;
    @Nullable
    private String errorMessage;
    private boolean handled;

    @Nullable
    private String secondaryMessage;

    public HandleableException() {
    }

    /**
     * The detail message also becomes the error message that getMessage returns.
     */
    public HandleableException(String detailMessage) {
        super(detailMessage);
        this.errorMessage = detailMessage;
    }

    /**
     * The error message stays null here, so getMessage returns null rather than the cause's text.
     */
    public HandleableException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Creates a new instance of this exception's class through its no-argument constructor and copies the
     * handled state, the error message and the secondary message to it. The code is not copied.
     *
     * @return The new instance
     */
    @SuppressWarnings("unchecked")
    public <T extends HandleableException> T copyHandleableException() {

        try {
            // Needs an accessible no-argument constructor on the runtime subclass. If there is
            // none, the reflective failure is rethrown as RuntimeException. The cast to T is
            // unchecked, so a wrong expected type fails at the caller.
            HandleableException instance = getClass().newInstance();
            instance.setHandled(handled);
            instance.setErrorMessage(errorMessage);
            instance.setSecondaryMessage(secondaryMessage);
            return (T) instance;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return Get code for this exception
     */
    @Override
    public synchronized Integer getCode() {
        return code;
    }

    /**
     * @return Get the error message for this exception
     */
    @Nullable
    @Override
    public synchronized String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Overrides Throwable's message with the error message, so the result is null until one is
     * set.
     */
    @Nullable
    @Override
    public synchronized String getMessage() {
        return errorMessage;
    }

    /**
     * @return Returns the secondary message if any
     */
    @Nullable
    @Override
    public synchronized String getSecondaryMessage() {
        return secondaryMessage;
    }

    /**
     * @return True if this exception is handled
     */
    @Override
    public synchronized boolean isHandled() {
        return handled;
    }

    /**
     * Replace this handleable exception with another one. This will copy all values from the current
     * handleable exception to the new one.
     *
     * @param h The handleable exception to swap this instance with
     * @return The handleable exception that you provided
     */
    public synchronized <T extends HandleableException> T replace(T h) {
        // Passing null keeps this instance's handled state on the replacement.
        return replace(h, null);
    }

    /**
     * Sets the exception code for this exception
     *
     * @param code the exception code
     */
    @Override
    public synchronized void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Sets the error message that should be shown to the user
     *
     * @param errorMessage The error message to show to the user
     */
    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Sets the handled state for this exception
     */
    @Override
    public synchronized void setHandled(boolean handled) {
        this.handled = handled;
    }

    /**
     * Sets an optional secondary message
     */
    public synchronized void setSecondaryMessage(String secondaryMessage) {
        this.secondaryMessage = secondaryMessage;
    }

    /**
     * Replace this handleable exception with another one. This will copy all values from the current
     * handleable exception to the new one.
     *
     * @param h            The handleable exception to swap this instance with
     * @param overrideHandled To override the current handled state
     * @return The handleable exception that you provided
     */
    public synchronized <T extends HandleableException> T replace(T h, Boolean overrideHandled) {
        // Copy values from this to next
        h.setErrorMessage(this.errorMessage);
        // A null overrideHandled keeps the current state; a non-null value replaces it.
        h.setHandled((overrideHandled != null) ? overrideHandled : handled);
        h.setCode(this.code);
        h.setSecondaryMessage(this.secondaryMessage);

        return h;
    }

}
