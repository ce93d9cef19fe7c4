/*
 * Inflates or binds one answer row and keeps its card, letter, answer text and explanation text as
 * fields. Every inflate overload ends in the three-argument one, which inflates item_answer and
 * passes the root to bind. bind finds each view by id in order and throws on the first one absent,
 * so a binding is only built when all four exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_answer.xml: the views its screen looks up.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView letter;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView explanationText;

  private ItemAnswerBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull TextView letter, @NonNull TextView text, @NonNull TextView explanationText) {
    this.rootView = rootView;
    this.card = card;
    this.letter = letter;
    this.text = text;
    this.explanationText = explanationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take its layout params from
    // the parent; attaching, if asked, is done by addView afterwards. The one-argument form passes
    // a null parent and false.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the block is left with id still holding that view's id, which
    // getResourceName turns into a name such as package:id/explanation_text for the message.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      return new ItemAnswerBinding((FrameLayout) rootView, card, letter, text, explanationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
