/*
 * Supplies a new CommentMenuItemListener on each call, resolving nothing from the scope and
 * ignoring the passed parameters.
 */
package com.garreno.app.di

import comments.CommentMenuItemListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentMenuItemListenerCreator : Function2<Scope, ParametersHolder, CommentMenuItemListener> {
    override fun invoke(scope: Scope, it: ParametersHolder): CommentMenuItemListener {
        return CommentMenuItemListener()
    }
}
