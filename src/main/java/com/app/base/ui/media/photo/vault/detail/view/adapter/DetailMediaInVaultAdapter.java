/*
 * Shows the media in a vault folder as a RecyclerView list of items, each with a thumbnail, a
 * name, a video badge, and either a more button or a selection checkbox. The adapter keeps the
 * list it was given. Each item's selected state lives on the MediaItem itself, while allSelected
 * and selectionMode are adapter-wide flags read in bind. Taps, the popup menu and bulk selection
 * report back through OnMediaActionListener. Switching modes or selecting everything calls
 * notifyDataSetChanged so that every visible row binds again with the new flags.
 */
package com.app.base.ui.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.MediaUtils;

public class DetailMediaInVaultAdapter extends RecyclerView.Adapter<DetailMediaInVaultAdapter.ViewHolder> {
    /**
     * onPhotoClick opens an item, onPhotoSelectionChanged reports one checkbox flip, and
     * onSelectionUpdated reports a bulk change with the new flag and the whole list.
     */
    public static interface OnMediaActionListener {
        void onPhotoClick(MediaItem photo);

        void onPhotoSelectionChanged(MediaItem photo);

        void onSelectionUpdated(boolean isAllSelect, ArrayList<MediaItem> photos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.open_more)
        public ImageButton btnOpenMore;
        @BindView(R.id.ckb_select)
        public AppCompatCheckBox ckbSelect;
        @BindView(R.id.imv_photo)
        public ImageView imvPhoto;
        @BindView(R.id.iv_video)
        public ImageView ivVideo;
        @BindView(R.id.tv_name)
        public TextView tvName;
        /**
         * The item from the last bind. The menu and click handlers act on it, so after recycling
         * they follow whatever item the row now shows.
         */
        public MediaItem photo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The checkbox is set from the item on every bind, because recycled rows would otherwise
         * keep the state of the item they showed before. Selection mode shows either the checkbox
         * or the more button, never both.
         */
        public void bind(int position) {
            photo = photos.get(position);
            MediaUtils.loadImage(context, photo.getPath(), imvPhoto);
            tvName.setText(photo.getName());
            ckbSelect.setChecked(photo.isSelected());

            if (selectionMode) {
                MediaUtils.setVisibility(View.VISIBLE, ckbSelect);
                MediaUtils.setVisibility(View.GONE, btnOpenMore);
            } else {
                MediaUtils.setVisibility(View.GONE, ckbSelect);
                MediaUtils.setVisibility(View.VISIBLE, btnOpenMore);
            }

            ivVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.open_more)
        public void openMore() {
            // The popup is anchored to the more button. Open reports through the listener, just
            // like a plain tap, while open with hands the item to a system chooser. Every menu
            // item is treated as handled.
            PopupMenu popupMenu = new PopupMenu(context, btnOpenMore);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.option_open_media_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    int itemId = menuItem.getItemId();
                    switch (itemId) {
                        case R.id.open:
                            if (listener != null) {
                                listener.onPhotoClick(photo);
                            }
                            break;
                        case R.id.open_with:
                            MediaUtils.openFileWithChooser(context, photo);
                            break;
                    }
                    return true;
                }
            });

            popupMenu.show();
        }

        @OnClick(R.id.cv_container)
        public void onClick(View view) {
            if (listener != null) {

                if (view.getId() == R.id.cv_container) {
                    if (selectionMode) {
                        ckbSelect.setChecked(!ckbSelect.isChecked());
                        photo.setSelected(ckbSelect.isChecked());
                        listener.onPhotoSelectionChanged(photo);
                    } else {
                        listener.onPhotoClick(photo);
                    }
                }
            }
        }
    }

    public Context context;
    public ArrayList<MediaItem> photos;
    public OnMediaActionListener listener;
    /**
     * This flag is not recomputed from single toggles. For example, after selecting all and then
     * unchecking one item it is still true, so the next toggleSelectAll deselects everything.
     */
    public boolean allSelected = false;
    public boolean selectionMode = false;

    public DetailMediaInVaultAdapter(Context context, ArrayList<MediaItem> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public void setListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    /**
     * Entering or leaving selection mode does not clear the selected flags on the items.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        notifyDataSetChanged();
    }

    public void exitSelectionMode() {
        selectionMode = false;
        notifyDataSetChanged();
    }

    public void onSelectionToggled(boolean isOpen) {
    }

    public void clearSelection() {
        allSelected = false;
        applySelectionToAll();
    }

    /**
     * Flips the flag and applies it to every item. Starting from false, one call selects
     * everything and a second call clears everything.
     */
    public void toggleSelectAll() {
        allSelected = !allSelected;
        applySelectionToAll();
    }

    /**
     * The listener is called without a null check, so it must be set before clearSelection or
     * toggleSelectAll runs.
     */
    public final void applySelectionToAll() {
        for (MediaItem item : photos) {
            item.setSelected(allSelected);
        }
        notifyDataSetChanged();
        listener.onSelectionUpdated(allSelected, photos);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_in_private_vault_2,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null list shows as empty instead of failing.
     */
    @Override
    public int getItemCount() {
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

}
