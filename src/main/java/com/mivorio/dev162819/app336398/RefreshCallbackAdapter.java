package com.mivorio.dev162819.app336398;

/**
 * Turns the action into a feed refresh, called with true.
 */
final class RefreshCallbackAdapter implements OnActionListener {
    final FeedListActivity feed;
	
	RefreshCallbackAdapter(final FeedListActivity feed) {
        this.feed = feed;
	}

	@Override
	public final void onAction() {
        feed.refresh(true);
	}
}
