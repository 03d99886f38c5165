/*
 * Shows a QR code whose content comes from QRPresent. onCreate asks the presenter for the content,
 * and each tap on the image asks again. The presenter answers through showQRContent, which draws a
 * 400-pixel square bitmap with the launcher icon embedded, or through showError, which shows a
 * toast.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.QRPresent;
import com.brarofen.JQSportsAD.mvp.view.QRView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRActivity extends MvpActivity<QRView, QRPresent> implements QRView {

    private ImageView qrCodeImage;
    CommonTitleBar titleBar;

    @Override
    public QRPresent createPresenter() {

        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        qrCodeImage = (ImageView) findViewById(R.id.qr_code);
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        // The back action closes the screen; the right action does nothing.
        titleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        // This is the first request; the result arrives in showQRContent or showError.
        getPresenter().loadQrCode();

        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the new content arrives, a reload replaces the bitmap.
                getPresenter().loadQrCode();
            }
        });
    }

    @Override
    public void showQRContent(String content) {
        // Null or empty content keeps the previous image and only shows a toast.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(QRActivity.this, "您的输入为空!", Toast.LENGTH_SHORT).show();
        } else {
            //根据输入的内容生成二维码
          /*
            * 参数：
            * content：二维码内容
            * 第二个参数: 二维码宽度（单位：px）
            * 第三个参数：二维码高度（单位:px）
            * BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher):二维码图片内嵌图标
            *
            * 生成的结果Bitmap
            * */
            Bitmap bitmap = CodeUtils.createImage(content, 400, 400,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    public QRPresent newPresenter() {
        return new QRPresent();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
