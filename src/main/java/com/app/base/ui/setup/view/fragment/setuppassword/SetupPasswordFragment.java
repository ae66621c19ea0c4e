/*
 * Hosts the two-page pager used to choose and set a lock password: page 0 is the pattern page and
 * page 1 the passcode page. initViews creates the presenter, builds the page list, attaches the
 * adapter and wires listeners, then passes the host activity's intent to the presenter and asks it
 * to check the setup state; the presenter can then call back showPatternPage, showPasscodePage or
 * hidePassTypeLayout. Each page reports an entered password through onPasswordSubmitted, which the
 * presenter saves, and onPasswordSetComplete routes completion to the hosting activity. The four
 * view fields are filled and later nulled by SetupPasswordFragment_ViewBinding, which is why
 * several methods check them for null.
 */
package com.app.base.ui.setup.view.fragment.setuppassword;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.change_theme.ChangePassThemeActivity;
import com.app.base.ui.setup.SetupActivity;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragment;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupPatternFragment;
import com.google.android.utils.customview.CustomViewPager;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.PasswordCheckListener;
import unnamed.SetupPasswordPagerAdapter;
import unnamed.SetupPasswordPresenter;
import unnamed.SetupPasswordView;
import unnamed.ResourceCompat;

public class SetupPasswordFragment extends BaseFragment implements View.OnClickListener, SetupPasswordView, PasswordCheckListener {

  @BindView(R.id.img_change_pass_type) public ImageView mImgChangePassType;
  @BindView(R.id.layout_change_pass_type) public LinearLayout mLayoutChangePassType;
  @BindView(R.id.tv_change_pass_type) public TextView mTvChangePassType;
  @BindView(R.id.vp_setup_password) public CustomViewPager mViewPager;

  /**
   * Page order sets the pager indices: index 0 holds the pattern page and index 1 the passcode
   * page, which getCurrentPageIndex and the toggle rely on.
   */
  public ArrayList<BaseSetupPasswordFragment> fragments = new ArrayList<>();
  /**
   * Kept across calls to initFragments so that a page already captured in onAttachFragment is
   * reused instead of being created twice.
   */
  public SetupPatternFragment patternFragment;
  public SetupPassCodeFragment passCodeFragment;
  public SetupPasswordPagerAdapter pagerAdapter;

  public SetupPasswordPresenter presenter;

  public static SetupPasswordFragment newInstance() {
    return new SetupPasswordFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_setup_password;
  }

  @Override
  public void initViews(Bundle aSavedInstanceState) {
    // The presenter is attached first because checkSetupState at the end of this method can call
    // back into this view.
    presenter = new SetupPasswordPresenter<>();
    presenter.attachView(this);

    // The page list must exist before the adapter is built from it, and before setupListeners
    // walks it to set each page's parent listener.
    initFragments();
    pagerAdapter = new SetupPasswordPagerAdapter(getChildFragmentManager(), fragments);
    mViewPager.setAdapter(pagerAdapter);
    // The label names the type the toggle switches to, so while the pager opens on the pattern
    // page it reads "passcode".
    mTvChangePassType.setText(R.string.passcode);
    mImgChangePassType.setImageDrawable(ResourceCompat.getDrawable(getContext(), R.drawable.ic_visible_passcode));

    setupListeners();

    presenter.setIntent(activityRef.get()
        .getIntent());
    // Runs last so any page switch or layout change it triggers finds the pager and adapter ready.
    presenter.checkSetupState();
  }

  @Override
  public void hidePassTypeLayout(boolean aHide) {
    if (mLayoutChangePassType != null) {
      mLayoutChangePassType.setVisibility(View.GONE);
    }
  }

  @Override
  public int getCurrentPageIndex() {
    // Any item other than 0 is reported as 1, matching the two-page layout.
    return (mViewPager.getCurrentItem() == 0) ? 0 : 1;
  }

  /**
   * True when back is taken here: on a page in its confirm step, the exit is asked first.
   */
  public boolean handleBackPress() {
    // Each dependency is checked so a back press arriving before setup or after unbinding returns
    // false instead of throwing.
    if (presenter != null && fragments != null && !fragments.isEmpty() && mViewPager != null) {
      // The presenter decides from the current page's passcode state whether the back press is
      // consumed here.
      return presenter.handleBackPress(fragments.get(mViewPager.getCurrentItem())
          .getPasscodeState());
    }

    return false;
  }

  public final void initFragments() {
    fragments = new ArrayList<>();
    if (patternFragment == null) {
      patternFragment = new SetupPatternFragment();
    }
    fragments.add(patternFragment);

    if (passCodeFragment == null) {
      passCodeFragment = new SetupPassCodeFragment();
    }
    fragments.add(passCodeFragment);
  }

  public final void setupListeners() {
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int aPosition, float aPositionOffset, int aPositionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int aState) {
      }

      @Override
      public void onPageSelected(int aPosition) {
        try {
          // Exceptions from the adapter are printed and swallowed so a failing page notification
          // does not break the page switch.
          pagerAdapter.notifyPageSelected(aPosition);
        } catch (Exception aException) {
          aException.printStackTrace();
        }
      }
    });

    mLayoutChangePassType.setOnClickListener(this);

    // Every page gets this fragment as its parent, so a confirmed password from either page
    // reaches onPasswordSubmitted.
    for (BaseSetupPasswordFragment aPage : fragments) {
      aPage.setParentListener(this);
    }
  }

  @Override
  public void onPasswordSubmitted(String aPassword) {
    presenter.savePassword(aPassword);
  }

  public void onChangePassTypeClick(View aView) {
    // The fade plays on every click, even when the guard below returns early.
    aView.startAnimation(AppHelper.fadeAnimation);
    if (mViewPager == null
        || mTvChangePassType == null
        || mImgChangePassType == null
        || mViewPager.getAdapter() == null
        || mViewPager.getAdapter().getCount() == 0) {
      return;
    }

    // Jumps without smooth scrolling and shows the other type's name and icon; on the passcode
    // page (item 1) the label reads "pattern".
    if (mViewPager.getCurrentItem() == 0) {
      mViewPager.setCurrentItem(1, false);
      mTvChangePassType.setText(getString(R.string.pattern));
      mImgChangePassType.setImageDrawable(ResourceCompat.getDrawable(getContext(), R.drawable.ic_visible_pattern));
    } else {
      mViewPager.setCurrentItem(0, false);
      mTvChangePassType.setText(getString(R.string.passcode));
      mImgChangePassType.setImageDrawable(ResourceCompat.getDrawable(getContext(), R.drawable.ic_visible_passcode));
    }
  }

  @Override
  public void showPasscodePage() {
    if (mViewPager != null) {
      mViewPager.setCurrentItem(1, false);
    }
  }

  @Override
  public void showPatternPage() {
    if (mViewPager != null) {
      mViewPager.setCurrentItem(0, false);
    }
  }

  public void setDefaultIconVisible(boolean aVisible) {
    for (BaseSetupPasswordFragment aPage : fragments) {
      aPage.setIconVisible(aVisible);
    }
  }

  public void onPasswordTextChanged(String aPassword) {
  }

  @Override
  public void onAttachFragment(Fragment aFragment) {
    super.onAttachFragment(aFragment);
    if (aFragment instanceof SetupPatternFragment && patternFragment == null) {
      patternFragment = (SetupPatternFragment) aFragment;
    } else if (aFragment instanceof SetupPassCodeFragment && passCodeFragment == null) {
      passCodeFragment = (SetupPassCodeFragment) aFragment;
    }
  }

  public void onRefresh() {
    // Replays the page-selected notification for the current page, the same call the page listener
    // makes on a swipe.
    if (pagerAdapter != null && mViewPager != null) {
      pagerAdapter.notifyPageSelected(mViewPager.getCurrentItem());
    }
  }

  public void onSetupStarted() {

  }

  public void onSetupFinished() {

  }

  @Override
  public void closeActivity() {
    activityRef.get().finish();
  }

  @Override
  public void onClick(View aView) {
    int aID = aView.getId();
    if (aID == R.id.layout_change_pass_type) {
      onChangePassTypeClick(aView);
    }
  }

  @Override public void onPasswordSetComplete() {
    // A SetupActivity host advances to its next page, and a ChangePassThemeActivity host is told
    // the password is set; any other host gets nothing.
    if (activityRef.get() instanceof SetupActivity) {
      ((SetupActivity) activityRef.get()).goNextPage();
    } else if (activityRef.get() instanceof ChangePassThemeActivity) {
      ((ChangePassThemeActivity) activityRef.get()).onPasswordSetComplete();
    }
  }

}
