// Stand-in for the saved-state library's handle on restored values.
package unnamed

class StateHandle(val values: Map<String, Any?>)
