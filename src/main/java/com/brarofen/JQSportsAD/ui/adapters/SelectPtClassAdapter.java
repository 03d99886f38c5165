/*
 * Renders a single-choice list of course scopes, reusing the class-card row layout to show each
 * course name with a selection image. Views are recycled through a ButterKnife-bound ViewHolder
 * kept in the view's tag. The selected state is stored on the ScopeBean objects themselves. A row
 * tap clears every flag, sets the tapped one and redraws the list.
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
import com.brarofen.JQSportsAD.bean.ScopeBean;

import java.util.List;

public class SelectPtClassAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; selectItem changes the selected flag of these objects in place.
     */
    private List<ScopeBean> scopes;

    public SelectPtClassAdapter(Context context, List<ScopeBean> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    @Override
    public int getCount() {
        if (null != scopes && !scopes.isEmpty())
            return scopes.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Yields the boxed position, not the ScopeBean.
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
            // Inflates select_class_card_item, so the ViewHolder ids must match that layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_class_card_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScopeBean scope = scopes.get(position);
        holder.selectImage.setSelected(scope.isSelected());
        holder.nameTv.setText(scope.getCourseName());
        // A fresh listener on each bind keeps a recycled row tied to the position it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        return convertView;
    }

    private void selectItem(int position) {
        // Example: scopes X, Y and Z with X selected; tapping Y sets all to false and then Y to
        // true. notifyDataSetChanged then rebinds rows so only Y's image is in the selected state.
        for (ScopeBean card : scopes) {
            card.setSelected(false);
        }
        scopes.get(position).setSelected(true);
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
