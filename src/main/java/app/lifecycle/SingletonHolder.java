/*
 * Lazily creates one shared SingletonHolder using double-checked locking; the volatile field makes
 * the constructed instance visible to other threads.
 */
package app.lifecycle;

public class SingletonHolder {
    public static volatile SingletonHolder instance = null;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }

}
