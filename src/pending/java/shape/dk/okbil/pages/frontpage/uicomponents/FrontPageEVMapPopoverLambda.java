package shape.dk.okbil.pages.frontpage.uicomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda for the EV map popover. It captures every argument of the popover call so
 * the same call can be replayed with a fresh composer when its scope recomposes.
 */
public final class FrontPageEVMapPopoverLambda implements Function2 {
  // Selects which popover function invoke() forwards to.
  public final int id;

  public final ImmutableList chartItemList;

  public final ImmutableList chartItemList2;

  public final Function0 function0;

  public final Modifier modifier;

  public final Function1 function1;

  public final boolean flag;

  public final long longValue;

  public final int changed;

  public final int defaultFlags;

  public FrontPageEVMapPopoverLambda(ImmutableList chartItemList, ImmutableList chartItemList2, Function0 function0, Modifier modifier, Function1 function1, boolean flag, long longValue, int changed, int defaultFlags, int id) {
    this.id = id;
    this.chartItemList = chartItemList;
    this.chartItemList2 = chartItemList2;
    this.function0 = function0;
    this.modifier = modifier;
    this.function1 = function1;
    this.flag = flag;
    this.longValue = longValue;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    // The second argument is the Compose int flags value; anything other than an Integer fails
    // with ClassCastException.
    int intValue = ((Integer) flagsObject).intValue();
    // Both branches get identical arguments, and only the target differs: id 0 calls
    // recomposePopoverScope, any other id calls recomposePopover. The captured changed and
    // defaultFlags values travel unchanged next to the new composer and flags.
    switch (this.id) {
      case 0:
        return FrontPageEVMapPopoverKt.recomposePopoverScope(this.chartItemList, this.chartItemList2, this.function0, this.modifier, this.function1, this.flag, this.longValue, this.changed, this.defaultFlags, composer, intValue);
      default:
        return FrontPageEVMapPopoverKt.recomposePopover(this.chartItemList, this.chartItemList2, this.function0, this.modifier, this.function1, this.flag, this.longValue, this.changed, this.defaultFlags, composer, intValue);
    }
  }
}
