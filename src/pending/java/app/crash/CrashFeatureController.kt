/*
 * Starts crash-related reporting work when a feature is switched on, with the work chosen by the
 * kind fixed at construction; a change to disabled does nothing. Kind 0 installs a process-wide
 * uncaught-exception handler once and, when the crash-shield feature is on, batches stored shield
 * records into requests run on the SDK executor. Kind 1 gathers stored error reports, sorts them
 * and sends at most 1000. Any other kind sends pending reports and starts a fixed-rate scheduled
 * task, guarded by an atomic flag. The companion object holds the three shared instances.
 */
package app.crash

import android.util.Log
import app.crash.report.CrashReportSender
import app.crash.report.CrashScheduler
import app.crash.shield.CrashShieldState
import app.login4.FeatureChangeListener
import app.login4.FeatureFlags
import app.login4.SdkEnvironment
import app.reporting.CrashLogger
import app.reporting.FacebookCrashHandler
import app.sdk.FetchTask
import app.sdk.RequestBatch
import app.sdk.Sdk
import app.sdk.SdkConfig
import app.sdk.SdkStatus
import app.sorting.ErrorReportFiles
import app.sorting.TimestampComparator
import app.sorting.TimestampedItem
import collections.CollectionUtils
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.mlkit_vision_barcode.d1_2
import com.google.android.gms.internal.mlkit_vision_barcode.vc_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import selravik.ParkingStartConfig
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Kinds 0 and 1 have their own branches, and every other value falls through to the scheduler and
 * sender branch.
 */
class CrashFeatureController(val kind: Int) : FeatureChangeListener {

    override fun onStateChanged(enabled: Boolean) {
        when (kind) {
            0 -> {
                // Crash handler and crash shield
                if (enabled) {
                    // Holding this lock makes the check of installed and the install a single
                    // step, so two concurrent enables cannot both replace the default handler.
                    synchronized(FacebookCrashHandler.reporter) {
                        val behaviors = Sdk.loggingBehaviors
                        if (SdkStatus.isInitialized()) {
                            CrashLogger.setup()
                        }
                        // A non-null installed handler means this process already has one, so only
                        // a warning is logged and the default handler is left unchanged.
                        if (FacebookCrashHandler.installed != null) {
                            Log.w("d4.c", "Already enabled!")
                        } else {
                            // The earlier default handler is read before it is replaced and is
                            // passed to the new handler's constructor.
                            val previous = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = FacebookCrashHandler(previous)
                            FacebookCrashHandler.installed = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }

                    if (FeatureFlags.isEnabled(FeatureManager.Feature.CrashShield)) {
                        InstrumentSettings.crashShieldEnabled = true
                        // Stored shield files are uploaded only when the SDK is initialized and
                        // not in debug, but the shield is still marked enabled below in either
                        // case.
                        if (SdkStatus.isInitialized() && !SdkEnvironment.isDebug()) {
                            val directory = CrashReportStore.directory()
                            // A missing directory, or a listing that fails and gives null, becomes
                            // an empty array, so the loop does not run.
                            val files = directory?.listFiles(CrashFiles.shieldFilter) ?: arrayOf<File>()
                            val requests = ArrayList<GraphRequestWrapper>()
                            for (file in files) {
                                val record = d1_2.c(file)
                                if (record.isValid()) {
                                    val body = JSONObject()
                                    // A JSONException while building one body drops only that
                                    // file's request, and the remaining files are still processed.
                                    try {
                                        body.put("crash_shield", record.toString())
                                        val version = SdkConfig.apiVersion
                                        vc_2.f()
                                        // The path is the application id followed by
                                        // "/instruments", so id 123 gives "123/instruments", and
                                        // the callback is built from the record and 0.
                                        val request = ParkingStartConfig.newRequest(
                                            null,
                                            String.format("%s/instruments", Sdk.applicationId),
                                            body,
                                            CircleShadowHelper(record, 0)
                                        )
                                        requests.add(request)
                                    } catch (ignored: JSONException) {
                                    }
                                }
                            }
                            // With no valid records, no batch or task is created.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                val version = SdkConfig.apiVersion
                                vc_2.c(batch)
                                // The batch runs asynchronously, and this method returns without
                                // waiting for it.
                                FetchTask(batch).executeOnExecutor(Sdk.executor(), *arrayOf<Void>())
                            }
                        }
                        CrashShieldState.enabled = true
                    }
                    FeatureFlags.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }

            1 -> {
                // Error reports
                if (enabled) {
                    val behaviors = Sdk.loggingBehaviors
                    if (SdkStatus.isInitialized()) {
                        if (!SdkEnvironment.isDebug()) {
                            val directory = CrashReportStore.directory()
                            val files: Array<File> = if (directory != null) {
                                directory.listFiles(ErrorReportFiles.filter)
                            } else {
                                arrayOf()
                            }
                            val reports = ArrayList<TimestampedItem>()
                            for (file in files) {
                                val item = TimestampedItem()
                                val name = file.name
                                item.filename = name
                                // When read gives null, the item keeps its unset fields and the
                                // check below drops it.
                                val root = CrashReportStore.read(name)
                                if (root != null) {
                                    // optLong always yields a number, so for a readable file only
                                    // error_message decides whether the item is kept, and a
                                    // missing timestamp counts as 0.
                                    item.timestamp = root.optLong("timestamp", 0L)
                                    item.errorMessage = root.optString("error_message", null)
                                }
                                if (item.errorMessage != null && item.timestamp != null) {
                                    reports.add(item)
                                }
                            }
                            // Sorting comes before the cap, so the 1000 items that are sent are
                            // the first 1000 in comparator order.
                            CollectionUtils.sort(reports, TimestampComparator.instance)
                            val array = JSONArray()
                            var i = 0
                            // With 1500 reports, indices 0 to 999 go into the array and the other
                            // 500 are not sent.
                            while (i < reports.size && i < 1000) {
                                array.put(reports[i])
                                i++
                            }
                            // The callback is given the whole sorted list, including any reports
                            // beyond the cap.
                            CrashReportStore.send("error_reports", array, CircleShadowHelper(reports, 1))
                        }
                    }
                }
            }

            else -> {
                // Default scheduler / sender
                if (enabled) {
                    val sendingFlag = CrashReportSender.sending
                    // The class-level lock runs one enable at a time, and a shield-disabled sender
                    // returns before anything else happens.
                    synchronized(CrashReportSender::class.java) {
                        if (CrashShieldState.isDisabled(CrashReportSender::class.java)) {
                            return
                        }
                        try {
                            // getAndSet returns the old value: the first enable sees false and
                            // continues, and later enables see true and return while the flag
                            // stays set.
                            if (CrashReportSender.sending.getAndSet(true)) {
                                return
                            }
                            val behaviors = Sdk.loggingBehaviors
                            if (SdkStatus.isInitialized()) {
                                CrashReportSender.sendPendingReports()
                            }
                            val unused = CrashScheduler.count
                            if (!CrashShieldState.isDisabled(CrashScheduler::class.java)) {
                                try {
                                    // The task runs at once, because the initial delay is 0, and
                                    // then every 500 ms.
                                    CrashScheduler.executor.scheduleAtFixedRate(
                                        CrashScheduler.task,
                                        0L,
                                        500L,
                                        TimeUnit.MILLISECONDS
                                    )
                                } catch (t: Throwable) {
                                    // A scheduling failure is recorded against the scheduler and
                                    // does not undo the sending that already happened.
                                    CrashShieldState.recordError(t, CrashScheduler::class.java)
                                }
                            }
                        } catch (t: Throwable) {
                            // A Throwable from the sender path is recorded against the sender
                            // instead of leaving the listener.
                            CrashShieldState.recordError(t, CrashReportSender::class.java)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CRASH_SHIELD = CrashFeatureController(0)

        @JvmField
        val ERROR_REPORTS = CrashFeatureController(1)

        /**
         * Kind 2 has no branch of its own, so this instance runs the scheduler and sender branch.
         */
        @JvmField
        val THREAD_CHECK = CrashFeatureController(2)
    }
}
