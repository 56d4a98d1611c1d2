/*
 * Request callback that deletes the stored file of each CrashReport in items once an upload
 * succeeds. Success means there is no error, there is a JSON body, and its "success" field is
 * true. Every kind follows that same path.
 */
package app.crash.report;

import app.crash.CrashReport;

import app.crash.ReportStore;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestCallback;
import request.RequestResponse;

public final class ReportUploadCallback implements RequestCallback {
    public final int kind;
    public final List items;

    /**
     * The items list is used as given, so later changes to it affect what gets deleted.
     */
    public ReportUploadCallback(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void onCompleted(RequestResponse response) {
        JSONObject jSONObject;
        switch (this.kind) {
            case 0:
                try {
                    // getBoolean throws JSONException when "success" is absent or not a boolean;
                    // the catch below swallows it.
                    if (response.error == null && (jSONObject = response.jsonObject) != null && jSONObject.getBoolean("success")) {
                        Iterator it2 = this.items.iterator();
                        while (it2.hasNext()) {
                            // Every element must be a CrashReport, or the cast throws.
                            ReportStore.delete(((CrashReport) it2.next()).filename);
                        }
                    }
                } catch (JSONException unused) {
                }
                return;
            // Any kind other than 0 lands here and behaves the same way.
            default:
                try {
                    if (response.error == null) {
                        JSONObject jSONObject2 = response.jsonObject;
                        if (jSONObject2 != null && jSONObject2.getBoolean("success")) {
                            Iterator it3 = this.items.iterator();
                            while (it3.hasNext()) {
                                ReportStore.delete(((CrashReport) it3.next()).filename);
                            }
                        }
                    }
                } catch (JSONException unused2) {
                }
                return;
        }
    }
}
