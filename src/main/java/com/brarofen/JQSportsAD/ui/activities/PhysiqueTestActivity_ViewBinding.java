/*
 * Connects PhysiqueTestActivity's annotated fields to the views of its inflated layout and lets
 * them be released later. ButterKnife.bind finds this class by the activity's name plus
 * "_ViewBinding"; its constructor fills every field, and unbind clears them once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class PhysiqueTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; set to null by unbind, which lets a repeated
   * unbind be detected.
   */
  private PhysiqueTestActivity target;

  /**
   * source is the view tree to search, normally the activity's window content after
   * setContentView.
   */
  public PhysiqueTestActivity_ViewBinding(PhysiqueTestActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing id or a
    // different type fails here with a message naming the field.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.phyTab = Utils.findRequiredViewAsType(source, R.id.phy_tab, "field 'phyTab'", TabLayout.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.companys = Utils.findRequiredViewAsType(source, R.id.companys, "field 'companys'", TextView.class);
    target.tizhong = Utils.findRequiredViewAsType(source, R.id.tizhong, "field 'tizhong'", TextView.class);
    target.gugeji = Utils.findRequiredViewAsType(source, R.id.gugeji, "field 'gugeji'", TextView.class);
    target.tizhifang = Utils.findRequiredViewAsType(source, R.id.tizhifang, "field 'tizhifang'", TextView.class);
    target.shuihanliang = Utils.findRequiredViewAsType(source, R.id.shuihanliang, "field 'shuihanliang'", TextView.class);
    target.quzhitizhong = Utils.findRequiredViewAsType(source, R.id.quzhitizhong, "field 'quzhitizhong'", TextView.class);
    target.zhiliangzhishu = Utils.findRequiredViewAsType(source, R.id.zhiliangzhishu, "field 'zhiliangzhishu'", TextView.class);
    target.tizhibaifenbi = Utils.findRequiredViewAsType(source, R.id.tizhibaifenbi, "field 'tizhibaifenbi'", TextView.class);
    target.yaotunbi = Utils.findRequiredViewAsType(source, R.id.yaotunbi, "field 'yaotunbi'", TextView.class);
    target.daixie = Utils.findRequiredViewAsType(source, R.id.daixie, "field 'daixie'", TextView.class);
    target.jiroukongzhi = Utils.findRequiredViewAsType(source, R.id.jiroukongzhi, "field 'jiroukongzhi'", TextView.class);
    target.zhifangkongzhi = Utils.findRequiredViewAsType(source, R.id.zhifangkongzhi, "field 'zhifangkongzhi'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhysiqueTestActivity target = this.target;
    // A second call fails instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // activity alive.
    this.target = null;

    // Clearing every bound field lets the views be garbage collected with the activity.
    target.commonTitleBar = null;
    target.chart = null;
    target.phyTab = null;
    target.lineLayout = null;
    target.companys = null;
    target.tizhong = null;
    target.gugeji = null;
    target.tizhifang = null;
    target.shuihanliang = null;
    target.quzhitizhong = null;
    target.zhiliangzhishu = null;
    target.tizhibaifenbi = null;
    target.yaotunbi = null;
    target.daixie = null;
    target.jiroukongzhi = null;
    target.zhifangkongzhi = null;
    target.emptyView = null;
  }
}
