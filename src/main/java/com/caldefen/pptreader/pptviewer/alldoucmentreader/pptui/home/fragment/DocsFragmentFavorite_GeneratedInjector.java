package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment;

/**
 * Dagger member-injection entry point for DocsFragmentFavorite.
 */
public interface DocsFragmentFavorite_GeneratedInjector {
  void injectDocsFragmentFavorite(DocsFragmentFavorite docsFragmentFavorite);
}
