package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import app.player.ConnectionManager;

/**
 * Receives the current position and seeks ten seconds back from it.
 */
public class SeekBackwardListener implements MediaControl.PositionListener {

  public SeekBackwardListener(WebActivity activity) {
  }

  @Override
  public void onError(ServiceCommandError error) {
  }

  @Override
  public void onSuccess(Long seekTo) {
    // Position is in milliseconds; under ten seconds this seeks to the start.
    ConnectionManager.mediaControl.seek(Math.max(0, seekTo - 10 * 1000L), null);
  }
}
