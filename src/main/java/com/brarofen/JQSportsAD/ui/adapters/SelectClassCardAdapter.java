/*
 * Renders a single-choice list of class cards for a ListView-style widget, each row showing a name
 * and a selection image. Rows are recycled through a ViewHolder bound with ButterKnife and kept in
 * the view's tag. The selection is stored in the ClassCard objects of the shared list. A row tap
 * rewrites those flags and redraws every row.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCard;

import java.util.List;

public class SelectClassCardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; selectItem writes the selected flag straight into these caller-owned
     * objects.
     */
    private List<ClassCard> cards;

    public SelectClassCardAdapter(Context context, List<ClassCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        if (null != cards && !cards.isEmpty())
            return cards.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position from getItemId, not the ClassCard at that position.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_class_card_item, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassCard card = cards.get(position);
        holder.selectImage.setSelected(card.isSelected());
        holder.nameTv.setText(card.getCardName());
        // Each bind replaces the previous listener, so a recycled row always reports its current
        // position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        return convertView;
    }

    private void selectItem(int position) {
        // Example: with cards A, B and C and B selected, tapping C clears all three and then sets
        // C, leaving exactly one selected. notifyDataSetChanged then rebinds each row so its image
        // follows its card.
        for (ClassCard card : cards) {
            card.setSelected(false);
        }
        cards.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.select_image)
        ImageView selectImage;
        @BindView(R.id.root_layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
