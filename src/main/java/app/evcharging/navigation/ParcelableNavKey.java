/*
 * Gives navigation keys one abstract base type that is both a NavKey and Parcelable.
 */
package app.evcharging.navigation;

import android.os.Parcelable;

import androidx.navigation3.runtime.NavKey;

public abstract class ParcelableNavKey implements NavKey, Parcelable {
}
