/*
 * Declares nothing; only Java's implicit no-argument constructor exists here.
 */
package app.di2;

public final class EmptyModuleV0 {

}
