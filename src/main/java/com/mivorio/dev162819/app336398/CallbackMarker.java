package com.mivorio.dev162819.app336398;

/**
 * Declares no methods; implementing it only tags a class by type.
 */
public interface CallbackMarker {
  // Marker interface
}
