/*
 * Shows body-composition test results: the first record's figures fill a row of text views, and a
 * line chart plots one chosen measure across all records. onCreate binds the views, asks the
 * presenter to load tests with an argument of 5, then builds a tab strip with one tab per measure.
 * The presenter answers through showTests, which stores the list, builds the chart helper from the
 * test dates and draws weight first; each later tab selection redraws from the stored list through
 * drawLine. testInfos and lineChartManager are only assigned together in showTests, so a tab click
 * before data arrives stops at drawLine's null check.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.PhysiqueTestInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.PhysiqueTestPresent;
import com.brarofen.JQSportsAD.mvp.view.PhysiqueTestView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.LineChartManager;
import com.brarofen.JQSportsAD.utils.LineTypeEnum;
import com.brarofen.JQSportsAD.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 体质检测
 */
public class PhysiqueTestActivity extends MvpActivity<PhysiqueTestView, PhysiqueTestPresent> implements PhysiqueTestView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.phy_tab)
    TabLayout phyTab;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.companys)
    TextView companys;
    @BindView(R.id.tizhong)
    TextView tizhong;
    @BindView(R.id.gugeji)
    TextView gugeji;
    @BindView(R.id.tizhifang)
    TextView tizhifang;
    @BindView(R.id.shuihanliang)
    TextView shuihanliang;
    @BindView(R.id.quzhitizhong)
    TextView quzhitizhong;
    @BindView(R.id.zhiliangzhishu)
    TextView zhiliangzhishu;
    @BindView(R.id.tizhibaifenbi)
    TextView tizhibaifenbi;
    @BindView(R.id.yaotunbi)
    TextView yaotunbi;
    @BindView(R.id.daixie)
    TextView daixie;
    @BindView(R.id.jiroukongzhi)
    TextView jiroukongzhi;
    @BindView(R.id.zhifangkongzhi)
    TextView zhifangkongzhi;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Built in showTests once the test dates are known and null before that; drawLine only reaches
     * it after passing its null and size checks.
     */
    private LineChartManager lineChartManager;
    /**
     * One date per record, in the same order as testInfos, so chart point i and date i describe
     * the same test.
     */
    private ArrayList<String> testDates;
    /**
     * The list last passed to showTests with at least one entry; every tab redraw reads from it.
     */
    private List<PhysiqueTestInfo> testInfos;

    @Override
    public PhysiqueTestPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physique_test);
        ButterKnife.bind(this);
        // The load request goes out before initViews runs, and its answer arrives through
        // showTests.
        getPresenter().loadPhysiqueTests(5);
        // Leaves the chart area hidden and the empty view shown until drawLine finds at least two
        // records.
        initViews();
    }

    public PhysiqueTestPresent newPresenter() {
        return new PhysiqueTestPresent();
    }

    @Override
    public void showTests(List<PhysiqueTestInfo> testInfos) {
        // A null or empty result skips all view updates and the chart, and only shows the empty
        // view.
        if (testInfos != null && testInfos.size() > 0) {
            this.testInfos = testInfos;
            // The summary text views show only the record at index 0.
            PhysiqueTestInfo firstInfo = testInfos.get(0);
            tizhong.setText(firstInfo.getWeight() + "Kg");
            gugeji.setText(firstInfo.getSkeletalMuscle() + "Kg");
            tizhifang.setText(firstInfo.getBodyFat() + "Kg");
            shuihanliang.setText(firstInfo.getBodyMoistureContent() + "Kg");
            quzhitizhong.setText(firstInfo.getLeanBodyWeight() + "Kg");
            // Appending "" turns the number into text; BMI, body-fat percentage and waist-to-hip
            // ratio get no unit suffix.
            zhiliangzhishu.setText(firstInfo.getBodyMassIndex() + "");
            tizhibaifenbi.setText(firstInfo.getBodyFatPercent() + "");
            yaotunbi.setText(firstInfo.getWaistToHipratio() + "");
            jiroukongzhi.setText(firstInfo.getMuscleControl() + "Kg");
            zhifangkongzhi.setText(firstInfo.getFatControl() + "Kg");
            // Rebuilt on every call so the dates always match the list just stored.
            testDates = new ArrayList<>();
            for (PhysiqueTestInfo pInfo : this.testInfos
                    ) {
                testDates.add(pInfo.getTestDate());
            }
            // A new chart helper is made for each result list, so its date labels follow the
            // current records.
            lineChartManager = new LineChartManager(this, chart, testDates);
            // Weight is drawn first, matching tab 0.
            drawLine(testInfos, LineTypeEnum.TIZHONG.value());
        } else {
            // lineLayout is not touched here and keeps the hidden state from initViews.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the back button, the eight measure tabs and the initial visibility of the chart
     * area.
     */
    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        // Scrollable mode lets all eight labels fit on narrow screens instead of being squeezed.
        phyTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        phyTab.setTabTextColors(Color.BLACK, Color.parseColor("#0092ff"));
        phyTab.setSelectedTabIndicatorColor(Color.parseColor("#0092ff"));
        // The order of these tabs must match the positions in the switch below; moving a tab
        // changes which measure it draws.
        phyTab.addTab(phyTab.newTab().setText("体重"));
        phyTab.addTab(phyTab.newTab().setText("骨骼肌"));
        phyTab.addTab(phyTab.newTab().setText("体脂肪"));
        phyTab.addTab(phyTab.newTab().setText("身体水分含量"));
        phyTab.addTab(phyTab.newTab().setText("去脂体重"));
        phyTab.addTab(phyTab.newTab().setText("身体质量指数"));
        phyTab.addTab(phyTab.newTab().setText("体脂百分比"));
        phyTab.addTab(phyTab.newTab().setText("腰臀比"));
        // The listener is added after the tabs, so adding them fires no redraw; reselecting the
        // current tab does nothing because onTabReselected is empty.
        phyTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position picks the LineTypeEnum value that drawLine matches; with eight
                // tabs, positions 0 to 7 are the ones that can arrive.
                switch (tab.getPosition()) {
                    case 0:
                        drawLine(testInfos, LineTypeEnum.TIZHONG.value());
                        break;
                    case 1:
                        drawLine(testInfos, LineTypeEnum.GUGEJI.value());
                        break;
                    case 2:
                        drawLine(testInfos, LineTypeEnum.TIZHIFANG.value());
                        break;
                    case 3:
                        drawLine(testInfos, LineTypeEnum.SHUIHANLIANG.value());
                        break;
                    case 4:
                        drawLine(testInfos, LineTypeEnum.QUZHITIZHONG.value());
                        break;
                    case 5:
                        drawLine(testInfos, LineTypeEnum.ZHILIANGZHISHU.value());
                        break;
                    case 6:
                        drawLine(testInfos, LineTypeEnum.BAIFENBI.value());
                        break;
                    case 7:
                        drawLine(testInfos, LineTypeEnum.YAOTUNBI.value());
                        break;
                    case 8:
                        drawLine(testInfos, LineTypeEnum.JICHUDAIXIE.value());
                        break;
                }
                MyLog.logMessage(tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Initial state: no chart and the empty view until drawLine shows the chart.
        lineLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Plots one measure per record against its index. A null list changes nothing, an empty list
     * shows the empty view, and a single record hides both the empty view and the chart. Two or
     * more records show the chart.
     */
    private void drawLine(List<PhysiqueTestInfo> testInfos, int lineType) {
        if (testInfos == null) return;
        if (testInfos.size() == 0) {
            lineLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else if (testInfos.size() == 1) {
            emptyView.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
            return;
        }
        // Cleared first so a lineType that matches no branch leaves the unit label blank and the
        // value list empty.
        companys.setText("");
        emptyView.setVisibility(View.GONE);
        lineLayout.setVisibility(View.VISIBLE);
        // The x values are plain indexes: three records give 0, 1 and 2.
        ArrayList<Float> xValues = new ArrayList<>();
        for (int i = 0; i < testInfos.size(); i++) {
            xValues.add((float) i);
        }
        ArrayList<Float> values = new ArrayList<>();
        for (PhysiqueTestInfo tInfo : testInfos
                ) {
            // The label is set on each pass, but every pass writes the same text because lineType
            // does not change inside the loop. Example: weights 70, 69.5 and 69 give the points
            // (0,70), (1,69.5) and (2,69).
            if (lineType == LineTypeEnum.TIZHONG.value()) {
                values.add((float) tInfo.getWeight());
                companys.setText("体重/Kg");
            } else if (lineType == LineTypeEnum.GUGEJI.value()) {
                companys.setText("骨骼肌/Kg");
                values.add((float) tInfo.getSkeletalMuscle());
            } else if (lineType == LineTypeEnum.TIZHIFANG.value()) {
                companys.setText("体脂肪/Kg");
                values.add((float) tInfo.getBodyFat());
            } else if (lineType == LineTypeEnum.SHUIHANLIANG.value()) {
                companys.setText("身体水含量/Kg");
                values.add((float) tInfo.getBodyMoistureContent());
            } else if (lineType == LineTypeEnum.QUZHITIZHONG.value()) {
                companys.setText("去脂体重/Kg");
                values.add((float) tInfo.getLeanBodyWeight());
            } else if (lineType == LineTypeEnum.ZHILIANGZHISHU.value()) {
                companys.setText("身体质量指数");
                values.add((float) tInfo.getBodyMassIndex());
            } else if (lineType == LineTypeEnum.BAIFENBI.value()) {
                companys.setText("体脂百分比/%");
                values.add((float) tInfo.getBodyFatPercent());
            } else if (lineType == LineTypeEnum.YAOTUNBI.value()) {
                companys.setText("腰臀比/%");
                values.add((float) tInfo.getWaistToHipratio());
            } else if (lineType == LineTypeEnum.JICHUDAIXIE.value()) {
                companys.setText("基础代谢/CAL");
                values.add((float) tInfo.getBasalMetabolism());
            }
        }
        // The chart uses an empty legend label and a fixed blue colour.
        lineChartManager.setChartData(xValues, values, "", Color.parseColor("#0092ff"));
    }
}
