package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DocViewModel_HiltModules {
  private DocViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps DocViewModel into the ViewModel map under its fully qualified name. This key must equal
     * the string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.DocViewModel")
    public abstract ViewModel binds(DocViewModel docViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same DocViewModel key in the string set of known ViewModel keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.DocViewModel";
    }
  }
}
