/*
 * Hands files to the vault, takes back a result intent, and reports through a VaultCallback.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

public interface VaultNavigator {
    void setCallback(VaultCallback callback);

    void handleResult(Intent data);

    void moveToVault(ArrayList<MediaItem> files);
}
