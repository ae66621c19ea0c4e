/*
 * Shows a list of media folders, one row per album, with cover image, name, item count and a
 * marker when the album holds any video. The adapter reads a list owned by its host, so the host
 * changes that list in place and then calls notifyDataSetChanged. Row clicks are passed through
 * the AlbumClickListener, which the host sets and later clears with null.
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

import java.util.ArrayList;
import java.util.Vector;

import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MediaUtils;

public class GalleryMediaAdapter extends RecyclerView.Adapter<GalleryMediaAdapter.ViewHolder> {
  public Context context;
  public ArrayList<MediaFolder> items;
  public AlbumClickListener listener;
  /**
   * When set, this is passed to the image loader for the next row bound, and bindAlbum then resets
   * it, so it applies to one bind only.
   */
  public boolean loadThumbnails;

  public GalleryMediaAdapter(Context context, ArrayList<MediaFolder> list) {
    this.context = context;
    this.items = list;
  }

  @Override
  public GalleryMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_gallery_media, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(GalleryMediaAdapter.ViewHolder holder, int position) {
    holder.bindAlbum(items.get(position));
  }

  public void setLoadThumbnails(boolean loadThumbnails) {
    this.loadThumbnails = loadThumbnails;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows rather than failing.
    return items != null ? items.size() : 0;
  }

  public void setListener(AlbumClickListener listener) {
    this.listener = listener;
  }

  public interface AlbumClickListener {
    void onMediaClick(MediaFolder album);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imv_gallery)
    public ImageView img;

    @BindView(R.id.iv_has_video)
    public ImageView ivHasVideo;

    @BindView(R.id.tv_albums)
    public TextView tvAlbum;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    public MediaFolder album;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Returns true as soon as one item has type ".video". An empty vector returns false.
     */
    public final boolean containsVideo(Vector<MediaItem> items) {
      for (MediaItem item : items) {
        if (".video".equals(item.getType())) {
          return true;
        }
      }
      return false;
    }

    public void bindAlbum(MediaFolder folder) {
      album = folder;
      // The holder is an inner class, so it reads the adapter's context and loadThumbnails
      // directly.
      MediaUtils.loadImageWithFlag(context, album.getCoverPath(), img, loadThumbnails);
      tvAlbum.setText(album.getName());
      // Clearing the flag here means only the first row bound after setLoadThumbnails(true) loads
      // with the flag.
      loadThumbnails = false;
      ivHasVideo.setVisibility(containsVideo(album.getItems()) ? View.VISIBLE : View.GONE);
      // The count is the size of the album's item vector, so an album with items [photo, video,
      // photo] shows "3" and the video marker.
      tvCount.setText(String.valueOf(album.getItems().size()));
    }

    @OnClick(R.id.cv_container)
    public void onClick(View v) {
      // The listener is null after the host clears it, and clicks are then ignored.
      if (listener != null) {
        listener.onMediaClick(album);
      }
    }
  }
}
