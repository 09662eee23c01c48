/*
 * Keeps image input in a form that can be reread from the start, storing whichever source it got
 * in one Object field. A stream is wrapped and marked at once, so later readers can reset to its
 * start. A file descriptor is kept as it is and rewound by seeking.
 */
package bitmap;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

import headers.HeaderParsers;
import shared.ArrayPool;
import util.SourceStream;

/**
 * Image data that can be read again from the start: the source is either a marked
 * BufferedImageStream or a ParcelFileDescriptor.
 */
public final class RewindableImageData {
    public final Object source;

    public RewindableImageData(SourceStream stream, ArrayPool arrayPool) {
        BufferedImageStream bufferedStream = new BufferedImageStream(stream);
        // Reset works only while no more than MARK_READ_LIMIT bytes have been read past this mark;
        // beyond that, BufferedInputStream may drop the mark.
        bufferedStream.mark(HeaderParsers.MARK_READ_LIMIT);
        this.source = bufferedStream;
    }

    public RewindableImageData(ParcelFileDescriptor parcelFileDescriptor) {
        this.source = parcelFileDescriptor;
    }

    // Seeks the descriptor back to its first byte and returns it.
    public final ParcelFileDescriptor rewindDescriptor() throws IOException {
        // This cast throws ClassCastException if the object was built from a stream.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.source;
        try {
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException("Cannot rewind the file descriptor", e);
        }
        return parcelFileDescriptor;
    }
}
