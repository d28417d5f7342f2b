package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment;

/**
 * Dagger member-injection entry point for FragmentRecentDocs.
 */
public interface FragmentRecentDocs_GeneratedInjector {
  void injectFragmentRecentDocs(FragmentRecentDocs fragmentRecentDocs);
}
