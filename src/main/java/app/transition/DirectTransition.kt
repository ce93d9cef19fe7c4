/*
 * Hands the result drawable to the target at once, with no animation; its factory builds one for
 * every result.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A [Transition] that directly sets the request's result to the given [Target].
 */
class DirectTransition(
    private val target: Target,
    private val result: ImageResult
) : Transition {

    override fun execute() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class DirectFactory : Transition.Factory {

        override fun create(target: Target, result: ImageResult): Transition {
            return DirectTransition(target, result)
        }

        override fun equals(other: Any?): Boolean {
            // Every DirectFactory instance is equal, and the class-based hash keeps hashCode
            // consistent with that.
            return other is DirectFactory
        }

        override fun hashCode(): Int {
            return DirectFactory::class.java.hashCode()
        }
    }
}
