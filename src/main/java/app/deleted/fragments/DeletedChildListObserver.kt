/*
 * Turns each list the child view model publishes into the owning fragment's list view, choosing
 * the layout by the fragment's current filter type, not by what the list holds. Images and video
 * go to the fragment's populateList. Voice notes, documents and audio share one path: refill
 * deletedItems, set a vertical LinearLayoutManager, then show either the empty view or a new
 * adapter.
 */
package app.deleted.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.recover.adapters.AudioAdapter
import app.recover.adapters.DocumentsAdapter
import app.recover.adapters.VoiceNoteAdapter
import app.recover.files.MediaFile

/**
 * It is a plain function type, so an instance can be passed wherever a (Any?) -> Unit callback is
 * taken; its only state is the fragment, and it reads everything else from it.
 */
internal class DeletedChildListObserver(private val fragment: DeletedChildFragment) :
    (Any?) -> Unit {
    override fun invoke(files: Any?) {
        // A null or unlisted filter type matches no branch, so the fragment's views are left as
        // they were.
        when (fragment.childViewModel.currentFilterType()) {
            TYPE_IMAGES, TYPE_VIDEO ->
                fragment.populateList(files as ArrayList<MediaFile>)

            TYPE_VOICE_NOTES -> {
                // deletedItems is cleared and refilled in place, so the new adapter below gets
                // this same list object.
                fragment.deletedItems.clear()
                fragment.deletedItems.addAll(files as ArrayList<MediaFile>)
                fragment.binding.recyclerView.layoutManager =
                    LinearLayoutManager(fragment.activity)
                // With 0 items only the empty view is shown and no adapter is built, so the
                // RecyclerView keeps whatever adapter it had.
                if (fragment.deletedItems.size == 0) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.binding.emptyView.visibility = View.GONE
                    // A new adapter is built on every non-empty update; the fragment is passed to
                    // it as well.
                    fragment.voiceNoteAdapter =
                        VoiceNoteAdapter(fragment.deletedItems, fragment)
                    fragment.binding.recyclerView.adapter = fragment.voiceNoteAdapter
                }
            }

            TYPE_DOCUMENTS -> {
                // Same steps as voice notes, storing a DocumentsAdapter in documentsAdapter.
                fragment.deletedItems.clear()
                fragment.deletedItems.addAll(files as ArrayList<MediaFile>)
                fragment.binding.recyclerView.layoutManager =
                    LinearLayoutManager(fragment.activity)
                if (fragment.deletedItems.size == 0) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.binding.emptyView.visibility = View.GONE
                    fragment.documentsAdapter =
                        DocumentsAdapter(fragment.deletedItems, fragment)
                    fragment.binding.recyclerView.adapter = fragment.documentsAdapter
                }
            }

            TYPE_AUDIO -> {
                // Same steps again, storing an AudioAdapter in audioAdapter.
                fragment.deletedItems.clear()
                fragment.deletedItems.addAll(files as ArrayList<MediaFile>)
                fragment.binding.recyclerView.layoutManager =
                    LinearLayoutManager(fragment.activity)
                if (fragment.deletedItems.size == 0) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.binding.emptyView.visibility = View.GONE
                    fragment.audioAdapter =
                        AudioAdapter(fragment.deletedItems, fragment)
                    fragment.binding.recyclerView.adapter = fragment.audioAdapter
                }
            }
        }
    }

    private companion object {
        /**
         * These numbers must match the ones loadFiles in DeletedFragmentChildViewModel switches
         * on, since both read the same filter type.
         */
        private const val TYPE_IMAGES = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_VOICE_NOTES = 3
        private const val TYPE_DOCUMENTS = 4
        private const val TYPE_AUDIO = 5
    }
}
