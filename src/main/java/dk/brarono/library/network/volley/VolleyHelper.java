/*
 * Holds one Volley request queue and an image loader, both built from a context and HTTP stack.
 * The image loader uses that same queue with a bitmap LRU cache, and requests are added to or
 * cancelled from the queue by tag.
 */
package dk.brarono.library.network.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import dk.brarono.library.network.caching.BitmapLruCache;

public class VolleyHelper {
	
	private RequestQueue _requestQueue;
	private ImageLoader _imageLoader;

	private static VolleyHelper _instance;

	public VolleyHelper() {}

	/**
	 * Must run before the other instance methods, because the queue and loader stay null until it
	 * does.
	 */
	protected void initialize(Context context, HttpStack mockStack) {
		this._requestQueue = Volley.newRequestQueue(context, mockStack);
        this._imageLoader = new ImageLoader(_requestQueue, new BitmapLruCache());
	}

	public void addToQueue(Request request) {
		_requestQueue.add(request);
	}
    
    /**
     * BaseRequestSequence tags its requests with itself, so this stops a whole sequence at once.
     */
    public void cancelAllRequests(Object tag) {
    	_requestQueue.cancelAll(tag);
    }
    
	public ImageLoader getImageLoader() {
        return _imageLoader;
    }

	/**
	 * Only the first call's context and stack are used; later calls return the same instance and
	 * ignore their arguments.
	 */
	public static VolleyHelper getInstance(Context context, HttpStack stack) {
		if(_instance == null) {
			_instance = new VolleyHelper();
			_instance.initialize(context, stack);
		}
		return _instance;
	}
}
