package app.transition

import coil.request.ImageResult

/**
 * The interface used to run any transitions after the request completes.
 *
 * @see DirectTransition
 * @see CrossfadeTransition
 */
interface Transition {

    /** Run a transition and set the final image. */
    fun execute()

    /**
     * A fun interface, so a factory can be given as a lambda taking the target and result.
     */
    fun interface Factory  {

        fun create(target: Target, result: ImageResult): Transition

        companion object {

            /**
             * A [Factory] that creates [Transition]s that directly set the final image
             * and doesn't perform any animation.
             */
            @JvmField
            val NONE: DirectTransition.DirectFactory = DirectTransition.DirectFactory()
        }
    }
}
