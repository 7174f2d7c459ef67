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
        long n2 = 0L;
        while (n2 < n) {
            final long n3 = this.in.skip(n - n2);
            if (n3 == 0L) {
                if (this.read() < 0) {
                    return n2;
                }
                n2 += 1L;
            }
            else {
                n2 += n3;
            }
        }
        return n2;
    }
}
