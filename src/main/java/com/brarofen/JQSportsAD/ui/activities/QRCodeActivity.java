/*
 * Offers QR actions on one screen: it scans by starting QrCodeScanActivity for a result, and it
 * renders a fixed URL as a 400-pixel QR image with no embedded icon. The scan result comes back in
 * onActivityResult, which reads a result type and a string from the extras. It then prints the
 * text, or shows a toast if the scan failed.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeActivity extends CheckPermissionsActivity {
    @BindView(R.id.open_camera)
    TextView openCamera;
    @BindView(R.id.open_file)
    TextView openFile;
    @BindView(R.id.scan)
    TextView jixi;
    @BindView(R.id.shengc)
    TextView shengc;
    @BindView(R.id.qr_image)
    ImageView qrImage;
    @BindView(R.id.result)
    TextView resultTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_test_layout);

        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.open_camera, R.id.open_file, R.id.scan, R.id.shengc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_file:
                ToastUtil.showToast("asdfasdfsadfsaf");
                break;
            case R.id.scan:
                Intent intent = new Intent(QRCodeActivity.this, QrCodeScanActivity.class);
                // 111 must match the check in onActivityResult.
                startActivityForResult(intent, 111);
                break;
            case R.id.shengc:
                String url = "https://www.baidu.com";
                // A null logo draws a plain QR code with nothing embedded.
                Bitmap bitmap = CodeUtils.createImage(url, 400, 400, null);
                qrImage.setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 111) {
            // A scan closed without a result intent returns here silently.
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // Result types other than success and failure are ignored.
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString("result_string");
                resultTV.setText("扫描结果=======>:" + result);
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                Toast.makeText(QRCodeActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
