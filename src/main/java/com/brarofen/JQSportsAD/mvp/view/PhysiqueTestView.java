/*
 * Receives the list of physique test entries to display.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.PhysiqueTestInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface PhysiqueTestView extends MvpView {
    void showTests(List<PhysiqueTestInfo> infos);
}
