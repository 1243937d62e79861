/*
 * Menu screen reached from the cast screen. The back arrow calls onBackPressed, and the documents
 * tile opens the system content picker. Every click on the back arrow and the three tiles goes
 * through the one onClick switch, keyed on view id.
 */
package com.zalterex.screenmirroring.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalterex.screenmirroring.R;

import androidx.appcompat.app.AppCompatActivity;

public class DemoActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout documentsLayout, gamesLayout, picsVideosLayout;
    public ImageView backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        backButton = (ImageView) findViewById(R.id.ivBackarrow);
        backButton.setOnClickListener(this);

        documentsLayout = (LinearLayout) findViewById(R.id.llDocuments);
        documentsLayout.setOnClickListener(this);

        gamesLayout = (LinearLayout) findViewById(R.id.llGames);
        gamesLayout.setOnClickListener(this);

        picsVideosLayout = (LinearLayout) findViewById(R.id.llPicsVideos);
        picsVideosLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackarrow: {
                onBackPressed();
                break;
            }
            case R.id.llDocuments: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File"), 1);
                break;
            }
        }
    }
}
