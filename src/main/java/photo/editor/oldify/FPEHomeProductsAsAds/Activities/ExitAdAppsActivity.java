/*
 * Shows an exit screen with exit and home buttons and, when the ad config allows it and lists at
 * least one app, a three-column grid of promoted apps. Both buttons share one listener type, told
 * apart by an int code. The activity itself is the ExitAdCallback whose openUrl opens a chosen
 * link. The app list and its on/off flag are read from static AdConfig fields once, in onCreate.
 */
package photo.editor.oldify.FPEHomeProductsAsAds.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AdConfig;

import adlisteners.ExitAdClickListener;

import adadapters.ExitAppsAdapter;

import adcallbacks.ExitAdCallback;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class ExitAdAppsActivity extends AppCompatActivity implements ExitAdCallback {

    public static final int DEFAULT_STATE = 0;
    public TextView exitButton, homeButton;
    public LinearLayout exitAppsLayout;
    public RecyclerView exitAppsRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ad_apps);

        RelativeLayout AdRL = findViewById(R.id.AdRL);
        // The ad container is hidden here, and nothing in this class shows it again.
        AdRL.setVisibility(View.GONE);

        exitButton = (TextView) findViewById(R.id.exit);
        homeButton = (TextView) findViewById(R.id.home);

        exitAppsRecycler = (RecyclerView) findViewById(R.id.exitapp_recyclerview);
        exitAppsLayout = findViewById(R.id.exitappslistLL);
        // The app list starts hidden and is shown only by the check below, so a disabled or empty
        // list leaves it GONE.
        exitAppsLayout.setVisibility(View.GONE);



        // Code 0 marks the exit button and code 1 marks the home button, so one listener class can
        // handle both.
        exitButton.setOnClickListener(new ExitAdClickListener(ExitAdAppsActivity.this, 0));
        homeButton.setOnClickListener(new ExitAdClickListener(ExitAdAppsActivity.this, 1));

        // With moreAppsDisabled false and, for example, two entries in moreApps, the grid is
        // shown; with zero entries, nothing below runs.
        if (!AdConfig.moreAppsDisabled && AdConfig.moreApps.size() >= 1) {
            try {
                exitAppsLayout.setVisibility(View.VISIBLE);
                exitAppsRecycler.setHasFixedSize(true);
                // The arguments give three spans, orientation 1 (RecyclerView.VERTICAL), and no
                // reversed layout.
                exitAppsRecycler.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
                ExitAppsAdapter exitAppsAdapter = new ExitAppsAdapter(this, AdConfig.moreApps);
                exitAppsRecycler.setAdapter(exitAppsAdapter);
            } catch (Exception e){}
        }
    }

    @Override
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ExitAdAppsActivity.this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }
}
