/*
 * Binds a list of document MediaFile items to cards that show the name, a PDF or generic icon, and
 * a delete overlay reflecting each item's selected flag. Each bind attaches a
 * DeletedItemClickListener and a DeletedItemLongClickListener of kind 0 that carry this adapter
 * and the position, and those listeners read items, selectionListener and openFile back from it.
 * The context field is set in onCreateViewHolder and is read through getContext, which throws if
 * no view holder has been created yet. openFile builds a view intent for a file and chooses a
 * content or file URI according to the platform level.
 */
package app.recover.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import app.recover.files.MediaFile;
import kotlin.UninitializedPropertyAccessException;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;

import java.io.File;
import java.util.ArrayList;

public final class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The listeners change the selected flags on these items, and binding reads them, so a rebind
     * redraws each overlay from the current flags.
     */
    public ArrayList<MediaFile> items;
    public Context context;
    /**
     * Receives onCancel, onAllSelected, onProgress or onComplete from the listeners as the
     * selection changes.
     */
    public StatusCallback selectionListener;

    public DocumentsAdapter(ArrayList<MediaFile> arrayList, StatusCallback statusCallback) {
        this.items = arrayList;
        this.selectionListener = statusCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
        try {
            documentViewHolder.nameView.setText(this.items.get(i).name);
            // The overlay is set in both cases because a recycled holder keeps the visibility left
            // by the item it showed before.
            if (this.items.get(i).selected) {
                ((DocumentViewHolder) viewHolder).deleteCard.setVisibility(0);
            } else {
                ((DocumentViewHolder) viewHolder).deleteCard.setVisibility(8);
            }
            String str = this.items.get(i).name;
            // This matches .pdf anywhere in the name, so notes.pdf.txt also gets the PDF icon.
            if (str.contains(".pdf")) {
                documentViewHolder.thumbnail.setImageResource(R.drawable.pdf);
            } else {
                documentViewHolder.thumbnail.setImageResource(R.drawable.doc);
            }
            // New listeners are made on each bind so that each one captures the position being
            // bound now.
            documentViewHolder.card.setOnClickListener(new DeletedItemClickListener(this, i, viewHolder, 0));
            documentViewHolder.card.setOnLongClickListener(new DeletedItemLongClickListener(this, i, documentViewHolder, 0));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // The context is stored so that getContext and openFile can use it later; until a holder
        // has been created, they throw.
        this.context = context;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("WhatsDeletedPref", 0);
        sharedPreferences.edit();
        new StatusSaverPaths(getContext());
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.documents_layout, viewGroup, false);
        return new DocumentViewHolder(inflate);
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        throw new UninitializedPropertyAccessException("lateinit property context has not been initialized");
    }

    public final void openFile(File file, String str) {
        Uri uri;
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Intent intent = new Intent("android.intent.action.VIEW");
        String mimeTypeFromExtension = str;
        // From API 24 a FileProvider content URI is used, whose authority is the package name plus
        // .provider, and getUriForFile needs a provider with that authority; older levels pass a
        // file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = getContext();
            Context applicationContext = getContext().getApplicationContext();
            uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeTypeFromExtension);
        intent.setFlags(268435457);
        // If no installed app handles the type, a toast is shown in place of an exception.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No Application found to open this type of file.", 1).show();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return i;
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameView;
        public final CardView card;
        public final CardView deleteCard;

        /**
         * Looks up four views by id; the casts assume the inflated layout gives an ImageView, a
         * TextView and two CardViews under these ids.
         */
        public DocumentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imgDoc);
            this.thumbnail = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.nameDoc);
            this.nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cardDoc);
            this.card = (CardView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cardDel);
            this.deleteCard = (CardView) findViewById4;
        }
    }
}
