package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the root pages of a container: each page's fragment is made once through the
 * PageListener and then shown or hidden, so a page keeps its state while another one is up.
 */
public class FragmentNavigator {
    public interface PageListener {
        Fragment createFragment(int position);

        /**
         * Called after each switch, including the first page.
         */
        void onPageChanged(Fragment fragment, int position);

        int getOffscreenLimit();
    }

    public interface AttachListener {
        void onFragmentAttached(Fragment fragment, Transition transition);
    }

    /**
     * Whether the page was made now or shown again.
     */
    public enum Transition {
        ADD, SHOW
    }

    public FragmentManager fragmentManager;
    public int containerId;
    public PageListener pageListener;
    public AttachListener attachListener;
    public NavigatorConfig config;
    public boolean animated;
    public int startPosition;
    /**
     * -1 means no page shown yet, so the first navigateTo never returns early.
     */
    public int currentPosition = -1;
    /**
     * A page's tag is prefix plus position: "page1" by default, "page3:1" after restoreState with
     * id 3.
     */
    public String tagPrefix = "page";

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setAttachListener(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void setConfig(NavigatorConfig config) {
        this.config = config;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Opens the start page; after a re-creation the pages the FragmentManager kept are found by
     * their tags, which carry the navigator's id.
     */
    public void restoreState(int id, Bundle savedInstanceState) {
        // Must run before the first navigateTo: fragments added under another prefix are not found
        // afterwards.
        tagPrefix = "page" + id + ":";
        // The bundle is not read; kept fragments are found by their tags.
        navigateTo(startPosition);
    }

    public void navigateTo(int position) {
        // The same page again does nothing, and no listener is called.
        if (position == currentPosition) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fade applies to both the hide and the show.
        if (animated) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Before the first switch this looks up position -1 and finds nothing.
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        // A page found by tag is shown again and createFragment is not called.
        Fragment fragment = fragmentManager.findFragmentByTag(tagPrefix + position);
        Transition transition;
        if (fragment == null) {
            fragment = pageListener.createFragment(position);
            transaction.add(containerId, fragment, tagPrefix + position);
            transition = Transition.ADD;
        } else {
            transaction.show(fragment);
            transition = Transition.SHOW;
        }
        // commitNow, so the page is added or shown before the listeners run; it throws once the
        // activity's state has been saved.
        transaction.commitNow();
        // Updated only after the commit succeeds.
        currentPosition = position;
        // The attach listener runs before the page listener.
        if (attachListener != null) {
            attachListener.onFragmentAttached(fragment, transition);
        }
        pageListener.onPageChanged(fragment, position);
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(tagPrefix + currentPosition);
    }

    /**
     * A root page is up unless something was pushed onto the back stack above it.
     */
    public boolean isRootPage() {
        // Pages are added without the back stack, so they never count here.
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    /**
     * Builds the current page's view again.
     */
    public void refreshCurrentPage() {
        Fragment current = getCurrentFragment();
        if (current != null) {
            // Detach and attach keep the fragment instance but build its view again.
            fragmentManager.beginTransaction().detach(current).attach(current).commitNow();
        }
    }
}
