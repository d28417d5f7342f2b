package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities;

public class ZipRarCommand {
    public static String compressedCommand(String ZipPath,String OutputZipPath,String extension){
        return String.format("7z a -t%s '%s' '%s'",
                extension,
                quoteEscape(OutputZipPath),
                quoteEscape(ZipPath));
    }

    public static String extractCommand(String inputPath, String outputPAth){
        // -aoa overwrites existing files without prompting.
        return String.format("7z x '%s' '-o%s' -aoa",
                quoteEscape(inputPath),
                quoteEscape(outputPAth));
    }

    /**
     * Each ' becomes '\'' so the value stays one single-quoted shell argument. Null returns null,
     * which format prints as "null".
     */
    private static String quoteEscape(String value) {
        return value == null ? null : value.replace("'", "'\\''");
    }

}
