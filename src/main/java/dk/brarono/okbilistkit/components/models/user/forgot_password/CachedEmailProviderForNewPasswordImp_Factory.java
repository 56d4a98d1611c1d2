/*
 * Supplies CachedEmailProviderForNewPasswordImp objects that take no dependencies. create returns
 * a shared factory, but each get or newInstance call makes a new instance.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password;

import dagger.internal.e_2;

public final class CachedEmailProviderForNewPasswordImp_Factory implements e_2 {
  @Override
  public CachedEmailProviderForNewPasswordImp get() {
    return newInstance();
  }

  public static CachedEmailProviderForNewPasswordImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CachedEmailProviderForNewPasswordImp newInstance() {
    return new CachedEmailProviderForNewPasswordImp();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, on the first create() call. The
   * JVM runs that class initialization only once.
   */
  public static final class InstanceHolder {
    static final CachedEmailProviderForNewPasswordImp_Factory INSTANCE = new CachedEmailProviderForNewPasswordImp_Factory();

    private InstanceHolder() {}
  }
}
