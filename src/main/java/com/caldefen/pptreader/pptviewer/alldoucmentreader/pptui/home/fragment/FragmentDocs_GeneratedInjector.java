package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment;

/**
 * Dagger member-injection entry point for FragmentDocs.
 */
public interface FragmentDocs_GeneratedInjector {
  void injectFragmentDocs(FragmentDocs fragmentDocs);
}
