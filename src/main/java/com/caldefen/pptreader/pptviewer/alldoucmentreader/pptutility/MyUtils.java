/*
 * Static helpers for the UI layer: a short toast that is skipped when the context is null, a
 * timestamped default image name, and a relative-time label for a past timestamp.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyUtils {
    private final static int MILLI_SECS = 1000;
    private final static int MILLI_MINUTES = 60000; // 1000 * 60
    private final static int MILLI_HOUR = 3600000; // 1000 * 60 * 60;
    private final static int MILLI_DAYS = 86400000; // 1000 * 60 * 60 * 24;
    private final static int MILLI_WEEKS = 604800000; // 1000 * 60 * 60 * 24 * 7

    public MyUtils(Context context) {

    }

    public static void showToast(Context context, String message) {
        if (context != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Month names are pinned to the UK locale, so the name does not change with device language;
     * with minute precision, two calls in the same minute give the same name.
     */
    public static String getImageName() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return "New Image "+new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.UK).format(date);
    }

    /**
     * Counts come from integer division, so a 125-minute diff gives 7,500,000 / 3,600,000 = 2
     * "hours ago".
     */
    public static String getTimeAgo(long time) {
        // Values under 10^12 are taken as seconds and scaled to millis, so 1,500,000,000 becomes
        // 1,500,000,000,000.
        if (time < 1000000000000L) time = time * 1000;

        long now = System.currentTimeMillis();
        // Future or non-positive times get no label and return null.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Thresholds rise, so the first match wins; the week limit is computed in long because 7 *
        // 604,800,000 exceeds int range.
        if (diff < MILLI_MINUTES) return "just now";
        else if (diff < 2 * MILLI_MINUTES) return "a minute ago";
        else if (diff < 50 * MILLI_MINUTES) return diff / MILLI_MINUTES + " mins ago";
        else if (diff < 90 * MILLI_MINUTES) return "an hour ago";
        else if (diff < 24 * MILLI_HOUR) return diff / MILLI_HOUR + " hours ago";
        else if (diff < 48 * MILLI_HOUR) return "yesterday";
        else if (diff < 7 * MILLI_DAYS) return diff / MILLI_DAYS + " days ago";
        else if (diff < 14 * MILLI_DAYS) return "a week ago";
        else if (diff < 7L * MILLI_WEEKS) return diff / MILLI_WEEKS + " weeks ago";
        else return new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
    }
}
