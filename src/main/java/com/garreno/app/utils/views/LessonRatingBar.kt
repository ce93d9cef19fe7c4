/*
 * Shows a row of five tappable star images and reports the chosen rating. A tap on the n-th image
 * goes through applyRating, which redraws the stars so that the first n use the active drawable
 * and the rest the inactive one, then passes n to the callback given to setOnRatingListener.
 * refreshStars redraws for a given rating without calling any callback, so a stored rating can be
 * shown on its own. Taps do nothing until setOnRatingListener has been called.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageStripBinding
import com.garreno.app.R

class LessonRatingBar(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Two-argument form used for inflation from XML; zero for the default style attribute and
     * resource means no default style is looked up.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * The star strip layout is inflated with this view as its parent, so the five images become
     * part of this layout; every later method reaches them through this binding.
     */
    private var binding: ImageStripBinding = ImageStripBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each image is bound to its fixed rating from 1 to 5; calling this again replaces every click
     * listener, so only the latest callback is used.
     */
    fun setOnRatingListener(onRating: (Int) -> Unit) {
        binding.imageOne.setOnClickListener {
            applyRating(1, onRating)
        }
        binding.imageTwo.setOnClickListener {
            applyRating(2, onRating)
        }
        binding.imageThree.setOnClickListener {
            applyRating(3, onRating)
        }
        binding.imageFour.setOnClickListener {
            applyRating(4, onRating)
        }
        binding.imageFive.setOnClickListener {
            applyRating(5, onRating)
        }
    }

    /**
     * The stars are redrawn before the callback runs, so the listener already sees the new state
     * on screen; for example, a tap on imageThree draws three active stars and then calls
     * onRating(3).
     */
    private fun applyRating(rating: Int, onRating: (Int) -> Unit) {
        rating.let {
            updateStars(it)
            refreshStars(rating)
            onRating(it)
        }
    }

    private fun updateStars(it: Int) {
        // Each branch sets all five images, so the result depends only on the rating and not on
        // earlier state; a value outside 1 to 5 matches no branch and leaves the images unchanged.
        when (it) {
            1 -> {
                binding.imageOne.setImageResource(R.drawable.ic_star_active)
                binding.imageTwo.setImageResource(R.drawable.ic_star_inactive)
                binding.imageThree.setImageResource(R.drawable.ic_star_inactive)
                binding.imageFour.setImageResource(R.drawable.ic_star_inactive)
                binding.imageFive.setImageResource(R.drawable.ic_star_inactive)
            }
            2 -> {
                binding.imageOne.setImageResource(R.drawable.ic_star_active)
                binding.imageTwo.setImageResource(R.drawable.ic_star_active)
                binding.imageThree.setImageResource(R.drawable.ic_star_inactive)
                binding.imageFour.setImageResource(R.drawable.ic_star_inactive)
                binding.imageFive.setImageResource(R.drawable.ic_star_inactive)
            }
            3 -> {
                binding.imageOne.setImageResource(R.drawable.ic_star_active)
                binding.imageTwo.setImageResource(R.drawable.ic_star_active)
                binding.imageThree.setImageResource(R.drawable.ic_star_active)
                binding.imageFour.setImageResource(R.drawable.ic_star_inactive)
                binding.imageFive.setImageResource(R.drawable.ic_star_inactive)
            }
            4 -> {
                binding.imageOne.setImageResource(R.drawable.ic_star_active)
                binding.imageTwo.setImageResource(R.drawable.ic_star_active)
                binding.imageThree.setImageResource(R.drawable.ic_star_active)
                binding.imageFour.setImageResource(R.drawable.ic_star_active)
                binding.imageFive.setImageResource(R.drawable.ic_star_inactive)
            }
            5 -> {
                binding.imageOne.setImageResource(R.drawable.ic_star_active)
                binding.imageTwo.setImageResource(R.drawable.ic_star_active)
                binding.imageThree.setImageResource(R.drawable.ic_star_active)
                binding.imageFour.setImageResource(R.drawable.ic_star_active)
                binding.imageFive.setImageResource(R.drawable.ic_star_active)
            }
        }
    }

    /**
     * Public entry for showing a rating from outside; for example, refreshStars(4) draws four
     * active stars and one inactive star without invoking the rating callback.
     */
    fun refreshStars(rating: Int) {
        updateStars(rating)
    }
}
