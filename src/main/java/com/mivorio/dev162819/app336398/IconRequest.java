/*
 * One queued icon lookup: the array index to load and the callback that receives the drawable.
 */
package com.mivorio.dev162819.app336398;

final class IconRequest {
	public int iconIndex;
	public DrawableCallback callback;
	
	final IconLoader owner;
	
	private IconRequest(IconLoader loader) {
		owner = loader;
	}
	
	IconRequest(IconLoader loader, byte unused) {
		this(loader);
	}
}
