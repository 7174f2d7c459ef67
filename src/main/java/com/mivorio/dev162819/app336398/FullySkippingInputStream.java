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
        long n2;
        long n4;
        for (n2 = 0L; n2 < n; n2 = n4 + n2) {
            n4 = this.in.skip(n - n2);
            if (n4 == 0L) {
                if (read() < 0) {
                    return n2;
                }
                n4 = 1L;
            }
        }
        return n2;
    }
}
