/*
 * Lists a folder's entries as ZipRarModel rows, folders first and then by name. Each row is tagged
 * with a TypesModel: full or empty folder, archive, or unknown file.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.TypesModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel
import java.io.File

object Z7zipUtils {
    private val ARCHIVES = listOf(".zip", ".rar", ".7z")

    /**
     * The entries of the folder at path, folders first, each group by name. A null path, or one that is
     * not a folder, gives an empty list.
     */
    fun getInfoListFromPath(path: String?): List<ZipRarModel> {
        // listFiles() returns null when the path is not a readable folder, and the elvis turns
        // that into an empty list.
        val files = path?.let { File(it).listFiles() } ?: return emptyList()
        // false sorts before true, so !isDirectory puts folders first. Names are lowercased, so
        // "b.zip" and "A.rar" come out as A.rar, then b.zip.
        return files.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })).map { file ->
            val count = file.list()?.size ?: 0
            // list() is null for a plain file, so files get a count of 0. A folder with no entries
            // counts 0 and becomes folderEmpty.
            val type = when {
                file.isDirectory -> if (count > 0) TypesModel.folderFull else TypesModel.folderEmpty
                // The match is case sensitive, so "x.ZIP" is not recognised and becomes
                // fileUnknown.
                ARCHIVES.any { file.name.endsWith(it) } -> TypesModel.fileArchive
                else -> TypesModel.fileUnknown
            }
            ZipRarModel(file.name, file.absolutePath, file.isDirectory, type, count, file.length())
        }
    }
}
