/*
 * Shows a coach's detail page: a header with profile, grade and sex, above a list of course rows
 * and customer evaluation rows. onCreate binds the views, builds the header and asks the presenter
 * to load the record for the "id" intent extra. The presenter answers through showDetail, which
 * attaches and fills the header, then sets an adapter over the rows from buildCourseList. The
 * loaded record is kept so the header's about area can pass it on to PtIntroduceDetailActivity;
 * taps made before loading finishes do nothing.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CourseBean;
import com.brarofen.JQSportsAD.bean.CourseListBean;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.PtDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.PtDetailView;
import com.brarofen.JQSportsAD.ui.adapters.PtDetailClassAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.PtDetailHeadLayout;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PtDetailActivity extends MvpActivity implements PtDetailView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.pt_class_list)
    ListView listView;

    /**
     * Inflated once in initHeader, but it joins the list only when showDetail runs, so the list
     * has no header until data arrives.
     */
    private View headView;
    private PtDetailHeadLayout headLayout;
    TextView sexView;
    /**
     * Stays null until showDetail gets a non-null record; the about click checks it before using
     * it.
     */
    private PtDetailInfo detailInfo;
    TextView gradeView;

    @Override
    public MvpBasePresent createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_detail_layout);
        unbinder = ButterKnife.bind(this);
        initHeader();
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });

        // A missing "id" extra gives 0, which is still passed to loadDetail. The cast relies on
        // createPresenter having returned the PtDetailPresent made by buildPresenter.
        int id = getIntent().getIntExtra("id", 0);
        ((PtDetailPresent) getPresenter()).loadDetail(id);
    }

    private void initHeader() {
        // Inflated with no parent because addHeaderView in showDetail attaches it later.
        headView = getLayoutInflater().inflate(R.layout.pt_detail_head, null);
        headLayout = headView.findViewById(R.id.root_view);
        sexView = headView.findViewById(R.id.sex);
        gradeView = headView.findViewById(R.id.grade);
        headView.findViewById(R.id.about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInfo == null) {
                    return;
                }
                Intent intent = new Intent(PtDetailActivity.this, PtIntroduceDetailActivity.class);
                intent.putExtra("data", detailInfo);
                // Type 0 makes PtIntroduceDetailActivity show the count from getPtFrequency rather
                // than getGcFrequency.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    public PtDetailPresent buildPresenter() {
        return new PtDetailPresent();
    }

    @Override
    public void showDetail(PtDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        this.detailInfo = detailInfo;
        listView.addHeaderView(headView);
        headLayout.setData(detailInfo);

        // buildCourseList also fills the header's grade and sex views as a side effect, and the
        // coach id is handed to the adapter with the rows.
        PtDetailClassAdapter classAdapter = new PtDetailClassAdapter(this, buildCourseList(detailInfo), detailInfo.getId());
        listView.setAdapter(classAdapter);
    }

    /**
     * Flattens courses and evaluations into one row list. Courses come first, two per row with
     * type 0, then one evaluation per row with type 1. Only the first row of each section gets the
     * title flag, and a null or empty list adds no rows.
     */
    private List<CourseListBean> buildCourseList(PtDetailInfo detailInfo) {
        List<CourseListBean> data = new ArrayList<>();
        if (detailInfo.getCourseList() != null && !detailInfo.getCourseList().isEmpty()) {
            List<CourseBean> courseList = detailInfo.getCourseList();
            int max = courseList.size();
            // Two courses per row: left and, if present, right
            for (int i = 0; i < max; i += 2) {
                CourseListBean courseListBean = new CourseListBean();
                if (i == 0) {
                    courseListBean.setShowTitle(true);
                }
                courseListBean.setLeft(courseList.get(i));
                if (i < max - 1) {
                    courseListBean.setRight(courseList.get(i + 1));
                }
                courseListBean.setType(0);
                data.add(courseListBean);
            }
        }

        if (detailInfo.getEvaluateList() != null && !detailInfo.getEvaluateList().isEmpty()) {
            List<EvCustomerEvaluate> evaluateList = detailInfo.getEvaluateList();
            int max = evaluateList.size();
            for (int i = 0; i < max; i++) {
                CourseListBean courseListBean = new CourseListBean();
                courseListBean.setType(1);
                if (i == 0) {
                    courseListBean.setShowTitle(true);
                }
                courseListBean.setEvCustomerEvaluate(evaluateList.get(i));
                data.add(courseListBean);
            }
        }
        // The sex label depends on the grade: when a grade exists, sex gets a leading slash so it
        // reads after the grade label, and otherwise it stands alone.
        if (!TextUtils.isEmpty(detailInfo.getGrade())) {
            gradeView.setText(detailInfo.getGrade());
            if (!TextUtils.isEmpty(detailInfo.getGrade())) {
                String s = detailInfo.getGrade();
                // These are substring tests checked from 1 to 5, so the first digit that matches
                // wins. "3" gives the third label, while "15" gives the first. A grade holding
                // none of these digits hides the view.
                if (s.contains("1")) {
                    gradeView.setText("认证");
                } else if (s.contains("2")) {
                    gradeView.setText("高级");
                } else if (s.contains("3")) {
                    gradeView.setText("资深");
                } else if (s.contains("4")) {
                    gradeView.setText("专家级");
                } else if (s.contains("5")) {
                    gradeView.setText("资深专家级");
                } else {
                    gradeView.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(detailInfo.getSex())) {
                // Only "F" selects the first label; any other non-empty value selects the second,
                // and an empty sex leaves the view as it is.
                if (detailInfo.getSex().equals("F")) {
                    sexView.setText("/女");
                } else {
                    sexView.setText("/男");
                }
            }
        } else {
            if (!TextUtils.isEmpty(detailInfo.getSex())) {
                if (detailInfo.getSex().equals("F")) {
                    sexView.setText("女");
                } else {
                    sexView.setText("男");
                }
            }
        }
        return data;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
