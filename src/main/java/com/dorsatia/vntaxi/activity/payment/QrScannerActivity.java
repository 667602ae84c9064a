/*
 * Scans a driver's QR code with the back camera. Every preview frame (NV21) is decoded with ZXing;
 * the first code read is returned as the DATA_QRCODE extra with RESULT_OK and the screen closes.
 * The caller (ListPaymentActivity) has already obtained the CAMERA permission. The camera is
 * opened in onResume and released in onPause, so another app can use it meanwhile.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrScannerActivity extends BaseSingleActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Result extra holding the scanned text; ListPaymentActivity reads the same key.
     */
    public static final String DATA_QRCODE = "DATA_QRCODE";

    @BindView(R.id.sv_camera_preview)
    SurfaceView _svCameraPreview;

    private Camera mCamera;
    /** The preview frames' size, read once the camera is opened. */
    private Camera.Size mPreviewSize;
    private MultiFormatReader mReader;
    /**
     * The preview can only start once the surface exists; surfaceCreated may come before or after
     * the camera is opened in onResume.
     */
    private boolean mSurfaceReady = false;
    /**
     * Frames already queued after the first success are ignored, so the result is set only once.
     */
    private boolean mDecoded = false;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_qr_scanner;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.sd_title_qr_scanner);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader = new MultiFormatReader();
        mReader.setHints(hints);
        _svCameraPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        if (mCamera != null) return;
        try {
            // Camera.open() without an id opens the first back-facing camera, or returns null when
            // the device has none.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // Thrown when the camera is in use or the permission is missing.
            mCamera = null;
        }
        if (mCamera == null) {
            showToast(getString(R.string.sd_message_camera_unavailable));
            finish();
            return;
        }
        // The screen is portrait while the sensor is landscape.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        mPreviewSize = parameters.getPreviewSize();
        mCamera.setPreviewCallback(this);
        if (mSurfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(_svCameraPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (mCamera == null) return;
        // The callback is removed first so no frame arrives on a released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    /**
     * Runs on the main thread, because the camera was opened there, for every preview frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoded || data == null) return;
        String text = decode(data, mPreviewSize.width, mPreviewSize.height);
        if (text == null) return;

        mDecoded = true;
        Intent result = new Intent();
        result.putExtra(DATA_QRCODE, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The luminance (Y) plane of an NV21 frame is its first width*height bytes, which is all the
     * reader needs. Returns null when no QR code is found in the frame.
     */
    private String decode(byte[] data, int width, int height) {
        if (data.length < width * height) return null;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = mReader.decodeWithState(bitmap);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
