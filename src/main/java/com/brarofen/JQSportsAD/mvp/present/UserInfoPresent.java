/*
 * Reads and edits the user's profile for a UserInfoView. loadUserInfo fetches the profile.
 * updateSex, updateBirthday and uploadAvatar each build a one-entry field map and pass it to
 * updateUserInfo, which sends the update and reports either onUserInfoUpdated or an error. An
 * avatar upload is two requests in sequence: the image is uploaded first, and the URL it returns
 * is then saved as the headPortrait field.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;

import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.UserInfoView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresent extends MvpBasePresent<UserInfoView> {

    /**
     * No loading indicator is shown here. Errors reach showError as the ApiException message.
     */
    public void loadUserInfo() {
        addDisposable(RetrofitHelper.getApi().getUserInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showUserInfo(UserInfo userInfo) {
                        getView().showUserInfo(userInfo);
                    }
                })
        );
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(File file) {
        getView().showLoading();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addDisposable(RetrofitHelper.getApi().uploadFile(body)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<UpLoadFileResp>() {
                    @Override
                    public void onNext(UpLoadFileResp upLoadFileResp) {
                        handleUpload(upLoadFileResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding the indicator keeps the screen from staying in the loading state.
                        getView().hideLoading();
                        MyLog.logMessage("====onError=====" + e.toString());
                        getView().showError(ExceptionEngine.toApiException(e).getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleUpload(UpLoadFileResp upLoadFileResp) {
                        MyLog.logMessage("====success=====");
                        // The indicator is hidden here before updateUserInfo shows it again, so
                        // each of the two requests shows and hides its own indicator.
                        getView().hideLoading();
                        ArrayMap<String, Object> map = new ArrayMap<>();
                        // The URL returned by the upload becomes the new headPortrait value.
                        // onUserInfoUpdated fires only after this second request succeeds.
                        map.put("headPortrait", upLoadFileResp.getSubmitUrl());
                        updateUserInfo(map);
                    }

                })
        );
    }

    public void updateSex(String sex) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // sex must be non-null, since equals is called on it. Only the exact string 男 maps to M;
        // every other value is sent as F.
        if (sex.equals("男")) {
            map.put("sex", "M");
        } else {
            map.put("sex", "F");
        }
        updateUserInfo(map);
    }

    public void updateBirthday(String birth) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The birthday string is sent exactly as given, with no format check.
        map.put("birthday", birth);
        updateUserInfo(map);
    }

    public void updateUserInfo(ArrayMap<String, Object> map) {
        getView().showLoading();
        // Unlike the other requests, this chain has no responseTransformer. The subscriber
        // therefore receives the whole Response and checks isSuccess itself.
        addDisposable(RetrofitHelper.getApi().updateUserInfo(map)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    private void handleResponse(Response response) {
                        // A reply that arrives but is not successful still goes through onNext.
                        // Its message is shown through showError, and onComplete then hides the
                        // loading indicator.
                        if (response.isSuccess()) {
                            getView().onUserInfoUpdated();
                            MyLog.logMessage("====success11111=====");
                        } else {
                            MyLog.logMessage("====success22222=====" + response.getMsg());
                            getView().showError(response.getMsg());
                        }
                    }

                })
        );
    }
}
