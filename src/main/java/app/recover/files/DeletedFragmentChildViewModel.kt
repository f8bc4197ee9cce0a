/*
 * Loads one category of recovered files for a page and publishes it through the files LiveData.
 * loadFiles reads filterType to pick a loader and launches it in viewModelScope. Each loader runs
 * its scanner on Dispatchers.IO over a fresh list, sorts that list with DescendingComparator and
 * assigns it to files back on the launching dispatcher. So filterType must be set before loadFiles
 * is called. The companion exposes the private loaders as static suspend functions that take the
 * view model explicitly.
 */
package app.recover.files

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recover.observer.DescendingComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class DeletedFragmentChildViewModel : ViewModel() {
    companion object {
        // The loaders in the static form the Get*Continuation classes call them in.
        @JvmStatic
        suspend fun loadImages(viewModel: DeletedFragmentChildViewModel, context: Context, path: String) =
            viewModel.loadImages(context, path)

        @JvmStatic
        suspend fun loadVideos(viewModel: DeletedFragmentChildViewModel, context: Context, path: String) =
            viewModel.loadVideos(context, path)

        @JvmStatic
        suspend fun loadVoiceNotes(viewModel: DeletedFragmentChildViewModel, context: Context, path: String) =
            viewModel.loadVoiceNotes(context, path)

        @JvmStatic
        suspend fun loadDocuments(viewModel: DeletedFragmentChildViewModel, context: Context, path: String) =
            viewModel.loadDocuments(context, path)

        @JvmStatic
        suspend fun loadAudio(viewModel: DeletedFragmentChildViewModel, context: Context, path: String) =
            viewModel.loadAudio(context, path)
    }

    /**
     * Lazy initializer for files: the MutableLiveData is created on first access, and that same
     * instance is returned afterwards.
     */
    private object LiveDataFactory : () -> MutableLiveData<List<MediaFile>> {
        override fun invoke(): MutableLiveData<List<MediaFile>> {
            return MutableLiveData<List<MediaFile>>()
        }
    }

    @JvmField
    val filterType: MutableLiveData<Int> = MutableLiveData()

    /** The current page type, for the Java callers (1 images ... 5 audio). */
    fun getFilterType(): Int? = filterType.value

    val files by lazy(LiveDataFactory)

    /**
     * Same value as getFilterType; it is null until a value has been set.
     */
    fun currentFilterType(): Int? {
        return filterType.value
    }

    /**
     * Returns at once; the chosen loader runs in a coroutine that is cancelled when the view model
     * is cleared. The type argument is passed on to the loader as its path.
     */
    fun loadFiles(context: Context, type: String) {
        try {

            viewModelScope.launch {
                // Unknown or unset filter types fall back to images
                when (filterType.value) {
                    1 -> loadImages(context, type)
                    2 -> loadVideos(context, type)
                    3 -> loadVoiceNotes(context, type)
                    4 -> loadDocuments(context, type)
                    5 -> loadAudio(context, type)
                    else -> loadImages(context, type)
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private suspend fun loadImages(context: Context, path: String) {
        val imageList = ArrayList<MediaFile>()
        try {
            // The list is handed to the scanner, which runs off the main thread. When withContext
            // returns, execution is back on viewModelScope's main dispatcher, which is what
            // assigning files.value needs.
            withContext(Dispatchers.IO) {
                DeletedImageScanner(context, path, imageList, null).invokeSuspend(Unit)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        imageList.sortWith(DescendingComparator())
        // A new list is assigned each time, so observers are notified even when it is empty.
        files.value = imageList
    }

    private suspend fun loadVideos(context: Context, path: String) {
        val videoList = ArrayList<MediaFile>()
        try {
            withContext(Dispatchers.IO) {
                DeletedVideoScanner(context, path, videoList, null).invokeSuspend(Unit)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        videoList.sortWith(DescendingComparator())
        files.value = videoList
    }

    private suspend fun loadVoiceNotes(context: Context, path: String) {
        val voiceNoteList = ArrayList<MediaFile>()
        try {
            withContext(Dispatchers.IO) {
                // Unlike the other loaders, this one swallows a NullPointerException without
                // printing it.
                DeletedVoiceScanner(context, path, voiceNoteList, null).invokeSuspend(Unit)
            }
        } catch (e: NullPointerException) {
        }
        voiceNoteList.sortWith(DescendingComparator())
        files.value = voiceNoteList
    }

    private suspend fun loadDocuments(context: Context, path: String) {
        val documentsList = ArrayList<MediaFile>()
        try {
            withContext(Dispatchers.IO) {
                // Same steps as loadImages, using the document scanner.
                DeletedDocumentScanner(context, path, documentsList, null).invokeSuspend(Unit)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        documentsList.sortWith(DescendingComparator())
        files.value = documentsList
    }

    private suspend fun loadAudio(context: Context, path: String) {
        val audioList = ArrayList<MediaFile>()
        try {
            withContext(Dispatchers.IO) {
                // Same steps as loadImages, using the audio scanner.
                DeletedAudioScanner(context, path, audioList, null).invokeSuspend(Unit)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        audioList.sortWith(DescendingComparator())
        files.value = audioList
    }
}
