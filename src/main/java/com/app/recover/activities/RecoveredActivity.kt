/*
 * Shows recovered messages for one user and app type, grouped by chat name, with an optional
 * native ad above them. onCreate inflates the layout, checks that each required view exists and
 * builds the binding by hand, then shows or hides the ad from the shared remote config. It
 * increments a stored demo counter and reads user name, id, app type and image from the intent
 * extras. After that it calls loadMessages, which observes a Room query through the view model and
 * rebuilds the grouped list on every change. Missing or failing extras are caught, and in that
 * case the message list and the refresh listener are never set up.
 */
package com.app.recover.activities

import adapter.MessageGroup
import adapter.MessageGroupAdapter
import ads.NativeAdLoader
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import app.ads.views.ActivityRecoveredBinding
import app.recover.handlers.ActionDispatcher
import app.recover.handlers.ToolbarClickListener
import data.Message2
import app.util.PreferenceStore
import app.recover.files.RecoverViewModel

class RecoveredActivity : AppCompatActivity() {
    lateinit var pref: PreferenceStore
    @JvmField
    var userId: Int = DEFAULT_VALUE
    @JvmField
    var appType = "WhatsApp"
    lateinit var userName: String
    lateinit var binding: ActivityRecoveredBinding
    lateinit var userImage: String
    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Normal Inflation (Ismein Ad aur Progress hai)
        val view = layoutInflater.inflate(R.layout.activity_recovered, null)

        // Every view of the layout must be present; a missing one is reported by its resource name
        fun <T : View> requiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are not passed to the binding are still looked up, only so that a missing one
        // fails with its resource name.
        val adsContainer = requiredView<LinearLayout>(R.id.adsContainer)
        requiredView<ImageView>(R.id.btnMenu)
        requiredView<CheckBox>(R.id.checkAll)
        requiredView<ImageView>(R.id.deleteImage)
        val googleTemplate = requiredView<TemplateView>(R.id.googleTemplate)
        val imagesRecycler = requiredView<RecyclerView>(R.id.imagesRecycler)
        val imgBack = requiredView<ImageView>(R.id.imgBack)
        val lrLoading = requiredView<RelativeLayout>(R.id.lrLoading)
        requiredView<ImageView>(R.id.noMedia)
        requiredView<ProgressBar>(R.id.progress_bar)
        val rlAds = requiredView<RelativeLayout>(R.id.rlAds)
        requiredView<ImageView>(R.id.searchIcon)
        val swiperefresh = requiredView<SwipeRefreshLayout>(R.id.swiperefresh)
        requiredView<RelativeLayout>(R.id.toolbar)
        requiredView<TextView>(R.id.txt)
        val userNameView = requiredView<TextView>(R.id.userName)
        val userProfile = requiredView<ImageView>(R.id.userProfile)

        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        binding = ActivityRecoveredBinding(
            view as RelativeLayout,
            adsContainer,
            googleTemplate,
            imagesRecycler,
            imgBack,
            lrLoading,
            rlAds,
            swiperefresh,
            userNameView,
            userProfile
        )

        setContentView(view)

        pref = PreferenceStore(this)

        val ad = RecoverAppController.appOpenAd
        // The native ad loads only when the shared config exists and its nativeAd.show is true;
        // otherwise the whole container is hidden.
        if (ad != null && ad.nativeAd.show) {
            binding.adsContainer.visibility = View.VISIBLE

            NativeAdLoader(
                this,
                ad.nativeAd.key,
                binding.googleTemplate,
                binding.lrLoading,
                binding.rlAds,
                binding.adsContainer,
                true
            ).load()
        } else {
            binding.adsContainer.visibility = View.GONE
        }

        // Demo counter logic
        val oldDemoCount = pref.getDemoCount()
        // Writes one more than getDemoCount returns under "isDemoCount"; commit writes
        // synchronously on the main thread.
        pref.editor.putInt("isDemoCount", oldDemoCount + 1)
        pref.editor.commit()

        try {

            // If this extra or WHATSAPP_TYPE is missing, !! throws, and the catch below skips the
            // header, the messages and the refresh listener.
            userName = intent.getStringExtra("EXTRA_USER_NAME")!!
            userId = intent.getIntExtra("EXTRA_USER_ID", DEFAULT_VALUE)
            appType = intent.getStringExtra("WHATSAPP_TYPE")!!
            val isFromNotification = intent.getBooleanExtra("IS_NOTIFICATION", false)

            // An empty type is not written, so the stored WhatsApp type keeps its earlier value.
            if (appType.isNotEmpty()) {
                pref.setWhatsAppType(appType)
            }

            binding.userName.text = userName
            if (intent.hasExtra("EXTRA_USER_IMAGE")) {
                userImage = intent.getStringExtra("EXTRA_USER_IMAGE")!!
                // The "Demo Chat" entry gets the launcher icon instead of the image named by the
                // extra.
                if (userName == "Demo Chat") {
                    Glide.with(this)
                        .load(R.drawable.ic_launcher_round)
                        .into(binding.userProfile)
                } else {
                    Glide.with(this)
                        .load(userImage)
                        .into(binding.userProfile)
                }
            }


            val sharedPref = getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE)
            val language = sharedPref.getString("SelectedLanguage", "en")
            // Only the "ar" setting gets the forward-pointing arrow; every other language,
            // including a missing one (read as "en"), gets the backspace arrow.
            if (language == "ar") {
                binding.imgBack.setImageResource(R.drawable.ic_baseline_arrow_forward_24)
            } else {
                binding.imgBack.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24)
            }


            binding.imgBack.setOnClickListener(ToolbarClickListener(this, 1))
            loadMessages(userId, appType)
            binding.swiperefresh.setOnRefreshListener(ActionDispatcher(this))
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

    }

    /**
     * Sets up the recycler anchored at the bottom, then observes the DAO's LiveData so each
     * emission replaces the adapter with freshly grouped data.
     */
    fun loadMessages(userId: Int, appName: String) {
        try {
            val messageLayoutManager = LinearLayoutManager(this)
            binding.imagesRecycler.setHasFixedSize(true)
            messageLayoutManager.stackFromEnd = true
            binding.imagesRecycler.layoutManager = messageLayoutManager
            val groupedMessages = ArrayList<MessageGroup>()
            // The provider is scoped to this activity, so repeated calls return the same
            // RecoverViewModel instance.
            val viewModel = ViewModelProvider(this)[RecoverViewModel::class.java]
            // A null database or DAO throws at !!, and the catch below only stops the refresh
            // spinner.
            val database = viewModel.repository.database!!
            val messageDao = database.messageDao()!!
            val messagesLiveData: LiveData<List<Message2>> =
                messageDao.getMessages(userId, appName)

            // Bound to this activity's lifecycle, so emissions arrive only while it is at least
            // started, and the observer is removed when it is destroyed.
            messagesLiveData.observe(this, { messageList ->
                Log.e("RecoveredActivity", "showMessages  : $messageList")
                // The same list object is emptied and refilled on each emission, so old groups
                // never stay behind.
                groupedMessages.clear()

                // groupBy keeps keys in order of first appearance: chat names A, B, A give group A
                // with 2 messages, then group B with 1.
                val groupedMap = messageList.groupBy { it.chatName }

                for ((chatName, messages) in groupedMap) {
                    groupedMessages.add(
                        MessageGroup(
                            chatName.toString(),
                            messages as ArrayList<Message2>
                        )
                    )
                }


                binding.imagesRecycler.adapter =
                    MessageGroupAdapter(this@RecoveredActivity, groupedMessages)
                // Scrolls to the last group; with three groups that is position 2.
                binding.imagesRecycler.layoutManager!!.scrollToPosition(groupedMessages.size - 1)
                binding.swiperefresh.isRefreshing = false

            })
        } catch (e: RuntimeException) {
                // Only failures during setup reach here; errors thrown inside the observer after
                // this method returns are not caught.
                e.printStackTrace()
                binding.swiperefresh.isRefreshing = false
            }

    }

}
