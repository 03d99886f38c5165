/*
 * Shows a list of sort options, one text row per SortInfo, reusing recycled rows through a
 * ButterKnife ViewHolder kept in each view's tag. Every bind copies the option's display text and
 * its selected flag onto the TextView.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.SortInfo;

import java.util.List;

public class PersonSortAdapter extends BaseAdapter {
    private Context context;

    private List<SortInfo> sortInfos;

    public PersonSortAdapter(Context context, List<SortInfo> sortInfos) {
        this.context = context;
        this.sortInfos = sortInfos;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so getView never indexes a null list.
        return sortInfos != null && !sortInfos.isEmpty() ? sortInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position from getItemId, not the SortInfo. For example, row 2
        // yields 2L.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.person_sort_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SortInfo info = sortInfos.get(i);
        holder.sortTv.setText(info.getShowString());
        // The selected state is set on every bind, so a recycled row loses the highlight of the
        // option it showed before.
        holder.sortTv.setSelected(info.isSelected());
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.sort_tv)
        TextView sortTv;

        ViewHolder(View top) {
            ButterKnife.bind(this, top);
        }
    }

}
