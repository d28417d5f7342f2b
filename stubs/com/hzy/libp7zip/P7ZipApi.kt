/*
 * Stand-in for com.hzy.libp7zip.P7ZipApi (p7zip built as a native Android library, not served). It runs the
 * 7-Zip command lines that ZipRarCommand builds, `7z x '<archive>' '-o<folder>' -aoa` and
 * `7z a -t<7z|zip> '<archive>' '<source>'`, with the served pure-Java libraries: commons-compress for zip and
 * 7z (LZMA through xz), junrar for RAR 4. The archive kind is read from its first bytes, as 7-Zip does.
 * It returns 7-Zip's exit codes: 0 done, 2 fatal error, 7 command-line error.
 */
package com.hzy.libp7zip

import com.github.junrar.Junrar
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream
import org.apache.commons.compress.archivers.zip.ZipFile
import java.io.File
import java.io.InputStream

object P7ZipApi {
    private const val FATAL_ERROR = 2
    private const val COMMAND_LINE_ERROR = 7
    private val SEVEN_Z = byteArrayOf(0x37, 0x7A, 0xBC.toByte(), 0xAF.toByte(), 0x27, 0x1C)

    @JvmStatic
    fun executeCommand(command: String): Int {
        val args = splitCommandLine(command) ?: return COMMAND_LINE_ERROR
        if (args.size < 3 || args[0] != "7z") return COMMAND_LINE_ERROR
        val (switches, files) = args.drop(2).partition { it.startsWith("-") }
        fun switch(name: String) = switches.lastOrNull { it.startsWith(name) }?.substring(name.length)
        if (files.isEmpty()) return COMMAND_LINE_ERROR
        return try {
            // Only the x and a commands run here; 7-Zip's others, such as l, t or d, give exit
            // code 7, and every switch but -o and -t is ignored, -aoa included.
            when (args[1]) {
                "x" -> extract(File(files[0]), File(switch("-o") ?: "."))
                "a" -> if (files.size < 2) COMMAND_LINE_ERROR
                       else compress(File(files[0]), files.drop(1).map(::File), switch("-t") ?: "7z")
                else -> COMMAND_LINE_ERROR
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FATAL_ERROR
        }
    }

    /**
     * Splits a command line into its words as a POSIX shell does: text between single quotes is taken as
     * it is, a backslash outside them keeps the next character. Null when a quote is left open.
     */
    fun splitCommandLine(line: String): List<String>? {
        val words = ArrayList<String>()
        val word = StringBuilder()
        var inWord = false
        var quoted = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            when {
                quoted -> if (c == '\'') quoted = false else word.append(c)
                c == '\'' -> { quoted = true; inWord = true }
                c == '\\' && i + 1 < line.length -> { word.append(line[++i]); inWord = true }
                c.isWhitespace() -> { if (inWord) words.add(word.toString()); word.clear(); inWord = false }
                else -> { word.append(c); inWord = true }
            }
            i++
        }
        if (quoted) return null
        if (inWord) words.add(word.toString())
        return words
    }

    private fun extract(archive: File, folder: File): Int {
        val head = ByteArray(SEVEN_Z.size).also { b -> archive.inputStream().use { it.read(b) } }
        folder.mkdirs()
        // Any archive that is neither RAR nor 7z is opened as zip, where 7-Zip would also
        // recognise tar, gzip and other formats by their signature.
        when {
            String(head, 0, 4, Charsets.ISO_8859_1) == "Rar!" -> Junrar.extract(archive, folder)
            head.contentEquals(SEVEN_Z) -> SevenZFile.builder().setFile(archive).get().use { z ->
                z.entries.forEach { write(folder, it.name, it.isDirectory) { z.getInputStream(it) } }
            }
            else -> ZipFile.builder().setFile(archive).get().use { z ->
                z.entries.asSequence().forEach { write(folder, it.name, it.isDirectory) { z.getInputStream(it) } }
            }
        }
        return 0
    }

    private fun write(folder: File, name: String, isFolder: Boolean, open: () -> InputStream) {
        val target = File(folder, name)
        if (isFolder) {
            target.mkdirs()
            return
        }
        target.parentFile?.mkdirs()
        open().use { input -> target.outputStream().use { input.copyTo(it) } }
    }

    /** Each source goes in under its own name, with what it holds below it. */
    private fun compress(archive: File, sources: List<File>, type: String): Int {
        val entries = sources.flatMap { source -> source.walkTopDown().map { it to it.relativeTo(source.parentFile!!).path } }
        // 7-Zip's a command adds to an archive that already exists; here the archive file is
        // always written anew.
        when (type) {
            "7z" -> SevenZOutputFile(archive).use { out ->
                entries.forEach { (file, name) ->
                    out.putArchiveEntry(out.createArchiveEntry(file, name))
                    if (file.isFile) out.write(file.readBytes())
                    out.closeArchiveEntry()
                }
            }
            "zip" -> ZipArchiveOutputStream(archive).use { out ->
                entries.forEach { (file, name) ->
                    out.putArchiveEntry(out.createArchiveEntry(file, name))
                    if (file.isFile) file.inputStream().use { it.copyTo(out) }
                    out.closeArchiveEntry()
                }
            }
            else -> return COMMAND_LINE_ERROR
        }
        return 0
    }
}
