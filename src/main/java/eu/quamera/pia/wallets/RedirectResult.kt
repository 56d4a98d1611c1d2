package eu.quamera.pia.wallets

import android.os.Parcelable

/**
 * How a switch to a mobile wallet app ended; it is parcelled back to the host activity.
 */
abstract class RedirectResult : Parcelable
