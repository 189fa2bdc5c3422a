/*
 * Holds typed references to the views with IDs in the layout activity_sptjmperwakilankhsusu, so
 * that code using the screen avoids repeated lookups. An instance comes from inflate, which
 * inflates the layout and hands the new view to bind, or from calling bind directly on a view that
 * is already inflated. bind looks up each ID in a fixed order and either builds the binding from
 * all the views it found or throws, naming the first ID it could not find. The root view must be a
 * ConstraintLayout, and that one object is both the private root returned by getRoot and the
 * public field main.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it points at after bind returns it.
 */
public final class ActivitySptjmperwakilankhsusuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout Licamera;
    @NonNull
    public final ImageView btnback;
    @NonNull
    public final Button btneditfoto;
    @NonNull
    public final LinearLayout btnphoto;
    @NonNull
    public final LinearLayout btnphotogallery;
    @NonNull
    public final LinearLayout btnphotogalleryktp;
    @NonNull
    public final LinearLayout btnphotoktp;
    @NonNull
    public final Button btnsimpan;
    @NonNull
    public final SurfaceView cameraView;
    @NonNull
    public final CheckBox cekliskolektif;
    @NonNull
    public final FrameLayout framefoto;
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Holds the same object as rootView, because bind casts the root itself instead of searching
     * for a child with this ID.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ScrollView scpage;
    @NonNull
    public final TextInputLayout spinalasana;
    @NonNull
    public final AutoCompleteTextView spinalasanb;
    @NonNull
    public final TextView txtalamat;
    @NonNull
    public final TextInputEditText txtalamatpengganti;
    @NonNull
    public final TextView txtberat;
    @NonNull
    public final TextView txtdtt;
    @NonNull
    public final TextView txtkpm;
    @NonNull
    public final TextView txtnama;
    @NonNull
    public final TextInputEditText txtnamapenerima;
    @NonNull
    public final TextView txtnik;
    @NonNull
    public final TextInputEditText txtnikpengganti;
    @NonNull
    public final TextInputEditText txtscan;
    @NonNull
    public final ImageView viewktp;
    @NonNull
    public final ImageView viewphoto;
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null before calling here.
     */
    private ActivitySptjmperwakilankhsusuBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
                                                 @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
                                                 @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
                                                 @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull CheckBox cekliskolektif,
                                                 @NonNull FrameLayout framefoto, @NonNull LinearLayout linearLayout2,
                                                 @NonNull ConstraintLayout main, @NonNull ScrollView scpage,
                                                 @NonNull TextInputLayout spinalasana, @NonNull AutoCompleteTextView spinalasanb,
                                                 @NonNull TextView txtalamat, @NonNull TextInputEditText txtalamatpengganti,
                                                 @NonNull TextView txtberat, @NonNull TextView txtdtt, @NonNull TextView txtkpm,
                                                 @NonNull TextView txtnama, @NonNull TextInputEditText txtnamapenerima,
                                                 @NonNull TextView txtnik, @NonNull TextInputEditText txtnikpengganti,
                                                 @NonNull TextInputEditText txtscan, @NonNull ImageView viewktp,
                                                 @NonNull ImageView viewphoto) {
        this.rootView = rootView;
        this.Licamera = Licamera;
        this.btnback = btnback;
        this.btneditfoto = btneditfoto;
        this.btnphoto = btnphoto;
        this.btnphotogallery = btnphotogallery;
        this.btnphotogalleryktp = btnphotogalleryktp;
        this.btnphotoktp = btnphotoktp;
        this.btnsimpan = btnsimpan;
        this.cameraView = cameraView;
        this.cekliskolektif = cekliskolektif;
        this.framefoto = framefoto;
        this.linearLayout2 = linearLayout2;
        this.main = main;
        this.scpage = scpage;
        this.spinalasana = spinalasana;
        this.spinalasanb = spinalasanb;
        this.txtalamat = txtalamat;
        this.txtalamatpengganti = txtalamatpengganti;
        this.txtberat = txtberat;
        this.txtdtt = txtdtt;
        this.txtkpm = txtkpm;
        this.txtnama = txtnama;
        this.txtnamapenerima = txtnamapenerima;
        this.txtnik = txtnik;
        this.txtnikpengganti = txtnikpengganti;
        this.txtscan = txtscan;
        this.viewktp = viewktp;
        this.viewphoto = viewphoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object also held in main.
        return rootView;
    }

    @NonNull
    public static ActivitySptjmperwakilankhsusuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySptjmperwakilankhsusuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below, while still
        // passing parent so the root gets layout params that match it; a true attachToParent
        // therefore needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_sptjmperwakilankhsusu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is what fills the fields, so inflate returns whatever it returns or throws.
        return bind(root);
    }

    @NonNull
    public static ActivitySptjmperwakilankhsusuBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that failed and the
        // error message can name that view.
        int id;
        // Any lookup that returns null leaves this labeled block with break, which skips the
        // return at its end and falls through to the throw after it.
        missingId:
        {
            id = R.id.Licamera;
            // findChildViewById searches the views under rootView, and the generic return type is
            // fixed by the variable it is assigned to, so a view with this ID but another class
            // would fail the cast with ClassCastException instead of coming back as null.
            LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
            if (Licamera == null) {
                break missingId;
            }

            id = R.id.btnback;
            ImageView btnback = ViewBindings.findChildViewById(rootView, id);
            if (btnback == null) {
                break missingId;
            }

            id = R.id.btneditfoto;
            Button btneditfoto = ViewBindings.findChildViewById(rootView, id);
            if (btneditfoto == null) {
                break missingId;
            }

            id = R.id.btnphoto;
            LinearLayout btnphoto = ViewBindings.findChildViewById(rootView, id);
            if (btnphoto == null) {
                break missingId;
            }

            id = R.id.btnphotogallery;
            LinearLayout btnphotogallery = ViewBindings.findChildViewById(rootView, id);
            if (btnphotogallery == null) {
                break missingId;
            }

            id = R.id.btnphotogalleryktp;
            LinearLayout btnphotogalleryktp = ViewBindings.findChildViewById(rootView, id);
            if (btnphotogalleryktp == null) {
                break missingId;
            }

            id = R.id.btnphotoktp;
            LinearLayout btnphotoktp = ViewBindings.findChildViewById(rootView, id);
            if (btnphotoktp == null) {
                break missingId;
            }

            id = R.id.btnsimpan;
            Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
            if (btnsimpan == null) {
                break missingId;
            }

            // The ID in the layout is camera_view, while the variable and field drop the
            // underscore.
            id = R.id.camera_view;
            SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.cekliskolektif;
            CheckBox cekliskolektif = ViewBindings.findChildViewById(rootView, id);
            if (cekliskolektif == null) {
                break missingId;
            }

            id = R.id.framefoto;
            FrameLayout framefoto = ViewBindings.findChildViewById(rootView, id);
            if (framefoto == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // No search and no null check here: if the root is not a ConstraintLayout this cast
            // throws ClassCastException, and id keeps the previous value, linearLayout2, because
            // it is not updated for this step.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Lookups resume after main in the same order as the fields, and each one has the same
            // break-on-null rule.
            id = R.id.scpage;
            ScrollView scpage = ViewBindings.findChildViewById(rootView, id);
            if (scpage == null) {
                break missingId;
            }

            // spinalasana and spinalasanb are separate IDs with different classes, a
            // TextInputLayout and an AutoCompleteTextView, and each must be found on its own.
            id = R.id.spinalasana;
            TextInputLayout spinalasana = ViewBindings.findChildViewById(rootView, id);
            if (spinalasana == null) {
                break missingId;
            }

            id = R.id.spinalasanb;
            AutoCompleteTextView spinalasanb = ViewBindings.findChildViewById(rootView, id);
            if (spinalasanb == null) {
                break missingId;
            }

            id = R.id.txtalamat;
            TextView txtalamat = ViewBindings.findChildViewById(rootView, id);
            if (txtalamat == null) {
                break missingId;
            }

            id = R.id.txtalamatpengganti;
            TextInputEditText txtalamatpengganti = ViewBindings.findChildViewById(rootView, id);
            if (txtalamatpengganti == null) {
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

            id = R.id.txtnamapenerima;
            TextInputEditText txtnamapenerima = ViewBindings.findChildViewById(rootView, id);
            if (txtnamapenerima == null) {
                break missingId;
            }

            id = R.id.txtnik;
            TextView txtnik = ViewBindings.findChildViewById(rootView, id);
            if (txtnik == null) {
                break missingId;
            }

            id = R.id.txtnikpengganti;
            TextInputEditText txtnikpengganti = ViewBindings.findChildViewById(rootView, id);
            if (txtnikpengganti == null) {
                break missingId;
            }

            id = R.id.txtscan;
            TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
            if (txtscan == null) {
                break missingId;
            }

            id = R.id.viewktp;
            ImageView viewktp = ViewBindings.findChildViewById(rootView, id);
            if (viewktp == null) {
                break missingId;
            }

            id = R.id.viewphoto;
            ImageView viewphoto = ViewBindings.findChildViewById(rootView, id);
            if (viewphoto == null) {
                break missingId;
            }

            // Reached only when all 27 searched lookups returned a view; the root is passed twice,
            // once as rootView and again, already cast, as main.
            return new ActivitySptjmperwakilankhsusuBinding((ConstraintLayout) rootView, Licamera, btnback,
                    btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp, btnsimpan, cameraView,
                    cekliskolektif, framefoto, linearLayout2, main, scpage, spinalasana, spinalasanb, txtalamat,
                    txtalamatpengganti, txtberat, txtdtt, txtkpm, txtnama, txtnamapenerima, txtnik,
                    txtnikpengganti, txtscan, viewktp, viewphoto);
        }
        // getResourceName turns the int ID into its full name in the form package:type/entry, so
        // if txtscan were absent the message would end with the name of the id entry txtscan
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller gets either a binding with every field set
        // or this exception, never a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
