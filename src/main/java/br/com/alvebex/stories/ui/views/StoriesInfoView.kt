/*
 * Draws the overlay shown over one story: a stretched background image, a segmented progress bar,
 * and a header with the author's avatar, name, age text and a close icon. The composable keeps no
 * state of its own; every value arrives as a parameter and every event leaves through a callback.
 * The progress bar gets the story counts, elapsed duration, pause flag and pager state. Its
 * step-change and completion events are forwarded to onPrevious and onCompleteStoriesGroup, and
 * the close icon forwards its tap to onNext.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.stories.R
import coil.compose.AsyncImage
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import theme.appFontFamily as NunitoSans
import theme.RippleColor

/**
 * onPrevious and onNext default to empty lambdas, so a caller that omits them gets a progress bar
 * step change and a close tap that do nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun StoriesInfoView(
    storiesInfo: Stories,
    currentStories: StoryItem,
    totalStories: Int,
    currentStory: Int,
    storyIndex: Int,
    isPaused: Boolean,
    duration: Int,
    onCompleteStoriesGroup: (progressBar: Int) -> Unit,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    pagerState: PagerState,
) {

    // Box stacks its children, so the background image is drawn first and the column with the bar
    // and header is painted over it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // FillBounds stretches the drawable to the exact box size without keeping its aspect
        // ratio, so it covers the screen with no cropping or letterboxing.
        Image(
            painter = painterResource(id = R.drawable.ic_background_story_ios),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            contentDescription = null
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // The onComplete callback passes storyIndex rather than currentStory, so the caller
            // learns which group finished and not which slice. isCurrent is taken from whether the
            // current item is a video.
            SlicedProgressBar(
                steps = totalStories,
                currentStep = currentStory,
                group = storyIndex,
                currentProgress = duration,
                isCurrent = currentStories.isVideo(),
                onStepChanged = { onPrevious.invoke() },
                onComplete = { onCompleteStoriesGroup(storyIndex) },
                isPaused = isPaused,
                pagerState = pagerState
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Coil loads storiesInfo.image asynchronously and shows the placeholder drawable
                // until it arrives. Crop fills the 33dp square before it is clipped to a circle.
                AsyncImage(
                    model = storiesInfo.image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(33.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.business_img),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                )

                // A null name falls back to the literal "Usuário". widthIn caps the label at
                // 150dp, and with maxLines = 1 a longer name is ellipsized instead of pushing the
                // age text and close icon off the row.
                Text(
                    text = storiesInfo.name ?: "Usuário",
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(0.dp, 150.dp)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontFamily = NunitoSans,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = colorResource(id = R.color.white),
                )

                // A null age shows as empty text, so the row layout does not shift.
                Text(
                    text = currentStories.ago ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    fontSize = 13.sp,
                    fontFamily = NunitoSans,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = colorResource(id = R.color.white),
                )

                // With fill = true the spacer takes all the row width left over, which pins the
                // close icon to the right edge.
                Spacer(modifier = Modifier.weight(1f, true))

                // The ripple is unbounded with a 24dp radius, so the touch feedback spreads past
                // the icon's own bounds. A tap on the icon calls onNext.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.close),
                    alignment = Alignment.CenterEnd,
                    modifier = Modifier
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(
                                bounded = false,
                                radius = 24.dp,
                                color = RippleColor
                            ),
                            onClick = { onNext() }
                        )
                )
            }
        }
    }
}
