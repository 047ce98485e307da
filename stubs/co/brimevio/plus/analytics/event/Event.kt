// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. An analytics event by its name.
package co.brimevio.plus.analytics.event

class Event(val name: String)
