/*
 * Base screen that locks the app again when the user leaves and comes back. onStop arms the lock
 * unless skipLockCheck was set by in-app navigation or finish; the next onResume opens the unlock
 * screen once and disarms it, and clears skipLockCheck when no unlock is due. Each instance
 * registers two receivers in onCreate and removes them in onDestroy: one handles clear and finish
 * actions, and one takes a local broadcast that recreates or closes the screen. It also wraps
 * helpers for restart, alarm and job scheduling, the secure window and dialogs.
 */
package com.app.base.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import com.app.base.BaseApplication;
import com.app.base.service.AlarmReceiver;
import com.app.base.service.AppCheckServices;
import com.app.base.service.MyJobService;
import com.app.base.ui.forgot_password.ForgotPassActivity;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.main.MainHomeActivity;
import com.app.base.ui.unlock_app.StartupActivity;
import com.app.base.ui.unlock_app.UnlockAppOnResume2Activity;
import com.google.android.utils.base.LBaseSupportActivity;
import com.topdev.applock.fingerprint.R;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.paperdb.Paper;

import java.util.concurrent.TimeUnit;

import unnamed.AppHelper;
import unnamed.BaseView;
import unnamed.DeviceAdminHelper;
import unnamed.DialogAction;
import unnamed.FingerprintHelper;
import unnamed.FingerprintStatus;
import unnamed.JobRequest;
import unnamed.JobScheduleManager;
import unnamed.JobTriggers;
import unnamed.LockSettings;
import unnamed.MaterialDialog;
import unnamed.MediaUtils;
import unnamed.PlayServicesDriver;
import unnamed.RetryStrategies;
import unnamed.ThemeManager2;
import unnamed.ThemeUtils;
import unnamed.UnlockState;

abstract public class BaseActivity extends LBaseSupportActivity implements BaseView
{
	public BroadcastReceiver clearDataReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			handleIntentAction(intent);
		}
	};

	/**
	 * Armed by onStop and disarmed once onResume has handled it; needsUnlock also requires that
	 * UnlockState is not unlocked.
	 */
	public boolean appLockActive = false;
	/**
	 * Set by finish and by starts of this app's own screens so the next onStop does not arm the
	 * lock; reset in onResume when no unlock is pending.
	 */
	public boolean skipLockCheck;
	public final String className = this.getClass().getSimpleName();
	public boolean pendingFlag;

	public BroadcastReceiver recreateReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The extra chooses between recreating this screen and closing the app; when it is
			// absent, the app closes.
			if (intent.getBooleanExtra("com.topdev.applock.fingerprint.RE_CREATE_ACTIVITY", false))
			{
				recreate();
			} else
			{
				killApp();
			}
		}
	};

	public void showRestartAppDialog() {
		// Dismisses any dialog already showing, since the dialog field is replaced below.
		dismissDialog();

		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.title_notice);
		builder.content(getString(R.string.please_restart_app_die_by_cleand_app));
		builder.positiveText(android.R.string.ok);
		builder.onPositive(new MaterialDialog.ButtonCallback()
		{
			@Override public void onClick(MaterialDialog dialog, DialogAction which) {
				restartApp();
			}
		});

		// Not cancelable, so OK is the only way out; it schedules a relaunch and closes the app.
		builder.cancelable(false);

		dialog = builder.build();
		dialog.show();
	}

	public ThemeManager2 getSettings()
	{
		return ThemeManager2.getInstance();
	}

	public final void scheduleAlarm()
	{

		try
		{
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(this, AlarmReceiver.class);
			final PendingIntent pIntent;

			// A fixed request code with flags 0 makes a later call return a PendingIntent matching
			// this one, so cancel followed by setRepeating replaces the earlier alarm instead of
			// adding a second one.
			pIntent = PendingIntent.getBroadcast(this, 999,
					intent, 0);

			// The first fire is now, and it repeats every MediaUtils.getDefaultTimeout()
			// milliseconds; any failure is only logged.
			long firstMillis = System.currentTimeMillis();
			long interval = MediaUtils.getDefaultTimeout();

			if (alarmManager != null)
			{
				alarmManager.cancel(pIntent);
			}

			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstMillis, interval, pIntent);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Intents without extras are dispatched by action. An intent with extras finishes the screen
	 * only when EXTRA_KEY_FINISH_ACTIVITY is present, whatever its action.
	 */
	public void handleIntentAction(Intent intent)
	{
		if (intent.getExtras() == null)
		{
			if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(intent.getAction()))
			{
				finishOnClear();
			} else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(intent.getAction()))
			{
				finish();
			}
		} else
		{
			if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY"))
			{
				finish();
			}
		}
	}

	public boolean needsUnlock()
	{
		return this.appLockActive && !UnlockState.isUnlocked();
	}

	public boolean isFingerprintReady()
	{
		FingerprintStatus status = FingerprintHelper.getStatus(this);
		// The helper must report READY_FOR_USE and the fingerprint setting must also be enabled.
		return status == FingerprintStatus.READY_FOR_USE && ThemeManager2.getInstance().isFingerprintEnabled();

	}

	public final boolean shouldSetSecureFlag()
	{
		return ThemeUtils.isLegacyDevice() || ThemeUtils.isFlagSet();
	}

	public final boolean isLockScreen()
	{
		// The startup and forgot-password screens count as lock screens: they are never locked
		// again and do not record the last-used time in onStop.
		return (this instanceof StartupActivity) || (this instanceof ForgotPassActivity);
	}

	/**
	 * Whether leaving and coming back to this screen asks for the password; a screen shown before
	 * any lock exists (the splash) overrides it to return false.
	 */
	public boolean isLockRequired()
	{
		return !isLockScreen();
	}

	@SuppressLint("ObsoleteSdkInt")
	public void killApp()
	{

		try
		{
			// From Jelly Bean on, finishAffinity closes this task's activities; only older APIs
			// kill the process outright. Failures are ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				finishAffinity();
			}
			else
			{
				Process.killProcess(Process.myPid());
			}

		} catch (Exception ex)
		{ }
	}

	public void restartApp()
	{
		Intent mStartActivity = new Intent(this, StartupActivity.class);
		mStartActivity.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);

		// A random id in 0..99999 with FLAG_CANCEL_CURRENT gives each restart a fresh
		// PendingIntent carrying the current extra.
		int mPendingIntentId = (int) (Math.random() * 100000);
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Scheduled before killApp so that the relaunch of StartupActivity, 100 ms from now, is
		// held by the system alarm service after the app closes.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		killApp();
	}

	public final void enableLock()
	{
		this.appLockActive = true;
	}

	public Class<? extends Activity> getHomeActivityClass()
	{
		if (ThemeUtils.isFlagUnset())
		{
			return MainHomeActivity.class;
		}

		return MainActivity.class;
	}

	public BaseApplication getBaseApp()
	{
		return BaseApplication.getInstance();
	}

	/**
	 * Hook for INTENT_ACTION_CLEAR_APPLOCK_DATA that subclasses can override.
	 */
	public void finishOnClear()
	{
		finish();
	}

	public void scheduleJob()
	{

		try
		{
			// On legacy devices nothing is scheduled here; only an exception during job setup
			// falls back to the repeating alarm.
			if (!ThemeUtils.isLegacyDevice())
			{
				JobScheduleManager jobManager = new JobScheduleManager(new PlayServicesDriver(this));

				JobRequest.Builder builder = jobManager.newJobBuilder();
				// job setup
				builder.setService(MyJobService.class);
				builder.setTag("MyJobService");
				builder.setRecurring(true);
				builder.setReplaceCurrent(true);
				builder.setLifetime(2);
				// Converting seconds to seconds leaves the values unchanged, so the execution
				// window runs from 25 to 30 seconds.
				builder.setTrigger(JobTriggers.executionWindow((int)TimeUnit.SECONDS.toSeconds(25), (int)TimeUnit.SECONDS.toSeconds(30)));
				builder.setRetryStrategy(RetryStrategies.DEFAULT);
				jobManager.schedule(builder.build());
			}
		} catch (Exception e)
		{
			scheduleAlarm();
		}
	}

	public final void applySecureFlag()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
	}

	public void showDeviceAdminDialog()
	{
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.lbl_enable_device_admin_title);
		builder.content(R.string.lbl_description_bind_device_admin_permission);
		builder.negativeText(android.R.string.cancel);
		builder.positiveText(R.string.action_go_settings);
		builder.onPositive(new MaterialDialog.ButtonCallback()
		{
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which)
			{
				DeviceAdminHelper.getInstance().requestAdmin(BaseActivity.this);
				// Opening system settings must not trigger the lock on return, so skipLockCheck is
				// set before the onStop that follows.
				BaseActivity.this.setSkipLockCheck(true);
			}
		});

		dialog = builder.build();
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	public void setBackgroundCompat(View view, Drawable background)
	{
		if(view != null)
		{
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				view.setBackgroundDrawable(background);
			} else
			{
				view.setBackground(background);
			}
		}
	}

	public void setSkipLockCheck(boolean skip)
	{
		this.skipLockCheck = skip;
	}

	public final void setOpeningAds(boolean opening)
	{
		LockSettings.getInstance().putBoolean("IS_OPENING_ADS", opening);
	}

	public void startActivityAndFinish(Class<? extends Activity> clzz)
	{
		Intent intent = new Intent(this, clzz);
		startActivity(intent);
		finish();
	}

	@Override
	public void finish()
	{
		super.finish();
		// Marks skipLockCheck so that the onStop after finishing does not arm the lock for a
		// screen that is going away.
		setSkipLockCheck(true);
	}


	public void startActivityNewTask(Class<? extends Activity> clzz)
	{
		Intent intent = new Intent(this, clzz);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	public void startAppCheckService()
	{
		AppCheckServices.startCheckService(this);
	}

	public void disableLock()
	{
		this.appLockActive = false;
	}

	@Override
	public boolean isActive()
	{
		return true;
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set during onCreate, before any content is shown.
		if (shouldSetSecureFlag())
		{
			applySecureFlag();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
		filter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
		// Not exported, so other apps cannot deliver the clear and finish actions to this
		// receiver.
		ContextCompat.registerReceiver(this, clearDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		// Local broadcasts stay within the app process; each open screen receives
		// KILL_ALL_ACTIVITY and recreates or closes itself.
		LocalBroadcastManager.getInstance(this).registerReceiver(recreateReceiver, new IntentFilter("com.topdev.applock.fingerprint.KILL_ALL_ACTIVITY"));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		dismissDialog();
		unregisterReceiver(clearDataReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(recreateReceiver);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Example: the user left, so onStop armed the lock, and comes back with locking enabled.
		// The unlock screen opens once and the flag is cleared, so a later resume without a new
		// stop does not open it again.
		if (this.needsUnlock() && (AppHelper.isLockEnabled()))
		{
			if (isLockRequired())
			{
				Intent intent = new Intent(this, UnlockAppOnResume2Activity.class);
				// SINGLE_TOP avoids stacking a second unlock screen if one is already on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			disableLock();
		} else
		{
			// No unlock is due, so any skip left by earlier in-app navigation is cleared and the
			// next real exit arms the lock.
			setSkipLockCheck(false);
		}

	}

	@Override
	public void onStop()
	{
		super.onStop();

		if (!isLockScreen())
		{
			// Records when the user last left a screen that is not a lock screen.
			Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis());
		}

		// Not armed when skipLockCheck is set, when locking is off, or when this screen is exempt.
		if (!skipLockCheck && (AppHelper.isLockEnabled()) && isLockRequired())
		{
			enableLock();
		}
		setOpeningAds(false);
	}

	@Override
	public void startActivity(Intent intent)
	{
		// Every start made through this activity is kept out of the recents list.
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		super.startActivity(intent);

		// Only targets whose class name contains com.app.base count as in-app navigation; implicit
		// intents have no component and leave the flag unset.
		if (intent.getComponent() != null && intent.getComponent().getClassName().contains("com.app.base"))
		{
			setSkipLockCheck(true);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// Same in-app rule as startActivity, but the recents flag is not added here.
		super.startActivityForResult(intent, requestCode);

		if (intent.getComponent() != null && intent.getComponent().getClassName().contains("com.app.base"))
		{
			setSkipLockCheck(true);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		// A fragment's starts come here: a screen of this app is in-app navigation from them too.
		super.startActivityForResult(intent, requestCode, options);

		if (intent.getComponent() != null && intent.getComponent().getClassName().contains("com.app.base"))
		{
			setSkipLockCheck(true);
		}
	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver)
	{
		try
		{
			// Exceptions, for example from unregistering a receiver that is not registered, are
			// printed instead of thrown, so onDestroy always reaches the local unregister.
			super.unregisterReceiver(receiver);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
