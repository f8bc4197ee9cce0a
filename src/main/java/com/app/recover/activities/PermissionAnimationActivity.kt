/*
 * Inflates the hint layout and gives its single dismiss control to the shared click handler,
 * passing this activity so the handler has it to act on.
 */
package com.app.recover.activities

import android.os.Bundle
import android.view.View
import app.recover.handlers.ButtonClickListener
import base.BaseActivity
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R

/**
 * A see-through hint shown over the system settings screen that a permission switch opens; its
 * one close view finishes it (ButtonClickListener kind 3).
 */
class PermissionAnimationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_animation)
        // The non-null assertion makes a layout without btnGotIt fail here with a
        // NullPointerException as soon as the activity is created.
        findViewById<View>(R.id.btnGotIt)!!.setOnClickListener(ButtonClickListener(this, 3))
    }
}
