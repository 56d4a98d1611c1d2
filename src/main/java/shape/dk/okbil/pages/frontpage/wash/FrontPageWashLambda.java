/*
 * Turns a FrontPageWashComponent into a no-argument Kotlin function. Chosen by id, it asks the
 * component for its feature-flag flow or its wash-label flow and returns that flow object rather
 * than Unit.
 */
package shape.dk.okbil.pages.frontpage.wash;

import kotlin.jvm.functions.Function0;

public final class FrontPageWashLambda implements Function0 {
  // Selects which flow factory invoke() forwards to.
  public final int id;

  public final FrontPageWashComponent component;

  public FrontPageWashLambda(FrontPageWashComponent frontPageWashComponent, int id) {
    this.id = id;
    this.component = frontPageWashComponent;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return this.component.createFeatureFlagFlow(this.component);
      default:
        return this.component.createWashLabelFlow(this.component);
    }
  }
}
