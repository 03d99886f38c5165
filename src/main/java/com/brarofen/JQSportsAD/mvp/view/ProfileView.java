package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

/**
 * Profile view. showBirthday takes the date as a string.
 */
public interface ProfileView extends MvpView {
    void showUserInfo(UserInfo info);
    void showError(String msg);

    void showBirthday(String date);
}
