/*
 * Route subtype with a nested Route subtype; neither declares members.
 */
package app.navigation

interface NavigationRoute : Route {


    interface NavigationRouteBase : Route

}
