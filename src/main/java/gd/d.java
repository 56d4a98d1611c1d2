package gd;

/** The source a kind-28 merged callback is built from; the callback keeps it as its target. */
public final class d {
}
