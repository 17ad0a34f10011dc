/*
 * Downloads an image by id on a worker thread and saves it as name_id.png in the examplecorp
 * folder. It then closes the shared progress dialog and either opens the file in an image viewer
 * or shows a failure toast. Start it with start() so the download stays off the main thread.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.target.util.FileUtils;
import com.alneren.wisdomtourbusiness.target.util.HttpDownloader;

import java.io.File;

class DownloadFileThread extends Thread {
    private Context mContext;
    private String mId;
    private String mName;

    public DownloadFileThread(Context context, String id, String name) {
        mContext = context;
        mId = id;
        mName = name;
    }

    @Override
    public void run() {
        super.run();
        HttpDownloader httpDownloader = new HttpDownloader();
        // 下载图片
        String url = F.baseUrl.toString() + "uploader/download?" + "id=" + mId;
        int result = httpDownloader.downloadFiles(url, "examplecorp", mName + "_"
                + mId + ".png");
        // A result of -1 means the download failed. The progress dialog is closed either way; only
        // on success is the viewer started.
        Utility.dismissProgressDialog();
        if(result != -1){// 下载成功
            Intent intent = new Intent(Intent.ACTION_VIEW);
            FileUtils fileUtils = new FileUtils();
            // The file is looked up with the same name and folder passed to downloadFiles, so the
            // two must stay identical.
            File f = fileUtils.getFile(mName + "_" + mId + ".png",
                    "examplecorp");
            intent.setDataAndType(Uri.fromFile(f), "image/*");
            mContext.startActivity(intent);
        } else {
            // A Toast needs a thread with a Looper, and this worker has none, so the message is
            // posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
