package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelpers;

public final class RateAppAction implements Function0 {
    public final UpdateAppToPerformActionDialog $dialog;
    public final int classId;

    public RateAppAction(UpdateAppToPerformActionDialog updateAppToPerformActionDialog, int classId) {
        this.classId = classId;
        this.$dialog = updateAppToPerformActionDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                UpdateAppToPerformActionDialog updateAppToPerformActionDialog = this.$dialog;
                updateAppToPerformActionDialog.dismiss();
                updateAppToPerformActionDialog.getFlow().invoke();
                return Unit.INSTANCE;
            default:
                UpdateAppToPerformActionDialog dialog = this.$dialog;
                Context context = dialog.getActivity();
                String fullUrl = ComposeHelpers.concatTwoStrings("market://details?id=", context.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fullUrl));
                // startActivity throws ActivityNotFoundException when no app handles the market
                // scheme, and then neither the flow callback nor dismiss is reached.
                context.startActivity(intent);
                dialog.getFlow().invoke();
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
