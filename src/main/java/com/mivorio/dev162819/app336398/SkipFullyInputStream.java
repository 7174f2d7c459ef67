package com.mivorio.dev162819.app336398;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final long skip(final long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            final long step = this.in.skip(n - skipped);
            if (step == 0L) {
                if (this.read() < 0) {
                    return skipped;
                }
                skipped += 1L;
            }
            else {
                skipped += step;
            }
        }
        return skipped;
    }
}
