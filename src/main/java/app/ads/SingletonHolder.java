/*
 * Exposes one static field of its own type, null until something assigns it.
 */
package app.ads;

public class SingletonHolder {

  public static SingletonHolder instance;

}
