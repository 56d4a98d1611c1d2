package dk.brarono.profile.user.homecharger;

import android.content.Context;

import coroutines.ResultContinuation;
import dk.brarono.evcharging.home.entities.RennoFenStation;
import statecontainers.ValueStream;
import uitext.UiText;

/**
 * Card callbacks. Start and stop each take the title and message to show in their dialog.
 */
public interface HomeChargerActions {
    void startSession(Context context, UiText title, UiText message);

    void openDetails(Context context);

    // Suspending call; the continuation is passed explicitly.
    Object updateStation(RennoFenStation station, ResultContinuation continuation);

    void stopSession(Context context, UiText title, UiText message);

    ValueStream getStatusFlow();
}
