/*
 * Feeds a RecyclerView with BaseTheme entries, each shown as a thumbnail with a check mark. The
 * holder reads the list by position at bind time, so a list replaced through setThemes only
 * appears once rows are bound again. A click fades the row and passes its position, not the theme,
 * to the registered ThemeClickListener. A theme counts as selected when its type and mode both
 * match what ThemeManager2 reports at that moment.
 */
package com.app.base.ui.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.BaseTheme;
import unnamed.ThemeManager2;

public class StoreDiyAdapter extends RecyclerView.Adapter {
    public ArrayList<BaseTheme> themes = new ArrayList<>();
    public ThemeClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_store, parent, false));
    }

    public ThemeManager2 getThemeHelper() {
        return ThemeManager2.getInstance();
    }

    /**
     * Keeps a reference to the given list rather than copying it, so changes the caller later
     * makes to that list reach the adapter.
     */
    public void setThemes(ArrayList<BaseTheme> themes, int mode, int style) {
        this.themes = themes;
    }

    public void setListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list from setThemes gives an empty view instead of a NullPointerException.
        return themes != null ? themes.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ThemeViewHolder) holder).bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_theme_preview)
        public ImageView previewImage;
        @BindView(R.id.img_item_them_check)
        public ImageView checkImage;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onThemeClicked(int position, View view) {
            view.startAnimation(AppHelper.fadeAnimation);
            if (listener != null) {
                listener.onThemeClick(position);
            }
        }

        public void bind(final int position) {
            // The lambda captures the position from this bind call, and a later bind replaces the
            // listener, so the reported index follows the latest binding.
            itemView.setOnClickListener(view -> onThemeClicked(position, view));
            previewImage.setBackgroundResource(themes.get(position).getThumbnailRes());
            checkImage.setVisibility(isThemeSelected(position) ? View.VISIBLE : View.GONE);
        }

        public final boolean isThemeSelected(int position) {
            // Both checks must hold: a theme with type 2 and mode 4 is checked only while the
            // active style index is 2 and the passcode count is 4.
            return themes.get(position).getType() == getThemeHelper().getActiveStyleIndex()
                    && themes.get(position).getMode() == getThemeHelper().getPasscodeCount();
        }
    }

    public interface ThemeClickListener {
        void onThemeClick(int position);
    }
}
