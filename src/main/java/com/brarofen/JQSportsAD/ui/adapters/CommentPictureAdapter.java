/*
 * Shows a comment's pictures as thumbnails in a RecyclerView and opens ImageBrowseActivity when
 * one is tapped. createItemHolder inflates a single-image row; bindItem loads that picture through
 * ImageLoaderManager, or a placeholder drawable when the entry is null, and sets a click listener.
 * The click passes the tapped index together with the URL list that AppUtil.getPictureUrls builds
 * from the whole image list, so the browser can open on the tapped picture.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.ui.activities.ImageBrowseActivity;
import com.brarofen.JQSportsAD.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPictureAdapter extends RecyclerView.Adapter<CommentPictureAdapter.ViewHolder> {

    private Context context;
    private List<ImageInfo> images;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // A null or empty list both report zero items.
        return (images != null && !images.isEmpty()) ? images.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CommentPictureAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    public CommentPictureAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.comment_picturelist_rvadapter, parent, false);
        CommentPictureAdapter.ViewHolder viewHolder = new CommentPictureAdapter.ViewHolder(view);
        viewHolder.image = view.findViewById(R.id.comment_image);
        return viewHolder;
    }

    public void bindItem(final CommentPictureAdapter.ViewHolder holder, final int position) {
        // Null entries are allowed in the list and get the placeholder image instead of a network
        // load.
        if (images.get(position) != null) {
            // The fixed suffix "/w/100/h/100" is appended to the picture URL for the thumbnail;
            // the browser gets its URLs from AppUtil.getPictureUrls instead.
            ImageLoaderManager.loadNetImage(context, images.get(position).getPictureUrl() + "/w/100/h/100", holder.image);
        } else {
            ImageLoaderManager.loadResourceImage(context, R.drawable.place_holder_img, holder.image);
        }

        // The listener is set for placeholder rows too, so tapping one still opens the browser at
        // that index.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("index", position);
                // The cast to ArrayList picks the Serializable overload of putExtra, as List
                // itself is not Serializable; the returned list must be an ArrayList at runtime or
                // the cast throws.
                intent.putExtra("datas", (ArrayList) AppUtil.getPictureUrls(images));
                context.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
