/*
 * Sets up Universal Image Loader once, with a memory cache and a disk cache under FILEPATH, and
 * forwards display requests to it. The first getInstance call creates the single instance. Its
 * constructor builds the default options and the configuration, then initialises the library's
 * process-wide ImageLoader. The static imageLoader and options fields filled there are then read
 * by the display methods and by getImageLoader, so both stay null until getInstance has run.
 */
package com.pelvonix.smp.util;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvonix.smp.R;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载
 */
public class ImageLoaderUtil {
    /**
     * Assigned only in initImageLoader; null before the first getInstance call.
     */
    public static ImageLoader imageLoader;
    private static ImageLoaderUtil imageUtil;
    /**
     * Default options, used by both loadImage overloads and installed as the configuration's
     * defaults.
     */
    public static DisplayImageOptions options;
    private static ImageLoaderConfiguration config;


    /**
     * Evaluated once at class load, from the external storage root.
     */
    public static final String FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "panda";


    /**
     * Private, so instances come only from getInstance.
     */
    private ImageLoaderUtil(Context context) {
        super();
        initImageLoader(context);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static ImageLoaderUtil getInstance(Context context) {
        // Lazy creation: the context from the first call builds the configuration, and contexts
        // passed in later calls are ignored.
        if (imageUtil == null) {
            imageUtil = new ImageLoaderUtil(context);
        }
        return imageUtil;
    }

    private void initImageLoader(Context context) {
        // The same drawable is shown while loading, for an empty URI and on failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showStubImage(R.drawable.icon_logo)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_logo)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_logo)// 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .build();
        File cacheDir = new File(FILEPATH);
        // The directory is created up front so the disk cache has somewhere to write.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DiskCache discCache;
        try {
            // An LRU cache with no reserve directory, MD5-hashed file names, a max size of 0 (no
            // byte limit in this library) and at most 100 files.
            discCache = new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 0, 100);
        } catch (IOException e) {
            // If the LRU cache cannot be opened, it falls back to a cache with no limits in the
            // same directory.
            discCache = new UnlimitedDiskCache(cacheDir);
        }
        // Three worker threads run just below normal priority. LIFO means the most recently
        // requested images load first, and in-memory bitmaps are capped at 240x400. The discCache
        // built above is the one handed to the loader.
        config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                        // 设置当前线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) // 设置缓存文件的名字
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheExtraOptions(240, 400, null).memoryCacheExtraOptions(240, 400)
                .discCacheFileCount(100)
                .discCache(discCache)
                .writeDebugLogs()
                .defaultDisplayImageOptions(options).build(); // 开始构建
        // ImageLoader.getInstance returns the library's singleton, which is configured once here
        // through init.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    public void displayImage(String uri, ImageView imageView,
                             DisplayImageOptions displayOptions) {
        imageLoader.displayImage(uri, imageView, displayOptions);
    }

    public void loadImage(String uri, ImageView imageView) {
        imageLoader.displayImage(uri, imageView, options);
    }

    public void loadImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(uri, imageView, options, listener);
    }
}
