/*
 * Binds the activity_tracking_dokumen layout to typed view references. inflate loads the layout
 * and hands its root to bind. bind looks up forty required child views by id and passes them, with
 * the root, to a private constructor that stores them in public final fields. Callers either call
 * inflate, or call bind on a view they already inflated, and then use getRoot as the screen
 * content. If any required id is absent, bind throws a NullPointerException naming that id instead
 * of returning a partly filled object, and a built instance never changes afterwards.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view, while this
 * class narrows the return type of getRoot to ConstraintLayout.
 */
public final class ActivityTrackingDokumenBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the exact view handed to bind, cast
     * to ConstraintLayout, not the result of an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field below is final and marked NonNull, and that holds because bind builds
     * an instance only after all forty lookups return a view. Callers can therefore use any field
     * without a null check for the life of the binding.
     */
    @NonNull
    public final LinearLayout Licamera;

    @NonNull
    public final ImageView btnback;

    @NonNull
    public final Button btndownload;

    @NonNull
    public final Button btnkordinat;

    @NonNull
    public final Button btnproses;

    @NonNull
    public final Button btnputar;

    @NonNull
    public final Button btnzoomin;

    @NonNull
    public final Button btnzoomout;

    /**
     * The layout id for this field is camera_view, not cameraView, so a search for the field name
     * in the layout resources will not find it.
     */
    @NonNull
    public final SurfaceView cameraView;

    @NonNull
    public final AutoCompleteTextView combo;

    @NonNull
    public final TextInputLayout comboicon;

    @NonNull
    public final AutoCompleteTextView combojenisdok;

    @NonNull
    public final TextInputLayout combojenisdokicon;

    @NonNull
    public final LinearLayout form;

    @NonNull
    public final LinearLayout formdroppoint;

    @NonNull
    public final LinearLayout formupload;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView txtalamat;

    @NonNull
    public final TextView txtalamatdrop;

    @NonNull
    public final TextView txtberat;

    @NonNull
    public final TextView txtdtt;

    @NonNull
    public final TextView txtidgudangdrop;

    @NonNull
    public final TextView txtidkantorupload;

    @NonNull
    public final TextView txtinfosvra;

    @NonNull
    public final TextView txtinfosvradrop;

    @NonNull
    public final TextView txtinfosvrupload;

    @NonNull
    public final TextView txtkpm;

    @NonNull
    public final TextView txtnama;

    @NonNull
    public final TextView txtnodocupload;

    @NonNull
    public final TextView txtnospmdrop;

    @NonNull
    public final TextView txtnotrukdrop;

    /**
     * Typed as the Material TextInputEditText rather than a plain TextView, so callers get that
     * subclass without casting; bind fails if the view under txtscan is not assignable to this
     * type.
     */
    @NonNull
    public final TextInputEditText txtscan;

    @NonNull
    public final TextInputLayout txtscanicon;

    @NonNull
    public final TextView txtsopirdrop;

    @NonNull
    public final TextView txttgldrop;

    @NonNull
    public final TextView txttglserah;

    @NonNull
    public final TextView txttglupload;

    @NonNull
    public final TextView txttotaldrop;

    @NonNull
    public final TextView txtuseridupload;

    /**
     * Last field and last lookup in bind, so a layout missing both this id and an earlier one
     * reports only the earlier one.
     */
    @NonNull
    public final ImageView viewfoto;

    /**
     * Private, so bind is the only way to obtain an instance. Many parameters share a type
     * (twenty-two are TextView), so the argument order in bind must match this list exactly;
     * swapping two same-typed arguments would still compile but wire the fields to the wrong
     * views.
     */
    private ActivityTrackingDokumenBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btndownload,
                                           @NonNull Button btnkordinat, @NonNull Button btnproses, @NonNull Button btnputar,
                                           @NonNull Button btnzoomin, @NonNull Button btnzoomout, @NonNull SurfaceView cameraView,
                                           @NonNull AutoCompleteTextView combo, @NonNull TextInputLayout comboicon,
                                           @NonNull AutoCompleteTextView combojenisdok,
                                           @NonNull TextInputLayout combojenisdokicon, @NonNull LinearLayout form,
                                           @NonNull LinearLayout formdroppoint, @NonNull LinearLayout formupload,
                                           @NonNull LinearLayout linearLayout2, @NonNull TextView txtalamat,
                                           @NonNull TextView txtalamatdrop, @NonNull TextView txtberat, @NonNull TextView txtdtt,
                                           @NonNull TextView txtidgudangdrop, @NonNull TextView txtidkantorupload,
                                           @NonNull TextView txtinfosvra, @NonNull TextView txtinfosvradrop,
                                           @NonNull TextView txtinfosvrupload, @NonNull TextView txtkpm, @NonNull TextView txtnama,
                                           @NonNull TextView txtnodocupload, @NonNull TextView txtnospmdrop,
                                           @NonNull TextView txtnotrukdrop, @NonNull TextInputEditText txtscan,
                                           @NonNull TextInputLayout txtscanicon, @NonNull TextView txtsopirdrop,
                                           @NonNull TextView txttgldrop, @NonNull TextView txttglserah,
                                           @NonNull TextView txttglupload, @NonNull TextView txttotaldrop,
                                           @NonNull TextView txtuseridupload, @NonNull ImageView viewfoto) {
        // Plain field assignments with no checks; the non-null guarantee comes entirely from bind
        // having tested each view before this call.
        this.rootView = rootView;
        this.Licamera = Licamera;
        this.btnback = btnback;
        this.btndownload = btndownload;
        this.btnkordinat = btnkordinat;
        this.btnproses = btnproses;
        this.btnputar = btnputar;
        this.btnzoomin = btnzoomin;
        this.btnzoomout = btnzoomout;
        this.cameraView = cameraView;
        this.combo = combo;
        this.comboicon = comboicon;
        this.combojenisdok = combojenisdok;
        this.combojenisdokicon = combojenisdokicon;
        this.form = form;
        this.formdroppoint = formdroppoint;
        this.formupload = formupload;
        this.linearLayout2 = linearLayout2;
        this.txtalamat = txtalamat;
        this.txtalamatdrop = txtalamatdrop;
        this.txtberat = txtberat;
        this.txtdtt = txtdtt;
        this.txtidgudangdrop = txtidgudangdrop;
        this.txtidkantorupload = txtidkantorupload;
        this.txtinfosvra = txtinfosvra;
        this.txtinfosvradrop = txtinfosvradrop;
        this.txtinfosvrupload = txtinfosvrupload;
        this.txtkpm = txtkpm;
        this.txtnama = txtnama;
        this.txtnodocupload = txtnodocupload;
        this.txtnospmdrop = txtnospmdrop;
        this.txtnotrukdrop = txtnotrukdrop;
        this.txtscan = txtscan;
        this.txtscanicon = txtscanicon;
        this.txtsopirdrop = txtsopirdrop;
        this.txttgldrop = txttgldrop;
        this.txttglserah = txttglserah;
        this.txttglupload = txttglupload;
        this.txttotaldrop = txttotaldrop;
        this.txtuseridupload = txtuseridupload;
        this.viewfoto = viewfoto;
    }

    /**
     * Returns the same ConstraintLayout on every call; it is the view to pass to setContentView or
     * to attach wherever the layout should appear.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for a top-level screen: no parent is supplied, so the inflated root
     * gets no layout parameters from a container and is not attached anywhere.
     */
    @NonNull
    public static ActivityTrackingDokumenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since the parent is used directly in
     * the addView call below; with false, parent may be null and only influences inflation.
     */
    @NonNull
    public static ActivityTrackingDokumenBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachment, even when the caller asked to attach. This
        // way inflate returns the layout's own root rather than the parent, and the parent can
        // still supply layout parameters for that root. Attachment, if wanted, is done separately
        // in the next step.
        View root = inflater.inflate(R.layout.activity_tracking_dokumen, parent, false);
        // Adding the root by hand after inflation keeps the value handed to bind as the layout
        // root in both cases. If the framework had attached it, the returned view would be the
        // parent, and the cast in bind would apply to the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout lacking a required id fails at inflation time
        // with the same exception as a direct bind call.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or at least a ConstraintLayout holding every
     * required id among its descendants. A root of another type gets past all the lookups and then
     * fails with a ClassCastException at the constructor call.
     */
    @NonNull
    public static ActivityTrackingDokumenBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported below.
        int id;
        // The labelled block is the only exit path besides the return. Any failed lookup breaks
        // out of it with id still holding the id that was not found, and the code after the block
        // turns that id into the error message.
        missingId: {
            // id is reassigned before every lookup, not just read from the constant, so that at
            // the moment of a break it always names the view that was just searched for.
            id = R.id.Licamera;
            // ViewBindings.findChildViewById searches the views under rootView and returns null
            // when no view carries the id. The result is assigned to the declared type without an
            // explicit cast, so a view of an incompatible type fails with a ClassCastException
            // here rather than taking the missing-id path.
            LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
            if (Licamera == null) {
                // Breaking at the first null means later ids are never searched. Each message
                // therefore names exactly one id, the earliest missing one in this order.
                break missingId;
            }

            id = R.id.btnback;
            ImageView btnback = ViewBindings.findChildViewById(rootView, id);
            if (btnback == null) {
                break missingId;
            }

            id = R.id.btndownload;
            Button btndownload = ViewBindings.findChildViewById(rootView, id);
            if (btndownload == null) {
                break missingId;
            }

            id = R.id.btnkordinat;
            Button btnkordinat = ViewBindings.findChildViewById(rootView, id);
            if (btnkordinat == null) {
                break missingId;
            }

            id = R.id.btnproses;
            Button btnproses = ViewBindings.findChildViewById(rootView, id);
            if (btnproses == null) {
                break missingId;
            }

            id = R.id.btnputar;
            Button btnputar = ViewBindings.findChildViewById(rootView, id);
            if (btnputar == null) {
                break missingId;
            }

            id = R.id.btnzoomin;
            Button btnzoomin = ViewBindings.findChildViewById(rootView, id);
            if (btnzoomin == null) {
                break missingId;
            }

            id = R.id.btnzoomout;
            Button btnzoomout = ViewBindings.findChildViewById(rootView, id);
            if (btnzoomout == null) {
                break missingId;
            }

            // Lookup uses the layout id camera_view while the local and field are named
            // cameraView, which is the one place in this method where the two spellings differ.
            id = R.id.camera_view;
            SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.combo;
            AutoCompleteTextView combo = ViewBindings.findChildViewById(rootView, id);
            if (combo == null) {
                break missingId;
            }

            id = R.id.comboicon;
            TextInputLayout comboicon = ViewBindings.findChildViewById(rootView, id);
            if (comboicon == null) {
                break missingId;
            }

            id = R.id.combojenisdok;
            AutoCompleteTextView combojenisdok = ViewBindings.findChildViewById(rootView, id);
            if (combojenisdok == null) {
                break missingId;
            }

            id = R.id.combojenisdokicon;
            TextInputLayout combojenisdokicon = ViewBindings.findChildViewById(rootView, id);
            if (combojenisdokicon == null) {
                break missingId;
            }

            id = R.id.form;
            LinearLayout form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.formdroppoint;
            LinearLayout formdroppoint = ViewBindings.findChildViewById(rootView, id);
            if (formdroppoint == null) {
                break missingId;
            }

            id = R.id.formupload;
            LinearLayout formupload = ViewBindings.findChildViewById(rootView, id);
            if (formupload == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.txtalamat;
            TextView txtalamat = ViewBindings.findChildViewById(rootView, id);
            if (txtalamat == null) {
                break missingId;
            }

            id = R.id.txtalamatdrop;
            TextView txtalamatdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtalamatdrop == null) {
                break missingId;
            }

            id = R.id.txtberat;
            TextView txtberat = ViewBindings.findChildViewById(rootView, id);
            if (txtberat == null) {
                break missingId;
            }

            id = R.id.txtdtt;
            TextView txtdtt = ViewBindings.findChildViewById(rootView, id);
            if (txtdtt == null) {
                break missingId;
            }

            id = R.id.txtidgudangdrop;
            TextView txtidgudangdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtidgudangdrop == null) {
                break missingId;
            }

            id = R.id.txtidkantorupload;
            TextView txtidkantorupload = ViewBindings.findChildViewById(rootView, id);
            if (txtidkantorupload == null) {
                break missingId;
            }

            id = R.id.txtinfosvra;
            TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
            if (txtinfosvra == null) {
                break missingId;
            }

            id = R.id.txtinfosvradrop;
            TextView txtinfosvradrop = ViewBindings.findChildViewById(rootView, id);
            if (txtinfosvradrop == null) {
                break missingId;
            }

            id = R.id.txtinfosvrupload;
            TextView txtinfosvrupload = ViewBindings.findChildViewById(rootView, id);
            if (txtinfosvrupload == null) {
                break missingId;
            }

            id = R.id.txtkpm;
            TextView txtkpm = ViewBindings.findChildViewById(rootView, id);
            if (txtkpm == null) {
                break missingId;
            }

            id = R.id.txtnama;
            TextView txtnama = ViewBindings.findChildViewById(rootView, id);
            if (txtnama == null) {
                break missingId;
            }

            id = R.id.txtnodocupload;
            TextView txtnodocupload = ViewBindings.findChildViewById(rootView, id);
            if (txtnodocupload == null) {
                break missingId;
            }

            id = R.id.txtnospmdrop;
            TextView txtnospmdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtnospmdrop == null) {
                break missingId;
            }

            id = R.id.txtnotrukdrop;
            TextView txtnotrukdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtnotrukdrop == null) {
                break missingId;
            }

            id = R.id.txtscan;
            TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
            if (txtscan == null) {
                break missingId;
            }

            id = R.id.txtscanicon;
            TextInputLayout txtscanicon = ViewBindings.findChildViewById(rootView, id);
            if (txtscanicon == null) {
                break missingId;
            }

            id = R.id.txtsopirdrop;
            TextView txtsopirdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtsopirdrop == null) {
                break missingId;
            }

            id = R.id.txttgldrop;
            TextView txttgldrop = ViewBindings.findChildViewById(rootView, id);
            if (txttgldrop == null) {
                break missingId;
            }

            id = R.id.txttglserah;
            TextView txttglserah = ViewBindings.findChildViewById(rootView, id);
            if (txttglserah == null) {
                break missingId;
            }

            id = R.id.txttglupload;
            TextView txttglupload = ViewBindings.findChildViewById(rootView, id);
            if (txttglupload == null) {
                break missingId;
            }

            id = R.id.txttotaldrop;
            TextView txttotaldrop = ViewBindings.findChildViewById(rootView, id);
            if (txttotaldrop == null) {
                break missingId;
            }

            id = R.id.txtuseridupload;
            TextView txtuseridupload = ViewBindings.findChildViewById(rootView, id);
            if (txtuseridupload == null) {
                break missingId;
            }

            // Final lookup; reaching the return below means all forty required views were found in
            // rootView.
            id = R.id.viewfoto;
            ImageView viewfoto = ViewBindings.findChildViewById(rootView, id);
            if (viewfoto == null) {
                break missingId;
            }

            // Arguments are listed in the constructor's parameter order. The cast to
            // ConstraintLayout is the only type check on the root itself and is not covered by the
            // missing-id handling, so a wrong root type surfaces as a ClassCastException instead
            // of the NullPointerException below.
            return new ActivityTrackingDokumenBinding((ConstraintLayout) rootView, Licamera, btnback,
                    btndownload, btnkordinat, btnproses, btnputar, btnzoomin, btnzoomout, cameraView,
                    combo, comboicon, combojenisdok, combojenisdokicon, form, formdroppoint, formupload,
                    linearLayout2, txtalamat, txtalamatdrop, txtberat, txtdtt, txtidgudangdrop,
                    txtidkantorupload, txtinfosvra, txtinfosvradrop, txtinfosvrupload, txtkpm, txtnama,
                    txtnodocupload, txtnospmdrop, txtnotrukdrop, txtscan, txtscanicon, txtsopirdrop,
                    txttgldrop, txttglserah, txttglupload, txttotaldrop, txtuseridupload, viewfoto);
        }
        // Reached only through a break, so id is the failing lookup. getResourceName turns it into
        // the full resource name in the form package:type/entry; for example, a layout without
        // btnback yields a name ending in ":id/btnback".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, so a missing view is
        // reported when binding runs rather than later when a field is first used. For example,
        // the text is "Missing required view with ID: " followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
