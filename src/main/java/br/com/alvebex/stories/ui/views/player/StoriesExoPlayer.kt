/*
 * Plays each group of stories as one playlist of videos, with one page per group in a horizontal
 * pager. StoriesPlayerScreen picks each page's story from unshown helpers and hands its URIs and
 * start index to StoriesPlayer, which builds an ExoPlayer playlist and shows it in a
 * StyledPlayerView. Pause state flows the other way: dialogs and loading set isPaused, which the
 * player turns into playWhenReady and a tap guard. A tap advances to the next group or dismisses
 * on the last one. Seen and deleted stories are announced through local broadcasts that share one
 * action and differ in an extra.
 */
package br.com.alvebex.stories.ui.views.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import br.com.alvebex.stories.R
import br.com.alvebex.stories.ui.views.loading.LoadingDialog
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.garreno.app.ui.stories.model.Stories
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.ui.helpers.MediaUtils
import auth.SessionStore
import theme.RippleColor
import theme.appFontFamily as AppFontFamily

/**
 * Plays the given URIs in order as one ExoPlayer playlist. The player is rebuilt only when
 * storiesGroupUris changes, and it is released when replaced or when this composable leaves the
 * composition. Only the current page should pass visible and playWhenReady as true; hidden pages
 * stay composed but are transparent and paused.
 */
@Composable
fun StoriesPlayer(
    storiesGroupUris: List<Uri>,
    initialIndex: Int,
    visible : Boolean,
    playWhenReady : Boolean,
    completeOnEnd : Boolean,
    isHeld: Boolean,
    onTap: (offset: Offset, index: Int) -> Unit,
    onVideoProgressUpdate: (progress: Int) -> Unit,
) {
    val mContext = LocalContext.current

    // Arguments in order: 4 s of buffer needed before switching quality up, 25 s below which
    // quality may drop, 25 s of buffer kept when discarding, 70% of the measured bandwidth treated
    // as usable, and a 0.75 live-edge buffer fraction. These objects are built on every
    // composition but are read only when the remembered player below is rebuilt.
    val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(
        4000,
        25000,
        25000,
        0.7f,
        0.75f,
        Clock.DEFAULT,
    )
    // The minimum and maximum buffer are both 50 s, so loading keeps a fixed 50 s target. Playback
    // may start, or resume after a rebuffer, once 1 s is buffered.
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            50000,
            50000,
            1000,
            1000,
        )
        .build()

    // Starts adaptive selection from an estimate of 600,000 bit/s, about 600 kbit/s, until real
    // measurements exist.
    val bandwidthMeter = DefaultBandwidthMeter.Builder(mContext)
        .setInitialBitrateEstimate(600000L)
        .build()

    // Decoder fallback lets playback try another decoder when the preferred one fails to
    // initialise.
    val rendererFactory = DefaultRenderersFactory(mContext)
        .setEnableDecoderFallback(true)

    // Relaxes adaptation across MIME types, sample rates and channel counts, and caps video at 720
    // by 1280 pixels, so a portrait 1080x1920 rendition is never picked.
    val trackSelector = DefaultTrackSelector(mContext, adaptiveTrackSelectionFactory).apply {
        setParameters(
            buildUponParameters()
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowMultipleAdaptiveSelections(true)
                .setAllowAudioMixedSampleRateAdaptiveness(true)
                .setAllowAudioMixedMimeTypeAdaptiveness(true)
                .setAllowAudioMixedChannelCountAdaptiveness(true)
                .setMaxVideoSize(
                    720,
                    1280,
                )
                .build(),
        )
    }

    // Keyed on the URI list, so a new list builds a new player and playlist. The old player is
    // released by the storyPlayer-keyed effect further down.
    val storyPlayer = remember(storiesGroupUris) {
        ExoPlayer.Builder(mContext, rendererFactory)
            .setTrackSelector(trackSelector)
            .setUseLazyPreparation(true)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build().apply {
                // Scales to fit with cropping, matching the zoom resize mode set on the view.
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                // Repeat is off, so playback stops after the last item of the group.
                repeatMode = Player.REPEAT_MODE_OFF
                setHandleAudioBecomingNoisy(true)
                // Adds one media source per URI in list order, which makes a playlist index equal
                // to the URI's position in storiesGroupUris.
                for (uri in storiesGroupUris) {
                    // Type is inferred from the URI, mainly its extension: a path ending in .mpd
                    // gives DASH, and a plain .mp4 gives TYPE_OTHER.
                    var videoType = Util.inferContentType(uri)

                    // Unknown URLs that point to an .m3u8 playlist are played as HLS
                    if (videoType == C.TYPE_OTHER) {
                        // The check is case-insensitive, so a URI containing M3U8 also counts as
                        // HLS.
                        val videosUrl = uri.toString().lowercase(Locale.getDefault())

                        if (videosUrl.contains("m3u8")) {
                            videoType = C.TYPE_HLS
                        }
                    }

                    // Every branch reads through StoriesDataSourceFactory. Both TYPE_OTHER and any
                    // unrecognised type fall back to progressive download.
                    val currentVideoSource: MediaSource = (when (videoType) {
                        C.TYPE_DASH -> DashMediaSource.Factory(
                            StoriesDataSourceFactory(),
                        )

                        C.TYPE_SS -> SsMediaSource.Factory(
                            StoriesDataSourceFactory(),
                        )

                        // Chunkless preparation lets HLS prepare from the playlist alone when it
                        // declares its codecs, instead of first loading media segments.
                        C.TYPE_HLS -> HlsMediaSource.Factory(
                            StoriesDataSourceFactory(),
                        ).setAllowChunklessPreparation(true).setExtractorFactory(
                            DefaultHlsExtractorFactory(),
                        )

                        C.TYPE_OTHER -> ProgressiveMediaSource.Factory(
                            StoriesDataSourceFactory(),
                        )

                        else -> ProgressiveMediaSource.Factory(
                            StoriesDataSourceFactory(),
                        )
                    }).createMediaSource(
                        MediaItem.fromUri(uri),
                    )

                    addMediaSource(currentVideoSource)
                }

                // With lazy preparation on, each item of the playlist is prepared only when
                // playback needs it, not all at once here.
                prepare()
            }
    }

    // Remembers whether the player was playing when the screen went to the background, so that
    // resuming does not start a story the user had paused.
    var isPlaying by remember {
        mutableStateOf(false)
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Pauses the player while the screen is in the background and resumes it afterwards
    DisposableEffect(lifecycleOwner, isPlaying, storyPlayer) {
        // ON_PAUSE records the play state before pausing, and ON_RESUME plays only if that record
        // is true. Because isPlaying is a key of this effect, writing it in ON_PAUSE re-registers
        // a fresh observer.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    isPlaying = storyPlayer.isPlaying
                    storyPlayer.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    if (isPlaying) {
                        storyPlayer.play()
                    }
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Created once per composition of this composable and kept across player rebuilds. Its player
    // is swapped by the effect below.
    val playerView = remember {
        StyledPlayerView(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // The built-in controls are hidden; taps are handled by the pointerInput on the
            // AndroidView instead.
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player = storyPlayer
            setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
        }
    }

    // Detaches the player from the view when this composable leaves the composition, so the view
    // no longer holds a released player.
    DisposableEffect(true) {
        onDispose {
            playerView.player = null
        }
    }

    // Hidden pages use alpha 0 instead of being removed, which keeps their player and view alive
    // while paging.
    val playerAlpha = if (visible) 1f else 0f

    Box(
        modifier = Modifier.alpha(playerAlpha),
    ) {
        AndroidView(
            factory = { playerView },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(isHeld) {
                    detectTapGestures(
                        onTap = { offset ->
                            if (!isHeld) {
                                // Reports the tap position together with the playlist index of the
                                // item currently playing.
                                onTap.invoke(
                                    offset,
                                    storyPlayer.currentMediaItemIndex,
                                )
                            }
                        },
                    )
                },
            update = {
                storyPlayer.playWhenReady = playWhenReady
            },
        )
    }

    // Attaches the current player to the remembered view. When storyPlayer changes or the
    // composable leaves, disposal releases the old player, so it must not be used afterwards.
    DisposableEffect(storyPlayer) {
        playerView.player = storyPlayer
        onDispose {
            storyPlayer.release()
        }
    }

    // Runs again whenever the start index or the player changes. A negative index skips the seek,
    // so playback starts at the first item of the playlist.
    LaunchedEffect(initialIndex, storyPlayer) {
        if (initialIndex >= 0) {
            storyPlayer.seekTo(
                initialIndex,
                0L,
            )
        }

        // When completeOnEnd is true, no progress is reported at all.
        if (completeOnEnd) {
            return@LaunchedEffect
        }

        // Runs until the effect is cancelled and reports progress as a percentage of the current
        // item once per second. For example, 3000 ms played of 12000 ms gives 0.25 × 100, which is
        // 25.
        while (true) {
            onVideoProgressUpdate(
                ((storyPlayer.currentPosition.toFloat() / storyPlayer.duration) * 100).roundToInt(),
            )

            delay(1000.milliseconds)
        }
    }
}

/**
 * Shows one page per story group and handles paging, the view count, and deletion for users
 * allowed to manage stories. dismissListener is called after the last group or after a successful
 * deletion.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun StoriesPlayerScreen(
    initialIndex: Int,
    storiesGroup : List<Stories>,
    dismissListener: () -> Unit,
) {
    val pagerState: PagerState = rememberPagerState(
        initialPage = initialIndex,
    )
    val coroutineScope = rememberCoroutineScope()
    val mContext = LocalContext.current

    // The view model's uiState drives the loading dialog and what happens after a deletion.
    val viewModel: StoriesViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsState()

    val sessionManager: SessionStore = get()

    // A single pause flag shared by all pages. It is written by the delete dialog branch and by
    // the loading branch below.
    val isPaused = remember(pagerState) { mutableStateOf(false) }
    // Holds the id of the story on the current page, or -1 if there is none. It is sent in the
    // seen broadcast and used as the target of deletion.
    val currentIndexState = remember { mutableStateOf(-1) }
    // Total views of the current group, shown in the management row.
    var storiesCountState = remember { mutableStateOf(0) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    val stories = storiesGroup

    // Collects page changes only when they differ from the previous value, then animates the pager
    // to that page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            pagerState.animateScrollToPage(page)
        }
    }

    // Leaves 2% of the height below the pager.
    HorizontalPager(
        count = stories.size,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.98f),
        state = pagerState,
        verticalAlignment = Alignment.Top,
    ) { currentPage ->

        Column {
            // Clips the page's video to rounded bottom corners of 20 dp.
            LazyColumn(
                modifier = Modifier.clip(
                    RoundedCornerShape(
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp,
                    ),
                ),
            ) {
                item {
                    val story = stories[currentPage]
                    // Exactly one page matches the pager's current page. That page is the only one
                    // made visible and allowed to play.
                    val isCurrentPage = pagerState.currentPage == currentPage
                    // The story shown is the group's first one not yet seen. When its page becomes
                    // current, the page loader holds its id as the current story's and marks it
                    // seen.
                    val storyPosition = remember(CurrentStoriesIndexGetter(stories, currentPage))
                    val storyItem = remember(CurrentStoriesGetter(stories, currentPage, storyPosition))
                    // Kept per page and handed to storyPageLoader together with the story and its
                    // position.
                    val loadedPages = remember { mutableStateOf(mutableListOf<Int>()) }
                    LaunchedEffect(pagerState) {
                        storyPageLoader(pagerState, currentPage, storyItem, coroutineScope, currentIndexState,
                            storyPosition, loadedPages, viewModel, mContext)
                    }

                    // Runs when the page gains or loses current status, and acts only on gaining
                    // it.
                    LaunchedEffect(isCurrentPage) {
                        if (isCurrentPage) {
                            // A story without an id is recorded as -1.
                            currentIndexState.value = storyItem.value.id ?: -1
                            // Null view counts count as zero. For example, counts 3, null and 5
                            // give 8.
                            storiesCountState.value = story.lastStories.sumOf { it.viewsCount ?: 0 }
                            // Sent on every visit to the page, so returning to a group broadcasts
                            // its story again.
                            sendStorySeenBroadcast(mContext, currentIndexState.value)
                        }
                    }

                    // Starts the group's playlist at the chosen story's position. The story is
                    // looked up by id, and -1 is used when the id is null.
                    StoriesPlayer(
                        storiesGroupUris = story.getVideoUris(),
                        initialIndex = story.indexOfStory(storyItem.value.id ?: -1),
                        visible = isCurrentPage,
                        playWhenReady = isCurrentPage && !isPaused.value,
                        completeOnEnd = false,
                        isHeld = isPaused.value,
                        onTap = { _, _ ->
                            coroutineScope.launch {
                                // Tapping anywhere goes to the next group. On the last group it
                                // dismisses instead; with 3 groups, a tap on page 2 calls
                                // dismissListener.
                                if (currentPage < stories.size - 1) {
                                    pagerState.animateScrollToPage(currentPage + 1)
                                } else {
                                    dismissListener()
                                }
                            }
                        },
                        onVideoProgressUpdate = {},
                    )
                }
            }

            // The view count and the delete button are shown only to sessions that
            // canManageStories allows.
            if (sessionManager.canManageStories()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Image(
                        painter = painterResource(2131231201),
                        contentDescription = stringResource(R.string.stories_icon_description),
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .align(Alignment.CenterVertically)
                            .wrapContentSize(),
                    )

                    // The summed view count is formatted by MediaUtils.formatCompactNumber before
                    // display.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 10.dp)
                            .align(Alignment.CenterVertically),
                        text = MediaUtils.formatCompactNumber(storiesCountState.value),
                        color = colorResource(2131100530),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // Takes up the remaining width, pushing the delete icon to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(2131230895),
                        contentDescription = stringResource(R.string.stories_icon_description),
                        modifier = Modifier
                            .padding(20.dp)
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = ripple(
                                    bounded = false,
                                    radius = 24.dp,
                                    color = RippleColor,
                                ),
                            ) {
                                // Only opens the confirmation dialog. The deletion itself waits
                                // for the confirm button.
                                showDeleteDialog.value = true
                            },
                    )
                }
            }

            // While the dialog is open, every page is held paused. Once it closes, the page
            // unpauses only if no request is loading.
            if (showDeleteDialog.value) {
                isPaused.value = true
                AlertDialog(
                    onDismissRequest = {
                        showDeleteDialog.value = false
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                showDeleteDialog.value = false
                                coroutineScope.launch {
                                    // Deletes the story whose id is in currentIndexState, which is
                                    // the one on the current page.
                                    viewModel.deleteStory(currentIndexState.value)
                                }
                            },
                        ) {
                            Text(text = "Excluir")
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                showDeleteDialog.value = false
                            },
                        ) {
                            Text(text = "Cancelar")
                        }
                    },
                    title = {
                        Text(text = "Excluir story")
                    },
                    text = {
                        Text(text = "Deseja excluir este story?")
                    },
                )
            } else if (!uiState.isLoading) {
                isPaused.value = false
            }
        }

    }

    // A loading state pauses playback and shows the deleting message. Any other state clears the
    // pause, which overrides the pause set by the dialog branch when both run in the same
    // composition.
    if(uiState.isLoading) {
        isPaused.value = true
        LoadingDialog(stringResource(R.string.stories_deleting))

    } else {
        isPaused.value = false
    }

    // A successful deletion notifies listeners, shows a toast and closes the screen.
    if (uiState.isDeleted){
        // Read here because stringResource can only be called during composition, not inside the
        // effect.
        val deletedMessage = stringResource(R.string.stories_deleted)
        // Keyed on Unit, so it runs once for as long as isDeleted stays true.
        LaunchedEffect(Unit) {
            val index = currentIndexState.value

            // Uses the same action and id extra as the seen broadcast. Only the update-action
            // extra tells receivers the story was deleted.
            val intent = Intent("STORY_HAS_BEEN_UPDATED")
            intent.putExtra("BR_STORIES_ID", index)
            intent.putExtra("STORIES_UPDATE_ACTION", "STORIES_DELETED_ACTION")
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
            Toast.makeText(mContext, deletedMessage, Toast.LENGTH_LONG).show()
            dismissListener()
        }

    }
}

/**
 * Announces within the app, through LocalBroadcastManager, that the story with this id was seen.
 * Receivers must filter on STORY_HAS_BEEN_UPDATED and then read STORIES_UPDATE_ACTION to tell this
 * apart from a deletion.
 */
fun sendStorySeenBroadcast(context: Context, id: Int) {
    val intent = Intent("STORY_HAS_BEEN_UPDATED")
    intent.putExtra("BR_STORIES_ID", id)
    intent.putExtra("STORIES_UPDATE_ACTION", "STORIES_SEEN_ACTION")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
