package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

import bitmap.BufferedImageStream;
import headers.HeaderParsers;
import shared.ArrayPool;
import util.SourceStream;

/**
 * Image data that can be read again from the start: b is either a marked BufferedImageStream or
 * a ParcelFileDescriptor.
 */
public final class p_2 {
    public final Object b;

    public p_2(SourceStream stream, ArrayPool arrayPool) {
        BufferedImageStream bufferedStream = new BufferedImageStream(stream);
        bufferedStream.mark(HeaderParsers.MARK_READ_LIMIT);
        this.b = bufferedStream;
    }

    public p_2(ParcelFileDescriptor parcelFileDescriptor) {
        this.b = parcelFileDescriptor;
    }

    // Seeks the descriptor back to its first byte and returns it.
    public final ParcelFileDescriptor c() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.b;
        try {
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException("Cannot rewind the file descriptor", e);
        }
        return parcelFileDescriptor;
    }
}
