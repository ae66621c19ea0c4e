/*
 * Feeds a RecyclerView from one flat list of AppItem entries. Header entries are items with a
 * non-null group, and each one sits before the app rows of its section. Header rows show a title,
 * a count and an expand arrow, while app rows show an icon, a label, warning text and a lock
 * toggle. The locked flag given at construction decides which per-tab visibility flag the app rows
 * read. Clicks leave through AppActionListener. The adapter holds the list by reference, so the
 * owner edits that list in place and then calls a notify method.
 */
package com.app.base.ui.main.locked;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.base.ui.custom.ClickAppActionDialog;
import com.topdev.applock.fingerprint.R;

import java.util.List;

import unnamed.AppFilter;
import unnamed.AppHelper;
import unnamed.AppItem;
import unnamed.GroupInfo;
import unnamed.ResourceCompat;
import unnamed.SecurityDialogs;

public class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks from rows to the hosting screen; every call site checks for a null listener first.
     */
    public interface AppActionListener {
        void onGroupClick(GroupInfo group);
        void onAppClick(AppItem app);
        void onAppOptionSelected(String pack);
    }

    // ======================== view holders =========================
    //region view holders

    /**
     * ItemViewHolder
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_container)
        public CardView cvContainer;
        @BindView(R.id.img_lock)
        public ImageView imvLock;
        @BindView(R.id.imv_thumbnail)
        public ImageView imvThumbnail;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_note)
        public TextView tvNote;

        public AppItem app;

        public AppViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching _ViewBinding here, which fills the annotated
            // fields and installs the click listeners.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both ids share this handler and are told apart by view id. The lock icon sends the app
         * to the listener, and a tap anywhere else on the card opens the action dialog.
         */
        @OnClick({R.id.img_lock, R.id.cv_container})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_lock:
                    if (listener != null) {
                        listener.onAppClick(app);
                    }
                    break;
                case R.id.cv_container:
                    showActionDialog(app, imvLock);
                    break;
            }
        }

        public final void showActionDialog(final AppItem app, ImageView anchor) {
            // The dialog receives the package name and the current lock state, and its callbacks
            // report a package name back.
            final ClickAppActionDialog dialog = ClickAppActionDialog.newInstance(app.getPackageName(), app.isLocked());
            dialog.setListener(new ClickAppActionDialog.ActionListener() {
                @Override
                public void onUnlockApp(String pack) {
                    // The package check ignores a callback for any app other than the one this
                    // dialog was opened for.
                    if (listener != null && app.getPackageName().equals(pack)) {
                        listener.onAppClick(app);
                    }
                }

                @Override
                public void onOpenApp(String pack) {
                    if (listener != null) {
                        listener.onAppOptionSelected(pack);
                    }
                    // In the code shown, only the open path dismisses the dialog.
                    dialog.dismiss();
                }
            });
            SecurityDialogs.showFragmentDialog(context, dialog, "ClickAppActionDialog");
        }

        public void bindApp(int position) {
            // The bound item is cached so that the click handlers act on the app this row
            // currently shows.
            app = items.get(position);

            // Collapsing a section keeps its app entries in the list. Each row reads the
            // visibility flag for the adapter's tab and is shrunk when that flag is false.
            setContainerVisible(locked
                    ? app.isVisibleInLocked()
                    : app.isVisibleInInstalled());

            tvName.setText(app.getLabel());
            tvNote.setText(AppHelper.getAppWarning(context, app));

            loadThumbnail(app);

            // Lock state drives both the icon and its tint: the locked colour when the app is
            // locked, dark grey otherwise.
            imvLock.setImageResource(app.isLocked() ? R.drawable.ic_lock : R.drawable.ic_unlock);
            imvLock.setColorFilter(app.isLocked() ?
                    ResourceCompat.getColor(context, R.color.locked_color) : Color.DKGRAY);
        }

        /**
         * A false argument collapses the card to 0x0; true restores full width and content height.
         */
        public final void setContainerVisible(boolean visible) {
            if (!visible) {
                cvContainer.setVisibility(View.GONE);
                cvContainer.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                cvContainer.setVisibility(View.VISIBLE);
                cvContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
        }

        public final void loadThumbnail(AppItem app) {
            // The icon source falls back in three steps: first an icon the item already holds,
            // then the phone app's icon for packages AppFilter treats as phone apps, and finally
            // an asynchronous Glide load.
            if (app.getIcon() != null) {
                setThumbnail(imvThumbnail, app.getIcon());
            } else {
                if (AppFilter.isPhoneApp(app.getPackageName())) {
                    setThumbnail(imvThumbnail, AppFilter.getPhoneApp(context.getPackageManager()).getIcon());
                } else {
                    // This builds a URI such as app-icon:com.example.notes, which serves as the
                    // Glide model for this package.
                    RequestBuilder<Drawable> request = Glide.with(context).load(Uri.fromParts("app-icon", app.getPackageName(), null));
                    // thumbnail(0.3f) asks Glide for a 30%-size version of the same image to show
                    // while the full one loads. The placeholder fills the view before either one
                    // arrives.
                    request.thumbnail(0.3f);
                    request.placeholder(R.drawable.app_icon).into(imvThumbnail);
                }
            }
        }

        public final void setThumbnail(ImageView imageView, final Drawable drawable) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * GroupViewHolder
     */
    public class GroupAppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_close)
        public ImageView imvClose;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public GroupInfo groupInfo;

        public GroupAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cv_container)
        public void onGroupItemClick() {
            if (listener != null) {
                listener.onGroupClick(groupInfo);
            }
        }

        public void bindGroup(int position) {
            // Header rows carry their GroupInfo on the list entry. onGroupClick hands that same
            // instance back, so the listener can toggle it directly.
            groupInfo = items.get(position).getGroup();
            // A group titled Work with 4 apps reads "Work (4)".
            tvName.setText(groupInfo.getTitle() + " (" + groupInfo.getCount() + ")");
            // The arrow points up when the section is expanded and down when it is collapsed.
            imvClose.setImageResource(groupInfo.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }
    }

    //endregion

    //region override methods

    public Context context;
    public AppActionListener listener;
    public List<AppItem> items;
    /**
     * When true, app rows read isVisibleInLocked; when false, they read isVisibleInInstalled.
     */
    public boolean locked;

    public InstalledAppsAdapter(Context context, List<AppItem> items, boolean locked) {
        this.context = context;
        this.items = items;
        this.locked = locked;
    }

    public void setListener(AppActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates an app row, and any other value inflates a group header row.
        return viewType == 0
                ? new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_installed, parent, false))
                : new GroupAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_app_info, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    // 0 = app row, 1 = group header row
    @Override
    public int getItemViewType(int position) {
        // Header detection rests only on the entry's group; a plain app entry has none.
        return items.get(position).getGroup() == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which matches the view type chosen in onCreateViewHolder
        // for the same position.
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bindApp(position);
        } else if (holder instanceof GroupAppViewHolder) {
            ((GroupAppViewHolder) holder).bindGroup(position);
        }
    }
    //endregion
}
