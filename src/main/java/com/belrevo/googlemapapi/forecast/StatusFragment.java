/*
 * Shows an air-pollution status page for one region, built once per view from three integers and a
 * region name passed in the fragment arguments. onCreateView inflates the layout and looks up
 * every view. It then matches the current value against a fixed set of codes to pick images, label
 * text, background and text colours. It matches the 24- and 48-hour values the same way for their
 * own rows. Each match also sets alarm flags, which a one-second Handler loop reads to blink the
 * matching alarm icons; onDestroyView stops that loop. Tapping one of the three satellite rows
 * swaps in a satelite_png fragment told which time slot to show.
 */
package com.belrevo.googlemapapi.forecast;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.SateliteGif.satelite_png;

/**
 * Fragment whose view is rebuilt from its arguments each time onCreateView runs; all state lives
 * in the fields below and in the blink loop driven by mHandler.
 */
public class StatusFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so later lookups and ContextCompat.getColor calls can
     * reach it through getContext().
     */
    View myView;
    public ImageView SunImageView;
    public ImageView DustImageView;
    /**
     * Alarm icons for the current status; alarm1..3 are driven by activealarm1..3, in the same way
     * as the 24-hour and 48-hour rows below.
     */
    public ImageView alarm1, alarm2, alarm3;
    public ImageView alarm241, alarm242, alarm243;
    public ImageView alarm481, alarm482, alarm483;
    /**
     * Tick counter for the blink loop, incremented once per run; only its parity is read, so odd
     * ticks show the "on" image and even ticks the "off" image. It is never reset, so the parity
     * simply continues if the view is rebuilt.
     */
    public int elapsed_time = 0;
    public LinearLayout second_layout;
    public LinearLayout third_layout;
    public TableRow first_layout1,first_layout2,first_layout3,first_layout4;
    /**
     * Blink flags, one per alarm icon; only the status switches in onCreateView set them, and only
     * ever to true. A flag left false makes its icon show finalnoalarm on even ticks.
     */
    public boolean activealarm1 = false;
    public boolean activealarm2 = false;
    public boolean activealarm3 = false;
    public boolean activealarm241 = false;
    public boolean activealarm242 = false;
    public boolean activealarm243 = false;
    public boolean activealarm481 = false;
    public boolean activealarm482 = false;
    public boolean activealarm483 = false;
    ImageView status_image24;
    ImageView status_image48;
    TextView status_text24;
    TextView status_text48;
    TextView statusTextView;
    TextView areaTextView;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,tv9,tv10,tv11;
    /**
     * Raw status codes read from the argument keys "degree0", "degree24" and "degree48"; they stay
     * 0 when no arguments are given.
     */
    int degree0, degree24, degree48;
    String region;
    /**
     * Copies of the degree values that the three switch statements test; today_status mirrors
     * degree0, next24hours_status degree24 and next48hours_status degree48.
     */
    public int today_status;
    public int next48hours_status;
    public int next24hours_status;
    /**
     * Clickable rows that open the satellite fragment for time slot 0, 1 or 2 respectively.
     */
    TableRow map_00;
    TableRow map_24;
    TableRow map_48;
    /**
     * Self-rescheduling blink step. It reads mHandler only when run() executes, after
     * construction, so declaring mHandler after this field is harmless.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            // Incrementing first means the very first run sees elapsed_time 1, an odd tick, so
            // active alarms light up immediately.
            elapsed_time++;
            // Odd ticks only touch active icons; inactive ones keep their layout image until the
            // first even tick one second later, when they get finalnoalarm. Example: with
            // activealarm1 true, tick 1 shows finalonalarm, tick 2 finaloffalarm, tick 3
            // finalonalarm again, so one blink cycle lasts two seconds.
            if (elapsed_time % 2 == 1) {
                if (activealarm1 == true) {
                    alarm1.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm2 == true) {
                    alarm2.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm3 == true) {
                    alarm3.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm241 == true) {
                    alarm241.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm242 == true) {
                    alarm242.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm243 == true) {
                    alarm243.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm481 == true) {
                    alarm481.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm482 == true) {
                    alarm482.setImageResource(R.drawable.finalonalarm);
                }
                if (activealarm483 == true) {
                    alarm483.setImageResource(R.drawable.finalonalarm);
                }


            } else {
                // Even tick: every icon is written here, either the dimmed "off" image for an
                // active alarm or the no-alarm image, which resets all nine icons to a known
                // state.
                if (activealarm1 == true) {
                    alarm1.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm1.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm2 == true) {
                    alarm2.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm2.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm3 == true) {
                    alarm3.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm3.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm241 == true) {
                    alarm241.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm241.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm242 == true) {
                    alarm242.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm242.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm243 == true) {
                    alarm243.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm243.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm481 == true) {
                    alarm481.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm481.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm482 == true) {
                    alarm482.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm482.setImageResource(R.drawable.finalnoalarm);
                }
                if (activealarm483 == true) {
                    alarm483.setImageResource(R.drawable.finaloffalarm);
                } else {
                    alarm483.setImageResource(R.drawable.finalnoalarm);
                }


            }
            // Re-posting from inside run() is what keeps the loop alive; the loop ends only when
            // removeCallbacks in onDestroyView drops the pending post.
            mHandler.postDelayed(mRunnable, 1000);

        }
    };
    /**
     * A Handler created with no Looper argument binds to the Looper of the thread that builds the
     * fragment, so run() executes there and can touch views directly.
     */
    private final Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        myView = inflater.inflate(R.layout.fragment_status_final, container, false);


        // All nine alarm icons must resolve to non-null views, since the even-tick branch of the
        // blink loop calls setImageResource on each of them unconditionally.
        alarm1 = (ImageView) myView.findViewById(R.id.alarm1);
        alarm2 = (ImageView) myView.findViewById(R.id.alarm2);
        alarm3 = (ImageView) myView.findViewById(R.id.alarm3);

        alarm241 = (ImageView) myView.findViewById(R.id.alarm241);
        alarm242 = (ImageView) myView.findViewById(R.id.alarm242);
        alarm243 = (ImageView) myView.findViewById(R.id.alarm243);

        alarm481 = (ImageView) myView.findViewById(R.id.alarm481);
        alarm482 = (ImageView) myView.findViewById(R.id.alarm482);
        alarm483 = (ImageView) myView.findViewById(R.id.alarm483);

        // Note the layout id status_imag24 differs from its 48-hour counterpart's spelling; it
        // must match the id in fragment_status_final.
        status_image24 = (ImageView) myView.findViewById(R.id.status_imag24);
        status_image48 = (ImageView) myView.findViewById(R.id.status_image48);
        status_text24 = (TextView) myView.findViewById(R.id.status_text24);
        status_text48 = (TextView) myView.findViewById(R.id.status_text48);

        // The row and section containers looked up here are only stored in fields; nothing in this
        // method changes them.
        first_layout1 = (TableRow) myView.findViewById(R.id.first_layout1);
        first_layout2 = (TableRow) myView.findViewById(R.id.first_layout2);
        first_layout3 = (TableRow) myView.findViewById(R.id.first_layout3);
        first_layout4 = (TableRow) myView.findViewById(R.id.first_layout4);
        second_layout = (LinearLayout) myView.findViewById(R.id.second_layout);
        third_layout = (LinearLayout) myView.findViewById(R.id.third_layout);
        SunImageView = (ImageView) myView.findViewById(R.id.sunimageview);
        DustImageView = (ImageView) myView.findViewById(R.id.dustimageview);
        areaTextView = (TextView) myView.findViewById(R.id.area_textView);
        statusTextView = (TextView) myView.findViewById(R.id.status_textView);
        tv1 = (TextView) myView.findViewById(R.id.tv1);
        tv2 = (TextView) myView.findViewById(R.id.tv2);
        tv3 = (TextView) myView.findViewById(R.id.tv3);
        tv4 = (TextView) myView.findViewById(R.id.tv4);
        tv5 = (TextView) myView.findViewById(R.id.tv5);
        tv6 = (TextView) myView.findViewById(R.id.tv6);
        tv7 = (TextView) myView.findViewById(R.id.tv7);
        tv8 = (TextView) myView.findViewById(R.id.tv8);
        tv9 = (TextView) myView.findViewById(R.id.tv9);
        tv10 = (TextView) myView.findViewById(R.id.tv10);
        tv11 = (TextView) myView.findViewById(R.id.tv11);
        map_00 = (TableRow) myView.findViewById(R.id.satellite);
        map_24 = (TableRow) myView.findViewById(R.id.satellite_24);
        map_48 = (TableRow) myView.findViewById(R.id.satellite_48);
        // Root container of the page; each case of the today_status switch gives it its own
        // background drawable.
        LinearLayout background = (LinearLayout) myView.findViewById(R.id.background_layout);


        // Without arguments every status stays 0, and all three switches fall to their default
        // branches, which show the same images and text as code 1 and leave every alarm flag
        // false.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a partially filled bundle also lands
            // in the default branch for any absent value.
            degree0 = bundle.getInt("degree0");
            degree24 = bundle.getInt("degree24");
            degree48 = bundle.getInt("degree48");
            region = bundle.getString("region");
            Log.i("region", region.toString());
            areaTextView.setText(region);
            // The switches below read these status fields rather than the degree fields directly.
            today_status = degree0;
            next48hours_status = degree48;
            next24hours_status = degree24;
        } else {
            Log.i("bundle", "is null");
        }


        // One full turn from 0 to 359 degrees around the view's own centre (pivot 0.5 of width and
        // height).
        RotateAnimation rotate = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 100000 ms per turn, so with the linear interpolator the sun image turns at a constant
        // 3.6 degrees per second.
        rotate.setDuration(100000);
        rotate.setInterpolator(new LinearInterpolator());
        // Infinite RESTART repeats jump from 359 back to 0 each cycle, giving an endless rotation
        // until the view is destroyed.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);



        // Maps the current code to the large images, the status label, the background and a text
        // colour for the whole page. Only the values 1, 2, 4, 8, 12, 16 and 32 have cases; any
        // other value, including 0, takes the default branch.
        switch (today_status) {


            // Code 16 turns on all three current alarms, the same set as 32; the two differ only
            // in the dust image and the label text.
            case 16:
                DustImageView.setImageResource(R.drawable.sunverydangerousf);
                SunImageView.setImageResource(R.drawable.sunhealthyf);
                activealarm1 = true;
                activealarm2 = true;
                activealarm3 = true;

                statusTextView.setText("وضعیت آلودگی: خطرناک");
                background.setBackgroundResource(R.drawable.tsttwo);
                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));



                break;

            // Code 12 activates two of the three current alarms; the page styling is otherwise
            // identical to code 16.
            case 12:
                DustImageView.setImageResource(R.drawable.sundangerousf);
                SunImageView.setImageResource(R.drawable.sunhealthyf);
                activealarm1 = true;
                activealarm2 = true;
                statusTextView.setText("وضعیت آلودگی: خطرناک");
                background.setBackgroundResource(R.drawable.tsttwo);
                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));


                break;

            // Code 8 is the lowest code that raises an alarm, and it raises only alarm1.
            case 8:

                DustImageView.setImageResource(R.drawable.sunnothealthyf);
                SunImageView.setImageResource(R.drawable.sunhealthyf);
                activealarm1 = true;

                statusTextView.setText("وضعیت آلودگی: ناسالم");
                background.setBackgroundResource(R.drawable.tsttwo);
                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));


                break;

            // Code 4 sets no alarm flag but still uses the light text colour; its background (tst)
            // differs from the tsttwo used by codes 8 to 32.
            case 4:
                DustImageView.setImageResource(R.drawable.sunhealthyborderf);
                SunImageView.setImageResource(R.drawable.sunhealthyf);

                statusTextView.setText("وضعیت آلودگی: مرز ناسالم");
                background.setBackgroundResource(R.drawable.tst);

                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));


                break;

            // Codes 1 and 2 switch the text to the dark colour and clear the dust image with the
            // "nothing" drawable; they differ in sun image and background.
            case 2:
                SunImageView.setImageResource(R.drawable.sunhealthyf);
                DustImageView.setImageResource(R.drawable.nothing);
                statusTextView.setText("وضعیت آلودگی: سالم");
                background.setBackgroundResource(R.drawable.tstfour);

                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));


                break;

            case 1:
                SunImageView.setImageResource(R.drawable.sunveryhealthyf);
                DustImageView.setImageResource(R.drawable.nothing);
                statusTextView.setText("وضعیت آلودگی: سالم");
                background.setBackgroundResource(R.drawable.tstthree);

                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));


                break;
            // Code 32 sets the same three alarms as code 16 but uses its own dust image and label.
            case 32:
                DustImageView.setImageResource(R.drawable.sunveryverydangerousf);
                SunImageView.setImageResource(R.drawable.sunhealthyf);
                activealarm1 = true;
                activealarm2 = true;

                activealarm3 = true;
                statusTextView.setText("وضعیت آلودگی: بحرانی ");
                background.setBackgroundResource(R.drawable.tsttwo);
                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrlight));


                break;

            // Fallback for unknown codes; it matches case 1 exactly, so an unexpected value is
            // shown with code 1's images, text and dark colours.
            default:

                SunImageView.setImageResource(R.drawable.sunveryhealthyf);
                DustImageView.setImageResource(R.drawable.nothing);
                statusTextView.setText("وضعیت آلودگی: سالم");
                background.setBackgroundResource(R.drawable.tstthree);

                tv1.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv2.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv3.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv4.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv5.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv6.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv7.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv8.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv9.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv10.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                tv11.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text24.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                status_text48.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                areaTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));
                statusTextView.setTextColor(ContextCompat.getColor(myView.getContext(), R.color.txtclrdark));


        }


        // Picks the 24-hour row's label and small image and sets its alarm flags with the same
        // thresholds as the current status: 8 sets one flag, 12 sets two, 16 and 32 set all three.
        switch (next24hours_status) {
            case 1:
                status_text24.setText("سالم");
                status_image24.setImageResource(R.drawable.sunveryhealthyz);
                break;

            case 2:
                status_text24.setText("سالم");
                status_image24.setImageResource(R.drawable.sunhealthyz);
                break;

            case 4:
                status_text24.setText("مرز ناسالم");
                status_image24.setImageResource(R.drawable.sunhealthyborderz);
                break;
            // From code 8 upward the 24-hour alarms start blinking; lower codes leave
            // activealarm241..243 false.
            case 8:
                activealarm241 = true;
                status_text24.setText("ناسالم");
                status_image24.setImageResource(R.drawable.sunnothealthyz);
                break;

            // Codes 12 and 16 share the same image here; only their alarm count differs.
            case 12:
                activealarm241 = true;
                activealarm242 = true;
                status_image24.setImageResource(R.drawable.sundangerousfz);
                status_text24.setText("خطرناک");
                break;
            case 16:
                activealarm241 = true;
                activealarm242 = true;
                activealarm243 = true;
                status_text24.setText("خطرناک");

                status_image24.setImageResource(R.drawable.sundangerousfz);

                break;
            case 32:
                activealarm241 = true;
                activealarm242 = true;
                activealarm243 = true;
                status_text24.setText("بحرانی");

                status_image24.setImageResource(R.drawable.sunverydangerousz);

                break;
            // Unknown 24-hour codes, including 0 from a missing argument, fall back to case 1's
            // image and label.
            default:
                status_image24.setImageResource(R.drawable.sunveryhealthyz);
                status_text24.setText("سالم");
        }


        // Same mapping as the 24-hour switch, applied to the 48-hour row and its own alarm flags
        // activealarm481..483.
        switch (next48hours_status) {

            case 1:
                status_text48.setText("سالم");
                status_image48.setImageResource(R.drawable.sunveryhealthyz);
                break;

            case 2:
                status_text48.setText("سالم");
                status_image48.setImageResource(R.drawable.sunhealthyz);
                break;

            case 4:
                status_text48.setText("مرز ناسالم");
                status_image48.setImageResource(R.drawable.sunhealthyborderz);
                break;
            case 8:
                activealarm481 = true;
                status_text48.setText("ناسالم");
                status_image48.setImageResource(R.drawable.sunnothealthyz);
                break;

            case 12:
                activealarm481 = true;
                activealarm482 = true;
                status_text48.setText("خطرناک");
                status_image48.setImageResource(R.drawable.sundangerousfz);
                break;
            case 16:
                activealarm481 = true;
                activealarm482 = true;
                activealarm483 = true;
                status_text48.setText("خطرناک");

                status_image48.setImageResource(R.drawable.sundangerousfz);

                break;
            case 32:
                activealarm481 = true;
                activealarm482 = true;
                activealarm483 = true;
                status_text48.setText("بحرانی");

                status_image48.setImageResource(R.drawable.sunverydangerousz);

                break;
            // As with the other rows, an unmatched 48-hour code shows case 1's label and image and
            // raises no alarm.
            default:
                status_text48.setText("سالم");
                status_image48.setImageResource(R.drawable.sunveryhealthyz);

        }
        // The rotation runs on the sun image only and keeps going until the view is destroyed,
        // since the animation repeats infinitely.
        SunImageView.startAnimation(rotate);
        // post rather than a direct call puts the first tick on the message queue, so it runs
        // after onCreateView has returned and all flags are final.
        mHandler.post(mRunnable);
        // Each satellite row opens the same fragment class and differs only in the "time"
        // argument: 0 for this row, 1 for the 24-hour row and 2 for the 48-hour row.
        map_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh fragment per tap, so each one gets its own argument bundle and the
                // previous instance is not reused.
                Fragment fragment = new satelite_png();
                Bundle args = new Bundle();
                args.putInt("time",0);
                fragment.setArguments(args);
                // replace swaps out whatever fills content_first_page; addToBackStack lets Back
                // return here, which rebuilds this fragment's view through onCreateView and
                // restarts the blink loop.
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });


        map_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new satelite_png();

                Bundle args = new Bundle();
                // Slot 1 corresponds to the 24-hour row tapped here.
                args.putInt("time",1);
                fragment.setArguments(args);

                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });

        map_48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new satelite_png();
                Bundle args = new Bundle();
                // Slot 2 corresponds to the 48-hour row tapped here.
                args.putInt("time",2);
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();

            }
        });






        // The framework attaches this view itself, which is why inflate was called with
        // attachToRoot false.
        return myView;

    }

    /**
     * Stops the blink loop with the views it changes; onCreateView starts it again when the page
     * comes back.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeCallbacks drops the one pending post. Because run() only re-posts from within
        // itself, nothing else restarts the loop, so no tick can reach the detached alarm views
        // afterwards.
        mHandler.removeCallbacks(mRunnable);
    }
}
