/*
 * Holds typed references to the views of the purchase dialog layout so callers avoid repeated
 * lookups. Both inflate overloads inflate without attaching, attach afterwards when asked, and end
 * in bind. bind checks each required child in turn and casts the root to RelativeLayout. The id
 * variable tracks the lookup in progress, so the exception raised for a missing child names the
 * first absent id.
 */
package com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Views of recover_iap_dialog, the in-app purchase dialog shown by IapDialogUtils.
 */
public final class RecoverIapDialogBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final CardView btnSub;

    public final RippleBackground content;

    public final ImageView imgClose;

    public final TextView line1;

    public final TextView line2;

    public final View shine;

    public final TextView txtStart;

    /**
     * Takes views that are already found; in the shown code only bind checks them for null before
     * calling this.
     */
    public RecoverIapDialogBinding(RelativeLayout root, CardView btnSub, RippleBackground content, ImageView imgClose, TextView line1,
                                   TextView line2, View shine, TextView txtStart)
    {
        this.root = root;
        this.btnSub = btnSub;
        this.content = content;
        this.imgClose = imgClose;
        this.line1 = line1;
        this.line2 = line2;
        this.shine = shine;
        this.txtStart = txtStart;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }

    public static RecoverIapDialogBinding inflate(LayoutInflater inflater)
    {
        // Passing no parent and false means the root gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static RecoverIapDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Always inflated with attachToRoot false, because inflating with true would return the
        // parent rather than the layout root that bind needs.
        View view = inflater.inflate(R.layout.recover_iap_dialog, parent, false);
        if (attachToParent)
        {
            // When attachToParent is true, parent must be non-null; attaching after inflation
            // keeps view pointing at the layout's own root.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up every view of the layout; a missing one ends in a NullPointerException naming it.
     */
    public static RecoverIapDialogBinding bind(View rootView)
    {
        // id is overwritten before each lookup, so when a lookup fails it still holds the id that
        // just came back null.
        int id = R.id.btnSub;
        // findChildViewById searches only the descendants of rootView, never rootView itself.
        CardView btnSub = ViewBindings.findChildViewById(rootView, id);
        if (btnSub != null)
        {
            id = R.id.content;
            RippleBackground content = ViewBindings.findChildViewById(rootView, id);
            if (content != null)
            {
                id = R.id.imgClose;
                ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null)
                {
                    id = R.id.line1;
                    TextView line1 = ViewBindings.findChildViewById(rootView, id);
                    if (line1 != null)
                    {
                        id = R.id.line2;
                        TextView line2 = ViewBindings.findChildViewById(rootView, id);
                        if (line2 != null)
                        {
                            id = R.id.shine;
                            View shine = ViewBindings.findChildViewById(rootView, id);
                            if (shine != null)
                            {
                                id = R.id.txtStart;
                                TextView txtStart = ViewBindings.findChildViewById(rootView, id);
                                if (txtStart != null)
                                {
                                    // The cast requires the layout's root to be a RelativeLayout;
                                    // any other root type throws ClassCastException here.
                                    return new RecoverIapDialogBinding((RelativeLayout) rootView, btnSub, content, imgClose, line1, line2,
                                            shine, txtStart);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
