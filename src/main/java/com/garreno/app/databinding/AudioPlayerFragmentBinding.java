/*
 * Inflates a screen and binds a background image, a nested content ConstraintLayout, title and
 * subtitle text, a progress bar, a seek bar, a slider and three icons. The two-argument inflate
 * delegates with attachToParent false; the three-argument one always inflates detached and then
 * adds the root to parent when asked. Twelve children are looked up in a fixed order and the first
 * one that is null is reported by resource name in a NullPointerException. The footer image and
 * the guideline must exist but are not kept in the binding.
 */
package com.garreno.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.slider.Slider;

/** Binds a layout with a ConstraintLayout root, progress controls, a slider and icons. */
public final class AudioPlayerFragmentBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final ConstraintLayout content;

    public final ImageView bgImage;

    public final ProgressBar progress;

    public final AppCompatSeekBar seekBar;

    public final Slider slider;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconCenter;

    public final AppCompatImageView iconEnd;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    private AudioPlayerFragmentBinding(
            ConstraintLayout root,
            ImageView image,
            ConstraintLayout content,
            AppCompatTextView title,
            ProgressBar progress,
            AppCompatSeekBar seekBar,
            Slider slider,
            AppCompatImageView iconStart,
            AppCompatImageView iconCenter,
            AppCompatImageView iconEnd,
            AppCompatTextView subtitle) {
        this.root = root;
        // The image constructor argument is stored as bgImage.
        this.bgImage = image;
        this.content = content;
        this.title = title;
        this.progress = progress;
        this.seekBar = seekBar;
        this.slider = slider;
        this.iconStart = iconStart;
        this.iconCenter = iconCenter;
        this.iconEnd = iconEnd;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AudioPlayerFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // Passing false leaves attaching getRoot() to the caller.
        return inflate(inflater, parent, false);
    }

    public static AudioPlayerFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so parent only supplies layout
        // params; attaching is handled by the next line instead.
        View rootView = inflater.inflate(2131558433, parent, false);
        // With attachToParent true, parent must not be null. The root is added before any child
        // lookup, so if a lookup then fails the view stays in parent even though no binding is
        // returned.
        if (attachToParent) parent.addView(rootView);
        int missingId;
        missingId: {
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131361979);
            if (image == null) {
                missingId = 2131361979;
                break missingId;
            }

            // Required for binding to succeed, but no field holds this footer image.
            ImageView imagefooter = (ImageView) ViewBindings.findChildViewById(rootView, 2131361981);
            if (imagefooter == null) {
                missingId = 2131361981;
                break missingId;
            }

            // The guideline is likewise required only for its presence and is not stored.
            Guideline paddingguideend = (Guideline) ViewBindings.findChildViewById(rootView, 2131362334);
            if (paddingguideend == null) {
                missingId = 2131362334;
                break missingId;
            }

            // content is a nested ConstraintLayout looked up by id, separate from the root
            // returned by getRoot.
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362654);
            if (content == null) {
                missingId = 2131362654;
                break missingId;
            }

            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362836);
            if (title == null) {
                missingId = 2131362836;
                break missingId;
            }

            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362837);
            if (progress == null) {
                missingId = 2131362837;
                break missingId;
            }

            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, 2131362838);
            if (seekBar == null) {
                missingId = 2131362838;
                break missingId;
            }

            Slider slider = (Slider) ViewBindings.findChildViewById(rootView, 2131362839);
            if (slider == null) {
                missingId = 2131362839;
                break missingId;
            }

            AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362840);
            if (iconStart == null) {
                missingId = 2131362840;
                break missingId;
            }

            AppCompatImageView iconCenter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362841);
            if (iconCenter == null) {
                missingId = 2131362841;
                break missingId;
            }

            AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362842);
            if (iconEnd == null) {
                missingId = 2131362842;
                break missingId;
            }

            // subtitle is the last lookup, so reaching the constructor means every one of the
            // twelve children was found.
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362843);
            if (subtitle == null) {
                missingId = 2131362843;
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which differs from the field
            // declaration order: image first, then content and title.
            return new AudioPlayerFragmentBinding((ConstraintLayout) rootView, image, content,
                    title, progress, seekBar, slider, iconStart, iconCenter, iconEnd, subtitle);
        }
        // missingId holds the id set just before the break, resolved to its resource name for the
        // message.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
