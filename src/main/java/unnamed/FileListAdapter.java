package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per file name, in the order given.
 */
public class FileListAdapter extends ArrayAdapter<String> {
    public FileListAdapter(Context context, String[] fileNames) {
        super(context, android.R.layout.simple_list_item_1, fileNames);
    }
}
