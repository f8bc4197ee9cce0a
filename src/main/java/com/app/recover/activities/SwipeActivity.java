/*
 * Screen that shows activity_swipe and passes clicks on its skip card to ClickDispatcher kind 3.
 */
package com.app.recover.activities;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import app.recover.handlers.ClickDispatcher;

import androidx.appcompat.app.AppCompatActivity;

public final class SwipeActivity extends AppCompatActivity {

    /** The skip button's click kind (ClickDispatcher 3) reads this. */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain btnSkip as a CardView, looked up after this call; otherwise the
        // next line throws.
        setContentView(R.layout.activity_swipe);
        ((CardView) findViewById(R.id.btnSkip)).setOnClickListener(new ClickDispatcher(this, 3));
    }
}
