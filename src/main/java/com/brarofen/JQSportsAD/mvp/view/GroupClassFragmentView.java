/*
 * Receives group classes page by page, with a flag marking the first page, and error messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface GroupClassFragmentView extends MvpView {
    void showError(String msg);
    void showGroupClasses(List<GroupClassInfo> groupClassInfos,boolean isFirstPage);
}
