/*
 * Empty class whose instances carry nothing beyond their type.
 */
package app.media.event;

public class RefreshEvent {
}
