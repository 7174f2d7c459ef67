/*
 * Final subclass of BaseFeedItem with an empty body.
 */
package com.mivorio.dev162819.app336398;

public final class SecondaryFeedItem extends BaseFeedItem {
  
}
