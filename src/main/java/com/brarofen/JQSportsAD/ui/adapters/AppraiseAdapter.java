/*
 * Adapts a list of EvCustomerEvaluate entries to appraise_item rows for a ListView. getView
 * inflates a row only when no recycled view is offered, and keeps the row's ViewHolder in the view
 * tag for reuse. Each row holds a nested RecyclerView that shows the evaluation's pictures in a
 * three-column grid. That grid's layout manager and spacing are set once per inflated row, while
 * its adapter is replaced on every bind.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.ui.views.MyStaggeredGridLayoutManager;
import com.brarofen.JQSportsAD.ui.views.SpaceItemDecoration;

import java.util.List;

public class AppraiseAdapter extends BaseAdapter {

    private Context context;
    private List<EvCustomerEvaluate> evaluates;

    public AppraiseAdapter(Context context, List<EvCustomerEvaluate> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the ListView never calls getItem or getView
        // against it.
        if (evaluates != null && !evaluates.isEmpty()) {
            return evaluates.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return evaluates.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the list is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag. Only a fresh inflation builds a
        // holder and configures the picture grid.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.appraise_item, viewGroup, false);
            holder = new ViewHolder(view);
            // The grid is three columns, laid out vertically, with its own scrolling turned off.
            MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setScrollEnabled(false);
            holder.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The decoration is added only at inflation time. RecyclerView adds one more
            // decoration on every addItemDecoration call, so doing this on each bind would pile
            // spacing up on recycled rows.
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(18, 0, 18, 0));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EvCustomerEvaluate item = evaluates.get(i);
        holder.appraiseObject.setText(item.getCourseComment());
        holder.name.setText(item.getCustomerName());
        // getEvaluateScore is passed straight to the RatingBar, which shows it against the bar's
        // star count.
        holder.ratingbar.setRating(item.getEvaluateScore());
        holder.time.setText(item.getCreateTime());
        holder.infoTv.setText(item.getContent());
        // A portrait with a non-empty URL is loaded with the default head as placeholder. No
        // portrait object, or one with an empty URL, shows the default head.
        if (item.getCustomerPortraitObj() != null && !TextUtils.isEmpty(item.getCustomerPortraitObj().getPictureUrl())) {
            ImageLoaderManager.loadCircleNetImageWithPlaceholder(
                    context, item.getCustomerPortraitObj().getPictureUrl(), R.drawable.qf_head_default, holder.image);
        } else {
            ImageLoaderManager.loadCircleResourceImage(context, R.drawable.qf_head_default, holder.image);
        }
        // Only the exact value "y" shows the grid, and getHasPicture must be non-null. A new
        // CommentPictureAdapter is built for the grid on each bind.
        if (item.getHasPicture().equals("y")) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(context, item.getPictureObjList());
            holder.recyclerView.setAdapter(commentPictureAdapter);
        } else {
            // Hiding the grid means a recycled row does not show the pictures of an earlier
            // evaluation.
            holder.recyclerView.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.appraise_object)
        TextView appraiseObject;
        @BindView(R.id.info_tv)
        TextView infoTv;
        @BindView(R.id.rv_picture_list)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
