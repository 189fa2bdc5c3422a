/*
 * Wraps the activity_login view tree in typed fields: a button, two text views, an image and two
 * edit fields. The inflate methods build the tree from the layout and hand it to bind, while
 * callers that already hold a tree call bind directly. bind resolves every required view by id and
 * either returns a filled holder or throws, naming the first id it could not find.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

/**
 * Immutable after construction, and only bind creates instances, since the constructor is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnlogin;

  @NonNull
  public final TextView gpsstatus;

  @NonNull
  public final ImageView imgmain;

  @NonNull
  public final TextView manufacture;

  @NonNull
  public final EditText txtpassword;

  @NonNull
  public final EditText txtuserid;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnlogin,
      @NonNull TextView gpsstatus, @NonNull ImageView imgmain, @NonNull TextView manufacture,
      @NonNull EditText txtpassword, @NonNull EditText txtuserid) {
    this.rootView = rootView;
    this.btnlogin = btnlogin;
    this.gpsstatus = gpsstatus;
    this.imgmain = imgmain;
    this.manufacture = manufacture;
    this.txtpassword = txtpassword;
    this.txtuserid = txtuserid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; the root is added
    // below only on request, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btnlogin;
      Button btnlogin = ViewBindings.findChildViewById(rootView, id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.gpsstatus;
      TextView gpsstatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsstatus == null) {
        break missingId;
      }

      id = R.id.imgmain;
      ImageView imgmain = ViewBindings.findChildViewById(rootView, id);
      if (imgmain == null) {
        break missingId;
      }

      id = R.id.manufacture;
      TextView manufacture = ViewBindings.findChildViewById(rootView, id);
      if (manufacture == null) {
        break missingId;
      }

      id = R.id.txtpassword;
      EditText txtpassword = ViewBindings.findChildViewById(rootView, id);
      if (txtpassword == null) {
        break missingId;
      }

      id = R.id.txtuserid;
      EditText txtuserid = ViewBindings.findChildViewById(rootView, id);
      if (txtuserid == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null; the cast fails with ClassCastException
      // when the layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnlogin, gpsstatus, imgmain,
          manufacture, txtpassword, txtuserid);
    }
    // id still holds the lookup that failed: with txtpassword absent, the message ends in a name
    // like package:id/txtpassword, and txtuserid is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
