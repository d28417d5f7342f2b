package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home;

/**
 * Dagger member-injection entry point for MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
