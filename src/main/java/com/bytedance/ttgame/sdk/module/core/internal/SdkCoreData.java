/*
 * Keeps one process-wide SdkConfig, parsed with Gson from the config.json asset. init is
 * synchronized and returns at once when a config already exists, so only the first successful read
 * counts. A failed read is logged and leaves config null, so a later init tries again.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

import timber.log.Timber;

/**
 * Holds the SDK's config, read once from the config asset.
 */
public class SdkCoreData {

    public static final String CONFIG_ASSET = "config.json";

    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private SdkConfig config;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (config != null) {
            return;
        }
        // try-with-resources closes the reader on both paths. Any exception, such as a missing
        // asset or malformed JSON, is caught and only logged.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_ASSET), "UTF-8")) {
            config = new Gson().fromJson(reader, SdkConfig.class);
        } catch (Exception e) {
            Timber.e(e, "read sdk config");
        }
    }

    /**
     * Returns null until some init call has parsed the asset.
     */
    public SdkConfig getConfig() {
        return config;
    }
}
