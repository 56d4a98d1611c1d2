/*
 * Exposes one static SingletonHolder and one static SecondaryHolder, created at class loading.
 */
package holders;

public final class SingletonHolder implements Holder
{
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    public static final SecondaryHolder secondInstance = new SecondaryHolder();

}
