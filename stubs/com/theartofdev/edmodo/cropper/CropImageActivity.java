/*
 * Stand-in for the image cropper's crop screen (see CropImage.java). It shows the source image with a Crop button; the
 * crop window is the image less a tenth of its width and height on each side. Crop writes the cropped image (JPEG
 * unless the intent names another format) to the output uri, or to a new file in the cache folder, and finishes with
 * RESULT_OK and that uri as the result's data. A source that cannot be read finishes with RESULT_CANCELED and the
 * error under CropImage.EXTRA_ERROR.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot decode " + source);
        } catch (IOException | RuntimeException e) {
            // The library ends a failed load with result code 204
            // (CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE), not RESULT_CANCELED.
            setResult(RESULT_CANCELED, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            finish();
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(crop);
        setContentView(layout);
    }

    private void crop() {
        int left = bitmap.getWidth() / 10;
        int top = bitmap.getHeight() / 10;
        // The crop window is fixed here, while the library lets the user move and resize it and
        // rotate or flip the image.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth() - 2 * left, bitmap.getHeight() - 2 * top);
        Intent intent = getIntent();
        String format = intent.getStringExtra(CropImage.EXTRA_FORMAT);
        try {
            Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
            if (output == null) output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG,
                        intent.getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
