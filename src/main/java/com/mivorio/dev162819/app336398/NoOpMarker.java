package com.mivorio.dev162819.app336398;

/**
 * Stateless marker that only code in this package can construct.
 */
public final class NoOpMarker {
	private NoOpMarker() {
	}
	
	NoOpMarker(byte unused) {
		this();
	}
}
