/*
 * Empty event that PlayCompleteListener posts on EventBus after a successful cast.
 */
package app.media.event;

public class PlayStartEvent {
    //播放Event
}
