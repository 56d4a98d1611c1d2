package com.google.android.gms.internal.mlkit_vision_barcode

import android.util.Log

/**
 * Updates of the observable lists that the data-bound views show, and the crash controller's
 * thread check ([a]); the app's own helpers, placed in this package by the shrinker.
 */
object sd {
    /**
     * The crash controller's step between logging an uncaught exception and queueing its crash
     * job: the job runs on the controller's worker thread ("crashlytics-controller-worker") and the
     * handler then waits for it, so a crash on that worker itself can only end in the wait's
     * timeout. That case is logged here, before the job is queued.
     */
    @JvmStatic
    fun a() {
        val thread = Thread.currentThread()
        if (thread.name == "crashlytics-controller-worker") {
            Log.w(
                "FirebaseCrashlytics",
                "Uncaught exception on the crash controller's worker; its crash job can't run until the wait times out.",
            )
        }
    }

    /**
     * Makes [list] hold [items], in order: positions whose item is unchanged are left alone,
     * changed ones are replaced in place, and the list is shortened or lengthened at its end, so
     * that a bound list view only hears of the positions that changed.
     */
    @JvmStatic
    fun <T> b(list: MutableList<T>, items: List<T>) {
        val common = minOf(list.size, items.size)
        for (index in 0 until common) {
            if (list[index] != items[index]) {
                list[index] = items[index]
            }
        }
        if (list.size > items.size) {
            list.subList(items.size, list.size).clear()
        } else if (items.size > common) {
            list.addAll(items.subList(common, items.size))
        }
    }
}
