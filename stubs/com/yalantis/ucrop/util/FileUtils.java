/*
 * Stand-in for uCrop's com.yalantis.ucrop.util.FileUtils (see ../UCrop.kt for why uCrop is not used): the one member the
 * app calls.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FileUtils {

    private FileUtils() {
    }

    /** The "_data" column (the file path) of the first row the query gives, or null when there is none. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        // uCrop's version catches an IllegalArgumentException from the query and returns null;
        // here it propagates.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        }
        return null;
    }
}
