/*
 * Launches the app's launcher activity under Robolectric and prints its visible view tree to
 * standard output. start() finds the launcher class through the package manager's launch intent,
 * builds the activity with that intent, and prints its title. It then hands the decor view to
 * print(), which walks the tree depth-first and adds two spaces of indent per level.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and prints what its screen
 * shows. Run it with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    final Context context = RuntimeEnvironment.getApplication();
    final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Class.forName needs the manifest's class on the test classpath, and asSubclass throws
    // ClassCastException unless that class is an Activity.
    final Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start and resume, so its views exist before they
    // are printed.
    final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("Started " + launcher.getSimpleName() + ": " + activity.getTitle());
    print(activity.getWindow().getDecorView(), "");
  }

  /** Prints the visible texts, and each dropdown's or list's entries, indented by depth. */
  private static void print(final View view, final String indent) {
    // Returning here skips the whole subtree, because the children of an INVISIBLE or GONE view
    // are never visited.
    if(view.getVisibility() != View.VISIBLE) {
      return;
    }
    if(view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    }
    if(view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
      final AdapterView<?> list = (AdapterView<?>) view;
      // For example, a spinner whose adapter holds 3 items prints "dropdown, 3 entries:", then
      // three "  - " lines, each built from getItem(i) through string concatenation.
      System.out.println(indent + (view instanceof Spinner ? "dropdown" : "list") + ", "
                         + list.getAdapter().getCount() + " entries:");
      if(view instanceof Spinner) {
        for(int i = 0; i < list.getAdapter().getCount(); i++) {
          System.out.println(indent + "  - " + list.getAdapter().getItem(i));
        }
        // A spinner's child views are not walked. Other adapter views fall through, so their
        // laid-out rows print as well.
        return;
      }
    }
    if(view instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) view;
      for(int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
