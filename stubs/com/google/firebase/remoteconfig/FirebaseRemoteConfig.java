// Stand-in for Firebase Remote Config: no config service; a fetch reads the values a console would
// serve from the data file stubs/remote_config.properties (relative to the project folder, where
// the build and its tests run). A missing file is a failed fetch; fetched values are only read
// once activated; a string missing from the active values is "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    static final File CONFIG_FILE = new File("stubs", "remote_config.properties");

    private static FirebaseRemoteConfig instance;

    private long minimumFetchIntervalInSeconds = new FirebaseRemoteConfigSettings.Builder().build().getMinimumFetchIntervalInSeconds();
    private long lastFetchMillis = -1;
    private Properties fetched;
    private final Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        }
        Task<Void> task = new Task<>();
        task.complete(true, null);
        return task;
    }

    // Fetches (unless the last fetch is more recent than the minimum interval) and activates;
    // the result tells whether new values were activated.
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        synchronized (this) {
            if (!fetch()) {
                task.complete(false, null);
                return task;
            }
        }
        task.complete(true, activateFetched());
        return task;
    }

    public Task<Boolean> activate() {
        Task<Boolean> task = new Task<>();
        task.complete(true, activateFetched());
        return task;
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    private boolean fetch() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
            return true;
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(CONFIG_FILE)) {
            values.load(in);
        } catch (IOException e) {
            return false;
        }
        fetched = values;
        lastFetchMillis = now;
        return true;
    }

    private synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }
}
