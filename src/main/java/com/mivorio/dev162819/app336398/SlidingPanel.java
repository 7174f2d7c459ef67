/*
 * Slides the ad area away and keeps its visibility across re-creation. hide starts an animation
 * whose listener does the hiding. onSaveInstanceState wraps the superclass state in a SavedState
 * that also carries getVisibility(), and onRestoreInstanceState unwraps it and sets that
 * visibility back. SavedState's parcel constructor reads the int after the superclass fields, in
 * the order writeToParcel writes them.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The screens' ad area. It slides out and hides, and keeps shown or hidden across re-creation.
 */
public final class SlidingPanel extends LinearLayout {
  public SlidingPanel(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Slides the panel down by its own height in 500 ms; PanelHideListener hides it at the end.
   */
  public final void hide() {
    // The arguments come in type and value pairs for fromX, toX, fromY and toY, all relative to
    // the panel's own size; only toY is nonzero, so the panel moves straight down.
    final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
        0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    animation.setDuration(500);
    animation.setAnimationListener(new PanelHideListener(this));
    startAnimation(animation);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    final SavedState state = new SavedState(super.onSaveInstanceState());
    // After hide this holds the hidden value, so a hidden panel comes back hidden instead of
    // reappearing.
    state.visibility = getVisibility();
    return state;
  }

  @Override
  protected void onRestoreInstanceState(final Parcelable state) {
    // The cast holds only for state this class saved; the wrapped superclass state must be handed
    // back before the visibility is set.
    final SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    setVisibility(savedState.visibility);
  }

  static final class SavedState extends BaseSavedState {
    /**
     * Parcelable unmarshalling looks up this static field by name to rebuild the state.
     */
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int visibility;

    SavedState(final Parcelable superState) {
      super(superState);
    }

    SavedState(final Parcel parcel, final byte unused) {
      super(parcel);
      // Read only after super(parcel) has taken the base fields, mirroring writeToParcel.
      visibility = parcel.readInt();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(visibility);
    }
  }
}
