/*
 * Home-screen fragment that turns nine region buttons into forecast detail screens and routes the
 * back key to an exit dialog. Three integer lists arrive in the fragment's arguments, and each
 * region's listener reads the same index from all three. It passes those values with a region
 * label to a new StatusFragment, which replaces this fragment in content_first_page. The satellite
 * button and the satellite row both swap in SateliteMap the same way. Every swap goes on the back
 * stack, so going back from the new screen returns here.
 */
package com.belrevo.googlemapapi.FirstPage;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.SateliteGif.SateliteMap;
import com.belrevo.googlemapapi.forecast.DustDBHandler;
import com.belrevo.googlemapapi.forecast.DustTable;
import com.belrevo.googlemapapi.forecast.StatusFragment;

import java.util.ArrayList;

public class MainFragment extends Fragment {
    /**
     * Set only from the arguments bundle in onCreateView. The first list feeds degree0, the second
     * degree24 and the third degree48 of each StatusFragment bundle, and each list needs at least
     * nine entries, indices 0 to 8.
     */
    ArrayList<Integer> dustList_int1, dustList_int2, dustList_int3;
    ArrayList<DustTable> dustList;
DustDBHandler db;
    Button Satellite_BTN;
    /**
     * Each RippleView acts from its ripple-complete callback, so navigation starts once the ripple
     * animation ends rather than on the touch itself.
     */
    RippleView northBtn, midBtn, southBtn, eastBtn, westBtn, southWestBtn, southEastBtn, northWestBtn, northEastBtn;
    /**
     * The inflated root is kept so ExitDialog can take a context from it.
     */
    View myView;
    TableRow satelite;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_main, container, false);

        // The root must be focusable in touch mode and hold focus, or key events, BACK included,
        // never reach its OnKeyListener.
        myView.setFocusableInTouchMode(true);
        myView.requestFocus();
        myView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming BACK here keeps the activity from popping or closing; the exit dialog
                // decides instead. It opens once a press, when the key is released.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        ExitDialog();
                    return true;
                }
                return false;
            }
        });
        // Region taps read these lists, so the caller must set all three keys; with no arguments
        // bundle they stay null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            dustList_int1 = bundle.getIntegerArrayList("dustlist1");
            dustList_int2 = bundle.getIntegerArrayList("dustlist2");
            dustList_int3 = bundle.getIntegerArrayList("dustlist3");
        }
        northBtn = (RippleView) myView.findViewById(R.id.north_btn);
        northWestBtn = (RippleView) myView.findViewById(R.id.north_west_rip);
        northEastBtn = (RippleView) myView.findViewById(R.id.north_east_btn);
        southWestBtn = (RippleView) myView.findViewById(R.id.south_west_btn);
        southBtn = (RippleView) myView.findViewById(R.id.south_btn);
        southEastBtn = (RippleView) myView.findViewById(R.id.south_east_btn);
        westBtn = (RippleView) myView.findViewById(R.id.west_btn);
        eastBtn = (RippleView) myView.findViewById(R.id.east_btn);
        midBtn = (RippleView) myView.findViewById(R.id.mid_btn);
        Satellite_BTN = (Button) myView.findViewById(R.id.satellite_btn);
        satelite = (TableRow) myView.findViewById(R.id.satellite);

        // The north button reads index 0. For lists starting [12, …], [15, …] and [9, …], the
        // StatusFragment gets degree0=12, degree24=15 and degree48=9 along with the north label.
        // The other eight listeners differ only in label and index.
        northBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "شمال");
                bundle.putInt("degree0", dustList_int1.get(0));
                bundle.putInt("degree24", dustList_int2.get(0));
                bundle.putInt("degree48", dustList_int3.get(0));
                fragment.setArguments(bundle);
                // replace swaps StatusFragment into content_first_page, and addToBackStack lets
                // BACK from there pop back to this fragment.
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // North-east reads index 6.
        northEastBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "شمال شرق");
                bundle.putInt("degree0", dustList_int1.get(6));
                bundle.putInt("degree24", dustList_int2.get(6));
                bundle.putInt("degree48", dustList_int3.get(6));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // North-west reads index 5. The full order across the buttons is north 0, south 1, east 2,
        // west 3, centre 4, north-west 5, north-east 6, south-west 7 and south-east 8, so the
        // lists must hold regions in that order.
        northWestBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "شمال غرب");
                bundle.putInt("degree0", dustList_int1.get(5));
                bundle.putInt("degree24", dustList_int2.get(5));
                bundle.putInt("degree48", dustList_int3.get(5));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // South reads index 1.
        southBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "جنوب");
                bundle.putInt("degree0", dustList_int1.get(1));
                bundle.putInt("degree24", dustList_int2.get(1));
                bundle.putInt("degree48", dustList_int3.get(1));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // South-east reads index 8, the highest index used, which sets the nine-entry minimum for
        // each list.
        southEastBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "جنوب شرق");
                bundle.putInt("degree0", dustList_int1.get(8));
                bundle.putInt("degree24", dustList_int2.get(8));
                bundle.putInt("degree48", dustList_int3.get(8));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();

            }
        });
        // South-west reads index 7.
        southWestBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "جنوب غرب");
                bundle.putInt("degree0", dustList_int1.get(7));
                bundle.putInt("degree24", dustList_int2.get(7));
                bundle.putInt("degree48", dustList_int3.get(7));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // West reads index 3.
        westBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "غرب");
                bundle.putInt("degree0", dustList_int1.get(3));
                bundle.putInt("degree24", dustList_int2.get(3));
                bundle.putInt("degree48", dustList_int3.get(3));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // East reads index 2.
        eastBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "شرق");
                bundle.putInt("degree0", dustList_int1.get(2));
                bundle.putInt("degree24", dustList_int2.get(2));
                bundle.putInt("degree48", dustList_int3.get(2));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });

        // Centre reads index 4.
        midBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Fragment fragment = new StatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("region", "مرکز");
                bundle.putInt("degree0", dustList_int1.get(4));
                bundle.putInt("degree24", dustList_int2.get(4));
                bundle.putInt("degree48", dustList_int3.get(4));
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, fragment).addToBackStack("tag").commit();
            }
        });
        // Opens the satellite map, kept on the back stack like the region screens.
        Satellite_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, new SateliteMap()).addToBackStack("tag").commit();
            }
        });
        // A tap anywhere on the satellite row opens the same map as the button, so both entry
        // points lead to one screen.
        satelite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction().replace(R.id.content_first_page, new SateliteMap()).addToBackStack("tag").commit();
            }
        });

        return myView;
    }

    /**
     * Builds and shows a new two-choice dialog on each BACK release. It takes myView's context, so
     * it only works after onCreateView has run.
     */
    public void ExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(myView.getContext());
        builder.setTitle("سهرا");
        builder.setMessage("مایلید قبل از خروج در نظرسنجی اپلیکیشن شرکت کنید؟");

        builder.setPositiveButton("نظر سنجی", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // The market: scheme opens this app's store page, found by its package name. If no
                // installed app handles that scheme, startActivity throws and the catch shows a
                // toast instead.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(myView.getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("خروج", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Starting the home screen as a new task sends the app to the background without
                // finishing this activity, so the back stack stays as it was.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
