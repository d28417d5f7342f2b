/*
 * Stand-in for the image cropper com.theartofdev.edmodo.cropper (android-image-cropper, not served): the members the
 * app calls. activity(uri).start(activity) opens CropImageActivity for result with request code 203; the result
 * intent carries the cropped image's uri, read back with getActivityResult.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    public static final String EXTRA_FORMAT = "CROP_IMAGE_EXTRA_FORMAT";
    public static final String EXTRA_QUALITY = "CROP_IMAGE_EXTRA_QUALITY";
    public static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of a crop, or null when the result intent is null. */
    public static ActivityResult getActivityResult(Intent data) {
        // The library reads a parcelable result, errors included, from the intent's extras; this
        // reads only the data uri, so a failed crop gives a result whose uri is null.
        return data != null ? new ActivityResult(data.getData()) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).putExtra(EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
