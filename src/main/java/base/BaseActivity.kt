package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's common base screen: an AppCompatActivity.
 */
open class BaseActivity : AppCompatActivity()
