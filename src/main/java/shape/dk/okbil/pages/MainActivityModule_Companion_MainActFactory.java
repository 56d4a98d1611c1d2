package shape.dk.okbil.pages;

import android.content.Context;

/**
 * The module's provision of the main activity from the activity context.
 */
public final class MainActivityModule_Companion_MainActFactory {
  private MainActivityModule_Companion_MainActFactory() {
  }

  public static MainActivity mainAct(Context context) {
    return MainActivityModule.Companion.mainAct(context);
  }
}
