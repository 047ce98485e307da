/*
 * Supplies the Android Context held by a CoreModule; a null module or a null context both end in a
 * NullPointerException.
 */
package co.brimevio.plus.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ContextFactory implements Factory {
  public final CoreModule module;

  public ContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
