/*
 * Portrait splash screen that initializes the Adad and Pushe libraries and spins the radar image
 * without end. It then starts a DustDownloader, giving it this activity, the forecast address and
 * a new empty list.
 */
package com.belrevo.googlemapapi.FirstPage;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import co.ronash.pushe.Pushe;

import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.forecast.DustDownloader;
import com.belrevo.googlemapapi.forecast.DustTable;

import ir.adad.client.Adad;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    /**
     * Passed unchanged to DustDownloader as its address.
     */
    String urlAddress = "http://dust-forecast.example/map/onlinendust.php";
    DustDownloader dustDownloader;
    ArrayList<DustTable> dustList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Adad.initialize(this.getApplicationContext());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Pushe.initialize(this, true);
        // The RELATIVE_TO_SELF pivots at 0.5f put the centre of rotation in the middle of the
        // image, so it spins in place. Each turn from 0 to 359 degrees takes 5000 ms at a steady
        // speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // INFINITE with RESTART starts every turn again from 0, so the radar keeps turning for as
        // long as the splash is shown.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ImageView radar = (ImageView) findViewById(R.id.radar);
        radar.setAnimation(rotateAnimation);
        // The downloader receives this same list instance that the field holds.
        dustList = new ArrayList<>();
        dustDownloader = new DustDownloader(SplashActivity.this, urlAddress, dustList);
        dustDownloader.execute();
    }


}
