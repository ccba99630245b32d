/*
 * Downloads one or more files over HTTP GET into a target directory, one at a time on a single
 * background thread, and reports through OnLoadLisenter. execute() checks its input and the
 * storage state, calls onBeforeLoad on the caller's thread, then queues one DownloadTask per URL
 * with its index and the total count. Each task streams the response into a file named after the
 * last segment of its URL. It posts onLoadStart, onLoading and then onLoadComplete or onLoadError
 * to the main thread through mHandler. Because tasks run in order, the task with index count - 1
 * posts onLoadAfter as the final event.
 */
package com.priverel.xiandong.retrofit;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载工具类
 */
public class DownloadAsyncTask {
    private String dstDir;
    private OnLoadLisenter listener;
    private Handler mHandler;
    private Executor mExecutor;

    public DownloadAsyncTask(String dstDir, OnLoadLisenter listener) {
        this.dstDir = dstDir;
        this.listener = listener;
        // Core size 0, maximum 1 and an unbounded queue give at most one worker thread. Extra
        // tasks wait and run in submission order, which is what lets the last index stand for the
        // whole batch. With a keep-alive of 0, the idle thread ends once the queue drains.
        mExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // Bound to the main looper. Every listener call made from a task is posted through it, so
        // callbacks may touch UI.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 执行下载任务，多个网址依次在单线程执行器中下载
     */
    public void execute(final String... dataUrl) {
        // Calling with no URLs throws instead of reporting through the listener.
        if (dataUrl.length <= 0) {
            throw new RuntimeException("请输入文件网址");
        }

        if (listener == null) {
            // A missing listener is replaced by the no-op SimpleLoadingLisenter, so later calls
            // need no null checks. The replacement stays in the field for later execute calls.
            listener = new SimpleLoadingLisenter();
        }

        // If external storage is not mounted, onLoadError is called directly on the caller's
        // thread with index -1, which is not a URL index. Nothing is queued, so onBeforeLoad and
        // onLoadAfter never run for this call.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            listener.onLoadError("您的手机内存不足,无法下载", -1);
            return;
        }

        // Runs synchronously before any task is queued, unlike the per-task callbacks, which
        // arrive later on the main thread.
        listener.onBeforeLoad();

        for (int i = 0; i < dataUrl.length; i++) {
            // Three URLs, for example, give tasks with indices 0, 1 and 2, each carrying count 3.
            mExecutor.execute(new DownloadTask(dataUrl[i], dstDir, i, dataUrl.length));
        }
    }

    class DownloadTask implements Runnable {
        private String url;
        private String savePath;
        private int index;
        private int count;

        public DownloadTask(String url, String savePath, int index, int count) {
            this.url = url;
            this.savePath = savePath;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {

            BufferedInputStream in = null;
            HttpURLConnection connection = null;
            FileOutputStream out = null;

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadStart(index);
                }
            });

            try {
                URL _url = new URL(url);
                connection = (HttpURLConnection) _url.openConnection();
                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                connection.connect();

                //try get request
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = new BufferedInputStream(connection.getInputStream());

                    // The name is everything after the last separator character ('/' on Android).
                    // A URL ending in /files/app.apk saves as app.apk, and any query string stays
                    // in the name.
                    String fileName = url.substring(url.lastIndexOf(File.separatorChar) + 1);
                    final File dstFIle = new File(savePath, fileName);
                    // Opening the stream creates the file or truncates an existing one of the same
                    // name.
                    out = new FileOutputStream(dstFIle);//  创建文件outputStream

                    int length = 0;

                    byte[] b = new byte[1024];
                    // getContentLength returns -1 when the server sends no length, and that value
                    // is passed on as total unchanged.
                    long total = connection.getContentLength();
                    long cur = 0;
                    while ((length = in.read(b)) != -1) {
                        out.write(b, 0, length);

                        cur += length;

                        // A new snapshot per chunk, because cur keeps changing on this thread
                        // while the posted runnable reads its values later on the main thread. For
                        // example, 512 of 2048 bytes reports progress 0.25.
                        final ProgressInfo info = new ProgressInfo(cur * 1f / total, cur, total);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoading(info.progress, info.loadedBytes, info.totalBytes, index);
                            }
                        });
                    }

                    out.flush();

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadComplete(dstFIle, index);
                        }
                    });
                } else {
                    // Any status other than 200 is reported as "HTTP " plus the code, and no file
                    // is created.
                    final int code = connection.getResponseCode();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadError("HTTP " + code, index);
                        }
                    });
                }

            } catch (final Exception e) {
                // Covers malformed URLs, connection and read failures, and file creation errors.
                // The message passed on may be null.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadError(e.getMessage(), index);
                    }
                });

            } finally {
                // Streams are closed before the connection is released. An IOException from a
                // close jumps to the catch below, so the onLoadAfter post is skipped.
                try {
                    if (out != null) {
                        out.close();
                    }

                    if (in != null) {
                        in.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }

                    // Tasks run one after another, so the task with index count - 1 finishes last.
                    // Its onLoadAfter is queued on the same handler after its own complete or
                    // error post, whichever happened.
                    if (index == count - 1) { //默认最后一个线程执行完 才算执行完毕
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadAfter();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One progress report: the loaded fraction, the bytes read so far and the total as reported by
     * the server.
     */
    class ProgressInfo {
        float progress;
        long loadedBytes;
        long totalBytes;

        ProgressInfo(float progress, long loadedBytes, long totalBytes) {
            this.progress = progress;
            this.loadedBytes = loadedBytes;
            this.totalBytes = totalBytes;
        }
    }

    /**
     * 网络加载的监听器
     */
    public interface OnLoadLisenter {
        /**
         * Order per call: onBeforeLoad once, then for each index onLoadStart, any number of
         * onLoading calls, and onLoadComplete or onLoadError, then onLoadAfter once after the last
         * index. The storage check is the exception, sending only onLoadError with index -1.
         */
        void onBeforeLoad();

        void onLoadStart(int index);

        void onLoading(float progress, long loading, long total, int index);

        void onLoadComplete(File loadedFIle, int index);

        void onLoadError(String errMsg, int index);

        void onLoadAfter();
    }


    /**
     * The no-op listener that execute substitutes when none was given. Subclass it to override
     * only the callbacks you need. As a non-static inner class, it needs an enclosing
     * DownloadAsyncTask instance to be created.
     */
    public class SimpleLoadingLisenter implements OnLoadLisenter {

        @Override
        public void onBeforeLoad() {

        }

        @Override
        public void onLoadStart(int index) {

        }

        @Override
        public void onLoading(float progress, long loading, long total, int index) {

        }

        @Override
        public void onLoadComplete(File loadedFIle, int index) {

        }

        @Override
        public void onLoadError(String errMsg, int index) {

        }

        @Override
        public void onLoadAfter() {

        }
    }

}
