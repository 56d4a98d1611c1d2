package queue

import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * A queue of strings kept in [preferences] under [key], stored as one string in which every item
 * is followed by [separator]. The write-back (o kind 1) runs while holding [items].
 */
interface PreferenceQueue {
    val items: ArrayDeque<String>
    val preferences: SharedPreferences
    val key: String
    val separator: String
}
