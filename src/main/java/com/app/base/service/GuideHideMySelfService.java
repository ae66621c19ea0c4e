/*
 * Shows a two-page overlay guide about hiding the app, with a back icon, a next or got-it button,
 * and a text view used as a checkbox. The view is added in onCreate only when overlay drawing is
 * allowed, and its controls are wired in a callback posted to the view. The guide-showing flag in
 * LockSettings is set true during setup and on each start command, and false on back and in
 * onDestroy. The button moves from page 0 to page 1, and on page 1 it saves the checkbox state and
 * stops the service.
 */
package com.app.base.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.base.ui.custom.BackButtonRelativeLayout;
import com.google.android.utils.language.LBaseService;
import com.topdev.applock.fingerprint.R;

import unnamed.LockSettings;

public class GuideHideMySelfService extends LBaseService implements View.OnClickListener, BackButtonRelativeLayout.BackButtonListener {
    public WindowManager windowManager;
    public View rootView;
    public Context appContext;
    public ViewPager pager;
    public TextView disableHideButton;
    public TextView okButton;
    /**
     * Mirrors the checkbox state. It is saved through setHideAppGuideDismissed only when OK is pressed on
     * page 1.
     */
    public boolean hideChecked;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        try {
            rootView = LayoutInflater.from(appContext).inflate(R.layout.guide_hide_my_self_service, null);
            addOverlayIfAllowed();
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // Posting delays wiring the controls until the view is attached; any exception during
            // wiring stops the service.
            rootView.post(this::showGuideSafely);
        } catch (Exception e) {
            stopSelf();
        }
    }

    private void showGuideSafely() {
        try {
            setupViews();
        } catch (Exception e) {
            stopSelf();
        }
    }

    public final void setupViews() {
        if (rootView != null) {
            // The guide flag is set true here and in onStartCommand, and false in onDestroy,
            // however the guide closes.
            LockSettings.getInstance().setGuideShowing(true);
            setupPager();
            BackButtonRelativeLayout root = rootView.findViewById(R.id.view_root);
            root.setBackButtonListener(this);
            View backView = rootView.findViewById(R.id.ic_back);
            backView.setOnClickListener(this);
            disableHideButton = rootView.findViewById(R.id.tv_disable_hide);
            // The checkbox stays hidden on page 0 and the page listener shows it on page 1; its
            // tag holds 0 for unticked and 1 for ticked.
            disableHideButton.setVisibility(View.INVISIBLE);
            disableHideButton.setOnClickListener(this);
            disableHideButton.setTag(0);
            okButton = rootView.findViewById(R.id.tv_ok);
            // Starts as Next because the pager opens on page 0; onPageSelected changes the text
            // afterwards.
            okButton.setText(com.google.android.utils.R.string.abc_next);
            okButton.setOnClickListener(this);
        }
    }

    public final void setupPager() {
        pager = rootView.findViewById(R.id.view_pager);
        // Indexed by position like layouts, so both arrays must keep the same length as getCount.
        final String[] titles = new String[]{"guile1", "guile2"};
        final int[] layouts = new int[]{
                R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return layouts.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                try {
                    ViewGroup root = (ViewGroup) LayoutInflater.from(appContext)
                            .inflate(layouts[position], container, false);
                    container.addView(root);
                    return root;
                } catch (Exception e) {
                    e.printStackTrace();
                    return container;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                try {
                    container.removeView((View) object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A page matches by identity with the object that instantiateItem returned.
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Example: page 0 shows Next with the checkbox hidden, and page 1 shows Got it
                // with the checkbox visible.
                okButton.setText(
                        pos == 0 ? com.google.android.utils.R.string.abc_next
                                : com.google.android.utils.R.string.abc_got_it);
                disableHideButton.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Back clears the guide flag at once, then stops the service through onBackButton;
                // onDestroy clears the flag again.
                LockSettings.getInstance().setGuideShowing(false);
                onBackButton();
                break;
            case R.id.tv_ok:
                // On page 0 the button only scrolls to page 1 with animation; on page 1 it stores
                // hideChecked and closes the guide.
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(1, true);
                } else {
                    LockSettings.getInstance().setHideAppGuideDismissed(hideChecked);
                    stopSelf();
                }
                break;
            case R.id.tv_disable_hide:
                // The cast works because setupViews stores an Integer tag; the tag, the tick
                // drawable and hideChecked change together so they stay in step.
                if (((int) disableHideButton.getTag()) == 0) {
                    hideChecked = true;
                    disableHideButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_ticked, 0, 0, 0);
                    disableHideButton.setTag(1);
                } else {
                    disableHideButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_untick, 0, 0, 0);
                    disableHideButton.setTag(0);
                    hideChecked = false;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before the view is removed, so it is reset even if removal throws.
        LockSettings.getInstance().setGuideShowing(false);
        try {
            if (rootView != null && windowManager != null) {
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Marks the guide as showing for each start; START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        LockSettings.getInstance().setGuideShowing(true);
        return START_NOT_STICKY;
    }

    public void addOverlayIfAllowed() {
        try {
            // From M on, overlay permission is checked at run time and the service stops without
            // it; earlier versions add the view directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(appContext)) {
                    addOverlayView();
                } else {
                    stopSelf();
                }
            } else {
                addOverlayView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOverlayView() {
        if (rootView == null) {
            stopSelf();
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * Called from the listener registered on BackButtonRelativeLayout and by the back icon click;
     * both stop the service.
     */
    @Override
    public void onBackButton() {
        stopSelf();
    }
}
