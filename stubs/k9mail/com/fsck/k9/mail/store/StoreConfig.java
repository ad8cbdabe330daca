// Stand-in for the K-9 mail library's store.StoreConfig: what a store or transport reads from an account.
package com.fsck.k9.mail.store;

public interface StoreConfig {
    String getStoreUri();

    String getTransportUri();
}
