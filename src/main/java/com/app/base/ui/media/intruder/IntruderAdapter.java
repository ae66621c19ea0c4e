/*
 * Shows intruder images in a RecyclerView and tracks a multi-select set of adapter positions. A
 * long press adds a row to the selection. While any row is selected, a tap toggles that row
 * instead of opening it. Each change to the set calls the listener's onSelectionChanged. The
 * touched row is then redrawn so its checkbox shows or hides.
 */
package com.app.base.ui.media.intruder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import java.util.HashSet;
import java.util.Vector;

import unnamed.MediaItem;
import unnamed.MediaUtils;

public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.ViewHolder> {
    public Vector<MediaItem> items = new Vector<>();
    /**
     * Rows are held by position, not by item, so they only match the right images while items is
     * unchanged. Being a set, selecting the same position twice has no extra effect.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public OnSelectionListener listener;

    /**
     * Only updates the set and the listener. Redrawing the row is left to the caller, which calls
     * notifyItemChanged.
     */
    public void selectPosition(int position) {
        selectedPositions.add(position);

        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public void clearSelection() {
        selectedPositions.clear();
        if (listener != null) {
            listener.onSelectionChanged();
        }
        notifyDataSetChanged();
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public boolean hasSelection() {
        return !selectedPositions.isEmpty();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intruder_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MediaUtils.loadImage(holder.imageView.getContext(), items.get(position).getPath(), holder.imageView);
        holder.itemView.setOnClickListener(v -> holder.onItemClick(position));
        holder.itemView.setOnLongClickListener(v -> {
            holder.onItemLongClick(position);
            return true;
        });
        // The checkbox is the visible selection marker. Because it is set from the set on each
        // bind, any notify that rebinds the row brings it up to date.
        holder.checkbox.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
    }

    public void deselectPosition(int position) {
        // Removing a position that is not in the set changes nothing, but the listener is still
        // notified.
        selectedPositions.remove(position);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(Vector<MediaItem> items) {
        // Clears before swapping so positions chosen in the old list are not read against the new
        // one.
        clearSelection();
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.imageView)
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // While a selection is active a click toggles the item, otherwise it opens it.
        public void onItemClick(final int position) {
            if (hasSelection()) {
                if (!selectedPositions.contains(position)) {
                    selectPosition(position);
                } else {
                    deselectPosition(position);
                }
                // Only this row is rebound to flip its checkbox. The bottom bar is updated
                // separately through onSelectionChanged.
                notifyItemChanged(position);
                return;
            }

            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        public void onItemLongClick(final int position) {
            // A long press only ever adds, so long-pressing a row that is already selected leaves
            // it selected.
            selectPosition(position);
            notifyItemChanged(position);
        }
    }

    public interface OnSelectionListener {
        void onItemClick(int position);
        void onSelectionChanged();
    }

}
