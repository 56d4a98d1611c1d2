/*
 * Uploads pending ANR reports. It lists the report files, parses each one with d1_2.c, keeps the
 * valid reports and sorts them by ReportOrder. It sends up to five under "anr_reports" with a
 * kind-0 ReportUploadCallback. The callback is given the whole sorted list, so after a successful
 * upload it deletes every sorted report.
 */
package app.crash.report;

import app.crash.CrashReport;

import app.crash.ReportFileFilter;

import app.crash.ReportStore;

import app.login4.SdkSettings;

import com.google.android.gms.internal.mlkit_vision_barcode.d1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;

import org.json.JSONArray;

import safety.CrashGuard;

import collections.CollectionUtils;

public abstract class CrashReportSender {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendPendingReports() {
        List sortedReports;
        // Stops at once when CrashGuard has disabled this class.
        if (CrashGuard.isDisabled(CrashReportSender.class)) {
            return;
        }
        try {
            // Nothing is read or sent while SdkSettings reports a restricted state.
            if (SdkSettings.isRestricted()) {
                return;
            }
            File reportsDir = ReportStore.getReportsDirectory();
            // A missing directory or a failed listing yields null; it becomes an empty array, so
            // an empty batch is still sent.
            File[] reportFiles = reportsDir != null ? reportsDir.listFiles(ReportFileFilter.ANR_REPORTS) : null;
            if (reportFiles == null) {
                reportFiles = new File[0];
            }
            ArrayList arrayList = new ArrayList(reportFiles.length);
            int length = reportFiles.length;
            int i = 0;
            while (i < length) {
                File file = reportFiles[i];
                i++;
                arrayList.add(d1_2.c(file));
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((CrashReport) obj).isValid()) {
                    arrayList2.add(obj);
                }
            }
            // Only reports that pass isValid are sorted and considered for sending.
            sortedReports = CollectionUtils.sortedWith(arrayList2, ReportOrder.INSTANCE);
            JSONArray jSONArray = new JSONArray();
            // Send at most five reports.
            Iterator it2 = kotlin.ranges.a_2.y(0, Math.min(sortedReports.size(), 5)).iterator();
            while (((IntProgressionIterator) it2).c) {
                // Example: with 8 valid reports, indices 0 to 4 are added in sorted order.
                jSONArray.put(sortedReports.get(((IntIterator) it2).nextInt()));
            }
            ReportStore.sendReports("anr_reports", jSONArray, new ReportUploadCallback(sortedReports, 0));
        } catch (Throwable th2) {
            // Any failure, including a bad report file, is passed to CrashGuard instead of
            // reaching the caller.
            CrashGuard.handleThrowable(th2, CrashReportSender.class);
        }
    }
}
