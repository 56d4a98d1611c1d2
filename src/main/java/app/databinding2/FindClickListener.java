/*
 * Click listener that forwards a view click to one of three FindViewModelPager handlers, chosen by
 * the id fixed at construction.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.FindViewModelPager;

public final class FindClickListener implements View.OnClickListener {
  public final int clickId;
  public FindViewModelPager pager;

  public FindClickListener(int clickId) {
    this.clickId = clickId;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.clickId) {
      case 0:
        this.pager.onSearchClicked(view);
        return;
      case 1:
        this.pager.onToggleClicked(view);
        return;
      // Any id besides 0 and 1 lands here; pager must already be set, because it is used without a
      // null check.
      default:
        this.pager.onEVOnboardingClicked(view);
        return;
    }
  }
}
