/*
 * Answers setting and feature queries through a delegate that starts out absent and is read from
 * an atomic reference on every call. Until a delegate is present, getSetting returns one shared
 * NO_OP_SETTING, and isAvailable and hasFeature return false. The constructor registers a listener
 * with the registry through whenAvailable, so the registry must also be an EventSource.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

import inject.DeferredRegistry;

import component.EventSource;

import config.EmptySetting;

public final class DeferredProvider implements DelegateProvider {
   public static final EmptySetting NO_OP_SETTING = new EmptySetting();
   /**
    * Starts null; each query reads it once, so a delegate set on another thread is seen by later
    * calls without locking.
    */
   public final AtomicReference delegateRef = new AtomicReference(null);
   public final DeferredRegistry deferredRegistry;

   public DeferredProvider(DeferredRegistry deferredRegistry) {
      this.deferredRegistry = deferredRegistry;
      androidx.core.view.inputmethod.b_2 listener = new androidx.core.view.inputmethod.b_2(this, 17);
      ((EventSource) deferredRegistry).whenAvailable(listener);
   }

   public final EmptySetting getSetting(String name) {
      DelegateProvider delegate = (DelegateProvider)this.delegateRef.get();
      return delegate == null ? NO_OP_SETTING : delegate.getSetting(name);
   }

   public final boolean isAvailable() {
      DelegateProvider delegate = (DelegateProvider)this.delegateRef.get();
      return delegate != null && delegate.isAvailable();
   }

   public final boolean hasFeature(String name) {
      DelegateProvider delegate = (DelegateProvider)this.delegateRef.get();
      return delegate != null && delegate.hasFeature(name);
   }
}
