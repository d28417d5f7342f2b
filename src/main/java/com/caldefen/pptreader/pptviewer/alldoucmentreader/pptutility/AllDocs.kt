/*
 * Scans the storage roots reported by StoreUtilities for files of one chosen kind and returns two
 * lists through LiveData. One list has an entry per matching file. The other has an entry per run
 * of consecutive matches that share a parent folder. documentUtils resets the per-scan state,
 * creates fresh LiveData holders and calls execute. execute walks the folders on the IO
 * dispatcher, then publishes both lists on the main thread. The holders sit in the companion
 * object, so every instance shares them, and the getters return whatever the latest documentUtils
 * call created.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model.MainModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own coroutine scope, so every launch here runs on the main dispatcher as a child of
 * job, and cancel() reaches the scan started by execute.
 */
class AllDocs : CoroutineScope {
    /**
     * The getter has no backing field and reads job each time it is called, so declaring job below
     * it causes no initialization-order problem.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * This Job is never replaced, so after cancel() any coroutine that execute launches starts out
     * already cancelled, and this instance cannot run another scan.
     */
    private var job: Job = Job()
    /**
     * Set only by documentUtils; if execute runs before that, doInBackground fails when it reads
     * context.
     */
    private lateinit var context: Context
    private lateinit var fileType: String
    /**
     * Holds the parent-folder name of the last matched file, and drives grouping; documentUtils
     * resets it to empty at the start of each scan and nowhere else, so it carries over from one
     * storage root to the next.
     */
    private var folderName = ""

    companion object {
        /**
         * Null until the first documentUtils call, then replaced on every call; an observer
         * attached to an earlier holder does not see later scans.
         */
        private var documentDataSet: MutableLiveData<List<WordEntity>>? = null
        private var dataSetFolders: MutableLiveData<List<MainModel>>? = null
    }

    /**
     * Collects one entry per matched file, in walk order, for the whole scan; it is published as
     * is, without copying or sorting.
     */
    private var docList: ArrayList<WordEntity>? = null
    /**
     * Newest group first: each new folder run is inserted at index 0, so the list ends up in
     * reverse discovery order.
     */
    private var listFolders: ArrayList<MainModel>? = null
    fun cancel() {
        job.cancel()
    }

    /**
     * The group currently being counted; while folderName stays the same, it is the same object
     * stored at listFolders[0].
     */
    private var mainModelFolders: MainModel? = null

    /**
     * type picks the filter branch in Search_DocumentDirectories and must match one of its keys
     * exactly ("doc", "pdf", "txt", "all", "xlsx", "pptx", "zip", "rar"); any other value still
     * walks every folder but matches nothing. Call this before getDocSets or getDirectoryDataSet.
     */
    fun documentUtils(type: String, context: Context) {
        fileType = type
        // New holders on every call, so the getters must be called again after each call to get
        // the current ones.
        documentDataSet = MutableLiveData<List<WordEntity>>()
        dataSetFolders = MutableLiveData<List<MainModel>>()

        this.context = context
        docList = ArrayList()
        listFolders = ArrayList<MainModel>()
        folderName = ""

        // Starts the scan without waiting; results arrive later through the LiveData holders.
        execute()

    }


    /**
     * Runs on the main thread; the call to doInBackground suspends and frees the main thread until
     * the IO work finishes, and then onPostExecute resumes on the main thread.
     */
    fun execute(): Job = launch {
        onPreExecute()
        val result = doInBackground() // runs in background thread without blocking the Main Thread
        onPostExecute(result)
    }

    /**
     * withContext moves the recursive file walk onto the IO dispatcher and returns to the caller's
     * dispatcher when done.
     */
    private suspend fun doInBackground(): String = withContext(Dispatchers.IO) { // to run code in Background Thread
        // scan every storage root for matching files
        val mainStorage = StoreUtilities.getStorageDirectories(context)
        // Paths that do not exist on this device are skipped; each existing root is walked in full
        // before the next one.
        for (i in mainStorage.indices) {
            if (File(mainStorage[i]).exists()) {
                Search_DocumentDirectories(File(mainStorage[i]))
            }
        }

        // Holds the result back for one second after the walk ends, so publication happens at
        // least that long after scanning stops.
        delay(1000)
        return@withContext "SomeResult"
    }

    private fun onPreExecute() {
    }

    /**
     * Runs on the main thread through the launch context, as LiveData.value requires. The folder
     * list is set before the document list, so folder observers are notified first. If nothing
     * matched, both lists are empty rather than null.
     */
    private fun onPostExecute(result: String) {
        // publish the collected results

        dataSetFolders!!.value = listFolders
        documentDataSet!!.value = docList
    }


    /**
     * Recursively collects the files matching the selected type, grouped by parent folder
     */
    private fun Search_DocumentDirectories(dir: File) {


        // listFiles returns null for a path it cannot list, so unreadable folders add nothing and
        // raise no error.
        val fileList = dir.listFiles()
        if (fileList != null) {
            for (file in fileList) {


                // Depth-first: a subfolder is walked in full before the remaining entries of the
                // current folder, which splits a folder's matches into separate runs when a
                // subfolder is listed between them.
                if (file.isDirectory) {
                    Search_DocumentDirectories(file)
                } else {
                    // Exact, case-sensitive string comparison against the type given to
                    // documentUtils; each branch applies its own extension test, and all of them
                    // build the same entries.
                    if (fileType.equals("doc")) {
                        // Lower-casing the name makes the extension test case-insensitive, so
                        // "Report.DOCX" matches.
                        if (file.name.toLowerCase().endsWith(".doc") || file.name.toLowerCase()
                                .endsWith(".docx")
                        ) {
                            // Logs the filter name once per matched file.
                            Log.d("temp", fileType)
                            // Takes the last path segment of the parent folder, e.g. parent
                            // "/a/b/Reports" gives "Reports"; a file returned by listFiles always
                            // has a parent, so requireNonNull does not fail here.
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            // Groups are runs, not unique folders. Matches in Reports, Reports,
                            // then Reports/Old produce [Old(1), Reports(2)]; a later match back in
                            // Reports adds a third entry, Reports(1), at the front.
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                // Inserting at index 0 keeps the current group at the head, where
                                // the else branch expects to find it.
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                // The count grows in place on the shared object; the set call that
                                // follows stores that same object again at index 0.
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }
                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            // Stores the selected filter, not the file's own extension, so in the
                            // "all" branch every entry carries "all".
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                // Integer division truncates: 1,023 bytes gives 0 and 5,000,000
                                // bytes gives 4,882; sizeInKb keeps this full kilobyte figure for
                                // callers.
                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                // Under 1,024 KB the size is shown in Kb. Otherwise it is divided
                                // again and truncated, so 4,882 KB is shown as 4 Mb.
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                // Formats the last-modified time as hour, minutes, AM/PM marker,
                                // two-digit day, full month name and four-digit year, in UTC
                                // rather than device time, with month names from the default
                                // locale.
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            // Every file that passed the extension test is added here, whether or
                            // not the block above ran.
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("pdf")) {

                        // Only ".pdf" names match; grouping, sizing and dating are the same as in
                        // the other branches.
                        if (file.name.toLowerCase().endsWith(".pdf")) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            // Grouping compares only the last path segment, so consecutive matches
                            // in two different folders with the same final name are counted under
                            // one entry, which keeps the first folder's directoryPath.
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }
                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("txt")) {
                        // Only ".txt" names match.
                        if (file.name.toLowerCase().endsWith(".txt")) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }

                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("all")) {
                        // The "all" filter covers pdf, txt, zip, rar, doc, docx, pptx, xls and
                        // xlsx; ".ppt" is not in this list even though the "pptx" branch accepts
                        // it.
                        if (file.name.toLowerCase().endsWith(".pdf") || file.name.toLowerCase()
                                .endsWith(".txt")
                            || file.name.toLowerCase().endsWith(".zip")
                            || file.name.toLowerCase().endsWith(".rar")
                            || file.name.toLowerCase().endsWith(".doc")
                            || file.name.toLowerCase().endsWith(".docx")
                            || file.name.toLowerCase().endsWith(".pptx")
                            || file.name.toLowerCase().endsWith(".xls")
                            || file.name.toLowerCase().endsWith(".xlsx")
                        ) {

                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }

                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            // Here filetype is always "all", so a caller cannot tell the kind of
                            // file from this field for entries from this branch.
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("xlsx")) {
                        // Both the older ".xls" and the newer ".xlsx" names match the "xlsx"
                        // filter.
                        if (file.name.toLowerCase().endsWith(".xls") || file.name.toLowerCase()
                                .endsWith(".xlsx")
                        ) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }
                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("pptx")) {
                        // The "pptx" filter also accepts ".ppt" names.
                        if (file.name.toLowerCase().endsWith(".ppt") || file.name.toLowerCase()
                                .endsWith(".pptx")
                        ) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }
                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("zip")) {
                        // Only ".zip" names match.
                        if (file.name.toLowerCase().endsWith(".zip")) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }

                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            // The fields are set in a different order from the other branches, but
                            // the resulting entry is the same.
                            wordEntity.filetype = fileType
                            wordEntity.documentPath = file.absolutePath

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            docList!!.add(wordEntity)

                        }
                    } else if (fileType.equals("rar")) {

                        // This log runs for every file visited under the "rar" filter, before the
                        // extension test, not just for matches.
                        Log.d("temp-d", fileType)
                        // Only ".rar" names match.
                        if (file.name.toLowerCase().endsWith(".rar")) {
                            Log.d("temp", fileType)
                            val directoryName = Objects.requireNonNull(file.parent).substring(
                                file.parent.lastIndexOf("/") + 1
                            )
                            if (directoryName != folderName) {
                                folderName = directoryName
                                mainModelFolders = MainModel()
                                mainModelFolders!!.directoryName =
                                    Objects.requireNonNull(file.parent).substring(file.parent.lastIndexOf("/") + 1)
                                mainModelFolders!!.directoryPath = file.parent
                                mainModelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, mainModelFolders!!)
                            } else {
                                mainModelFolders!!.noOfFiles = mainModelFolders!!.noOfFiles + 1
                                listFolders!!.set(0, mainModelFolders!!)
                            }
                            val wordEntity = WordEntity()
                            wordEntity.documentName = file.name
                            wordEntity.documentPath = file.absolutePath
                            wordEntity.filetype = fileType

                            val finalUri = Uri.fromFile(file)
                            if (finalUri != null) {

                                // The same truncating kilobyte figure as in the other branches; it
                                // also picks the Kb or Mb unit below.
                                val sizeInKb = file.length().div(1024).toString().toInt()
                                wordEntity.sizeInKb = sizeInKb
                                if (sizeInKb < 1024) {
                                    wordEntity.fileSize = sizeInKb
                                    wordEntity.sizeUnit = "Kb"
                                } else {
                                    wordEntity.fileSize = sizeInKb / 1024
                                    wordEntity.sizeUnit = "Mb"

                                }

                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                wordEntity.dateCreated = simpleDateFormat.format(Date(file.lastModified()))


                            }
                            // Matches are added in walk order, so the document list follows the
                            // depth-first order of the scan.
                            docList!!.add(wordEntity)

                        }
                    }


                }
            }
        }
    }

    /**
     * Throws if documentUtils has never been called, because the holder is still null; afterwards
     * it returns the holder from the latest call, whose value stays null until that scan
     * publishes.
     */
    fun getDocSets(): LiveData<List<WordEntity>> {
        return documentDataSet!!
    }

    /**
     * Same precondition as getDocSets; the list comes newest group first, and each noOfFiles
     * counts one run of consecutive matches.
     */
    fun getDirectoryDataSet(): LiveData<List<MainModel>> {
        return dataSetFolders!!
    }

}
