package app.core.di.display

/**
 * The fields that CoreComponentApi.injectPushActivity fills: the same as PiamMessageActivity's.
 */
class PiamPushActivity : PiamMessageActivity()
