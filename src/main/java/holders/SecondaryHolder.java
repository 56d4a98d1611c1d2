package holders;

/**
 * The second shared instance that SingletonHolder creates when it loads, beside its own INSTANCE.
 * It carries no state of its own; callers use it only by identity.
 */
public final class SecondaryHolder {
}
