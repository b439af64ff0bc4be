/*
 * Copies a database file bundled in the app's assets into the app's database directory. When that
 * directory already exists, it copies only the database named by the yiqitou_db_name string
 * resource, and only when the version saved in preferences differs from the hard-coded "1.5.3".
 * After a full copy of that database, it saves this version so later calls skip the copy. The
 * static fields keep the directory and file name from the latest call.
 */
package com.telvovan.yiqitou.view.address.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier{
    public static String databasePath;
    public static String dbFileName;

    public DatabaseCopier(){}
    public static void copyDatabase(Context context, String fileName) {

        // The parent of the database path is the directory where the app keeps its databases; the
        // copy is written there under the same file name.
        databasePath = context.getDatabasePath(fileName).getParent();
        dbFileName = fileName;
        //判断数据库文件夹是否存在，不存在则建立文件夹
        File dir = new File(databasePath);
        // A missing directory means no database has been copied yet, so any file name is copied
        // without version checks. With an existing directory, any other file name returns here
        // without copying.
        if (!dir.exists()){
            dir.mkdirs();
        }else {
            if (!dbFileName.equals(context.getString(R.string.yiqitou_db_name))) {
                return;
            }
            // An empty or missing saved version falls through and triggers a copy.
            if(!TextUtils.isEmpty(PreferenceHelper.getInstance(context).getString(Constants.versionNameKey))&& PreferenceHelper.getInstance(context).getString(Constants.versionNameKey).equals("1.5.3")){//添加版本校验，如果当前存在的数据库版本号与拷贝时的版本号相同，就不需要拷贝
                Logger.logDebug("当前存在的数据库拷贝时的版本号与现版本号相同，不拷贝");
                return;
            }

        }
        Logger.logDebug("开始数据库拷贝");
        //开始复制
        InputStream dbInput = null;
        OutputStream dbOutput = null;

        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        // This is set only after the whole loop finishes, so a failed read or write leaves the
        // version unsaved and the next call tries again.
        boolean copied = false;
        try {
            dbInput = context.getAssets().open(dbFileName);
            bufferedInputStream = new BufferedInputStream(dbInput);
            // FileOutputStream truncates an existing file, so an older database at this path is
            // overwritten.
            dbOutput = new FileOutputStream(databasePath + File.separator + dbFileName);
            bufferedOutputStream = new BufferedOutputStream(dbOutput);
            byte[] buffer = new byte[2048];
            int length;
            // read returns -1 at end of stream; only length bytes are written because the last
            // chunk can be shorter than 2048.
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, length);
            }
            copied = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                if (dbInput != null) {
                    dbInput.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    // Flushing pushes the buffered bytes into the file before closing, and closing
                    // the buffered stream also closes the file stream beneath it.
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                }
                if (copied && dbFileName.equals(context.getString(R.string.yiqitou_db_name))) {
                    PreferenceHelper.getInstance(context).putString(Constants.versionNameKey, "1.5.3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
