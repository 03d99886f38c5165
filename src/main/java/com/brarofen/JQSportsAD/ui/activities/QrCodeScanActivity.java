/*
 * Embeds the zxing CaptureFragment and turns its analyze callback into an activity result.
 * onCreate installs the fragment into fl_my_container and registers the callback. Both outcomes go
 * through answer(), which packs the bundle and finishes. Success and failure both return
 * RESULT_OK, so the caller tells them apart by the result type.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a QR code and answers the caller (QRCodeActivity, request 111) with "result_type"
 * (CodeUtils.RESULT_SUCCESS or RESULT_FAILED) and "result_string".
 */
public class QrCodeScanActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_scan_layout);
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Only the decoded text is passed on; the bitmap is not used.
                answer(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                // Failure sends an empty string rather than null.
                answer(CodeUtils.RESULT_FAILED, "");
            }
        });
        // replace() leaves only this fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void answer(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // A back press instead leaves the default RESULT_CANCELED with no extras.
        setResult(RESULT_OK, intent);
        finish();
    }
}
