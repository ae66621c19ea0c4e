/*
 * Shows media items in a grid of rows that the user can tap to select or unselect. Each row draws
 * its thumbnail, name, video marker and a cover overlay taken from the item's selected flag.
 * Clicks toggle that flag on the shared MediaItem and report the item to a MediaSelectListener.
 */
package com.app.base.ui.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.MediaUtils;
import unnamed.MessageUtils;

public class SelectMediaAdapter extends RecyclerView.Adapter<SelectMediaAdapter.ViewHolder> {
  public Context context;
  public ArrayList<MediaItem> items;
  public MediaSelectListener listener;

  public SelectMediaAdapter(Context context, ArrayList<MediaItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public SelectMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_media_select, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bindMedia(items.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return items != null ? items.size() : 0;
  }

  public void setListener(MediaSelectListener listener) {
    this.listener = listener;
  }

  public interface MediaSelectListener {
    void onMediaSelected(MediaItem item);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imv_cover)
    public ImageView imgCover;
    @BindView(R.id.imv_photo)
    public ImageView imgMedia;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_is_video)
    public ImageView ivVideo;
    public MediaItem media;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindMedia(MediaItem media) {
      this.media = media;
      MediaUtils.loadImage(context, media.getPath(), imgMedia);
      tvName.setText(this.media.getName());
      // The overlay is redrawn from the item's own flag on every bind, so a recycled row shows the
      // correct state for the new item.
      imgCover.setVisibility(this.media.isSelected() ? View.VISIBLE : View.GONE);
      ivVideo.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.cv_container)
    public void onClick(View view) {
      // A file that is missing or empty has length 0, so it is rejected with a toast and its
      // selection is left unchanged.
      File file = new File(media.getPath());
      if (file.length() == 0) {
        MessageUtils.showToast(R.string.msg_alert_select_bad_file);
      } else {
        // The flag is toggled even when no listener is set. In that case the overlay is only
        // updated on the next bind.
        media.setSelected(!media.isSelected());
        if (listener != null) {
          imgCover.setVisibility(this.media.isSelected() ? View.VISIBLE : View.GONE);
          listener.onMediaSelected(media);
        }
      }
    }
  }
}
