/*
 * An empty class; receiving one is the whole signal.
 */
package com.pridatra.app.event;

public class LogoutEvent {
}
