package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item: its sub-menu lists the apps that take the share intent, most chosen first, as
 * IntentHistoryModel orders them from the history file.
 */
public final class ShareActionProvider extends ActionProvider {
  static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";

  final Context context;
  String shareHistoryFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
  /** When set, ShareVisibilityDelegate asks it before a chosen app starts. */
  ShareActionPredicate sharePredicate;
  private final ShareMenuItemListener menuItemListener = new ShareMenuItemListener(this, (byte) 0);

  /** Called by the menu inflater for android:actionProviderClass. */
  public ShareActionProvider(final Context context) {
    super(context);
    this.context = context;
  }

  /** No view of its own: the item shows as a plain item that opens the sub-menu. */
  @Override
  public View onCreateActionView() {
    return null;
  }

  @Override
  public boolean hasSubMenu() {
    return true;
  }

  @Override
  public void onPrepareSubMenu(final SubMenu subMenu) {
    subMenu.clear();
    final IntentHistoryModel model = IntentHistoryModel.getInstance(context, shareHistoryFileName);
    final PackageManager pm = context.getPackageManager();
    // The item id is the model's index, which ShareMenuItemListener hands to chooseActivity.
    for(int i = 0, count = model.getActivityCount(); i < count; i++) {
      final ResolveInfo info = model.getActivity(i);
      subMenu.add(0, i, i, info.loadLabel(pm))
          .setIcon(info.loadIcon(pm))
          .setOnMenuItemClickListener(menuItemListener);
    }
  }

  /** The intent the chosen app is started with. */
  void setShareIntent(final Intent intent) {
    final IntentHistoryModel model = IntentHistoryModel.getInstance(context, shareHistoryFileName);
    if(sharePredicate != null) {
      model.setCallback(new ShareVisibilityDelegate(this, (byte) 0));
    }
    model.setIntent(intent);
  }
}
