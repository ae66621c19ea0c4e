/*
 * Lists Theme entries for one ThemeItem in a RecyclerView and checks the entry that matches
 * ThemeManager2's active style and mode. A row's thumbnail comes from one of three sources: an
 * image loaded by path when the entry has no thumbnail resource, the plain drawable resource when
 * the selected item's package is not installed, or a thumbnail that ThemeManager2 builds from the
 * selected item and that is cached per Theme. A click passes the row's Theme to the
 * ThemeSelectListener.
 */
package com.app.base.ui.theme.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ImageRequestManager;
import unnamed.ResourceCompat;
import unnamed.StringChecker;
import unnamed.Theme;
import unnamed.ThemeManager2;
import unnamed.ThemeItem;
import unnamed.VersionHelper;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
    public ArrayList<Theme> themes;
    public Context context;
    public ThemeSelectListener listener;
    public ThemeItem selectedTheme;
    /**
     * Keyed by Theme, so lookups depend on Theme's equals and hashCode; entries are never removed
     * and last as long as the adapter.
     */
    public HashMap<Theme, Drawable> drawableCache = new HashMap<>();

    public ThemeAdapter(Context context, ArrayList<Theme> themes, ThemeItem selectedTheme) {
        this.context = context;
        this.themes = themes;
        this.selectedTheme = selectedTheme;
    }

    public ThemeManager2 getThemeHelper() {
        return ThemeManager2.getInstance();
    }

    public boolean isSelected(Theme theme) {
        // Position comes from indexOf, so when the list holds duplicate entries only the first
        // one's index can match the style.
        int index = themes.indexOf(theme);
        int style = getThemeHelper().getActiveStyleIndex();
        int mode = getThemeHelper().getPasscodeCount();

        // With active style index 3 and passcode count 1, only the entry at index 3 can be
        // checked, and only when selectedTheme's type is 1.
        if (index == style && selectedTheme.getType() == mode) {
            if (getThemeHelper().isPasscodeThemeEnabled() && selectedTheme.isDefault()) {
                return true;
            } else if (!getThemeHelper().isPasscodeThemeEnabled() && getThemeHelper().getSavedPackageName().equals(selectedTheme.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void loadThumbnail(String imagePath, ImageView target, int placeholderRes) {
        // A missing context or target, or an empty path, leaves the view unchanged, so a recycled
        // row keeps the image it showed before.
        if (context == null || StringChecker.isEmpty(imagePath) || target == null) {
            return;
        }
        ImageRequestManager.with(context)
                .loadUrl(imagePath)
                .placeholder(placeholderRes)
                .dontAnimate()
                .into(target);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(themes.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return themes != null ? themes.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_them_check)
        public ImageView imvSelected;
        @BindView(R.id.img_theme)
        public ImageView imvTheme;
        public Theme theme;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(Theme theme) {
            this.theme = theme;
            imvSelected.setVisibility(isSelected(theme) ? View.VISIBLE : View.GONE);
            if (this.theme.getThumbnailRes() <= 0) {
                // An entry without a positive thumbnail resource passes its name to loadThumbnail
                // as the path, and the loading drawable shows until the image arrives.
                loadThumbnail(theme.getName(), imvTheme, R.drawable.ic_theme_loading);
            } else {
                if (!VersionHelper.isPackageInstalled(selectedTheme.getPackageName())) {
                    imvTheme.setImageDrawable(ResourceCompat.getDrawable(context, theme.getThumbnailRes()));
                } else {
                    // A cached drawable is set at once; on the first bind of an entry the work is
                    // posted, so until it runs the row shows whatever image it had.
                    if (drawableCache.get(this.theme) != null) {
                        imvTheme.setImageDrawable(drawableCache.get(this.theme));
                    } else {
                        // Builds the thumbnail of this entry when the post runs and caches it; a holder
                        // recycled to another entry by then keeps its own image.
                        imvTheme.post(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable = getThemeHelper().getThemeThumb(context, selectedTheme, theme.getThumbnailRes());
                                if (MyViewHolder.this.theme == theme) {
                                    imvTheme.setImageDrawable(drawable);
                                }
                                // The drawable is cached even when the holder has moved on, so the
                                // next bind of this entry takes it from the cache without posting
                                // again.
                                drawableCache.put(theme, drawable);
                            }
                        });
                    }
                }
            }
        }

        @OnClick(R.id.cv_container)
        public void onClick(View view) {
            if (listener != null) {
                listener.onThemeSelected(theme);
            }
        }
    }

    public interface ThemeSelectListener {
        void onThemeSelected(Theme theme);
    }


}
