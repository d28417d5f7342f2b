package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads;

/**
 * Through this method SingletonC injects fields into BaseApplication, because SingletonC
 * implements this interface.
 */
public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
