/*
 * Context wrapper for fragments that hands out a LayoutInflater cloned into itself and forwards
 * every other system service to its base context. Each constructor registers an
 * InflaterDestroyObserver on the fragment's lifecycle, which drops both cached inflaters on
 * destroy. One constructor starts from a given inflater; the other resolves one from the base
 * context on first use.
 */
package hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class InflaterContextWrapper extends ContextWrapper {
	public LayoutInflater inflater;
	public LayoutInflater baseInflater;

	public InflaterContextWrapper(Context context, Fragment fragment) {
		super(context);
		// The getClass calls act as null checks: a null context or fragment throws
		// NullPointerException here.
		context.getClass();

		InflaterDestroyObserver observer = new InflaterDestroyObserver(this);
		this.baseInflater = null;
		fragment.getClass();

		fragment.getLifecycle().addObserver(observer);
	}

	public InflaterContextWrapper(LayoutInflater inflater, Fragment fragment) {
		super(inflater.getContext());
		inflater.getClass();

		InflaterDestroyObserver observer = new InflaterDestroyObserver(this);
		this.baseInflater = inflater;
		fragment.getClass();

		fragment.getLifecycle().addObserver(observer);
	}

	@Override
	public final Object getSystemService(String name) {
		if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
			// The clone is made on first request and reused until the destroy observer nulls it,
			// after which the next request rebuilds it.
			if (this.inflater == null) {
				if (this.baseInflater == null) {
					Context context = this.getBaseContext();
					this.baseInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}

				this.inflater = this.baseInflater.cloneInContext(this);
			}

			return this.inflater;
		}
		Context context = this.getBaseContext();
		return context.getSystemService(name);
	}
}
