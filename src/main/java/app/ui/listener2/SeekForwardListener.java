/*
 * Receives the current media position and seeks ten seconds past it on the shared media control;
 * errors are ignored.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import app.player.ConnectionManager;

public class SeekForwardListener implements MediaControl.PositionListener {

  public SeekForwardListener(WebActivity activity) {
  }

  @Override
  public void onError(ServiceCommandError error) {
  }

  @Override
  public void onSuccess(Long seekTo) {
    // The position is in milliseconds, so 42000 becomes 52000.
    ConnectionManager.mediaControl.seek(seekTo + 10 * 1000L, null);
  }
}
