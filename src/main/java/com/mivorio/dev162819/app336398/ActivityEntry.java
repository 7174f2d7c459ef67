package com.mivorio.dev162819.app336398;

import android.content.pm.ResolveInfo;

/**
 * A share target and the weight its past choices give it; sorting puts the heaviest first.
 */
final class ActivityEntry implements Comparable<ActivityEntry> {
  final ResolveInfo resolveInfo;
  float weight;

  ActivityEntry(final IntentHistoryModel model, final ResolveInfo resolveInfo) {
    this.resolveInfo = resolveInfo;
  }

  @Override
  public int compareTo(final ActivityEntry other) {
    return Float.compare(other.weight, weight);
  }
}
