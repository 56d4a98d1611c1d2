package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The key under which {@code CreationExtras} carry a {@code creationCallback} function.
 */
public final class CreationCallbackKey implements CreationExtras.Key { }
