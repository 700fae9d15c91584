/*
 * Shows a SwitchCompat that can switch straight to its checked or unchecked look without the
 * sliding thumb animation. Each constructor uses reflection to find two private SwitchCompat
 * methods and makes them callable. setCheckedWithoutAnimation first sets the state through the
 * normal path. It then uses those two handles to stop the thumb animation and put the thumb at its
 * end position.
 */
package de.seltevik.fournetplayersapp.generaluifragments;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SwitchCompatWithAnimationControl extends SwitchCompat {

  public static final String TAG = SwitchCompatWithAnimationControl.class.getSimpleName();
  /**
   * Reflective handles are cached for each instance and stay null if the lookup in loadMethods
   * fails.
   */
  private Method cancelPositionMethod = null;
  private Method setThumbPositionMethod = null;

  public SwitchCompatWithAnimationControl(Context context) {
    super(context);
    loadMethods();
  }

  public SwitchCompatWithAnimationControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadMethods();
  }

  public SwitchCompatWithAnimationControl(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadMethods();
  }

  public final void setCheckedWithoutAnimation(boolean checked) {
    super.setChecked(checked);
    boolean newCheckedState = isChecked();
    if (getWindowToken() != null && ViewCompat.isLaidOut(this)) {
      //We want to skip the animation
    }
    try {
      // Runs the lookup again when an earlier attempt left either handle unset.
      if (cancelPositionMethod == null || setThumbPositionMethod == null) {
        loadMethods();
      }
      cancelPositionMethod.invoke(this);
      // The int 1 or 0 is widened to the float parameter, so a checked switch gets position 1.0
      // and an unchecked one 0.0, taken from isChecked after super.setChecked.
      setThumbPositionMethod.invoke(this, newCheckedState ? 1 : 0);
    } catch (InvocationTargetException e) {
      Log.e(TAG, e.getLocalizedMessage());
    } catch (IllegalAccessException e) {
      Log.e(TAG, e.getLocalizedMessage());
    }
  }

  /**
   * Uses SwitchCompat.class rather than getClass(), since getDeclaredMethod only sees methods
   * declared on the exact class it is called on.
   */
  private void loadMethods() {
    try {
      cancelPositionMethod = SwitchCompat.class.getDeclaredMethod("cancelPositionAnimator");
      setThumbPositionMethod =
          SwitchCompat.class.getDeclaredMethod("setThumbPosition", float.class);
      cancelPositionMethod.setAccessible(true);
      setThumbPositionMethod.setAccessible(true);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }
}
