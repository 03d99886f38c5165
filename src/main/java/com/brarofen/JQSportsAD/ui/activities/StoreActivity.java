/*
 * Store detail screen. onCreate reads the store id from the intent and asks the presenter to load
 * it. showStoreDetail caches the returned StoreDetail, fills the banner with its carousel media
 * and fills the text fields. Taps on the address row, the two class buttons and the phone icon all
 * read that cached detail, so each does nothing until it has arrived. A banner tap opens either a
 * video player or an image browser depending on the item's type, and onDestroy releases the
 * banner's gallery.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.StoreDetail;
import com.brarofen.JQSportsAD.components.banner.BannerInfo;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.StorePresent;
import com.brarofen.JQSportsAD.mvp.view.StoreView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门店详情
 */

public class StoreActivity extends MvpActivity implements StoreView {
    @Override
    public StorePresent createPresenter() {
        return new StorePresent();
    }

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.banner_root)
    BannerLayout bannerLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.name)
    TextView name;

    /**
     * Set only by showStoreDetail and null until then, which is why every click case checks it
     * first.
     */
    StoreDetail storeDetail;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;
    @BindView(R.id.fee_scale_tv)
    TextView feeScaleTv;
    @BindView(R.id.Matters_needing_attention_tv)
    TextView MattersNeedingAttentionTv;
    @BindView(R.id.order_gp_cls)
    TextView orderGpCls;
    @BindView(R.id.bug_pt_cls)
    TextView bugPtCls;
    @BindView(R.id.tel_img)
    ImageView telImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_layout);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        // The id is 0 when the extra is missing.
        int id = getIntent().getIntExtra("id", 0);
        ((StorePresent) getPresenter()).loadStore(id);
    }

    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {
            }
        });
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
    public void showStoreDetail(StoreDetail info) {
        storeDetail = info;
        List<BannerInfo> data = new ArrayList<>();

        // The list is final so the click listener can read it, and it is in the same order as
        // data, so a banner position indexes it directly.
        final List<ImageInfo> pictures = info.getCarouselPictureList();

        for (ImageInfo image : pictures) {
            BannerInfo bannerInfo = new BannerInfo();
            // Only the type "picture" counts as an image; any other type, including null, is
            // treated as a video.
            if ("picture".equals(image.getType())) {
                bannerInfo.setVideo(false);
            } else {
                bannerInfo.setVideo(true);
            }
            // Every item gets the picture URL, videos included. A video's own URL is read only
            // when it is tapped.
            bannerInfo.setWebpFilePath(image.getPictureUrl());
            data.add(bannerInfo);
        }

        bannerLayout.setBannerData(data, true, 1.0F, true);

        bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
            @Override
            public void onItemClick(BannerInfo bannerInfo, int position) {
                if (bannerInfo.isVideo()) {
                    Intent videoIntent = new Intent(StoreActivity.this, MyVideoPlayActivity.class);
                    videoIntent.putExtra("url", pictures.get(position).getVideoUrl());
                    startActivity(videoIntent);
                } else {
                    Intent browse = new Intent(StoreActivity.this, ImageBrowseActivity.class);
                    // The start index is found by the tapped item's picture URL instead of reusing
                    // position, because the browser's list is built by getPictureUrls.
                    browse.putStringArrayListExtra("datas", (ArrayList<String>) AppUtil.getPictureUrls(pictures));
                    browse.putExtra("index", AppUtil.indexOfPicture(pictures, pictures.get(position).getPictureUrl()));
                    startActivity(browse);
                }
            }
        });

        name.setText(info.getName());
        // The county is joined to the address without a separator, which is the same text sent to
        // the map screen.
        addressTv.setText(info.getCounty() + info.getAddress());
        telTv.setText("电话：" + info.getServicePhone());
        introduceTv.setText(info.getSiteIntroduction());
        feeScaleTv.setText(info.getChargeStandard());
        MattersNeedingAttentionTv.setText(info.getMattersNeedingAttention());
    }

    @OnClick({R.id.address_layout, R.id.order_gp_cls, R.id.bug_pt_cls, R.id.tel_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                if (storeDetail == null) {
                    return;
                }
                // Extras for the map screen are the name, the same county-plus-address text shown
                // in addressTv, and the coordinates.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("name", storeDetail.getName());
                maps.put("address", storeDetail.getCounty() + storeDetail.getAddress());
                maps.put("latitude", storeDetail.getLatitude());
                maps.put("longitude", storeDetail.getLongitude());
                IntentUtil.startActivityWithExtras(this, AmapActivity.class, maps);
                break;

            case R.id.order_gp_cls:
                if (storeDetail == null) {
                    return;
                }
                // Both class screens receive the same storeId and storeName pair.
                HashMap<String, Object> extras1 = new HashMap<>();
                extras1.put("storeId", storeDetail.getId());
                extras1.put("storeName", storeDetail.getName());
                IntentUtil.startActivityWithExtras(this, GroupClassActivity.class, extras1);
                break;

            case R.id.bug_pt_cls:
                if (storeDetail == null) {
                    return;
                }
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("storeId", storeDetail.getId());
                extras.put("storeName", storeDetail.getName());
                IntentUtil.startActivityWithExtras(this, PersonalTrainingActivity.class, extras);
                break;

            case R.id.tel_img:
                if (storeDetail == null) {
                    return;
                }
                // A null or empty phone number shows a toast instead of the dialog.
                if (TextUtils.isEmpty(storeDetail.getServicePhone())) {
                    ToastUtil.showToast("暂无客服电话");
                    return;
                }

                final MyAlertDialog dialog = new MyAlertDialog(StoreActivity.this);
                // The dialog shows the number with cancel and dial buttons, and only the confirm
                // callback acts.
                dialog.showConfirmDialog(storeDetail.getServicePhone(), "取消", "拨号");
                dialog.setOnDialogClickListener(new MyAlertDialog.DialogOnclick() {
                    @Override
                    public void onConfirm() {
                        // ACTION_DIAL opens the dialer with the number filled in; the call itself
                        // is placed by the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + storeDetail.getServicePhone()));
                        // Starting the intent only when some activity resolves it avoids a crash
                        // on devices with no dialer.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Releasing the banner gallery here ties its lifetime to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.releaseGallery();
        }
    }
}
