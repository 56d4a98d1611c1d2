package services;

/** Tells one listener, held by a listener holder, of an event. */
public interface ListenerNotifier {
    void notifyListener(Object listener);
}
