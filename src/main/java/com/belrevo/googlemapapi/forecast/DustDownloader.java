/*
 * Fetches text from urlAddress in the background and, if any arrives, starts a DustDataParser on
 * it with the same pt list. downloadData gets a connection from mConnector and reads the response
 * body line by line as UTF-8. onPostExecute shows a toast when the result is null. Otherwise it
 * chains parsing as a second AsyncTask started from the main thread.
 */
package com.belrevo.googlemapapi.forecast;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class DustDownloader extends AsyncTask<Void,Void,String> {

    ArrayList<TextView> list_forcast;
    ArrayList<DustTable> pt;
    ProgressDialog Asycdialog;
    Context c;
    String urlAddress;


    /**
     * PT is passed on unchanged to DustDataParser, which appends the parsed rows to it.
     */
    public DustDownloader(Context c, String urlAddress ,  ArrayList<DustTable> PT ){
        this.c = c;
        this.urlAddress = urlAddress;
        pt = PT;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
       Log.i("onpreEe", "is running" );


    }

    @Override
    protected String doInBackground(Void... voids) {
       Log.i("background", "is running" );
        return this.downloadData();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // null covers both a missing connection and an IOException while reading. For a missing
        // connection, this toast follows the one posted in downloadData.
        if(s == null){

            Toast.makeText(c,"مشکل در برقراری ارتباط. لطفاً اتصال به اینترنت را بررسی کنید",Toast.LENGTH_LONG).show();

        }else{

            // Started here because onPostExecute runs on the main thread, where AsyncTask.execute
            // is meant to be called.
            DustDataParser parser = new DustDataParser(c,s,pt);
            parser.execute();

        }
    }

    private String downloadData(){

        // A null connection is the only failure checked before reading.
        HttpURLConnection con = mConnector.connection(urlAddress);

        if(con == null){
            Log.i("connection", "failed" );
            // Toasts need the main thread, and this runs in the background.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, "connection faild", Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }else{
            InputStream is = null;
            try {
                is = new BufferedInputStream(con.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String line = "";
                StringBuffer response = new StringBuffer();
                if(br!=null){
                    while ((line = br.readLine()) != null) {
                        // readLine strips line endings, so each line is rejoined with "\n". The
                        // result always ends in a newline, which JSONArray skips as whitespace.
                        response.append(line+"\n");
                    }
                    br.close();
                    Log.i("response server", response.toString() );
                    return response.toString();
                }else {
                    Log.i("server response", "no bakhshname" );
                    return null;
                }
            } catch (IOException e ) {
                // A read failure falls through to the final return null, after the finally block
                // closes the stream.
                e.printStackTrace();

            } finally {
                // The close sits in finally so the stream is released on the success path as well
                // as after an exception.
                if ( is != null ) {
                    try { is.close(); } catch( IOException e ) { e.printStackTrace(); }
                }
            }
        }
        return null;
    }
}
