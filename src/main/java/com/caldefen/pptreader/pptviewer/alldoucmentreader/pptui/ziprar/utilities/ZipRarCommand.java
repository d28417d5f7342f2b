/*
 * Builds 7z shell strings to compress with a chosen type or to extract, single-quoting every path.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities;

public class ZipRarCommand {
    public static String compressedCommand(String sourcePath,String archivePath,String extension){
        return String.format("7z a -t%s '%s' '%s'",
                extension,
                quoteEscape(archivePath),
                quoteEscape(sourcePath));
    }

    public static String extractCommand(String inputPath, String outputPath){
        return String.format("7z x '%s' '-o%s' -aoa",
                quoteEscape(inputPath),
                quoteEscape(outputPath));
    }

    /**
     * Closes the quote, emits an escaped one and reopens, so it's becomes it'\''s; null passes
     * through.
     */
    private static String quoteEscape(String value) {
        return value == null ? null : value.replace("'", "'\\''");
    }

}
