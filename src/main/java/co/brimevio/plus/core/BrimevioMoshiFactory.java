package co.brimevio.plus.core;

import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a BrimevioMoshi. The module is kept only so that a missing module fails fast.
 */
@SuppressWarnings("all")
public final class BrimevioMoshiFactory implements Factory {
  public final CoreModule module;

  public BrimevioMoshiFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The module must be present even though a fresh instance is created here
    if (module == null) {
      throw new NullPointerException();
    }
    // Each call constructs a new BrimevioMoshi instead of returning a shared instance.
    return Preconditions.checkNotNull(new BrimevioMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
