package com.mivorio.dev162819.app336398;

final class ShareVisibilityDelegate implements ShareActionCallback {
    final ShareActionProvider provider;
	
	private ShareVisibilityDelegate(final ShareActionProvider provider) {
        this.provider = provider;
	}

	ShareVisibilityDelegate(final ShareActionProvider provider, final byte unused) {
		this(provider);
	}

	@Override
	public final boolean interceptChoice() {
		boolean isShareAllowed = false;
        if (this.provider.sharePredicate != null) {
            isShareAllowed = this.provider.sharePredicate.isShareAllowed();
		}
		return isShareAllowed;
	}
}
