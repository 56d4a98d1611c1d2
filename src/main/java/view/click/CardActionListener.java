package view.click;

/**
 * A binding that handles its card's click itself: ClickDispatcher forwards the click with the id of
 * the view that was clicked.
 */
public interface CardActionListener {
    void onCardAction(int sourceId);
}
