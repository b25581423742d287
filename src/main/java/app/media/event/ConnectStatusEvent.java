/*
 * Pairs a key with a status; ConnectionManager posts these with the key "connect_status".
 */
package app.media.event;

public class ConnectStatusEvent {

    public String key;
    public String status;

    public ConnectStatusEvent(String key,String status){
        this.key = key;
        this.status = status;
    }

}
