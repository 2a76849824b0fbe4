/*
 * Sets up the home screen: on first creation it hands the launching intent's extras to a new
 * MainFragment, and it answers the contact menu item by starting ContactActivity, leaving every
 * other item to the superclass.
 */
package com.belrevo.googlemapapi.FirstPage;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.belrevo.googlemapapi.ContactActivity;
import com.belrevo.googlemapapi.R;

/**
 * Home activity: hosts MainFragment in content_first_page with the forecast lists that
 * DustDataParser put in the intent, and opens the contact screen from its options menu.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // MainFragment and the fragments it opens are framework fragments, so they go through
        // getFragmentManager(). A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            Fragment fragment = new MainFragment();
            // The fragment gets the whole extras bundle, so every key the caller put in the intent
            // reaches it, including the dustlist lists the tests use.
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.content_first_page, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.contact) {
            startActivity(new Intent(this, ContactActivity.class));
            // Returning true consumes the click, so the superclass does not handle it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
