/*
 * Portrait-only contact screen whose three buttons each hand off to another app through an
 * implicit intent: the dialer with a fixed number, the messaging app with a fixed recipient and
 * the typed text, and an email chooser with a preset recipient, subject and body. The text field
 * is a final local so the send listener can read it at click time.
 */
package com.belrevo.googlemapapi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ContactActivity extends AppCompatActivity {
    Button callbtn, sendbtn, emailbtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final EditText etsms = (EditText) findViewById(R.id.etsms);
        callbtn = (Button) findViewById(R.id.callbtn);
        sendbtn = (Button) findViewById(R.id.sendbtn);
        emailbtn = (Button) findViewById(R.id.email_button);
        callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // ACTION_DIAL only opens the dialer with the number filled in; the user still
                 // places the call.
                 Uri number = Uri.parse("tel:+980000000000");
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        });
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming only decides emptiness: text made only of spaces shows the toast, while
                // non-blank text is sent untrimmed.
                if (etsms.getText().toString().trim().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:+980000000001"));
                    intent.putExtra("sms_body", etsms.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "متن پیام خالی است", Toast.LENGTH_SHORT).show();
                }
            }
        });

        emailbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "The Grandtour");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Add Message here");
                // This later setType replaces text/plain, so the intent goes out as
                // message/rfc822.
                emailIntent.setType("message/rfc822");
                try {
                    // If no app can take the chooser intent, the catch shows a toast instead of
                    // letting the exception escape.
                    startActivity(Intent.createChooser(emailIntent,
                            "ارسال ایمیل از طریق..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "هیچ برنامه ای برای ارسال ایمیل وجود ندارد", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
