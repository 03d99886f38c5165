/*
 * Feeds a list with two kinds of rows for a trainer's page. Type 0 rows show up to two courses
 * side by side with buy buttons, and type 1 rows show one customer review with its pictures. Each
 * CourseListBean in courseList picks its row type through getType. getView inflates and tags a
 * holder only for new views and reuses the tag for recycled ones, then fills the row. Clicks open
 * course detail, order confirmation behind a login check, or the full review list, carrying
 * trainerId where needed.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CourseBean;
import com.brarofen.JQSportsAD.bean.CourseListBean;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.ui.activities.AllAppraiseActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PtDetailActivity;
import com.brarofen.JQSportsAD.ui.views.MyStaggeredGridLayoutManager;
import com.brarofen.JQSportsAD.ui.views.SpaceItemDecoration;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;

import java.util.List;

public class PtDetailClassAdapter extends BaseAdapter {

    /**
     * Used for inflating, image loading and starting activities. The buy handlers cast it to
     * Activity, so passing any other Context makes a buy click throw ClassCastException.
     */
    private Context context;
    /**
     * Only the reference is stored, and the list is read on every call, so changes the caller
     * makes to it show up on the next getView.
     */
    private List<CourseListBean> courseList;
    /**
     * Put into both the order bundle and the all-reviews intent, so those screens receive the
     * trainer of this page.
     */
    private int trainerId;

    public PtDetailClassAdapter(Context context, List<CourseListBean> courseList, int trainerId) {
        this.context = context;
        this.courseList = courseList;
        this.trainerId = trainerId;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the adapter can be built before data
        // arrives. getItem and getItemViewType have no null check and rely on the list being
        // present once rows exist.
        return courseList == null || courseList.isEmpty() ? 0 : courseList.size();
    }

    @Override
    public CourseListBean getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position and not the course
        // when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getType returns: ListView requires each view type to lie between 0
        // and getViewTypeCount() - 1, here 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is stored in the bean itself: 0 for a course pair, 1 for a review.
        return courseList.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewtype = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;
        // Only freshly inflated rows get a holder and, for reviews, the grid setup. Recycled rows
        // keep both through their tag.
        if (convertView == null) {
            switch (viewtype) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.pt_detail_class_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.pt_detail_pj_layout, null);
                    holder1 = new ViewHolder1(convertView);
                    // Set up once per inflated row: a three-column vertical staggered grid with
                    // scrolling switched off through setScrollEnabled(false).
                    MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    manager.setScrollEnabled(false);
                    holder1.recyclerView.setLayoutManager(manager);
                    // The decoration is added only here because addItemDecoration adds a new
                    // decoration on each call. Adding it during binding would pile up spacing with
                    // every reuse.
                    holder1.recyclerView.addItemDecoration(new SpaceItemDecoration(
                            18, 0, 18, 0
                    ));
                    convertView.setTag(holder1);
                    break;
                default:
                    break;
            }
        } else {

            // ListView only hands back a convertView inflated for the same view type, so the tag
            // can be cast to the holder that matches viewtype.
            switch (viewtype) {
                case 0:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewtype) {
            case 0:
                final CourseBean left = courseList.get(position).getLeft();
                final CourseBean right = courseList.get(position).getRight();
                // The section title is shown only on rows flagged by isShowTitle. Elsewhere it is
                // set to GONE so it takes no space.
                if (courseList.get(position).isShowTitle()) {
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }
                if (left != null) {
                    // Every left field is set on each bind, with the price passed through
                    // AppUtil.formatTwoDecimals. The click listener is replaced so it opens the
                    // course now shown.
                    ImageLoaderManager.loadCroppedCornerImage(context, left.getCoverObj().getPictureUrl(), holder.courseImageLeft);
                    holder.courseNameLeft.setText(left.getName());
                    holder.courseIntroductionLeft.setText(left.getIntroduction());
                    holder.coursePriiceLeft.setText(AppUtil.formatTwoDecimals(left.getPrice()));
                    holder.courseImageLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PtClassDetailActivity.class);
                            // The detail screen is keyed by getId, while the order bundle below
                            // uses getCourseId.
                            intent.putExtra("courseId", left.getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // A recycled row drops the left course it showed before.
                    Glide.with(context).clear(holder.courseImageLeft);
                    holder.courseNameLeft.setText("");
                    holder.courseIntroductionLeft.setText("");
                    holder.coursePriiceLeft.setText("");
                    holder.courseImageLeft.setOnClickListener(null);
                }

                if (right != null) {
                    // Visibility is set back to VISIBLE because a recycled row may have been made
                    // INVISIBLE for a course pair without a right item.
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    ImageLoaderManager.loadCroppedCornerImage(context, right.getCoverObj().getPictureUrl(), holder.courseImageRight);
                    holder.courseNameRight.setText(right.getName());
                    holder.courseIntroductionRight.setText(right.getIntroduction());
                    holder.coursePriiceRight.setText(AppUtil.formatTwoDecimals(right.getPrice()));

                    // On the left only the image opens the detail screen, but here the whole right
                    // container does.
                    holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PtClassDetailActivity.class);
                            intent.putExtra("courseId", right.getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the right half's space in the layout
                    // instead of letting it collapse.
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                }

                // The buy listeners are set on every bind so they capture this row's left and
                // right courses, not those of the row the view showed before.
                holder.courseBuyLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without a left course has nothing to buy on this side.
                        if (left == null) return;
                        final Bundle bundle = new Bundle();
                        bundle.putString("className", ConfirmOrderActivity.class.getName());
                        // The bundle maps course fields to the order screen's keys: getCourseId to
                        // id, getIncreaseDays to eachDay and getEffectiveDays to defaultDay. The
                        // type is always PT_COURSE.
                        bundle.putInt("id", left.getCourseId());
                        bundle.putString("name", left.getName());
                        bundle.putString("type", "PT_COURSE");
                        bundle.putInt("trainerId", trainerId);
                        bundle.putDouble("price", left.getPrice());
                        bundle.putInt("purchaseMinQuantity", left.getPurchaseMinQuantity());
                        bundle.putInt("purchaseMaxQuantity", left.getPurchaseMaxQuantity());
                        bundle.putInt("giveMinutes", left.getGiveMinutes());
                        bundle.putInt("eachDay", left.getIncreaseDays());
                        bundle.putInt("defaultDay", left.getEffectiveDays());
                        // IntentUtil.startActivityWithBundleIfLoggedIn gets the bundle plus a
                        // callback. The callback's onLogin opens ConfirmOrderActivity with the
                        // same extras, and the bundle is final so the inner class can reach it.
                        IntentUtil.startActivityWithBundleIfLoggedIn((Activity) context, bundle, new OnLoginCallback() {
                            @Override
                            public void onLogin() {
                                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                                intent.putExtras(bundle);
                                ((Activity) context).startActivity(intent);
                            }
                        });
                    }
                });

                holder.courseBuyRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same keys as the left buy bundle, filled from the right course. Only the
                        // order of the puts differs.
                        final Bundle bundle = new Bundle();
                        bundle.putString("className", ConfirmOrderActivity.class.getName());
                        bundle.putInt("id", right.getCourseId());
                        bundle.putString("name", right.getName());
                        bundle.putString("type", "PT_COURSE");
                        bundle.putDouble("price", right.getPrice());
                        bundle.putInt("trainerId", trainerId);
                        bundle.putInt("purchaseMinQuantity", right.getPurchaseMinQuantity());
                        bundle.putInt("purchaseMaxQuantity", right.getPurchaseMaxQuantity());
                        bundle.putInt("giveMinutes", right.getGiveMinutes());
                        bundle.putInt("eachDay", right.getIncreaseDays());
                        bundle.putInt("defaultDay", right.getEffectiveDays());
                        IntentUtil.startActivityWithBundleIfLoggedIn((Activity) context, bundle, new OnLoginCallback() {
                            @Override
                            public void onLogin() {
                                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                                intent.putExtras(bundle);
                                ((Activity) context).startActivity(intent);
                            }
                        });
                    }
                });

                break;

            case 1:

                // Captured final because the all-reviews click listener reads it after binding has
                // ended.
                final CourseListBean item = courseList.get(position);
                if (item.isShowTitle()) {
                    holder1.title.setVisibility(View.VISIBLE);
                } else {
                    holder1.title.setVisibility(View.GONE);
                }
                // A review row expects getEvCustomerEvaluate to be set. Its comment, author,
                // score, time and text are written on every bind.
                EvCustomerEvaluate evCustomerEvaluate = item.getEvCustomerEvaluate();
                holder1.appraiseObject.setText(evCustomerEvaluate.getCourseComment());
                holder1.name.setText(evCustomerEvaluate.getCustomerName());
                holder1.ratingbar.setRating(evCustomerEvaluate.getEvaluateScore());
                holder1.time.setText(evCustomerEvaluate.getCreateTime());
                holder1.infoTv.setText(evCustomerEvaluate.getContent());
                // With no portrait object or URL the default head is shown. With a portrait URL,
                // the network image loads using the default head as placeholder.
                if (evCustomerEvaluate.getCustomerPortraitObj() != null && !TextUtils.isEmpty(evCustomerEvaluate.getCustomerPortraitObj().getPictureUrl())) {
                    ImageLoaderManager.loadCircleNetImageWithPlaceholder(context, evCustomerEvaluate.getCustomerPortraitObj().getPictureUrl(), R.drawable.qf_head_default, holder1.image);
                } else {
                    ImageLoaderManager.loadCircleResourceImage(context, R.drawable.qf_head_default, holder1.image);
                }

                // A non-null picture list, even an empty one, makes the grid visible. Each bind
                // sets a new CommentPictureAdapter so a recycled row shows only this review's
                // pictures.
                if (evCustomerEvaluate.getPictureObjList() != null) {
                    holder1.recyclerView.setVisibility(View.VISIBLE);
                    holder1.recyclerView.setAdapter(new CommentPictureAdapter(context, evCustomerEvaluate.getPictureObjList()));
                } else {
                    holder1.recyclerView.setVisibility(View.GONE);
                }
                // The full-review screen is opened with the review's targetCode and this page's
                // trainerId.
                holder1.appraiseAllTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AllAppraiseActivity.class);
                        intent.putExtra("targetCode", item.getEvCustomerEvaluate().getTargetCode());
                        intent.putExtra("trainerId", trainerId);
                        context.startActivity(intent);
                    }
                });

                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Holder for review rows. ButterKnife.bind fills the annotated fields from the inflated
     * pt_detail_pj_layout view, so every id here must exist in that layout.
     */
    static class ViewHolder1 {
        @BindView(R.id.title)
        LinearLayout title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.appraise_object)
        TextView appraiseObject;
        @BindView(R.id.info_tv)
        TextView infoTv;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.appraise_all_tv)
        TextView appraiseAllTv;
        @BindView(R.id.rv_picture_list)
        RecyclerView recyclerView;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for course-pair rows, bound from pt_detail_class_item. Each side has its own image,
     * name, introduction, price and buy view.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.course_image_left)
        ImageView courseImageLeft;
        @BindView(R.id.course_name_left)
        TextView courseNameLeft;
        @BindView(R.id.course_introduction_left)
        TextView courseIntroductionLeft;
        @BindView(R.id.course_priice_left)
        TextView coursePriiceLeft;
        @BindView(R.id.course_buy_left)
        TextView courseBuyLeft;
        @BindView(R.id.course_image_right)
        ImageView courseImageRight;
        @BindView(R.id.course_name_right)
        TextView courseNameRight;
        @BindView(R.id.course_introduction_right)
        TextView courseIntroductionRight;
        @BindView(R.id.course_priice_right)
        TextView coursePriiceRight;
        @BindView(R.id.course_buy_right)
        TextView courseBuyRight;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
