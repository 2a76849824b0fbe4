/*
 * Shows one of three PNG maps chosen by the integer "time" fragment argument: 0 selects map, 1
 * map24 and 2 map48. onCreateView maps the argument to an address and starts DownloadMap. The task
 * decodes the image on a background thread and sets it into the ImageView, or shows a connection
 * error toast when no bitmap was decoded. Nothing is cached, so each view creation downloads
 * again.
 */
package com.belrevo.googlemapapi.SateliteGif;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.belrevo.googlemapapi.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Picks one of three map images from the "time" argument and shows it.
 */
public class satelite_png extends Fragment {
    String urlAddress_00="http://www.dustmap.example/map/map.png";
    String urlAddress_24="http://www.dustmap.example/map/map24.png";
    String urlAddress_48="http://www.dustmap.example/map/map48.png";

    String url;

    int time;

    RippleView share;
    ImageView map;
    Bitmap bitmap_map;
    View myView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView=inflater.inflate(R.layout.satelite_png_fragment,container,false);
        Bundle bundle=getArguments();
        if (bundle!=null){
            // getInt returns 0 when the key is absent, so a bundle without "time" also selects the
            // base map.
            time =bundle.getInt("time");
        }
        else
            time =0;

        // Any value other than 0, 1 or 2 matches no case and leaves url null.
        switch (time){
            case 0:
                url =urlAddress_00;
                break;
            case 1:
                url =urlAddress_24;
                break;
            case 2:
                url =urlAddress_48;
                break;
        }

        this.map=(ImageView)myView.findViewById(R.id.imageView);
        new DownloadMap().execute(url);

        return myView;
    }

    //this class downloads the chosen map image and shows it in map
    private class DownloadMap extends AsyncTask<String, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                InputStream is = new URL(params[0]).openStream();
                // decodeStream returns null when the bytes are not a decodable image, which the
                // toast branch also handles.
                bitmap_map = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                // A null url, a failed connection or a missing image leaves bitmap_map null.
                e.printStackTrace();
            }
            // Returns the shared field. The result reaches onPostExecute as its parameter, on the
            // UI thread.
            return bitmap_map;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null)
                Toast.makeText(myView.getContext(), "مشکل در برقراری ارتباط، لطفاً اتصال به اینترنت را بررسی کنید", Toast.LENGTH_LONG).show();
            else
                map.setImageBitmap(bitmap);
        }
    }
}
