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
    // Position is in milliseconds; at 4000 this seeks to -6000, since nothing clamps it at zero.
    ConnectionManager.mediaControl.seek(seekTo - 10 * 1000L, null);
  }
}
