// Stand-in for the YouTube stream extractor (an AsyncTask; the code names it only by this obfuscated name, and
// it is served by no registry). YouTube can't be reached here: a plain stand-in that finds no streams.
package f.a.a;

import android.content.Context;
import android.os.AsyncTask;

public class d_2 extends AsyncTask<String, Void, Void> {
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... urls) {
        return null;
    }
}
