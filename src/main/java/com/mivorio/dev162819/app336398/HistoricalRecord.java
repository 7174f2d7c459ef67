package com.mivorio.dev162819.app336398;

import android.content.ComponentName;

/**
 * One choice of a share target: which activity, when, and how much it counts.
 */
final class HistoricalRecord {
  final ComponentName component;
  final long time;
  final float weight;

  HistoricalRecord(final ComponentName component, final long time, final float weight) {
    this.component = component;
    this.time = time;
    this.weight = weight;
  }
}
