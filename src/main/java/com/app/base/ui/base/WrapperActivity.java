/*
 * Single host screen that shows one of several feature fragments under a shared toolbar, chosen by
 * an int extra named type. The static starters all put the id in that extra and differ only in
 * whether a result is expected and who receives it. initViews reads the id, sets the toolbar title
 * and places the fragment in the container; results delivered to this activity are passed on to
 * that fragment.
 */
package com.app.base.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.main.AppSettingsFragment;
import com.app.base.ui.media.PrivateMediaFragment;
import com.app.base.ui.theme.ThemeStoreFragment;
import com.blankj.utilcode.util.FragmentUtils;
import com.topdev.applock.fingerprint.R;

public class WrapperActivity extends BaseActivity
{
	@BindView(R.id.root)
	public View viewRoot;

	public static void startWrapper(Activity activity, int wrapId)
	{
		Intent intent = new Intent(activity, WrapperActivity.class);
		// Read back in initViews; an id with no case leaves the container empty.
		intent.putExtra("type", wrapId);
		activity.startActivity(intent);
	}

	public static void startWrapperForResult(Activity activity, int wrapId, int requestCode)
	{
		Intent intent = new Intent(activity, WrapperActivity.class);
		intent.putExtra("type", wrapId);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startWrapperFromFragment(Fragment fragment, int wrapId, int requestCode)
	{
		// getContext supplies the fragment's host context for the intent.
		Intent intent = new Intent(fragment.getContext(), WrapperActivity.class);
		intent.putExtra("type", wrapId);
		// Started through the fragment so the result is routed back to that fragment.
		fragment.startActivityForResult(intent, requestCode);
	}


	@Override
	public int getLayoutId()
	{
		return R.layout.activity_wraper;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the fragment in the container handles the result; if there is none, the result is
		// dropped.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment != null)
		{
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void initViews(final Bundle savedInstanceState)
	{
		ViewToolBar viewToolBar = new ViewToolBar(this, viewRoot);
		viewToolBar.setListener(new ViewToolBar.ToolBarListener()
		{
			@Override
			public void onBackClick()
			{
				onBackPressed();
			}

			@Override
			public void onRightClick()
			{

			}
		});
		// A missing extra gives 0, which falls to default: the toolbar shows and no fragment is
		// placed.
		int wrapId =  getIntent().getIntExtra("type", 0);
		// 1: private video, 2: settings, 3: private photo, 4: theme store
		switch (wrapId)
		{
			case 2:
				viewToolBar.setTitle(getString(com.google.android.utils.R.string.abc_settings));
				viewToolBar.setRightVisibility(View.INVISIBLE);
				FragmentUtils.replace(getSupportFragmentManager(), AppSettingsFragment.newInstance(), R.id.container);
				break;
			case 3:
			case 1:
				// Ids 1 and 3 share PrivateMediaFragment; its boolean is true for 1 and false for
				// 3, and the title follows the same test.
				viewToolBar.setTitle(wrapId == 3 ? getString(R.string.title_private_photo) : getString(R.string.title_private_video));
				viewToolBar.setRightVisibility(View.INVISIBLE);
				FragmentUtils.replace(getSupportFragmentManager(), PrivateMediaFragment.newInstance(wrapId == 1), R.id.container);
				break;
			case 4:
				viewToolBar.setTitle(getString(R.string.title_theme_store));
				viewToolBar.setRightVisibility(View.INVISIBLE);
				FragmentUtils.replace(getSupportFragmentManager(), ThemeStoreFragment.newInstance(), R.id.container);
				break;
			default:
				break;
		}
	}
}
