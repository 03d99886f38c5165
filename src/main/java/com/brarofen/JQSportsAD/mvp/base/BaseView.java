/*
 * Extends the MvpView contract with an error-message callback and calls to show and hide a loading
 * indicator.
 */
package com.brarofen.JQSportsAD.mvp.base;

public interface BaseView extends MvpView {
    void showError(String msg);

    void showLoading();

    void hideLoading();
}
