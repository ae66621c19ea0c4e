package com.google.android.utils.language;

import android.app.Service;
import android.content.Context;

/**
 * Base of the app's services: their resources speak the language LocaleManager keeps.
 */
public abstract class LBaseService extends Service {

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapped before the service first uses its resources, so they take the kept language.
        super.attachBaseContext(LocaleManager.wrap(base));
    }
}
