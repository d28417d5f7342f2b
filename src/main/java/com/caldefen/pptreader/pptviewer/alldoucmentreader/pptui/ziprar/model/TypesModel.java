/*
 * Four entry kinds: empty folder, full folder, archive, unknown file.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model;

public enum TypesModel {
    folderEmpty,
    fileArchive,
    fileUnknown,
    folderFull
}
