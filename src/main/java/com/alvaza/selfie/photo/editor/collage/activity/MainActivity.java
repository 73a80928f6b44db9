/*
 * Start screen that records a launch with RateMeDialogTimer, passes itself to CalledClass.RateUs,
 * and starts a system picker for any image type when the gallery button is tapped.
 * onActivityResult takes only a successful pick that has a URI, and opens CropActivityV2 with that
 * URI as a string under "imageuri".
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.app.CalledClass;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.RateMeDialogTimer;

/**
 * The start screen: counts the launch for the rate dialog and lets the user pick a photo, which
 * CropActivityV2 opens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult checks to tell this pick apart from other results.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The launch is counted before RateUs runs, so any check made there already includes this
        // launch.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, starts nothing and leaves the user on this
        // screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropActivityV2.class);
            crop.putExtra("imageuri", data.getData().toString());
            startActivity(crop);
        }
    }
}
