/*
 * Drives the document list screen. It starts storage scans through DocFetcher on the IO
 * dispatcher, reads saved documents from DbHelper sorted newest first, removes document paths from
 * the stored lists and builds a share intent for several files. The last requested type is kept so
 * that onRefresh can repeat the same scan. Share intents reach the UI through a SharedFlow that
 * the UI must collect.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository.DocFetcher
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository.Sorting
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DocViewModel @Inject constructor(private val application: MyApplication) : ViewModel() {

    private var entityList: MutableList<WordEntity> = mutableListOf()
    /**
     * Last type passed to sendFileRequest. It is null until the first request, and onRefresh does
     * nothing while it is null.
     */
    private var type: String? = null
    private val _files = MutableSharedFlow<List<WordEntity>>()
    var files = _files.asSharedFlow()
    /**
     * With no replay or buffer, emit suspends until the current collectors take the intent. If
     * nothing is collecting, the intent is dropped.
     */
    private val _shareIntent = MutableSharedFlow<Intent>()
    var shareIntent = _shareIntent.asSharedFlow()

    fun sendFileRequest(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The type is stored before the scan, so a later onRefresh repeats this same type.
            this@DocViewModel.type = type
            hLoadingProcess(type)
        }

    }

    fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            type?.let { hLoadingProcess(it) }
        }
    }

    private suspend fun hLoadingProcess(type: String) {
        Timber.d("SendFileRequest $type")
        DocFetcher.getFilesFromStorage(application, type)

    }

    /**
     * Returns null when DbHelper supplies no flow. Otherwise each list the database emits is
     * sorted again before it is passed on.
     */
    fun getFileFromDB(): Flow<List<WordEntity>>? {
        return DbHelper.getAllFiles()?.map { documents ->
            // Newest first, by the date that modifiedDate's text stands for
            Sorting().sortDateDescending(documents)
        }
    }

    /**
     * position must be a valid index into documentList, or the lookup throws. The path is removed
     * only when both stored lists are non-empty and at least one of them holds it. A favourite
     * also has its flag cleared by id.
     */
    suspend fun deleteFromDB(position: Int, documentList: List<WordEntity>) {
        val model = documentList[position]
        val favPathsList = DbHelper.getStringFavDocList()
        val specificDocPathList = DbHelper.getStringSpecificList()
        Timber.d("${specificDocPathList?.size}size is ")
        for (i in documentList.indices) {

            if (!specificDocPathList.isNullOrEmpty()
                &&
                !favPathsList.isNullOrEmpty()
                &&
                (specificDocPathList.contains(model.documentPath) ||
                        favPathsList.contains(model.documentPath))
            ) {

                DbHelper.removeDocsPth(model.documentPath!!)
                if (model.isFavourite == true)
                    DbHelper.updateFavouriteDoc(false, model.id)
                Timber.d("path us" + documentList.get(i).documentPath)

            }
        }
    }

    suspend fun shareMultipleDocs(selectedItemPaths: List<String>) {
        val fileUriList = java.util.ArrayList<Uri>()
        for (path in selectedItemPaths) {
            Timber.d("${selectedItemPaths.size}size of the selected items")
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException for a path outside the provider's configured roots.
            val fileUri = FileProvider.getUriForFile(
                application,
                application.packageName
                        + ".provider", File(path)
            )
            fileUriList.add(fileUri)
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // The wildcard type lets one intent carry files of mixed formats, and EXTRA_STREAM holds
        // the whole URI list.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUriList)
        _shareIntent.emit(intent)
    }

    fun updateMediaStore(docModel: WordEntity) {
        DocFetcher.updateMediaStore(docModel, application)
    }
}
