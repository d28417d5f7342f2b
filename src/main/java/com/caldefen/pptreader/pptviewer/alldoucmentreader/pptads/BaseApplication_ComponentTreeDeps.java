package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads;

/**
 * Empty marker type; it declares no members and holds no state.
 */
class BaseApplication_ComponentTreeDeps {}
