/*
 * Lazily creates one RequestQueue, backed by a disk cache in the application's cache directory,
 * and one ImageLoader that first checks an in-memory bitmap cache keyed by URL. getInstance must
 * run after the application instance exists, because the constructor reads its cache directory.
 */
package com.obrotec.android.app.Network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Obrotec;

/**
 * One request queue for the app and the image loader on it, with images kept in memory.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private final ImageLoader imageLoader;

    private VolleySingleton() {
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(Obrotec.getInstance().getCacheDir()),
                new BasicNetwork(new HurlStack()));
        // Starts the queue's dispatcher threads; without this call, requests added to the queue
        // would never run.
        requestQueue.start();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // The default sizeOf counts entries, so this cache holds at most 50 bitmaps and evicts
            // the least recently used.
            private final LruCache<String, Bitmap> cache = new LruCache<>(50);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
