package com.mivorio.dev162819.app336398;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final long skip(final long n) throws IOException {
        long skipped;
        long step;
        for (skipped = 0L; skipped < n; skipped = step + skipped) {
            step = this.in.skip(n - skipped);
            if (step == 0L) {
                if (read() < 0) {
                    return skipped;
                }
                step = 1L;
            }
        }
        return skipped;
    }
}
