package mkv;

import android.util.SparseArray;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import extractor.ExtractorInput;
import java.io.IOException;

/**
 * State of a Matroska (MKV/WebM) extractor: the parsed tracks, the segment and cue positions and
 * the block being read. The element handlers fill it and call the helpers below.
 */
public final class MkvExtractor {

    /** Marks a time or position not known yet. */
    public static final long UNSET = -9223372036854775807L;

    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<Track> tracks = new SparseArray<>();
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();

    public long segmentContentPosition = -1;
    public long timecodeScale = UNSET;
    public long durationTimecode = UNSET;

    public int seekEntryId = -1;
    public long seekEntryPosition = -1;

    /** The track entry being parsed, or null outside a TrackEntry. */
    public Track currentTrack;

    /** Cue points, non-null only inside a Cues element. */
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;

    public long clusterTimecodeUs = UNSET;

    // The block being read.
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;

    /** Fails unless a TrackEntry is open, since element {@code id} belongs in one. */
    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    /** Fails unless a Cues element is open, since element {@code id} belongs in one. */
    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** Converts a timecode in timecodeScale units (nanoseconds each) to microseconds. */
    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return com.google.android.exoplayer2.util.Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /** Ensures scratch holds at least {@code requiredLength} bytes of the block, reading the rest. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        if (scratch.limit() >= requiredLength) {
            return;
        }
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    /**
     * Writes one sample of {@code size} bytes from {@code input} to the track output, preceded by
     * the track's stripped header bytes if it has any. Returns the number of bytes written.
     */
    public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroups) throws IOException {
        int written = 0;
        if (track.sampleStrippedBytes != null && track.sampleStrippedBytes.length > 0) {
            byte[] stripped = track.sampleStrippedBytes;
            ParsableByteArray strippedData = new ParsableByteArray(stripped);
            written += writeBytes(new ByteArrayInput(strippedData), track, stripped.length);
        }
        written += writeBytes(input, track, size);
        return written;
    }

    private static int writeBytes(ExtractorInput input, Track track, int length) throws IOException {
        int remaining = length;
        while (remaining > 0) {
            int taken = track.output.sampleData(input, remaining, false);
            if (taken <= 0) {
                break;
            }
            remaining -= taken;
        }
        return length - remaining;
    }

    /** Commits the sample just written to the track output with its time, flags and size. */
    public void commitSampleToOutput(Track track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }

    /** Reads the bytes of a ParsableByteArray as an extractor input. */
    private static final class ByteArrayInput implements ExtractorInput {

        private final ParsableByteArray data;

        ByteArrayInput(ParsableByteArray data) {
            this.data = data;
        }

        @Override
        public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
            if (data.bytesLeft() == 0 && allowEndOfInput) {
                return false;
            }
            data.readBytes(target, offset, length);
            return true;
        }

        @Override
        public void readFully(byte[] target, int offset, int length) {
            data.readBytes(target, offset, length);
        }

        @Override
        public void skipFully(int length) {
            data.skipBytes(length);
        }
    }
}
