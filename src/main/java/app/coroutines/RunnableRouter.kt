/*
 * Runs one of three dialog button actions on the captured target, picked by caseIndex: close a
 * payment method presenter's dialog, restart the app, or, for any other index, close a
 * DialogHolder's dialog.
 */
package app.coroutines

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import dialog.DialogHandle

import dialogs.ButtonAction as Action

import app.bindings.AppContext

import holder.DialogHolder

import restart.AppRestartAction

import shape.dk.okbil.library.BrandedLaunchActivity

class RunnableRouter(val target: Any?, val caseIndex: Int) : Action {
    override fun execute() {
        when (caseIndex) {
            0 -> (target as PaymentMethodPresenter).dialog?.dismiss()
            1 -> {
                val restartAction: AppRestartAction = target as AppRestartAction
                // The confirmation dialog closes first; if no activity is current, this is all
                // that happens and the process keeps running.
                restartAction.dialog?.dismiss()

                val currentActivity = AppContext.currentActivity.get() as Activity?
                if (currentActivity != null) {
                    // Schedule a relaunch of the app, then end the current process
                    currentActivity.finishAffinity()
                    val intent = Intent(currentActivity, BrandedLaunchActivity::class.java)
                    val pendingIntent =
                        PendingIntent.getActivity(
                            currentActivity, 123456, intent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // From API 31 a PendingIntent must state its mutability;
                                // FLAG_CANCEL_CURRENT replaces any earlier one with the same
                                // request code, so the fresh intent is the one used.
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            } else {
                                PendingIntent.FLAG_CANCEL_CURRENT
                            })
                    val alarmManager: AlarmManager =
                        currentActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.set(
                        AlarmManager.RTC,
                        System.currentTimeMillis() + 100,
                        pendingIntent
                    )
                    // The process exits only after the alarm is set, so the launch activity opens
                    // about 100 ms later in a fresh process; nothing after this line runs.
                    Runtime.getRuntime().exit(0)
                }
            }
            else -> ((target as DialogHolder).dialog as DialogHandle).dismiss()
        }
    }
}
