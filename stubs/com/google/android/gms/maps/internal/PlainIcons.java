/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): the marker images
 * that BitmapDescriptorFactory hands out. Nothing is drawn, so an image is kept as what it was made
 * from and its size in pixels, which is what a tap on a marker is measured against. The default
 * marker is the renderer's pin, 26 x 40 dp.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.PinConfig;

import java.io.IOException;
import java.io.InputStream;

final class PlainIcons extends Binder implements zzk {

    /** A marker image: what it was made from and its size in pixels. */
    static final class Icon {
        final String source;
        final int width;
        final int height;
        final Bitmap bitmap;

        Icon(String source, int width, int height, Bitmap bitmap) {
            this.source = source;
            this.width = width;
            this.height = height;
            this.bitmap = bitmap;
        }
    }

    private final Context context;

    PlainIcons(Context context) {
        this.context = context;
    }

    /** The image of a marker's descriptor; the default pin without one. */
    static Icon of(BitmapDescriptor descriptor, Context context) {
        if (descriptor == null) {
            return pin(context, "default");
        }
        return (Icon) ObjectWrapper.unwrap(descriptor.zza());
    }

    static Icon of(IObjectWrapper descriptor, Context context) {
        if (descriptor == null) {
            return pin(context, "default");
        }
        return (Icon) ObjectWrapper.unwrap(descriptor);
    }

    private static Icon pin(Context context, String source) {
        float density = context.getResources().getDisplayMetrics().density;
        return new Icon(source, Math.round(26 * density), Math.round(40 * density), null);
    }

    private Icon decoded(String source, InputStream stream) throws IOException {
        try (InputStream in = stream) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, bounds);
            return new Icon(source, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0), null);
        }
    }

    @Override
    public IObjectWrapper zzd() {
        return ObjectWrapper.wrap(pin(context, "default"));
    }

    /** The default pin in a hue. */
    @Override
    public IObjectWrapper zze(float hue) {
        return ObjectWrapper.wrap(pin(context, "default:" + hue));
    }

    /** An image among the app's assets. */
    @Override
    public IObjectWrapper zzf(String assetName) {
        try {
            return ObjectWrapper.wrap(decoded("asset:" + assetName, context.getAssets().open(assetName)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.", e);
        }
    }

    @Override
    public IObjectWrapper zzg(Bitmap bitmap) {
        return ObjectWrapper.wrap(new Icon("bitmap", bitmap.getWidth(), bitmap.getHeight(), bitmap));
    }

    /** An image file in the app's private files. */
    @Override
    public IObjectWrapper zzh(String fileName) {
        try {
            return ObjectWrapper.wrap(decoded("file:" + fileName, context.openFileInput(fileName)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.", e);
        }
    }

    /** An image file at an absolute path. */
    @Override
    public IObjectWrapper zzi(String path) {
        try {
            return ObjectWrapper.wrap(decoded("path:" + path, new java.io.FileInputStream(path)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.", e);
        }
    }

    @Override
    public IObjectWrapper zzj(PinConfig pinConfig) {
        return ObjectWrapper.wrap(pin(context, "pin"));
    }

    /** A drawable resource of the app, at its own size. */
    @Override
    public IObjectWrapper zzk(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable == null) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.");
        }
        return ObjectWrapper.wrap(new Icon("resource:" + resourceId,
                Math.max(drawable.getIntrinsicWidth(), 0), Math.max(drawable.getIntrinsicHeight(), 0), null));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
