/*
 * Counts successful trial casts from the web screen's cast callback in a persisted integer
 * preference. Each success increments the stored count, shows a centered toast with the tries
 * left, and refreshes the cast popup. When the count reaches three, it clears the global trial
 * flag and swaps the cast button image.
 */
package app.ui.listener2;

import android.view.Gravity;
import android.widget.Toast;

import app.player.CastManager;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.activity.WebActivity;
import app.util.ScreenUtils;

public class CastTrialListener implements CastManager.CastCallback {

  public final WebActivity activity;
  public CastTrialListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    int count = ScreenUtils.getInt(activity, "cast_try_use_count", 0);
    count += 1;
    ScreenUtils.putInt(activity, "cast_try_use_count", count);

    if (count >= 3) {
      MyApplication.castTrialAvailable = false;
    }

    // The toast suffix is 3 minus count, so the first three successes show 2, 1 and 0, and later
    // ones show no toast.
    if (count <= 3) {
      Toast toast = Toast.makeText(activity,
          String.format("%s%d", activity.getString(R.string.cast_try_use), 3 - count), Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    activity.updateCastPopup();
    if (count == 3) {
      activity.mTvCast.setImageResource(R.drawable.selector_web_cast);
    }
  }

  @Override
  public void onFailure() {
  }
}
