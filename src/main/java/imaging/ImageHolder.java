package imaging;

import android.graphics.Bitmap;
import android.media.Image;

import app.adapter.GenericAdapter;
import util.Objects2;

/**
 * An object describing an image, as a bitmap or image in {@link android.media.Image.Plane}
 */
public final class ImageHolder
{

    // Holding either imageHolder or bitmap
    public volatile GenericAdapter imageHolder;

    /**
     * This is null for Image-backed holders. imageHolder is null for Bitmap-backed ones, so
     * exactly one of the two is set.
     */
    public volatile Bitmap bitmap;

    /**
     * Width of the input image in pixels.
     */
    public final int width;

    /**
     * Height of the input image in pixels.
     */
    public final int height;

    /**
     * Rotation of the image in degrees.
     */
    public final int rotation;

    /**
     * The format of the image.
     */
    public final int format;


    /**
     * Creates a holder for a {@link Bitmap}.
     * @param bitmap holding the image
     */
    public ImageHolder(Bitmap bitmap) {
        Objects2.requireNonNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Bitmap holders always report rotation 0 and format -1.
        checkRotation(0);
        this.rotation = 0;
        this.format = -1;
    }

    /**
     * Only the four right angles pass. Any other value fails the Objects2 check.
     */
    public static void checkRotation(int r) {
        Objects2.checkArgument(
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                r == 0 || r == 90 || r == 180 || r == 270);
    }

    /**
     * @return returns an array of {@link android.media.Image.Plane}, or null if Plane is
     * not used.
     */
    public final Image.Plane[] getPlanes2() {
        // A Bitmap-backed holder returns null here, because only the Image constructor sets
        // imageHolder.
        if (imageHolder == null) {
            return null;
        } else {
            return ((Image) imageHolder.source).getPlanes();
        }
    }

    /**
     * Creates a holder for an {@link android.media.Image}.
     * @param image holding the image
     */

    public ImageHolder(Image image, int width, int height, int rotation) {
        this.imageHolder = new GenericAdapter(image, 4);
        this.width = width;
        this.height = height;
        // The rotation is validated before it is stored. Image holders always report format 35.
        checkRotation(rotation);
        this.rotation = rotation;
        this.format = 35;
    }
}
