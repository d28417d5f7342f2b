/*
 * Suspending entry point that deletes the adapter item at the given position by delegating to
 * deleteDocument.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

suspend fun AdapterDocs.deleteDocumentConfirmed(position: Int) {
    deleteDocument(position)
}
