/*
 * Runs the app from its launcher activity against Backend.SERVER, waits until the home tree list
 * has rows, prints every visible text and writes the screen to a PNG. NATIVE graphics mode gives
 * Robolectric a real drawing backend, so the bitmap holds the drawn pixels.
 */
package com.velderen.runsen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.ui.main.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric against the stand-in backend from its
 * LAUNCHER activity, prints the texts the main screen shows and writes target/app-start.png.
 * Not part of the test suite; run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + Backend.SERVER.baseUrl());
        MainActivity main = StartTest.launch();
        RecyclerView trees = main.findViewById(R.id.recycler);
        // The adapter is set and filled only after the server answers, so both the null check and
        // the count are needed.
        Backend.waitUntil(() -> trees.getAdapter() != null && trees.getAdapter().getItemCount() > 0);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // Sized from the decor view, which has been laid out by now; FileOutputStream throws if
        // the target directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/app-start.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with its whole subtree, so hidden texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
