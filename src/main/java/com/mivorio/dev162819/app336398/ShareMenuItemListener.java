package com.mivorio.dev162819.app336398;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;
	
	private ShareMenuItemListener(final ShareActionProvider provider) {
        this.provider = provider;
	}

	ShareMenuItemListener(final ShareActionProvider provider, final byte unused) {
		this(provider);
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem menuItem) {
		final Intent intent = IntentHistoryModel.getInstance(this.provider.context, this.provider.shareHistoryFileName).chooseActivity(menuItem.getItemId());
		if (intent != null) {
			this.provider.context.startActivity(intent);
		}
		return true;
	}
}
