/*
 * Stand-in for CircleCameraPreview (not served): only the members this app calls. Where the
 * platform's JPEG does not decode (or none comes, as under Robolectric), the jpeg callback gets a
 * plain JPEG of the preview's size in one solid colour instead.
 */
package com.github.cliven.circlecamerapreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A round preview of the platform camera: the front one when there is one, else the first.
 * Without a camera (or when it cannot be opened) nothing is shown and no picture is taken.
 */
@SuppressWarnings("deprecation")
public class CircleCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CircleCameraPreview";

    private Camera camera;
    private boolean surfaceReady;
    private boolean previewWanted;

    public CircleCameraPreview(Context context) {
        this(context, null);
    }

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    public void startPreview() {
        previewWanted = true;
        if (camera == null) {
            camera = openCamera();
        }
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "preview failed", e);
            }
        }
    }

    /** The JPEG bytes come to the jpeg callback; the preview stops until startPreview. */
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null) {
            try {
                camera.takePicture(shutter, raw, (data, taken) -> {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    if (data != null) {
                        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
                    }
                    jpeg.onPictureTaken(bounds.outWidth > 0 ? data : plainJpeg(), taken);
                });
            } catch (RuntimeException e) {
                Log.w(TAG, "picture failed", e);
            }
        }
    }

    private byte[] plainJpeg() {
        Bitmap plain = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        plain.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public void pause() {
        previewWanted = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        previewWanted = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static Camera openCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        try {
            Camera opened = Camera.open(id);
            // Upright in a portrait screen; the front camera's image is mirrored.
            opened.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            return opened;
        } catch (RuntimeException e) {
            Log.w(TAG, "camera " + id + " cannot be opened", e);
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (previewWanted) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
