/*
 * Shows the detail screen for one group class, whose id comes from the launching intent's "id"
 * extra. onCreate builds a header view, and the presenter loads the detail, which arrives in
 * showDetail. bindDetailData fills the header, lists evaluations below it through AppraiseAdapter,
 * and sets the bottom button (bug), the sale button and the yyNum label from courseStatus and the
 * reservation status. Enroll, cancel and trainer actions go through the presenter, and their
 * success callbacks reload the detail and post RefreshOrderClassListEvent with the "time" extra.
 * EventBus is registered in onCreate and unregistered in onDestroy, and a login event or a Message
 * with what 17 also triggers a reload.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.components.banner.BannerInfo;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.event.LoginSuccessEvent;
import com.brarofen.JQSportsAD.event.RefreshOrderClassListEvent;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.GroupClassDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassDetailView;
import com.brarofen.JQSportsAD.ui.adapters.AppraiseAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.ui.views.SelectClassCardPop;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements GroupClassDetailView so the presenter can hand back results through showDetail,
 * showPtDetail, the success callbacks, the loading hooks and showError.
 */
public class GroupClassDetailActivity extends MvpActivity implements GroupClassDetailView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.group_class_list)
    ListView groupClassList;

    /**
     * Latest detail from showDetail, null until the first load finishes; click handlers read it
     * when clicked, so after a reload they use the new data.
     */
    private GroupClassDetailInfo detailInfo;

    /**
     * These header views are found by hand in bindHeadViews because they live in the separately
     * inflated headView, which ButterKnife does not bind.
     */
    TextView nameTv;
    RatingBar ratingBar;
    TextView appraiseNumTv;
    TextView timeTv;
    TextView roomTv;
    TextView storeNameTv;
    TextView addressTv;
    TextView ptNameTv;
    TextView ptIntroTv;
    ImageView headImage;
    TextView introTv;
    TextView numTv;
    TextView appraiseAllTv;
    LinearLayout appraiseLayout;

    /**
     * Main action button; bindDetailData sets its text, visibility and listener from the course
     * and reservation status.
     */
    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.sale_tv)
    TextView saleTv;
    /**
     * Shows either a reservation or queue count, or a state label such as signed in or class
     * finished.
     */
    @BindView(R.id.yy_num)
    TextView yyNum;

    private TextView sportSugTv;
    private LinearLayout sugLayout;//运动建议布局
    private TextView suitCrowdTv;
    private LinearLayout suitLayout;//适合人群布局
    private LinearLayout ptIntroduceLayout;

    private List<EvCustomerEvaluate> evaluateList;

    private boolean hasLoaded = false;
    BannerLayout bannerLayout;

    /**
     * Inflated once in initHeadView and reused; each showDetail removes it from the list and adds
     * it back.
     */
    View headView;

    private ImageView locationIcon;

    TextView ruleTv;
    /**
     * Course id from the "id" extra, 0 if absent; every reload passes this same value to the
     * presenter.
     */
    int classId;
    /**
     * The "time" extra, sent with each RefreshOrderClassListEvent after an enroll or cancel
     * succeeds.
     */
    private String timeText;


    /**
     * The presenter comes from newPresenter, which only constructs a new
     * GroupClassDetailPresent. The getPresenter() casts elsewhere rely on that type.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_class_detail_layout);
        // Must run after setContentView so the bound views exist; initHeadView uses
        // commonTitleBar, which is bound here.
        unbinder = ButterKnife.bind(this);

        // The check avoids a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Runs before the load request so the header views exist when showDetail arrives.
        initHeadView();
        classId = getIntent().getIntExtra("id", 0);
        timeText = getIntent().getStringExtra("time");
        ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
    }

    @Subscribe
    public void onEvent(Object event){
        // every posted event reaches this subscriber, only messages are handled here
        if (!(event instanceof Message)) return;
        Message msg = ((Message)event);
        // Only a message with what 17 reloads the same classId; any other message is ignored.
        if (msg.what == 17){
            ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
        }
    }


    private void initHeadView() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        // Inflated without a parent because it is attached later as a ListView header.
        headView = LayoutInflater.from(this).inflate(R.layout.group_class_detail_head_layout,null);
        sportSugTv = (TextView) headView.findViewById(R.id.sport_sug);
        suitCrowdTv = (TextView) headView.findViewById(R.id.suit_crowd);
        suitLayout = (LinearLayout) headView.findViewById(R.id.suit_layout);
        sugLayout = (LinearLayout) headView.findViewById(R.id.sug_layout);
        ptIntroduceLayout = (LinearLayout) headView.findViewById(R.id.pt_introduce_layout);
        locationIcon = (ImageView) headView.findViewById(R.id.location_icon);
        ruleTv = (TextView) headView.findViewById(R.id.rule_tv);
        // bindHeadViews sets a listener on ruleTv, so ruleTv has to be looked up before this call.
        bindHeadViews(headView);
    }

    private void bindHeadViews(View headView) {
        bannerLayout = (BannerLayout) headView.findViewById(R.id.banner_root);
        nameTv = (TextView) headView.findViewById(R.id.name);
        ratingBar = (RatingBar) headView.findViewById(R.id.ratingbar);
        appraiseNumTv = (TextView) headView.findViewById(R.id.appraise_num_tv);
        timeTv = (TextView) headView.findViewById(R.id.time_tv);
        roomTv = (TextView) headView.findViewById(R.id.room_tv);
        storeNameTv = (TextView) headView.findViewById(R.id.address_detail_store);
        addressTv = (TextView) headView.findViewById(R.id.address_detail_tv);
        ptNameTv = (TextView) headView.findViewById(R.id.pt_name);
        ptIntroTv = (TextView) headView.findViewById(R.id.pt_jj);
        headImage = (ImageView) headView.findViewById(R.id.image);
        introTv = (TextView) headView.findViewById(R.id.info_tv);
        numTv = (TextView) headView.findViewById(R.id.num);
        appraiseAllTv = (TextView) headView.findViewById(R.id.appraise_all_tv);
        appraiseLayout = (LinearLayout) headView.findViewById(R.id.appraise_layout);

        // Opens WebviewActivity with the rule page address passed in the "weburl" extra.
        ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GroupClassDetailActivity.this,WebviewActivity.class);
                i.putExtra("weburl", "https://rules.example/static/gcRule.htm");
                startActivity(i);
            }
        });

        appraiseAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the click until a detail has loaded, since the ids come from detailInfo.
                if (detailInfo == null) return;
                HashMap map = new HashMap<>();
                map.put("trainerId",detailInfo.getTrainerId());
                map.put("targetCode","GC");
                map.put("courseId",detailInfo.getCourseId());
                IntentUtil.startActivityWithExtras(GroupClassDetailActivity.this, AllAppraiseActivity.class, map);
            }
        });
    }

    /**
     * Only constructs the presenter; createPresenter calls it.
     */
    public GroupClassDetailPresent newPresenter() {
        return new GroupClassDetailPresent();
    }

    @Override
    public void showDetail(GroupClassDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        // Detaching the adapter and then the header brings the header count back to 0, so
        // bindDetailData can add the header again while no adapter is set.
        groupClassList.setAdapter(null);
        groupClassList.removeHeaderView(headView);
        bindDetailData();
    }

    private void bindDetailData() {
        // 获取轮播图片列表
        List<BannerInfo> infos = new ArrayList<>();
        final List<ImageInfo> carouselPictures = detailInfo.getCarouselPictureList();
        // Builds one banner entry per carousel item in the same order, so a banner position
        // indexes carouselPictures directly. Type "picture" is treated as an image and any other
        // type as a video, and both use the picture URL for the banner.
        for (ImageInfo pictureInfo : carouselPictures) {
            BannerInfo info = new BannerInfo();
            if ("picture".equals(pictureInfo.getType())) {
                info.setVideo(false);
            } else {
                info.setVideo(true);
            }
            info.setWebpFilePath(pictureInfo.getPictureUrl());
            infos.add(info);
        }
        bannerLayout.setBannerData(infos,true,1.0f,true);
        bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
            @Override
            public void onItemClick(BannerInfo imageAdInfo, int position) {
                // A video item opens the player with that entry's video URL. An image item opens
                // the browser with all picture URLs and the start index that
                // AppUtil.indexOfPicture finds by the clicked URL, not by the banner position.
                if (imageAdInfo.isVideo()) {
                    Intent intent = new Intent(GroupClassDetailActivity.this, MyVideoPlayActivity.class);
                    intent.putExtra("url", carouselPictures.get(position).getVideoUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GroupClassDetailActivity.this, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("datas", (ArrayList<String>) AppUtil.getPictureUrls(carouselPictures));
                    intent.putExtra("index", AppUtil.indexOfPicture(carouselPictures, carouselPictures.get(position).getPictureUrl()));
                    startActivity(intent);
                }
            }
        });

        // Asks the presenter for the trainer's detail; the result opens a screen in showPtDetail.
        ptIntroduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GroupClassDetailPresent) getPresenter()).loadPtDetail(detailInfo.getTrainerId());
            }
        });


        nameTv.setText(detailInfo.getCourseName());
        // Rounds the score half up to a whole star count, for example 4.5 to 5 and 4.49 to 4.
        ratingBar.setRating(toRoundedInt(detailInfo.getEvaluateScore()));
        appraiseNumTv.setText("评价" + detailInfo.getEvaluateTotal());
        timeTv.setText(detailInfo.getTeachTime());
        roomTv.setText(detailInfo.getStoreFieldName());
        storeNameTv.setText(detailInfo.getStoreName());
        addressTv.setText(detailInfo.getAddress());
        ptNameTv.setText(detailInfo.getTrainerName());
        //运动建议以及适合人群，有值就设置，没有的话就隐藏
        if (!TextUtils.isEmpty(detailInfo.getSportSuggestion())){
            sportSugTv.setText(detailInfo.getSportSuggestion());
        }else {
            sugLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailInfo.getSuitCrowd())){
            suitCrowdTv.setText(detailInfo.getSuitCrowd());
        }else {
            suitLayout.setVisibility(View.GONE);
        }

        ptIntroTv.setText(detailInfo.getTrainerIntroduction());
        // The avatar loads only when a portrait object exists; otherwise headImage keeps whatever
        // it showed before.
        if (detailInfo.getHeadPortraitObj()!=null){
            ImageLoaderManager.loadCircleNetImageWithPlaceholder(this, detailInfo.getHeadPortraitObj().getPictureUrl(), R.drawable.qf_head_default,headImage);
        }
        introTv.setText(detailInfo.getIntroduction());

        evaluateList = detailInfo.getEvaluateList();
        // The evaluation section hides when the list is null or empty, but the adapter below is
        // still given that list.
        if (evaluateList == null || evaluateList.isEmpty()){
            appraiseLayout.setVisibility(View.GONE);
        }else{
            appraiseLayout.setVisibility(View.VISIBLE);
        }
        // The header is added once, before the adapter is set, because ListView before API 19
        // throws if a header is added after an adapter.
        if (groupClassList.getHeaderViewsCount() == 0) groupClassList.addHeaderView(headView);
        groupClassList.setAdapter(new AppraiseAdapter(this,evaluateList));
        int actualReservationQuantity = detailInfo.getActualReservationQuantity();  //实际预约人数
        int queueUpQuantity = detailInfo.getQueueUpQuantity(); //排队人数
        int reservationUpperLimit = detailInfo.getReservationUpperLimit();//预约上限人数
        String courseStatus = detailInfo.getCourseStatus();
        //courseStatus=OPENED_RESERVATION：课程状态是开放预约
        if (courseStatus.equals("OPENED_RESERVATION")){
            // A queue of one or more shows the queue size; otherwise it shows reserved over limit,
            // for example 0 queued with 8 of 20 reserved gives "预约人数 8/20".
            if (queueUpQuantity >= 1){
                yyNum.setText("排队人数 " + queueUpQuantity);
            }else {
                yyNum.setText("预约人数 " + actualReservationQuantity + "/" + reservationUpperLimit);
            }
            saleTv.setText("购买课程 ¥" + AppUtil.formatTwoDecimals(detailInfo.getRetailPrice()));
            bug.setText("立即预约");
            saleTv.setVisibility(View.VISIBLE);
            bug.setVisibility(View.VISIBLE);
            // Re-enables the button, which onEnrollSuccess disables until this reload.
            bug.setEnabled(true);
            yyNum.setVisibility(View.VISIBLE);
            // The sale button stays visible only when isSale is exactly "y".
            if (detailInfo.getIsSale().equals("y")){
                saleTv.setVisibility(View.VISIBLE);
            }else {
                saleTv.setVisibility(View.GONE);
            }
            //对预约状态进行判断和处理
            if (!TextUtils.isEmpty(detailInfo.getStatus())){
                String status = detailInfo.getStatus();
                // Reserved: the button becomes "cancel reservation" behind a confirm dialog, and
                // buying is hidden.
                if (status.equals("RESERVATION_SUCCESS")){
                    if (queueUpQuantity >= 1){
                        yyNum.setText("排队人数 " + queueUpQuantity);
                    }else {
                        yyNum.setText("预约人数 " + actualReservationQuantity + "/" + reservationUpperLimit);
                    }
                    bug.setText("取消预约");
                    saleTv.setVisibility(View.GONE);
                    bug.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final MyAlertDialog dialog = new MyAlertDialog(GroupClassDetailActivity.this,"确认取消预约吗？");
                            dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.sureView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((GroupClassDetailPresent) getPresenter()).cancelGroupClassReservation(detailInfo.getReservationId(), "GC");
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }else if (status.equals("RESERVATION_CANCEL") || status.equals("QUEUE_CANCEL")){
                    bug.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (detailInfo == null) return;
                            // selectClassCard runs from the OnLoginCallback given to
                            // IntentUtil.startActivityIfLoggedIn.
                            IntentUtil.startActivityIfLoggedIn(GroupClassDetailActivity.this, new OnLoginCallback() {
                                @Override
                                public void onLogin() {
                                    selectClassCard();
                                }
                            });
                        }
                    });
                }else if (status.equals("QUEUING")){
                    if (queueUpQuantity >= 1){
                        yyNum.setText("排队人数 " + queueUpQuantity);
                    }else {
                        yyNum.setText("预约人数 " + actualReservationQuantity + "/" + reservationUpperLimit);
                    }
                    bug.setText("取消排队");
                    saleTv.setVisibility(View.GONE);
                    bug.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final MyAlertDialog dialog = new MyAlertDialog(GroupClassDetailActivity.this,"确认取消排队吗？");
                            dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.sureView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((GroupClassDetailPresent) getPresenter()).cancelGroupClassQueue(detailInfo.getReservationId(), "GC");
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }else if (status.equals("CUT_CLASSES")){
                    yyNum.setText("旷课");
                    bug.setVisibility(View.GONE);
                    saleTv.setVisibility(View.GONE);
                }else if (status.equals("SIGN_IN")){
                    yyNum.setText("已签到");
                    bug.setVisibility(View.GONE);
                    saleTv.setVisibility(View.GONE);
                }
            }else {
                bug.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailInfo == null) return;
                        IntentUtil.startActivityIfLoggedIn(GroupClassDetailActivity.this, new OnLoginCallback() {
                            @Override
                            public void onLogin() {
                                selectClassCard();
                            }
                        });
                    }
                });
                // Puts the order screen's class name, course id, name, type "G_COURSE" and price
                // into a bundle; the login callback opens ConfirmOrderActivity with it.
                saleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailInfo == null) return;
                        final Bundle bundle = new Bundle();
                        bundle.putString("className", ConfirmOrderActivity.class.getName());
                        bundle.putInt("id", detailInfo.getId());
                        bundle.putString("name", detailInfo.getCourseName());
                        bundle.putString("type", "G_COURSE");
                        bundle.putDouble("price",detailInfo.getRetailPrice());
                        IntentUtil.startActivityWithBundleIfLoggedIn(GroupClassDetailActivity.this, bundle, new OnLoginCallback() {
                            @Override
                            public void onLogin() {
                                Intent intent = new Intent(GroupClassDetailActivity.this,ConfirmOrderActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }else {
            // Any other course status hides both buttons and shows a state label in yyNum.
            bug.setVisibility(View.GONE);
            saleTv.setVisibility(View.GONE);
            yyNum.setVisibility(View.VISIBLE);
            if (courseStatus.equals("UNOPENED_RESERVATION")){
                yyNum.setText("未开放预约");
            }else if (courseStatus.equals("IN_CLASS")){
                yyNum.setText("上课中");
            }else if (courseStatus.equals("COURSE_FINISHED")){
                yyNum.setText("课程已结束");
            }else if (courseStatus.equals("COURSE_CANCEL")){
                yyNum.setText("课程已取消");
            }else {
                // For an unlisted status, a full class shows the queue size and otherwise reserved
                // over limit, for example 20 of 20 shows "排队人数 3" and 12 of 20 shows "12/20".
                if (actualReservationQuantity >= reservationUpperLimit){
                    yyNum.setText("排队人数 " + queueUpQuantity);
                }else {
                    yyNum.setText("预约人数 " + actualReservationQuantity + "/" + reservationUpperLimit);
                }
            }
        }

        // Opens AmapActivity with the store's name, address, latitude and longitude as extras.
        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap map = new HashMap<>();
                map.put("name", detailInfo.getStoreName());
                map.put("address", detailInfo.getAddress());
                map.put("latitude", detailInfo.getLatitude());
                map.put("longitude", detailInfo.getLongitude());
                IntentUtil.startActivityWithExtras(GroupClassDetailActivity.this, AmapActivity.class, map);
            }
        });
    }

    /**
     * Converts the exact binary value of the double to BigDecimal, rounds it half up to scale 0
     * and parses the digit string, for example 3.5 becomes 4. A NaN, an infinite value or a result
     * outside the int range throws NumberFormatException.
     */
    public int toRoundedInt(double value) {
        BigDecimal decimalValue = new BigDecimal(value);
        return Integer.parseInt(decimalValue.setScale(0,BigDecimal.ROUND_HALF_UP).toString());
    }

    private void selectClassCard(){
        // Without any customer card it shows a toast and opens no popup.
        final List<ClassCard> cards = detailInfo.getCustomerCardList();
        if (cards == null || cards.isEmpty()){
            ToastUtil.showToast("请先购买课程卡");
            return;
        }
        // Anchors the card popup to the activity's content root; the chosen card's id and the
        // course id go to enrollGroupClass, and success comes back in onEnrollSuccess.
        SelectClassCardPop pop = new SelectClassCardPop(GroupClassDetailActivity.this, findViewById(android.R.id.content), new SelectClassCardPop.PopItemSelect() {
            @Override
            public void onSelect(ClassCard card) {
                ((GroupClassDetailPresent) getPresenter()).enrollGroupClass(card.getId(),detailInfo.getId());
            }
        },cards);
        pop.show();
    }


    /**
     * Reloads the same class after a login event.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
    }

    /**
     * Shows a toast, reloads this class and tells order class lists to refresh for timeText.
     */
    @Override
    public void onCancelReservationSuccess() {
        ToastUtil.showToast("取消成功");
        ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
        EventBus.getDefault().post(new RefreshOrderClassListEvent(timeText));
    }

    @Override
    public void showPtDetail(PtDetailInfo detail) {
        Intent intent = new Intent(this, PtIntroduceDetailActivity.class);
        intent.putExtra("data",detail);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * Same steps as onCancelReservationSuccess, but for a cancelled queue.
     */
    @Override
    public void onCancelQueueSuccess() {
        ToastUtil.showToast("取消成功");
        ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
        EventBus.getDefault().post(new RefreshOrderClassListEvent(timeText));
    }

    /**
     * Disables the main button until the reload, reloads the detail and notifies order class lists
     * with timeText.
     */
    @Override
    public void onEnrollSuccess() {
        bug.setEnabled(false);
        ((GroupClassDetailPresent) getPresenter()).loadGroupClassDetail(classId);
        EventBus.getDefault().post(new RefreshOrderClassListEvent(timeText));

    }

    /**
     * Presenter hook; shows the base activity's loading dialog.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Shows the presenter's error message as a toast.
     */
    @Override
    public void showError(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Releases the banner's resources when the header was built, and unregisters from EventBus
     * only if registered, which matches the guarded register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null){
            bannerLayout.releaseGallery();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
