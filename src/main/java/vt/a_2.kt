package vt

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The two RxJava schedulers the kill switch poll runs on: [b] does the work (io), [a] delivers the
 * results (the Android main thread, where its callback shows or dismisses the deprecation screen).
 */
object a_2 {
    @JvmField
    val a: Scheduler = AndroidSchedulers.mainThread()

    @JvmField
    val b: Scheduler = Schedulers.io()
}
