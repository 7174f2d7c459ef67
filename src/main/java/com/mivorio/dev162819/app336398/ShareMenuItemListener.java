package com.mivorio.dev162819.app336398;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;
	
	private ShareMenuItemListener(final ShareActionProvider s) {
		super();
        this.provider = s;
	}

	ShareMenuItemListener(final ShareActionProvider s, final byte b) {
		this(s);
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem menuItem) {
		final Intent chooseActivity = IntentHistoryModel.getInstance(this.provider.context, this.provider.shareHistoryFileName).chooseActivity(menuItem.getItemId());
		if (chooseActivity != null) {
			this.provider.context.startActivity(chooseActivity);
		}
		return true;
	}
}
