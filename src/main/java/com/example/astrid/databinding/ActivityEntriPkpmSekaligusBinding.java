/*
 * Binds the views of the activity_entri_pkpm_sekaligus layout to typed, final fields so a caller
 * can use them without doing its own id lookups. Both inflate overloads end in bind, and bind can
 * also be given a root that was inflated elsewhere. bind finds twelve child views in a fixed order
 * and builds the object only when every one is present; otherwise it throws, so a returned binding
 * never holds a null field.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityEntriPkpmSekaligusBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot as the ViewBinding interface requires. bind
     * casts the passed view to ConstraintLayout, so a root of any other class fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout Licamera;

    @NonNull
    public final ImageView btnback;

    @NonNull
    public final LinearLayout btnphoto;

    @NonNull
    public final Button btnsimpan;

    /**
     * The field is named cameraView but bind looks it up under the id camera_view.
     */
    @NonNull
    public final SurfaceView cameraView;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView txtalamat;

    @NonNull
    public final TextView txtalokasi;

    @NonNull
    public final TextView txtdtt;

    @NonNull
    public final TextView txtjumlahpenerima;

    @NonNull
    public final TextInputEditText txtscan;

    @NonNull
    public final ImageView viewphoto;

    /**
     * Private, so bind is the only way to build an instance; it stores the views as given and
     * relies on bind never passing null.
     */
    private ActivityEntriPkpmSekaligusBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout Licamera,
            @NonNull ImageView btnback, @NonNull LinearLayout btnphoto, @NonNull Button btnsimpan,
            @NonNull SurfaceView cameraView, @NonNull LinearLayout linearLayout2, @NonNull TextView txtalamat,
            @NonNull TextView txtalokasi, @NonNull TextView txtdtt, @NonNull TextView txtjumlahpenerima,
            @NonNull TextInputEditText txtscan, @NonNull ImageView viewphoto) {
        this.rootView = rootView;
        this.Licamera = Licamera;
        this.btnback = btnback;
        this.btnphoto = btnphoto;
        this.btnsimpan = btnsimpan;
        this.cameraView = cameraView;
        this.linearLayout2 = linearLayout2;
        this.txtalamat = txtalamat;
        this.txtalokasi = txtalokasi;
        this.txtdtt = txtdtt;
        this.txtjumlahpenerima = txtjumlahpenerima;
        this.txtscan = txtscan;
        this.viewphoto = viewphoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntriPkpmSekaligusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere until the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntriPkpmSekaligusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, and addView is called afterwards only if asked, so
        // a given parent only supplies layout parameters. attachToParent set to true needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_entri_pkpm_sekaligus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEntriPkpmSekaligusBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the error below can name the first missing view.
        int id;
        // The labeled block is left at the first lookup that returns null. Example: if Licamera
        // and btnback exist but btnphoto does not, id was last set to R.id.btnphoto, the nine
        // later lookups are skipped, and the exception names btnphoto only.
        missingId: {
            id = R.id.Licamera;
            // findChildViewById returns null when no view under rootView has the id. Its generic
            // result is cast on assignment, so a view with the right id but of another class
            // throws ClassCastException instead of reaching the break.
            LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
            if (Licamera == null) {
                break missingId;
            }

            id = R.id.btnback;
            ImageView btnback = ViewBindings.findChildViewById(rootView, id);
            if (btnback == null) {
                break missingId;
            }

            id = R.id.btnphoto;
            LinearLayout btnphoto = ViewBindings.findChildViewById(rootView, id);
            if (btnphoto == null) {
                break missingId;
            }

            id = R.id.btnsimpan;
            Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
            if (btnsimpan == null) {
                break missingId;
            }

            id = R.id.camera_view;
            SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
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

            id = R.id.txtalokasi;
            TextView txtalokasi = ViewBindings.findChildViewById(rootView, id);
            if (txtalokasi == null) {
                break missingId;
            }

            id = R.id.txtdtt;
            TextView txtdtt = ViewBindings.findChildViewById(rootView, id);
            if (txtdtt == null) {
                break missingId;
            }

            id = R.id.txtjumlahpenerima;
            TextView txtjumlahpenerima = ViewBindings.findChildViewById(rootView, id);
            if (txtjumlahpenerima == null) {
                break missingId;
            }

            id = R.id.txtscan;
            TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
            if (txtscan == null) {
                break missingId;
            }

            id = R.id.viewphoto;
            ImageView viewphoto = ViewBindings.findChildViewById(rootView, id);
            if (viewphoto == null) {
                break missingId;
            }

            return new ActivityEntriPkpmSekaligusBinding((ConstraintLayout) rootView, Licamera, btnback, btnphoto,
                    btnsimpan, cameraView, linearLayout2, txtalamat, txtalokasi, txtdtt, txtjumlahpenerima, txtscan,
                    viewphoto);
        }
        // getResourceName turns the last attempted id into a package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
