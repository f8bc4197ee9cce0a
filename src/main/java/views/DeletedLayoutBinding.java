/*
 * Keeps final references to the five-tab row's views and looks nothing up itself. Each tab has an
 * icon, a label and a row layout. The parameters are grouped by view type rather than by tab, so
 * swapping two arguments of the same type compiles and quietly binds the wrong tab. Correctness
 * therefore rests on the caller passing the fifteen views in the documented order.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of deleted_layout, the five-tab row (images, videos, voice notes, documents, audio)
 * included as deletedLayout in fragment_deleted. ParentFragment builds it by hand.
 */
public final class DeletedLayoutBinding
{

    /**
     * Fields are grouped by view type. Within the icons, video and voice come after the texts,
     * matching the constructor's order.
     */
    public final ImageView audioIcon;

    public final ImageView documentsIcon;

    public final ImageView imagesIcon;

    public final TextView audioText;

    public final TextView documentsText;

    public final TextView imagesText;

    public final TextView videoText;

    public final TextView voiceText;

    public final ImageView videoIcon;

    public final ImageView voiceIcon;

    public final LinearLayout audioLayout;

    public final LinearLayout documentsLayout;

    public final LinearLayout imagesLayout;

    public final LinearLayout videosLayout;

    public final LinearLayout voiceLayout;

    /**
     * The arguments are positional: the audio, documents and images icons, then the audio,
     * documents, images, video and voice texts, then the video and voice icons, and last the
     * audio, documents, images, videos and voice rows. Stored as given, not checked.
     */
    public DeletedLayoutBinding(ImageView audioIcon, ImageView documentsIcon, ImageView imagesIcon, TextView audioText, TextView documentsText,
                                TextView imagesText, TextView videoText, TextView voiceText, ImageView videoIcon, ImageView voiceIcon,
                                LinearLayout audioLayout, LinearLayout documentsLayout, LinearLayout imagesLayout, LinearLayout videosLayout,
                                LinearLayout voiceLayout)
    {
        // Every argument is stored directly, so a null one fails only when a caller first uses
        // that field.
        this.audioIcon = audioIcon;
        this.documentsIcon = documentsIcon;
        this.imagesIcon = imagesIcon;
        this.audioText = audioText;
        this.documentsText = documentsText;
        this.imagesText = imagesText;
        this.videoText = videoText;
        this.voiceText = voiceText;
        this.videoIcon = videoIcon;
        this.voiceIcon = voiceIcon;
        this.audioLayout = audioLayout;
        this.documentsLayout = documentsLayout;
        this.imagesLayout = imagesLayout;
        this.videosLayout = videosLayout;
        this.voiceLayout = voiceLayout;
    }

}
