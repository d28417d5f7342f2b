package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel;

import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DocViewModel. Each get() fetches the application from the provider and
 * returns a new instance.
 */
public final class DocViewModel_Factory implements Factory<DocViewModel> {
  private final Provider<MyApplication> applicationProvider;

  public DocViewModel_Factory(Provider<MyApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DocViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static DocViewModel_Factory create(Provider<MyApplication> applicationProvider) {
    return new DocViewModel_Factory(applicationProvider);
  }

  public static DocViewModel newInstance(MyApplication application) {
    return new DocViewModel(application);
  }
}
