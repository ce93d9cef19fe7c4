/*
 * Binds an AppBarLayout-rooted view tree of image, text, layout, progress and toolbar views used
 * for a profile header. It is built only through bind on an existing root, such as the root of an
 * included layout, since there is no inflate method. bind looks up twenty-three children in a
 * fixed order and stops at the first missing one with its resource name. The constructor's last
 * four fade fields reuse views from earlier lookups instead of having their own.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binds an included profile_app_bar.xml. */
public final class ProfileAppBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * avatarBg and profileAvatar are separate ImageViews found under separate IDs.
   */
  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView userVerifiedImg;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView emailTxt;

  /**
   * fastFadeView is a LinearLayout found by its own ID, while the medium and slow fade fields
   * below are filled from other lookups.
   */
  @NonNull
  public final LinearLayout fastFadeView;

  @NonNull
  public final LinearLayout layRanking;

  @NonNull
  public final TextView pointsTxt;

  @NonNull
  public final TextView txtScoreLabel;

  @NonNull
  public final TextView positionTxt;

  @NonNull
  public final LinearLayout layRankingLevel;

  @NonNull
  public final ImageView levelmg;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final LinearLayout gamificationLevelProgressLayout;

  @NonNull
  public final TextView gamificationNextLevel;

  /**
   * The only ProgressBar in this binding.
   */
  @NonNull
  public final ProgressBar pointsProgress;

  @NonNull
  public final TextView gamificationScoreToNextLevel;

  @NonNull
  public final TextView gamificationScoreLabel;

  @NonNull
  public final TextView gamificationNextLevelScore;

  /**
   * This container is found before hoursTxt and daysTxt; each of the three has its own ID, and all
   * are required.
   */
  @NonNull
  public final LinearLayout layViewsCount;

  @NonNull
  public final TextView hoursTxt;

  @NonNull
  public final TextView daysTxt;

  /**
   * Found after all the text and layout views, so a missing toolbar is reported only when every
   * earlier view exists.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Always the same object as emailTxt; the constructor receives emailTxt for this parameter.
   */
  @NonNull
  public final TextView mediumFadeView;

  /**
   * Always the same object as userVerifiedImg.
   */
  @NonNull
  public final ImageView mediumFadeSecondaryView;

  /**
   * Always the same object as profileAvatar.
   */
  @NonNull
  public final ImageView slowFadeView;

  /**
   * Always the same object as txtUserName.
   */
  @NonNull
  public final TextView slowFadeSecondaryView;

  /**
   * Parameters run in the same order as the fields. bind supplies the last four from earlier
   * lookups rather than from lookups of their own.
   */
  private ProfileAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView avatarBg,
      @NonNull ImageView profileAvatar,
      @NonNull ImageView userVerifiedImg,
      @NonNull TextView txtUserName,
      @NonNull TextView emailTxt,
      @NonNull LinearLayout fastFadeView,
      @NonNull LinearLayout layRanking,
      @NonNull TextView pointsTxt,
      @NonNull TextView txtScoreLabel,
      @NonNull TextView positionTxt,
      @NonNull LinearLayout layRankingLevel,
      @NonNull ImageView levelmg,
      @NonNull TextView txtLevel,
      @NonNull LinearLayout gamificationLevelProgressLayout,
      @NonNull TextView gamificationNextLevel,
      @NonNull ProgressBar pointsProgress,
      @NonNull TextView gamificationScoreToNextLevel,
      @NonNull TextView gamificationScoreLabel,
      @NonNull TextView gamificationNextLevelScore,
      @NonNull LinearLayout layViewsCount,
      @NonNull TextView hoursTxt,
      @NonNull TextView daysTxt,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView mediumFadeView,
      @NonNull ImageView mediumFadeSecondaryView,
      @NonNull ImageView slowFadeView,
      @NonNull TextView slowFadeSecondaryView) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.profileAvatar = profileAvatar;
    this.userVerifiedImg = userVerifiedImg;
    this.txtUserName = txtUserName;
    this.emailTxt = emailTxt;
    this.fastFadeView = fastFadeView;
    this.layRanking = layRanking;
    this.pointsTxt = pointsTxt;
    this.txtScoreLabel = txtScoreLabel;
    this.positionTxt = positionTxt;
    this.layRankingLevel = layRankingLevel;
    this.levelmg = levelmg;
    this.txtLevel = txtLevel;
    this.gamificationLevelProgressLayout = gamificationLevelProgressLayout;
    this.gamificationNextLevel = gamificationNextLevel;
    this.pointsProgress = pointsProgress;
    this.gamificationScoreToNextLevel = gamificationScoreToNextLevel;
    this.gamificationScoreLabel = gamificationScoreLabel;
    this.gamificationNextLevelScore = gamificationNextLevelScore;
    this.layViewsCount = layViewsCount;
    this.hoursTxt = hoursTxt;
    this.daysTxt = daysTxt;
    this.toolbar = toolbar;
    this.mediumFadeView = mediumFadeView;
    this.mediumFadeSecondaryView = mediumFadeSecondaryView;
    this.slowFadeView = slowFadeView;
    // The assignment order mirrors the parameter list; a field added here must also be added to
    // the constructor call in bind.
    this.slowFadeSecondaryView = slowFadeSecondaryView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAppBarBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twenty-three lookups, so a break leaves it at the ID
    // that failed. For example, if pointsProgress is absent, fifteen lookups pass and the message
    // names pointsProgress.
    int id;
    missingId: {
      id = R.id.avatarBg;
      // findChildViewById looks only below rootView and returns null when nothing carries the ID,
      // which triggers the break.
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.userVerifiedImg;
      ImageView userVerifiedImg = ViewBindings.findChildViewById(rootView, id);
      if (userVerifiedImg == null) {
        break missingId;
      }

      // txtUserName is also passed later as slowFadeSecondaryView, so this one lookup serves both
      // fields.
      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // emailTxt is reused as mediumFadeView in the constructor call.
      id = R.id.emailTxt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.fastFadeView;
      LinearLayout fastFadeView = ViewBindings.findChildViewById(rootView, id);
      if (fastFadeView == null) {
        break missingId;
      }

      id = R.id.layRanking;
      LinearLayout layRanking = ViewBindings.findChildViewById(rootView, id);
      if (layRanking == null) {
        break missingId;
      }

      id = R.id.pointsTxt;
      TextView pointsTxt = ViewBindings.findChildViewById(rootView, id);
      if (pointsTxt == null) {
        break missingId;
      }

      id = R.id.txtScoreLabel;
      TextView txtScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreLabel == null) {
        break missingId;
      }

      id = R.id.positionTxt;
      TextView positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      id = R.id.layRankingLevel;
      LinearLayout layRankingLevel = ViewBindings.findChildViewById(rootView, id);
      if (layRankingLevel == null) {
        break missingId;
      }

      id = R.id.levelmg;
      ImageView levelmg = ViewBindings.findChildViewById(rootView, id);
      if (levelmg == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      // Each view from here through gamificationNextLevelScore is required, so a layout without
      // them fails bind.
      id = R.id.gamificationLevelProgressLayout;
      LinearLayout gamificationLevelProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamificationLevelProgressLayout == null) {
        break missingId;
      }

      id = R.id.gamificationNextLevel;
      TextView gamificationNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (gamificationNextLevel == null) {
        break missingId;
      }

      id = R.id.pointsProgress;
      ProgressBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
        break missingId;
      }

      id = R.id.gamificationScoreToNextLevel;
      TextView gamificationScoreToNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (gamificationScoreToNextLevel == null) {
        break missingId;
      }

      id = R.id.gamificationScoreLabel;
      TextView gamificationScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (gamificationScoreLabel == null) {
        break missingId;
      }

      id = R.id.gamificationNextLevelScore;
      TextView gamificationNextLevelScore = ViewBindings.findChildViewById(rootView, id);
      if (gamificationNextLevelScore == null) {
        break missingId;
      }

      id = R.id.layViewsCount;
      LinearLayout layViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (layViewsCount == null) {
        break missingId;
      }

      id = R.id.hoursTxt;
      TextView hoursTxt = ViewBindings.findChildViewById(rootView, id);
      if (hoursTxt == null) {
        break missingId;
      }

      id = R.id.daysTxt;
      TextView daysTxt = ViewBindings.findChildViewById(rootView, id);
      if (daysTxt == null) {
        break missingId;
      }

      // The toolbar is the last required lookup; the four fade fields need none because they reuse
      // views found above.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twenty-three lookups passed. emailTxt, userVerifiedImg, profileAvatar and txtUserName
      // are passed twice, the second time as mediumFadeView, mediumFadeSecondaryView, slowFadeView
      // and slowFadeSecondaryView. The root is cast to AppBarLayout, which throws
      // ClassCastException for any other root type.
      return new ProfileAppBarBinding((AppBarLayout) rootView, avatarBg, profileAvatar, userVerifiedImg, txtUserName, emailTxt, fastFadeView, layRanking, pointsTxt, txtScoreLabel, positionTxt, layRankingLevel, levelmg, txtLevel, gamificationLevelProgressLayout, gamificationNextLevel, pointsProgress, gamificationScoreToNextLevel, gamificationScoreLabel, gamificationNextLevelScore, layViewsCount, hoursTxt, daysTxt, toolbar, emailTxt, userVerifiedImg, profileAvatar, txtUserName);
    }
    // getResourceName resolves the failed ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
