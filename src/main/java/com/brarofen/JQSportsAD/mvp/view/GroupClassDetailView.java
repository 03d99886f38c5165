package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

/**
 * Group class detail view. It also receives PtDetailInfo, join and cancel results, and a
 * permissions callback.
 */
public interface GroupClassDetailView extends BaseView {
    void showDetail(GroupClassDetailInfo classDetailInfo);
    void showPtDetail(PtDetailInfo ptDetailInfoItem);
    void onJoinSuccess();

    void onCancelSuccess();

    void hasLocationAndStoragePermissions();
}
