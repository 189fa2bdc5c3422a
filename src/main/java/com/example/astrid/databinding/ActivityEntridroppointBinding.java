/*
 * Binds the views of the activity_entridroppoint layout to forty typed, final fields so an
 * activity can reach them without its own id lookups. Both inflate overloads end in bind, and bind
 * can also be called on a root that was inflated elsewhere. bind looks the views up one at a time
 * in the same order as the fields. It stops at the first one it cannot find and throws with that
 * view's resource name; only when all forty are present does it build the object, so every field
 * of a returned binding is non-null. The object holds no other state, and nothing in it changes
 * after construction.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEntridroppointBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot as the ViewBinding contract requires. bind
     * casts the passed view to ConstraintLayout, so a root of any other class fails with
     * ClassCastException even if all forty children are present.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The seven LinearLayout fields from here on have names that differ only in spelling and
     * letter case. Each is a separate lookup, so LINcameraGudang, LInmenufoto and Licamera must
     * each exist under exactly that id.
     */
    @NonNull
    public final LinearLayout LINcameraGudang;

    @NonNull
    public final LinearLayout LINcamerapengiriman;

    @NonNull
    public final LinearLayout LINcamerapenyerahan;

    @NonNull
    public final LinearLayout LINcamerasuratjalan;

    @NonNull
    public final LinearLayout LInmenufoto;

    @NonNull
    public final LinearLayout Licamera;

    @NonNull
    public final LinearLayout Linketernagan;

    /**
     * btnback is bound as an ImageView while btnreset and btnsimpan are Buttons, so changing the
     * widget class of any of them in the layout needs the matching field type here.
     */
    @NonNull
    public final ImageView btnback;

    @NonNull
    public final Button btnreset;

    @NonNull
    public final Button btnsimpan;

    /**
     * Found under the id camera_view, not cameraView; the field name is the only place where the
     * spelling changes.
     */
    @NonNull
    public final SurfaceView cameraView;

    /**
     * Five ImageView fields follow. bind only checks that each exists and is an ImageView, and
     * sets no image or listener on any of them.
     */
    @NonNull
    public final ImageView imggalleryserah;

    @NonNull
    public final ImageView imgtakefotogudang;

    @NonNull
    public final ImageView imgtakefotopengiriman;

    @NonNull
    public final ImageView imgtakefotopenyerahan;

    @NonNull
    public final ImageView imgview;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * scrollaja, tab1 and tableLayout are bound with their exact container types. A view with one
     * of these ids but of another class makes bind throw ClassCastException rather than report the
     * view as missing.
     */
    @NonNull
    public final ScrollView scrollaja;

    @NonNull
    public final TableRow tab1;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final TextView txtalamatdrop;

    @NonNull
    public final TextView txtgudangasal;

    @NonNull
    public final TextView txtidkantor;

    /**
     * One of three TextInputEditText fields, with txtscan and txtselisih. The other txt fields are
     * plain TextViews, apart from txtlabeljmlserah, which is a TextInputLayout.
     */
    @NonNull
    public final TextInputEditText txtinputketerangan;

    @NonNull
    public final TextView txtkab;

    @NonNull
    public final TextView txtkecamatan;

    @NonNull
    public final TextView txtkelurahan;

    /**
     * A TextInputLayout is the labelled container around an input field, not the field itself. Its
     * text is read through getEditText(), which returns null if the container holds no EditText.
     */
    @NonNull
    public final TextInputLayout txtlabeljmlserah;

    @NonNull
    public final TextView txtnobast;

    @NonNull
    public final TextView txtnodocout;

    @NonNull
    public final TextView txtnodtt;

    @NonNull
    public final TextView txtnohp;

    @NonNull
    public final TextView txtnospm;

    @NonNull
    public final TextView txtnotruk;

    @NonNull
    public final TextView txtpropinsi;

    @NonNull
    public final TextInputEditText txtscan;

    @NonNull
    public final TextInputEditText txtselisih;

    @NonNull
    public final TextView txtsopir;

    @NonNull
    public final TextView txttotalberat;

    @NonNull
    public final TextView txttotalpaket;

    /**
     * Private, so bind is the only way to create an instance. It stores each view as given. The
     * parameter order here must match the argument list in bind; because most parameters share a
     * type, a swap would still compile but wire fields to the wrong views.
     */
    private ActivityEntridroppointBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout LINcameraGudang, @NonNull LinearLayout LINcamerapengiriman,
            @NonNull LinearLayout LINcamerapenyerahan, @NonNull LinearLayout LINcamerasuratjalan,
            @NonNull LinearLayout LInmenufoto, @NonNull LinearLayout Licamera, @NonNull LinearLayout Linketernagan,
            @NonNull ImageView btnback, @NonNull Button btnreset, @NonNull Button btnsimpan,
            @NonNull SurfaceView cameraView, @NonNull ImageView imggalleryserah,
            @NonNull ImageView imgtakefotogudang, @NonNull ImageView imgtakefotopengiriman,
            @NonNull ImageView imgtakefotopenyerahan, @NonNull ImageView imgview,
            @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollaja, @NonNull TableRow tab1,
            @NonNull TableLayout tableLayout, @NonNull TextView txtalamatdrop, @NonNull TextView txtgudangasal,
            @NonNull TextView txtidkantor, @NonNull TextInputEditText txtinputketerangan,
            @NonNull TextView txtkab, @NonNull TextView txtkecamatan, @NonNull TextView txtkelurahan,
            @NonNull TextInputLayout txtlabeljmlserah, @NonNull TextView txtnobast, @NonNull TextView txtnodocout,
            @NonNull TextView txtnodtt, @NonNull TextView txtnohp, @NonNull TextView txtnospm,
            @NonNull TextView txtnotruk, @NonNull TextView txtpropinsi, @NonNull TextInputEditText txtscan,
            @NonNull TextInputEditText txtselisih, @NonNull TextView txtsopir, @NonNull TextView txttotalberat,
            @NonNull TextView txttotalpaket) {
        this.rootView = rootView;
        this.LINcameraGudang = LINcameraGudang;
        this.LINcamerapengiriman = LINcamerapengiriman;
        this.LINcamerapenyerahan = LINcamerapenyerahan;
        this.LINcamerasuratjalan = LINcamerasuratjalan;
        this.LInmenufoto = LInmenufoto;
        this.Licamera = Licamera;
        this.Linketernagan = Linketernagan;
        this.btnback = btnback;
        this.btnreset = btnreset;
        this.btnsimpan = btnsimpan;
        this.cameraView = cameraView;
        this.imggalleryserah = imggalleryserah;
        this.imgtakefotogudang = imgtakefotogudang;
        this.imgtakefotopengiriman = imgtakefotopengiriman;
        this.imgtakefotopenyerahan = imgtakefotopenyerahan;
        this.imgview = imgview;
        this.linearLayout2 = linearLayout2;
        this.scrollaja = scrollaja;
        this.tab1 = tab1;
        this.tableLayout = tableLayout;
        this.txtalamatdrop = txtalamatdrop;
        this.txtgudangasal = txtgudangasal;
        this.txtidkantor = txtidkantor;
        this.txtinputketerangan = txtinputketerangan;
        this.txtkab = txtkab;
        this.txtkecamatan = txtkecamatan;
        this.txtkelurahan = txtkelurahan;
        this.txtlabeljmlserah = txtlabeljmlserah;
        this.txtnobast = txtnobast;
        this.txtnodocout = txtnodocout;
        this.txtnodtt = txtnodtt;
        this.txtnohp = txtnohp;
        this.txtnospm = txtnospm;
        this.txtnotruk = txtnotruk;
        this.txtpropinsi = txtpropinsi;
        this.txtscan = txtscan;
        this.txtselisih = txtselisih;
        this.txtsopir = txtsopir;
        this.txttotalberat = txttotalberat;
        this.txttotalpaket = txttotalpaket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntridroppointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere. The caller has to place getRoot() itself, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntridroppointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, and addView is called afterwards only if asked, so
        // a given parent only supplies layout parameters to the root. attachToParent set to true
        // needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_entridroppoint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Freshly inflated views also go through bind, so a layout lacking one of the forty ids
        // fails here with the missing view's name.
        return bind(root);
    }

    @NonNull
    public static ActivityEntridroppointBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the error below can name the first missing view.
        int id;
        // The labeled block is left at the first lookup that returns null; falling through to the
        // return means all forty succeeded. Example: if the first nine views exist but btnsimpan
        // does not, id was last set to R.id.btnsimpan. The break then skips the remaining thirty
        // lookups, and the exception names btnsimpan alone; a second missing view only shows up
        // once the first is restored.
        missingId: {
            id = R.id.LINcameraGudang;
            // findChildViewById returns null when no view under rootView has the id. Its generic
            // result is cast to the declared type on assignment, so a view with the right id but
            // of another class throws ClassCastException here instead of reaching the break.
            LinearLayout LINcameraGudang = ViewBindings.findChildViewById(rootView, id);
            if (LINcameraGudang == null) {
                break missingId;
            }

            id = R.id.LINcamerapengiriman;
            LinearLayout LINcamerapengiriman = ViewBindings.findChildViewById(rootView, id);
            if (LINcamerapengiriman == null) {
                break missingId;
            }

            id = R.id.LINcamerapenyerahan;
            LinearLayout LINcamerapenyerahan = ViewBindings.findChildViewById(rootView, id);
            if (LINcamerapenyerahan == null) {
                break missingId;
            }

            id = R.id.LINcamerasuratjalan;
            LinearLayout LINcamerasuratjalan = ViewBindings.findChildViewById(rootView, id);
            if (LINcamerasuratjalan == null) {
                break missingId;
            }

            id = R.id.LInmenufoto;
            LinearLayout LInmenufoto = ViewBindings.findChildViewById(rootView, id);
            if (LInmenufoto == null) {
                break missingId;
            }

            id = R.id.Licamera;
            LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
            if (Licamera == null) {
                break missingId;
            }

            id = R.id.Linketernagan;
            LinearLayout Linketernagan = ViewBindings.findChildViewById(rootView, id);
            if (Linketernagan == null) {
                break missingId;
            }

            id = R.id.btnback;
            ImageView btnback = ViewBindings.findChildViewById(rootView, id);
            if (btnback == null) {
                break missingId;
            }

            id = R.id.btnreset;
            Button btnreset = ViewBindings.findChildViewById(rootView, id);
            if (btnreset == null) {
                break missingId;
            }

            id = R.id.btnsimpan;
            Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
            if (btnsimpan == null) {
                break missingId;
            }

            // Searched under camera_view, so the message for a missing surface names camera_view,
            // not cameraView.
            id = R.id.camera_view;
            SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.imggalleryserah;
            ImageView imggalleryserah = ViewBindings.findChildViewById(rootView, id);
            if (imggalleryserah == null) {
                break missingId;
            }

            id = R.id.imgtakefotogudang;
            ImageView imgtakefotogudang = ViewBindings.findChildViewById(rootView, id);
            if (imgtakefotogudang == null) {
                break missingId;
            }

            id = R.id.imgtakefotopengiriman;
            ImageView imgtakefotopengiriman = ViewBindings.findChildViewById(rootView, id);
            if (imgtakefotopengiriman == null) {
                break missingId;
            }

            id = R.id.imgtakefotopenyerahan;
            ImageView imgtakefotopenyerahan = ViewBindings.findChildViewById(rootView, id);
            if (imgtakefotopenyerahan == null) {
                break missingId;
            }

            id = R.id.imgview;
            ImageView imgview = ViewBindings.findChildViewById(rootView, id);
            if (imgview == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.scrollaja;
            ScrollView scrollaja = ViewBindings.findChildViewById(rootView, id);
            if (scrollaja == null) {
                break missingId;
            }

            id = R.id.tab1;
            TableRow tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tableLayout;
            TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.txtalamatdrop;
            TextView txtalamatdrop = ViewBindings.findChildViewById(rootView, id);
            if (txtalamatdrop == null) {
                break missingId;
            }

            id = R.id.txtgudangasal;
            TextView txtgudangasal = ViewBindings.findChildViewById(rootView, id);
            if (txtgudangasal == null) {
                break missingId;
            }

            id = R.id.txtidkantor;
            TextView txtidkantor = ViewBindings.findChildViewById(rootView, id);
            if (txtidkantor == null) {
                break missingId;
            }

            id = R.id.txtinputketerangan;
            TextInputEditText txtinputketerangan = ViewBindings.findChildViewById(rootView, id);
            if (txtinputketerangan == null) {
                break missingId;
            }

            id = R.id.txtkab;
            TextView txtkab = ViewBindings.findChildViewById(rootView, id);
            if (txtkab == null) {
                break missingId;
            }

            id = R.id.txtkecamatan;
            TextView txtkecamatan = ViewBindings.findChildViewById(rootView, id);
            if (txtkecamatan == null) {
                break missingId;
            }

            id = R.id.txtkelurahan;
            TextView txtkelurahan = ViewBindings.findChildViewById(rootView, id);
            if (txtkelurahan == null) {
                break missingId;
            }

            id = R.id.txtlabeljmlserah;
            // Expects the TextInputLayout container here. If the layout gave this id to the inner
            // edit field instead, the cast fails.
            TextInputLayout txtlabeljmlserah = ViewBindings.findChildViewById(rootView, id);
            if (txtlabeljmlserah == null) {
                break missingId;
            }

            id = R.id.txtnobast;
            TextView txtnobast = ViewBindings.findChildViewById(rootView, id);
            if (txtnobast == null) {
                break missingId;
            }

            id = R.id.txtnodocout;
            TextView txtnodocout = ViewBindings.findChildViewById(rootView, id);
            if (txtnodocout == null) {
                break missingId;
            }

            id = R.id.txtnodtt;
            TextView txtnodtt = ViewBindings.findChildViewById(rootView, id);
            if (txtnodtt == null) {
                break missingId;
            }

            id = R.id.txtnohp;
            TextView txtnohp = ViewBindings.findChildViewById(rootView, id);
            if (txtnohp == null) {
                break missingId;
            }

            id = R.id.txtnospm;
            TextView txtnospm = ViewBindings.findChildViewById(rootView, id);
            if (txtnospm == null) {
                break missingId;
            }

            id = R.id.txtnotruk;
            TextView txtnotruk = ViewBindings.findChildViewById(rootView, id);
            if (txtnotruk == null) {
                break missingId;
            }

            id = R.id.txtpropinsi;
            TextView txtpropinsi = ViewBindings.findChildViewById(rootView, id);
            if (txtpropinsi == null) {
                break missingId;
            }

            // Same id and class as txtscan in ActivityEntriPkpmSekaligusBinding, but each binding
            // searches only under the root it is given, so each finds the view in its own layout.
            id = R.id.txtscan;
            TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
            if (txtscan == null) {
                break missingId;
            }

            id = R.id.txtselisih;
            TextInputEditText txtselisih = ViewBindings.findChildViewById(rootView, id);
            if (txtselisih == null) {
                break missingId;
            }

            id = R.id.txtsopir;
            TextView txtsopir = ViewBindings.findChildViewById(rootView, id);
            if (txtsopir == null) {
                break missingId;
            }

            id = R.id.txttotalberat;
            TextView txttotalberat = ViewBindings.findChildViewById(rootView, id);
            if (txttotalberat == null) {
                break missingId;
            }

            id = R.id.txttotalpaket;
            TextView txttotalpaket = ViewBindings.findChildViewById(rootView, id);
            if (txttotalpaket == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only here, after every child is
            // found, so a wrongly typed root still goes through all forty lookups before it fails.
            return new ActivityEntridroppointBinding((ConstraintLayout) rootView, LINcameraGudang,
                    LINcamerapengiriman, LINcamerapenyerahan, LINcamerasuratjalan, LInmenufoto, Licamera,
                    Linketernagan, btnback, btnreset, btnsimpan, cameraView, imggalleryserah, imgtakefotogudang,
                    imgtakefotopengiriman, imgtakefotopenyerahan, imgview, linearLayout2, scrollaja, tab1,
                    tableLayout, txtalamatdrop, txtgudangasal, txtidkantor, txtinputketerangan, txtkab,
                    txtkecamatan, txtkelurahan, txtlabeljmlserah, txtnobast, txtnodocout, txtnodtt, txtnohp,
                    txtnospm, txtnotruk, txtpropinsi, txtscan, txtselisih, txtsopir, txttotalberat, txttotalpaket);
        }
        // id holds the last lookup attempted, which is the missing one, and getResourceName turns
        // it into a package:type/entry string for the message. The exception is a
        // NullPointerException, which is unchecked, so callers are not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
