package com.pc.star.app;

import android.app.Application;

import com.alritec.module_base.helper.GlideImageLoader;
import com.alritec.module_base.helper.QiYuOptionsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.pc.star.app.util.ImKitConfig;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * The SDK set-up that may run only after the user agreed to the user agreement: on the first
 * open SplashAc runs it after the agreement, on later starts MyApp runs it. It runs once.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private boolean initialized;

    public static AppInitializer getInstance() {
        return instance;
    }

    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Fresco's Java memory and transcoder: its native code is not shipped with the app.
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        Unicorn.init(application, ImKitConfig.getAppKey(application), QiYuOptionsHelper.Companion.createOptions(),
                new GlideImageLoader(application));
    }
}
