package com.dalrodor.streetviewmap.gpstracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Keeps tests off the internet: Glide gets no loader for web URLs, so a thumbnail request fails at
 * once. The request itself (its model, the URL) stays on the image view for tests to read.
 */
public final class OfflineThumbnails {

    private OfflineThumbnails() {
    }

    public static void install() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height,
                                                                       Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return false;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
