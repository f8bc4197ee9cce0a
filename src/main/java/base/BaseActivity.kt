package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's common base screen (also named compat.BaseActivity and app.base.BaseActivity in the
 * tree): an AppCompatActivity.
 */
open class BaseActivity : AppCompatActivity()
