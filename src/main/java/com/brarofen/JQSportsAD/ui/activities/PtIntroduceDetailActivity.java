/*
 * Shows a coach's introduction from the PtDetailInfo passed as the "data" extra: name,
 * introduction, specialties, certificate tags, a line with sex and a class count, and a carousel
 * of pictures and videos. The "type" extra picks which class count appears. Tapping a certificate
 * opens its pictures in ImageBrowseActivity, and tapping a carousel item opens either
 * MyVideoPlayActivity or ImageBrowseActivity. onDestroy releases the carousel.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.bean.CertificateBean;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.components.banner.BannerInfo;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.components.flowlayout.FlowLayout;
import com.brarofen.JQSportsAD.components.flowlayout.TagAdapter;
import com.brarofen.JQSportsAD.components.flowlayout.TagFlowLayout;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PtIntroduceDetailActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_info)
    TextView userInfo;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.good_at)
    TextView goodAt;
    @BindView(R.id.grade_layout)
    LinearLayout gradeLayout;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowlayout;

    PtDetailInfo detailInfo;
    BannerLayout bannerLayout;

    /**
     * The default 1 is overwritten in onCreate, where a missing extra gives 0 and so the
     * getPtFrequency branch.
     */
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_introduce_detail_layout);
        unbinder = ButterKnife.bind(this);
        detailInfo = getIntent().getParcelableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        bannerLayout = findViewById(R.id.banner_root);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        if (detailInfo != null) {
            userName.setText(detailInfo.getNickname());
            introduce.setText(detailInfo.getIntroduction());
            goodAt.setText(detailInfo.getGoodAt());
            // The certificate section starts hidden and becomes visible only when at least one
            // certificate exists.
            gradeLayout.setVisibility(View.GONE);
            if (null != detailInfo.getCertificateList() && detailInfo.getCertificateList().size() > 0) {
                flowlayout.setAdapter(new TagAdapter<CertificateBean>(detailInfo.getCertificateList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, CertificateBean bean) {
                        // Inflated against the flow layout with attach set to false, so it takes
                        // its layout params from that parent without being attached here.
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tag_tv_line, flowlayout, false);
                        textView.setText(bean.getName());
                        return textView;
                    }
                });
                gradeLayout.setVisibility(View.VISIBLE);
            }
        }
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens the browser at the first picture, and only when the tapped certificate has
                // at least one picture.
                if (detailInfo.getCertificateList().get(position).getCertificatePictureObj() != null && detailInfo.getCertificateList().get(position).getCertificatePictureObj().size() > 0) {
                    Intent intent = new Intent(PtIntroduceDetailActivity.this, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("datas", (ArrayList<String>) AppUtil.getPictureUrls(detailInfo.getCertificateList().get(position).getCertificatePictureObj()));
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                return false;
            }
        });
        // Everything below needs the record, so without the extra the sex line and the carousel
        // keep their layout defaults.
        if (detailInfo == null)
            return;
        String sex;
        // Only "F" gives the first label; null or any other value gives the second.
        if ("F".equals(detailInfo.getSex())) {
            sex = "女";
        } else {
            sex = "男";
        }
        // Type 1 uses getGcFrequency and any other type uses getPtFrequency. Each count sits
        // inside fixed text after the sex label and a slash.
        if (type == 1) {
            userInfo.setText(sex + "/" + "累计上团课" + detailInfo.getGcFrequency() + "节");
        } else {
            userInfo.setText(sex + "/" + "累计上私教课" + detailInfo.getPtFrequency() + "节");
        }
        if (detailInfo.getCarouselPictureList() != null && detailInfo.getCarouselPictureList().size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            final List<ImageInfo> carouselPictures = detailInfo.getCarouselPictureList();
            List<BannerInfo> infos = new ArrayList<>();
            for (ImageInfo info : carouselPictures) {
                BannerInfo bannerInfo = new BannerInfo();
                // Only items typed "picture" are images; any other type, null included, is treated
                // as a video.
                if ("picture".equals(info.getType())) {
                    bannerInfo.setVideo(false);
                } else {
                    bannerInfo.setVideo(true);
                }
                bannerInfo.setWebpFilePath(info.getPictureUrl());
                infos.add(bannerInfo);
            }
            bannerLayout.setBannerData(infos, true, 1f, true);
            bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
                @Override
                public void onItemClick(BannerInfo info, int index) {
                    if (info.isVideo()) {
                        Intent intent = new Intent(PtIntroduceDetailActivity.this, MyVideoPlayActivity.class);
                        // The banner index matches carouselPictures, because infos was built one
                        // to one and in the same order.
                        intent.putExtra("url", carouselPictures.get(index).getVideoUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PtIntroduceDetailActivity.this, ImageBrowseActivity.class);
                        intent.putStringArrayListExtra("datas", (ArrayList<String>) AppUtil.getPictureUrls(carouselPictures));
                        // The browser receives the URL list from AppUtil.getPictureUrls, so its
                        // start index comes from AppUtil.indexOfPicture using the tapped item's
                        // URL rather than the carousel index.
                        intent.putExtra("index", AppUtil.indexOfPicture(carouselPictures, carouselPictures.get(index).getPictureUrl()));
                        startActivity(intent);
                    }
                }
            });
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.releaseGallery();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
