/*
 * Adapts Universal Image Loader's process-wide singleton to the app's ImageLoader interface. The
 * constructor configures and initialises the library only if no earlier instance has done so, then
 * builds the default display options and the failure-logging listener used for preloads. Display,
 * preload and synchronous-load methods pass either the caller's ImageOptions or those defaults
 * straight to the library. The scroll listeners pause loading while a list moves and resume it
 * when the list stops. Cache checks go through ImageCacheUtils, and eviction removes a URL from
 * both the memory and disk caches.
 */
package com.velnevio.mydefaultpname.images.uil;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageManager implements ImageLoader {

	/**
	 * Every ImageManager shares this one library instance, so its configuration and its paused or
	 * running state apply to all of them.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected DisplayImageOptions defaultOptions = null;
	protected ImageLoadingListener loadListener = null;
	
	@Inject
	public ImageManager() {
		// Initialisation happens once per process; later constructions skip it and reuse the first
		// configuration.
		if (!imageLoader.isInited()) {
			ActivityManager am = (ActivityManager) EventScribeApplication.getInstance().getSystemService(EventScribeApplication.ACTIVITY_SERVICE);

			// The cache gets six eighths of the per-app memory class, with the division done
			// first. A 256 MB class gives 256/8 = 32, then 32*6 = 192 MB. A 20 MB class gives 20/8
			// = 2, then 12 MB rather than 15 MB.
			int memoryClass = am.getMemoryClass() / 8; // is in MB
			int memoryCache = 1024 * 1024 * memoryClass * 6; // now converted it to bytes

			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(EventScribeApplication.getInstance());
			config.threadPriority(Thread.NORM_PRIORITY);
			config.memoryCacheSize(memoryCache);
			config.denyCacheImageMultipleSizesInMemory();
			config.threadPoolSize(20);
		    config.diskCacheFileNameGenerator(new UrlFileNameGenerator());
		    // LIFO order makes the most recently requested images load before older queued
		    // requests.
		    config.tasksProcessingOrder(QueueProcessingType.LIFO);

		    // Network fetches use the app's shared OkHttp client through OkHttpImageDownloader.
		    config.imageDownloader(new OkHttpImageDownloader(EventScribeApplication.getInstance(), EventScribeApplication.getHttpClient()));
			
			ImageLoaderConfiguration eventScribeConfig = config.build();
			imageLoader.init(eventScribeConfig);
		}
		
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.cacheOnDisk(true);
		options.resetViewBeforeLoading(true);
		options.imageScaleType(ImageScaleType.NONE);
		options.considerExifParams(true);
		// new Handler() binds to the looper of the thread running this constructor, so
		// default-option callbacks are posted there. That thread must have a looper, such as the
		// main thread.
		options.handler(new Handler());
		defaultOptions = options.build();

		// This listener is used only by preloadImage, so preloads without a caller listener still
		// get failure logging.
		loadListener = new FailureLoggingListener(this);
	}
	
	@Override
	public void resume() {
		imageLoader.resume();
	}
	
	/**
	 * Pauses the shared loader while a RecyclerView is dragged or settling and resumes it when
	 * idle. Because the loader is shared, the pause affects every pending request, not just this
	 * list's.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    imageLoader.pause();
                    break;
            }
        }
    };
	
    @Override
    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        // The same instance is returned on every call, so several RecyclerViews can share it.
        return scrollListener;
    }
	
	@Override
	public void loadImage(String imageUrl, ImageOptions options, final AppImageListener listener) {
		imageLoader.loadImage(imageUrl, options.getOptions(), listener);
	}

	@Override
	public void cancelDisplay(ImageView view) {
		imageLoader.cancelDisplayTask(view);
	}
	
	@Override
	public void displayImage(ImageView imageView, String imageUrl, ImageOptions options, AppImageListener listener) {
		// The ImageView is wrapped in ImageViewAware, and no progress listener is passed.
		imageLoader.displayImage(imageUrl, new ImageViewAware(imageView), options.getOptions(), listener, null);
	}
	
	@Override
	public void cancelDisplayTask(ImageView imageView) {
		imageLoader.cancelDisplayTask(imageView);
	}	
		
	@Override
	public void displayImageWithOptions(ImageView image, String url, ImageOptions options) {
		imageLoader.displayImage(url, image, options.getOptions());
	}
	
	@Override
	public void preloadImage(String url, ImageOptions iquery) {
		// Preloads use the failure-logging listener rather than one supplied by the caller.
		imageLoader.loadImage(url, iquery.getOptions(), loadListener);
	}
	
	@Override
	public AbsListView.OnScrollListener getScrollListener() {
		boolean pauseOnScroll = true;
		boolean pauseOnFling = true;
		// Returns a new PauseOnScrollListener on each call; it pauses loading during both touch
		// scrolling and flings.
		return new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling);
	}

	@Override
	public void displayImageWithListener(ImageView imageView, String url, AppImageListener appImageListener) {
		imageLoader.displayImage(url, new ImageViewAware(imageView), defaultOptions, appImageListener, null);
	}

	@Override
	public void preloadImageWithListener(String url, AppImageListener appImageListener) {
		imageLoader.loadImage(url, defaultOptions, appImageListener);
	}

	@Override
	public Bitmap loadBitmap(String url) {
		// loadImageSync blocks the calling thread until the bitmap is decoded, so this must not
		// run on the main thread.
		return imageLoader.loadImageSync(url, null, defaultOptions);
	}

	@Override
	public boolean isCached(String url) {
		File cachedFile = ImageCacheUtils.getValidCachedFile(url);
		// A non-null file alone is not enough; it must also still exist on disk.
		return cachedFile != null && cachedFile.exists();
	}

	@Override
	public void displayCached(ImageView imageView, String url) {
		// Decodes synchronously on the calling thread with no display options, so the bitmap is
		// set before the method returns.
		imageView.setImageBitmap(imageLoader.loadImageSync(url, null, null));
	}

	@Override
	public void displayPlaceholder(ImageView view, String url) {
		imageLoader.displayImage(url, view, defaultOptions);
	}

	@Override
	public void removeFromCache(String url) {
		// Evicts the image from both the memory cache and the disk cache.
		MemoryCacheUtils.removeFromCache(url, imageLoader.getMemoryCache());
		DiskCacheUtils.removeFromCache(url, imageLoader.getDiskCache());
	}

	@Override
	public void displayDefault(ImageView imageView, String url) {
		// With no valid cached file, the load is queued asynchronously with the default options.
		// With a valid cached file, the bitmap is decoded synchronously and shown before the
		// method returns.
		if (ImageCacheUtils.getValidCachedFile(url) == null) {
			imageLoader.displayImage(url, imageView, defaultOptions);
		} else {
			imageView.setImageBitmap(imageLoader.loadImageSync(url, null, null));
		}
	}

	@Override
	public void clear() {
		// Only the memory cache is cleared; disk-cached files remain.
		imageLoader.clearMemoryCache();
	}

	@Override
	public void stop() {
		imageLoader.stop();
	}

}
