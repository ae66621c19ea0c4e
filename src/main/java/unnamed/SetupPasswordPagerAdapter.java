/*
 * Serves a fixed list of setup password fragments to a ViewPager by position and clears entries on
 * the pages not in view. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page shown reaches
 * onResume.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;

import java.util.ArrayList;

/**
 * The pages of the password step: the pattern page, then the passcode page.
 */
public class SetupPasswordPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseSetupPasswordFragment> fragments;

    public SetupPasswordPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseSetupPasswordFragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A half-entered password on the page left is dropped.
     */
    public void notifyPageSelected(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            // Only fragments attached to the activity are reset; pages the pager has not created
            // yet are skipped.
            if (i != position && fragments.get(i).isAdded()) {
                fragments.get(i).resetPasscode();
            }
        }
    }
}
