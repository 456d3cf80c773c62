/*
 * Lambda that asks the owner activity for its default ViewModel factory on every invoke and
 * returns it.
 */
package com.rallevex.recgo;

public final class DefaultFactoryProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
  public final BaseCaptureActivity owner;

  public DefaultFactoryProvider(BaseCaptureActivity owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return this.owner.getDefaultViewModelProviderFactory();
  }
}
