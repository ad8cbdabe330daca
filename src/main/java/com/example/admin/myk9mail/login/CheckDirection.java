/*
 * Two-value flag that tells an incoming check from an outgoing one.
 */
package com.example.admin.myk9mail.login;

public enum CheckDirection {
    INCOMING,
    OUTGOING
}
