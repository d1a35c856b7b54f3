/*
 * Lazily created singleton that classifies the current launch by comparing the stored
 * "lastVersion" preference with the app's version name. Only the first checkVersionChange call in
 * a process does the work, and later calls keep the state set then. The stored version is updated
 * on a first launch or a version change, so the next process reports 3 unless the version name
 * changes again.
 */
package com.bradelix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.PreferenceHelper;

public class VersionChecker {
    private static VersionChecker instance;

    /**
     * Set before preferences are read, so the comparison runs once per process even when several
     * screens call it.
     */
    private boolean initialized = false;
    // 1: first launch, 2: version changed, 3: same version as last launch
    private int versionState = 3;

    private VersionChecker() {

    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static VersionChecker getInstance() {
        if (instance == null) {
            synchronized (VersionChecker.class) {
                if (instance == null) {
                    instance = new VersionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * An empty stored version is treated as a first launch.
     */
    public void checkVersionChange(Context context) {
        if (!initialized) {
            initialized = true;
            String lastVersion = PreferenceHelper.getInstance(context).getString("lastVersion", "");
            String currentVersion = ActivityUtils.getVersionName(context);
            if (TextUtils.isEmpty(lastVersion)) {
                versionState = 1;
                PreferenceHelper.getInstance(context).putString("lastVersion", currentVersion);
            } else {
                if (!currentVersion.equals(lastVersion)) {
                    versionState = 2;
                    PreferenceHelper.getInstance(context).putString("lastVersion", currentVersion);
                } else {
                    versionState = 3;
                }
            }

        }
    }

}
