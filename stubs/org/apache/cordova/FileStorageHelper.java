// Stand-in for the Cordova fork's FileStorageHelper: where the unpacked web bundle (www) lives.
package org.apache.cordova;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileStorageHelper {
    /** The folder that holds the web bundle's index.html: yiqitou/html/www on external storage, as util/HtmlAssetUtil unpacks it. */
    public static String getHtmlFileName(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yiqitou"
                + File.separator + "html" + File.separator + "www";
    }
}
