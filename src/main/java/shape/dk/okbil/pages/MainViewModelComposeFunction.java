package shape.dk.okbil.pages;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem;

// Two-argument callbacks bound to a MainViewModel; kind selects between the Compose content
// functions of MainActivity and the bottom navigation item handler of the main screen.
public final class MainViewModelComposeFunction implements Function2 {
  public final int kind;
  public final MainViewModel viewModel;

  public MainViewModelComposeFunction(MainViewModel lambdaCapture, int kind) {
    this.kind = kind;
    this.viewModel = lambdaCapture;
  }

  /**
   * The second argument must be an Integer for kinds 0 and 1 and a Boolean for every other kind;
   * any other type throws ClassCastException.
   */
  @Override
  public final Object invoke(Object first, Object second) {
    // Only 0 and 1 select MainActivity content; any other value falls through to the bottom
    // navigation handler.
    switch (kind) {
      case 0:
        return MainActivity.onCreateOuterContent(viewModel, (Composer) first, ((Integer) second).intValue());
      case 1:
        return MainActivity.onCreateMainContent(viewModel, (Composer) first, ((Integer) second).intValue());
      default:
        viewModel.onMenuItemSelected((BottomNavigationMenuItem) first, ((Boolean) second).booleanValue());
        return Unit.INSTANCE;
    }
  }
}
