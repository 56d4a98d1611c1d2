package app.di2;

/**
 * Assisted factory handed to the car's main screen for its nearby tab's state holder: the screen
 * builds the holder from the graph that {@code source} holds, so this keeps only the provider it
 * came from.
 */
public final class QResolver {
  public final SwitchingProvider2 source;

  public QResolver(SwitchingProvider2 source) {
    this.source = source;
  }
}
