package app.dispatch2;

/**
 * A media-source list's forwarding event listener: it keeps the list ({@link #holder}, an
 * app.dispatch5.ResponseHolder) whose listener hears the events it forwards on the event handler.
 */
public final class CallbackHolder {
    public final Object holder;

    public CallbackHolder(Object holder) {
        this.holder = holder;
    }
}
