/*
 * Shows price filter options as selectable text items, with at most one selected at a time. Each
 * click reports the option's FilterPriceData to the listener set through setOnItemClickListener.
 * It then toggles the option via setItemSelected, which clears every option's flag, sets the
 * clicked one and refreshes the whole list. The selected state is stored on the data objects, so
 * it survives rebinding and is visible to whoever owns the list.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.FilterPriceData;

import java.util.List;

public class PtPriceAdapter extends RecyclerView.Adapter<PtPriceAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<FilterPriceData> priceList;
    /**
     * Null until setOnItemClickListener is called. Clicks still toggle the selection without it.
     */
    PtPriceAdapter.OnItemClick itemClickListener;

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击条目的监听
     */
    public interface OnItemClick {
        void onItemClick(FilterPriceData filterPriceData);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PtPriceAdapter(Context context, List<FilterPriceData> priceList) {
        this.priceList = priceList;
        inflater = LayoutInflater.from(context);
    }


    public PtPriceAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the same pt_price_item layout as the level adapter. Inflating with attachToRoot
        // false lets the RecyclerView add the view itself.
        View view = inflater.inflate(R.layout.pt_price_item, parent, false);
        return new ViewHolder(view);
    }


    public void bindHolder(final PtPriceAdapter.ViewHolder holder, final int position) {

        holder.priceTv.setText(priceList.get(position).getShowPrice());
        if (priceList.get(position).isSelected()) {
            holder.priceTv.setSelected(true);
        } else {
            holder.priceTv.setSelected(false);
        }
        holder.priceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    // The item is handed over before the toggle, so its isSelected still shows the
                    // state from before this click: true when the user is deselecting it.
                    itemClickListener.onItemClick(priceList.get(position));
                }
                if (holder.priceTv.isSelected()) {
                    setItemSelected(position, false);

                } else {
                    setItemSelected(position, true);
                }
            }
        });

    }

    private void setItemSelected(int posiotn, boolean b) {


        // Example: three prices with index 1 selected. A click on index 2 clears all three and
        // sets index 2, while a second click on index 2 clears it and leaves none selected.
        for (int i = 0; i < priceList.size(); i++) {
            priceList.get(i).setSelected(false);
        }
        for (int i = 0; i < priceList.size(); i++) {
            if (i == posiotn) {
                priceList.get(posiotn).setSelected(b);
                break;
            }
        }

        notifyDataSetChanged();


    }


    @Override
    public int getItemCount() {
        return priceList == null || priceList.isEmpty() ? 0 : priceList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_tv)
        TextView priceTv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
