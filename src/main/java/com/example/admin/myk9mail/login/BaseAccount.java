/*
 * Minimal account contract: a read-only UUID plus an editable description and email.
 */
package com.example.admin.myk9mail.login;

public interface BaseAccount {

    String getUuid();

    String getDescription();

    void setDescription(String description);

    String getEmail();

    void setEmail(String email);
}
