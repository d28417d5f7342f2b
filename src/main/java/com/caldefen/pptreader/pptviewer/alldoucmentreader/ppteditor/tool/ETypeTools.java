/*
 * Fixed set of editing tool kinds, one constant per tool.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.tool;

public enum ETypeTools {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
