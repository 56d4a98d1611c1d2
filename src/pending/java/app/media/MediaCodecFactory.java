/*
 * Implements several factory and listener interfaces in one class. It builds Signature instances
 * for an algorithm name, and it creates, configures and starts MediaCodec decoders, which are
 * handed back inside a CodecWrapper. It also returns a scanner object, and its bitmap callbacks do
 * nothing.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProviderInterface;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import kotlin.NotImplementedError;

public final class MediaCodecFactory implements app.crypto.CryptoEngineFactory, ProductPurchaseErrorHandlerInformationProviderInterface, app.codec.CodecAdapterFactory, app.components.FailureListener, app.imaging.BitmapListener {
    @Override // app.crypto.CryptoEngineFactory
    public Object createSignature(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider lookup. Otherwise the given provider must
        // supply the algorithm, or NoSuchAlgorithmException is thrown.
        return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
    }

    @Override
    public Promise washEmergencyStopPhoneNumber(int first, int second) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    public static MediaCodec createCodec(app.codec.CodecConfiguration configuration) throws IOException {
        // The getClass call makes a null codecInfo fail with NullPointerException before any trace
        // section opens.
        configuration.codecInfo.getClass();
        String codecName = configuration.codecInfo.name;
        // The named section covers only the lookup of the codec by name and is closed by the
        // endSection below.
        app.events.MessageSender.beginSection("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        app.events.MessageSender.endSection();
        return codec;
    }

    @Override // app.codec.CodecAdapterFactory
    public app.codec.CodecAdapter createDecoder(app.codec.CodecConfiguration configuration) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(configuration);
            app.events.MessageSender.beginSection("configureCodec");
            // Flags 0 configures the codec as a decoder rather than an encoder.
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            app.events.MessageSender.endSection();
            app.events.MessageSender.beginSection("startCodec");
            codec.start();
            app.events.MessageSender.endSection();
            return new app.decoder.CodecWrapper(codec);
        } catch (IOException | RuntimeException e) {
            // Release a partially set up codec before passing the failure on
            if (codec != null) {
                // codec is still null when createCodec itself threw, so nothing is released in
                // that case.
                codec.release();
            }
            throw e;
        }
    }

    @Override // app.imaging.BitmapListener
    public void onBitmap(Bitmap bitmap, app.frames.FrameCallback frameCallback) {
    }

    @Override // app.imaging.BitmapListener
    public void reset() {
    }

    @Override // app.components.FailureListener
    public Object createScanner(app.inject.Dependencies dependencies) {
        return new com.google.mlkit.common.sdkinternal.g();
    }
}
