package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melroren.qube.core.utils.compose.glide.QubeGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module entry, which Glide looks up by this name when it starts (what Glide's annotation
 * processor writes for an AppGlideModule): it hands Glide's setup to {@link QubeGlideModule}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final QubeGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new QubeGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
