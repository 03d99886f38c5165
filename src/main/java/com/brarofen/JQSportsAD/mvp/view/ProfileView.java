package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

/**
 * Profile view. showServicePhone takes the customer service number as a string.
 */
public interface ProfileView extends MvpView {
    void showUserInfo(UserInfo info);
    void showError(String msg);

    void showServicePhone(String phoneNumber);
}
