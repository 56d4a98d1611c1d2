package shape.dk.okbil.pages.find.parking.micro_onboarding

/**
 * Private to this file, so it cannot clash with another TAG declared elsewhere in this package.
 */
private const val TAG = "[ClassicCameraParkingOnboarding]"
