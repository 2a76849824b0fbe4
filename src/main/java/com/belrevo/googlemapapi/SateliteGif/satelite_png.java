package com.belrevo.googlemapapi.SateliteGif;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andexert.library.RippleView;
import com.belrevo.googlemapapi.R;

/**
 * Picks one of three map images from the "time" argument.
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
            // getInt returns 0 for a missing key, so this matches the no-bundle case.
            time =bundle.getInt("time");
        }
        else
            time =0;

        // 0 is the current map, 1 is map24 and 2 is map48. Any other value leaves url null.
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

        return myView;
    }
}
