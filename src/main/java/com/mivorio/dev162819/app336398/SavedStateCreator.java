package com.mivorio.dev162819.app336398;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * arrays of it.
 */
final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		return new SlidingPanel.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new SlidingPanel.SavedState[n];
	}
}
