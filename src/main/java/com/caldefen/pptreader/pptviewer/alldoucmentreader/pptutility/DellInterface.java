/*
 * Single-method callback for reporting that a folder was deleted.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility;

public interface DellInterface {

    public void folderDeleted();
}
