package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdailogue

import android.graphics.drawable.Drawable

/** One row of a popup menu: its title and icon. */
class DailogueModel(val title: String, val icon: Drawable?)
