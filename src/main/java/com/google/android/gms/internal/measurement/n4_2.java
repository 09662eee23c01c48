/*
 * Pairs two objects with an int kind. For the file descriptor case, j asks a HeaderParser for the
 * image type of the file behind b, and reads go through a BufferedImageStream. The descriptor is
 * rewound before the read and again in a finally block, so the next reader starts at the beginning
 * even when getType throws.
 */
package com.google.android.gms.internal.measurement;

import com.bumptech.glide.load.ImageHeaderParser;
import bitmap.RewindableImageData;

import java.io.FileInputStream;
import java.io.IOException;

import bitmap.BufferedImageStream;
import decode.HeaderParser;

/**
 * Kind 3: b is the file descriptor data (RewindableImageData) and c the ArrayPool; j reads the
 * image type.
 */
public final class n4_2 {
    public final Object b;
    public final int a;
    public final Object c;

    public n4_2(Object b, int kind, Object c) {
        this.b = b;
        this.a = kind;
        this.c = c;
    }

    /**
     * The parser reads from the start of the file; the descriptor is rewound again afterwards for
     * the next reader. The stream is not closed, since closing it would close the descriptor.
     */
    public final ImageHeaderParser.ImageType j(HeaderParser parser) throws IOException {
        // j always casts b, so calling it on an instance whose b is not RewindableImageData throws
        // ClassCastException.
        RewindableImageData data = (RewindableImageData) this.b;
        try {
            return parser.getType(new BufferedImageStream(new FileInputStream(data.rewindDescriptor().getFileDescriptor())));
        } finally {
            data.rewindDescriptor();
        }
    }
}
