package dk.brarono.handleable.exception;

import java.io.IOException;

import app.errors.ErrorInfo;
import app.errors.HandledResult;

/**
 * IOException counterpart of HandleableException. The fields are public, so direct access skips
 * the lock that the synchronized accessors take. The accessors are final and cannot be overridden.
 */
public class HandleableIOException extends IOException implements HandledResult, ErrorInfo {

    public Integer code;
    public String errorMessage;
    public boolean handled;

    public String secondaryMessage;

    /**
     * @return Get code for this exception
     */
    @Override
    public final synchronized Integer getCode() {
        return code;
    }

    /**
     * @return Get the error message for this exception
     */
    @Override
    public final synchronized String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final synchronized String getMessage() {
        // No constructor sets a message, so this returns null until setErrorMessage is called.
        return errorMessage;
    }

    /**
     * @return Returns the secondary message if any
     */
    @Override
    public final synchronized String getSecondaryMessage() {
        return secondaryMessage;
    }

    /**
     * @return True if this exception is handled
     */
    @Override
    public final synchronized boolean isHandled() {
        return handled;
    }

    /**
     * Sets the exception code for this exception
     *
     * @param code the exception code
     */
    @Override
    public final synchronized void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Sets the error message that should be shown to the user
     *
     * @param errorMessage The error message to show to the user
     */
    public final synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Sets the handled state for this exception
     */
    @Override
    public final synchronized void setHandled(boolean handled) {
        this.handled = handled;
    }
}
