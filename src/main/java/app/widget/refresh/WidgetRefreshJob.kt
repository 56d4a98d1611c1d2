/*
 * Maps a WORK_TYPE ordinal to one refresh step and runs it once. Cases 1, 3 and 5 each set the
 * status component's flag to true. If a context is given, each one also enqueues a unique periodic
 * worker for one widget kind. Cases 0, 2 and 4 set the flag to false unless p1_2.b(context) is
 * true. Any other value waits and then runs all three widget updaters. The status flag lives in
 * the component reached through ServiceLocator, and the schedules are kept in WorkManager under
 * fixed unique names.
 */
package app.widget.refresh

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.wash.api.ServiceLocator
import app.widget4.EvWidgetDataMapper
import app.widget4.ParkingInputData
import app.widget4.ParkingWidgetScheduler
import app.widget4.SmallEVWidgetUpdater
import app.widget4.WidgetInputDataBuilder
import app.widget4.WidgetUpdater
import com.google.android.gms.internal.mlkit_vision_barcode.p1_2
import dk.brarono.appwidgets.workers.BraleTorWorker
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker
import dk.brarono.appwidgets.workers.SmallParkingWidgetWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import widgetrefresh.WORK_TYPE

/** Runs the refresh step [type] asks for (its ordinal is the step's case). */
internal suspend fun WidgetRefreshJob(context: Context?, type: WORK_TYPE) = WidgetRefreshJob(type.ordinal, context).run()

/**
 * Runs one widget refresh step chosen by [caseIndex]: odd cases set the status flag and
 * schedule a periodic widget worker, even cases clear the flag, anything else refreshes all widgets.
 */
internal class WidgetRefreshJob(
    private val caseIndex: Int,
    private val context: Context?,
) {
    // Only the default branch suspends; every numbered branch finishes without suspending.
    suspend fun run() {
        // Values outside 0 to 5, such as 6 or -1, go to the default branch.
        when (caseIndex) {
            // With a null context the flag is still set to true, but the let block is skipped and
            // nothing is scheduled.
            1 -> {
                (ServiceLocator.getAppComponent().getStatusComponent()).saveFlag(true)

                context?.let {
                    // The interval is 15 minutes, the shortest periodic interval WorkManager
                    // allows. Failed runs retry with exponential backoff starting at 10 seconds,
                    // giving delays of 10 s, 20 s, 40 s and so on. The input data carries only
                    // zeros, false and empty strings.
                    val periodicRequest =
                        PeriodicWorkRequest
                            .Builder(
                                BraleTorWorker::class.java,
                                15,
                                TimeUnit.MINUTES,
                            ).setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                10,
                                TimeUnit.SECONDS,
                            ).setInputData(
                                WidgetInputDataBuilder.buildInputData(
                                    0, false, "", "", "", "", 0, "", "", "", "", "", "", "", false,
                                ),
                            )
                            .build()

                    // With REPLACE, running this case again cancels any existing "BraleTorWork"
                    // and enqueues this request, so at most one exists.
                    WorkManager.getInstance(it).enqueueUniquePeriodicWork(
                        "BraleTorWork",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        periodicRequest,
                    )
                }
            }

            // Follows the same pattern as case 1 for SmallEVWidgetWorker. The flag is set first,
            // and nothing is scheduled if the context is null.
            3 -> {
                (ServiceLocator.getAppComponent().getStatusComponent()).saveFlag(true)

                context?.let {
                    val periodicRequest =
                        PeriodicWorkRequest
                            .Builder(
                                SmallEVWidgetWorker::class.java,
                                15,
                                TimeUnit.MINUTES,
                            ).setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                10,
                                TimeUnit.SECONDS,
                            ).setInputData(EvWidgetDataMapper.toWorkData(0, "", "", "", "", "", "", ""))
                            .build()

                    // Because this uses its own unique name with REPLACE, it replaces only an
                    // earlier "SmallEVWidgetWork" and leaves the other widgets' schedules alone.
                    WorkManager
                        .getInstance(it)
                        .enqueueUniquePeriodicWork(
                            "SmallEVWidgetWork",
                            ExistingPeriodicWorkPolicy.REPLACE,
                            periodicRequest,
                        )
                }
            }

            // Follows the same pattern as case 1 for SmallParkingWidgetWorker, with its own
            // parking input fields.
            5 -> {
                (ServiceLocator.getAppComponent().getStatusComponent()).saveFlag(true)

                context?.let {
                    val periodicRequest =
                        PeriodicWorkRequest
                            .Builder(
                                SmallParkingWidgetWorker::class.java,
                                15,
                                TimeUnit.MINUTES,
                            ).setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                10,
                                TimeUnit.SECONDS,
                            ).setInputData(ParkingInputData.toWorkData("", 0, 0, "", "", ""))
                            .build()

                    // Using REPLACE on "SmallParkingWidgetWork" keeps at most one parking schedule
                    // in place.
                    WorkManager.getInstance(it).enqueueUniquePeriodicWork(
                        "SmallParkingWidgetWork",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        periodicRequest,
                    )
                }
            }

            // The flag is set to false only when p1_2.b(context) returns false. When it returns
            // true, this case does nothing. None of these even cases cancels the periodic work
            // enqueued by cases 1, 3 or 5.
            0 -> {
                if (p1_2.b(context).not()) {
                    (ServiceLocator.getAppComponent().getStatusComponent())
                        .saveFlag(false)
                }
            }

            // Same check and effect as case 0.
            2 -> {
                if (p1_2.b(context).not()) {
                    (ServiceLocator.getAppComponent().getStatusComponent())
                        .saveFlag(false)
                }
            }

            // Same check and effect as case 0.
            4 -> {
                if (p1_2.b(context).not()) {
                    (ServiceLocator.getAppComponent().getStatusComponent())
                        .saveFlag(false)
                }
            }

            else -> {
                // Waits 2000 ms before refreshing. The three updates then run in this order; they
                // need the context, so a null one throws here.
                delay(2000)
                // After the !! check, the compiler treats context as non-null, so the next two
                // calls pass it without another check.
                WidgetUpdater.updateWidgets(context!!)
                SmallEVWidgetUpdater.updateSmallWidget(context)
                ParkingWidgetScheduler.enqueueParkingWork(context)
            }
        }
    }
}
