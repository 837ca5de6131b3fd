/*
 * No payload at all; the class itself is the signal.
 */
package com.pridatra.app.event;

public class UserEvent {
}
