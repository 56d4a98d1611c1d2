package bindings;

/**
 * A binding that handles a click callback itself: ClickDispatcher forwards the click with the id of
 * the view that was clicked.
 */
public interface Callback2 {
    void onCallbackAction(int sourceId);
}
