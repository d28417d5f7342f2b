package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps SharedViewModel into the ViewModel map under its fully qualified name. This key must
     * equal the string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel")
    public abstract ViewModel binds(SharedViewModel sharedViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same SharedViewModel key in the string set of known ViewModel keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel";
    }
  }
}
