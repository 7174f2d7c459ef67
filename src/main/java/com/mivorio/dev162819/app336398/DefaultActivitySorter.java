package com.mivorio.dev162819.app336398;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weights each activity by the records of its component, a newer record counting more, and sorts
 * the heaviest first. Ties keep the package manager's order.
 */
final class DefaultActivitySorter implements ActivitySorter {
  /** Each record counts this much less than the one after it. */
  private static final float HISTORY_DECAY = 0.95f;

  DefaultActivitySorter(final IntentHistoryModel model, final byte unused) {
  }

  @Override
  public void sort(final List activities, final List history) {
    final Map<ComponentName, ActivityEntry> entries = new HashMap<ComponentName, ActivityEntry>();
    for(int i = 0, count = activities.size(); i < count; i++) {
      final ActivityEntry entry = (ActivityEntry) activities.get(i);
      final ActivityInfo info = entry.resolveInfo.activityInfo;
      entry.weight = 0.0f;
      entries.put(new ComponentName(info.packageName, info.name), entry);
    }
    // The history is oldest first, so walk it backwards from the newest record.
    float decay = 1.0f;
    for(int i = history.size() - 1; i >= 0; i--) {
      final HistoricalRecord record = (HistoricalRecord) history.get(i);
      final ActivityEntry entry = entries.get(record.component);
      if(entry != null) {
        entry.weight += record.weight * decay;
      }
      decay *= HISTORY_DECAY;
    }
    Collections.sort(activities);
  }
}
