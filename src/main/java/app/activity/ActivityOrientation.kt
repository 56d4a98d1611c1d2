package app.activity

import android.app.Activity
import android.content.pm.ActivityInfo

/** Locks [this] activity to portrait, the orientation the app's screens are laid out for. */
fun Activity.enablePortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
