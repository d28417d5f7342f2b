package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel;

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SharedViewModel. Each get() fetches SharedPrefrencePpt from the provider and
 * returns a new SharedViewModel.
 */
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<SharedPrefrencePpt> sharedPreferenceProvider;

  public SharedViewModel_Factory(Provider<SharedPrefrencePpt> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public SharedViewModel get() {
    return newInstance(sharedPreferenceProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<SharedPrefrencePpt> sharedPreferenceProvider) {
    return new SharedViewModel_Factory(sharedPreferenceProvider);
  }

  public static SharedViewModel newInstance(SharedPrefrencePpt sharedPreference) {
    return new SharedViewModel(sharedPreference);
  }
}
