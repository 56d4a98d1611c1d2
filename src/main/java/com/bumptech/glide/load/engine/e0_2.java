package com.bumptech.glide.load.engine;

/**
 * The app's own pooled engine object (placed in this package by the shrinker): a pool's factory
 * (flags.FlagValueProvider as a pools.ObjectFactory) makes a new one each time it is asked.
 */
public final class e0_2 {
}
