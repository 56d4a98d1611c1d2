/*
 * A no-argument callback bound to a MainViewModel: kind 0 returns
 * MainViewModel.secondFindNavigatorLambda's result, and every other kind returns
 * firstFindNavigatorLambda's.
 */
package shape.dk.okbil.pages;

import kotlin.jvm.functions.Function0;

public final class MainViewModelFunction0 implements Function0 {
  public final int kind;
  public final MainViewModel viewModel;

  public MainViewModelFunction0(MainViewModel lambdaCapture, int kind) {
    this.kind = kind;
    this.viewModel = lambdaCapture;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return MainViewModel.secondFindNavigatorLambda(viewModel);
      default: return MainViewModel.firstFindNavigatorLambda(viewModel);
    }
  }
}
