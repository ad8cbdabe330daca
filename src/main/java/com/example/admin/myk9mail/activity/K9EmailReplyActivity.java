/*
 * An empty subclass of K9Activity that adds no members.
 */
package com.example.admin.myk9mail.activity;

import com.example.admin.myk9mail.login.K9Activity;

public class K9EmailReplyActivity extends K9Activity {
}
