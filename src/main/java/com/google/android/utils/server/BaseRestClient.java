/*
 * Refreshes the remote configuration at most once an hour. It fetches the caller's country, the
 * per-package config and a shared data file in parallel, then stores the new MySetting and updates
 * the country preferences. It also recomputes the ad flag and posts refresh or reset events when
 * something changed. The work runs on the IO scheduler and reports on the main thread, and the
 * Boolean result is ignored.
 */
package com.google.android.utils.server;

import com.google.android.utils.MyConstants;
import com.google.android.utils.MyUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;

import io.reactivex.Observable;
import unnamed.EventLogger;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.Prefs;
import unnamed.RxNetworking;
import unnamed.VersionHelper;

public class BaseRestClient {

	public static void fetchRemoteConfig() {
		final long now = System.currentTimeMillis();
		// 3600000 ms is one hour. The timestamp is written only inside the zip callback, so a
		// failed fetch leaves the next call free to retry.
		if (now - Prefs.getInstance().getLong("PREF_TIME_LOAD_CONFIG", 0L) < 3600000L) {
			return;
		}

		// If the IP lookup fails, a default country is used so the zip can still finish; a failure
		// of either config fetch reaches the empty error handler instead.
		Observable.zip(RxNetworking.get("https://ipinfo.io/json").build().getObjectObservable(IpInfo.class).onErrorReturnItem(new IpInfo("VN")),
				fetchText(MyConstants.baseUrl + "newconfig/" + MyUtils.encode(VersionHelper.getPackageName().replaceFirst("\\.pro$", "").replaceFirst("pro$", "")) + "/config.json"), fetchText(MyConstants.baseUrl + "data/more.json"),
				(info, mySettingResponse, dataResponse) -> {
					try {
						Prefs.getInstance().putLong("PREF_TIME_LOAD_CONFIG", System.currentTimeMillis());
						final MySetting lastSetting = MySetting.load();
						final MySetting newSetting;
						// The stored setting is kept while the installed version code is not newer
						// than the one it was saved with.
						if (lastSetting.data != null && VersionHelper.getVersionCode() <= lastSetting.versionCode) {
							newSetting = lastSetting;
						} else {
							newSetting = MySetting.parse(mySettingResponse, dataResponse);
							if (newSetting.data != null) {
								KeepServiceJob.schedule(Utils.getApp());
							}
						}

						final String[] listCountry = MySetting.load().getCountryConfig().countries.split(",");
						// Country entries are compared as written against the lower-cased code, so
						// "vn,th" matches a lookup of "VN" but " th" with a space would not.
						Prefs.getInstance().putBoolean("PREF_COUNTRY", Arrays.asList(listCountry).contains(info.country.toLowerCase()));
						Prefs.getInstance().putString("PREF_CURRENT_COUNTRY", info.country.toLowerCase());

						final boolean isAd = newSetting != null && MyUtils.isFreeVersion() && (newSetting.delayHours == 0 || System.currentTimeMillis() - 1624334641668L > newSetting.delayHours * 3600 * 1000L)
								&& Prefs.getInstance().getBoolean("PREF_COUNTRY", false) && newSetting.enabled;
						// If a setting existed and the ad state is unchanged, only a setting whose
						// JSON differs posts a refresh; otherwise the new ad state is applied and
						// both refresh and reset are posted.
						if (lastSetting.data != null && isAd == MyUtils.isAdEnabled()) {
							if (!GsonUtils.toJson(lastSetting).equals(GsonUtils.toJson(newSetting))) {
								EventLogger.post("event_refresh");
							}
						} else {
							MyConstants.isAd = isAd;
							EventLogger.post("event_refresh");
							EventLogger.post("event_reset");
						}
					} catch (Exception e) {
						// Any exception during the update yields FALSE rather than reaching the
						// error handler.
						return Boolean.FALSE;
					}

					return Boolean.TRUE;
				}).subscribeOn(IoScheduler.getScheduler()).observeOn(MainScheduler.getScheduler()).subscribe(aBoolean -> {

		}, throwable -> {

		});

	}

	public static Observable<String> fetchText(final String url) {
		return RxNetworking.get(url).build().getStringObservable();
	}

	public static interface IHTMLParser<T> {
	}

}
