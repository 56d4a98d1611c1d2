package app.dynamite

import android.net.Uri
import android.os.Looper
import android.util.Log

/**
 * Helpers for the main-thread check, media URIs and the context class loader of the
 * shared `GmsDynamite` thread.
 */
object DynamiteLoaderUtil {

    /**
     * Throws an {@link IllegalStateException} if the current Thread is not the main thread.
     */
    fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Expected to be on main thread is not")
        }
    }

    /**
     * Returns true if the uri is a content URI pointing to the media database.
     */
    fun isMediaUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    /**
     * Returns the context class loader of the `GmsDynamite` thread, finding or starting that
     * thread first if needed. A found class loader is cached.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        // The cache only ever holds a non-null loader, so a null result (no thread, or access
        // denied) is looked up again on the next call.
        if (sCachedClassLoader == null) {
            if (sLoaderThread == null) {
                sLoaderThread = setLoaderThread()
            }
            if (sLoaderThread != null) {
                // This also takes the thread's own monitor, on top of the object lock held through
                // @Synchronized.
                synchronized(sLoaderThread!!) {
                    try {
                        sCachedClassLoader = sLoaderThread!!.getContextClassLoader()
                    } catch (e: SecurityException) {
                        Log.w(TAG, "Failed to get thread context classloader " + e.message)
                    }

                }
            }
        }
        return sCachedClassLoader
    }

    /**
     * Finds the `GmsDynamite` thread in the `dynamiteLoader` thread group, or creates and starts it.
     */
    private fun setLoaderThread(): Thread? {
        // getThreadGroup returns null once the main thread has terminated, and then no loader
        // thread is searched for or created.
        val group = Looper.getMainLooper().getThread().getThreadGroup() ?: return null
        // The Void class object is one lock for the whole process, so parallel callers cannot both
        // create a "dynamiteLoader" group or a "GmsDynamite" thread.
        synchronized(Void::class.java) {
            try {
                val groupList = arrayOfNulls<ThreadGroup>(group.activeGroupCount())
                group.enumerate(groupList)
                var loaderGroup: ThreadGroup? = null
                for (g in groupList) {
                    // enumerate(ThreadGroup[]) recurses into subgroups, so a nested
                    // "dynamiteLoader" group matches too; the first match wins.
                    if ("dynamiteLoader" == g!!.getName()) {
                        loaderGroup = g
                        break
                    }
                }
                if (loaderGroup == null) {
                    loaderGroup = ThreadGroup(group, "dynamiteLoader")
                }

                val threadList = arrayOfNulls<Thread>(loaderGroup.activeCount())
                loaderGroup.enumerate(threadList)
                for (t in threadList) {
                    if ("GmsDynamite" == t!!.getName()) {
                        return t
                    }
                }
                val loaderThread = DynamiteThread(loaderGroup, "GmsDynamite")
                // The new thread is kept even if it cannot be configured or started
                try {
                    // With a null context loader, getDynamiteClassLoader returns null for this new
                    // thread on every call, since the thread stays stored and only a non-null
                    // loader is cached.
                    loaderThread.contextClassLoader = null
                    loaderThread.start()
                } catch (e: SecurityException) {
                    Log.w(TAG, "Failed to enumerate thread/threadgroup " + e.message)
                }
                return loaderThread
            } catch (e: SecurityException) {
                Log.w(TAG, "Failed to enumerate thread/threadgroup " + e.message)
            }

            // Reached only when enumeration throws; sLoaderThread stays null, so the next call
            // searches again.
            return null
        }
    }

    var sCachedClassLoader: ClassLoader? = null
    var sLoaderThread: Thread? = null
    private val TAG = "DynamiteLoaderV2CL"
}
