/*
 * Gives a screen typed, non-null references to ten child views of the fragment_live layout, plus
 * its LinearLayout root. All three inflate overloads lead to the three-argument one, which
 * inflates the layout and hands the root to bind. bind looks up each child by ID in a fixed order.
 * It then either builds the instance through the private constructor or throws, naming the first
 * ID it could not find. Every field is final, so an instance does not change once built.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_live.xml, written by hand as the view-binding generator would.
 */
public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires; the child views are
   * public fields for direct use.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton chatToggle;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * Typed as the app's CommentInput view, so the view under R.id.sendButton must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommentInput sendButton;

  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout videoContainer, @NonNull TextView titleText, @NonNull TextView viewsText, @NonNull ImageView likeButton, @NonNull TextView likesText, @NonNull MaterialButton shareButton, @NonNull MaterialButton chatToggle, @NonNull RecyclerView rvComments, @NonNull CommentInput sendButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoContainer = videoContainer;
    this.titleText = titleText;
    this.viewsText = viewsText;
    this.likeButton = likeButton;
    this.likesText = likesText;
    this.shareButton = shareButton;
    this.chatToggle = chatToggle;
    this.rvComments = rvComments;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's LayoutParams from, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still lets the root's layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call, while id
    // still holds the ID that failed.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one missing ID is reported
      // per call even if several are absent.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewsText;
      TextView viewsText = ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likesText;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.chatToggle;
      MaterialButton chatToggle = ViewBindings.findChildViewById(rootView, id);
      if (chatToggle == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.sendButton;
      CommentInput sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentLiveBinding((LinearLayout) rootView, toolbar, videoContainer, titleText, viewsText, likeButton, likesText, shareButton, chatToggle, rvComments, sendButton);
    }
    // Example: if likeButton is absent, the four lookups before it pass, id equals
    // R.id.likeButton, and getResourceName yields a name ending in id/likeButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
