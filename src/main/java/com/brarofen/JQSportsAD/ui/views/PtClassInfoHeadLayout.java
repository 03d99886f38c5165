/*
 * Header view for a class detail screen. onFinishInflate looks up the child views by id, and
 * setData, which must run after it, fills them from a PtClassDetailInfo and wires the clicks.
 * Carousel entries become BannerInfo items in the same order, and a tap opens the video player or
 * the image browser for that item. The remaining clicks open the appraisal list and the rules web
 * page. onDetachedFromWindow releases the banner.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.PtClassDetailInfo;
import com.brarofen.JQSportsAD.components.banner.BannerInfo;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.ui.activities.AllAppraiseActivity;
import com.brarofen.JQSportsAD.ui.activities.ImageBrowseActivity;
import com.brarofen.JQSportsAD.ui.activities.MyVideoPlayActivity;
import com.brarofen.JQSportsAD.ui.activities.WebviewActivity;
import com.brarofen.JQSportsAD.utils.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PtClassInfoHeadLayout extends LinearLayout {

    /**
     * These fields stay null until onFinishInflate assigns them, so a view built in code without
     * inflation cannot take setData.
     */
    BannerLayout bannerLayout;
    TextView nameView;
    RatingBar ratingBar;
    TextView appraiseNumView;
    TextView joinNumView;
    LinearLayout evaluateLayout;
    TextView priceView;
    TextView contentView;
    TextView appraiseAllView;
    LinearLayout appraiseLayout;
    TextView ruleView;

    public PtClassInfoHeadLayout(Context context) {
        super(context);
    }

    public PtClassInfoHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtClassInfoHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bannerLayout = findViewById(R.id.banner_root);
        nameView = findViewById(R.id.name);
        ratingBar = findViewById(R.id.ratingbar);
        appraiseNumView = findViewById(R.id.appraise_num_tv);
        joinNumView = findViewById(R.id.join_num_tv);
        evaluateLayout = findViewById(R.id.evaluate_layout);
        priceView = findViewById(R.id.price_tv);
        contentView = findViewById(R.id.content);
        appraiseAllView = findViewById(R.id.appraise_all_tv);
        appraiseLayout = findViewById(R.id.appraise_layout);
        ruleView = findViewById(R.id.rule_tv);
    }

    public void setData(PtClassDetailInfo info, boolean canVisible){
         //课程轮播图
        List<ImageInfo> carouselPictures = info.getCarouselPictureObjList();
        List<BannerInfo> infos = new ArrayList<>();
        for (ImageInfo imageInfo : carouselPictures) {
            BannerInfo banner = new BannerInfo();
            // Any type other than exactly "picture", null included, is treated as a video with its
            // video URL as the target. Both kinds use the picture URL as the banner image.
            if("picture".equals(imageInfo.getType())) {
                banner.setVideo(false);
            }else{
                banner.setVideo(true);
                banner.setTargetUrl(imageInfo.getVideoUrl());
            }
            banner.setWebpFilePath(imageInfo.getPictureUrl());
            infos.add(banner);
        }
        bannerLayout.setBannerData(infos, true, 1.0f, true);
        bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
            @Override
            public void onItemClick(BannerInfo bannerInto, int position) {
                if(bannerInto.isVideo()) {
                    Intent intent = new Intent(getContext(), MyVideoPlayActivity.class);
                    // position indexes carouselPictures directly, which holds because infos was
                    // built one entry per picture in the same order.
                    intent.putExtra("url", carouselPictures.get(position).getVideoUrl());
                    getContext().startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("datas", (ArrayList) AppUtil.getPictureUrls(carouselPictures));
                    // The browser gets every picture URL, plus the index of this item's URL in
                    // that set as AppUtil.indexOfPicture computes it.
                    intent.putExtra("index", AppUtil.indexOfPicture(carouselPictures, carouselPictures.get(position).getPictureUrl()));
                    getContext().startActivity(intent);
                }
            }
        });
        nameView.setText(info.getName());
        // The score is rounded to a whole number of stars, e.g. 3.5 shows 4 and 3.49 shows 3.
        ratingBar.setRating(toRatingValue(info.getEvaluateScore()));
        appraiseNumView.setText("评价"+info.getEvaluateCount());
        priceView.setText(AppUtil.formatTwoDecimals(info.getPrice()));
        contentView.setText(info.getContent());
        if(canVisible){
            appraiseLayout.setVisibility(VISIBLE);
        }else{
            appraiseLayout.setVisibility(GONE);
        }
        appraiseAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //to appraise list
                Intent intent = new Intent(getContext(), AllAppraiseActivity.class);
                // The appraisal list is opened with the target code "PT", the course id and the
                // trainer id as extras.
                intent.putExtra("targetCode", "PT");
                intent.putExtra("courseId", info.getCourseId());
                intent.putExtra("trainerId", info.getTrainerId());
                getContext().startActivity(intent);
            }
        });
        ruleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed rules page in WebviewActivity, passed under the extra "weburl".
                Intent intent = new Intent(getContext(),WebviewActivity.class);
                intent.putExtra("weburl","https://fitness-app.example/static/ptRule.htm");
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * new BigDecimal(double) keeps the exact binary value before rounding HALF_UP, so 4.5 gives 5
     * and -0.5 gives -1; NaN or an infinite value throws NumberFormatException.
     */
    public int toRatingValue(double value){
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal ratingValue = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(ratingValue.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // bannerLayout is only set by onFinishInflate, so a view that was never inflated reaches
        // here with null.
        if(bannerLayout!=null) {
            bannerLayout.releaseGallery();
        }
    }
}
