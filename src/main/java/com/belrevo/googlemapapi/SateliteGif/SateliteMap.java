/*
 * Downloads an animated dust map GIF from a fixed web address into a folder on external storage,
 * shows it in a GifImageView, and lets the user share the saved file. onCreateView sets up a
 * progress dialog, builds today's file name from the date and starts the DownloadFile task. The
 * task skips the network when a non-empty file with that name already exists, and otherwise
 * streams the GIF to disk while reporting percent progress. The task's UI callbacks write to the
 * fragment's fields: dialog, image view, drawable, storage path, folder and file name. The share
 * button rebuilds the same path from folder1 and file1, so it attaches the file the task writes.
 */
package com.belrevo.googlemapapi.SateliteGif;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.belrevo.googlemapapi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SateliteMap extends Fragment {
    /**
     * The file name carries the date, so this address is fetched again whenever no non-empty file
     * exists for the current day.
     */
    String urlAddress="http://www.dustmap.example/map/map_gif.gif";

    String file1,folder1;
    String extStorageDirectory;
    /**
     * Shown, updated and dismissed from the task's callbacks. Its cancel listener uses
     * downloadFile, which is assigned before execute() can show the dialog.
     */
    ProgressDialog mProgressDialog;
    DownloadFile downloadFile;
    RippleView share;
    View myView;
    GifImageView _gif;
    GifDrawable gifDrawable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView=inflater.inflate(R.layout.gif_map,container,false);
        share=(RippleView)myView.findViewById(R.id.share_rip);
        // The dialog starts indeterminate and only becomes a 0–100 bar once onProgressUpdate runs,
        // which needs a known content length.
        mProgressDialog=new ProgressDialog(myView.getContext());
        mProgressDialog.setMessage("لطفاً کمی صبر کنید...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only sets the task's cancelled flag. The download loop checks it
                // after each read, deletes the partial file and stops. A cancelled AsyncTask
                // skips onPostExecute, so no error toast or image load follows.
                downloadFile.cancel(true); //use this to cancel background task
            }
        });
        extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        _gif=(GifImageView)myView.findViewById(R.id.gifImageView);
        folder1 = "dustmap";
        // Formats the date as yyyyMMdd, giving IMG_ plus eight digits plus .gif, so each new day
        // gets a new name and triggers a fresh download.
        file1 = getFileName();


        // The constructor and execute() receive the same three values. doInBackground reads them
        // from params, while onPostExecute reads the copies in the fields.
        downloadFile = new DownloadFile(myView.getContext(),file1,folder1,urlAddress);
        downloadFile.execute(file1,folder1,urlAddress);

        share.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                final Intent intent=new Intent(Intent.ACTION_SEND);
                final String msg="نقشه گرد و غبار خاور میانه\n" +
                        "آدرس اپلیکیشن در GooglePlay\n" +
                        "http://play.google.com/store/apps/details?id=com.belrevo.googlemapapi\n";

                // Rebuilds the exact path the task writes to: the storage root, then folder1, then
                // file1.
                extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File outputFile = new File(extStorageDirectory+"/"+folder1+"/", file1);
                // Uri.fromFile gives a file: URI that receiving apps open directly from external
                // storage.
                Uri uri = Uri.fromFile(outputFile);
                intent.setDataAndType(uri,"image/gif");
                // The image travels as EXTRA_STREAM and the message as EXTRA_TEXT, so targets that
                // take only one of them still get something.
                intent.putExtra(Intent.EXTRA_STREAM,uri);
                intent.putExtra(Intent.EXTRA_TEXT,msg);
                // If the chooser cannot be started, a toast is shown and the exception is caught
                // here.
                try {
                    startActivity(Intent.createChooser(intent,"اشتراک"));
                }catch (Exception e){
                    Toast.makeText(myView.getContext(),"امکان اشتراک گذاری این فایل وجود ندارد",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return myView;
    }


    //this class downloads the satellite gif into the map folder
    private class DownloadFile extends AsyncTask<String, Integer, String>
    {
        Context context;
        String fileName,folderName,url;
        public DownloadFile(Context context,String fileName,String folderName,String url) {
            this.context=context;
            this.fileName=fileName;
            this.folderName=folderName;
            this.url=url;
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The order must match execute(file1, folder1, urlAddress): index 0 is the file, 1 the
            // folder, 2 the address.
            String fileUrl = params[2];//url of the gif
            String folName=params[1];//name of folder
            String fileName = params[0];//name of file
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory + "/"+folName);
            // mkdir returns false when the folder already exists. The result is not used; the
            // existence check below only logs.
            folder.mkdir();
            if (folder.exists())
                Log.i("مسیر", "ساخته شد");
            else
                Log.i("مسیر", "وجود ندارد");

            File gifFile = new File(folder, fileName);
            // A non-empty file counts as already downloaded. Failed and cancelled downloads delete
            // their partial file, so they do not pass this check on a later run.
            if(gifFile.isFile()&&gifFile.length()>0){
                // today's file is already downloaded
            }else{
                Log.i("new image", "new image");
                folder.delete();
                folder.mkdir();
                gifFile = new File(folder, fileName);
                InputStream is = null;
                OutputStream os = null;
                HttpURLConnection uRLConnection = null;

                /* try connect */
                try {
                    URL url = new URL(fileUrl);
                    uRLConnection = (HttpURLConnection) url.openConnection();
                    uRLConnection.connect();

                    // A non-200 reply returns before any output stream is opened, so no file
                    // exists to delete. The finally block still disconnects.
                    if (uRLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "اتصال برقرار نیست";
                    }
                    // getContentLength returns -1 when the server sends no length. The dialog then
                    // stays indeterminate because no progress is published.
                    int fileLength = uRLConnection.getContentLength();
                    Log.i("اینترنت", "وصل است");
                    /* download the file */
                    is = uRLConnection.getInputStream();
                    // Same path as gifFile, so the cancel and error branches delete the file being
                    // written.
                    os = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + folName + "/" + fileName);

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = is.read(data)) != -1) {
                        if (isCancelled()) {
                            is.close();
                            gifFile.delete();
                            return null;
                        }
                        // total is a long, so total * 100 cannot overflow int before the division.
                        // For example, 50000 of 200000 bytes gives 25.
                        total += count;
                        /* publishing the progress....*/
                        if (fileLength > 0) /* only if total length is known */
                            publishProgress((int) (total * 100 / fileLength));
                        os.write(data, 0, count);
                    }
                } catch (Exception e) {
                    // Any failure is returned as text, and onPostExecute turns that into the
                    // connection-error toast. A partial file is deleted, so it is not taken for
                    // today's image.
                    gifFile.delete();
                    return e.toString();
                } finally {
                    try {
                        if (os != null)
                            os.close();
                        if (is != null)
                            is.close();
                    } catch (IOException ignored) {
                    }
                    if (uRLConnection != null)
                        uRLConnection.disconnect();
                }
            }

            // Reached both when today's file already existed and after a complete download. In
            // both cases onPostExecute loads the image from disk.
            return null;//null on success, error text otherwise
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first update switches the dialog from spinning to a determinate 0–100 bar.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
                if (s != null) {
                    Log.i("خطااااااا", s);
                    Toast.makeText(context, "مشکل در برقراری ارتباط، لطفاً اتصال به اینترنت را بررسی کنید", Toast.LENGTH_LONG).show();
                }else{
                    // Uses the fragment's extStorageDirectory field, set in onCreateView from the
                    // same Environment call that doInBackground uses.
                    File imgFile = new File(extStorageDirectory+"/" + folderName+"/", fileName);
                    try {
                        // If decoding throws, gifDrawable keeps its earlier value (null on the
                        // first load), and that value is set on the view.
                        gifDrawable = new GifDrawable(imgFile );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    _gif.setImageDrawable(gifDrawable);
                }
        }
    }













    //file name of today's satellite gif
    private static String getFileName(){
        // SimpleDateFormat uses the device's default time zone, so the daily file name changes at
        // local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String timeStamp = sdf.format(new Date());
        return "IMG_"+ timeStamp + ".gif";
    }

}
