/*
 * Binds home-screen store entries through BaseQuickAdapter, which calls convert for each StoreInfo
 * row using the layout passed to the super constructor. Each row gets the name, the county joined
 * to the address, an optional distance with a map icon, and a logo loaded with cropped corners.
 * Taps on the map icon go to the adapter's child-click listener rather than being handled here.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

public class StoreItemAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {

    private Context context;

    public StoreItemAdapter(Context context) {
        super(R.layout.home_store_item_1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfo item) {
        bindStoreItem(helper, item);
    }

    protected void bindStoreItem(BaseViewHolder holder, StoreInfo item) {
        TextView storeNameTv = (TextView) holder.getView(R.id.store_name);
        TextView addressTv = (TextView) holder.getView(R.id.address);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        ImageView mapImageView = holder.getView(R.id.image_map);
        View mapWord = holder.getView(R.id.image_map_word);
        TextView distanceTv = holder.getView(R.id.distance_tv);

        storeNameTv.setText(item.getName());
        // County and address are joined with no separator.
        addressTv.setText(item.getCounty() + item.getAddress());
        // distance为-1时隐藏距离和地图图标
        if (item.getDistance() == -1) {
            distanceTv.setVisibility(View.GONE);
            mapImageView.setVisibility(View.GONE);
            mapWord.setVisibility(View.GONE);
            distanceTv.setText(item.getDistance() + item.getUnit());
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            mapImageView.setVisibility(View.VISIBLE);
            mapWord.setVisibility(View.VISIBLE);
            // The text is the distance followed directly by the unit, with no space between them.
            distanceTv.setText(item.getDistance() + item.getUnit());
        }
        ImageLoaderManager.loadCroppedCornerImage(context, item.getStoreLogoObj().getPictureUrl(), imageView);
        // Registering the id lets a map-icon tap reach the listener set with
        // setOnItemChildClickListener, together with the row's position.
        holder.addOnClickListener(R.id.image_map);
    }
}
