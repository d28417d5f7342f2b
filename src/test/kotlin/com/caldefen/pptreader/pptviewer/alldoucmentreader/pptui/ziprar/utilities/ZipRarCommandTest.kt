/*
 * Runs the command strings ZipRarCommand builds through the 7-Zip library and checks the exit
 * codes. These follow 7-Zip's convention: 0 is success, 2 is a fatal error and 7 is a command-line
 * error.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities

import com.hzy.libp7zip.P7ZipApi
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The commands ZipRarCommand builds, run as the screens run them. */
class ZipRarCommandTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Names with quotes and spaces survive the quoting, in both archive kinds the app makes. */
    @Test
    fun compressedFoldersExtractAgainUnderQuotedNames() {
        val source = File(tmp.root, "it's my folder").apply { mkdir() }
        File(source, "sub dir").mkdir()
        File(source, "sub dir/note's.txt").writeText("kept")
        for (type in listOf("7z", "zip")) {
            val archive = "${source.path}.$type"
            assertEquals(0, P7ZipApi.executeCommand(ZipRarCommand.compressedCommand(source.path, archive, type)))
            // The output folder name holds quotes too, so the extract command's destination must
            // be quoted as well.
            val out = File(tmp.root, "out '$type'")
            assertEquals(0, P7ZipApi.executeCommand(ZipRarCommand.extractCommand(archive, out.path)))
            // The archive keeps its top folder, so the file comes back under it.
            assertEquals("kept", File(out, "it's my folder/sub dir/note's.txt").readText())
        }
    }

    @Test
    fun badCommandsGiveSevenZipsExitCodes() {
        assertEquals(7, P7ZipApi.executeCommand("7z x 'open quote -oout"))
        // A tar request ends as a command-line error, code 7, the same as the malformed command
        // above.
        assertEquals(7, P7ZipApi.executeCommand(ZipRarCommand.compressedCommand(tmp.root.path, "${tmp.root}/a.tar", "tar")))
        assertEquals(2, P7ZipApi.executeCommand(ZipRarCommand.extractCommand("${tmp.root}/missing.zip", tmp.root.path)))
    }
}
