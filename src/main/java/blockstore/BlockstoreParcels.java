package blockstore;

/** Parcel helpers of the Block Store calls. */
public final class BlockstoreParcels {
    /** The class loader the request and answer parcelables are read with. */
    public static final ClassLoader initFlag = BlockstoreParcels.class.getClassLoader();

    private BlockstoreParcels() {
    }
}
