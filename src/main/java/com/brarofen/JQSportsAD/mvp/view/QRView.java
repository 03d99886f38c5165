package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.MvpView;

/**
 * QR view. showQRContent receives the user code as a string; showError the message of a failed
 * request.
 */
public interface QRView extends MvpView {
    void showQRContent(String userCode);

    void showError(String msg);
}
