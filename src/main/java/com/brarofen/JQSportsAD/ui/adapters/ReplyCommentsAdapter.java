/*
 * Shows a reply's uploaded attachment images, where an entry with an empty display URL is an add
 * slot rather than a picture. The RecyclerView callbacks pass the work to buildViewHolder and
 * bindItem. These inflate the row, load the image through ImageLoaderManager and wire the taps.
 * Taps go to the OptionImage listener. Tapping an add slot's image calls onAddClick, and tapping a
 * picture's delete icon calls onDeleteClick with that entry. The listener must be set with
 * setOptionListener before any row can be tapped.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

import java.util.List;

public class ReplyCommentsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the caller edits the list and then notifies the adapter; getItemCount
     * treats a null list as empty.
     */
    private List<UpLoadFileResp> fileList;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ReplyCommentsAdapter(Context context, List<UpLoadFileResp> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_comments_rvadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.commentImage = (ImageView) view.findViewById(R.id.comment_image);
        viewHolder.deleteImage = (ImageView) view.findViewById(R.id.delete_image);
        // Looked up as a plain View, so the delete label can be any view type in the layout.
        viewHolder.deleteWord = view.findViewById(R.id.delete_word);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, int position) {

        final UpLoadFileResp file = fileList.get(position);
        // A null or empty display URL marks the add slot, which gets no delete icon.
        if (TextUtils.isEmpty(file.getDisplayUrl())) {
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        // The delete word over the icon shows and hides with it.
        holder.deleteWord.setVisibility(holder.deleteImage.getVisibility());
        // The placeholder drawable is passed for every row, including the add slot whose URL is
        // empty.
        ImageLoaderManager.loadNetImageWithPlaceholder(context, file.getDisplayUrl(), R.drawable.yc_ico_photo, holder.commentImage);
        holder.commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a real picture does nothing here; only the add slot reacts.
                if (TextUtils.isEmpty(file.getDisplayUrl())) {
                    optionListener.onAddClick();
                }
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the visibility rule above, so a row without a delete icon never reports
                // a deletion.
                if (!TextUtils.isEmpty(file.getDisplayUrl())) {
                    optionListener.onDeleteClick(file);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (fileList != null && !fileList.isEmpty()) {
            return fileList.size();
        }
        return 0;
    }

    private OptionImage optionListener;

    public void setOptionListener(OptionImage optionListener) {
        this.optionListener = optionListener;
    }

    public interface OptionImage {
        void onAddClick();

        void onDeleteClick(UpLoadFileResp fileResp);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView commentImage;
        ImageView deleteImage;
        View deleteWord;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
