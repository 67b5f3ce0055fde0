/* Stand-in for the lcw ImagePicker (not served): only the members this app calls. */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the platform's picker (with the camera offered when showCamera is set), copies each
 * chosen image, up to maxCount, to a file in the app's cache and finishes with RESULT_OK and
 * their paths under "selectItems"; nothing chosen finishes with RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the lcw ImagePicker, which shows its own grid of the device's images, this stub
        // hands the choice to the platform picker, and the picker's settings only shape that
        // request.
        if (savedInstanceState != null) {
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (picker.showImage && picker.showVideo) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(picker.showVideo ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.maxCount > 1);
        Intent chooser = Intent.createChooser(pick, picker.title);
        if (picker.showCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = ImagePicker.getInstance().maxCount;
            try {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
                        // This stub answers with paths of copies it writes to the app cache, where
                        // the library answers with the paths of the chosen media files themselves.
                        paths.add(copy(data.getClipData().getItemAt(i).getUri(), i));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData(), 0));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    // The camera without an output file hands back its picture itself.
                    File file = newFile(0);
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    paths.add(file.getAbsolutePath());
                }
            } catch (IOException e) {
                Log.w("ImagePicker", "cannot copy the chosen image", e);
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        }
        finish();
    }

    private String copy(Uri uri, int index) throws IOException {
        File file = newFile(index);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private File newFile(int index) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In this stub the ImageLoader is used only for this call, while the library also uses it
        // to load the images it shows.
        ImageLoader loader = ImagePicker.getInstance().imageLoader;
        if (loader != null && isFinishing()) {
            loader.clearMemoryCache();
        }
    }
}
