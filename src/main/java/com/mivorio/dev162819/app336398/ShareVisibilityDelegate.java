package com.mivorio.dev162819.app336398;

final class ShareVisibilityDelegate implements ShareActionCallback {
    final ShareActionProvider provider;
	
	private ShareVisibilityDelegate(final ShareActionProvider s) {
		super();
        this.provider = s;
	}

	ShareVisibilityDelegate(final ShareActionProvider s, final byte b) {
		this(s);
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
