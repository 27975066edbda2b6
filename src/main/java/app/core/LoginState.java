/*
 * Three states. ordinal and compareTo follow declaration order, so reordering the constants
 * changes their results.
 */
package app.core;

public enum LoginState {
    WAITING_FOR_LOGIN,
    WAITING_FOR_CONFIGURATION,
    READY
}
