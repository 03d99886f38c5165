/*
 * Extends BaseView with callbacks for an integration summary and for a list of its item entries.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.IntegrationInfo;
import com.brarofen.JQSportsAD.bean.IntegrationInfoItem;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface IntegrationView extends BaseView {
    void showIntegration(IntegrationInfo integrationInfo);
    void showIntegrationItems(List<IntegrationInfoItem> items);
}
