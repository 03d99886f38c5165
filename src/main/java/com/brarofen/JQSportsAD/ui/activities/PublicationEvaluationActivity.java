/*
 * Collects a review for a reservation and hands it to the presenter for publishing. The review
 * holds free text, an overall star rating, one star rating per evaluation item loaded from the
 * presenter, up to ten uploaded images and an anonymous flag. onCreate reads the target code and
 * reservation id from the intent, binds views and asks the presenter for evaluation items, which
 * come back through showEvaluationItems. Images picked in Matisse reach onActivityResult and go to
 * the presenter's upload, whose result returns in showUploadedImages. uploadedFiles is shared by
 * all of these: uploaded images followed by a trailing add entry with no submit URL, rebuilt after
 * every upload or delete and read again in submitEvaluation.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qingfeng.chooseimage.Matisse;
import com.qingfeng.chooseimage.MimeType;
import com.qingfeng.chooseimage.engine.impl.GlideEngine;
import com.qingfeng.chooseimage.internal.entity.CaptureStrategy;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.GetPermissionCallBack;
import com.brarofen.JQSportsAD.bean.EvaluationItem;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.event.EvaluationEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.PublicationEvaluationPresent;
import com.brarofen.JQSportsAD.mvp.view.PublicationEvaluationView;
import com.brarofen.JQSportsAD.ui.adapters.ReplyCommentsAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.MyStaggeredGridLayoutManager;
import com.brarofen.JQSportsAD.utils.EmojiFilter;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.NetUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its presenter's view: the presenter reports back through showLoading, hideLoading,
 * showError, showUploadedImages, showEvaluationItems and onPublishSuccess.
 */
public class PublicationEvaluationActivity extends MvpActivity<PublicationEvaluationView, PublicationEvaluationPresent> implements PublicationEvaluationView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.picture_list)
    RecyclerView recyclerView;
    @BindView(R.id.total_ratingbar)
    RatingBar totalRatingbar;////评价总体
    @BindView(R.id.anonymous_pj_layout)
    LinearLayout anonymousPjLayout;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;//满意度下view
    @BindView(R.id.image)
    ImageView image;//匿名评价的选择项
    private ReplyCommentsAdapter imageAdapter;
    /**
     * Besides uploaded images it holds at most one entry without a submit URL, kept last, which
     * stands for the add slot; each path that changes the list strips that entry and re-adds it.
     */
    private List<UpLoadFileResp> uploadedFiles = new ArrayList<>();//已经上传的图片
    /**
     * Passed unchanged to publishComment.
     */
    private int reservationId;//预约Id
    /**
     * Stays null until showEvaluationItems receives a non-empty list. The same objects back the
     * rating rows, so their listeners update the scores that are serialized on submit.
     */
    private List<EvaluationItem> evaluationItems;


    @Override
    public PublicationEvaluationPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publication_evaluation_layout);
        // Binding has to come before initViews and refreshPictureList, which use the bound fields.
        unbinder = ButterKnife.bind(this);
        String targetCode = getIntent().getStringExtra("targetCode");
        // Defaults to 0 when the intent has no such extra.
        reservationId = getIntent().getIntExtra("courseReservationId", 0);

        initViews();
        // Seeds the list with the add entry so the picker slot shows before any upload.
        refreshPictureList();

        // The items come back through showEvaluationItems, which adds one rating row per item.
        getPresenter().loadEvaluationItems(targetCode);
    }


    public PublicationEvaluationPresent newPresenter() {
        return new PublicationEvaluationPresent();
    }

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

        totalRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Enforces a one-star minimum: dragging down to zero snaps the bar back to 1.0,
                // and that fires this listener again with rating 1.
                if (rating <= 0) {
                    totalRatingbar.setRating(1.0f);
                }
            }
        });

        // Caps the comment at 500 characters and also runs each edit through EmojiFilter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), new EmojiFilter()});

        // Four columns, so ten images fill three rows (4, 4 and 2).
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        //添加如下代码关闭滑动，平滑过渡
        staggeredGridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    public void refreshPictureList() {
        // Guarantees at least the add entry, so the adapter never gets an empty list.
        if (uploadedFiles.isEmpty()) {
            UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
            uploadedFiles.add(upLoadFileResp);
        }

        // The adapter is created on the first call; later calls only notify it that the data
        // changed.
        if (imageAdapter == null) {
            imageAdapter = new ReplyCommentsAdapter(this, uploadedFiles);
            recyclerView.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
        // Reinstalled on every refresh; deletes and picker launches both start from here.
        imageAdapter.setOptionListener(new ReplyCommentsAdapter.OptionImage() {
            @Override
            public void onDeleteClick(UpLoadFileResp resp) {
                hideKeyboard();
                // Searches from the end and removes only the first match by display URL, so of two
                // entries with the same URL only the later one goes.
                for (int i = uploadedFiles.size() - 1; i >= 0; i--) {
                    if (resp.getDisplayUrl().equals(uploadedFiles.get(i).getDisplayUrl())) {
                        uploadedFiles.remove(i);
                        break;
                    }
                }

                // Rebuilds the trailing add entry, which also brings it back after the list had
                // been full at ten images.
                resetPictureList();
            }

            @Override
            public void onAddClick() {
                hideKeyboard();
                // The picker opens only from the granted callback; a denial does nothing.
                requestPermissionWithCallback(new GetPermissionCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        // The count passed to maxSelectable is 10 minus the real images, leaving out the
                        // trailing add entry: 3 images plus the add entry give size 4, and 10 - 3
                        // = 7. The 23 at the end must match the case in onActivityResult.
                        Matisse.from(PublicationEvaluationActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.brarofen.JQSportsAD.fileProvider"))
                                .maxSelectable(10 - (uploadedFiles.size() - 1))
                                .imageEngine(new GlideEngine())
                                .forResult(23);
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                }, 2);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 23, the picker launched in onAddClick, is handled here.
        switch (requestCode) {
            case 23:
                if (resultCode == RESULT_OK) {
                    //使用 Matisse.obtainPathResult(data) 获得所选图片的地址列表
                    List<String> imgPaths = Matisse.obtainPathResult(data);
                    // A cancelled or empty pick starts no upload.
                    if (imgPaths != null && imgPaths.size() != 0) {
                        //开始上传
                        getPresenter().uploadImages(imgPaths);
                    }

                }
                break;
        }

    }

    /**
     * 上传或删除图片以后，重置
     */
    private void resetPictureList() {
        // Walks backwards so removals do not shift indexes still to be visited, and strips every
        // entry without a submit URL, the old add entry included.
        for (int i = uploadedFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(uploadedFiles.get(i).getSubmitUrl())) {
                uploadedFiles.remove(i);
            }
        }

        // Appends exactly one fresh add entry at the end, then redraws.
        UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
        uploadedFiles.add(upLoadFileResp);
        refreshPictureList();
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
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void showUploadedImages(final List<UpLoadFileResp> images) {
        MyLog.logMessage("==cccc========" + images);
        if (images != null) {
            // Drops the old add entry first, so after addAll the add entry can only end up last.
            for (int i = uploadedFiles.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(uploadedFiles.get(i).getSubmitUrl())) {
                    uploadedFiles.remove(i);
                }
            }

            uploadedFiles.addAll(images);
            // The add entry appears only below ten: 7 images plus 3 uploaded gives size 10 and no
            // add slot, while 6 plus 3 gives 9 and one add slot.
            if (uploadedFiles.size() < 10) {
                UpLoadFileResp upLoadFileResp = new UpLoadFileResp();
                uploadedFiles.add(upLoadFileResp);
            }

            refreshPictureList();
        }
    }

    @Override
    public void showEvaluationItems(final List<EvaluationItem> items) {
        // Null or empty input adds no rows and leaves evaluationItems as it was.
        if (items == null || items.isEmpty()) {
            return;
        }

        this.evaluationItems = items;
        int size = items.size();

        for (int i = 0; i < size; i++) {
            // One row per item, appended to contentLayout below.
            View view = LayoutInflater.from(this).inflate(R.layout.evaluation_item, null);
            TextView nameTV = view.findViewById(R.id.name_tv);
            RatingBar ratingBar = view.findViewById(R.id.atmosphere_ratingbar);
            final EvaluationItem item = items.get(i);
            nameTV.setText(item.getIndexName());
            ratingBar.setRating(5);
            // Copies id into indexId and defaults the score to 5.0 to match the five stars shown,
            // so an untouched row submits 5.0.
            item.setIndexId(item.getId());
            item.setEvaluateScore(5.0);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Applies the same one-star floor as the overall bar and also stores 1.0 in
                    // the item; other ratings are stored as given, so 3.5 stays 3.5.
                    if (rating <= 0) {
                        ratingBar.setRating(1.0f);
                        item.setEvaluateScore(1.0);
                    } else {
                        item.setEvaluateScore(rating);
                    }
                }
            });
            contentLayout.addView(view);
        }
    }

    @Override
    public void onPublishSuccess(String s) {///发表评论
        ToastUtil.showToast(s);
        // finish only schedules teardown, so the EvaluationEvent is still posted for any EventBus
        // subscriber.
        PublicationEvaluationActivity.this.finish();
        EventBus.getDefault().post(new EvaluationEvent());

    }


    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view, and then there is no
        // keyboard to hide.
        final View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @OnClick({R.id.anonymous_pj_layout, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anonymous_pj_layout:
                // The image's selected state is the anonymity flag that submitEvaluation reads.
                if (image.isSelected()) {
                    image.setSelected(false);
                } else {
                    image.setSelected(true);
                }
                break;
            case R.id.submit:
                submitEvaluation();
                break;
        }
    }

    private void submitEvaluation() {

        String content = editText.getText().toString();
        // Truncates the overall rating, so 4.5 stars sends 4.
        int totalScore = (int) totalRatingbar.getRating();
        String anonymousFlag = "n";
        if (image.isSelected()) {
            anonymousFlag = "y";
        }

        StringBuilder builder = new StringBuilder();
        // Only entries with a submit URL are joined, which skips the add entry.
        for (UpLoadFileResp upLoadFileResp : uploadedFiles) {
            if (!TextUtils.isEmpty(upLoadFileResp.getSubmitUrl())) {
                builder.append(upLoadFileResp.getSubmitUrl());
                builder.append(",");
            }
        }

        String finalImages = "";

        if (!TextUtils.isEmpty(builder)) {
            // Removes the trailing comma, so "a,b," becomes "a,b"; with no images finalImages
            // stays empty.
            finalImages = builder.toString().substring(0, builder.toString().length() - 1);
        }

        // When the network is reported unavailable nothing is sent, and this method shows no
        // message.
        if (NetUtil.isNetworkUnavailable()) {
            return;
        }

        Gson gson = new Gson();
        // Serializes the same item objects the rating listeners updated, so the JSON carries their
        // current scores.
        String scoreList = gson.toJson(evaluationItems);
        MyLog.logMessage("===scoreList====>:" + scoreList);
        MyLog.logMessage("===evaluateScore====>:" + totalScore);
        getPresenter().publishComment(reservationId, content, finalImages, anonymousFlag, scoreList, totalScore);
    }
}
