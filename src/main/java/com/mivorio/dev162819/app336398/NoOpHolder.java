package com.mivorio.dev162819.app336398;

/**
 * Holds the one shared NoOpMarker, created when this class loads.
 */
final class NoOpHolder {
	public static final NoOpMarker marker = new NoOpMarker((byte) 0);
}
