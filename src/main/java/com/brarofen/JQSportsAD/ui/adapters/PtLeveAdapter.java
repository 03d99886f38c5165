/*
 * Shows a list of level options as selectable text items, with at most one selected at a time.
 * bindHolder writes each option's text and selected state. A click toggles that option through
 * setItemSelected, which clears every option and then redraws the whole list. Selection lives in
 * the FillterLeveData objects themselves, so the caller's list reflects the choice.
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
import com.brarofen.JQSportsAD.bean.FillterLeveData;

import java.util.List;

public class PtLeveAdapter extends RecyclerView.Adapter<PtLeveAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<FillterLeveData> levelList;
    /**
     * Optional: when null, a click only changes the selection. onItemClick passes no item.
     */
    OnItemClick itemClickListener;


    /**
     * 点击条目的监听
     */
    public interface OnItemClick {
        void onItemClick();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PtLeveAdapter(Context context, List<FillterLeveData> levelList) {
        this.levelList = levelList;
        inflater = LayoutInflater.from(context);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pt_price_item, parent, false);
        return new ViewHolder(view);
    }


    public void bindHolder(final ViewHolder holder, final int position) {

        holder.priceTv.setText(levelList.get(position).getShowString());
        if (levelList.get(position).isSelected()) {
            holder.priceTv.setSelected(true);
        } else {
            holder.priceTv.setSelected(false);
        }
        holder.priceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs before the toggle below, so if it reads the list it sees the
                // selection as it was before this click.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
                // Example: with option 2 selected, clicking option 2 clears every option and
                // leaves none selected, while clicking option 0 instead clears all and selects
                // option 0.
                if (holder.priceTv.isSelected()) {
                    setItemSelected(position, false);

                } else {
                    setItemSelected(position, true);
                }
            }
        });

    }

    private void setItemSelected(int posiotn, boolean b) {


        // Clearing all first is what keeps the selection single. The second loop then only touches
        // index posiotn, and an index outside the list leaves every option cleared.
        for (int i = 0; i < levelList.size(); i++) {
            levelList.get(i).setSelected(false);
        }
        for (int i = 0; i < levelList.size(); i++) {
            if (i == posiotn) {
                levelList.get(posiotn).setSelected(b);
                break;
            }
        }

        // A full refresh rebinds every row, which also renews the position each click listener
        // captured.
        notifyDataSetChanged();


    }


    @Override
    public int getItemCount() {
        return levelList == null || levelList.isEmpty() ? 0 : levelList.size();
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
