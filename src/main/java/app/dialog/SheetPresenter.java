/*
 * Declares show, which receives a two-argument Kotlin function named populate.
 */
package app.dialog;

import kotlin.jvm.functions.Function2;

public interface SheetPresenter {
    void show(Function2 populate);
}
