package com.mivorio.dev162819.app336398;

/**
 * The common type of PrimaryFeedItem and SecondaryFeedItem.
 */
public class BaseFeedItem {
}
