// Stand-in for lib_zxing com.uuzuche.lib_zxing (not served for android.support): the scan view without a camera; a tap on the viewfinder picks a picture, whose QR code is decoded through ZXing core and handed to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class CaptureFragment extends Fragment {

    private static final int REQUEST_PICTURE = 0x2f01;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.parseColor("#cc000000"));
        TextView finder = new TextView(getActivity());
        finder.setGravity(Gravity.CENTER);
        finder.setTextColor(Color.WHITE);
        finder.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        finder.setText("未接入相机\n点击此处选择一张二维码图片");
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.parseColor("#33CC77"));
        finder.setBackground(frame);
        int size = (int) (240 * density);
        root.addView(finder, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        finder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        handleDecode(bitmap == null ? null : CodeUtils.decode(bitmap), bitmap);
    }

    /** Hands a decoded frame's text (null or empty: nothing found) to the callback. */
    private void handleDecode(String result, Bitmap barcode) {
        if (result == null || result.isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result);
        }
    }
}
