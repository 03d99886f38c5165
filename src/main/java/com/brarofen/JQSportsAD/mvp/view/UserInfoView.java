/*
 * Callbacks for a profile screen: loaded user info, an uploaded avatar's string, and a confirmed
 * info update.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface UserInfoView extends BaseView {

    void showUserInfo(UserInfo data);

    void onAvatarUploaded(String avatar);

    void onUserInfoUpdated();
}
