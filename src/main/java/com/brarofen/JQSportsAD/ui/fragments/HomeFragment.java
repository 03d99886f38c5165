/*
 * Builds the home screen: a header with a banner carousel and shortcut tiles above a list of at
 * most four stores, plus a city picker and a membership-card link. Pull-to-refresh and a
 * ConfigCityEvent from the default EventBus both lead to refreshData, which asks the presenter for
 * banners and stores. Results come back through showBanners, showStores or showError. updateCity
 * saves the chosen city before refreshing, and selectedCity is what the city picker receives.
 * onDestroy releases the EventBus registration made in onCreate and the banner resources.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.components.banner.BannerInfo;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.event.ConfigCityEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.HomePresent;
import com.brarofen.JQSportsAD.mvp.view.HomeView;
import com.brarofen.JQSportsAD.ui.activities.AllStoreActivity;
import com.brarofen.JQSportsAD.ui.activities.AmapActivity;
import com.brarofen.JQSportsAD.ui.activities.BrowserActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfigCityActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassActivity;
import com.brarofen.JQSportsAD.ui.activities.MemberCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.MyVideoPlayActivity;
import com.brarofen.JQSportsAD.ui.activities.PersonalTrainingActivity;
import com.brarofen.JQSportsAD.ui.activities.StoreActivity;
import com.brarofen.JQSportsAD.ui.adapters.StoreItemAdapter;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.SharedSaveObjectUtils;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends MvpFragment implements HomeView {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.membership_card_tv)
    TextView membershipCardTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.belongRegion_tv)
    TextView BelongRegionTv;
    @BindView(R.id.belongRegion)
    LinearLayout BelongRegion;


    private StoreItemAdapter storeAdapter;

    private View headerView;

    private BannerLayout bannerLayout;

    /**
     * Reused across loads; showBanners clears and refills it before handing it to the banner
     * layout.
     */
    List<BannerInfo> bannerList = new ArrayList<>();

    /**
     * Null until a ConfigCityEvent arrives; it is passed to ConfigCityActivity as the current
     * choice.
     */
    private ConfigCity selectedCity;

    private View rootView;

    @Override
    public MvpBasePresent createPresenter() {
        return createHomePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, once per instance, rather than in onCreateView, so repeated view
        // creation cannot register twice; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and bound only once, so the header, adapter and listeners persist when the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment_layout, null);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // Detaches a reused root view from its previous container, since Android will not attach a
        // view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public HomePresent createHomePresenter() {
        return new HomePresent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        // The swipe is the only local trigger for loading; nothing loads on view creation.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        storeAdapter = new StoreItemAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        storeAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        storeAdapter.setPreLoadNumber(3);


        // The header holds the shortcut tiles and the banner, and it is added to the adapter
        // before the adapter is set on the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_layout, null);
        headerView.findViewById(R.id.group_class_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), GroupClassActivity.class);
            }
        });

        headerView.findViewById(R.id.Personaltiner_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), PersonalTrainingActivity.class);
            }
        });

        headerView.findViewById(R.id.all_store_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), AllStoreActivity.class);
            }
        });

        bannerLayout = (BannerLayout) headerView.findViewById(R.id.banner_root);
        // Placeholder listener that does nothing; showBanners replaces it with one that opens
        // videos and links.
        bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
            @Override
            public void onItemClick(BannerInfo info, int position) {

            }
        });

        storeAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the map icon in a store row reacts. The map screen receives the name, the
                // county joined directly to the address, and the coordinates.
                if (view.getId() == R.id.image_map) {
                    StoreInfo s = HomeFragment.this.storeAdapter.getData().get(position);
                    if (s == null)
                        return;

                    HashMap params = new HashMap<>();
                    params.put("name", s.getName());
                    params.put("address", s.getCounty() + s.getAddress());
                    params.put("latitude", s.getLatitude());
                    params.put("longitude", s.getLongitude());

                    IntentUtil.startActivityWithExtras(getActivity(), AmapActivity.class, params);
                }
            }
        });


        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap params = new HashMap<>();
                // A tap anywhere else on a row opens the store screen with that store's id.
                StoreInfo store = storeAdapter.getData().get(position);
                params.put("id", store.getId());
                IntentUtil.startActivityWithExtras(getActivity(), StoreActivity.class, params);
            }
        });

    }

    /**
     * The spinner turns off in showStores or showError; a banner result alone leaves it on.
     */
    private void refreshData() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        mSwipeRefreshLayout.setRefreshing(true);

        ((HomePresent) getPresenter()).loadBanners();

        ((HomePresent) getPresenter()).loadStores();
    }

    public void updateCity(ConfigCity configCity) {

        // A null city skips the saving and the label update but still refreshes. Otherwise the
        // region string and the whole city object are saved, then the label shows the city name.
        if (configCity != null) {
            SpUtils.getInstance().putString("belongRegion", configCity.getBelongRegion());

            SharedSaveObjectUtils.saveObject("default_city_key", configCity);
            selectedCity = configCity;
            BelongRegionTv.setText(configCity.getCity());
        }

        refreshData();
    }


    @Override
    public void showStores(List<StoreInfo> result) {
        // The home list shows a fixed slice of stores, so load-more is turned off.
        storeAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(false);

        showTopStores(result);
    }


    // Shows at most the first four stores
    private void showTopStores(List<StoreInfo> result) {
        // For example, six stores give the first four and two stores give both. A null or empty
        // result gives an empty list, which clears the rows.
        List items = new ArrayList();
        if (result != null && result.size() > 0) {
            if (result.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    items.add(result.get(i));
                }
            } else {
                for (int i = 0; i < result.size(); i++) {
                    items.add(result.get(i));
                }
            }
        }
        storeAdapter.setNewData(items);
        storeAdapter.loadMoreComplete();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBanners(List<ImageInfo> bannerResult) {
        bannerList.clear();

        for (ImageInfo imageInfo : bannerResult) {
            BannerInfo banner = new BannerInfo();
            // Type "picture" targets the picture URL and "link" targets the link URL. Any other
            // type, null included, is marked as video and targets the video URL. The picture URL
            // is stored as the webp path in every case.
            if ("picture".equals(imageInfo.getType())) {
                banner.setVideo(false);
                banner.setTargetUrl(imageInfo.getPictureUrl());
            } else if ("link".equals(imageInfo.getType())) {
                banner.setVideo(false);
                banner.setTargetUrl(imageInfo.getLinkUrl());
            } else {
                banner.setVideo(true);
                banner.setTargetUrl(imageInfo.getVideoUrl());
            }

            banner.setObjectType(imageInfo.getType());
            banner.setWebpFilePath(imageInfo.getPictureUrl());

            bannerList.add(banner);
        }

        bannerLayout.setBannerData(bannerList, true, 0.4f, true);
        // Clicks act only when the type is exactly "video", which opens the player, or "link",
        // which opens the browser with the target URL. Pictures and other types do nothing.
        bannerLayout.setAdOnItemClickListener(new BannerLayout.AdOnItemClickListener() {
            @Override
            public void onItemClick(BannerInfo info, int position) {

                if (TextUtils.equals(info.getObjectType(), "video")) {
                    Intent intent = new Intent(getActivity(), MyVideoPlayActivity.class);
                    intent.putExtra("url", info.getTargetUrl());

                    getActivity().startActivity(intent);

                } else if (TextUtils.equals(info.getObjectType(), "link")) {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("url", info.getTargetUrl());

                    getActivity().startActivity(intent);
                }
            }
        });
    }


    @OnClick({R.id.belongRegion, R.id.membership_card_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.belongRegion:


                Intent intent = new Intent(getActivity(), ConfigCityActivity.class);
                // selectedCity is null until a city has been chosen through a ConfigCityEvent.
                intent.putExtra("configCity", selectedCity);
                getActivity().startActivity(intent);
                break;
            case R.id.membership_card_tv:
                IntentUtil.startActivity(getActivity(), MemberCardListActivity.class);
                break;
        }
    }

    /**
     * Runs for each posted ConfigCityEvent, saving the city and reloading the banners and stores.
     */
    @Subscribe
    public void receiveMessage(ConfigCityEvent message) {
        updateCity(message.getConfigCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (bannerLayout != null) {
            // The null check covers a destroy that happens before initViews has run.
            bannerLayout.releaseGallery();
        }
    }

}
