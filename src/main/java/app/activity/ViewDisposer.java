/*
 * Closes the soft keyboard when a Compose disposable effect ends. It keeps the display controller,
 * activity and view captured when the effect started, and on disposal hands them back to the
 * controller's hideKeyboard.
 */
package app.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.DisposableEffectResult;

import display.ActivityDisplayController;

public final class ViewDisposer implements DisposableEffectResult {
    public final ActivityDisplayController presenter;
    public final AppCompatActivity activity;
    public final View view;

    public ViewDisposer(ActivityDisplayController activityDisplayController, AppCompatActivity appCompatActivity, View view) {
        this.presenter = activityDisplayController;
        this.activity = appCompatActivity;
        this.view = view;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        View view = this.view;
        this.presenter.hideKeyboard(this.activity, view, false);
    }
}
