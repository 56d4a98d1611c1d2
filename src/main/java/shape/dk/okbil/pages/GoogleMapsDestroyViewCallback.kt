package shape.dk.okbil.pages

/**
 * Forwards the Google Maps destroy-view callback to [MainActivity.onGoogleMapsDestroyView].
 */
internal class GoogleMapsDestroyViewCallback(private val receiver: MainActivity) : Function0<Unit> {
    /**
     * Keeps a strong reference to the activity while this callback lives.
     */
    override fun invoke() {
        receiver.onGoogleMapsDestroyView()
    }
}
