/*
 * Binds two courses side by side in each row of a BaseQuickAdapter list. Each CourseListBean
 * carries a left and a right CourseBean, and bindCourse fills the left or right image, name,
 * introduction and price views from them. Cover images load with cropped corners through
 * ImageLoaderManager, and prices are formatted by AppUtil.formatTwoDecimals. A row without a right
 * course keeps that column hidden.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CourseBean;
import com.brarofen.JQSportsAD.bean.CourseListBean;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.utils.AppUtil;

public class CourseAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        bindCourse(helper, item);
    }

    /**
     * Protected, so only subclasses or classes in this package create the adapter; 0 is what it
     * hands to BaseQuickAdapter as the layout id.
     */
    protected CourseAdapter() {
        super(0);
    }

    protected void bindCourse(BaseViewHolder helper, CourseListBean courseListBean) {
        ImageView leftImage = helper.getView(R.id.course_image_left);
        TextView leftName = helper.getView(R.id.course_name_left);
        TextView leftDescription = helper.getView(R.id.course_introduction_left);
        TextView leftPrice = helper.getView(R.id.course_priice_left);

        ImageView rightImage = helper.getView(R.id.course_image_right);
        TextView rightName = helper.getView(R.id.course_name_right);
        TextView rightDescription = helper.getView(R.id.course_introduction_right);
        TextView rightPrice = helper.getView(R.id.course_priice_right);

        LinearLayout rightLyaout = helper.getView(R.id.right_layout);
        CourseBean leftCourse = courseListBean.getLeft();
        CourseBean rightCourse = courseListBean.getRight();

        // Left views are written only when a left course exists.
        if (leftCourse != null) {
            String leftImg = leftCourse.getCoverObj().getPictureUrl();
            ImageLoaderManager.loadCroppedCornerImage(mContext, leftImg, leftImage);
            leftName.setText(leftCourse.getName());
            leftDescription.setText(leftCourse.getIntroduction());
            // The price is converted with Double.valueOf and then formatted to two decimal places.
            leftPrice.setText(AppUtil.formatTwoDecimals(Double.valueOf(leftCourse.getPrice())));
        }

        if (rightCourse != null) {
            // The right column is made visible again here because a recycled row may have hidden
            // it for an earlier item with no right course.
            rightLyaout.setVisibility(View.VISIBLE);
            String rightImg = rightCourse.getCoverObj().getPictureUrl();
            ImageLoaderManager.loadCroppedCornerImage(mContext, rightImg, rightImage);
            rightName.setText(rightCourse.getName());
            rightDescription.setText(rightCourse.getIntroduction());
            rightPrice.setText(AppUtil.formatTwoDecimals(Double.valueOf(rightCourse.getPrice())));
        } else {
            // INVISIBLE rather than GONE keeps the right column's space in the layout while
            // showing nothing in it.
            rightLyaout.setVisibility(View.INVISIBLE);
        }
    }
}
