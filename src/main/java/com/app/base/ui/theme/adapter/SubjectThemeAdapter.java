/*
 * Shows ThemeItem subjects in a RecyclerView, each row with a title from ThemeCatalog, a preview
 * image and a check mark. Binding loads a bundled preview resource for default subjects or those
 * without an image path, and otherwise loads the image path with the bundled preview as
 * placeholder. The check is decided from ThemeManager2's settings, read fresh on every bind, and a
 * click hands the bound subject to the SubjectSelectListener.
 */
package com.app.base.ui.theme.adapter;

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

import unnamed.ImageRequestManager;
import unnamed.MediaUtils;
import unnamed.StringChecker;
import unnamed.ThemeCatalog;
import unnamed.ThemeManager2;
import unnamed.ThemeItem;
import unnamed.VersionHelper;

/**
 * List of theme subjects; themeType is matched against the passcode count to decide which
 * subject is checked.
 */
public class SubjectThemeAdapter extends RecyclerView.Adapter<SubjectThemeAdapter.MyViewHolder> {
    public SubjectSelectListener listener;
    public Context context;
    public int themeType;
    public ArrayList<ThemeItem> items = new ArrayList<>();

    public SubjectThemeAdapter(Context context, int themeType) {
        this.context = context;
        this.themeType = themeType;
    }

    public ThemeManager2 getThemeHelper() {
        return ThemeManager2.getInstance();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_store_subject, parent, false));
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect it; a null argument makes addAll throw.
     */
    public void setItems(ArrayList<ThemeItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setListener(SubjectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_them_check)
        public ImageView imgCheck;
        @BindView(R.id.img_item_theme_preview)
        public ImageView imgPreview;
        @BindView(R.id.tv_subject)
        public TextView tvName;

        /**
         * Subject from the latest bind; onClick and isSelected both read it, so they act on
         * whatever the holder shows now.
         */
        public ThemeItem subject;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ThemeItem subject) {
            this.subject = subject;
            tvName.setText(ThemeCatalog.getInstance().getThemeTitle(context, subject));
            // A non-default subject with an empty image path still takes this branch and gets the
            // bundled preview, with the loading drawable as placeholder.
            if (subject.isDefault() || StringChecker.isEmpty(subject.getImagePath())) {
                loadPreview(imgPreview, subject);
            } else {
                int thumbnailRes = getThemeHelper().getPreviewRes(subject);
                MediaUtils.loadImageWithPlaceholder(context, subject.getImagePath(), imgPreview, thumbnailRes);
            }
            imgCheck.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
        }

        public final boolean isSelected() {
            // A different theme type always means not selected, whatever the subject.
            if (themeType != getThemeHelper().getPasscodeCount()) {
                return false;
            } else if (getThemeHelper().isPasscodeThemeEnabled() && subject.isDefault()) {
                return true;
            } else if (!getThemeHelper().isPasscodeThemeEnabled() && getThemeHelper().getSavedPackageName().equals(subject.getPackageName())) {
                return VersionHelper.isPackageInstalled(subject.getPackageName());
            }
            return false;
        }

        public final void loadImage(ImageView target, int resId, int placeholder) {
            ImageRequestManager.with(context)
                    .loadResource(resId)
                    .placeholder(placeholder)
                    .into(target);
        }


        public final void loadPreview(ImageView imgPreview, ThemeItem subject) {
            int previewRes = getThemeHelper().getPreviewRes(subject);
            loadImage(imgPreview, previewRes, R.drawable.ic_theme_loading);
        }


        @OnClick(R.id.view_container)
        public void onClick(View view) {
            if (listener != null) {
                listener.onSubjectSelected(subject);
            }
        }
    }

    public interface SubjectSelectListener {
        void onSubjectSelected(ThemeItem subject);
    }
}
