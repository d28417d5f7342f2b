/*
 * Tests Z7zipUtils.getInfoListFromPath on a temporary folder. A null path, an empty folder and a
 * plain file all give empty lists. A mixed folder lists its folders before its files, with their
 * counts, sizes, types and absolute paths.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.TypesModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class Z7zipUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun nothingIsListedForNoPathAnEmptyFolderOrAFile() {
        assertTrue(Z7zipUtils.getInfoListFromPath(null).isEmpty())
        assertTrue(Z7zipUtils.getInfoListFromPath(tmp.root.path).isEmpty())
        // A path that is a file, even one named like an archive, gives no entries.
        assertTrue(Z7zipUtils.getInfoListFromPath(tmp.newFile("a.zip").path).isEmpty())
    }

    @Test
    fun foldersComeFirstWithTheirCountsThenFilesWithTheirSizes() {
        File(tmp.root, "c.txt").writeText("hello")
        File(tmp.root, "a.zip").writeBytes(ByteArray(3))
        File(tmp.root, "Empty").mkdir()
        File(tmp.root, "b/inner").mkdirs()
        File(tmp.root, "b/x.pdf").writeText("x")

        val list = Z7zipUtils.getInfoListFromPath(tmp.root.path)
        // Within each group the order ignores case: b comes before Empty, although plain string
        // order would put E first.
        assertEquals(listOf("b", "Empty", "a.zip", "c.txt"), list.map { it.fileName })
        assertEquals(listOf(true, true, false, false), list.map { it.isFolder })
        assertEquals(listOf(TypesModel.folderFull, TypesModel.folderEmpty, TypesModel.fileArchive, TypesModel.fileUnknown),
            list.map { it.fileTypes })
        // b holds inner and x.pdf, so its count is 2.
        assertEquals(2, list[0].filesCount)
        assertEquals(listOf(3L, 5L), list.drop(2).map { it.fileSize })
        assertEquals(File(tmp.root, "b").absolutePath, list[0].filePath)
    }
}
