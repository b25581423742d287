package app.base;

import android.os.AsyncTask;

/**
 * A link of a page that is looked up off the main thread with execute(); the base itself finds nothing.
 */
public abstract class BaseItem extends AsyncTask<Void, Void, Void> {
    /**
     * The base does no background work and returns null.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
