package app.navigation

/** The page view's navigator that ReadiumNavigatorBridge hands commands to. */
interface NavigatorHandle
